/*
 * Database record keyed by id that links to a plant through id_impianto; both values start at
 * zero.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.Impianto_idmoduliQuery;

@TableKey(name = "id")
public class Impianto_idmoduli extends Impianto_idmoduliQuery implements IGenericRecord, Cloneable {

    {
        this.id = 0;
        this.id_impianto = 0;
    }

    @Override
    public Impianto_idmoduli clone() {
        try {
            // Shallow copy through Object.clone; each field value is copied as it stands.
            return (Impianto_idmoduli) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

}
