/*
 * Converts scene indexes between a custom range of 1 to 32 and a model index that carries an
 * offset per scene application type. The offset comes from the scene index handler. Going custom
 * to model, the type is read from the stored scene description's global flag. Going model to
 * custom, the handler itself names the type. Database failures while finding the type are rethrown
 * as PersistenceException.
 */
package crs.etpro.modules.db.index;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableUtil.ISceneDescriptionDao;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxSceneIndexHandler;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;

import java.sql.SQLException;
import java.util.List;

public class SceneIndexServices implements IIndexServices {

    private static final int MAX_CUSTOM_SCENE_INDEX = 32;
    private static final int MIN_CUSTOM_SCENE_INDEX = 1;
    private IKnxSceneIndexHandler sceneIndexHandler;
    private IGenericDbFactory dbFactory;

    public SceneIndexServices(IGenericDbFactory dbFactory, IKnxSceneIndexHandler sceneIndexHandler) {
        this.dbFactory = dbFactory;
        this.sceneIndexHandler = sceneIndexHandler;
    }

    @Override
    public int getModelIndex(Address configuratorAddress, int index) throws ModelException {
        if (isCustomIndex(index)) {
            return calculateModelSceneIndex(configuratorAddress, index);
        }
        return index;
    }

    @Override
    public int getCustomIndex(Address configuratorAddress, int index) throws ModelException {
        int customSceneIndex = index;
        if (!isCustomIndex(index)) {
            customSceneIndex = calculateCustomSceneIndex(configuratorAddress, index);
        }

        if (!isValidCustomIndex(customSceneIndex)) {
            throw new ModelException("Invalid index for scene application");
        }
        return customSceneIndex;
    }

    private int calculateModelSceneIndex(Address configuratorAddress, int index) throws ModelException {
        // The scene description is looked up by the custom index itself, before the offset is
        // added.
        try {
            final ApplicationType applicationType = getApplicationType(configuratorAddress, index);
            return index + getOffset(configuratorAddress, applicationType);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    private int calculateCustomSceneIndex(Address configuratorAddress, int index) throws ModelException {
        ApplicationType application = sceneIndexHandler.getApplication(configuratorAddress, index);
        return index - getOffset(configuratorAddress, application);
    }

    private boolean isValidCustomIndex(int index) {
        return MIN_CUSTOM_SCENE_INDEX <= index && index <= MAX_CUSTOM_SCENE_INDEX;
    }

    /**
     * Same bounds as isValidCustomIndex; the boxed parameter is auto-unboxed for the comparison.
     */
    private boolean isCustomIndex(Integer sceneIndex) {
        return MIN_CUSTOM_SCENE_INDEX <= sceneIndex && sceneIndex <= MAX_CUSTOM_SCENE_INDEX;
    }

    private Integer getOffset(Address configuretorAddress, ApplicationType applicationType) throws ApplicationLibrariesException {
        return sceneIndexHandler.getIndexOffset(configuretorAddress, applicationType);
    }

    private ApplicationType getApplicationType(Address configuratorAddress, int sceneIndex) throws ModelException, SQLException {
        DeviceInterface configurator = getConfiguratorDevice(configuratorAddress);
        SceneDescription sceneDescription = getSceneDescription(sceneIndex, configurator.getId());
        return getSceneApplicationType(sceneDescription.getSceneFlagsGlobal());
    }

    private SceneDescription getSceneDescription(int sceneIndex, int configuratorKey) throws PersistenceException, SQLException {
        SceneDescriptionQuery query = new SceneDescriptionQuery();
        query.setSceneIndex(sceneIndex);
        query.setIdCentraleByMe(configuratorKey);
        // Matches on both the scene index and the configurator's database id, so the same index
        // under another configurator is not found.
        List<SceneDescription> sceneDescriptions = dbFactory.getTypedDao(ISceneDescriptionDao.class).select(query);
        if (sceneDescriptions.isEmpty()) {
            throw new PersistenceException("Not found SceneDescription with index" + sceneIndex + ", configuratorKey " + configuratorKey);
        }
        // When several rows match, only the first one returned is used.
        return sceneDescriptions.get(0);
    }

    private DeviceInterface getConfiguratorDevice(Address configuratorAddress) throws SQLException, PersistenceException {
        // Looks the configurator up by its physical address; an empty result throws, and with
        // several matches the first row wins.
        List<DeviceInterface> selectByAddress = dbFactory.getTypedDao(IDeviceInterfaceDao.class).selectByAddress(configuratorAddress
                .getPhysicalAddress());
        if (selectByAddress.isEmpty()) {
            throw new PersistenceException("Not found Configurator with address" + configuratorAddress);
        }
        return selectByAddress.get(0);
    }

    /**
     * Flag 0 means local and 1 means global; any other value returns null rather than throwing.
     */
    public static ApplicationType getSceneApplicationType(final int globalFlags) {
        if (globalFlags == 0) {
            return ApplicationType.LOCAL_SCENE;
        } else if (globalFlags == 1) {
            return ApplicationType.GLOBAL_SCENE;
        } else {
            return null;
        }
    }
}
