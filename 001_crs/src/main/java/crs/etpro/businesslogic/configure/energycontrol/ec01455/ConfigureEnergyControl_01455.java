package crs.etpro.businesslogic.configure.energycontrol.ec01455;

import crs.etpro.businesslogic.configure.energycontrol.AuxiliaryMeasuresGroup;
import crs.etpro.businesslogic.configure.energycontrol.EnergyCommandConfigurationException;
import crs.etpro.businesslogic.configure.energycontrol.EnergyControlGroup;
import crs.etpro.businesslogic.configure.energycontrol.EnergyControlGroupFactory;
import crs.etpro.businesslogic.configure.energycontrol.Fb1AdditionalInfo;
import crs.etpro.businesslogic.configure.energycontrol.IConfigureEnergyControl;
import crs.etpro.businesslogic.configure.energycontrol.IRepositoryUtils;
import crs.etpro.businesslogic.configure.energycontrol.Phase;
import crs.etpro.businesslogic.configure.energycontrol.Production;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.index.ApplicationResolver;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.index.IndexAdditionalInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

/**
 * Configures and unconfigures energy control devices by keeping the index of the configurator, the
 * persistent storage and the plant library cache in step.
 */
public class ConfigureEnergyControl_01455 implements IConfigureEnergyControl {

    public final static Logger LOG = Logger.getLogger(ConfigureEnergyControl_01455.class.getName());
    /**
     * TODO: please refine the method used to obtain the address, remove this
     * final public static access
     */
    public final static Address FAKE_ADDR = new Address(-1);
    private IKnxIndexHandler indexHandler;//The class that handles all about index/gid of the plant.
    private EnergyControlGroupFactory energyControlGroupFactory;//The object to use to create all the energy group. 
    private IRepositoryUtils repositoryUtils;//The object that manages all communication with repository.

    /**
     *Main constructor that initializes all the field of object.
     */
    public ConfigureEnergyControl_01455() {
        // The collaborators are resolved once here, so a plant change after construction is not
        // seen by this instance.
        this(getIndexHandler(), getRepositoryUtils(), getEnergyControlGroupFactory());
    }

    /**
     * A package constructor.
     * @param indexHandler The class that handles all about index/gid of the plant.
     * @param configuratorUtils The object that manages all communication with repository.
     * @param energyControlGroupFactory The factory to use to create all the energy group.
     */
    ConfigureEnergyControl_01455(IKnxIndexHandler indexHandler,
            IRepositoryUtils configuratorUtils,
            EnergyControlGroupFactory energyControlGroupFactory) {
        this.indexHandler = indexHandler;
        this.repositoryUtils = configuratorUtils;
        this.energyControlGroupFactory = energyControlGroupFactory;
    }

    @Override
    public void startConfigurationAsyncOp(int idConf,
            int area,
            int line,
            IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer)
            throws EnergyCommandConfigurationException {
        try {
            // Any failure here, including from configureIndex, is logged and passed to the caller
            // as the declared exception.
            int gIndex = getIndexOfDeviceFb(idConf);
            indexHandler.configureIndex(idConf, gIndex, area, line, observer);
        } catch (Exception ex) {
            Logger.getLogger(ConfigureEnergyControl_01455.class.getName()).log(Level.SEVERE, null, ex);
            throw new EnergyCommandConfigurationException("Error during the start of the Configuration of: " + idConf, ex);
        }

    }

    @Override
    public void configureDevice(int idConf, DeviceBean device)
            throws EnergyCommandConfigurationException {
        try {
            int gIndex = getIndexOfDeviceFb(idConf);
            // The group index must exist and be persisted before the device and its functional
            // blocks refer to it by gIndex.
            storeTheEmptyGroupIfNotPresent(idConf, gIndex, new Fb1AdditionalInfo());
            //store the new device in the persistent storage
            Impianto plant = CoreUtils.getCurrentPlant();
            // The id returned by the storage becomes the cache key in updateTheDevice, so the
            // device is persisted before it is cached.
            int idDevice = PersistentDB.addDevice(plant, idConf, device);
            updateTheDevice(device, idDevice);
            //store the new device in the way that the Configuration procedure is semantically correct.
            storeFbs(device, idConf, gIndex);
            List<InfoBean> infos = PersistentDB.storeConfigProperty(plant, idConf, device);
            // Problems reported by storeConfigProperty are passed on as notices and do not fail
            // the configuration.
            ErrorManager.getDefault().notify(infos);
        } catch (Exception e) {
            // Every failure is wrapped, so steps already done before the failure stay stored.
            throw new EnergyCommandConfigurationException("Error during the Configuration of: " + device, e);
        }
    }

    @Override
    public void unconfigureDevice(Address deviceAddress) throws EnergyCommandConfigurationException {
        try {
            //delete the device from the persistent storage.
            if (PersistentDB.getPersistedDevice(deviceAddress.getPhysicalAddress()) != null) {
                PersistentDB.removeDevice(confIdByAddress(deviceAddress), deviceAddress.getPhysicalAddress());
            }
            //delete the device from the cache
            deleteTheDevice(deviceAddress);
        } catch (Exception ex) {
            throw new EnergyCommandConfigurationException("Error during the Unconfiguration of: " + deviceAddress, ex);
        }
    }

    @Override
    public void stopAsyncOp() {
        try {
            IKnxPlantLibrary plantLibrary = getPlantLibrary();
            // Stopping runs only while an operation is still running, so a second call does
            // nothing.
            if (!plantLibrary.isAsyncOpFinished()) {
                plantLibrary.stopAsyncOp();
            }
        } catch (Exception ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    @Override
    public void waitAsyncOpStop() {
        try {
            IKnxPlantLibrary plantLibrary = getPlantLibrary();
            /**
             * TODO: Please refine the waiting method, remove the Thread.sleep,
             * use wait/notify system or any other strategy
             */
            do {
                // The first sleep always happens, so this waits at least 200 ms even when nothing
                // is running, and waits without limit if the operation never ends.
                Thread.sleep(200);
            } while (!plantLibrary.isAsyncOpFinished());
        } catch (Exception ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    private int confIdByAddress(Address deviceAddress) throws EnergyCommandConfigurationException {
        return repositoryUtils.
                configuratorIdFromDeviceAddress(deviceAddress);
    }

    private void storeFbs(DeviceBean device, int idConf, int gIndex)
            throws SQLException, ModelException {
        for (FunctionalBlockBean fb : device.getFunctionalBlocks()) {
            PersistentDB.addFbActivator(fb, idConf, gIndex, device);
        }
    }

    private void storeTheEmptyGroupIfNotPresent(int idConf, int gIndex,
            IndexAdditionalInfo additionalInfo)
            throws ModelException, EnergyCommandConfigurationException {
        //Get the correct IApplication
        IApplication app = new ApplicationResolver().resolve(ConfiguratorBean.ApplicationType.ENERGY_CONTROL);
        // The empty index is added and then persisted with the given info on every call; whether
        // it already exists is not checked here.
        app.addEmptyIndex(idConf, gIndex);
        app.persistIndex(idConf, gIndex, additionalInfo);
    }

    /**
     * Gets the index of the device_fb for the configurator.
     *
     * @param idConf of the device.
     * @return index of the device_fb for the configurator.
     */
    private int getIndexOfDeviceFb(int idConf)
            throws EnergyCommandConfigurationException {
        Address confAddr = repositoryUtils.getConfiguratorAddress(idConf);
        // FAKE_ADDR stands for the device address, because only the group index of the device
        // functional block is needed and it depends only on the configurator.
        return energyControlGroupFactory.createDeviceFb(confAddr, FAKE_ADDR).getGroupIndex();
    }

    private void updateTheDevice(DeviceBean device, int idDevice) throws ModelException {
        try {
            // A device already in the cache is left as it is; only a DeviceNotFoundException adds
            // it under the new storage id.
            getPlantLibrary().getDeviceKey(device);
            //TODO Remove from the Cache then create new entry for the device, 
            //in order to flush all old configuration and insert new composition.
        } catch (DeviceNotFoundException ex) {
            getPlantLibrary().setNewConfiguredDevice(new KnxDeviceKey(idDevice), device);
        }
    }

    private void deleteTheDevice(Address address) throws ModelException {
        IKnxPlantLibrary plantLibrary = getPlantLibrary();
        DeviceBean cachedDevice = plantLibrary.getDeviceImage(address);
        // The key is looked up from the cached image, so removal fails if the address is not in
        // the cache.
        KnxDeviceKey key = plantLibrary.getDeviceKey(cachedDevice);
        plantLibrary.removeDevice(key);
    }

    @Override
    public EnergyControlGroup[] createDeviceGroups(Address confAddr, Address devAddr)
            throws EnergyCommandConfigurationException {
        return energyControlGroupFactory.createDeviceGroups(confAddr, devAddr);
    }

    @Override
    public EnergyControlGroup[] createLineManagerGroups(Address confAddr, Address devAddr, Phase phase, Production production)
            throws EnergyCommandConfigurationException {
        return energyControlGroupFactory.createLineManagerGroups(confAddr, devAddr, phase, production);
    }

    @Override
    public EnergyControlGroup[] createLineMisuratorsGroups(Address confAddr, Address devAddr, Phase phase, Production production)
            throws EnergyCommandConfigurationException {
        return energyControlGroupFactory.createLineMisuratorsGroups(confAddr, devAddr, phase, production);
    }

    @Override
    public EnergyControlGroup[] createAuxiliaryMisuratorsGroups(Address confAddr, Address devAddr, ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeasurers)
            throws EnergyCommandConfigurationException {
        return energyControlGroupFactory.createAuxiliaryMeasurersGroups(confAddr, devAddr, auxiliaryMeasurers);
    }

    //STATIC CLASS METHODS.
    private static IKnxIndexHandler getIndexHandler() {
        return getPlantLibrary().getIndexHandler();
    }

    private static IKnxPlantLibrary getPlantLibrary() {
        return CoreUtils.getPlantLibrary();
    }

    private static IRepositoryUtils getRepositoryUtils() {
        // This may return null when no IRepositoryUtils is registered in the default Lookup.
        return Lookup.getDefault().lookup(IRepositoryUtils.class);
    }

    private static EnergyControlGroupFactory getEnergyControlGroupFactory() {
        return new EnergyControlGroupFactory();
    }
}
