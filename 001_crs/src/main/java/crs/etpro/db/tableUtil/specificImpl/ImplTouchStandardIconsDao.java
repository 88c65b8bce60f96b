/*
 * Wraps the generic DAO for standard touch icons and adds one filtered, filename-sorted query,
 * which hands the whole TouchStandardIconsQuery to a named mapped statement through the SQL map
 * client.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.ITouchStandardIconsDao;
import crs.etpro.db.table.TouchStandardIcons;
import crs.etpro.db.tableQuery.TouchStandardIconsQuery;

import java.sql.SQLException;
import java.util.List;

public class ImplTouchStandardIconsDao extends WrapperGenericDao<TouchStandardIcons, TouchStandardIconsQuery> implements ITouchStandardIconsDao {
	ISqlMapClient m_sqlmap;

	public ImplTouchStandardIconsDao(IGenericDao dao, ISqlMapClient sqlmap) {
		super(dao);
		this.m_sqlmap = sqlmap;
	}

	@Override
	public List<TouchStandardIcons> selectByTipoIconTipoTouchFilterSortFilename(TouchStandardIconsQuery query) throws SQLException {
		return m_sqlmap.queryForList("TouchStandardIcons.selectByTipoIconTipoTouchFilterSortFilename", query);
	}
}
