/*
 * Keeps the application libraries' in-memory image of a KNX plant in step with the plant data
 * stored in the database. It loads a plant configurator by configurator, removes configurators and
 * devices, switches the libraries on-line or off-line, and hands out DPT value handlers and
 * async-operation controls. The constructor wires one shared DevicesCache and the application
 * libraries into every handler; the rest of the code then works through the inherited handler
 * fields. initPlant takes the init lock and records the plant key. It then runs initConfigurator
 * for each persisted configurator and creates orphan devices, and any failure rolls the whole
 * plant back through clearLoadedPlant. A boolean init flag and a configurator bean act as locks
 * that stop plant init, plant clear and configurator init from overlapping, while
 * m_curLoadedDeviceAddresses tracks the addresses already loaded.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.exceptions.common.BusException;
import crs.etpro.applicationlibraries.exceptions.common.DeviceNotFoundInPlantException;
import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.DeviceInterfaceQuery;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.PlantNotFoundException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.AppLibsOperatingBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.knx.dpt.DPTypeInitializerEmulator;
import crs.etpro.model.knx.peculiardevices.PeculiarDevicesHandlerImpl;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.model.vimar.anomalousdevices.AnomalousDevicesHandlerImpl;
import crs.etpro.model.warning.UnknownDeviceWarningBean;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Pair;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Plant library that builds its handlers over a single DevicesCache and keeps the loaded-plant
 * key, the init locks and the address map that the init and remove paths read and update.
 */
public class KnxPlantLibraryImpl extends AbstractKnxPlantLibrary {

    /**
     * Device type value that createDevices compares on both the loaded descriptor and the new
     * descriptor; only when both match may a second key point at an already loaded bean.
     */
    public static final int BYME_ROUTER_DEVICE_TYPE = 112;

    /**
     * Source of persisted plant data (configurators, device descriptors, raw properties, group
     * indexes, orphan devices) read during init and removal.
     */
    protected IKnxPersistentPlants m_persistentPlants;
    /**
     * Facade over the application libraries; gives the device and configurator handlers, the
     * operating mode and the cEMI communication mode.
     */
    protected IKnxApplicationLibraries m_appLibs;
    /**
     * Maps device keys to device beans and their application-library ids; several keys can share
     * one bean, and removeDevice uses the key count to decide whether to drop the memory image.
     */
    protected DevicesCache m_devicesCache;
    /**
     * Key of the plant whose image is loaded; a null-object key (tested with isNull) means no
     * plant, and hasPlant, clearPlant and updateLoadedPlant all branch on it.
     */
    protected KnxPlantKey m_curLoadedPlant = KnxPlantKey.newNull();
    /**
     * Creates devices and writes channels, properties and links into the application-library
     * memory; it also supplies the properties helper cast in getPropertiesHelper.
     */
    AppLibsMemUpdater m_appLibsMemUpdater;
    /**
     * Target of the stop, pause, restart and status calls for async operations near the end of the
     * class.
     */
    AsyncOpPollManager m_asyncOpManager;

    /**
     * Lazily filled by getDefaultPersistentPlants and then reused by every instance built with the
     * no-argument constructor.
     */
    static IKnxPersistentPlants s_defaultPersistentPlants = null;
    /**
     * Lazily filled by getDefaultAppLibs; shared the same way as the persistence provider above.
     */
    static IKnxApplicationLibraries s_defaultAppLibs = null;
    /**
     * Shutdown hook registered by the latest initPlant; null when none is registered, and set back
     * to null by clearAppLibsMemImage after the hook is removed.
     */
    AppLibsCleanerLauncher m_appLibsCleanerLauncher = null;
    /**
     * A single flag used by both the init lock and the clear lock, so a plant init and a plant
     * clear can never both hold it.
     */
    protected boolean m_bPlantInitLock = false;
    /**
     * Configurator currently being initialized; the null-object bean means the lock is free, and
     * an equal bean may take it again.
     */
    protected ConfiguratorBean m_configuratorInitLock = ConfiguratorBean.newNull();
    protected IntDptValueHandlerImpl m_intDptValueHandlerImpl;
    protected NamedChoiceDptValueHandlerImpl m_namedChoiceDptValueHandlerImpl;
    DptMultipleFieldValueHandlerImpl m_dptMultipleFieldValueHandlerImpl;
    private int idCurrentPlant = 1;
    /**
     * Maps a physical address to the (device key, application-library id) pair loaded there;
     * createDevices uses it to spot duplicate addresses, and it is emptied when the plant is
     * cleared.
     */
    protected Map<Integer, Pair<KnxDeviceKey, BigInteger>> m_curLoadedDeviceAddresses = new HashMap<>();

    /**
     * Returns the first IKnxPersistentPlants provider found by ServiceLoader and caches it; if no
     * provider is registered, the iterator's next() throws NoSuchElementException.
     */
    static IKnxPersistentPlants getDefaultPersistentPlants() {
        if (s_defaultPersistentPlants == null) {
            s_defaultPersistentPlants = ServiceLoader.load(IKnxPersistentPlants.class).iterator().next();
        }
        return s_defaultPersistentPlants;
    }

    /**
     * Same lazy ServiceLoader lookup as above, for the application-libraries implementation.
     */
    static IKnxApplicationLibraries getDefaultAppLibs() {
        if (s_defaultAppLibs == null) {
            s_defaultAppLibs = ServiceLoader.load(IKnxApplicationLibraries.class).iterator().next();
        }
        return s_defaultAppLibs;
    }

    /**
     * Builds the library over the ServiceLoader-provided persistence and application libraries.
     */
    public KnxPlantLibraryImpl() {
        this(getDefaultPersistentPlants(), getDefaultAppLibs());
    }

    /**
     * Order matters: the cache is built first because nearly every handler takes it, the bus
     * handler comes before the handlers that receive it, and the index handler comes before the
     * maintenance and peculiar-device handlers that use it or its address and offset handlers.
     */
    public KnxPlantLibraryImpl(IKnxPersistentPlants persistentPlants, IKnxApplicationLibraries applicationLibraries) {
        m_persistentPlants = persistentPlants;
        m_appLibs = applicationLibraries;
        m_devicesCache = new DevicesCache(m_appLibs.getDeviceHandler());

        // The bus communication handler is assigned here, before the getBusCommunicationHandler()
        // calls in the following lines pass it on.
        m_busCommunicationHandler = new BusCommunicationHandlerImpl(m_appLibs);
        m_writeHandler = new KnxWriteHandlerImpl(getBusCommunicationHandler(), m_appLibs, m_devicesCache);
        m_indexHandler = new KnxIndexHandlerImpl(m_persistentPlants, getBusCommunicationHandler(), m_appLibs, m_devicesCache);
        m_maintenanceHandler = new KnxMaintenanceHandlerImpl(getBusCommunicationHandler(), m_indexHandler, m_appLibs,
                m_persistentPlants, m_devicesCache);
        // The DPT message handler needs the write and maintenance handlers, so it is built after
        // both; the three DPT value handlers then share it.
        m_knxDptMsgHandler = new KnxDptMsgHandlerImpl(m_writeHandler, m_maintenanceHandler);
        m_intDptValueHandlerImpl = new IntDptValueHandlerImpl(m_devicesCache, m_knxDptMsgHandler);
        m_namedChoiceDptValueHandlerImpl = new NamedChoiceDptValueHandlerImpl(m_devicesCache, m_knxDptMsgHandler);
        m_dptMultipleFieldValueHandlerImpl = new DptMultipleFieldValueHandlerImpl(m_devicesCache, m_knxDptMsgHandler);
        m_sceneIndexHandler = new KnxSceneIndexHandlerImpl(m_persistentPlants, getBusCommunicationHandler(), m_appLibs, m_devicesCache);
        m_peculiarDevicesHandler = new PeculiarDevicesHandlerImpl(m_persistentPlants,
                getBusCommunicationHandler(),
                m_appLibs,
                m_knxDptMsgHandler,
                m_writeHandler,
                m_indexHandler.getAddressHandler(),
                m_indexHandler, m_devicesCache);
        // The poll manager is obtained through getInstance rather than built here; all
        // async-operation calls at the end of the class go to it.
        m_asyncOpManager = AsyncOpPollManager.getInstance(m_busCommunicationHandler, m_appLibs, persistentPlants, m_devicesCache);
        m_appLibsMemUpdater = new AppLibsMemUpdater(m_appLibs, m_persistentPlants, m_indexHandler.getIndexOffsetHandler());
        m_monitoringHandler = new KnxMonitoringHandlerImpl(m_busCommunicationHandler, m_appLibs, persistentPlants, m_devicesCache);
        m_cemiHandler = new CemiHandlerImpl(m_appLibs);
        m_anomalousDevicesHandler = new AnomalousDevicesHandlerImpl(persistentPlants, m_indexHandler.getIndexOffsetHandler());
        // The serialization handler is also the object the shutdown hook uses to clean up the
        // memory image.
        m_plantSerializationHandler = new crs.etpro.model.knx.PlantSerializationHandlerImpl(m_persistentPlants, m_appLibs, m_devicesCache);
        m_cadImportHandler = new CadImportExportHandlerImpl(m_busCommunicationHandler, m_appLibs, m_persistentPlants,
                m_devicesCache);
        // Registering the DPT types.
        DPTypeInitializerEmulator.registerDpts(DPTypeInitializerEmulator.CONTAINER_CLASS);
    }

    /**
     * Synchronized so that two mode changes cannot interleave; as shown, the returned list is
     * always empty, because putAppLibsOnline adds nothing to the list it returns.
     */
    public synchronized List<InfoBean> setAppLibsMode(AppLibsOperatingBean.AppLibsOperatingMode appLibsMode) throws ModelException {
        List<InfoBean> infos = new ArrayList<InfoBean>();

        DeviceBeanPrinter.logInfo("**EXPLICIT APPLICATION LIBRARIES IN '" + appLibsMode + "' OPERATING MODE REQUIRED BY USER**");
        // Switches only when the requested mode differs from the current one; otherwise it just
        // logs.
        if(appLibsMode != m_appLibs.getOperatingMode()) {
            // ON_LINE goes through the hardware check in putAppLibsOnline; every other requested
            // mode asks the bus handler for OFF_LINE.
            if(appLibsMode.equals(AppLibsOperatingBean.AppLibsOperatingMode.ON_LINE)) {
                infos = putAppLibsOnline();
            } else {
                m_busCommunicationHandler.setAppLibOperatingMode(AppLibsOperatingBean.AppLibsOperatingMode.OFF_LINE);
            }
            // Re-reads the mode after the switch; for example, a request that leaves the libraries
            // in their old mode is reported as an ApplicationLibrariesException instead of
            // returning quietly.
            if(appLibsMode != m_appLibs.getOperatingMode()) {
                throw new ApplicationLibrariesException("Couldn't put ApplicationLibraries in " + appLibsMode + " mode.");
            }
        } else {
            DeviceBeanPrinter.logInfo("(Nothing to do, 'ApplicationLibraries' already in '" + appLibsMode + "' operating mode).");
        }
        return infos;
    }

    /**
     * Reads the interface rows whose id equals the id of the first description in the list; the
     * caller makes sure the list is not empty, because get(0) would throw on an empty list.
     */
    protected List<DeviceInterface> getDeviceInterface(List<DeviceDescription> deviceDescriptions) throws SQLException, RuntimeException {
        DeviceDescription deviceDescription = deviceDescriptions.get(0);
        DeviceInterfaceQuery deviceInterQuery = new DeviceInterfaceQuery();
        deviceInterQuery.setId(deviceDescription.getId());
        return Utils.findDBFactory().getDao(DeviceInterface.class).select(deviceInterQuery);
    }

    /**
     * Asks for ON_LINE, then checks that the USB interface answers; the logical communication mode
     * is set only after that check passes.
     */
    protected List<InfoBean> putAppLibsOnline() throws ModelException, ApplicationLibrariesException {
        AppLibsOperatingBean.AppLibsOperatingMode appLibsMode = AppLibsOperatingBean.AppLibsOperatingMode.ON_LINE;

        List<InfoBean> infos = new ArrayList<InfoBean>();
        KnxPlantKey curLoadedPlant = m_curLoadedPlant;

        m_busCommunicationHandler.setAppLibOperatingMode(AppLibsOperatingBean.AppLibsOperatingMode.ON_LINE);
        DeviceBeanPrinter.logInfo("**APPLICATION LIBRARIES GONE TO '" + appLibsMode + "' OPERATING MODE**");
        UsbDeviceCommunicationMode usbMode = m_appLibs.getCemi().getCommunicationMode();
        // A cEMI mode of NONE or OFFLINE after the switch means the interface device was not
        // detected, so a BusException is thrown; the ON_LINE request is not undone first.
        if(usbMode.equals(UsbDeviceCommunicationMode.NONE) || usbMode.equals(UsbDeviceCommunicationMode.OFFLINE)) {
            String errorMsg = "User wanted to put mode to \"" + appLibsMode + "\", but 01847 Device was not found.";
            DeviceBeanPrinter.logWarning(errorMsg + " - after setting to 'online' mode, 01847 detected device status was \"" + usbMode + "\".");
            throw new BusException(errorMsg);
        }
        m_busCommunicationHandler.setLogicalCommMode();
        return infos;
    }

    /**
     * Looks up the device's DB description by physical address and returns the first matching
     * interface description, or an empty string when there are no descriptions, no interfaces, or
     * an SQLException (which is logged).
     */
    protected String getDeviceBeanDescription(DeviceBean deviceBean) throws RuntimeException {
        DeviceDescriptionQuery deviceDescrQuery = new DeviceDescriptionQuery();
        deviceDescrQuery.setPhysicalAddress(deviceBean.getAddress());
        try {
            List<DeviceDescription> deviceDescriptions = Utils.findDBFactory().getDao(DeviceDescription.class).select(deviceDescrQuery);
            if (deviceDescriptions == null || deviceDescriptions.isEmpty()) {
                return "";
            }
            // Reached only when at least one description exists, which keeps getDeviceInterface's
            // get(0) valid.
            List<DeviceInterface> deviceInterfaces = getDeviceInterface(deviceDescriptions);
            if (deviceInterfaces != null && deviceInterfaces.size() > 0) {
                return deviceInterfaces.get(0).getDescription();
            } else {
                return "";
            }
        } catch (SQLException ex) {
            Logger.getLogger(KnxPlantLibraryImpl.class.getName()).log(Level.SEVERE, null, ex);
            return "";
        }
    }

    /**
     * Scans the description's functional-block entries and returns the value of the first entry
     * whose key equals givenKey, or "" when none matches; createDevice passes -1 to fetch the
     * device-level property description.
     */
    protected String getPropertyDevDescrFromDB(DeviceDescription dev, int givenKey) {
        String fbDesc = "";
        for (Map.Entry entry: dev.getFbDescriptions()) {
            int key = (int) entry.getKey();
            if (key == givenKey) {
                fbDesc = (String)entry.getValue();
                break;
            }
        }
        return fbDesc;
    }

    /**
     * Registers a shutdown hook to the current runtime to ensure ApplicationLibraries cleanup.
     */
    private void registerOnExitHook() {
        // Registering an hook for exiting application to properly dismiss ApplicationLibraries device memory image:
        m_appLibsCleanerLauncher = new AppLibsCleanerLauncher(m_plantSerializationHandler, m_curLoadedPlant);
        // The launcher captures m_curLoadedPlant at registration time; initPlant calls this after
        // updateLoadedPlant, so the hook cleans up the plant being loaded.
        Runtime.getRuntime().addShutdownHook(m_appLibsCleanerLauncher);
    }

    /**
     * Asks the bus handler to refresh its communication mode before reading, so the result
     * reflects the current bus state rather than the last mode set.
     */
    public AppLibsOperatingBean.AppLibsOperatingMode getAppLibsMode() throws ModelException {
        getBusCommunicationHandler().refreshBusCommMode();
        return m_appLibs.getOperatingMode();
    }

    /**
     * Loads the whole plant as one unit: lock, record key, register hook, build the image, and on
     * any failure clear what was loaded and release the lock.
     */
    @Override
    public List<InfoBean> initPlant(KnxPlantKey plantKey) throws ModelException {
        // Taken before the try blocks, so a refused lock propagates without triggering the
        // rollback or the release in the finally blocks.
        acquirePlantInitLock(plantKey); // Throws exception on init lock not acquired.
        List<InfoBean> infos = new ArrayList<InfoBean>();
        boolean completed = false;
        try {
            // Returns at once if the same plant is already loaded, so re-initializing a loaded
            // plant rebuilds its image on top of the existing state.
            updateLoadedPlant(plantKey); // Throws exception when another plant is loaded.
        } catch (APlantAlreadyLoadedException ex) {
            releasePlantInitLock();
            throw ex;
        }
        // The completed flag stays false on any exception, checked or wrapped, so the finally
        // block rolls back by clearing the plant.
        try {
            registerOnExitHook();
            try {
                initPlantMemoryImage(infos, plantKey);
                completed = true;
                DeviceBeanPrinter.logInfo("**FINISHED INITIALIZING PLANT** [" + plantKey + "].");
                DeviceBeanPrinter.logOperationInfos("Initializing plant [" + plantKey + "]", infos);
            } catch (RuntimeException ex) {
                DeviceBeanPrinter.logSevere("Initializing plant [" + plantKey + "]," + " a runtimeExcepition was raised - " + ex.toString());
                throw new ModelException("Error trying to init plant [" + plantKey + "], an unexpected Exception was raised - "
                                                 + ex.getLocalizedMessage(), ex);
            }
        } finally {
            try {
                if (completed == false) {
                    clearLoadedPlant(); // Emulating a transaction roll-back...
                }
            } catch (Exception exRollback) {
                DeviceBeanPrinter.logSevere("Rolling back init of plant [" + plantKey + "] failed - " + exRollback);
            } finally {
                // Nested finally ensures the lock is released even if the rollback itself throws.
                releasePlantInitLock();
            }
        }
        return infos;
    }

    /**
     * Acquires the plant init lock for the given plant key; fails if a plant or a configurator init is in progress.
     * @param otherPlantKey
     */
    protected synchronized void acquirePlantInitLock(KnxPlantKey otherPlantKey) throws ConcurrentInitException {
        // Synchronized check-and-set: it refuses when another plant init or clear holds the flag,
        // or when a configurator init is running; otherwise it takes the flag.
        if(m_bPlantInitLock) {
            throw new ConcurrentPlantInitException(m_curLoadedPlant, otherPlantKey);
        } else if(!m_configuratorInitLock.isNull()) {
            throw new ConcurrentConfiguratorInitException(m_configuratorInitLock, otherPlantKey);
        } else {
            m_bPlantInitLock = true;
        }
    }

    /**
     * Releases the plant init lock.
     */
    protected synchronized void releasePlantInitLock() {
        // Releases the flag for both init and clear callers; it does not check who holds it.
        m_bPlantInitLock = false;
    }

    /**
     * True from updateLoadedPlant until clearLoadedPlant resets the key.
     */
    public boolean hasPlant() throws ModelException {
        return !m_curLoadedPlant.isNull();
    }

    /**
     * Picks the devices whose name equals the IR receiver name, merges their persisted raw
     * properties with their current ones, and writes them into the memory image; it returns only
     * those beans, which are the same objects found in devicesColl.
     */
    public List<DeviceBean> updateRicevitoreIRWithDBData(List<InfoBean> infos, List<DeviceBean> devicesColl,
            Map<Integer, Map<KnxPersistentDeviceProperty, Pair<String, Integer>>> persistentConfiguratorDevicesRawProps)
            throws ModelException {
        List<DeviceBean> ricevitoreIRUpdatedDevices = new ArrayList<DeviceBean>();
        for (DeviceBean ir : devicesColl) {
            if (ir.getName().equals("Convimar4RicevitoreIR")) {
                ricevitoreIRUpdatedDevices.add(ir);
            }
        }
        // Unifies only the filtered IR receivers, so the other devices' properties are not
        // rewritten by this pass.
        Map<Integer, Map<PropertyPartSpecification, String>> unifiedDevicesProps = m_appLibsMemUpdater.unifyDevicesProps(
                ricevitoreIRUpdatedDevices, persistentConfiguratorDevicesRawProps);
        m_appLibsMemUpdater.initDevicesProps(infos, ricevitoreIRUpdatedDevices, unifiedDevicesProps);
        return ricevitoreIRUpdatedDevices;
    }

    /**
     * Runs one configurator's whole load: create devices, purify and restore group and scene
     * indexes, then write channels, properties and links into the memory image and refresh the
     * cache; non-fatal problems are collected in the returned infos.
     */
    public List<InfoBean> initConfigurator(ConfiguratorBean configuratorBean) throws ModelException {
        // Outside the try, so a refused lock throws without running the release in the finally
        // block; an equal bean already set by initConfigurators passes.
        acquireConfiguratorInitLock(configuratorBean);
        List<InfoBean> infos = new ArrayList<InfoBean>();

        try {
            // An audio configurator has no device image of its own; every other type gets a device
            // keyed by the configurator key and built from its persisted descriptor.
            if (configuratorBean.getConfiguratorType() != ConfiguratorBean.ConfiguratorType.AUDIO_CONFIGURATOR) {
                //Init configurator device.
                DescriptorBean configuratorDescriptorBean = m_persistentPlants.getConfiguratorDescriptor(configuratorBean.
                        getPhysicalAddress());
                createDevice(infos, new KnxDeviceKey(configuratorBean.getConfiguratorKey()),
                             configuratorBean.getPhysicalAddress(), configuratorDescriptorBean);
            }

            // Throws UnsupportedConfiguratorException for an invalid key, type, address or base;
            // initConfigurators turns that into a SEVERE info and moves on to the next
            // configurator.
            checkConfigurator(configuratorBean);
            int configuratorKey = configuratorBean.getConfiguratorKey();
            try {
                // Created with empty lists; the indexes are restored further down through
                // restoreIndexes.
                m_appLibs.getConfiguratorHandler().createConfigurator(configuratorBean, new ArrayList(), new ArrayList());
                DeviceBeanPrinter.logInfo(" **CREATED CONFIGURATOR** [" + configuratorKey + "] with address ["
                                                  + configuratorBean.getPhysicalAddress() + "], groupAddress base (a.k.a. base offset) ["
                                                  + configuratorBean.getGroupAddressBase() + "].");
            } catch (ApplicationLibrariesException excAppLibs) {
                // Giving up configurator init process:
                if (CommunicationException.class.equals(excAppLibs.getClass())) {
                    infos.add(new FatalErrorBean(excAppLibs));
                } else {
                    infos.add(new WarningBean("Error creating configurator [" + configuratorKey
                                                      + "] - " + excAppLibs.getMessage()));
                }
                DeviceBeanPrinter.logSevere(" **ERROR CREATING CONFIGURATOR** [" + configuratorKey + "] - "
                                                    + excAppLibs.getMessage());
                // Gives up on this configurator while keeping the collected infos; the finally
                // block still releases the lock.
                return infos;
            }

            // Creating the configured devices associated to configuratorKey via DB:
            List<DeviceBean> devicesColl = createDevices(infos, configuratorKey);
            if ((devicesColl.size() > 0) && (devicesColl.get(0).getFunctionalBlocks().size() > 0)) {
                devicesColl.get(0).getFunctionalBlocks().get(0).getUserDescription();
            }

            // Peculiar devices add their own group indexes per application type; these are merged
            // into the groups restored below.
            Map<ConfiguratorBean.ApplicationType, List<IndexBean>> peculiarGroupIndexes = m_peculiarDevicesHandler.initPeculiarDevices(
                    infos, devicesColl, configuratorKey);

            // Persisted raw properties for the configurator's devices, keyed by integer, are
            // reused by every unify pass below.
            Map<Integer, Map<KnxPersistentDeviceProperty, Pair<String, Integer>>> persistentConfiguratorDevicesRawProps =
                    m_persistentPlants.getDeviceProperties(configuratorKey);

            Map<Integer, Map<PropertyPartSpecification, String>> unifiedDevicesProps = m_appLibsMemUpdater.unifyDevicesProps(
                    devicesColl, persistentConfiguratorDevicesRawProps);
            // A first channel pass runs before the indexes are purified and restored, so the index
            // and scene handling works on devices that already have channels.
            m_appLibsMemUpdater.initDevicesChannels(infos, devicesColl, unifiedDevicesProps);

            Map<ConfiguratorBean.ApplicationType, List<GroupIndexBean>> appGroupIndexes = m_persistentPlants.getGroupIndexesFromConfiguratorKey(
                    configuratorKey);
            // Virtual devices have no image but count as known addresses, so their FB entries
            // survive purifyIndexes.
            List<Integer> virtualDevicesAddresses = m_persistentPlants.getInIndexVirtualDevicesAddresses(configuratorKey);

            // Mutates appGroupIndexes in place; the later scene init, polymorphic-FB handling and
            // index restore all see the purified lists.
            purifyIndexes(infos, appGroupIndexes, configuratorBean, virtualDevicesAddresses, devicesColl);

            // Rejects configurator types outside the accepted set with a ModelException before the
            // cast to KnxSceneIndexHandlerImpl and the scene setup.
            if (!isByMeSupported(configuratorBean.getConfiguratorType())) {
                throw new ModelException("In KnxPlantLibraryImpl, unhandled initConfigurator() for Configurator \""
                                                 + configuratorBean.getConfiguratorType() + "\".");
            }
            Map<ConfiguratorBean.ApplicationType, List<SceneIndexBean>> appSceneIndexes =
                    ((KnxSceneIndexHandlerImpl) getSceneIndexHandler()).initSceneIndexes(
                            infos, configuratorKey, appGroupIndexes, devicesColl, virtualDevicesAddresses);

            // Replacing IR receivers in the devices collection with their DB-updated beans:
            List<DeviceBean> ricevitoreIRUpdatedDevices = updateRicevitoreIRWithDBData(infos, devicesColl,
                                                                                        persistentConfiguratorDevicesRawProps);
            // Because the returned IR beans are the ones already in devicesColl, the rebuild below
            // keeps the same beans but moves the IR receivers to the end; any other device at an
            // IR receiver's address is left out.
            Set<Integer> updatedAddressesSet = new HashSet<Integer>();
            for (DeviceBean ir : ricevitoreIRUpdatedDevices) {
                updatedAddressesSet.add(ir.getAddress());
            }
            List<DeviceBean> updatedDevicesColl = new ArrayList<DeviceBean>();
            for (DeviceBean aDevice : devicesColl) {
                if (!updatedAddressesSet.contains(aDevice.getAddress())) {
                    updatedDevicesColl.add(aDevice);
                }
            }
            for (DeviceBean ir : ricevitoreIRUpdatedDevices) {
                updatedDevicesColl.add(ir);
            }
            devicesColl = updatedDevicesColl;

            // Collecting groups (including the peculiar devices ones) and scenes to restore:
            List<GroupIndexBean> groups = new ArrayList<GroupIndexBean>();
            // Flattens the per-application group lists into one list for the polymorphic-FB
            // handling and the index restore.
            Iterator<List<GroupIndexBean>> iter = appGroupIndexes.values().iterator();
            while (iter.hasNext()) {
                List<GroupIndexBean> curAppGroups = iter.next();
                groups.addAll(curAppGroups);
            }
            Iterator<List<IndexBean>> iter1 = peculiarGroupIndexes.values().iterator();
            while (iter1.hasNext()) {
                List<IndexBean> curPeculiarDevicesAppGroups = iter1.next();
                for (IndexBean curPeculiarDevicesGroup : curPeculiarDevicesAppGroups) {
                    // With assertions disabled, a non-group index here fails at the cast below
                    // with a ClassCastException instead.
                    assert curPeculiarDevicesGroup instanceof GroupIndexBean :
                            "Adding peculiar devices related indexes, expected only \"GroupIndexBean\"s, found a "
                            + curPeculiarDevicesGroup.toString() + ".";
                    groups.add((GroupIndexBean) curPeculiarDevicesGroup);
                }
            }
            // Scenes are flattened the same way as groups.
            List<SceneIndexBean> scenes = new ArrayList<SceneIndexBean>();
            Iterator<List<SceneIndexBean>> iter2 = appSceneIndexes.values().iterator();
            while (iter2.hasNext()) {
                List<SceneIndexBean> curAppScenes = iter2.next();
                scenes.addAll(curAppScenes);
            }

            // Receives the flattened groups and scenes after the IR reordering, so it works on the
            // final device list.
            m_anomalousDevicesHandler.getPolymorphicFbsHandler().handlePolymorphicFbs(infos, configuratorKey,
                                                                                      devicesColl, groups, scenes);

            // Restoring indexes:
            try {
                // An exception caught here is recorded and the load continues, so channels,
                // properties and links are still written for the devices.
                getIndexHandler().restoreIndexes(infos, configuratorKey, groups, scenes, devicesColl);
            } catch(CommunicationException ce) {
                infos.add(new FatalErrorBean(ce));
            } catch (ApplicationLibrariesException excAppLibs) {
                infos.add(new WarningBean("Error initializing indexes for configurator [" + configuratorKey
                                                  + "] - " + excAppLibs.getMessage()));
                DeviceBeanPrinter.logWarning(DeviceBeanPrinter.getDateTime() + " **ERROR RESTORING CONFIGURATOR**" +
                                                     " initializing indexes for configurator [" + configuratorKey +
                                                     "] - " + excAppLibs.getMessage());
            }

            // The unified properties are recomputed from devicesColl before each pass rather than
            // reused from the earlier computation.
            unifiedDevicesProps = m_appLibsMemUpdater.unifyDevicesProps(
                    devicesColl, persistentConfiguratorDevicesRawProps);
            m_appLibsMemUpdater.initDevicesChannels(infos, devicesColl, unifiedDevicesProps);
            unifiedDevicesProps = m_appLibsMemUpdater.unifyDevicesProps(
                    devicesColl, persistentConfiguratorDevicesRawProps);
            m_appLibsMemUpdater.initDevicesProps(infos, devicesColl, unifiedDevicesProps);
            // Links are written last, after channels and properties, using the same groups, scenes
            // and virtual addresses that were restored.
            m_appLibsMemUpdater.initDevicesLinks(infos, devicesColl, configuratorKey, groups, scenes,
                                                        virtualDevicesAddresses);
            // Refreshes the cached beans with the state produced by the passes above.
            for (DeviceBean dev : devicesColl) {
                m_devicesCache.updateDevice(dev);
            }

            DeviceBeanPrinter.logInfo("**FINISHED INITIALIZING CONFIGURATOR** [" + configuratorKey + "]: ["
                                              + infos.size() + "] warnings.");
            DeviceBeanPrinter.logOperationInfos("Initializing Configurator [" + configuratorKey + "]", infos);
        } finally {
            // Released on every exit path, including the early return after a failed
            // createConfigurator.
            releaseConfiguratorInitLock();
        }
        return infos;
    }

    /**
     * Acquires the configurator init lock for the given otherConfiguratorBean; fails if a different configurator is
     * being initialized.
     * @param otherConfiguratorBean
     */
    protected synchronized void acquireConfiguratorInitLock(ConfiguratorBean otherConfiguratorBean) throws
            ConcurrentPlantInitException, ConcurrentConfiguratorInitException {
        // Refuses only when a different configurator holds the lock; an equal bean passes, which
        // lets initConfigurators set the lock before calling initConfigurator. The plant init flag
        // is not checked here.
        if (!m_configuratorInitLock.isNull()&&
                !otherConfiguratorBean.equals(m_configuratorInitLock)) {
            throw new ConcurrentConfiguratorInitException(m_configuratorInitLock, otherConfiguratorBean);
        }
        m_configuratorInitLock = otherConfiguratorBean;
    }

    /**
     * Resets to the null-object bean, which both acquire methods read as "free".
     */
    protected synchronized void releaseConfiguratorInitLock() {
        m_configuratorInitLock = ConfiguratorBean.newNull();
    }

    /**
     * Removes the configurator's own device image first (throwing on failure), then every
     * persisted device, collecting device failures as fatal infos, and finally the configurator
     * itself from the application libraries.
     */
    public List<? extends InfoBean> removeConfigurator(int configuratorKey) throws ModelException {
        removeConfiguratorDeviceBeanFromApplicationLibrary(configuratorKey);

        DeviceBeanPrinter.logInfo("**COMPLETELY REMOVING CONFIGURATOR** [" + configuratorKey + "]...");

        // Removing the devices first, then the configurator:
        List<KnxDeviceKey> deviceKeys = m_persistentPlants.getDeviceDescriptionKeys(configuratorKey);
        List<InfoBean> infos = new ArrayList<InfoBean>();
        // A failing device does not stop the loop; each failure becomes its own FatalErrorBean.
        for (KnxDeviceKey deviceKey : deviceKeys) {
            try {
                removeDevice(deviceKey);
            } catch(ModelException excModel) {
                infos.add(new FatalErrorBean(excModel));
            }
        }

        // The configurator is removed by its address after its devices, and a library failure is
        // reported rather than thrown.
        try {
            // Removing it from application libraries:
            ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
            m_appLibs.getConfiguratorHandler().removeConfigurator(configuratorBean.getAddress());
        } catch(ApplicationLibrariesException excAppLibs) {
            infos.add(new FatalErrorBean(excAppLibs));
        }
        DeviceBeanPrinter.logInfo("**REMOVED CONFIGURATOR** [" + configuratorKey + "]: ["
                                          + infos.size() + "] warnings.");
        DeviceBeanPrinter.logOperationInfos("Removing Configurator [" + configuratorKey + "]", infos);
        return infos;
    }

    /**
     * Audio configurators have no device image of their own (see initConfigurator), so only the
     * other types have one to remove.
     */
    private void removeConfiguratorDeviceBeanFromApplicationLibrary(int configuratorKey) throws PersistenceException,
                                                                                                        ModelException {
        ConfiguratorBean configurator = m_persistentPlants.getConfigurator(configuratorKey);
        if (configurator.getConfiguratorType() != ConfiguratorBean.ConfiguratorType.AUDIO_CONFIGURATOR) {
            removeDevice(new KnxDeviceKey(configurator.getConfiguratorKey()));
        }
    }

    /**
     * Same as removeConfigurator except that the persisted devices stay loaded.
     */
    public List<? extends InfoBean> removeConfiguratorOnly(int configuratorKey) throws ModelException {
        DeviceBeanPrinter.logInfo("**COMPLETELY REMOVING CONFIGURATOR (without devices)** [" + configuratorKey + "]...");

        removeConfiguratorDeviceBeanFromApplicationLibrary(configuratorKey);

        List<InfoBean> infos = new ArrayList<InfoBean>();
        try {
            // Removing it from application libraries:
            ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
            m_appLibs.getConfiguratorHandler().removeConfigurator(configuratorBean.getAddress());
        } catch(ApplicationLibrariesException excAppLibs) {
            infos.add(new FatalErrorBean(excAppLibs));
        }
        DeviceBeanPrinter.logInfo("**REMOVED CONFIGURATOR (without devices)** [" + configuratorKey + "]: ["
                                          + infos.size() + "] warnings.");
        DeviceBeanPrinter.logOperationInfos("Removing Configurator [" + configuratorKey + "]", infos);
        return infos;
    }

    /**
     * Delegates directly to the device handler; the cache and the address map are not touched.
     */
    public void removeOrphanDevice(int address) throws ModelException {
        m_appLibs.getDeviceHandler().removeOrphanDevice(address);
    }

    /**
     * Removes the device with the given key. When more keys share the same bean (routers), only the given key is
     * removed.
     * @param deviceKey
     * @throws ModelException
     */
    public void removeDevice(KnxDeviceKey deviceKey) throws ModelException {
        DeviceBeanPrinter.logInfo("**TRYING TO REMOVE DEVICE MEMORY IMAGE** Device key [" + deviceKey + "]...");
        DeviceBean device = m_devicesCache.getDevice(deviceKey);
        BigInteger devId = device.getId();
        // Counts the keys that share this device's application-library id; for example, a router
        // persisted under two configurators has two keys for one bean.
        int numOfKeys = m_devicesCache.getKeys(devId).size();

        // Only the last key removes the memory image and the address entry; with two router keys,
        // the first removal drops just that key and the second removes the device.
        if(numOfKeys == 1) {
            try {
                m_appLibs.getDeviceHandler().remove(devId);
            } catch (DeviceNotFoundInPlantException e) {
                // We proceed anyway deleting it from cache etc.
                DeviceBeanPrinter.logWarning("**ERROR REMOVING DEVICE MEMORY IMAGE** [" + deviceKey + "].");
            }
            m_devicesCache.removeDevice(deviceKey);
            m_curLoadedDeviceAddresses.remove(device.getAddress());
        } else {
            // More than one key found for the same bean: expected only for routers.
            assert m_devicesCache.getDevice(deviceKey).getName().equals("ConvimarRouter") :
                    "Only routers have more than one key for the same bean; found a \"" +
                    m_devicesCache.getDevice(deviceKey) + "\" with keys " + m_devicesCache.getKeys(devId) + ".";
            // Leaves the bean, the image and the address entry in place for the remaining keys.
            m_devicesCache.removeOnlyKey(deviceKey);
        }
        DeviceBeanPrinter.logInfo("**CORRECTLY REMOVED DEVICE MEMORY IMAGE** \"" + device.getName() +
                                          "\", address [" + device.getAddress() + "].");
    }

    /**
     * Returns the cached device for the given key.
     * @param deviceKey
     * @return
     * @throws DeviceNotFoundException
     */
    @Override
    public DeviceBean getDevice(KnxDeviceKey deviceKey) throws DeviceNotFoundException {
        // Cache lookup only; nothing is fetched from the application libraries.
        return m_devicesCache.getDevice(deviceKey);
    }

    /**
     * Reads the bean by physical address straight from the application libraries, bypassing the
     * cache and not updating it; any library error is reported as DeviceNotFoundException.
     */
    public DeviceBean getDeviceImage(Address deviceAddress) throws DeviceNotFoundException {
        try {
            return m_appLibs.getDeviceHandler().getByAddress(deviceAddress.getPhysicalAddress());
        } catch (ApplicationLibrariesException ex) {
            throw new DeviceNotFoundException("Not found device with address [" + deviceAddress + "]", ex);
        }
    }

    /**
     * Resolves the key to its library id through the cache, fetches the current bean from the
     * libraries, and stores it back in the cache before returning it.
     */
    public DeviceBean getUpdatedDeviceImage(KnxDeviceKey deviceKey) throws ModelException {
        BigInteger deviceId = m_devicesCache.getDeviceId(deviceKey);
        DeviceBean updatedDevice = m_appLibs.getDeviceHandler().get(deviceId);
        m_devicesCache.updateDevice(updatedDevice);
        return updatedDevice;
    }

    /**
     * Delegates the update to the cache's updateDeviceAppLibsMemImage and returns whatever bean
     * that call gives back.
     */
    public DeviceBean updateDeviceImage(DeviceBean deviceBean) throws ModelException {
        DeviceBean updatedDevice = m_devicesCache.updateDeviceAppLibsMemImage(deviceBean);
        DeviceBeanPrinter.logFinestDevice("(DevicesCache: a PlantLibrary client required to update "
                                                 + "cached deviceBean with ", deviceBean);
        return updatedDevice;
    }

    /**
     * The libraries apply the forced FB channel first; the cache then stores the bean they return,
     * not the argument.
     */
    public DeviceBean updateForcingFbChannel(DeviceBean deviceBean) throws ModelException {
        DeviceBean updatedDevice = m_appLibs.getDeviceHandler().updateForcingFbChannel(deviceBean);
        m_devicesCache.updateDevice(updatedDevice);
        DeviceBeanPrinter.logFinestDevice("(DevicesCache: a PlantLibrary client required to update "
                                                  + "(Forcing FB channel!) cached deviceBean with ", deviceBean);
        return updatedDevice;
    }

    /**
     * Removes the device with the given key from the cache only.
     * @param oldDeviceKey
     */
    public void removeDeviceFromCache(KnxDeviceKey oldDeviceKey) throws DeviceNotFoundException {
        DeviceBean oldDeviceBean = m_devicesCache.getDevice(oldDeviceKey);
        m_devicesCache.removeDevice(oldDeviceKey);
        m_curLoadedDeviceAddresses.remove(oldDeviceBean.getAddress());
    }

    @Override
    public void clearPlant(KnxPlantKey plantKey) throws ModelException {
        // Uses the same flag as the init lock, so a clear cannot start during a plant or
        // configurator init, and vice versa.
        acquirePlantClearLock(plantKey); // if not acquired exceptions thrown inside this method.
        try {
            if (!m_curLoadedPlant.isNull()) {
                if (plantKey.equals(m_curLoadedPlant)) {
                    clearLoadedPlant();
                } else {
                    throw new ModelException("Trying to clear plant [" + plantKey
                                                     + "], loaded one is [" + m_curLoadedPlant + "].");
                }
            } else {
                DeviceBeanPrinter.logInfo("**REQUIRED CLEARING PLANT** [" + plantKey + "], but none loaded. (Skipped operation)");
            }
        } finally {
            // Released even when clearing fails or the key does not match.
            releasePlantClearLock();
        }
    }

    /**
     * Acquires the plant lock for clearing the given plant; fails if a plant or a configurator init is in progress.
     * @param clearingPlantKey
     */
    protected void acquirePlantClearLock(KnxPlantKey clearingPlantKey) throws ConcurrentPlantClearException {
        // Same checks as acquirePlantInitLock but reported as ConcurrentPlantClearException; this
        // method is not synchronized.
        if(m_bPlantInitLock) {
            throw new ConcurrentPlantClearException(m_curLoadedPlant, clearingPlantKey);
        } else if(!m_configuratorInitLock.isNull()) {
            throw new ConcurrentPlantClearException(m_configuratorInitLock, clearingPlantKey);
        } else {
            m_bPlantInitLock = true;
        }
    }

    /**
     * Releases the plant lock acquired for clearing.
     */
    protected void releasePlantClearLock() {
        m_bPlantInitLock = false;
    }

    /**
     * Checks for current loaded plant consistency.
     * @param plantKey
     * @throws APlantAlreadyLoadedException when current loaded plant is not null and different from given plantKey.
     */
    public void updateLoadedPlant(KnxPlantKey plantKey) throws APlantAlreadyLoadedException {
        // Returns without logging when the same plant is already recorded; a null-object current
        // key lets any key be recorded.
        if(m_curLoadedPlant.equals(plantKey)) {
            return;
        } else if (!m_curLoadedPlant.isNull()) {
            throw new APlantAlreadyLoadedException("Error trying to init plant [" + plantKey
                                                           + "], there is already loaded plant [" + m_curLoadedPlant
                                                           + "]; invoke clearPlant(" + m_curLoadedPlant + ") first.");
        }
        DeviceBeanPrinter.logInfo("**INITIALIZING PLANT** [" + plantKey + "]...");
        m_curLoadedPlant = plantKey;
    }

    /**
     * Clears the library image first; the key, the address map and the cache are reset only if
     * that succeeds, so an exception leaves them as they were.
     */
    protected void clearLoadedPlant() throws ModelException {
        KnxPlantKey curPlantKey = m_curLoadedPlant;
        DeviceBeanPrinter.logInfo("**CLEARING PLANT** [" + m_curLoadedPlant + "]...");
        clearAppLibsMemImage(m_curLoadedPlant);
        // After this, hasPlant is false and updateLoadedPlant accepts any key.
        m_curLoadedPlant = KnxPlantKey.newNull();
        m_curLoadedDeviceAddresses.clear();
        m_devicesCache.clear();
        DeviceBeanPrinter.logInfo("**FINISHED CLEARING PLANT** [" + curPlantKey + "].");
    }

    /**
     * Sets the device found at the given address as freshly configured.
     *
     * @param deviceKey
     * @param address a valid address.
     */
    public void setNewConfiguredDeviceCallingWS(KnxDeviceKey deviceKey, int address) throws ModelException {
        DeviceBean fullDeviceBean = m_appLibs.getDeviceHandler().getByAddress(address);
        setNewConfiguredDevice(deviceKey, fullDeviceBean);
    }

    /**
     * Registers a freshly configured device in the cache and points its address at the new key and
     * id, replacing whatever was mapped there.
     */
    public void setNewConfiguredDevice(KnxDeviceKey deviceKey, DeviceBean device) {
        IAudioHandler.AudioType audioType = m_peculiarDevicesHandler.getAudioHandler().getAudioType(device);
        // An audio receiver only gains the key for its already cached bean; any other device is
        // added as a bean of its own.
        if (audioType == IAudioHandler.AudioType.RECEIVER) {
            // Only the key is added for the already cached bean.
            DeviceBeanPrinter.logFine("**HACK #2131** (DevicesCache: " +
                                              "Added **ONLY** deviceKey [" + deviceKey + "] for device \"" + device.getName() +
                                              "\", address [" + device.getAddress() +
                                              "]; python id **FOR ALREADY CACHED BEAN** is [" + device.getId() + "].)");
            m_devicesCache.addDeviceKey(deviceKey, device);
        } else {
            m_devicesCache.addDevice(deviceKey, device);
        }
        m_curLoadedDeviceAddresses.put(
                device.getAddress(), new Pair<>(deviceKey, device.getId())); // Replacing old assigned device;
    }

    /**
     * Resolves the persisted configurator to its address and delegates to the address overload.
     */
    public Set<ConfiguratorBean.ApplicationType> getApplications(int configuratorKey) throws ModelException {
        ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
        return getApplications(configuratorBean.getAddress());
    }

    public Set<ConfiguratorBean.ApplicationType> getApplications(Address configuratorAddress) throws ModelException {
        List<ConfiguratorBean.ApplicationType> applications = m_appLibs.getConfiguratorHandler().getApplications(configuratorAddress);
        // Copying into a HashSet drops duplicate application types returned by the libraries.
        return new HashSet<ConfiguratorBean.ApplicationType>(applications);
    }

    /**
     * Shrinks polymorphic FBs first when the device has any, so the properties helper compares the
     * reduced bean; the device passed in is otherwise used as is.
     */
    public Map<PropertyPartSpecification, String> getToUpdateProperties(List<InfoBean> infos, int configuratorKey,
                                                                               DeviceBean device)
        throws ModelException {
        DeviceBean updatedDevice = device;
        if (m_anomalousDevicesHandler.getPolymorphicFbsHandler().hasPolymorphicFbs(updatedDevice)) {
            updatedDevice = m_anomalousDevicesHandler.getPolymorphicFbsHandler().shrinkPolymorphicFbs(updatedDevice, infos, configuratorKey);
        }
        Map<PropertyPartSpecification, String> toUpdateProps =
                getPropertiesHelper().filteredGetToUpdateProperties(infos, configuratorKey, updatedDevice);
        DeviceBeanPrinter.logOperationInfos("Getting to update properties for device with address [" + toUpdateProps + "]", infos);
        return toUpdateProps;
    }

    /**
     * Same shrinking as getToUpdateProperties, then asks the helper for properties to delete,
     * passing an empty map as the existing data.
     */
    public Map<PropertyPartSpecification, String> getToDeleteProperties(List<InfoBean> infos, int configuratorKey,
            DeviceBean device) throws ModelException {
        DeviceBean updatedDevice = device;
        if (m_anomalousDevicesHandler.getPolymorphicFbsHandler().hasPolymorphicFbs(updatedDevice)) {
            updatedDevice = m_anomalousDevicesHandler.getPolymorphicFbsHandler().shrinkPolymorphicFbs(updatedDevice, infos, configuratorKey);
        }
        Map<PropertyPartSpecification, String> toUpdateProps = getPropertiesHelper().
                filteredGetToDeleteProperties(infos, configuratorKey, updatedDevice, new HashMap<PropertyPartSpecification, String>());
        DeviceBeanPrinter.logOperationInfos("Getting to update properties for device with address [" + toUpdateProps + "]", infos);
        return toUpdateProps;
    }
    /**
     * Computes the properties to update for the cached version of the given device, taking the given existent
     * persistent properties into account.
     *
     * @param infos
     * @param configuratorKey
     * @param device
     * @param existentData
     * @return
     * @throws ModelException
     */
    @Deprecated
    public Map<PropertyPartSpecification, String> getToUpdateProperties(List<InfoBean> infos, int configuratorKey,
            DeviceBean device, Map<KnxPersistentDeviceProperty, Pair<String, Integer>> existentData) throws ModelException {
        DeviceBean updatedDevice = device;
        Map<PropertyPartSpecification, String> existentPropPartData = new HashMap<PropertyPartSpecification, String>();
        for (Map.Entry<KnxPersistentDeviceProperty, Pair<String, Integer>> persistentProp : existentData.entrySet()) {
            existentPropPartData.put(
                    PropertyPartSpecification.parseFrom(persistentProp.getKey(), persistentProp.getValue()),
                    Pair.get1(persistentProp.getValue()));
        }
        DeviceBeanPrinter.logOperationInfos("Getting to update properties for device with address [" + updatedDevice.getAddress()
                + "], [" + existentData.size() + "] existentDta", infos);
        // Only the argument's id is used from here on: the cached bean with that id replaces it
        // before the helper call, and no polymorphic-FB shrinking is applied.
        DeviceBean cachedDevice = m_devicesCache.getDeviceFromCache(updatedDevice.getId());
        updatedDevice = cachedDevice;
        return getPropertiesHelper().
                filteredGetToUpdateProperties(infos, configuratorKey, updatedDevice, existentPropPartData);
    }

    /**
     * Casts the updater's helper; a helper of any other type throws ClassCastException.
     */
    ByMeBuggedConfiguratorPropertiesHelper getPropertiesHelper() {
        return (ByMeBuggedConfiguratorPropertiesHelper) m_appLibsMemUpdater.getPropertiesHelper();
    }

    @Override
    public KnxDeviceKey getDeviceKey(DeviceBean fullDeviceBean) throws ModelException {
        return m_devicesCache.getDeviceKey(fullDeviceBean);
    }

    /**
     * Returns the DPT value handler for the given field value type (Integer, String or Map).
     * @param fieldValueTypeClass
     * @return the handler, or null for an unhandled type.
     */
    public IDptValueHandler getDptValueHandler(Class fieldValueTypeClass) {
        IDptValueHandler result = null;
        if(Integer.class.isAssignableFrom(fieldValueTypeClass)) {
            result = m_intDptValueHandlerImpl;
        } else if(String.class.isAssignableFrom(fieldValueTypeClass)) {
            result = m_namedChoiceDptValueHandlerImpl;
        } else if(Map.class.isAssignableFrom(fieldValueTypeClass)) {
            result = m_dptMultipleFieldValueHandlerImpl;
        } else {
            assert false : "Unhandled DPT field value \"" + fieldValueTypeClass.getName() +
                    "\"; handled only \"Integer\" or \"String\".";
        }
        return result;
    }

    /**
     * The five async-operation methods below only forward to the poll manager obtained in the
     * constructor.
     */
    public void stopAsyncOp() throws ApplicationLibrariesException {
        m_asyncOpManager.stopOp();
    }

    public void pauseAsyncOp() throws ApplicationLibrariesException {
        m_asyncOpManager.pauseOp();
    }

    public void restartAsyncOp() throws ApplicationLibrariesException {
        m_asyncOpManager.restartOp();
    }

    public boolean isAsyncOpFinished() throws ApplicationLibrariesException {
        return m_asyncOpManager.isOpFinished();
    }

    public boolean isAsyncOpPaused() throws ApplicationLibrariesException {
        return m_asyncOpManager.isOpPaused();
    }

    /**
     * Returns the description whose key equals the FB id, or "" when none matches; first match
     * wins.
     */
    protected String getFbFromDB(DeviceDescription dev, int givenKey) {
        String fbDesc = "";
        for (Map.Entry entry: dev.getFbDescriptions()) {
            int key = (int) entry.getKey();
            if (key == givenKey) {
                fbDesc = (String)entry.getValue();
                break;
            }
        }
        return fbDesc;
    }

    /**
     * Creates the devices persisted for the given configurator.
     *
     * @param infos
     * @param configuratorKey
     * @return the created devices.
     * @throws ModelException
     */
    protected List<DeviceBean> createDevices(List<InfoBean> infos, int configuratorKey) throws ModelException {
        // Each entry maps a device key to (address, descriptor); duplicate addresses, whether in
        // this configurator or already loaded, are resolved against m_curLoadedDeviceAddresses.
        Map<KnxDeviceKey, Pair<Integer, DescriptorBean>> devicesDescriptors = m_persistentPlants.getDeviceDescriptors(configuratorKey);
        DeviceBeanPrinter.logFine(" (loaded from DB [" + devicesDescriptors.size() + "] devices related to configurator [" + configuratorKey + "]).");
        List<DeviceBean> devicesColl = new ArrayList<DeviceBean>();
        Set<Map.Entry<KnxDeviceKey, Pair<Integer, DescriptorBean>>> theDevicesDescriptors = devicesDescriptors.entrySet();
        for (Map.Entry<KnxDeviceKey, Pair<Integer, DescriptorBean>> aDeviceDescriptor : theDevicesDescriptors) {
            KnxDeviceKey deviceKey = aDeviceDescriptor.getKey();
            int deviceAddress = Pair.get1(aDeviceDescriptor.getValue());
            DescriptorBean deviceDescriptor = Pair.get2(aDeviceDescriptor.getValue());

            // The address is already loaded, from an earlier configurator or earlier in this loop.
            if (m_curLoadedDeviceAddresses.containsKey(deviceAddress)) {
                Pair<KnxDeviceKey, BigInteger> alreadyLoadedDeviceData = m_curLoadedDeviceAddresses.get(deviceAddress);
                BigInteger alreadyLoadedDeviceId = Pair.get2(alreadyLoadedDeviceData);
                try {
                    DeviceBean alreadyLoadedDevice = m_appLibs.getDeviceHandler().get(alreadyLoadedDeviceId);
                    // Both sides must be routers; then the new key joins the existing bean in the
                    // cache, which is how removeDevice later finds more than one key, and the
                    // device is not added to the returned list.
                    if (alreadyLoadedDevice.getDescriptor().getDeviceType() == BYME_ROUTER_DEVICE_TYPE
                                && deviceDescriptor.getDeviceType() == BYME_ROUTER_DEVICE_TYPE) {
                        // Same router already loaded: adding the new key for the loaded bean.
                        m_devicesCache.addDevice(deviceKey, alreadyLoadedDevice);
                    } else {
                        // Any other duplicate keeps the first device and skips the new one,
                        // reporting both descriptors in a warning.
                        infos.add(new WarningBean("While initializing plant for Configurator [" + configuratorKey
                                                          + "], found duplicated address [" + deviceAddress
                                                          + "]; already loaded device is a "
                                                          + alreadyLoadedDevice.getDescriptor().toString()
                                                          + ", adding a " + deviceDescriptor.toString() + " device."));
                    }
                } catch(CommunicationException ce) {
                       infos.add(new FatalErrorBean(ce));
                } catch (ApplicationLibrariesException excAppLibs) {
                    infos.add(new WarningBean("While initializing plant for Configurator [" + configuratorKey
                                                      + "], getting device after creation for address [" + deviceAddress
                                                      + "], an error occurred - " + excAppLibs.getMessage()));
                }
            } else {
                // A new address: create the image, record the address, and return the device to
                // the caller.
                try {
                    DeviceBean device = createDevice(infos, deviceKey, deviceAddress, deviceDescriptor);
                    // Recorded only after createDevice succeeds, so a failed creation leaves the
                    // address free for a later descriptor.
                    m_curLoadedDeviceAddresses.put(deviceAddress, new Pair<>(deviceKey, device.getId()));
                    devicesColl.add(device);
                } catch (ModelException ex) {
                    String warningMsg = "with key [" + deviceKey + "], address [" + deviceAddress + "], " + deviceDescriptor;
                    // As in initConfigurator, only the exact CommunicationException class is
                    // fatal; other failures become warnings and the loop continues.
                    if (CommunicationException.class.equals(ex.getClass())) {
                        infos.add(new FatalErrorBean(ex));
                    } else {
                        infos.add(new WarningBean("Error creating device " + warningMsg + "."));
                    }
                    DeviceBeanPrinter.logWarning(" **ERROR CREATING DEVICE** " + warningMsg + " - " + ex.getMessage());
                }
            }
        }
        return devicesColl;
    }

    /**
     * Creates the library image, fills the user descriptions from the DB, and adds the bean to the
     * cache; it does not update m_curLoadedDeviceAddresses, which its callers do themselves.
     */
    protected DeviceBean createDevice(List<InfoBean> infos, KnxDeviceKey deviceKey, int deviceAddress, DescriptorBean deviceDescriptor)
            throws ModelException {
        DeviceBean device = m_appLibsMemUpdater.createDevice(infos, deviceAddress, deviceDescriptor);
        device.setDevUserDescription(getDeviceBeanDescription(device));
        try {
            // An SQLException while reading descriptions is logged, and the device is still cached
            // without them.
            DeviceDescription dd=Utils.getDeviceDescriptor(deviceAddress);
            if (dd!=null) {
                // Key -1 selects the device-level property description; each FB then gets the
                // description stored under its FB id, or "" when there is none.
                device.setPropertyUserDescr(getPropertyDevDescrFromDB(dd, -1));
                for (FunctionalBlockBean ffbbb: device.getFunctionalBlocks()) {
                    ffbbb.setUserDescription(getFbFromDB(dd, ffbbb.getFbid()));
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(KnxPlantLibraryImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Cached only after the descriptions are set, so the cached bean already carries them.
        m_devicesCache.addDevice(deviceKey, device);
        return device;
    }

    /**
     * Removes the configurators and all devices of the given plant from the ApplicationLibraries memory image.
     *
     * @param plantKey
     * @throws PersistenceException
     * @throws ApplicationLibrariesException
     */
    protected void clearPlantMemoryImage(KnxPlantKey plantKey) throws PersistenceException, ApplicationLibrariesException {
        DeviceBeanPrinter.logInfo("**CLEARING APPLICATION LIBRARIES PLANT MEMORY IMAGE** [" + m_curLoadedPlant + "]...");

        // First removing all plant configurators:
        List<ConfiguratorBean> plantConfigurators = m_persistentPlants.getConfigurators(plantKey);
        for (ConfiguratorBean curConfig : plantConfigurators) {
            Address configuratorAddress = curConfig.getAddress();
            DeviceBeanPrinter.logInfo("**REMOVING CONFIGURATOR** [" + configuratorAddress + "].");
            try {
                m_appLibs.getConfiguratorHandler().removeConfigurator(configuratorAddress);
                DeviceBeanPrinter.logInfo("**REMOVED CONFIGURATOR** [" + configuratorAddress + "].");
            } catch(ItemNotFoundException excItemNotFound) {
                DeviceBeanPrinter.logWarning("**ERROR REMOVING CONFIGURATOR** [" + configuratorAddress + "] - "
                                                     + excItemNotFound.getMessage());
            }
        }
        DeviceBeanPrinter.logInfo("**REMOVING ALL PLANT DEVICES** [" + m_curLoadedPlant + "]...");
        // Removes all device images regardless of plant, including orphans and shared router
        // beans.
        m_appLibs.getDeviceHandler().removeAll();

        DeviceBeanPrinter.logInfo("**CLEARED APPLICATION LIBRARIES PLANT MEMORY IMAGE** [" + m_curLoadedPlant + "]...");

    }

    /**
     * Fills the memory image from the data saved into DB: configurators first, then orphan devices.
     *
     * @param infos
     * @param plantKey
     * @throws ModelException
     */
    protected void initPlantMemoryImage(List<InfoBean> infos, KnxPlantKey plantKey) throws PlantNotFoundException,
            ModelException {
        DeviceBeanPrinter.logFinest("**INITIALIZING PLANT FROM DB DATA** [" + plantKey + "].");
        // Configurators come first; orphan devices are created afterwards, outside any
        // configurator.
        initConfigurators(plantKey, infos);
        initOrphanDevice(plantKey, infos);
    }

    /**
     * A persistence failure becomes PlantNotFoundException; an unsupported configurator is
     * recorded as SEVERE and skipped, while any other ModelException aborts the loop and makes
     * initPlant roll back.
     */
    private void initConfigurators(KnxPlantKey plantKey, List<InfoBean> infos) throws PlantNotFoundException, ModelException {
        List<ConfiguratorBean> configurators = null;
        try {
            configurators = m_persistentPlants.getConfigurators(plantKey);
        } catch (PersistenceException excPersistence) {
            throw new PlantNotFoundException("Error loading plant [" + plantKey + "] - " + excPersistence);
        }
        for (ConfiguratorBean configuratorBean : configurators) {
            try {
                // Pre-sets the configurator lock to this exact bean, so the acquire inside
                // initConfigurator sees an equal bean and succeeds while the plant lock is held.
                m_configuratorInitLock = configuratorBean;
                List<InfoBean> confInitInfos = initConfigurator(configuratorBean);
                releaseConfiguratorInitLock();
                infos.addAll(confInitInfos);
            } catch (UnsupportedConfiguratorException excUnsupportedConf) {

                FatalErrorBean fatalErr = new FatalErrorBean(excUnsupportedConf);
                fatalErr.setSeverity(InfoBean.InfoSeverity.SEVERE);
                infos.add(fatalErr);
            }
        }
    }

    /**
     * Creates images for persisted orphan devices; their beans are neither added to the cache nor
     * recorded in the address map.
     */
    private void initOrphanDevice(KnxPlantKey plantKey, List<InfoBean> infos) throws PlantNotFoundException, ModelException {
        try {
            List<DeviceBean> orphanDevice = m_persistentPlants.getOrphanDevices();
            for(DeviceBean orphanDeviceBean : orphanDevice) {
                m_appLibsMemUpdater.createDevice(infos, orphanDeviceBean.getAddress(), orphanDeviceBean.getDescriptor());
            }
        } catch (PersistenceException excPersistence) {
            throw new PlantNotFoundException("Error loading orphan devices in plant [" + plantKey + "] - " + excPersistence);
        }
    }

    /**
     * Check for validity of configuration parameters.
     * @param configurator checks for configurator key and configurator.
     * @throws UnsupportedConfiguratorException if configurator is not valid.
     */
    private void checkConfigurator(ConfiguratorBean configurator) throws UnsupportedConfiguratorException {
        int configuratorKey = configurator.getConfiguratorKey();
        // Only negative keys are rejected; zero passes.
        if (configuratorKey < 0) {
            String errMsg = "Trying to create a Configurator with invalid key [" + configuratorKey + "]; expected a positive value.";
            DeviceBeanPrinter.logSevere(" **ERROR** " + errMsg);
            throw new UnsupportedConfiguratorException(errMsg);
        }
        ConfiguratorBean.ConfiguratorType confType = configurator.getConfiguratorType();
        if (!isByMeSupported(confType)) {
            String errMsg = "Trying to create a Configurator [" + configuratorKey + "] with type " + "\"" + confType + "\";"
                    + " unique supported type is \"" + ConfiguratorBean.ConfiguratorType.BYME + "\".";
            DeviceBeanPrinter.logSevere(" **ERROR** " + errMsg);
            throw new UnsupportedConfiguratorException(errMsg);
        }
        int physicalAddress = configurator.getPhysicalAddress();
        // 255 is the undefined physical address.
        if ((physicalAddress <= 0) || physicalAddress == 255) {
            String errMsg = "Trying to create a Configurator [" + configuratorKey + "] with physical address [" + physicalAddress
                    + "]; expected a positive value, different from undefined address [" + 255 + "].";
            DeviceBeanPrinter.logSevere(" **ERROR** " + errMsg);
            throw new UnsupportedConfiguratorException(errMsg);
        } else if (configurator.getGroupAddressBase() < 0) {
            String errMsg = "Trying to create a Configurator [" + configuratorKey + "] with groupAddress base (a.k.a. 'Base offset') [" +
                    configurator.getGroupAddressBase() + "]; expected a positive value.";
                DeviceBeanPrinter.logSevere(" **ERROR** " + errMsg);
                throw new UnsupportedConfiguratorException(errMsg);
        }
    }

    /**
     * Edits the group index lists in place: drops the fixed SAI group for configurators flagged as
     * not SAI, then removes FB entries whose device address is neither loaded nor virtual.
     */
    protected void purifyIndexes(List<InfoBean> infos, Map<ConfiguratorBean.ApplicationType, List<GroupIndexBean>> appGroupIndexes,
                                        ConfiguratorBean configurator, List<Integer> virtualDevicesAddresses,
                                        List<DeviceBean> devicesColl) {
        if (configurator.isBymeNotSaiConfigurator()) {
            if (appGroupIndexes.containsKey(ConfiguratorBean.ApplicationType.SAI)) {
                removeFixedSAI(appGroupIndexes);
            }
        }
        // Removing from the indexes the FBs of devices that are neither loaded nor virtual:
        Set<Integer> knownDeviceAddresses = getAddresses(devicesColl);
        knownDeviceAddresses.addAll(virtualDevicesAddresses);
        // Shared across all groups, so each unknown address produces only one warning for the
        // whole configurator.
        Set<Integer> removedDeviceAddresses = new HashSet<Integer>();
        for (List<GroupIndexBean> groupIndexes : appGroupIndexes.values()) {
            for (GroupIndexBean index : groupIndexes) {
                removeNotIn(infos, removedDeviceAddresses, index, knownDeviceAddresses);
            }
        }
    }

    /**
     * Builds the set of physical addresses of the given devices.
     */
    private Set<Integer> getAddresses(List<DeviceBean> devices) {
        Set<Integer> result = new HashSet<Integer>(); 
        for(DeviceBean dev : devices) {
            result.add(dev.getAddress());
        }
        return result;
    }

    /**
     * For example, if address 12 appears in groups 3 and 7 and is unknown, both FB entries are
     * removed but only the group met first is named in the single warning.
     */
    private void removeNotIn(List<InfoBean> infos, Set<Integer> removedDeviceAddresses, GroupIndexBean index, Set<Integer> knownDeviceAddresses) {
        int belongToIndex = index.getIndex();
        List<Pair<Integer, Integer>> fbIndexes = index.getFbIndexes();
        // Removes through the iterator so that the list can shrink while it is being walked
        // without a ConcurrentModificationException.
        for(Iterator<Pair<Integer, Integer>> itFb = fbIndexes.iterator() ; itFb.hasNext(); ) {
            Pair<Integer, Integer> fbIndex = itFb.next();
            int curDevAddress = Pair.get1(fbIndex);
            int curFbId = Pair.get2(fbIndex);
            if(!knownDeviceAddresses.contains(curDevAddress)) {
                itFb.remove();
                // Warning only once per unknown device:
                if(!removedDeviceAddresses.contains(curDevAddress)) {
                    removedDeviceAddresses.add(curDevAddress);
                    WarningBean.WarningType type = WarningBean.WarningType.UNKNOWN_DEVICE_EXCEPTION;
                    String message = "A unknown device with address [" + curDevAddress + "] belongs to group [" + index.getIndex() + "]. The device will be removed.";

                    infos.add(new UnknownDeviceWarningBean(message, type, curDevAddress, curFbId, belongToIndex, "-"));
                }
                DeviceBeanPrinter.logFine(" **HACK #1019** Removed FB " + fbIndex + " because device with address [" + curDevAddress + "] is unknown.");
            }
        }
    }
    
    /**
     * Removes every SAI group entry with the fixed index, not just the first one found; the list
     * must support iterator removal.
     */
    private void removeFixedSAI(Map<ConfiguratorBean.ApplicationType, List<GroupIndexBean>> appGroupIndexes) {
        List<GroupIndexBean> indexes = appGroupIndexes.get(ConfiguratorBean.ApplicationType.SAI);
        // Removing the fixed SAI group index (31):
        Iterator<GroupIndexBean> it = indexes.iterator();
        while(it.hasNext()) {
            GroupIndexBean groupIndexBean = it.next();
            if(groupIndexBean.getIndex() == 31) {
                it.remove();
            }
        }
    }

    /**
     * Clears the ApplicationLibraries memory image of the given plant and removes the shutdown hook.
     *
     * @param plantKey
     * @throws PersistenceException
     * @throws ApplicationLibrariesException
     */
    private void clearAppLibsMemImage(KnxPlantKey plantKey) throws PersistenceException, ApplicationLibrariesException {
        clearPlantMemoryImage(plantKey);
        // Null when no hook is registered; removing it keeps the exit cleanup from running for a
        // plant that has already been cleared.
        if (m_appLibsCleanerLauncher != null) {
            Runtime.getRuntime().removeShutdownHook(m_appLibsCleanerLauncher);
            m_appLibsCleanerLauncher = null;
        }
    }

    /**
     * Accepts exactly three configurator types; checkConfigurator and initConfigurator both rely
     * on this set.
     */
    protected boolean isByMeSupported(ConfiguratorBean.ConfiguratorType confType) {
        return confType.equals(ConfiguratorBean.ConfiguratorType.BYME) ||
                confType.equals(ConfiguratorBean.ConfiguratorType.AUDIO_CONFIGURATOR) ||
                confType.equals(ConfiguratorBean.ConfiguratorType.BYME_3M);
    }

    @Override
    public String toString() {
        return "KnxPlantLibraryImpl{" + "m_devicesCache=" + m_devicesCache  + '}';
    }

    public String toStringFullDescription() {
        return "KnxPlantLibraryImpl Full{" + "devicesCache=" + m_devicesCache.toStringFullDescription()  + '}';
    }
}
