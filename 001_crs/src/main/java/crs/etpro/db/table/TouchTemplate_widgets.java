/*
 * A record keyed by idTouchTemplate_widgets that holds an idTouchTemplate and an idWidgetType; a
 * new instance has all three ids at 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.TouchTemplate_widgetsQuery;

@TableKey(name = "idTouchTemplate_widgets")
public class TouchTemplate_widgets
        extends  TouchTemplate_widgetsQuery
        implements IGenericRecord{

    public TouchTemplate_widgets(){
        this.idTouchTemplate_widgets = 0;
        this.idTouchTemplate = 0;
        this.idWidgetType = 0;
    }

}
