/*
 * A final record keyed by idTouch; the constructor sets its identity fields and each setting field
 * it names to 0, and clone() returns a copy typed as Touch.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.TouchQuery;

@TableKey(name = "idTouch")
public final class Touch
        extends  TouchQuery
        implements IGenericRecord, Cloneable {

    public Touch(){
        this.id = 0;
        this.idImpianto = 0;
        this.idTopologic = 0;
        this.deviceType = 0;
        this.version = 0;
        this.idImpianto = 0;
        this.verticale = 0;
        this.flagsFahrenheit = 0;
        this.idPaginaDefault = 0;
        this.SAIIndividualAddress = 0;
        this.skinColor = 0;
        this.userScreensaver = 0;
        this.doorLockMode = 0;
        this.doorLockId = 0;
        this.speakListenMode = 0;
    }

    /**
     * Returns the superclass clone cast to Touch; the checked CloneNotSupportedException is
     * wrapped in a RuntimeException, so callers need no try block.
     */
    @Override
    public Touch clone() {
        try {
            return (Touch) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }
}
