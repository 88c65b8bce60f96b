/*
 * Wraps the generic DAO for TouchCompatibilita rows and adds one lookup by idPadre, run through
 * the SQL map client kept in m_sqlmap.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.TouchCompatibilita;
import crs.etpro.db.tableQuery.TouchCompatibilitaQuery;
import crs.etpro.db.tableUtil.ITouchCompatibilitaDao;

import java.sql.SQLException;
import java.util.List;

public class ImplTouchCompatibilitaDao extends WrapperGenericDao<TouchCompatibilita, TouchCompatibilitaQuery> implements ITouchCompatibilitaDao {
	ISqlMapClient m_sqlmap;

	public ImplTouchCompatibilitaDao(IGenericDao dao, ISqlMapClient sqlmap) {
		super(dao);
		this.m_sqlmap = sqlmap;
	}

	@Override
	public List<TouchCompatibilita> selectByIdPadreSortPosizione(int idPadre) throws SQLException {
		// The int idPadre is boxed and passed as the sole parameter object, not inside a map, so
		// the mapped statement reads it as a single value.
		return this.m_sqlmap.queryForList("TouchCompatibilita.selectByIdPadreSortPosizione", idPadre);
	}
}
