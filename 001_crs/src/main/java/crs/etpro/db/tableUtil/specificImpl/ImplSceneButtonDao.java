/*
 * Binds SceneButton rows and their query type to a wrapped generic DAO, keeping the given
 * ISqlMapClient in m_sqlmap.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableUtil.ISceneButtonDao;

public class ImplSceneButtonDao  extends WrapperGenericDao<SceneButton, SceneButtonQuery> implements ISceneButtonDao
{

	ISqlMapClient m_sqlmap;
	public ImplSceneButtonDao(IGenericDao dao, ISqlMapClient sqlmap){ super(dao);m_sqlmap=sqlmap; }

}
