/*
 * Configures, unconfigures and edits energy-control groups for devices of a plant, and reads each
 * group's load priority. Groups are read from the repository and split by whether the repository
 * reports a functional-block id for them. Configuring a group creates its functional block,
 * records the group in the index, and runs an asynchronous maintenance of a device copy that holds
 * only that block. The code waits on a latch for that maintenance and then persists the blocks and
 * properties. Unconfiguring reverses these steps in a fixed range order. Progress goes through one
 * shared ConfigurationGroupsEventManager, whose listeners are registered around each phase.
 */
package crs.etpro.businesslogic.configure.energycontrol.ec01455;

import crs.etpro.businesslogic.configure.energycontrol.DbOperations;
import crs.etpro.businesslogic.configure.energycontrol.EnergyCommandConfigurationException;
import crs.etpro.businesslogic.configure.energycontrol.EnergyControlGroup;
import crs.etpro.businesslogic.configure.energycontrol.EnergyControlGroupCommand;
import crs.etpro.businesslogic.configure.energycontrol.EnergyControlGroupFactory;
import crs.etpro.businesslogic.configure.energycontrol.IConfigurationListener;
import crs.etpro.businesslogic.configure.energycontrol.IEnergyControlGroupsConfiguration;
import crs.etpro.businesslogic.configure.energycontrol.IPropertyUtils;
import crs.etpro.businesslogic.configure.energycontrol.IRepositoryUtils;
import crs.etpro.businesslogic.configure.energycontrol.listener.ConfigurationListenerFactory;
import crs.etpro.businesslogic.configure.energycontrol.listener.SplitConfigurationListener;
import crs.etpro.businesslogic.configure.router.RouterServicies;
import crs.etpro.businesslogic.configure.router.RouterSynchronizer;
import crs.etpro.businesslogic.configure.router.RouterSynchronizerException;
import crs.etpro.businesslogic.configure.router.RouterSynchronizerFactory;
import crs.etpro.businesslogic.configure.router.RouterSynchronizerFactoryException;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.panels.FunctionalBlockPropertyUpdater;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.core.panels.field.FunctionalBlockUtils;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.knx.dpt.DPTypeNotFoundException;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.index.ApplicationResolver;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class EnergyControlGroups_01455 implements IEnergyControlGroupsConfiguration {

    /**
     * Public and not final, so any caller can change it; getPriority adds it to every priority
     * value read from a device property.
     */
    public static Integer PRIORITA_CARICHI_OFFSET = DPTField.EC_01455_PRIORITA_CARICHI_OFFSET;
    private static final Logger LOG = Logger.getLogger(EnergyControlGroups_01455.class.getName());
    /**
     * Value from repositoryUtils.getFbid that means the group has no energy-control functional
     * block; any other value counts as configured.
     */
    private static final int UNDEFINED_FBID = -1;
    //Steps
    public static final int STEPS_FOR_ADD_GROUP = 7;
    /**
     * Matches the four nextStep calls in unconfigureEnergyControlGroup.
     */
    public static final int STEPS_FOR_DELETE_GROUP = 4;
    /**
     * modifyGroups calls nextStep once per group, before modifyGroup.
     */
    public static final int STEPS_FOR_MODIFY_GROUP = 1;
    /**
     * Subtracted from a command fbid in getPriority to get the field suffix; for example fbid 7
     * gives 3, which becomes field "g03".
     */
    private static final int COMMAND_FB_ID_OFFSET = 4;
    private static final String PRIORITA_PROPERTY_NAME = "Priorita";
    private static final String PRIORITA_CARICHI_DPT_NAME = "PrioritaCarichi";
    private static final String PRIORITA_DP_ID = "dp_fb1_priorita";
    private IApplication application;
    private IRepositoryUtils repositoryUtils;
    private IPropertyUtils propertyUtils;
    private EnergyControlGroupFactory energyControlGroupFactory;
    private IKnxIndexHandler indexHandler;
    private IKnxPlantLibrary plantLibrary;
    private ConfigurationGroupsEventManager listenersManager;
    /**
     * Shared between the deletion observer and unconfigureGroups: the observer sets it on a fatal
     * maintenance error, and unconfigureGroups clears it at the start and end of each run.
     */
    private boolean errorThrownDeleting = false;

    /**
     * Resolves every collaborator at run time, the application through ApplicationResolver and the
     * rest through the default Lookup; throws only if the energy-control application cannot be
     * resolved.
     */
    public EnergyControlGroups_01455() throws EnergyCommandConfigurationException {
        this(createApplicationResolver(), getRepositoryUtils(), getPropertyUtils(), getPlantLibrary(), getIndexHandler());
    }

    public EnergyControlGroups_01455(IApplication application, IRepositoryUtils repositoryUtils, IPropertyUtils propertyUtils, IKnxPlantLibrary plantLibrary, IKnxIndexHandler indexHandler) {
        // Uses a new EnergyControlGroupFactory and a new event manager, so progress listeners are
        // not shared with other instances.
        this(application, repositoryUtils, propertyUtils, new EnergyControlGroupFactory(), new ConfigurationGroupsEventManager(0, 100), plantLibrary, indexHandler);
    }

    public EnergyControlGroups_01455(IApplication application, IRepositoryUtils repositoryUtils, IPropertyUtils propertyUtils, EnergyControlGroupFactory energyControlGroupFactory, IKnxPlantLibrary plantLibrary, IKnxIndexHandler indexHandler) {
        this(application, repositoryUtils, propertyUtils, energyControlGroupFactory, new ConfigurationGroupsEventManager(0, 100), plantLibrary, indexHandler);
    }

    /**
     * Keeps the given collaborators as they are; all configuration steps below go through these
     * fields, except deleteUnconfigureProperty and modifyPriorityProperty, which resolve some
     * services themselves.
     */
    public EnergyControlGroups_01455(IApplication application, IRepositoryUtils repositoryUtils, IPropertyUtils propertyUtils, EnergyControlGroupFactory energyControlGroupFactory, ConfigurationGroupsEventManager listenersManager, IKnxPlantLibrary plantLibrary, IKnxIndexHandler indexHandler) {
        this.application = application;
        this.repositoryUtils = repositoryUtils;
        this.propertyUtils = propertyUtils;
        this.energyControlGroupFactory = energyControlGroupFactory;
        this.indexHandler = indexHandler;
        this.plantLibrary = plantLibrary;
        this.listenersManager = listenersManager;
    }

    @Override
    public List<EnergyControlGroup> getConfiguredEnergyGroups(Address confAddr, Address addr) throws EnergyCommandConfigurationException {
        // Only groups the repository returns for this device are examined; a group is kept when
        // getFbid is not -1, and it is built with isConfigured set to true. A build failure aborts
        // the whole call.
        List<GroupDescription> configuredGroups = repositoryUtils.getConfiguredGroups(addr);
        List<EnergyControlGroup> toConfigureGroups = new ArrayList<EnergyControlGroup>();
        for (GroupDescription gd : configuredGroups) {
            if (isConfiguredEnergyControl(addr, gd)) {
                EnergyControlGroup energyControGroup = buildEnergyControGroup(confAddr, addr, gd, true);
                toConfigureGroups.add(energyControGroup);
            }
        }
        return toConfigureGroups;
    }

    @Override
    public List<EnergyControlGroup> getEmptyConfiguredEnergyGroups(Address confAddr, Address addr) throws EnergyCommandConfigurationException {
        // Unlike getConfiguredEnergyGroups, this scans every group description of the device's
        // configurator and keeps those that have no fbid. Groups the factory cannot build are
        // dropped silently, so the result can be shorter than the number of free groups.
        int idConf = repositoryUtils.configuratorIdFromDeviceAddress(addr);
        List<GroupDescription> configuredGroups = repositoryUtils.getAllGroupDescription(idConf);
        List<EnergyControlGroup> toConfigureGroups = new ArrayList<EnergyControlGroup>();
        for (GroupDescription gd : configuredGroups) {
            if (!isConfiguredEnergyControl(addr, gd)) {
                try {
                    EnergyControlGroup energyControGroup = buildEnergyControGroup(confAddr, addr, gd, false);
                    toConfigureGroups.add(energyControGroup);
                } catch (EnergyCommandConfigurationException ex) {
                    //skip groups that cannot be built
                }
            }
        }
        return toConfigureGroups;
    }

    public void modifyPriorityProperty(EnergyControlGroupCommand energyGroup, int idConf) throws ModelException, EnergyCommandConfigurationException, IPropertyUtils.PropertyException, SQLException, DPTypeNotFoundException {
        // The priority is turned into a BigInteger because DPTField.setValue receives it in that
        // form in storePriority.
        BigInteger priority = BigInteger.valueOf(energyGroup.getPriority());
        // Maps the group index to a zero-based field number; for example group index 380 gives 380
        // - 1 - 376 = 3, so the field is "g03".
        int groupIndex = energyGroup.getGroupIndex() - 1 - 376;
        String fieldName = calcPriorityFieldName(groupIndex);
        DeviceBean deviceBean = CoreUtils.getDeviceBean(energyGroup.getDeviceAddress().getPhysicalAddress());
        // The block to update is found from the fbid the command derives from its own group index,
        // not from getEnergyFbId.
        FunctionalBlockBean fbb = FunctionalBlockUtils.getFunctionalBlockBean(deviceBean, energyGroup.fbidFromGroupIndex(energyGroup.getGroupIndex()));
        DPType dpType = DPTypeCreator.factoryMethod(PRIORITA_CARICHI_DPT_NAME);
        Map<PropertyDatapointBean, DatapointTypeBean> properties = propertyUtils.getCachedFbProperty(energyGroup.getDeviceAddress());
        // If no cached property matches both the name and the dp id, getProperty returns
        // DatapointTypeBean.newNull() rather than null.
        DatapointTypeBean dptBean = getProperty(properties, PRIORITA_CARICHI_DPT_NAME, PRIORITA_DP_ID);
        // Order matters: the value is first set on the in-memory device, then all properties of
        // the device are persisted for idConf, and only then is the plant library's device image
        // updated.
        storePriority(deviceBean, fbb, dptBean, fieldName, PRIORITA_PROPERTY_NAME, dpType, priority);
        PersistentDB.storeAllProperty(idConf, deviceBean);
        CoreUtils.getPlantLibrary().updateDeviceImage(deviceBean);
    }

    private String calcPriorityFieldName(int index) {
        // Pads to two digits below 10; 5 gives "g05" and 12 gives "g12".
        return index < 10 ? "g0" + index : "g" + index;
    }

    /**
     * Builds the observer for configuration maintenance. Both callbacks call the base behaviour
     * first, so the fatal error is stored, and then release the latch that maintenanceDevice waits
     * on. The base notifyOpEnd fires either a configured event or an error event.
     */
    protected IAsyncOpObserver<DeviceBean> configurationListener(final DeviceBean deviceImage, final CountDownLatch latch) {
        ListenersObserver configure = new ListenersObserver(deviceImage.getAddress()) {

            @Override
            public void notifyOpEnd() {
                super.notifyOpEnd();
                latch.countDown();
            }

            @Override
            public void notifyFatalError(FatalErrorBean error) {
                super.notifyFatalError(error);
                latch.countDown();
            }
        };
        return configure;
    }

    /**
     * Builds the observer for deletion maintenance. On a fatal error it does not call the base
     * method, so fatalError stays null and maintenanceDevice returns normally. The failure reaches
     * unconfigureGroups only through the errorThrownDeleting flag.
     */
    protected IAsyncOpObserver<DeviceBean> deletionListener(final DeviceBean deviceImage, final CountDownLatch latch) {
        ListenersObserver delete = new ListenersObserver(deviceImage.getAddress()) {

            @Override
            public void notifyOpEnd() {
                super.notifyOpEnd();
                latch.countDown();
            }

            @Override
            public void notifyFatalError(FatalErrorBean error) {
                Logger.getLogger(EnergyControlGroups_01455.class.getName()).log(Level.SEVERE, "Error deleting EnergyControlGroups_01455: " + error.toString(), error);
                setErrorThrownDeleting(true);
                latch.countDown();
            }
        };
        return delete;
    }

    @Override
    public void setErrorThrownDeleting(boolean errorThrown) {
        this.errorThrownDeleting = errorThrown;
    }

    @Override
    public boolean isErrorThrownDeleting() {
        return this.errorThrownDeleting;
    }

    /**
     * Always throws, with a fixed message and no cause attached.
     */
    protected void throwECUnconfigureException() throws EnergyCommandConfigurationException {
        String sampleMessage = "Error deleting Energy Control:";
        throw new EnergyCommandConfigurationException(sampleMessage);
    }

    private boolean isConfiguredEnergyControl(Address deviceAddress, GroupDescription groupDescription) {
        return isConfiguredEnergyControl(getFbid(deviceAddress, groupDescription));
    }

    /**
     * Every value except -1, including 0 and negative values, counts as configured.
     */
    private boolean isConfiguredEnergyControl(int energyFbId) {
        return UNDEFINED_FBID != energyFbId;
    }

    private int getFbid(Address deviceAddress, GroupDescription groupDescription) {
        return repositoryUtils.getFbid(deviceAddress, groupDescription);
    }

    @Override
    public List<EnergyControlGroupCommand> createAllEnergyCommands(Address devAddr) throws EnergyCommandConfigurationException {
        return energyControlGroupFactory.createAllEnergyCommands(devAddr);
    }

    @Override
    public void modifyConfiguredGroups(Address confAddr, List<EnergyControlGroup> toConf, List<EnergyControlGroup> toUnconf, List<EnergyControlGroup> toModify, IConfigurationListener progressListener) throws EnergyCommandConfigurationException {
        // Splits the caller's listener into four parts that are used in order: loading the
        // routers, the group changes, a completion mark, and router synchronisation.
        SplitConfigurationListener splitedListener = new ConfigurationListenerFactory().createSplittedListener(progressListener, 5, 85, 5, 5);
        //load all routerSynchronizer 
        //it make 1 step

        try {
            // Routers are collected before any group changes so that the same set is synchronised
            // afterwards.
            List<RouterSynchronizer> preConfigurationRouters = routersInPlant();
            splitedListener.get(0).completed();
            configureDeconfigureGroups(confAddr, toConf, toUnconf, toModify, splitedListener.get(1));
            splitedListener.get(2).completed();
            //syncronyze routers saved in routerSynchronizers
            //it make  1 step
            syncronizeRouters(preConfigurationRouters);
            splitedListener.get(3).completed();
        } catch (Exception ex) {
            throw new EnergyCommandConfigurationException("Problems during Router Synchronization", ex);
        }
    }

    private List<RouterSynchronizer> routersInPlant() throws RouterSynchronizerFactoryException {
        RouterSynchronizerFactory rsf = new RouterSynchronizerFactory(new RouterServicies(), new DbOperations());
        return rsf.allRouterSynchronizer();
    }

    private void syncronizeRouters(List<RouterSynchronizer> routerSynchronizers) throws RouterSynchronizerException {
        for (RouterSynchronizer routerSynchronizer : routerSynchronizers) {
            routerSynchronizer.synchronizeRouter();
        }
    }

    public void configureDeconfigureGroups(Address confAddr, List<EnergyControlGroup> toConf, List<EnergyControlGroup> toUnconf, List<EnergyControlGroup> toModify, IConfigurationListener progressListener) throws EnergyCommandConfigurationException {
        // Each sub-listener is sized by its list's length, and the phases run strictly in order:
        // configure, then unconfigure, then modify. An exception in one phase stops the later
        // ones.
        SplitConfigurationListener splitedListener = new ConfigurationListenerFactory().createSplittedListener(progressListener, toConf.size(), toUnconf.size(), toModify.size());
        confGroups(confAddr, toConf, splitedListener.get(0));
        unconfGroups(confAddr, toUnconf, splitedListener.get(1));
        modifyGroups(confAddr, toModify, splitedListener.get(2));
    }

    /**
     * The sub-listener is registered only for the length of its phase, so events from the other
     * phases do not reach it.
     */
    private void confGroups(Address confAddr, List<EnergyControlGroup> toConfigure, IConfigurationListener configurationListener) throws EnergyCommandConfigurationException {
        addListener(configurationListener);
        configureGroups(confAddr, toArray(toConfigure));
        removeListener(configurationListener);
    }

    private void unconfGroups(Address confAddr, List<EnergyControlGroup> toUnconfigure, IConfigurationListener configurationListener) throws EnergyCommandConfigurationException {
        addListener(configurationListener);
        unconfigureGroups(confAddr, toArray(toUnconfigure));
        removeListener(configurationListener);
    }

    private void modifyGroups(Address confAddr, List<EnergyControlGroup> toModify, IConfigurationListener configurationListener) throws EnergyCommandConfigurationException {
        addListener(configurationListener);
        modifyGroups(confAddr, toArray(toModify));
        removeListener(configurationListener);
    }

    private EnergyControlGroup[] toArray(List<EnergyControlGroup> toConfigureGroups) {
        // Passing an array of exact size lets toArray fill it in place; the varargs methods below
        // take this array.
        return toConfigureGroups.toArray(new EnergyControlGroup[toConfigureGroups.size()]);
    }

    @Override
    public void configureGroups(Address confAddr, EnergyControlGroup... groups) throws EnergyCommandConfigurationException {
        // Resets progress to groups.length groups of seven steps each before any group is handled.
        listenersManager.reset(groups.length, STEPS_FOR_ADD_GROUP);
        int count = 1;
        for (EnergyControlGroup energyGroup : groups) {
            LOG.log(Level.INFO, "Configure [{0}/{1}] ConfAddr={2} EnergyC={3}", new Object[]{
                        (count++), groups.length, confAddr, energyGroup});
            // The first group that fails ends the loop with an exception, so fireCompleted is not
            // reached and the remaining groups are left unconfigured.
            configure(confAddr, energyGroup, listenersManager);
        }
        listenersManager.fireCompleted();
    }

    private void configure(Address confAddr, EnergyControlGroup energyGroup, ConfigurationGroupsEventManager listenersManager) throws EnergyCommandConfigurationException {
        try {
            listenersManager.nextStep();
            // The current plant is read once per group and passed to storeConfigProperty.
            Impianto plant = CoreUtils.getCurrentPlant();
            //Create the functional bloc 
            int fbid = createFbidByGroupIndex(confAddr, energyGroup);
            int idConf = repositoryUtils.configurationId(confAddr);
            //Add empty index and index to the DB
            listenersManager.nextStep();
            // Sets up the repository side (index, group record and index link) before the device
            // is maintained.
            addCeFbToEmptyIndex(idConf, energyGroup, confAddr, fbid);
            //Update device and store
            listenersManager.nextStep();
            // Blocks until the asynchronous maintenance of a device copy holding only the energy
            // block finishes; a fatal error reported by the configuration observer surfaces here
            // as a ModelException.
            DeviceBean strippedDeviceBean = maintenanceDevice(energyGroup.getDeviceAddress(), energyGroup.getEnergyFbId());
            listenersManager.nextStep();
            // Uses the stripped device, so activators are stored only for its single functional
            // block.
            storeFbs(strippedDeviceBean, idConf, energyGroup.getGroupIndex());
            listenersManager.nextStep();
            // The info beans returned by the property store are passed to ErrorManager as the last
            // step.
            List<InfoBean> infoBean = storeConfigProperty(plant, idConf, strippedDeviceBean);
            listenersManager.nextStep();
            updateCache(strippedDeviceBean);
            listenersManager.nextStep();
            ErrorManager.getDefault().notify(infoBean);
        } catch (Exception ex) {
            throw new EnergyCommandConfigurationException("The Fb configuration fail: ", ex);
        }
    }

    /**
     * The three writes run in this order: an empty index entry for the group, the group record
     * with its type, number, zone and room, and then the link from the group index to the device's
     * functional block.
     */
    private void addCeFbToEmptyIndex(int idConf, EnergyControlGroup energyGroup, Address confAddr, int fbid) throws ModelException, EnergyCommandConfigurationException {
        application.addEmptyIndex(idConf, energyGroup.getGroupIndex());
        repositoryUtils.storeGroup(idConf, energyGroup.getGroupIndex(), energyGroup.getType(), energyGroup.getNumber(), energyGroup.getZone(), energyGroup.getRoom());
        indexHandler.addCcfbToCcindex(confAddr, energyGroup.getGroupIndex(), energyGroup.getDeviceAddress(), fbid);
    }

    private int createFbidByGroupIndex(Address confAddr, EnergyControlGroup energyGroup) throws EnergyCommandConfigurationException {
        // The factory returns a configured group; only its energy fbid is used here.
        return energyControlGroupFactory.createFunctionalBlockByGroupIndex(confAddr, energyGroup).getEnergyFbId();
    }

    private List<InfoBean> storeConfigProperty(Impianto plant, int idConf, DeviceBean strippedDeviceBean) throws EnergyCommandConfigurationException {
        try {
            return propertyUtils.storeConfigProperty(plant, idConf, strippedDeviceBean);
        } catch (Exception ex) {
            throw new EnergyCommandConfigurationException("The Fb configuration fail: ", ex);
        }
    }

    @Override
    public void addListener(IConfigurationListener listener) {
        listenersManager.addListener(listener);
    }

    @Override
    public void removeListener(IConfigurationListener listener) {
        listenersManager.removeListener(listener);
    }

    /**
     * A failure on any block stops the loop and is wrapped, so blocks handled earlier keep their
     * stored activators.
     */
    private void storeFbs(DeviceBean device, int idConf, int gIndex) throws EnergyCommandConfigurationException {
        try {
            for (FunctionalBlockBean fb : device.getFunctionalBlocks()) {
                PersistentDB.addFbActivator(fb, idConf, gIndex, device);
            }
        } catch (Exception ex) {
            throw new EnergyCommandConfigurationException(ex);
        }
    }

    /**
     * The block is looked up before cloning, so a missing fbid throws a ModelException and no copy
     * is made. The clone's block list is then emptied and refilled with that one block, so
     * maintenance covers only the energy block.
     */
    private DeviceBean getStrepDevice(DeviceBean deviceImage, Integer fbidConfigurableInCurrentIndex) throws DeviceNotFoundException, ModelException {
        FunctionalBlockBean configuredFunctionalBlocks = getConfiguredFunctionalBlockBean(deviceImage, fbidConfigurableInCurrentIndex);
        DeviceBean strepDevice = DeviceCopier.clone(deviceImage);
        strepDevice.getFunctionalBlocks().clear();
        strepDevice.addFunctionalBlock(configuredFunctionalBlocks);
        return strepDevice;
    }

    /**
     * Linear scan that returns the first block whose fbid equals the given value; the Integer is
     * unboxed for the comparison.
     */
    private FunctionalBlockBean getConfiguredFunctionalBlockBean(DeviceBean strepedDevice, Integer fbidConfigurableInCurrentIndex) throws ModelException {
        List<FunctionalBlockBean> functionalBlocks = strepedDevice.getFunctionalBlocks();
        for (FunctionalBlockBean fb : functionalBlocks) {
            if (fb.getFbid() == fbidConfigurableInCurrentIndex.intValue()) {
                return fb;
            }
        }
        throw new ModelException("Not found fbid: " + fbidConfigurableInCurrentIndex + " in deviceBean: " + strepedDevice);
    }

    //(create the ECG and return)
    private EnergyControlGroup buildEnergyControGroup(Address confAddr, Address deviceAddress, GroupDescription groupDescription, boolean isConfigured) throws EnergyCommandConfigurationException {
        // Maps the repository's group description fields one to one onto the factory's arguments.
        return energyControlGroupFactory.buildEnergyControlGroup(confAddr, deviceAddress,
                groupDescription.getGroupIndex(), groupDescription.getByMeType(),
                groupDescription.getGroupNameNumber(), groupDescription.getByMeZone(),
                groupDescription.getByMeRoom(), isConfigured);
    }

    @Override
    public void unconfigureGroups(Address confAddr, EnergyControlGroup... groups) throws EnergyCommandConfigurationException {
        // Four steps per group, matching unconfigureEnergyControlGroup.
        listenersManager.reset(groups.length, STEPS_FOR_DELETE_GROUP);
        // Arrays.asList returns a view backed by the varargs array, so sorting reorders the
        // caller's array too.
        List<EnergyControlGroup> result = Arrays.asList(groups);
        // Collections.sort is stable, so groups in the same index range keep their input order.
        Collections.sort(result, new EnergyControlDeleteComparator());
        int count = 1;
        // Cleared before the loop so that only failures from this run are reported.
        setErrorThrownDeleting(false);
        for (EnergyControlGroup energyGroup : result) {
            LOG.log(Level.INFO, "UnConfigure [{0}/{1}] ConfAddr={2} EnergyC={3}", new Object[]{
                        (count++), groups.length, confAddr, energyGroup});
            try {
                // A failure is recorded and the loop goes on, so every group is tried even when
                // earlier ones fail.
                unconfigureEnergyControlGroup(confAddr, energyGroup, listenersManager);
            } catch (Exception ex) {
                //Store the error
                setErrorThrownDeleting(true);
            }
            // Advances progress to the next group whether or not this group succeeded.
            listenersManager.nextGroup();
        }
        listenersManager.fireCompleted();
        // The flag can also have been set by the deletion observer during maintenance. It is
        // cleared before throwing, and the thrown exception carries no original cause.
        if (isErrorThrownDeleting()) {
            setErrorThrownDeleting(false);
            throwECUnconfigureException();
        }
    }

    //(remove the fb from the index, delete its property, create DeviceBean without configured Fb)
    private void unconfigureEnergyControlGroup(Address confAddr, EnergyControlGroup energyGroup, ConfigurationGroupsEventManager listenersManager) throws EnergyCommandConfigurationException, ModelException, Exception {
        // Steps run in reverse of configuration: unlink the block from the index, remove its
        // persisted entry, maintain the device without the block, then refresh the cache. Each
        // step is followed by one nextStep.
        indexHandler.removeCcfbToCcindex(confAddr, energyGroup.getGroupIndex(), energyGroup.getDeviceAddress(), energyGroup.getEnergyFbId());
        listenersManager.nextStep();
        deleteUnconfigureProperty(confAddr, energyGroup);
        listenersManager.nextStep();
        DeviceBean strippedDeviceBean = maintenanceDevice(energyGroup.getDeviceAddress(), energyGroup.getEnergyFbId(), true);
        listenersManager.nextStep();
        updateCache(strippedDeviceBean);
        listenersManager.nextStep();
        // Listeners can get a configured event twice for this device: once from the observer's
        // notifyOpEnd and once here.
        listenersManager.fireConfigured(energyGroup.getDeviceAddress());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deleteUnconfigureProperty(Address confAddr, EnergyControlGroup energyGroup) throws Exception {
        // Builds the removal parameters with no fb part, so the removal is identified by
        // configurator, device, fbid and group index.
        int idConf = repositoryUtils.configurationId(confAddr);
        FbInIndexParams params = new FbInIndexParams();
        params.setConfiguratorId(idConf);
        params.setDeviceAddress(energyGroup.getDeviceAddress().getPhysicalAddress());
        params.setFbPart(null);
        params.setFbid(energyGroup.getEnergyFbId());
        params.setIndex(energyGroup.getGroupIndex());
        // Resolves the energy-control application anew on each call instead of using the
        // application field set in the constructor.
        getApplication().persistRemoveFbFromIndex(params);
    }

    private IApplication getApplication() throws ModelException {
        return new ApplicationResolver().resolve(ConfiguratorBean.ApplicationType.ENERGY_CONTROL);
    }

    /**
     * Takes the current device image, strips it down to one block, and starts maintenance with an
     * observer chosen by isDeletion. It then blocks on a single-count latch that either observer
     * callback releases.
     */
    private DeviceBean maintenanceDevice(Address deviceAddress, int fbId, boolean isDeletion) throws ModelException {
        DeviceBean deviceImage = plantLibrary.getDeviceImage(deviceAddress);
        DeviceBean strippedDeviceBean = getStrepDevice(deviceImage, fbId);
        CountDownLatch latch = new CountDownLatch(1);
        IAsyncOpObserver<DeviceBean> configure = isDeletion ? deletionListener(deviceImage, latch) : configurationListener(deviceImage, latch);
        plantLibrary.getMaintenanceHandler().maintainDevice(strippedDeviceBean, configure);
        try {
            // Waits with no timeout; if the wait is interrupted, the interruption is only logged
            // and the method goes on to check the result.
            latch.await();
        } catch (Exception ex) {
            Logger.getLogger(EnergyControlGroups_01455.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Only the configuration observer stores fatalError, so this exception is thrown only for
        // configuration; deletion failures are reported through the errorThrownDeleting flag.
        if (configure instanceof ListenersObserver && ((ListenersObserver) configure).fatalError != null) {
            throw new ModelException("Device maintenance failed: " + ((ListenersObserver) configure).fatalError);
        }
        return strippedDeviceBean;
    }

    private DeviceBean maintenanceDevice(Address deviceAddress, int fbId) throws ModelException {
        return maintenanceDevice(deviceAddress, fbId, false);
    }

    @Override
    public void modifyGroups(Address confAddr, EnergyControlGroup... groups) throws EnergyCommandConfigurationException {
        // One step per group; the configurator id is looked up once and used for all groups.
        listenersManager.reset(groups.length, STEPS_FOR_MODIFY_GROUP);
        int idConf = repositoryUtils.configurationId(confAddr);
        List<EnergyControlGroup> result = Arrays.asList(groups);
        // Uses the deletion ordering here too; the sort reorders the caller's array in place.
        Collections.sort(result, new EnergyControlDeleteComparator());
        int count = 1;
        for (EnergyControlGroup energyGroup : result) {
            listenersManager.nextStep();
            LOG.log(Level.INFO, "Modify [{0}/{1}] ConfAddr={2} EnergyC={3}", new Object[]{
                        (count++), groups.length, confAddr, energyGroup});
            // The first failing group stops the loop, so fireCompleted is skipped.
            modifyGroup(idConf, energyGroup);
        }
        listenersManager.fireCompleted();
    }

    //(store the group and, for commands, update the priority)

    private void modifyGroup(int idConf, EnergyControlGroup energyGroup) throws EnergyCommandConfigurationException {
        try {
            // The group record is rewritten for every group; the priority is updated only when the
            // group is a command.
            repositoryUtils.storeGroup(idConf, energyGroup.getGroupIndex(), energyGroup.getType(), energyGroup.getNumber(), energyGroup.getZone(), energyGroup.getRoom());
            if (energyGroup instanceof EnergyControlGroupCommand) {
                modifyPriorityProperty((EnergyControlGroupCommand) energyGroup, idConf);
            }
        } catch (Exception ex) {
            throw new EnergyCommandConfigurationException("The Fb modify fail: ", ex);
        }
    }

    @SuppressWarnings("rawtypes")
    private static DatapointTypeBean getProperty(final Map<PropertyDatapointBean, DatapointTypeBean> propertyMap, String propertyName, String dpid) {
        for (Map.Entry<PropertyDatapointBean, DatapointTypeBean> property : propertyMap.entrySet()) {
            final DatapointTypeBean DPT = property.getValue();
            if (propertyName.equals(DPT.getName())) {
                if ((dpid != null) && (DPT.getDpid() != null) && (0 <= DPT.getDpid().indexOf(dpid))) {
                    return DPT;
                }
            }
        }
        return DatapointTypeBean.newNull();
    }

    /**
     * Only updates the property on the in-memory device through FunctionalBlockPropertyUpdater;
     * modifyPriorityProperty persists it afterwards with PersistentDB.storeAllProperty.
     */
    public void storePriority(DeviceBean deviceBean, FunctionalBlockBean fbBean, DatapointTypeBean dpt, String fieldName, String propertyName, DPType dpType, BigInteger priority) {
        DPTField dptField = new DPTField(deviceBean, fbBean, dpt, fieldName, propertyName, dpType);
        dptField.setValue(priority);
        FunctionalBlockPropertyUpdater propUpdater = new FunctionalBlockPropertyUpdater(plantLibrary);
        propUpdater.updateProperty(deviceBean, dptField);
    }

    @Override
    public Integer getPriority(Address address, EnergyControlGroup energyGroup) {
        try {
            int commandFbId = energyGroup.getEnergyFbId();
            return getPriority(address, commandFbId);
        } catch (EnergyCommandConfigurationException ex) {
            Logger.getLogger(EnergyControlGroups_01455.class.getName()).log(Level.SEVERE, null, ex);
            return 1;
        }
    }

    @Override
    public Integer getPriority(Address address, Integer commandFbId) throws EnergyCommandConfigurationException {
        try {
            String propertyName = PRIORITA_CARICHI_DPT_NAME;
            // Here the field number comes from the fbid minus 4, while modifyPriorityProperty
            // derives it from the group index minus 377. For example fbid 6 gives field "g02".
            int normalizedCommandFbId = commandFbId.intValue() - COMMAND_FB_ID_OFFSET;
            String fbIdString = calcPriorityFieldName(normalizedCommandFbId);
            //get all the properties given the deviceAddress
            Map<PropertyDatapointBean, DatapointTypeBean> properties = propertyUtils.getCachedFbProperty(address);
            //filter the properties looking for the one we want
            String priorityString = propertyUtils.filterForPropertyDptValue(properties, propertyName, fbIdString);
            //apply the priority offset
            return Integer.valueOf(priorityString) + PRIORITA_CARICHI_OFFSET;
        } catch (Exception ex) {
            // Any failure, whether a missing property, a parse error or a null value, is reported
            // later through ErrorManager and the method returns 1.
            ErrorManager.getDefault().notifyLater(ex);
            return 1;
        }
    }

    private void updateCache(DeviceBean device) throws ModelException {
        // Called for its effect on the plant library; the returned device image is not used.
        plantLibrary.getUpdatedDeviceImage(plantLibrary.getDeviceKey(device));
    }

    /**
     * Inner class, so its events go to the enclosing instance's listenersManager. It records a
     * fatal error, and at operation end fires either configured or that error. Warnings are
     * ignored.
     */
    private class ListenersObserver implements IAsyncOpObserver<DeviceBean> {

        private Address devAddr;
        /**
         * Set by notifyFatalError and read by maintenanceDevice after the latch is released.
         */
        private FatalErrorBean fatalError = null;

        public ListenersObserver(Address devAddr) {
            this.devAddr = devAddr;
        }

        public ListenersObserver(int phDevAddr) {
            this.devAddr = new Address(phDevAddr);
        }

        public void notifyOpEnd() {
            if (fatalError == null) {
                listenersManager.fireConfigured(devAddr);
            } else {
                listenersManager.fireError(fatalError.getException());
            }
        }

        public void notifyFatalError(FatalErrorBean error) {
            fatalError = error;
        }

        public void notifyNewWarning(WarningBean warning) {
        }
    }

    public class EnergyControlDeleteComparator implements Comparator<EnergyControlGroup> {

        /**
         * EnergyControlGroups does not override equals or hashCode, so a lookup succeeds only with
         * the exact key instance, which getList takes from keySet.
         */
        private Map<EnergyControlGroups, Integer> orderMap = new HashMap<EnergyControlGroups, Integer>();

        public EnergyControlDeleteComparator() {
            //group index ranges and their order in the sorting
            orderMap.put(new EnergyControlGroups(397, 416), 1);
            orderMap.put(new EnergyControlGroups(378, 393), 2);
            orderMap.put(new EnergyControlGroups(394, 396), 3);
            orderMap.put(new EnergyControlGroups(375, 377), 4);
            orderMap.put(new EnergyControlGroups(374), 5);
        }

        @Override
        public int compare(EnergyControlGroup o1, EnergyControlGroup o2) {
            EnergyControlGroups groups1 = getList(o1.getGroupIndex());
            EnergyControlGroups groups2 = getList(o2.getGroupIndex());
            Integer id1 = orderMap.get(groups1);
            Integer id2 = orderMap.get(groups2);
            // For example a group at index 400, order 1, sorts before one at 380, order 2, and
            // index 374, order 5, sorts last.
            return id1.compareTo(id2);
        }

        private EnergyControlGroups getList(Integer groupIndex) {
            // Because the ranges do not overlap, the HashMap's iteration order does not change
            // which key is returned.
            for (EnergyControlGroups group : orderMap.keySet()) {
                if (group.contains(groupIndex)) {
                    return group;
                }
            }
            // An index outside 374 to 416 gets a new empty instance, which is not a key in
            // orderMap.
            return new EnergyControlGroups();
        }

        private class EnergyControlGroups {

            private List<Integer> energyControlGrups;

            public EnergyControlGroups() {
                energyControlGrups = new ArrayList<Integer>();
            }

            public EnergyControlGroups(Integer groupIndex) {
                this();
                energyControlGrups.add(groupIndex);
            }

            public EnergyControlGroups(Integer minGroupIndex, Integer maxGroupIndex) {
                this();
                // Both bounds are included; for example (394, 396) holds 394, 395 and 396.
                for (int groupIndex = minGroupIndex; groupIndex <= maxGroupIndex; groupIndex++) {
                    energyControlGrups.add(groupIndex);
                }
            }

            public EnergyControlGroups(List<Integer> energyControlGrups) {
                // Keeps the given list itself, so later changes to it by the caller change
                // membership.
                this.energyControlGrups = energyControlGrups;
            }

            private boolean contains(Integer groupIndex) {
                // Compares Integer values with equals, so boxed indexes match by value.
                return energyControlGrups.contains(groupIndex);
            }
        }
    }

    private static IApplication createApplicationResolver() throws EnergyCommandConfigurationException {
        ApplicationResolver applicationResolver;
        try {
            applicationResolver = new ApplicationResolver();
            // A resolution failure is wrapped, so the no-argument constructor fails with an
            // EnergyCommandConfigurationException.
            return applicationResolver.resolve(ConfiguratorBean.ApplicationType.ENERGY_CONTROL);
        } catch (ModelException ex) {
            throw new EnergyCommandConfigurationException(ex);
        }
    }

    private static IKnxIndexHandler getIndexHandler() {
        // Goes through getPlantLibrary, so it depends on an IKnxPlantLibrary being registered in
        // the default Lookup.
        return getPlantLibrary().getIndexHandler();
    }

    private static IKnxPlantLibrary getPlantLibrary() {
        // Lookup returns the first registered implementation, or null when none is registered.
        return Lookup.getDefault().lookup(IKnxPlantLibrary.class);
    }

    private static IRepositoryUtils getRepositoryUtils() {
        return Lookup.getDefault().lookup(IRepositoryUtils.class);
    }

    private static IPropertyUtils getPropertyUtils() {
        return Lookup.getDefault().lookup(IPropertyUtils.class);
    }
}
