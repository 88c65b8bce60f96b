/*
 * A record keyed by idTouchCells that holds a cell's x and y, margins, width and height, tipoCell,
 * nMenu and nRow; the constructor sets each of these, plus tipoTouch and verticale, to 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.TouchCellsQuery;

@TableKey(name = "idTouchCells")
public class TouchCells
        extends  TouchCellsQuery
        implements IGenericRecord{

    public TouchCells(){
        this.idTouchCells = 0;
        this.tipoTouch = 0;
        this.verticale = 0;
        this.nCell = 0;
        this.x = 0;
        this.y = 0;
        this.marginx = 0;
        this.marginy = 0;
        this.width = 0;
        this.height = 0;
        this.tipoCell = 0;
        this.nMenu = 0;
        this.nRow = 0;
    }
}
