/*
 * A record keyed by idTouchFont; a new instance has its key, tipoTouch and fontDevice all set to
 * 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.TouchFontQuery;

@TableKey(name = "idTouchFont")
public class TouchFont
        extends  TouchFontQuery
        implements IGenericRecord{

    public TouchFont(){
        this.idTouchFont = 0;
        this.tipoTouch = 0;
        this.fontDevice = 0;
    }
}
