/*
 * Simulates in memory the audio group indexes 417 to 480 while the switch reported by
 * IndexAudioNotifierStubCreator is on; otherwise calls go to the superclass or straight to the
 * application libraries. Two maps hold the simulated state: index to channel name, and index to
 * device/functional-block pairs. Both maps are passed to the notifier creator at construction, so
 * the asynchronous configure and remove notifiers work on the same map objects this class reads.
 * Each stubbed entry point first calls initConfiguratorKeyGroups, which fills the maps from
 * persisted groups on its first successful run. Configure and remove of an index run in a notifier
 * thread, started only after checking for other running async operations.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpObserver;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stub simulating the configuration of the KNX audio indexes.
 */
class KnxIndexHandlerImpl_AudioStub extends KnxIndexHandlerImpl {
    /**
     * Both bounds are inclusive, giving 64 audio indexes; isAudioIndex compares with <= and
     * getFreeIndexes loops up to AUDIO_INDEX_END + 1 exclusive.
     */
    public static final int AUDIO_INDEX_START = 417;
    public static final int AUDIO_INDEX_END = 480;

    /**
     * The key set is the set of used audio indexes reported by getUsedIndexes and subtracted in
     * getFreeIndexes. addStubIndex stores the CH_Audio channel name as every value it adds.
     */
    Map<Integer, String> g_stubConfiguredAudioIndexesChannels = new HashMap<>();
    /**
     * Holds the device and functional-block index pairs of each audio index. removeFbFromIndex
     * removes single pairs but keeps the key, and removeIndex requires the key to be present.
     */
    Map<Integer, List<Pair<DeviceBean, Integer>>> g_stubConfiguredAudioDeviceFbs = new HashMap<>();

    /**
     * Overwritten with the qualified operation name each time the stubbed configureIndex runs.
     */
    protected String m_opName = "Undefined stub async operation";
    protected IndexAudioNotifierStubCreator m_indexAudioNotifierStubCreator;
    protected StubGroupAddressRemover m_stubGroupAddressRemover;

    KnxIndexHandlerImpl_AudioStub(
            IKnxPersistentPlants persistentPlants,
            IBusCommunicationHandler busCommHandler,
            IKnxApplicationLibraries appLibs,
            DevicesCache devicesCache) {
        super(persistentPlants, busCommHandler, appLibs, devicesCache);

        m_indexAudioNotifierStubCreator = new IndexAudioNotifierStubCreator(m_appLibs, m_persistentPlants, m_devicesCache);
        // Passes both maps and the inherited memory updater, so the notifiers it later creates get
        // the same map objects that the query methods read.
        m_indexAudioNotifierStubCreator.setSharedData(g_stubConfiguredAudioIndexesChannels, g_stubConfiguredAudioDeviceFbs, m_appLibsMemUpdater);
        m_stubGroupAddressRemover = new StubGroupAddressRemover(appLibs, devicesCache);
    }

    /**
     * This flag belongs to the instance, not to a configurator key. It is set only after both
     * loading loops finish, so a PersistenceException from the query leaves it false and the next
     * call tries again.
     */
    boolean m_bGroupsInitialized = false;

    /**
     * Sets up all the needed stub data structs from all the infos persisted by
     * the application server.
     *
     * @param configuratorKey
     * @throws PersistenceException
     */
    void initConfiguratorKeyGroups(int configuratorKey) throws PersistenceException {
         // Once loading has succeeded, later calls return at once, even when they pass a different
         // configurator key.
         if(!m_bGroupsInitialized) {
            Map<ConfiguratorBean.ApplicationType, List<GroupIndexBean>> persistedGroups = m_persistentPlants.getGroupIndexesFromConfiguratorKey(configuratorKey);

            // get persisted automation app. groups lying in the audio index range
            if (persistedGroups.containsKey(ConfiguratorBean.ApplicationType.AUTOMATION)) {
                // Automation groups count as audio only inside the range: a persisted automation
                // index 420 is loaded, while 400 is skipped.
                List<GroupIndexBean> automationGroups = persistedGroups.get(ConfiguratorBean.ApplicationType.AUTOMATION);
                for (GroupIndexBean groupIndexBean : automationGroups) {
                    int curIndex = groupIndexBean.getIndex();
                    if (isAudioIndex(curIndex)) {
                        initAudioIndex(curIndex, groupIndexBean);
                    }
                }
            }

            // get persisted audio app. groups
            if (persistedGroups.containsKey(ConfiguratorBean.ApplicationType.AUDIO)) {
                // Audio groups are loaded without a range check.
                List<GroupIndexBean> audioGroups = persistedGroups.get(ConfiguratorBean.ApplicationType.AUDIO);
                for (GroupIndexBean groupIndexBean : audioGroups) {
                    int curIndex = groupIndexBean.getIndex();
                    initAudioIndex(curIndex, groupIndexBean);
                }
            }

            m_bGroupsInitialized = true;
        }
    }

    /**
     * Utility to setup index structs.
     *
     * @param curIndex
     * @param groupIndexBean
     */
    void initAudioIndex(int curIndex, GroupIndexBean groupIndexBean) {
        // Creates entries in both maps when missing, so the assertion below holds (it is evaluated
        // only when assertions are enabled).
        addStubIndex(curIndex);

        assert g_stubConfiguredAudioDeviceFbs.containsKey(curIndex) :
                "audioStub: initConfiguratorKeyGroups(), g_stubConfiguredAudioDeviceFbs doesn't contain infos for index ["+curIndex+"].";
        List<Pair<DeviceBean, Integer>> curStubIndexFbs = g_stubConfiguredAudioDeviceFbs.get(curIndex);
        // Each persisted pair holds a device individual address and a functional block index. The
        // address is resolved through the devices cache into a DeviceBean.
        for(Pair<Integer, Integer> curFb : groupIndexBean.getFbIndexes()) {
            int curDevAddress = Pair.get1(curFb);
            int curFbIndex = Pair.get2(curFb);

            try {
                BigInteger curDevId = m_devicesCache.getDevicePythonId(curDevAddress);
                DeviceBean curDev = m_devicesCache.getDeviceFromCache(curDevId);
                // Pairs are appended to any list that already exists, so an index present in both
                // the automation and audio lists gets its pairs twice.
                curStubIndexFbs.add(new Pair<>(curDev, curFbIndex));
            } catch (DeviceNotFoundException excDev) {
                DeviceBeanPrinter.logWarning(
                        "audioStub: initConfiguratorKeyGroups(), " +
                                "found persisted audio index [" + curIndex + "] with FB " + curFb +
                                ", but related device not found in devicesCache. Skipped it.");
            }
        }
    }

    /**
     * Idempotent: existing entries, and the pairs already in a list, are kept.
     */
    protected void addStubIndex(int audioIndex) {
        if(!g_stubConfiguredAudioIndexesChannels.containsKey(audioIndex)) {
            g_stubConfiguredAudioIndexesChannels.put(audioIndex, FunctionalBlockBean.AvailableChannels.CH_Audio.name());
        }
        if(!g_stubConfiguredAudioDeviceFbs.containsKey(audioIndex)) {
            g_stubConfiguredAudioDeviceFbs.put(audioIndex, new ArrayList<Pair<DeviceBean, Integer>>());
        }
    }

    /**
     * Read on every call, so switching it off sends calls back to the superclass, while the stub
     * maps keep their contents.
     */
    boolean isStub4ConfigureEnabled() {
        return IndexAudioNotifierStubCreator.isStub4ConfigureEnabled();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Integer> getFreeIndexes(int configuratorKey, ConfiguratorBean.ApplicationType application) throws ModelException {
         // Only the AUDIO application is stubbed here; other applications go to the superclass.
         if( isStub4ConfigureEnabled() && isAudioApp(application) ) {
            initConfiguratorKeyGroups(configuratorKey);

            List<Integer> freeIndexes = new ArrayList<>();
            // Starts from all 64 audio indexes and removes the used ones. Example: with 417 and
            // 420 configured, the result is 418, 419 and 421 to 480, which is 62 entries.
            for (int i = AUDIO_INDEX_START; i < AUDIO_INDEX_END + 1; i++) {
                freeIndexes.add(i);
            }
            // Always true here, because the enclosing branch already checked it.
            if (isAudioApp(application)) {
                // we're searching for free audio indexes: remove them from ones that are configured in configurator
                freeIndexes.removeAll(g_stubConfiguredAudioIndexesChannels.keySet());
            }

            return freeIndexes;

        } else {
             return super.getFreeIndexes(configuratorKey, application);
         }
    }

    @Override
    public List<Integer> getUsedIndexes(int configuratorKey, ConfiguratorBean.ApplicationType application) throws ModelException {
        if( isStub4ConfigureEnabled() && isAudioApp(application) ) {
            initConfiguratorKeyGroups(configuratorKey);

            // A copy of the key set, so callers cannot change the stub state. Its order follows
            // HashMap iteration and is not sorted.
            return new ArrayList<>(g_stubConfiguredAudioIndexesChannels.keySet());

        } else {
            // The non-stub path asks the application libraries directly rather than the
            // superclass.
            ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);

            return m_appLibs.getConfiguratorHandler().getInUseIndexes(configuratorBean.getAddress(), application);
        }
    }

    @Override
    public List<DeviceBean> getIndexDeviceFBs(int configuratorKey, int index) throws ModelException {
        // The stub branch is chosen by index range, not by application.
        if( isStub4ConfigureEnabled() && isAudioIndex(index) ) {
            initConfiguratorKeyGroups(configuratorKey);

            List<DeviceBean> devices = new ArrayList<>();
            // An index without an entry yields an empty list. A device appears once for each of
            // its pairs, so the same device can be listed more than once.
            if(g_stubConfiguredAudioDeviceFbs.containsKey(index)) {
                List<Pair<DeviceBean, Integer>> devicesFbs = g_stubConfiguredAudioDeviceFbs.get(index);
                for(Pair<DeviceBean, Integer> curDevFb : devicesFbs) {
                    devices.add(Pair.get1(curDevFb));
                }
            }
            return devices;

        } else {
            ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
            return m_appLibs.getConfiguratorHandler().getIndexDeviceFBs(configuratorBean.getAddress(), index);
        }
    }

    /**
     * Retrieve suitable application from indexPart
     *
     * @param indexPart
     * @param configuratorKey
     * @return group application
     */
    @Override
    public ConfiguratorBean.ApplicationType getApplication(int configuratorKey, int indexPart) throws ModelException {
        // Any index in the range is reported as AUDIO, even if it is unused, without loading
        // groups or asking the configurator.
        if( isStub4ConfigureEnabled() && isAudioIndex(indexPart) ) {
            return ConfiguratorBean.ApplicationType.AUDIO;

        } else {
            return super.getApplication(configuratorKey, indexPart);
        }
    }

    boolean isAudioApp(ConfiguratorBean.ApplicationType application) {
        return application == ConfiguratorBean.ApplicationType.AUDIO;
    }

    boolean isAudioIndex(int indexPart) {
        return AUDIO_INDEX_START <= indexPart && indexPart <= AUDIO_INDEX_END;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeFbFromIndex(int configuratorKey, int index, int individualAddress, int fbIndex, IAsyncOpObserver observer) throws ModelException {
        // In the stub branch the removal is synchronous and the observer is not notified.
        if( isStub4ConfigureEnabled() && isAudioIndex(index) ) {
            String opMsg = "audioStub: removing FB from audio index";
            // Looked up before loading groups, so a persistence failure for the key is thrown
            // before any stub state is touched.
            ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);

            initConfiguratorKeyGroups(configuratorKey);

            // A missing index raises ItemNotFoundException before the channel entry is removed.
            if(!g_stubConfiguredAudioDeviceFbs.containsKey(index)) {
                throw new ItemNotFoundException("audioStub: audio index ["+index+"] not found for configurator ["+configuratorKey+"]");
            }

            // remove channel from index.
            g_stubConfiguredAudioIndexesChannels.remove(index);

            // remove device fb from index.
            List<Pair<DeviceBean, Integer>> curIndexFbs = g_stubConfiguredAudioDeviceFbs.get(index);
            // The channel entry has already been dropped at this point, so the index counts as
            // free even when no pair matches or other pairs remain. Only the first pair matching
            // both the address and the FB index is removed.
            for(Iterator<Pair<DeviceBean, Integer>> itFb = curIndexFbs.iterator(); itFb.hasNext(); ) {
                Pair<DeviceBean, Integer> curFb = itFb.next();
                DeviceBean curDev = Pair.get1(curFb);
                int curFbIndex = Pair.get2(curFb);
                if(curDev.getAddress() == individualAddress && curFbIndex == fbIndex) {
                    // Group addresses are removed before the pair leaves the list, so if the
                    // remover throws, the pair stays in the list.
                    m_stubGroupAddressRemover.removeFbFromIndex(configuratorBean.getAddress(), index, curDev, curFbIndex, opMsg);
                    itFb.remove();
                    break;
                }
            }

        } else {
            super.removeFbFromIndex(configuratorKey, index, individualAddress, fbIndex, observer);
        }
    }

    @Override
    public boolean hasFunctionalBlock(int configuratorKey, int individualAddress, int fbIndex) throws ModelException {
        // Searches every audio index regardless of application. When no stub pair matches, or the
        // stub is off, the superclass answers.
        if( isStub4ConfigureEnabled() ) {
            initConfiguratorKeyGroups(configuratorKey);

            for(List<Pair<DeviceBean, Integer>> curIndexDeviceFbs : g_stubConfiguredAudioDeviceFbs.values()) {
                for(Pair<DeviceBean, Integer> curDevFb : curIndexDeviceFbs) {
                    int curIndividualAddress = Pair.get1(curDevFb).getAddress();
                    int curFbIndex = Pair.get2(curDevFb);
                    if(curIndividualAddress == individualAddress && curFbIndex == fbIndex) {
                        return true;
                    }
                }
            }
        }

        return super.hasFunctionalBlock(configuratorKey, individualAddress, fbIndex);
    }

    @Override
    public List<Integer> getFbIndexes(int configuratorKey, int address, int fbid, ConfiguratorBean.ApplicationType application) throws ModelException {
        if( isStub4ConfigureEnabled() && isAudioApp(application) ) {
            initConfiguratorKeyGroups(configuratorKey);

            // While the stub is on, audio functional blocks never report indexes.
            return new ArrayList<>();

        } else {
            return super.getFbIndexes(configuratorKey, address, fbid, application);
        }
    }

    @Override
    public void configureIndex(int configuratorKey, int indexPart, int area, int line, IAsyncSupervisedOpObserver<DeviceBean> observer) throws ModelException {
        if( isStub4ConfigureEnabled() && isAudioIndex(indexPart) ) {
            // Built from the runtime class name, so a subclass gets a different operation name.
            String opName = this.getClass().getName() + "." + "configureIndex";
            String opDescription = "configuring index ["+indexPart+"] and (eventually) enroling devices in [area: "+area+"; line:"+line+"].";
            m_opName = opName;

            initConfiguratorKeyGroups(configuratorKey);

            // The busy check runs after the notifier is created but before the involved data is
            // set and before the thread starts.
            AsyncOpNotifierStub configureIndexStub = m_indexAudioNotifierStubCreator.createAsyncOpNotifierStub(opName, opDescription, observer);
            AsyncOpLauncherStub.getInstance().checkNotExecutingOtherAsyncOps(m_asyncOpPollManager, opName, configureIndexStub);

            ((IndexAsyncOpNotifierStub)configureIndexStub).setCurOpInvolvedData(configuratorKey, ConfiguratorBean.ApplicationType.AUDIO, indexPart);

            String notifierThreadName = "audioStub: Configure index notifier";
            // Returns without waiting; the outcome is delivered to the observer from the notifier
            // thread.
            configureIndexStub.startInThread(notifierThreadName);

        } else {
            super.configureIndex(configuratorKey, indexPart, area, line, observer);
        }
    }

    @Override
    public void removeIndex(int configuratorKey, int indexPart, IAsyncOpObserver observer) throws ModelException {
        if( isStub4ConfigureEnabled() && isAudioIndex(indexPart) ) {
            String opName = this.getClass().getName() + ".removeIndex";
            String opDescription = "Removing index [" + indexPart + "].";

            initConfiguratorKeyGroups(configuratorKey);

            // Unlike configureIndex, removal requires an existing entry in the device map. That
            // map keeps its keys after removeFbFromIndex, so an index emptied that way can still
            // be removed.
            if(!g_stubConfiguredAudioDeviceFbs.containsKey(indexPart)) {
                throw new ItemNotFoundException("audioStub: audio index ["+indexPart+"] not found for configurator ["+configuratorKey+"]");
            }

            AsyncOpNotifierStub removeIndexStub = m_indexAudioNotifierStubCreator.createAsyncOpNotifierStub(opName, opDescription, observer);
            AsyncOpLauncherStub.getInstance().checkNotExecutingOtherAsyncOps(m_asyncOpPollManager, opName, removeIndexStub);

            ((IndexAsyncOpNotifierStub) removeIndexStub).setCurOpInvolvedData(configuratorKey, ConfiguratorBean.ApplicationType.AUDIO, indexPart);

            String notifierThreadName = "audioStub: Remove index notifier";
            removeIndexStub.startInThread(notifierThreadName);

        } else {
            super.removeIndex(configuratorKey, indexPart, observer);
        }
    }
}
