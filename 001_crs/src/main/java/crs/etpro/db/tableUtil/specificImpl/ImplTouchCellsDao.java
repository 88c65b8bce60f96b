/*
 * Wraps the generic touch-cells DAO and adds one query, which passes the whole TouchCellsQuery as
 * the parameter object to a named mapped statement through the SQL map client kept in m_sqlmap.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.TouchCells;
import crs.etpro.db.tableQuery.TouchCellsQuery;
import crs.etpro.db.tableUtil.ITouchCellsDao;

import java.sql.SQLException;
import java.util.List;

public class ImplTouchCellsDao extends WrapperGenericDao<TouchCells, TouchCellsQuery> implements ITouchCellsDao {
	ISqlMapClient m_sqlmap;

	public ImplTouchCellsDao(IGenericDao dao, ISqlMapClient sqlmap) {
		super(dao);
		this.m_sqlmap = sqlmap;
	}

	@Override
	public List<TouchCells> selectByTipoTouchVerticaleSortNCell(TouchCellsQuery query) throws SQLException {
		return m_sqlmap.queryForList("TouchCells.selectByTipoTouchVerticaleSortNCell", query);
	}
}
