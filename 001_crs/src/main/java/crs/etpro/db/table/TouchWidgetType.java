/*
 * A record keyed by idWidgetType that holds a widget type's cell counts and positions in H and V
 * variants, plus its size, alignment, and modifiable, visible and vertical values; the constructor
 * sets every listed field to 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.TouchWidgetTypeQuery;

@TableKey(name = "idWidgetType")
public class TouchWidgetType
        extends  TouchWidgetTypeQuery
        implements IGenericRecord {

    public TouchWidgetType() {
        this.idWidgetType = 0;
        this.idIconStandard = 0;
        this.nCellV = 0;
        this.nCellH = 0;
        this.xH = 0;
        this.xV = 0;
        this.yH = 0;
        this.yV = 0;
        this.width = 0;
        this.height = 0;
        this.alignmentX = 0;
        this.alignmentY = 0;
        this.modifiable = 0;
        this.visible = 0;
        this.widthH = 0;
        this.heightH = 0;
        this.vertical = 0;
    }
}
