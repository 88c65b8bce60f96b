/*
 * Query contract that returns standard touch icons from the filters in a TouchStandardIconsQuery;
 * the method name says the results come sorted by filename.
 */
package crs.etpro.db.table;

import crs.etpro.db.tableQuery.TouchStandardIconsQuery;

import java.sql.SQLException;
import java.util.List;

public interface ITouchStandardIconsDao {

	public List<TouchStandardIcons> selectByTipoIconTipoTouchFilterSortFilename(
			TouchStandardIconsQuery q) throws SQLException;
	
}
