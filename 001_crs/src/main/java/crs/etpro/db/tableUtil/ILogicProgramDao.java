/*
 * Declares reads of LogicProgram records for one centrale, plus a free-index lookup driven by a
 * LogicProgramQuery.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.table.LogicProgram;
import crs.etpro.db.tableQuery.LogicProgramQuery;

import java.sql.SQLException;
import java.util.List;

public interface ILogicProgramDao {
  List<LogicProgram> selectByCentrale(int idCentrale) throws SQLException;

  int selectFreeIndex(LogicProgramQuery q) throws SQLException;
}
