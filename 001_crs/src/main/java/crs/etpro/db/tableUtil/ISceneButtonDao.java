/*
 * Adds no methods; it only binds the generic DAO to SceneButton and SceneButtonQuery.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.tableQuery.SceneButtonQuery;

public interface ISceneButtonDao extends IGenericDao<SceneButton, SceneButtonQuery> {

}
