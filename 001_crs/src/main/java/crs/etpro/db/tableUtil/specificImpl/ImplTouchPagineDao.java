/*
 * Wraps the generic TouchPagine DAO and adds a query for the largest idPagina, run through the SQL
 * map client.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.TouchPagine;
import crs.etpro.db.tableQuery.TouchPagineQuery;
import crs.etpro.db.tableUtil.ITouchPagineDao;

import java.sql.SQLException;

// TouchPagine Dao
public class ImplTouchPagineDao extends WrapperGenericDao<TouchPagine, TouchPagineQuery> implements ITouchPagineDao {
	ISqlMapClient m_sqlmap;

	public ImplTouchPagineDao(IGenericDao dao, ISqlMapClient sqlmap) {
		super(dao);
		this.m_sqlmap = sqlmap;
	}
	
	@Override
    public int selectMaxIdPagina() throws SQLException {
    	Integer maxIdPagina = (Integer) this.m_sqlmap.queryForObject("TouchPagine.selectMaxIdPagina");
    	// A null result becomes 0 so that unboxing cannot throw; for example null gives 0 and 17
    	// gives 17.
    	return (maxIdPagina != null ? maxIdPagina : 0);
    }
}
