/*
 * A record keyed by idTouchTemplate that holds an idTemplate, a tipoTouch and a linked value; the
 * constructor sets all four fields to 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.TouchTemplateQuery;

@TableKey(name = "idTouchTemplate")
public class TouchTemplate
        extends  TouchTemplateQuery
        implements IGenericRecord {

    public TouchTemplate() {
        this.idTouchTemplate = 0;
        this.idTemplate = 0;
        this.tipoTouch = 0;
        this.linked = 0;
    }
}
