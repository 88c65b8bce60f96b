/*
 * Stores a configurator's scenes in the plant database: scene descriptions, the scene buttons that
 * activate them, and one scene-group row per scene whose data string records group membership.
 * Methods build queries keyed by configurator id and scene index, use typed DAOs from the injected
 * factory, and wrap an SQLException in PersistenceException. A membership change has
 * GroupListenerHandler rewrite the data string, updates the row, then fires an update event for
 * each matching scene description. removeIndex removes a scene's description, group row and
 * buttons.
 */
package crs.etpro.modules.db;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.eventmanagerdao.DbEventManagerUtil;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableQuery.SceneGroupQuery;
import crs.etpro.db.tableUtil.ISceneButtonDao;
import crs.etpro.db.tableUtil.ISceneDescriptionDao;
import crs.etpro.db.tableUtil.ISceneGroupDao;
import crs.etpro.model.PersistenceException;
import crs.etpro.modules.db.index.GroupListenerHandler;
import crs.etpro.modules.db.index.IPersistenceScene;
import crs.etpro.modules.db.params.ActrivatorOfSceneParams;
import crs.etpro.modules.db.params.GroupInSceneParams;
import crs.etpro.modules.db.params.SceneIndexParams;

import java.sql.SQLException;
import java.util.List;

public class SceneStorage implements IPersistenceScene {

    /**
     * Computes the new data string when a group is added to or removed from a scene.
     */
    private GroupListenerHandler groupListenerManger;
    private IGenericDbFactory dbFactory;

    public SceneStorage(IGenericDbFactory dbFactory, GroupListenerHandler groupListenerManager) {
        this.groupListenerManger = groupListenerManager;
        this.dbFactory = dbFactory;
    }

    /**
     * Requires an existing scene description for the index, creates the scene-group row on first
     * use, and sets the group's entry to "01"; removal writes "00".
     */
    @Override
    public void addGroupToScene(GroupInSceneParams params) throws PersistenceException {

        try {
            int idCentraleByMe = params.getConfiguratorId();
            int sceneIndex = params.getSceneIndex();
            int groupIndex = params.getGroupIndex();

            // Checked first, so no scene-group row is ever created for a scene that does not
            // exist.
            if (!existSceneIndexInConfigurator(idCentraleByMe, sceneIndex)) {
                throw new PersistenceException("In DB no scene with index = " + sceneIndex);
            }

            SceneGroup sceneGroup = getSceneGroup(idCentraleByMe, sceneIndex);

            if (sceneGroup == null) {
                sceneGroup = insertNewSceneGroup(idCentraleByMe, sceneIndex);
            }

            updateSceneGroupData(sceneGroup, groupIndex, "01");
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    /**
     * Makes no scene existence check; if the scene has no group row yet, nothing is written and no
     * event fires.
     */
    @Override
    public void removeGroupFromeScene(GroupInSceneParams params) throws PersistenceException {
        try {
            int idCentraleByMe = params.getConfiguratorId();
            int sceneIndex = params.getSceneIndex();
            int groupIndex = params.getGroupIndex();

            SceneGroup sceneGroup = getSceneGroup(idCentraleByMe, sceneIndex);

            if (sceneGroup != null) {
                updateSceneGroupData(sceneGroup, groupIndex, "00");
            }
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    /**
     * Inserts a new button row on every call without looking for an equal one; the RF device id
     * comes as a separate argument rather than from the params.
     */
    @Override
    public void addActivatorOfScene(ActrivatorOfSceneParams params, int idRfDevices) throws PersistenceException {
        try {
            SceneButton sceneButton = new SceneButton();
            sceneButton.setFunctionalBlockIndex(params.getFbid());
            sceneButton.setIdCentraleByMe(params.getConfiguratorId());
            sceneButton.setIdRFDevices(idRfDevices);
            sceneButton.setPhysicalAddress(params.getDeviceAddress());
            sceneButton.setSceneIndex(params.getIndex());
            sceneButton.setUp(params.getUpValue());
            sceneButton.setVersion(params.getVersion());
            sceneButton.setDeviceType(params.getDeviceType());

            dbFactory.getTypedDao(ISceneButtonDao.class).insert(sceneButton);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    /**
     * The query matches block, configurator, address, scene index, up value, version and device
     * type; the RF device id is not among them.
     */
    @Override
    public void removeActivatorOfScene(ActrivatorOfSceneParams params) throws PersistenceException {
        try {
            SceneButtonQuery query = new SceneButtonQuery();

            query.setFunctionalBlockIndex(params.getFbid());
            query.setIdCentraleByMe(params.getConfiguratorId());
            query.setPhysicalAddress(params.getDeviceAddress());
            query.setSceneIndex(params.getIndex());
            query.setUp(params.getUpValue());
            query.setVersion(params.getVersion());
            query.setDeviceType(params.getDeviceType());

            dbFactory.getTypedDao(ISceneButtonDao.class).delete(query);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    /**
     * Inserts a description with a generated key that is not kept. There is no check for an
     * existing index, and no group row is made here; addGroupToScene creates it later.
     */
    @Override
    public void addIndex(SceneIndexParams params) throws PersistenceException {

        try {
            SceneDescription scene = new SceneDescription();
            scene.setIdCentraleByMe(params.getConfiguratorId());
            scene.setSceneFlagsGlobal(params.getGlobalApplicationFlags());
            scene.setSceneFlagsLocal(params.getGsmFlags());
            scene.setSceneGroupAddress(params.getGroupAddress());
            scene.setSceneIcon(params.getSceneIcon());
            scene.setSceneIndex(params.getIndex());
            scene.setSceneName(params.getSceneName());

            dbFactory.getTypedDao(ISceneDescriptionDao.class).insertWithAutoKey(scene);

        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    private ISceneButtonDao getSceneButtonDao() {
        return dbFactory.getTypedDao(ISceneButtonDao.class);
    }

    private SceneButtonQuery getSceneButtonQuery(int configuratorId, int index) {
        SceneButtonQuery scBtQuery = new SceneButtonQuery();
        scBtQuery.setIdCentraleByMe(configuratorId);
        scBtQuery.setSceneIndex(index);
        return scBtQuery;
    }

    private ISceneDescriptionDao getSceneDao() {
        return dbFactory.getTypedDao(ISceneDescriptionDao.class);
    }

    private SceneDescriptionQuery getSceneDescriptionQuery(int configuratorId, int index) {
        SceneDescriptionQuery query = new SceneDescriptionQuery();
        query.setIdCentraleByMe(configuratorId);
        query.setSceneIndex(index);
        return query;
    }

    private ISceneGroupDao getSceneGroupDao() {
        return dbFactory.getTypedDao(ISceneGroupDao.class);
    }

    private SceneGroupQuery getSceneGroupQuery(int configuratorId, int index) {
        SceneGroupQuery scGrQuery = new SceneGroupQuery();
        scGrQuery.setIdCentraleByMe(configuratorId);
        scGrQuery.setSceneIndex(index);
        return scGrQuery;
    }

    /**
     * The data string is left unset; the generated key is copied back so the following update
     * targets this new row.
     */
    private SceneGroup insertNewSceneGroup(int idCentraleByMe, int sceneIndex) throws SQLException {
        SceneGroup sceneGroup = new SceneGroup();
        sceneGroup.setIdCentraleByMe(idCentraleByMe);
        sceneGroup.setSceneIndex(sceneIndex);
        int idSceneGroup = getSceneGroupDao().insertWithAutoKey(sceneGroup);
        sceneGroup.setIdSceneGroup(idSceneGroup);
        return sceneGroup;
    }

    /**
     * The row is saved before the events fire, so listeners that reread the database see the new
     * membership.
     */
    private void updateSceneGroupData(SceneGroup sceneGroup, int groupIndex, String newValue) throws SQLException {
        String updateData = groupListenerManger.updateGroupIndexState(sceneGroup.getData(), groupIndex, newValue);
        sceneGroup.setData(updateData);
        getSceneGroupDao().update(sceneGroup);
        // The scene's tree node keeps the description it was made with: the update of the scene
        // hands it the description with the groups the scene now has.
        for (SceneDescription scene : getSceneDao().select(getSceneDescriptionQuery(sceneGroup.getIdCentraleByMe(), sceneGroup.getSceneIndex()))) {
            new DbEventManagerUtil().fireUpdate(SceneDescription.class, new UpdateDbEvent<SceneDescription>(this, "sceneGroups", scene, null));
        }
    }

    /**
     * Returns the first row if several match, or null if none does.
     */
    private SceneGroup getSceneGroup(int idCentraleByMe, int sceneIndex) throws SQLException {
        SceneGroup sceneGroup = null;
        SceneGroupQuery sdq = getSceneGroupQuery(idCentraleByMe, sceneIndex);
        List<SceneGroup> sceneGroups = getSceneGroupDao().select(sdq);
        if (!sceneGroups.isEmpty()) {
            sceneGroup = sceneGroups.get(0);
        }
        return sceneGroup;
    }

    /**
     * True when at least one scene description exists for this configurator and index.
     */
    private boolean existSceneIndexInConfigurator(int configuratorKey, int sceneIndex) throws PersistenceException, SQLException {

        SceneDescriptionQuery query = getSceneDescriptionQuery(configuratorKey, sceneIndex);
        List<SceneDescription> selectByCentraleSortIndex = getSceneDao().select(query);
        return !selectByCentraleSortIndex.isEmpty();
    }

    /**
     * Deletes the description, then the group row, then the buttons. Unlike the group updates, it
     * fires no update event.
     */
    @Override
    public void removeIndex(int index, int configuratorId) throws PersistenceException {

        SceneDescriptionQuery query = getSceneDescriptionQuery(configuratorId, index);
        SceneGroupQuery scGrQuery = getSceneGroupQuery(configuratorId, index);
        SceneButtonQuery scBtQuery = getSceneButtonQuery(configuratorId, index);

        try {
            getSceneDao().delete(query);
            getSceneGroupDao().delete(scGrQuery);
            getSceneButtonDao().delete(scBtQuery);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }
}
