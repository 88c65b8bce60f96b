/*
 * Maps the widget type table onto the generic DbTable selection by supplying its record class, a
 * fresh record instance and a by-id query.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.TouchWidgetType;
import crs.etpro.db.tableQuery.TouchWidgetTypeQuery;
import crs.etpro.etbase.sistemi.record.TouchWidgetTypeRecord;

public class TouchWidgetTypeTable extends DbTable {

    

    private static TouchWidgetTypeQuery query = new TouchWidgetTypeQuery();

    @Override
    protected IGenericRecord getNewRecord() {
        return new TouchWidgetTypeRecord();
    }
    @Override
    protected Class getClassRecord() {
        return TouchWidgetType.class;
    }
    @Override
    protected IGenericQuery getQueryById(Integer id) {
        // Only the id field is set on the shared static query; it is the one filter this class
        // ever touches.
        TouchWidgetTypeTable.query.setIdWidgetType(id);
        return TouchWidgetTypeTable.query;
    }
    

}
