/*
 * Adapts SceneApplication to the scene-application interface for global scenes by forwarding each
 * call and adding an application id where the shared service needs one. Calls that create an index
 * pass the fixed id 1, while free and used lookups pass the ordinal of GLOBAL_SCENE.
 * Function-block and group membership calls are forwarded with their arguments as given.
 */
package crs.etpro.modules.db.index.application;

import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.index.ISceneApplication;
import crs.etpro.modules.db.index.IndexAdditionalInfo;
import crs.etpro.modules.db.params.FbInIndexParams;
import crs.etpro.modules.db.params.GroupInSceneParams;

import java.sql.SQLException;
import java.util.List;

public class GlobalSceneApplication implements ISceneApplication {

    private static final ConfiguratorBean.ApplicationType APPLICATION_TYPE = ConfiguratorBean.ApplicationType.GLOBAL_SCENE;
    /**
     * Fixed id given to SceneApplication when an index row is created, in both persistIndex and
     * addEmptyIndex.
     */
    private static final int ID_GLOBAL_APPLICATION = 1;
    private SceneApplication sceneApplication;

    public GlobalSceneApplication(SceneApplication sceneApplication) {
        this.sceneApplication = sceneApplication;
    }

    public ConfiguratorBean.ApplicationType getApplicationType() {
        return APPLICATION_TYPE;
    }

    public int getIdApplicationType() {
        // This depends on the position of GLOBAL_SCENE in the enum, unlike the fixed id 1 used for
        // writes.
        return APPLICATION_TYPE.ordinal();
    }

    public void persistIndex(int configuratorId, int index, IndexAdditionalInfo additionalInfo)
            throws PersistenceException {
        sceneApplication.persistIndex(configuratorId, index, ID_GLOBAL_APPLICATION, additionalInfo);
    }

    public void addEmptyIndex(int configuratorId, int index) throws ModelException {
        // Calls the three-argument persistIndex, so no additional info is passed.
        sceneApplication.persistIndex(configuratorId, index, ID_GLOBAL_APPLICATION);
    }

    public void persistAddFbToIndex(FbInIndexParams params, IndexAdditionalInfo additionalInfo)
            throws PersistenceException {
        sceneApplication.persistAddFbToIndex(params, additionalInfo);
    }

    public List<FbInIndexParams> selectFbsInIndex(int configuratorId, int index) throws PersistenceException {
        return sceneApplication.selectFbsInIndex(configuratorId, index);
    }

    public void persistRemoveFbFromIndex(FbInIndexParams params) throws PersistenceException {
        sceneApplication.persistRemoveFbFromIndex(params);
    }

    public void deleteIndex(int configuratorId, int index) throws PersistenceException {
        sceneApplication.deleteIndex(configuratorId, index);
    }

    public void persistAddGroupToIndex(GroupInSceneParams params) throws PersistenceException {
        sceneApplication.persistAddGroupToIndex(params);
    }

    public void persistRemoveGroupFromScene(GroupInSceneParams params) throws PersistenceException {
        sceneApplication.persistRemoveGroupFromScene(params);
    }

    public List<Integer> getFreeIndexes(int configuratorId) throws ModelException {
        // Unlike getUsedIndexes, no SQLException is caught here.
        return sceneApplication.getFreeIndexes(configuratorId, this.getIdApplicationType());
    }

    public List<Integer> getUsedIndexes(int configuratorId) throws ModelException {
        try {
            return sceneApplication.getUsedIndexes(configuratorId, this.getIdApplicationType());
        } catch (SQLException e) {
            // Wraps the SQL failure and keeps it as the cause, so callers see
            // PersistenceException.
            throw new PersistenceException(e);
        }
    }
}
