/*
 * A record keyed by idSistemaAntintrusione; the constructor sets its key, idImpianto,
 * idComunicatore and gruppo to 0, and clone() returns a copy typed as this class.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.SistemaAntintrusioneQuery;

@TableKey(name = "idSistemaAntintrusione")
public class SistemaAntintrusione
        extends  SistemaAntintrusioneQuery
        implements IGenericRecord, Cloneable {

    public SistemaAntintrusione(){
        this.idSistemaAntintrusione = 0;
        this.idImpianto = 0;
        this.idComunicatore = 0;
        this.gruppo      = 0;
    }

    /**
     * The checked CloneNotSupportedException is rethrown as a RuntimeException, so callers need no
     * try block.
     */
    @Override
    public SistemaAntintrusione clone() {
        try {
            return (SistemaAntintrusione) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }
}
