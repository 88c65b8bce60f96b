/*
 * Home-automation scenario record, with its numeric fields set to zero and both booleans set to
 * false on construction. Copies are made with a clone that rethrows the checked exception
 * unchecked.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ScenariQuery;

/**
 * Scenario di un sistema di automazione domestica.<br>
 */
@TableKey(name = "idScenario")
public class Scenari extends ScenariQuery implements IGenericRecord, Cloneable {

    /**
     * The scheduled and deleted flags start as false, not null.
     */
    public Scenari() {
        this.idScenario = 0;
        this.idSistemaADomestica = 0;
        this.indice = 0;
        this.area = 0;
        this.linea = 0;
        this.centrale = 0;
        this.identifScenario = 0;
        this.programmato = false;
        this.cancellato = false;
    }


    /**
     * Crea un clone usando il contratto "Cloneable"
     */
    @Override
    public Scenari clone() {
        // The cast is safe because the object's runtime class is Scenari or a subclass of it.
        try {
            return (Scenari) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }
}
