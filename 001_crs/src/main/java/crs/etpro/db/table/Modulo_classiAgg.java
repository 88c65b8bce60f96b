/*
 * Additional class record of a module, which uses the same idModulo_classi key name as the plain
 * class record.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.Modulo_classiAggQuery;

/**
 * Rappresenta un oggetto {@link Modulo_classiAgg}
 */
@TableKey(name = "idModulo_classi")
public class Modulo_classiAgg extends Modulo_classiAggQuery implements IGenericRecord{

    /**
     * Both ids start at 0 instead of null.
     */
    public Modulo_classiAgg() {
        this.idModulo_classi= 0;
        this.id= 0;
    }

}
