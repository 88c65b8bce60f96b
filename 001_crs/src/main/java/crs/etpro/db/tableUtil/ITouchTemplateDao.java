/*
 * Declares one query that returns a maximum template id for a given nVideoInput.
 */
package crs.etpro.db.tableUtil;

import java.sql.SQLException;

public interface ITouchTemplateDao {

  int selectMaxIdTemplate(int nVideoInput) throws SQLException;

}
