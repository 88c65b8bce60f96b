/*
 * For each scene, picks the functional blocks whose group index is in the scene's group list and
 * whose central address matches the scene's configurator, then adds each one as a listener of that
 * scene in the plant model and writes the device image back.
 * configureWsConfigurationWithSceneGroups is the entry point and expects both lists already read
 * from the database. The plant library, scene index handler and property service are either
 * injected or resolved on first use by their getters.
 */
package crs.etpro.cad.command.postprocesses.scenegroupsforws;

import crs.etpro.applicationlibraries.exceptions.common.ItemIsNotAListenerException;
import crs.etpro.applicationlibraries.exceptions.configurator.scene.ItemNotConfigurableAsSceneListener;
import crs.etpro.cad.command.info.AdditionalInfo;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.IKnxSceneIndexHandler;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;
import crs.etpro.modules.db.index.IIndexServices;
import crs.etpro.modules.db.index.SceneIndexServices;
import crs.etpro.modules.db.property.ChannelPropertyService;
import crs.etpro.modules.db.property.IPropertyService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

/**
 * Classe di utilità che, per ogni scena, trova i funktional block associati ai gruppi indirizz della scena
 * (sulla stessa centrale) e li aggiunge come listener della scena nel modello, aggiornando il relativo device.
 * Quindi, per ogni device più di un indice di scena può essere salvato
 * (supponendo di avere piu di un relè nello stesso device, posso avere indici di scena differenti nello stesso device)
 *
 */
class SceneGroupsForWs_WsConfiguration {

    public static final Logger LOG = Logger.getLogger(SceneGroupsForWs_WsConfiguration.class.getSimpleName());

    private IGenericDbFactory dbFactory;
    private IKnxPlantLibrary plantLibrary;
    private IKnxSceneIndexHandler sceneIndexHandler;
    private IPropertyService propertyService;

    public SceneGroupsForWs_WsConfiguration(AdditionalInfo addCadInfo, IGenericDbFactory dbFactory, IKnxPlantLibrary plantLibrary, IKnxSceneIndexHandler sceneIndexHandler, IPropertyService propertyService) {
        this.dbFactory = dbFactory;
        this.plantLibrary = plantLibrary;
        this.sceneIndexHandler = sceneIndexHandler;
        this.propertyService = propertyService;
    }

    /**
     * The nulls make each dependency resolve on first use, and the plant library comes from the
     * default Lookup.
     */
    public SceneGroupsForWs_WsConfiguration(AdditionalInfo addCadInfo, IGenericDbFactory dbFactory) {
        this(addCadInfo, dbFactory, null, null, null);
    }

    private IGenericDbFactory getDbFactory() {
        return this.dbFactory;
    }

    /**
     * Falls back to the plant library's handler, which resolves the library first if needed, and
     * caches the result.
     */
    private IKnxSceneIndexHandler getSceneIndexHandler() {
        if (this.sceneIndexHandler == null) {
            this.sceneIndexHandler = getPlantLibrary().getSceneIndexHandler();
        }
        return this.sceneIndexHandler;
    }

    /**
     * Builds a ChannelPropertyService from the plant library's polymorphic functional block
     * handler and caches it.
     */
    private IPropertyService getPropertyService() {
        if (this.propertyService == null) {
            IPolymorphicFbsHandler polymorphicFbsHandler = getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler();
            this.propertyService = new ChannelPropertyService(polymorphicFbsHandler);
        }
        return this.propertyService;
    }

    private IKnxPlantLibrary getPlantLibrary() {
        if (this.plantLibrary == null) {
            this.plantLibrary = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        }
        return this.plantLibrary;
    }

    void configureWsConfigurationWithSceneGroups(List<SceneGroupsData> calculateAllSceneGroups, List<GroupIndexForFunctionalBlock> allFunctionalBlocks) throws ModelException, SQLException {
        configureSceneFrom(calculateAllSceneGroups, allFunctionalBlocks);
    }

    /**
     * Scenes are handled in order, and any exception other than the ones caught below stops the
     * remaining scenes.
     */
    private void configureSceneFrom(List<SceneGroupsData> calculateAllSceneGroups, List<GroupIndexForFunctionalBlock> allFunctionalBlocks) throws SQLException, ModelException {
        for (SceneGroupsData sceneData : calculateAllSceneGroups) {
            // lista dei funktional block connessi allo stesso gruppo indirizz che chiama la scena
            List<GroupIndexForFunctionalBlock> fbForGroup = filterFbForGroupIndex(allFunctionalBlocks, sceneData.getGroupsIndex(), sceneData.getConfAddr());
            configureSceneForFunctionalBlock(sceneData.getSceneIndex(), fbForGroup, sceneData.getConfAddr());
        }
    }

    private void configureSceneForFunctionalBlock(int sceneIndex, List<GroupIndexForFunctionalBlock> functionalBlocks, Address confAddress) throws ModelException, SQLException {
        for (GroupIndexForFunctionalBlock fb : functionalBlocks) {
            //<editor-fold defaultstate="collapsed" desc="Getting device bean ...">
            DeviceBean deviceBean = null;
            try {
                // A device missing from the model skips only this block; it is logged at INFO
                // level.
                deviceBean = getPlantLibrary().getDeviceImage(fb.getDeviceAddress());
            } catch (DeviceNotFoundException ex) {
                LOG.log(Level.INFO, "configureSceneForFunctionalBlock: Device with address [{0}] not found: maybe a wireless device?!", new Object[]{fb.getDeviceAddress()});
                continue;
            }
            //</editor-fold>

            FunctionalBlockBean fbBean = getPropertyService().getModelFunctionalBlock(deviceBean, fb.getFbId(), sceneIndex);
            // The id registered with the scene comes from the model bean the property service
            // returns for this device, block id and scene index.
            int fbId = fbBean.getFbid();
            // Converts the stored scene index to this configurator's model index, which the
            // listener call below takes.
            int modelSceneIndex = getIndexServices().getModelIndex(confAddress, sceneIndex);
            try {
                // The device image is then read again and passed to updateDeviceImage. The
                // plantLibrary field is already set here because getPlantLibrary() ran at the
                // lookup above.
                getSceneIndexHandler().addListenerToScene(confAddress, fb.getDeviceAddress(), fbId, modelSceneIndex);
                DeviceBean updatedDeviceBean = plantLibrary.getDeviceImage(fb.getDeviceAddress());
                plantLibrary.updateDeviceImage(updatedDeviceBean);
            } catch (ItemIsNotAListenerException ex) {
                LOG.log(Level.INFO, "The functional block [{0}] not add to scene because is not a listener. Message: {1}", new Object[]{fb, ex.getMessage()});
            } catch (ItemNotConfigurableAsSceneListener ex) {
                LOG.log(Level.INFO, "The functional block [{0}] not add to scene because is not a listener. Message: {1}", new Object[]{fb, ex.getMessage()});
            }
        }
    }

    /**
     * Example: for a scene on configurator A with groups [3, 5], a block with group 5 on A is
     * kept, while group 5 on B or group 4 on A is dropped. An empty group list keeps no blocks.
     */
    private List<GroupIndexForFunctionalBlock> filterFbForGroupIndex(List<GroupIndexForFunctionalBlock> allFunctionalBlocks, List<Integer> groupsIndexes, Address confAddress) {
        List<GroupIndexForFunctionalBlock> filtered = new ArrayList<GroupIndexForFunctionalBlock>();
        for (GroupIndexForFunctionalBlock functionalBlock : allFunctionalBlocks) {
            if (groupsIndexes.contains(functionalBlock.getGroupIndex()) && confAddress.equals(functionalBlock.getCentraleAddress())) {
                filtered.add(functionalBlock);
            }
        }
        return filtered;
    }

    /**
     * A new instance is built on every call, once per functional block.
     */
    private IIndexServices getIndexServices() {
        return new SceneIndexServices(getDbFactory(), getSceneIndexHandler());
    }
}
