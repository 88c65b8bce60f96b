/*
 * Class record of a module, keyed by idModulo_classi, whose constructor zeroes both ids.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.Modulo_classiQuery;

/**
 * Rappresenta un oggetto {@link Modulo_classi}
 */
@TableKey(name = "idModulo_classi")
public class Modulo_classi extends Modulo_classiQuery implements IGenericRecord{


    /**
     * Both ids start at 0 instead of null.
     */
    public Modulo_classi() {
        this.id= 0;
        this.idModulo_classi= 0;
    }


}
