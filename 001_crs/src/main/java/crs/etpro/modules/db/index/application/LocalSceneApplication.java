/*
 * Local scene variant of ISceneApplication that delegates every index, function block and group
 * operation to a shared SceneApplication. Index creation passes the fixed application id 0, while
 * free and used index queries pass the LOCAL_SCENE ordinal. A checked SQLException from the used
 * index lookup is wrapped as PersistenceException.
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

public class LocalSceneApplication implements ISceneApplication {

    private static final ConfiguratorBean.ApplicationType APPLICATION_TYPE = ConfiguratorBean.ApplicationType.LOCAL_SCENE;
    /**
     * Application id written when an index is created, by both persistIndex and addEmptyIndex; it
     * differs from getIdApplicationType, so created indexes are stored under id 0.
     */
    private static final int ID_GLOBAL_APPLICATION = 0;

    private SceneApplication sceneApplication;

    public LocalSceneApplication(SceneApplication sceneApplication) {
        this.sceneApplication = sceneApplication;
    }

    @Override
    public ConfiguratorBean.ApplicationType getApplicationType() {
        return APPLICATION_TYPE;
    }

    @Override
    public int getIdApplicationType() {
        return APPLICATION_TYPE.ordinal();
    }

    @Override
    public void persistIndex(int configuratorId, int index, IndexAdditionalInfo additionalInfo) throws PersistenceException {
        sceneApplication.persistIndex(configuratorId, index, ID_GLOBAL_APPLICATION, additionalInfo);
    }

    @Override
    public void addEmptyIndex(int configuratorId, int index) throws ModelException {
        // Uses the three-argument overload, so the index is created without any additional info.
        sceneApplication.persistIndex(configuratorId, index, ID_GLOBAL_APPLICATION);
    }

    @Override
    public void persistAddFbToIndex(FbInIndexParams params, IndexAdditionalInfo additionalInfo) throws PersistenceException {
        sceneApplication.persistAddFbToIndex(params, additionalInfo);
    }

    @Override
    public List<FbInIndexParams> selectFbsInIndex(int configuratorId, int index) throws PersistenceException {
        return sceneApplication.selectFbsInIndex(configuratorId, index);
    }

    @Override
    public void persistRemoveFbFromIndex(FbInIndexParams params) throws PersistenceException {
        sceneApplication.persistRemoveFbFromIndex(params);
    }

    @Override
    public void deleteIndex(int configuratorId, int index) throws PersistenceException {
        sceneApplication.deleteIndex(configuratorId, index);
    }

    @Override
    public void persistAddGroupToIndex(GroupInSceneParams params) throws PersistenceException {
        sceneApplication.persistAddGroupToIndex(params);
    }

    @Override
    public void persistRemoveGroupFromScene(GroupInSceneParams params) throws PersistenceException {
        sceneApplication.persistRemoveGroupFromScene(params);
    }

    @Override
    public List<Integer> getFreeIndexes(int configuratorId) throws ModelException {
        // Queried with the LOCAL_SCENE ordinal, not ID_GLOBAL_APPLICATION.
        return sceneApplication.getFreeIndexes(configuratorId, getIdApplicationType());
    }

    @Override
    public List<Integer> getUsedIndexes(int configuratorId) throws PersistenceException {
        try {
            return sceneApplication.getUsedIndexes(configuratorId, getIdApplicationType());
        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

}
