/*
 * Wraps the generic TouchTemplate DAO and adds a query for the largest idTemplate of one
 * tipoTouch, run through the SQL map client.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.TouchTemplate;
import crs.etpro.db.tableQuery.TouchTemplateQuery;
import crs.etpro.db.tableUtil.ITouchTemplateDao;

import java.sql.SQLException;

// TouchTemplate Dao
public class ImplTouchTemplateDao extends WrapperGenericDao<TouchTemplate, TouchTemplateQuery> implements ITouchTemplateDao {
	ISqlMapClient m_sqlmap;

	public ImplTouchTemplateDao(IGenericDao dao, ISqlMapClient sqlmap) {
		super(dao);
		this.m_sqlmap = sqlmap;
	}
	
	@Override
    public int selectMaxIdTemplate(int tipoTouch) throws SQLException {
    	Integer maxIdTemplate = (Integer) this.m_sqlmap.queryForObject("TouchTemplate.selectMaxIdTemplate", tipoTouch);
    	// A null result becomes 0, so callers always get an int; for example null gives 0 and 9
    	// gives 9.
    	return (maxIdTemplate != null ? maxIdTemplate : 0);
    }
}
