package crs.etpro.db.tableUtil;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.tableQuery.SceneGroupQuery;

import java.sql.SQLException;
import java.util.List;

public interface ISceneGroupDao extends IGenericDao<SceneGroup, SceneGroupQuery> {

  /**
   * Ottiene la lista dei listener per un certo gruppo, considerando il comando di scene selezionato in base a selector.
   * 
   * @param groupIndex
   *          l'indice del gruppo
   * @param selector
   *          il tipo di comando di scena
   * @return la lista dei listener trovati
   */
  List<Integer> sceneListenersForGroup(int groupIndex, int selector) throws SQLException;
}
