/*
 * Scene variant of IApplication that also persists adding a group to a scene index and removing a
 * group from a scene.
 */
package crs.etpro.modules.db.index;

import crs.etpro.model.PersistenceException;
import crs.etpro.modules.db.params.GroupInSceneParams;

public interface ISceneApplication extends IApplication{

    void persistAddGroupToIndex(GroupInSceneParams fbInGroupParams) throws PersistenceException;

    void persistRemoveGroupFromScene(GroupInSceneParams groupInSceneParams) throws PersistenceException;

}
