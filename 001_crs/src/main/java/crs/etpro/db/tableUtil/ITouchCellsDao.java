/*
 * Declares one read that returns the TouchCells records matching a TouchCellsQuery.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.table.TouchCells;
import crs.etpro.db.tableQuery.TouchCellsQuery;

import java.sql.SQLException;
import java.util.List;

public interface ITouchCellsDao {
  List<TouchCells> selectByTipoTouchVerticaleSortNCell(TouchCellsQuery query) throws SQLException;
}
