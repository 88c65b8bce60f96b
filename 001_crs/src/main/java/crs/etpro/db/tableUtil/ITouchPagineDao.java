/*
 * Declares one query that returns a maximum page id as a primitive int.
 */
package crs.etpro.db.tableUtil;

import java.sql.SQLException;

public interface ITouchPagineDao {

  int selectMaxIdPagina() throws SQLException;

}
