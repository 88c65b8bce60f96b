/*
 * Persistence contract for a project's scene indexes, the groups included in each scene and the
 * activators of a scene. Indexes are added from params and removed by project id and index number.
 */
package crs.etpro.modules.db.index;

import crs.etpro.model.PersistenceException;
import crs.etpro.modules.db.params.ActrivatorOfSceneParams;
import crs.etpro.modules.db.params.GroupInSceneParams;
import crs.etpro.modules.db.params.SceneIndexParams;

public interface IPersistenceScene {

    void addGroupToScene(GroupInSceneParams persistenceParams) throws PersistenceException;

    void removeGroupFromeScene(GroupInSceneParams persistenceParams) throws PersistenceException;

    /**
     * Unlike removal, adding an activator also takes a group id next to the params.
     */
    void addActivatorOfScene(ActrivatorOfSceneParams persistenceParams, int idGroup) throws PersistenceException;

    void removeActivatorOfScene(ActrivatorOfSceneParams persistenceParams) throws PersistenceException;

    void addIndex(SceneIndexParams indexCommandsParams) throws PersistenceException;

    void removeIndex(int idProject, int index) throws PersistenceException;
}
