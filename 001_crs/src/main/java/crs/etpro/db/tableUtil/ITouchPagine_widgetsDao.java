/*
 * Declares one query that returns a maximum widget index as a primitive int.
 */
package crs.etpro.db.tableUtil;

import java.sql.SQLException;

public interface ITouchPagine_widgetsDao {

  int selectMaxWidgetIndex() throws SQLException;

}
