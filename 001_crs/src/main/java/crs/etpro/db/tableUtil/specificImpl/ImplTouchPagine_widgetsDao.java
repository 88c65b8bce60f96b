/*
 * Wraps the generic TouchPagine_widgets DAO and adds a query for the largest widget index, run
 * through the SQL map client kept in m_sqlmap.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.TouchPagine_widgets;
import crs.etpro.db.tableQuery.TouchPagine_widgetsQuery;
import crs.etpro.db.tableUtil.ITouchPagine_widgetsDao;

import java.sql.SQLException;

//TouchPagine_widgets Dao
public class ImplTouchPagine_widgetsDao extends WrapperGenericDao<TouchPagine_widgets, TouchPagine_widgetsQuery> implements ITouchPagine_widgetsDao {
	ISqlMapClient m_sqlmap;

	public ImplTouchPagine_widgetsDao(IGenericDao dao, ISqlMapClient sqlmap) {
		super(dao);
		this.m_sqlmap = sqlmap;
	}
	
	@Override
    public int selectMaxWidgetIndex() throws SQLException {
    	Integer maxIdPagina = (Integer) this.m_sqlmap.queryForObject("TouchPagine_widgets.selectMaxWidgetIndex");
    	// A null result from the query becomes 0 rather than failing on unboxing; for example null
    	// gives 0 and 5 gives 5.
    	return (maxIdPagina != null ? maxIdPagina : 0);
    }
}
