/*
 * A record keyed by idPagina with idTouch, idPadre, idFratello and tipo fields, all starting at 0;
 * getWidgets() obtains its widgets through TouchPagineUtil.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.TouchPagineQuery;
import crs.etpro.db.tableUtil.TouchPagineUtil;

@TableKey(name = "idPagina")
public class TouchPagine
        extends  TouchPagineQuery
        implements IGenericRecord{

    public TouchPagine(){
        this.idPagina = 0;
        this.idTouch = 0;
        this.idPadre = 0;
        this.idFratello = 0;
        this.tipo = 0;
    }

    /**
     * Each call hands this page to TouchPagineUtil; nothing is cached on the record.
     */
    public TouchPagine_widgets[] getWidgets(){
        return TouchPagineUtil.getWidgets(this);
    }
}
