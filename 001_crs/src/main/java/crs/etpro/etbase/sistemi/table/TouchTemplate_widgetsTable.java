/*
 * Reads rows linking touch templates to widgets, addressed by link id, template id or widget type.
 * Every query funnels through getQuery, which overwrites all three filters on one static query
 * object shared by all instances.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.TouchTemplate_widgets;
import crs.etpro.db.tableQuery.TouchTemplate_widgetsQuery;
import crs.etpro.etbase.sistemi.record.TouchTemplate_widgetsRecord;

import java.util.List;

public class TouchTemplate_widgetsTable extends DbTable {

    private static TouchTemplate_widgetsQuery query = new TouchTemplate_widgetsQuery();

    @Override
    protected IGenericRecord getNewRecord() {
        return new TouchTemplate_widgetsRecord();
    }
    @Override
    protected Class getClassRecord() {
        return TouchTemplate_widgets.class;
    }
    @Override
    protected IGenericQuery getQueryById(Integer id) {
        return getQuery(id,null,null);
    }
    /**
     * Each call sets all three fields, so a null argument clears whatever filter an earlier call
     * left.
     */
    private TouchTemplate_widgetsQuery getQuery(Integer idTouchTemplate_widgets, Integer idTouchTemplate, Integer idWidgetType) {
        TouchTemplate_widgetsTable.query.setIdTouchTemplate_widgets(idTouchTemplate_widgets);
        TouchTemplate_widgetsTable.query.setIdTouchTemplate(idTouchTemplate);
        TouchTemplate_widgetsTable.query.setIdWidgetType(idWidgetType);
        return TouchTemplate_widgetsTable.query;
    }


    /**
     * Returns every link row of one template, with the link id and widget type filters cleared;
     * the list comes straight from dbSelectByQuery through an unchecked cast.
     */
    public List<TouchTemplate_widgetsRecord> dbSelectByTemplate(int idTouchTemplate) throws Exception {
        @SuppressWarnings("unchecked")
        List<TouchTemplate_widgetsRecord> list = (List<TouchTemplate_widgetsRecord>) dbSelectByQuery(getQuery(null,idTouchTemplate,null));
        return list;
    }
    

}
