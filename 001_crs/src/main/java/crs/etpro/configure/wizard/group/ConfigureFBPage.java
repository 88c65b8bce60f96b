/*
 * Runs one wizard step that fills a group index with functional blocks. When the step is entered,
 * it lists the channels already stored for the group's current area and line. It then starts the
 * plant library's asynchronous index configuration, with this page as the observer. Each device
 * reported back is persisted, moved to the chosen topology node, given scene listeners and shown
 * as panel rows; every other callback is passed on to a composite observer. Deleting a row through
 * the panel undoes the same steps synchronously. getComponent must run before readSettings, which
 * must run before any callback or storeSettings, because each relies on state the previous one
 * builds.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.audio.controllers.IAudioZoneController;
import crs.etpro.businesslogic.configure.functionalblock.IFbConfiguration;
import crs.etpro.configure.WaitNotifyObject;
import crs.etpro.configure.controller.GatewayController;
import crs.etpro.configure.listeners.FinishedAsyncOpManager;
import crs.etpro.configure.listeners.FunctionalBlockSceneListener;
import crs.etpro.configure.listeners.RemovableListenerFilter;
import crs.etpro.configure.wizard.ConfigureFBPanel;
import crs.etpro.configure.wizard.WizardPanel;
import crs.etpro.configure.wizard.group.observer.AddFbToGroupCompositeObserver;
import crs.etpro.configure.wizard.group.observer.AudioObserver;
import crs.etpro.configure.wizard.group.observer.ContinueConfigurationManager;
import crs.etpro.configure.wizard.group.observer.SupervisedInfoResolver;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.util.WizardUtil;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.core.wizards.IWizardPageState;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.IKnxSceneIndexHandler;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncOpFineGrainedObserver;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler.AudioType;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.ClimaticZoneStorage;
import crs.etpro.modules.db.GroupStorage;
import crs.etpro.modules.db.LoadManagerStorage;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.ApplicationResolver;
import crs.etpro.modules.db.index.IIndexServices;
import crs.etpro.modules.db.index.IPersistenceClimaticZone;
import crs.etpro.modules.db.index.IPersistenceGroup;
import crs.etpro.modules.db.index.SceneIndexServices;
import crs.etpro.modules.db.params.FbInIndexParams;
import crs.utils.tuple.Pair;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Logger;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;
import org.openide.util.Lookup;

/**
 * Acts as the observer of the asynchronous index operation, because startConfigureIndex passes
 * this page to configureIndex; it is also the wizard page and a finishable panel.
 */
public class ConfigureFBPage extends AbstractWizardPage implements
        IAsyncOpFineGrainedObserver<DeviceBean>, 
        IWizardPageState,
        IAsyncSupervisedOpIncrementalObserver<DeviceBean>,
        WizardDescriptor.FinishablePanel {

    private ResourceBundle RESOURCE_BUNDLE = ConfigureGroupWizard.RESOURCE_BUNDLE;
    private WizardPanel<ConfigureFBPanel> panel;
    /**
     * Taken from the wizard in readSettings and null until then, so no callback or storeSettings
     * may run before the page has been entered.
     */
    private GroupWizardBean m_groupWB;
    /**
     * Set by a fatal error and cleared by readSettings or a warning; storeSettings reads it to
     * mark the wizard's configuration as anomalous.
     */
    private boolean m_hasAsyncOpProblem;
    private GatewayController m_gwController = new GatewayController();
    /**
     * Scene indexes whose listeners are pending removal; manageSceneListeners consumes it and
     * clears it after each attempt.
     */
    private Set<Integer> m_toRemoveFrom;
    /**
     * Accumulates every scene index already handled, so an index is removed and reported at most
     * once for the life of the page.
     */
    private Set<Integer> m_alreadyRemoved;
    private PersistentDB m_persistentDb;
    private static Logger LOG = Logger.getLogger(ConfigureFBPage.class.getName());
    /**
     * Shared with every AudioObserver from buildNewAudioObserver; storeSettings blocks on it after
     * propagating an audio zone.
     */
    private WaitNotifyObject m_waitNotifyObject;
    /**
     * Built by a field initializer, so the DB factory is looked up during construction, before the
     * constructor body runs.
     */
    private IPersistenceGroup persistenceGroup = new GroupStorage(getDbFactory());
    /**
     * Makes storeSettings do its work once per entry into the page; readSettings resets it.
     */
    private boolean bAlreadyInvoked;
    private FunctionalBlockSceneListener listenerManager;
    private SupervisedInfoResolver supervisedInfoResolver;
    private AddFbToGroupCompositeObserver addFbToGroupObserver;
    ContinueConfigurationManager configurationManager;
    Topologic m_dest; // Destination node taken from the "SELECTED_TOPOLOGIC" wizard property

    /**
     * Registers a scene listener for each stored channel row of this device and block in the
     * current group. Rows are looked up with the persisted (possibly polymorphic) fbid, but each
     * listener carries the block's real fbid.
     */
    private void addListener(
            FunctionalBlockBean fb, 
            DeviceBean deviceBean, 
            Integer idCentraleByMe) throws SQLException, ModelException {

        int customFbid = getCustomFbid(fb, deviceBean);

        List<ChannelDescription> channelDescriptions = getChannelDescription(
                deviceBean.getAddress(), customFbid, idCentraleByMe,
                m_groupWB.getGroupIndex());

        for (ChannelDescription channelDescription : channelDescriptions) {
            FbInIndexParams fbInIndexParams = buildModelFbInIndexParams(
                    channelDescription, fb.getFbid());
            listenerManager.add(fbInIndexParams);
        }
    }

    /**
     * Each call gives a fresh observer bound to the shared wait object, the one storeSettings
     * waits on.
     */
    private AudioObserver buildNewAudioObserver() {

        return new AudioObserver(
                m_waitNotifyObject, new WizardUtil(), ErrorManager.getDefault());
    }

    private IGenericDbFactory getDbFactory() throws RuntimeException {

        return Utils.findDBFactory();
    }

    /**
     * Builds the listener manager from one DB factory and the current plant library, feeding the
     * same pair into the scene index services and the removable-listener filter.
     */
    private FunctionalBlockSceneListener buildFbListenerManager() {

        IGenericDbFactory dbFactory = getDbFactory();

        IKnxSceneIndexHandler sceneIndexHandler
                = getPlantLibrary().getSceneIndexHandler();

        IIndexServices indexServices
                = new SceneIndexServices(dbFactory, sceneIndexHandler);

        RemovableListenerFilter filter = new RemovableListenerFilter(
                dbFactory, getPlantLibrary(), (Resolver) new ApplicationResolver());

        return new FunctionalBlockSceneListener(
                dbFactory,
                getPlantLibrary(), indexServices, filter);
    }

    /**
     * Routers are recognised by their individual address alone.
     */
    private boolean isRouter(DeviceBean deviceBean) {

        return CoreUtils.isRouter(deviceBean.getAddress());
    }

    /**
     * Field initializers, including persistenceGroup, have already run when this body starts; the
     * listener manager is built once here and reused for the page's whole life.
     */
    public ConfigureFBPage() {

        m_toRemoveFrom = new HashSet<>();
        m_alreadyRemoved = new HashSet<>();
        m_persistentDb = new PersistentDB();
        m_waitNotifyObject = new WaitNotifyObject();

        listenerManager = buildFbListenerManager();

        supervisedInfoResolver = new SupervisedInfoResolver();
    }

    public ConfigureFBPage(String idHelp) {

        this();
        this.idHelp = idHelp;
    }

    /**
     * Builds the panel lazily on the first call and returns the same container on later calls;
     * readSettings and the UI helpers depend on panel being non-null.
     */
    @Override
    public Component getComponent() {

        if (panel == null) {

            // Overrides deleteFB so that removing a row in the panel undoes what addNewResult and
            // addListener did for that block.
            ConfigureFBPanel centralPanel = new ConfigureFBPanel() {

                @Override
                public void deleteFB(
                        final Integer idCentrale, 
                        final Integer index, 
                        final ApplicationType appType, 
                        final DeviceBean device, 
                        final FunctionalBlockBean fb) throws ModelException, SQLException, Exception {

                    // Runs before any change, so if it throws, nothing below is altered.
                    CoreUtils.checkIfRemovable(device, idCentrale);

                    // For audio groups that already have an audio zone, the audio handler also
                    // gets a chance to refuse the removal before any listener or index data is
                    // touched.
                    if (ApplicationType.AUDIO.equals(appType)) {

                        AudioZone audioZone = m_persistentDb.getAudioZone(
                                idCentrale, m_groupWB.getGroupIndex());

                        if (audioZone != null) {

                            getPlantLibrary().getPeculiarDevicesHandler()
                                    .getAudioHandler()
                                    .checkFbRemovableFromIndex(
                                            device, fb.getFbid(), idCentrale, index);
                        }
                    }

                    // Channel rows are stored under the persisted fbid, so the lookup has to use
                    // the custom one.
                    int customFbid = getCustomFbid(fb, device);
                    List<ChannelDescription> channelDescriptionsToRemove
                            = getChannelDescription(device.getAddress(), customFbid,
                                    idCentrale,
                                    m_groupWB.getGroupIndex());

                    List<FbInIndexParams> removeFbFromIndexParams
                            = new ArrayList<>(channelDescriptionsToRemove.size());

                    for (ChannelDescription channelDescription : channelDescriptionsToRemove) {

                        FbInIndexParams fbInIndexParams = buildModelFbInIndexParams(
                                channelDescription, fb.getFbid());

                        removeFbFromIndexParams.add(fbInIndexParams);
                    }

                    // Scene listeners go first, then the block leaves the index; the limits check
                    // runs last because a removal may bring the group back under its channel
                    // limit.
                    removeListenerFromScene(removeFbFromIndexParams);
                    removeFbFromIndex(fb, device, index, idCentrale, appType);

                    reachedLimitsCheckAndUpdateUi();
                }

                private void removeListenerFromScene(List<FbInIndexParams> fbsInGroupParams) throws ModelException, SQLException {

                    for (FbInIndexParams fbInGroupParams : fbsInGroupParams) {

                        listenerManager.remove(fbInGroupParams);
                    }
                }

                // Removes the block from the device's index via IFbConfiguration, updating the DB
                // from the callbacks, and rethrows the first fatal error collected.
                private void removeFbFromIndex(
                        final FunctionalBlockBean fb, 
                        final DeviceBean device, 
                        final Integer index, 
                        final Integer idCentrale, 
                        final ApplicationType appType) throws Exception {

                    IKnxIndexHandler indexHandler = getPlantLibrary().getIndexHandler();
                    final int dbFbIndex = getCustomFbid(fb, device);

                    // Current-sensor devices get their load-manager priorities updated before the
                    // block is removed; the returned infos are shown to the user.
                    if (getPlantLibrary().getAnomalousDevicesHandler()
                            .isSensoreCorrente(device)) {

                        LoadManagerConfiguration lmc = new LoadManagerConfiguration();
                        List<InfoBean> ib = lmc.updatePriorityOnRemovingFb(m_groupWB.getIdCentrale(), index, device, dbFbIndex);

                        ErrorManager.getDefault().notify(ib);
                    }

                    // The device-side index is the group index shifted by the offset for this
                    // configurator and application type; for example, group 5 with an offset of
                    // 100 gives 105.
                    int offset = indexHandler.getIndexOffset(idCentrale, appType);
                    final int indexPart = index + offset;
                    final int fbid = fb.getFbid();
                    final int individualAddress = device.getAddress();

                    // Filled from the callbacks below and read only after removeFbFromIndexAndWait
                    // returns, so those callbacks are expected to have run by then.
                    final List<Exception> fatalErrors = new ArrayList<>();

                    getFbConfiguration().removeFbFromIndexAndWait(
                            idCentrale, indexPart, individualAddress, fbid,
                            new IAsyncOpIncrementalObserver<DeviceBean>() {

                                public void notifyOpEnd() {

                                }

                                public void notifyFatalError(FatalErrorBean error) {

                                    fatalErrors.add(error.getException());
                                }

                                public void notifyNewWarning(WarningBean warning) {

                                }

                                @Override
                                public void notifyNewResult(DeviceBean device) {

                                    // The device that still lists the removed fbid has that block
                                    // dropped from the group index in the DB; any other device
                                    // reported by the operation has its properties persisted.
                                    if (isTheDeletedFb(device)) {

                                        try {

                                            CoreUtils.removeFbFromGroupIndex(idCentrale, device, fbid, index);

                                        } catch (Exception e) {

                                            fatalErrors.add(e);
                                        }

                                    } else {

                                        persistProperties(device);
                                    }
                                }

                                // Matches on both the individual address and the presence of the
                                // fbid among the device's blocks.
                                private boolean isTheDeletedFb(final DeviceBean device) {

                                    return areEqualsByAddress(device) && deviceContainsFbid(device);
                                }

                                private boolean deviceContainsFbid(final DeviceBean device) {

                                    for (FunctionalBlockBean functionalBlock : device.getFunctionalBlocks()) {

                                        if (functionalBlock.getFbid() == fbid) {

                                            return true;
                                        }
                                    }
                                    return false;
                                }

                                private boolean areEqualsByAddress(final DeviceBean device) {

                                    return device.getAddress() == individualAddress;
                                }
                            });

                    // Only the first collected error is rethrown; any others are dropped.
                    if (!fatalErrors.isEmpty()) {

                        throw fatalErrors.get(0);
                    }
                }
            };

            String name = RESOURCE_BUNDLE.getString("LBL_CGW_ConfigureFBPage_Name");
            String title = RESOURCE_BUNDLE.getString("LBL_CGW_ConfigureFBPage_Title");
            String descrText = RESOURCE_BUNDLE.getString("LBL_CGW_ConfigureFBPage_DescrText");
            GenericPanel contenier = new GenericPanel(name, title, descrText, centralPanel);

            // Pairs the titled container with the central panel; getPannel and getConteiner later
            // return these two.
            panel = new WizardPanel<>(contenier, centralPanel);
        }

        return panel.getConteiner();
    }

    /**
     * Failures are reported rather than thrown, so one device that fails to store does not abort
     * the callback that called this.
     */
    private void persistProperties(DeviceBean deviceBean) {

        try {

            PersistentDB.storeDevice(CoreUtils.getCurrentPlant(), m_groupWB.getIdCentrale(), deviceBean);

        } catch (Exception e) {

            ErrorManager.getDefault().notify(e);
        }
    }

    private IKnxPlantLibrary getPlantLibrary() {

        return CoreUtils.getPlantLibrary();
    }

    /**
     * Returns the fbid under which the block is stored in the DB: the block's own fbid, unless the
     * device has polymorphic blocks, in which case it is the fbid of the block chosen to be
     * persisted.
     */
    private int getCustomFbid(FunctionalBlockBean fb, DeviceBean device) throws ModelException {

        IPolymorphicFbsHandler polymorphicFbsHandler
                = getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler();
        int dbFbIndex = fb.getFbid();

        if (polymorphicFbsHandler.hasPolymorphicFbs(device)) {

            // polymorphic devices persist a different fbid
            dbFbIndex = polymorphicFbsHandler.getToPersistPolymorphicFb(device, fb).getFbid();
        }

        return dbFbIndex;
    }

    /**
     * Configurator id, device address and index come from the stored channel row, while fbid comes
     * from the caller, which passes the real block fbid.
     */
    private FbInIndexParams buildModelFbInIndexParams(
            ChannelDescription channelDescription,
            int fbid) {

        FbInIndexParams fbInIndexParams = new FbInIndexParams();
        fbInIndexParams.setConfiguratorId(channelDescription.getIdCentraleByMe());
        fbInIndexParams.setDeviceAddress(channelDescription.getPhysicalAddress());
        fbInIndexParams.setFbid(fbid);
        fbInIndexParams.setIndex(channelDescription.getGroupIndex());

        return fbInIndexParams;
    }

    /**
     * Selects the channel rows that match all four values: block index, physical address,
     * configurator and group index.
     */
    private List<ChannelDescription> getChannelDescription(
            int address,
            int fbid,
            int idCentrale,
            int groupIndex) throws SQLException {

        ChannelDescriptionQuery query = new ChannelDescriptionQuery();
        query.setFunctionalBlockIndex(fbid);
        query.setPhysicalAddress(address);
        query.setIdCentraleByMe(idCentrale);
        query.setGroupIndex(groupIndex);

        return getDbFactory().getTypedDao(IChannelDescriptionDao.class).select(query);
    }

    /**
     * Runs on entering the page: resets per-entry state, rebuilds the observers, shows the
     * existing rows and starts index configuration.
     */
    public void readSettings(Object settings) {

        panel.getPannel().enableButtonsCode();

        ConfigureGroupWizard w = (ConfigureGroupWizard) settings;
        // Cancel stays disabled while the asynchronous configuration is running.
        w.setCancelEnabled(false);
        m_groupWB = w.groupWizardBean;
        m_hasAsyncOpProblem = false;
        bAlreadyInvoked = false;
        // When the property is absent, m_dest is null and moveInSelectedNode leaves devices where
        // they are.
        m_dest = (Topologic) w.getProperty("SELECTED_TOPOLOGIC");
        Pair<Integer, Integer> areaLine = null;

        // Arriving forward takes the first pending area/line, so that list must be non-empty here;
        // on Back, areaLine stays null and the area and line already in the bean are kept.
        if (w.getValue() != WizardDescriptor.PREVIOUS_OPTION) {

            areaLine = m_groupWB.getAreaLineToConfigure().get(0);
            m_groupWB.setArea(Pair.get1(areaLine));
            m_groupWB.setLine(Pair.get2(areaLine));
        }

        // Both helpers are rebuilt on every entry, so they are bound to the current group bean.
        configurationManager = new ContinueConfigurationManager(
                getDbFactory(), getPlantLibrary().getIndexHandler(), m_groupWB, ErrorManager.getDefault(), this);
        addFbToGroupObserver = new AddFbToGroupCompositeObserver(
                ErrorManager.getDefault(), WarningManager.getDefault(), supervisedInfoResolver, panel, m_groupWB, configurationManager, this);

        ApplicationType appType = null;

        // If the conversion fails, appType stays null and the labels are set without it.
        try {

            appType = Utils.convert(m_groupWB.getIdAppType());

        } catch (ModelException ex) {

            ErrorManager.getDefault().notify(ex);
        }

        panel.getPannel().setContextLabel(w.getContext());
        panel.getPannel().setLabels(m_groupWB.getIdCentrale(), appType, m_groupWB.getGroupIndex(), m_groupWB.getGroupName(), areaLine);

        // Rows are rebuilt from scratch from the DB channels of the current area and line.
        panel.getPannel().clearRows();
        List<ChannelDescription> channelDB = DbUtils.getCurrentChannel(
                m_groupWB.getIdCentrale(), m_groupWB.getGroupIndex(),
                m_groupWB.getArea(), m_groupWB.getLine());

        try {
            List<InfoBean> infos = new ArrayList<>();

            for (ChannelDescription chDescription : channelDB) {

                DeviceBean device = getDevice(chDescription);
                // A null block means the stored channel could not be matched to a block; the row
                // is skipped, and any infos the call collected are shown after the loop.
                FunctionalBlockBean fb = CoreUtils.getFbSetted(infos, device, chDescription.getFunctionalBlockIndex(), chDescription.getIdCentraleByMe());

                if (fb != null) {

                    panel.getPannel().addRow(device, fb);
                }
            }

            // Index configuration starts only after the existing rows are on screen, so results
            // add to a complete list.
            startConfigureIndex();
            reachedLimitsCheckAndUpdateUi();

            ErrorManager.getDefault().notify(infos);

        } catch (ModelException ex) {

            ErrorManager.getDefault().notify(ex);
            setErrorText(RESOURCE_BUNDLE.getString("LBL_NoProcedureInExecution"));

        } catch (SQLException ex) {

            ErrorManager.getDefault().notify(ex);
            setErrorText(RESOURCE_BUNDLE.getString("LBL_NoProcedureInExecution"));
        }
    }

    /**
     * Runs once per entry: stops the asynchronous operation, removes the finished area/line from
     * the pending list and, for audio groups, propagates the zone configuration.
     */
    public void storeSettings(Object settings) {

        if (!bAlreadyInvoked) {

            panel.getPannel().disableButtonsCode();
            bAlreadyInvoked = true;

            ConfigureGroupWizard wd = (ConfigureGroupWizard) settings;

            try {

                try {
                    // A NoExecutingAsyncOpException means the operation had already ended, which
                    // the assertion cross-checks when assertions are enabled.
                    getPlantLibrary().stopAsyncOp();
                } catch (NoExecutingAsyncOpException excNoExec) {

                    assert getPlantLibrary().isAsyncOpFinished() : "\"NoExecutingAsyncOpException\" raised while stopping operation for safety reasons, but unexpectedly plantLibrary.isAsyncOpFinished() returns false.";

                }

                // Removing the current pair from the pending list is what lets haveNextAreaLine
                // report only the area/lines still to do.
                Pair<Integer, Integer> curretAreaLine = new Pair<>(
                        wd.groupWizardBean.getArea(),
                        wd.groupWizardBean.getLine());
                wd.groupWizardBean.getAreaLineToConfigure().remove(curretAreaLine);

                if (m_hasAsyncOpProblem) {

                    wd.setAnomalusConfigure();
                }

            } catch (ModelException ex) {

                ErrorManager.getDefault().notify(ex);
            }

            // A separate try, so audio propagation still runs when stopping the operation failed.
            try {

                ApplicationType appType = Utils.convert(m_groupWB.getIdAppType());
                if (ApplicationType.AUDIO.equals(appType)) {

                    AudioZone audioZone = m_persistentDb.getAudioZone(m_groupWB.getIdCentrale(), m_groupWB.getGroupIndex());
                    boolean hasAudioZone = audioZone != null;

                    if (hasAudioZone) {
                        IAudioZoneController audioZoneController = Lookup.getDefault().lookup(IAudioZoneController.class);

                        audioZoneController.propagateZoneConfiguration(audioZone.getIdAudioZone(), buildNewAudioObserver());

                        // Blocks the calling thread on the shared wait object until the audio
                        // observer wakes it.
                        m_waitNotifyObject.doWait();
                    }
                }

            } catch (Exception ex) {

                ErrorManager.getDefault().notify(ex);
            }

        }

    }

    /**
     * The page is skipped when the user navigates back.
     */
    public boolean isPageShowable(WizardDescriptor wizardDescriptor) {

        ConfigureGroupWizard wd = (ConfigureGroupWizard) wizardDescriptor;
        if (wd.getValue() == WizardDescriptor.PREVIOUS_OPTION) {

            return false;
        }

        return true;
    }

    public boolean haveNextAreaLine() {

        return !m_groupWB.getAreaLineToConfigure().isEmpty();
    }

    /**
     * Resolves a channel row to its library device via the first DeviceDescription with the same
     * configurator and address. With assertions disabled, an empty result fails at get(0) instead.
     */
    private DeviceBean getDevice(ChannelDescription chDescription) throws SQLException, ModelException {

        Integer idCentraleByMe = chDescription.getIdCentraleByMe();
        Integer physicalAddress = chDescription.getPhysicalAddress();
        DeviceDescriptionQuery ddq = new DeviceDescriptionQuery();
        ddq.setIdCentraleByMe(idCentraleByMe);
        ddq.setPhysicalAddress(physicalAddress);
        IGenericDao devDAO = getDbFactory().getDao(DeviceDescription.class);
        List<DeviceDescription> devices = (List<DeviceDescription>) devDAO.select(ddq);
        assert devices.size() > 0 : "Not found device by idCentraleByMe = "
                + idCentraleByMe + ", physicalAddress = " + physicalAddress;
        KnxDeviceKey key = new KnxDeviceKey(devices.get(0).getId());

        return getPlantLibrary().getDevice(key);
    }

    /**
     * The DAO is fetched first, but with no destination node nothing is moved.
     */
    private void moveInSelectedNode(DeviceInterface deviceDB) throws SQLException {

        IDeviceInterfaceDao diDao = getDbFactory().getTypedDao(IDeviceInterfaceDao.class);

        if (m_dest == null) {

            return;
        }

        diDao.move(deviceDB, m_dest);
    }

    /**
     * Starts index configuration for the group's current area and line with this page as the
     * observer; the index is the group index plus the same offset used for removal, e.g. group 3
     * with offset 0 stays 3.
     */
    private void startConfigureIndex() throws ModelException {

        int configurationKey = m_groupWB.getIdCentrale();
        ApplicationType appType = Utils.convert(m_groupWB.getIdAppType());
        int offset = getPlantLibrary().getIndexHandler().getIndexOffset(configurationKey, appType);
        int groupIndexPart = m_groupWB.getGroupIndex()
                + offset;
        int area = m_groupWB.getArea();
        int line = m_groupWB.getLine();
        getPlantLibrary().getIndexHandler().configureIndex(configurationKey, groupIndexPart, area, line, this);

        // Fires the finished-operation listeners with false once configuration has been started.
        FinishedAsyncOpManager.getInstance().fireFinishedAsyncOpListener(false);

        panel.getPannel().showPressButtonLabel();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void notifyNewResult(final DeviceBean deviceBean) {

        // Routers are ignored entirely, on every thread.
        if (isRouter(deviceBean)) {

            return;
        }

        // Results can arrive off the event thread; they are re-posted to it, and the re-entered
        // call then takes the else branch.
        if (!EventQueue.isDispatchThread()) {

            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {

                    notifyNewResult(deviceBean);
                }
            });

        } else {

            // Devices with no blocks are not persisted, but the device-name check below still runs
            // for them.
            if (!deviceBean.getFunctionalBlocks().isEmpty()) {

                addNewResult(deviceBean);
            }

            // A device whose name equals this fixed string is also handed to the gateway
            // controller, which updates wireless devices for the current plant and configurator.
            if (deviceBean.getName().equals("ConvimarInterfacciaEnOcean")) {

                m_gwController.updateWirelessDevices(
                        deviceBean, CoreUtils.getCurrentPlant().getId(),
                        m_groupWB.getIdCentrale());
            }
        }
    }

    /**
     * The remaining callbacks are delegated to the composite observer built in readSettings.
     */
    public void notifyInfoNeeded(final SupervisedInfoBean availableChoices) {

        addFbToGroupObserver.notifyInfoNeeded(availableChoices);
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void notifyOpEnd() {

        addFbToGroupObserver.notifyOpEnd();
    }

    @Override
    public void notifyFatalError(FatalErrorBean error) {

        // The flag is raised before delegation so storeSettings will mark the configuration as
        // anomalous.
        m_hasAsyncOpProblem = true;

        addFbToGroupObserver.notifyFatalError(error);
    }

    /**
     * Marshals to the event thread when needed, so it may be called from operation callbacks.
     */
    private void setErrorText(final String error) {

        final String errorToDisplay = error;

        if (!EventQueue.isDispatchThread()) {

            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {

                    doSetErrorText(errorToDisplay);
                }
            });

        } else {

            doSetErrorText(errorToDisplay);
        }
    }

    /**
     * Shows the text in red and hides the feedback label.
     */
    private void doSetErrorText(final String error) {

        setLongDescrTextArea(error, Color.red);
        panel.getPannel().hideFeedbackLabel();
    }

    @Override
    public void notifyNewWarning(WarningBean warning) {

        // A warning clears the problem flag, so whichever of a warning or a fatal error comes last
        // decides what storeSettings sees.
        m_hasAsyncOpProblem = false;

        addFbToGroupObserver.notifyNewWarning(warning);
    }

    /*
     * Removes the group's pending scene listeners not yet removed and
     * tells the user which scene indexes were affected.
     */
    private void manageSceneListeners() {

        // Acts only when some pending scene index has not already been removed, so that index list
        // is never empty when trimmed below.
        if (!m_toRemoveFrom.isEmpty() && !m_alreadyRemoved.containsAll(m_toRemoveFrom)) {

            try {

                String msg = RESOURCE_BUNDLE.getString("LBL_RemoveListener_Msg");
                msg = msg.replace("[grp]", "" + m_groupWB.getIndex());

                String sceneIndexes = "";

                for (Integer sceneIndex : m_toRemoveFrom) {

                    if (!m_alreadyRemoved.contains(sceneIndex)) {

                        DbUtils.removeSceneListener(
                                m_groupWB.getIdCentrale(), m_groupWB.getGroupIndex(), sceneIndex);
                        // Indexes are joined with a trailing separator that is cut afterwards; for
                        // example, pending 4 and 7 give "4, 7, ", then "4, 7".
                        sceneIndexes += sceneIndex + ", ";
                        m_alreadyRemoved.add(sceneIndex);
                    }
                }

                // rimuovo ultima virgola e spazio
                sceneIndexes = sceneIndexes.substring(0,
                        sceneIndexes.lastIndexOf(','));
                msg = msg.replace("[sceneIndexes]", "" + sceneIndexes);

                NotifyDescriptor nd = new NotifyDescriptor.Message(msg);
                DialogDisplayer.getDefault().notifyLater(nd);

            } catch (SQLException ex) {

                ErrorManager.getDefault().notify(ex);

            } finally {

                // Pending indexes are cleared even after an SQL failure, so a failed batch is not
                // retried.
                m_toRemoveFrom.clear();
            }

            return;
        }
    }

    /**
     * Persists one configured device and its blocks for the current group, then wires listeners,
     * rows, load-manager data and climatic zone, and refreshes the limit state.
     */
    private void addNewResult(DeviceBean deviceBean) {

        // Pending scene listeners are handled before the new device is stored.
        manageSceneListeners();
        Integer idCentraleByMe = m_groupWB.getIdCentrale();
        Impianto plant = CoreUtils.getCurrentPlant();

        try {

            // An audio receiver joining a transmitter group only has its configuration properties
            // stored; no device, block or row is added.
            if (handleAudioTxGroup(idCentraleByMe, deviceBean)) {

                return;
            }

            // The returned DB id becomes the library key when the library does not yet know the
            // device.
            Integer idDevice = PersistentDB.addDevice(plant, idCentraleByMe, deviceBean);
            KnxDeviceKey deviceKey;

            try {

                deviceKey = getPlantLibrary().getDeviceKey(deviceBean);

            } catch (DeviceNotFoundException ex) {
                // device not yet known to the library: register it under its db id
                deviceKey = new KnxDeviceKey(idDevice);
                getPlantLibrary().setNewConfiguredDevice(deviceKey, deviceBean);
            }

            DeviceInterface deviceDB = PersistentDB.getDevice(deviceBean, idCentraleByMe);

            moveInSelectedNode(deviceDB);

            List<FunctionalBlockBean> fbList = deviceBean.getFunctionalBlocks();

            // For each block: activator row, audio TX flags, transmitter group update when the
            // device is a transmitter, scene listeners, then a panel row.
            for (FunctionalBlockBean fb : fbList) {

                PersistentDB.addFbActivator(fb, idCentraleByMe, m_groupWB.getGroupIndex(), deviceBean);
                PersistentDB.updateAudioTXFlags(deviceBean, idCentraleByMe);

                if (PersistentDB.isAudioTxDevice(deviceBean)) {

                    persistenceGroup.updateAudioTXGroup(
                            deviceBean.getAddress(), idCentraleByMe, m_groupWB.getGroupIndex());
                }

                addListener(fb, deviceBean, idCentraleByMe);
                panel.getPannel().addRow(deviceBean, fb);
            }

            List<InfoBean> infos = PersistentDB.storeConfigProperty(plant, idCentraleByMe, deviceBean);
            List<InfoBean> lmInfos = new ArrayList<>();

            // Current-sensor devices also get a group priority, and the bean is replaced by the
            // library's refreshed image, so later steps use the updated device.
            if (deviceBean.getDescriptor().getDeviceType() == DeviceDescription.SENSORE_CORRENTE_DEVICE_TYPE) {

                LoadManagerStorage lms = new LoadManagerStorage(getDbFactory());
                lms.addGroupPriority(idCentraleByMe, m_groupWB.getGroupIndex());

                deviceKey = new KnxDeviceKey(idDevice);
                deviceBean = getPlantLibrary().getUpdatedDeviceImage(deviceKey);
                lmInfos = PersistentDB.storeAllProperty(idCentraleByMe, deviceBean);
            }

            IPersistenceClimaticZone persistenceClimaticZone = new ClimaticZoneStorage(getDbFactory());
            persistenceClimaticZone.addClimaticZoneForIndex(deviceBean, idCentraleByMe, m_groupWB.getGroupIndex());

            // Recomputed after each device because every added block can push the group to its
            // channel limit.
            reachedLimitsCheckAndUpdateUi();

            ErrorManager.getDefault().notify(infos);
            ErrorManager.getDefault().notify(lmInfos);

        } catch (SQLException ex) {

            ErrorManager.getDefault().notify(ex);

        } catch (ModelException mex) {

            ErrorManager.getDefault().notify(mex);
            addFbToGroupObserver.getUserInteractionObserver().restartIndexConfiguration();
        }
    }

    public boolean isFinishPanel() {

        return true;
    }

    public void notifyNewResultProcessingStarted() {

        addFbToGroupObserver.notifyNewResultProcessingStarted();
    }

    /**
     * Returns true when the device was fully handled here as an audio receiver in a transmitter
     * group, telling addNewResult to stop.
     */
    private boolean handleAudioTxGroup(int idCentraleByMe, DeviceBean deviceBean) throws SQLException, ModelException {

        if (isAudioTxGroup(idCentraleByMe, m_groupWB.getGroupIndex())) {

            boolean bAudioRxDevice
                    = getPlantLibrary().getPeculiarDevicesHandler()
                    .getAudioHandler()
                    .getAudioType(deviceBean)
                            .equals(AudioType.RECEIVER);

            if (bAudioRxDevice) {

                PersistentDB.storeConfigProperty(
                        CoreUtils.getCurrentPlant(),
                        idCentraleByMe,
                        deviceBean);

                return true;
            }
        }

        return false;
    }

    /**
     * Non-audio groups are never transmitter groups; for audio groups the audio handler decides
     * from the configurator and group index passed in.
     */
    private boolean isAudioTxGroup(final int idCentrale, final int groupIndex) throws ModelException {

        boolean bAudioTxGroup = false;
        ApplicationType appType = Utils.convert(m_groupWB.getIdAppType());

        if (ApplicationType.AUDIO.equals(appType)) {

            bAudioTxGroup = getPlantLibrary().getPeculiarDevicesHandler()
                    .getAudioHandler()
                    .isTransmitterGroup(idCentrale, groupIndex);
        }

        return bAudioTxGroup;
    }

    /**
     * Looked up again on every call, from the default Lookup.
     */
    private static IFbConfiguration getFbConfiguration() {

        return Lookup.getDefault().lookup(IFbConfiguration.class);
    }

    /**
     * Switches the UI between the limit-reached error and the normal description; a persistence
     * failure is only reported and leaves the UI as it was.
     */
    private void reachedLimitsCheckAndUpdateUi() {

        try {

            if (configurationManager.reachedLimitsInGroup()) {

                reachedLimitsUpdateUI();

            } else {

                limitsOkUpdateUI();
            }

        } catch (PersistenceException ex) {

            ErrorManager.getDefault().notify(ex);
        }
    }

    private void limitsOkUpdateUI() {

        panel.getPannel().showPressButtonLabel();
        setLongDescrTextArea(
                RESOURCE_BUNDLE.getString("LBL_CGW_ConfigureFBPage_DescrText"),
                Color.BLACK);
    }

    /**
     * The error text joins the no-procedure message and the maximum-channels message.
     */
    private void reachedLimitsUpdateUI() {

        panel.getPannel().hideFeedbackLabel();
        setErrorText(RESOURCE_BUNDLE.getString("LBL_NoProcedureInExecution")
                + RESOURCE_BUNDLE.getString("LBL_maxNumberOfChannelInGroupReached"));
    }

    /**
     * Sets the container's long description and its colour, then repaints.
     */
    private void setLongDescrTextArea(String description, Color color) {

        panel.getConteiner().setLongDescr(description);
        panel.getConteiner().getLongDescrTextArea().setForeground(color);
        panel.getConteiner().repaint();
    }
}
