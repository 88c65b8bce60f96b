/*
 * A record keyed by widgetIndex that places one widget by page number, cell, x and y, size and
 * alignment, with an idIcon, an idFeedback and an idPagina_touchpagine; every field starts at 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.TouchPagine_widgetsQuery;

@TableKey(name = "widgetIndex")
public class TouchPagine_widgets
    extends  TouchPagine_widgetsQuery
    implements IGenericRecord, Cloneable {

    public TouchPagine_widgets() {
        this.widgetIndex = 0;
        this.widgetLinked = 0;
        this.idWidgetType = 0;
        this.nPage = 0;
        this.nCell = 0;
        this.x = 0;
        this.y = 0;
        this.width = 0;
        this.height = 0;
        this.idIcon = 0;
        this.idFeedback = 0;
        this.alignmentX = 0;
        this.alignmentY = 0;
        this.idPagina_touchpagine = 0;
    }

    /**
     * Returns the superclass clone cast to TouchPagine_widgets, rethrowing
     * CloneNotSupportedException unchecked so callers need no try block.
     */
    @Override
    public TouchPagine_widgets clone() {
        try {
            return (TouchPagine_widgets) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }
}
