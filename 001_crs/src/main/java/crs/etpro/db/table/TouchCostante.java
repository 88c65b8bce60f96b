/*
 * A record keyed by idCostante; the constructor sets only that key to 0 and assigns no other
 * field.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.TouchCostanteQuery;

@TableKey(name = "idCostante")
public class TouchCostante
        extends  TouchCostanteQuery
        implements IGenericRecord{

    public TouchCostante(){
        this.idCostante = 0;
    }

}
