/*
 * Supports group deletion: it removes a group's wireless devices from the gateway and from
 * storage, checks whether audio or clima groups may be removed, detaches functional blocks from a
 * group index and from scene listeners, and deletes the group description row. Two instance fields
 * carry state between calls. `application` is assigned only by isRemovableAudioGroup, so that call
 * must come before removeChannelDescription or persistRemoveFbFromIndex. `idCentrale` is read only
 * by the single-block removeListenerFromScene, so setIdCentrale must come before that call. The
 * scene listener manager is built when the object is constructed.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.configure.controller.GatewayController;
import crs.etpro.configure.controller.IGatewayController;
import crs.etpro.configure.listeners.FunctionalBlockSceneListener;
import crs.etpro.configure.listeners.RemovableListenerFilter;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.ThermostatNotRemovableException;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.IKnxSceneIndexHandler;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.ApplicationResolver;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.index.IIndexServices;
import crs.etpro.modules.db.index.SceneIndexServices;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Exceptions;

public class DeleteGroupUtils {
    /**
     * Stays 0 until setIdCentrale is called, and only the single-block removeListenerFromScene
     * reads it; every other method takes the central as a parameter.
     */
    int idCentrale;
    /**
     * Built by a field initializer, so constructing this object already looks up the DB factory
     * and the plant library; a failure there makes construction fail.
     */
    public FunctionalBlockSceneListener fbSceneListenerManager = buildFbListenerManager();
    /**
     * Null until isRemovableAudioGroup resolves it from the application type;
     * removeChannelDescription and persistRemoveFbFromIndex call through it.
     */
    private IApplication application;
    /**
     * Named after ProgressDeletePage, so this class's log records appear under that logger.
     */
    private static final Logger LOG = Logger.getLogger(ProgressDeletePage.class.getName());
    

    public AudioZone getAudioZone(Integer idCentrale, Integer groupIndex) throws SQLException {
        // A new PersistentDB is created on each call; a null result means there is no audio zone
        // on that index, which isRemovableAudioGroup reads as removable.
        PersistentDB pdb = new PersistentDB();
        return pdb.getAudioZone(idCentrale, groupIndex);
    }

    public void setIdCentrale(int idCentrale) {
        this.idCentrale = idCentrale;
    }
   
    /**
     * Writes the datapoint that the gateway returned for one removed wireless device onto the
     * matching KNX device; the key is looked up in the plant library first.
     */
    public void RemoveWirelessFromGatway(Map.Entry<DeviceBean, DatapointTypeBean> pair,Integer idCentrale,IKnxPlantLibrary plantLibrary) throws DeviceNotFoundException, ModelException, SQLException, ApplicationLibrariesException 
    {
        DeviceBean deviceBean = pair.getKey();
        DatapointTypeBean value = pair.getValue();
        DeviceInterface di = PersistentDB.getDevice(deviceBean, idCentrale);
        KnxDeviceKey deviceKey;
        try {
            deviceKey = plantLibrary.getDeviceKey(deviceBean);
        } catch (DeviceNotFoundException ex) {
            deviceKey = new KnxDeviceKey(di.getId());
            plantLibrary.setNewConfiguredDevice(deviceKey,deviceBean);
        }
        plantLibrary.getWriteHandler().writeOnDevice(deviceKey, value);

    }
    public IGenericDbFactory getDbFactory() throws RuntimeException {
        return Utils.findDBFactory();
    }

    public IKnxPlantLibrary getPlantLibrary()
    {
        return CoreUtils.getPlantLibrary();
    }
    
    /**
     * Uses a new GatewayController to list the wireless devices bound to groupIndex, then hands
     * them to doRemoveWirelesses.
     */
    public void deleteGroupWirelessDevices(Integer idCentrale,Integer groupIndex) throws ModelException, SQLException
    {
        
        IKnxPlantLibrary plantLibrary = getPlantLibrary();
        IGatewayController controller = new GatewayController();
        List<AbstractWirelessDevice> list = controller.getWirelessDevices(groupIndex);
        doRemoveWirelesses(list, controller, idCentrale, plantLibrary);
    }
   



    public void doRemoveWirelesses(List<AbstractWirelessDevice> list, IGatewayController controller, Integer idCentrale,
                                   IKnxPlantLibrary plantLibrary) throws ModelException, SQLException {
        // An empty list returns early, so neither the gateway nor storage is contacted.
        if(list.isEmpty())return;
        // Removal happens in this order: the gateway deletion returns one datapoint per affected
        // device, each is written to its device, and only then are the storage entries deleted. An
        // exception from any write propagates before the storage loop runs.
        Map<DeviceBean, DatapointTypeBean> result = controller.deleteWirelessDevices(list);
        for (Map.Entry<DeviceBean, DatapointTypeBean> pair : result.entrySet()) {
            RemoveWirelessFromGatway(pair, idCentrale, plantLibrary);
        }
        for(AbstractWirelessDevice removable :list)
            controller.getStorage().deleteWirelessDevices(removable);
    }
    /**
     * Stores the device under the current plant and the central found for its address; any
     * exception is reported through ErrorManager and not rethrown.
     */
    public void persistProperties(DeviceBean deviceBean) {
        try {
            PersistentDB.storeDevice(CoreUtils.getCurrentPlant(), getIdConfigurator(deviceBean), deviceBean);
        } catch (Exception e) {
            ErrorManager.getDefault().notify(e);
        }
    }
    
    public int getIdConfigurator(DeviceBean audioDevice) {
        // Only the first Setup returned for the address is used; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        List<Setup> setupList= CoreUtils.getCentrals(audioDevice.getAddress());
        return setupList.get(0).getId();
    }

    protected void loadManagerPriorityManagement(List<FbInIndexParams> fbGroup, Integer idCentrale,
                                                 List<Integer> groupIndexes) throws SQLException, ModelException {
        // fbGroup is checked only for emptiness. When it is non-empty, each index gets its own
        // LoadManagerConfiguration update; when it is empty, nothing happens.
        for (Integer groupIndex : groupIndexes) {
            if (!fbGroup.isEmpty()) {
                LoadManagerConfiguration lmc = new LoadManagerConfiguration();
                lmc.updatePriorityOnRemovingIndex(idCentrale, groupIndex);
            }
        }
    }

    /**
     * Non-audio groups are always removable, and an audio group is removable only when no audio
     * zone exists for its index. Any exception is reported and treated as removable.
     */
    public  boolean isRemovableAudioGroup(Integer idCentrale,Integer idAppType,Integer groupIndex)
    {
        
        try {
            ConfiguratorBean.ApplicationType appType = Utils.convert(idAppType);
            // Assigned before the type check, so `application` is set for every application type,
            // not only audio.
            application = new ApplicationResolver().resolve(appType);
            if(!ConfiguratorBean.ApplicationType.AUDIO.equals(appType))return true;
            AudioZone zone = getAudioZone(idCentrale, groupIndex);
            if(zone==null){
                return true;
            }else {
                return false;
                
            }
        } catch (Exception ex) {
            ErrorManager.getDefault().notify(ex);
            return true;
        }
        
    }

    /**
     * Gives no result value; the outcome is carried by the exceptions it declares, including
     * ThermostatNotRemovableException.
     */
    public void isRemovableClimaGroup(FbInIndexParams fbInGroupParams) throws SQLException,
                                                                              ThermostatNotRemovableException,
                                                                              DeviceNotFoundException {
        DeviceBean devices = getPlantLibrary().getDeviceImage(new Address(fbInGroupParams.getDeviceAddress()));
        CoreUtils.checkIfRemovable(devices, fbInGroupParams.getConfiguratorId());
    }


    /**
     * First removes the block from the group index through CoreUtils, then records the same
     * removal through `application`, using parameters built from the same central, address, fbId
     * and index.
     */
    public void removeChannelDescription(DeviceBean device, int fbId, Integer groupIndex,
                                   Integer idCentrale) throws ModelException, SQLException,
                                                              ThermostatNotRemovableException {
        CoreUtils.removeFbFromGroupIndex(idCentrale, device, fbId, groupIndex);
        FbInIndexParams fbInIndexParams = new FbInIndexParams();
        fbInIndexParams.setConfiguratorId(idCentrale);
        fbInIndexParams.setDeviceAddress(device.getAddress());
        fbInIndexParams.setFbid(fbId);
        fbInIndexParams.setIndex(groupIndex);
        application.persistRemoveFbFromIndex(fbInIndexParams);

    }
    
    /**
     * Persistence failures are printed and swallowed, so the caller carries on as if the removal
     * had been stored.
     */
    public void persistRemoveFbFromIndex(FbInIndexParams fbToBeRemoved)
    {
        try {
            application.persistRemoveFbFromIndex(fbToBeRemoved);
        } catch (PersistenceException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    

    public void removeGroupDescription(int idCentrale,
                                        int groupIndex) throws SQLException {
        // The query matches rows by central and group index.
        GroupDescriptionQuery gdq = new GroupDescriptionQuery();
        gdq.setIdCentraleByMe(idCentrale);
        gdq.setGroupIndex(groupIndex);
        IGenericDao gdDao = getDbFactory().getDao(GroupDescription.class);
        // After the row is deleted, the setup's maximum group id is updated and the index is
        // removed from scene groups; both follow-up calls receive the same central and index.
        gdDao.delete(gdq);
        DbUtils.updateSetupMaxGroupId(idCentrale, groupIndex);
        DbUtils.removeGroupIndexFromSceneGroups(idCentrale, groupIndex);

    }


    /**
     * Builds the parameters from the `idCentrale` field rather than from an argument, so the field
     * must already hold the right central.
     */
    public void removeListenerFromScene(DeviceBean deviceBean, Integer fbid,
                                        Integer groupIndex) throws ModelException {
        FbInIndexParams fbInGroupParams = new FbInIndexParams();
        fbInGroupParams.setConfiguratorId(idCentrale);
        fbInGroupParams.setDeviceAddress(deviceBean.getAddress());
        fbInGroupParams.setFbid(fbid);
        fbInGroupParams.setIndex(groupIndex);
        Logger s_logger = Logger.getLogger(ProgressDeletePage.class.getName());
        s_logger.log(Level.INFO, "RemoveListener: {0}", fbInGroupParams);
        fbSceneListenerManager.remove(fbInGroupParams);

    }
    public void removeListenerFromScene(List<FbInIndexParams> fbsInGroupParams) throws ModelException,
                                                                                          SQLException {
        // Each entry already carries its own configurator id, so the `idCentrale` field is not
        // used here.
        for (FbInIndexParams fbInGroupParams : fbsInGroupParams) {
            fbSceneListenerManager.remove(fbInGroupParams);
            LOG.log(Level.INFO, "RemoveListener: {0}",
                    fbInGroupParams);

        }
    }
    private FunctionalBlockSceneListener buildFbListenerManager() {
            // Gives the listener manager, the scene index services and the removable-listener
            // filter the same DB factory; the plant library is fetched separately for each
            // constructor.
            IGenericDbFactory dbFactory = getDbFactory();
            IKnxSceneIndexHandler sceneIndexHandler = getPlantLibrary().getSceneIndexHandler();
            IIndexServices indexServices = new SceneIndexServices(dbFactory, sceneIndexHandler);
            RemovableListenerFilter filter = new RemovableListenerFilter(dbFactory, getPlantLibrary(),
                                                                         (Resolver) new ApplicationResolver());
            return new FunctionalBlockSceneListener(dbFactory, getPlantLibrary(), indexServices, filter);
        }

    }
