/*
 * Adds SceneDescription queries on top of a wrapped generic DAO, each a named statement run
 * through the ISqlMapClient from the constructor. Listings by central come in index or name order,
 * used indexes are filtered by scene type, and the free-index lookup defaults to 1.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableUtil.ISceneDescriptionDao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImplSceneDescriptionDAO extends WrapperGenericDao<SceneDescription, SceneDescriptionQuery> implements ISceneDescriptionDao
{
	ISqlMapClient m_sqlmap;
    public ImplSceneDescriptionDAO(IGenericDao genericDao, ISqlMapClient sqlmap){ 
        super(genericDao);
        m_sqlmap=sqlmap;
    }
	/**
	 * ritorna una lista di tutti gli indici di Scene usati di tipo sceneType in una centrale
	 * @param idCentraleByMe
	 * @param sceneType
	 * @throws SQLException
	 */
	@Override
	public List<Integer> getUsedIndexes(int idCentraleByMe, int sceneType) throws SQLException {
		// The keys p_idCentraleByMe and p_sceneType feed the statement, and the returned list is
		// passed on unchanged.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("p_idCentraleByMe", idCentraleByMe);
		param.put("p_sceneType", sceneType);
		return m_sqlmap.queryForList("SceneDescription.findUsedSceneIndexesInCentrale", param);
	}
	@Override
	public List<SceneDescription> selectByCentraleSortIndex(int idCentrale) throws SQLException {
		// Both listings take the boxed central id as their only parameter and differ only in the
		// statement that sets the order.
		return m_sqlmap.queryForList("SceneDescription.selectByCentraleSortIndex", Integer.valueOf(idCentrale));
	}

	@Override
	public List<SceneDescription> selectByCentraleSortName(int idCentrale) throws SQLException {
		return m_sqlmap.queryForList("SceneDescription.selectByCentraleSortName", Integer.valueOf(idCentrale));
	}

	@Override
	public int selectFreeIndex(SceneDescriptionQuery query) throws SQLException {
		// A null result yields 1, the same default as the logic program free-index lookup.
		Integer i = (Integer) m_sqlmap.queryForObject("SceneDescription.selectFreeIndex", query);
		return i != null ? i.intValue() : 1;
	}
}
