/*
 * Extends the generic SceneDescription DAO with per-centrale reads sorted by index or by name, a
 * list of used indexes and a free-index lookup driven by a query.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;

import java.sql.SQLException;
import java.util.List;

public interface ISceneDescriptionDao extends IGenericDao<SceneDescription, SceneDescriptionQuery> {

  /**
   * Ottiene la lista degli indici delle sceneDescription esistenti
   * 
   * @param centraleId
   *          deve essere diverso da 0
   */
  List<Integer> getUsedIndexes(int centraleId, int idImpianto) throws SQLException;

  List<SceneDescription> selectByCentraleSortIndex(int idCentrale) throws SQLException;

  List<SceneDescription> selectByCentraleSortName(int idCentrale) throws SQLException;

  /**
   * Returns a primitive int, so the result is never null.
   */
  int selectFreeIndex(SceneDescriptionQuery query) throws SQLException;
}
