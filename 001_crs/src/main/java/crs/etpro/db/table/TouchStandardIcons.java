/*
 * A record keyed by idIcon that holds a tipoTouch, a filter, an idFeedback and two size pairs,
 * width/height and widthH/heightH; all of them start at 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.TouchStandardIconsQuery;

@TableKey(name = "idIcon")
public class TouchStandardIcons
        extends  TouchStandardIconsQuery
        implements IGenericRecord{

    public TouchStandardIcons(){
        this.idIcon = 0;
        this.tipoTouch = 0;
        this.filter = 0;
        this.idFeedback = 0;
        this.width = 0;
        this.height = 0;
        this.widthH = 0;
        this.heightH = 0;
    }
}
