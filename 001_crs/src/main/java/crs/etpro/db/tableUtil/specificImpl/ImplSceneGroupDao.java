/*
 * Adds to the generic scene-group DAO one query, run by statement id through the SQL map client
 * kept in m_sqlmap, which lists the scene listeners of one group index under one idCentrale.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.tableQuery.SceneGroupQuery;
import crs.etpro.db.tableUtil.ISceneGroupDao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImplSceneGroupDao extends WrapperGenericDao<SceneGroup, SceneGroupQuery> implements ISceneGroupDao {
	ISqlMapClient m_sqlmap;

	public ImplSceneGroupDao(IGenericDao dao, ISqlMapClient sqlmap) {
		super(dao);
		this.m_sqlmap = sqlmap;
	}

	@Override
	public List<Integer> sceneListenersForGroup(int groupIndex, int idCentrale) throws SQLException {
		// The keys p_groupIndex and p_idCentrale must match the names the mapped statement reads,
		// so renaming either breaks the binding.
		Map<String, Object> params = new HashMap<String, Object>();
        params.put("p_groupIndex", groupIndex);
        params.put("p_idCentrale", idCentrale);
        
        return m_sqlmap.queryForList("SceneGroup.sceneListenersForGroup", params);
	}


	}
