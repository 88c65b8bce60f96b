/*
 * Fake in-memory index handler: the constructor fills maps of datapoint types, used and free
 * indexes per (configurator key, application) pair, per-index devices and functional blocks, and
 * the query methods answer from those maps or from device lists rebuilt on each call.
 * configureIndex and removeIndex store the caller's observer in m_observer and, where they
 * simulate bus work, start a background thread that sleeps, pushes device results and ends the
 * operation. setSupervisedInfo later reports through that same stored observer, so it needs one of
 * those calls first. Many interface methods throw UnsupportedOperationException or do nothing.
 */
package crs.etpro.model.knx;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.knx.peculiardevices.KnxUsbHandlerImpl;
import crs.etpro.model.vimar.beans.Constants;
import crs.utils.tuple.Pair;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementazione fake dell'IKnxIndexHandler
 */
public class KnxIndexHandlerStub extends KnxAddressHandlerStub
        implements IKnxIndexHandler {

    /**
     * Used index numbers keyed by configurator key and application; filled only by
     * insertIntoUsedIndexesMap, so every value is a fixed-size list from Arrays.asList.
     */
    protected Map<Pair<Integer, ConfiguratorBean.ApplicationType>, List<Integer>> m_fakeUsedIndexes =
            new HashMap<Pair<Integer, ConfiguratorBean.ApplicationType>, List<Integer>>();
    /**
     * Free index numbers with the same key and list form as m_fakeUsedIndexes, filled by
     * insertIntoFreeIndexesMap and read by getFreeIndexes.
     */
    protected Map<Pair<Integer, ConfiguratorBean.ApplicationType>, List<Integer>> m_fakeFreeIndexes =
            new HashMap<Pair<Integer, ConfiguratorBean.ApplicationType>, List<Integer>>();
    /**
     * Devices keyed by index number, 80 to 85 after construction; each put replaces any device
     * already stored under that index.
     */
    protected Map<Integer, DeviceBean> m_fakeDeviceBean = new HashMap<Integer, DeviceBean>();
    /**
     * Functional blocks keyed by their fbid, not their BigInteger id; setSupervisedInfo and
     * getDevices look them up by fbid.
     */
    protected Map<Integer, FunctionalBlockBean> m_fakeFBMap = new HashMap<Integer, FunctionalBlockBean>();
    /**
     * Datapoint types keyed by their BigInteger id, 0 to 7 after construction; getDevices and
     * setSupervisedInfo take ids 0, 1 and 2 from it.
     */
    protected Map<BigInteger, DatapointTypeBean> m_DpTMap = new HashMap<BigInteger, DatapointTypeBean>();
    /**
     * Observer of the latest configureIndex or removeIndex call; background threads read this
     * field at the moment they notify, so a newer call changes which observer a still-running
     * thread reports to.
     */
    protected IAsyncOpObserver<DeviceBean> m_observer;
    /**
     * Starts true; the USB path of configureIndex and removeIndex set it false, and removeIndex
     * sets it back to true as soon as its thread has been started.
     */
    protected boolean isOpFinished = true;
    /**
     * Index part for which configureIndex simulates finding a USB interface device; other index
     * parts only record the observer.
     */
    protected final int USB_INDEX = 580;

    /**
     * Fills the fake maps in a fixed order: datapoint types, then used and free indexes, per-index
     * devices and functional blocks. Each value map built below holds one or two
     * setting-name/value entries that become a datapoint type's value.
     */
    public KnxIndexHandlerStub() {
        Map<String, Object> funzionamentoBasculanteValues = new HashMap<String, Object>();
        funzionamentoBasculanteValues.put("funzionamento", "tapparelle");

        Map<String, Object> funzionamentoLedCompletoValues = new HashMap<String, Object>();
        funzionamentoLedCompletoValues.put("funzionamento", "disabilitato");

        Map<String, Object> DPTSwitchValues = new HashMap<String, Object>();
        DPTSwitchValues.put("switch", "of");

        Map<String, Object> DPTVimarSceneValues = new HashMap<String, Object>();
        DPTVimarSceneValues.put("index", 50);
        DPTVimarSceneValues.put("command", "attiva");

        Map<String, Object> DPTControlDimmingValues = new HashMap<String, Object>();
        DPTControlDimmingValues.put("azione", "stop");
        DPTControlDimmingValues.put("pulsante", "down");

        Map<String, Object> DPTStartStopValues = new HashMap<String, Object>();
        DPTStartStopValues.put("stop", "stop_up");

        Map<String, Object> DPTUpDownValues = new HashMap<String, Object>();
        DPTUpDownValues.put("updown", "up");

        Map<String, Object> AttivazioneScenarioValues = new HashMap<String, Object>();
        AttivazioneScenarioValues.put("scenario", 0);

        Map<String, Object> FunzionamentoLedParzialeValues = new HashMap<String, Object>();
        FunzionamentoLedParzialeValues.put("funzionamento", "disabilitato");

        Map<String, Object> RitardoAttivazioneValues = new HashMap<String, Object>();
        RitardoAttivazioneValues.put("ritardo", 180);

        Map<String, Object> RitardoDisattivazioneValues = new HashMap<String, Object>();
        RitardoDisattivazioneValues.put("ritardo", 10);

        Map<String, Object> FunzionamentoReleValues = new HashMap<String, Object>();
        FunzionamentoReleValues.put("uscita", "monostabile");

        Map<String, Object> AccessoRemotoValues = new HashMap<String, Object>();
        AccessoRemotoValues.put("abilitato", "false");

        // Each call stores a datapoint type under ids 0 to 7, all with fbid 1, an empty dptid, a
        // null role and the dpid FbProperty_Par followed by the same id.
        insertIntoDpTmap(BigInteger.valueOf(0), 1, "FunzionamentoBasculante", "FbProperty_Par0",
                "", null, funzionamentoBasculanteValues);
        insertIntoDpTmap(BigInteger.valueOf(1), 1, "FunzionamentoLedCompleto", "FbProperty_Par1",
                "", null, funzionamentoLedCompletoValues);
        insertIntoDpTmap(BigInteger.valueOf(2), 1, "DPTSwitch", "FbProperty_Par2",
                "", null, DPTSwitchValues);
        insertIntoDpTmap(BigInteger.valueOf(3), 1, "DPTVimarScene", "FbProperty_Par3",
                "", null, DPTVimarSceneValues);
        insertIntoDpTmap(BigInteger.valueOf(4), 1, "DPTControlDimming", "FbProperty_Par4",
                "", null, DPTControlDimmingValues);
        insertIntoDpTmap(BigInteger.valueOf(5), 1, "DPTStartStop", "FbProperty_Par5",
                "", null, DPTStartStopValues);
        insertIntoDpTmap(BigInteger.valueOf(6), 1, "DPTUpDown", "FbProperty_Par6",
                "", null, DPTUpDownValues);
        insertIntoDpTmap(BigInteger.valueOf(7), 1, "AttivazioneScenario", "FbProperty_Par7",
                "", null, AttivazioneScenarioValues);

        // m_fakeUsedIndexes
        insertIntoUsedIndexesMap(1, ConfiguratorBean.ApplicationType.AUTOMATION, 80, 81, 82, 83);
        insertIntoUsedIndexesMap(1, ConfiguratorBean.ApplicationType.CLIMATE, 40, 41);
        // For configurator 1 the local and global scene lists split 1 to 7: local uses 1 to 3 and
        // global 4 to 7, while the free lists below hold 4 to 10 and 1 to 3, 8 to 10.
        insertIntoUsedIndexesMap(1, ConfiguratorBean.ApplicationType.LOCAL_SCENE, 1, 2, 3);
        insertIntoUsedIndexesMap(1, ConfiguratorBean.ApplicationType.GLOBAL_SCENE, 4, 5, 6, 7);
        insertIntoUsedIndexesMap(2, ConfiguratorBean.ApplicationType.SAI, 1, 2);
        insertIntoUsedIndexesMap(2, ConfiguratorBean.ApplicationType.GLOBAL_SCENE, 4, 5, 6, 7);
        insertIntoUsedIndexesMap(3, ConfiguratorBean.ApplicationType.LOAD_MANAGER, 32, 33);
        insertIntoUsedIndexesMap(3, ConfiguratorBean.ApplicationType.SAI, 1, 2);

        // m_fakeFreeIndexes
        insertIntoFreeIndexesMap(1, ConfiguratorBean.ApplicationType.AUTOMATION, 84, 85, 86, 87, 88, 89, 90);
        insertIntoFreeIndexesMap(1, ConfiguratorBean.ApplicationType.CLIMATE, 42, 43, 44, 45, 46, 47, 48, 49);
        insertIntoFreeIndexesMap(1, ConfiguratorBean.ApplicationType.LOCAL_SCENE, 4, 5, 6, 7, 8, 9, 10);
        insertIntoFreeIndexesMap(1, ConfiguratorBean.ApplicationType.GLOBAL_SCENE, 1, 2, 3, 8, 9, 10);
        insertIntoFreeIndexesMap(2, ConfiguratorBean.ApplicationType.SAI, 3, 4, 5, 6, 7, 8, 9, 10);
        insertIntoFreeIndexesMap(2, ConfiguratorBean.ApplicationType.GLOBAL_SCENE, 1, 2, 3, 8, 9, 10);
        // Configurator 3 has free AUTOMATION and CLIMATE lists but no used ones, so getUsedIndexes
        // returns null for those pairs while getFreeIndexes returns these lists.
        insertIntoFreeIndexesMap(3, ConfiguratorBean.ApplicationType.AUTOMATION, 80, 81, 82, 83, 84, 85, 86, 87);
        insertIntoFreeIndexesMap(3, ConfiguratorBean.ApplicationType.LOAD_MANAGER, 34, 35, 36, 37, 38, 39);
        insertIntoFreeIndexesMap(3, ConfiguratorBean.ApplicationType.CLIMATE, 40, 41, 42, 43, 44, 45, 46, 47);
        insertIntoFreeIndexesMap(3, ConfiguratorBean.ApplicationType.SAI, 3, 4, 5, 6, 7, 8, 9, 10);

        // m_fakeDeviceBean
        insertIntoDeviceBeanMap(80, 1101, 1, 2);
        insertIntoDeviceBeanMap(81, 1101, 1);
        insertIntoDeviceBeanMap(82, 1102, 1);
        insertIntoDeviceBeanMap(83, 1102, 1);
        insertIntoDeviceBeanMap(84, 1102, 2);
        // Like index 80, index 85 holds functional blocks 1 and 2; addresses repeat across
        // indexes, for example 1102 serves 82, 83 and 84.
        insertIntoDeviceBeanMap(85, 1103, 1, 2);

        // m_fakeFBMap
        insertIntoFBMap(BigInteger.valueOf(1), 1, "ConvimarBasculanteSX", "Undefined Channel Name", crs.etpro.model.vimar.beans.FunctionalBlockBean.TypeClassification.BOTH);
        insertIntoFBMap(BigInteger.valueOf(2), 2, "ConvimarBasculanteDX", "Undefined Channel Name", crs.etpro.model.vimar.beans.FunctionalBlockBean.TypeClassification.BOTH);
        // Block 3 is the only one classified ACTUATOR; blocks 1 and 2 are BOTH.
        insertIntoFBMap(BigInteger.valueOf(3), 3, "ConvimarAttuatoreTapparelle", "Undefined Channel Name", crs.etpro.model.vimar.beans.FunctionalBlockBean.TypeClassification.ACTUATOR);
    }

    /**
     * Returns the stored list itself, or null when the pair was never inserted, unlike
     * getFreeIndexes; the list comes from Arrays.asList, so adding to or removing from it throws
     * UnsupportedOperationException. Example: (3, AUTOMATION) gives null, (1, CLIMATE) gives [40,
     * 41].
     */
    @Override
    public List<Integer> getUsedIndexes(int configuratorKey, ConfiguratorBean.ApplicationType application)
            throws ModelException {
        Pair<Integer, ConfiguratorBean.ApplicationType> key = new Pair<Integer, ConfiguratorBean.ApplicationType>(
                configuratorKey, application);
        return m_fakeUsedIndexes.get(key);
    }

    /**
     * Ignores both arguments and returns the two freshly built devices of getDevices.
     */
    @Override
    public List<DeviceBean> getIndexDeviceFBs(int configuratorKey, int indexPart)
            throws ModelException {
        return getDevices();
    }

    /*
     Non dovrebbe mai essere utilizzato
     */
    @Override
    public int getIndex(int configuratorKey, int groupAddress, String dptName) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    //TODO: rendere configurabile
    @Override
    public ConfiguratorBean.ApplicationType getApplication(int configuratorKey, int indexPart)
            throws ModelException {
        // Every configurator key and index part map to AUTOMATION.
        return ConfiguratorBean.ApplicationType.AUTOMATION;
    }

    /**
     * Same lookup as getUsedIndexes, but a missing pair yields a new empty modifiable list instead
     * of null, while a found list is the fixed-size one held in the map. Example: (2, CLIMATE)
     * gives an empty list, (2, SAI) gives 3 to 10.
     */
    @Override
    public List<Integer> getFreeIndexes(int configuratorKey, ConfiguratorBean.ApplicationType application)
            throws ModelException {
        Pair<Integer, ConfiguratorBean.ApplicationType> key = new Pair<Integer, ConfiguratorBean.ApplicationType>(
                configuratorKey, application);
        List<Integer> res = m_fakeFreeIndexes.get(key);
        if (res == null) {
            return new ArrayList<Integer>();
        }
        return res;
    }

    /**
     * Does nothing and never notifies the observer, so an observer passed here receives no end
     * notification.
     */
    @Override
    public void removeFbFromIndex(int configuratorKey, int indexPart, int individualAddress, int fbIndex, IAsyncOpObserver observer) throws ModelException {
    }

    /**
     * Only an indexPart equal to USB_INDEX simulates work; any other index part just records the
     * observer and returns without notifying it. area and line are passed on to
     * getConvimarInterfacciaUsb, which does not use them.
     */
    @Override
    public void configureIndex(int configuratorKey, int indexPart, int area, int line,
                               IAsyncSupervisedOpObserver<DeviceBean> observer)
            throws ModelException {
        if (indexPart == USB_INDEX) {
            isOpFinished = false;
            m_observer = observer;
            final int tArea = area;
            final int tLine = line;
            // The observer, and below the started thread, are also handed to KnxPlantLibraryStub
            // through its static setters.
            KnxPlantLibraryStub.setObserver(observer);
            final Thread thread;
            getDevices();
            // The thread waits about two seconds, reports one USB device as an incremental result,
            // waits two more seconds and ends the operation; m_observer must implement
            // IAsyncSupervisedOpIncrementalObserver or the cast fails with ClassCastException
            // inside the thread. An interrupted sleep only shortens the wait.
            thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ex) {
                    }
                    DeviceBean device = getConvimarInterfacciaUsb(tArea, tLine);
                    ((IAsyncSupervisedOpIncrementalObserver<DeviceBean>) m_observer).notifyNewResult(device);
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ex) {
                    }
                    m_observer.notifyOpEnd();

                }
            });
            // setThread runs after start, so the thread may already be running when
            // KnxPlantLibraryStub receives it.
            thread.start();
            KnxPlantLibraryStub.setThread(thread);
        } else {
            m_observer = observer;
            KnxPlantLibraryStub.setObserver(observer);
        }
    }

    /**
     * Reports each of the two devices from getDevices, one about every two seconds on a background
     * thread, then ends the operation; configuratorKey and indexPart are ignored. Example timing:
     * results near 2 s and 4 s, end right after the second. The observer must implement
     * IAsyncOpIncrementalObserver for the cast in the loop.
     */
    @Override
    public void removeIndex(int configuratorKey, int indexPart, IAsyncOpObserver<DeviceBean> observer)
            throws ModelException {
        isOpFinished = false;
        m_observer = observer;
        KnxPlantLibraryStub.setObserver(observer);
        final Thread thread;
        // The list is built on the caller's thread before the thread starts, and the runnable only
        // reads this captured final list.
        final List<DeviceBean> deviceBeans = getDevices();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < deviceBeans.size(); i++) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ex) {
                    }
                    DeviceBean device = deviceBeans.get(i);
                    ((IAsyncOpIncrementalObserver<DeviceBean>) m_observer).notifyNewResult(device);
                }
                m_observer.notifyOpEnd();
            }
        });
        thread.start();
        KnxPlantLibraryStub.setThread(thread);
        isOpFinished = true;

    }

    /**
     * Any choice other than "no", compared ignoring case, builds one device at the chosen address
     * with the functional block of the chosen fbid, datapoint types 0 and 1 and matching property
     * datapoints, and pushes it to the observer stored by the last configureIndex or removeIndex
     * call. A "no" choice produces nothing. Before any such call m_observer is null and the notify
     * call throws NullPointerException.
     */
    @Override
    public void setSupervisedInfo(SupervisedInfoBean userChoice) throws ModelException {
        if (!"no".equalsIgnoreCase(userChoice.getUserChoice())) {
            DeviceBean stub_device = new DeviceBean();
            stub_device.setAddress(userChoice.getDeviceAddress());
            // An fbid outside 1 to 3 has no entry, so null is passed to addFunctionalBlock.
            stub_device.addFunctionalBlock(m_fakeFBMap.get(userChoice.getFbIndex()));
            stub_device.addDatapointType(m_DpTMap.get(BigInteger.valueOf(0)));
            stub_device.addDatapointType(m_DpTMap.get(BigInteger.valueOf(1)));
            // Property ids and dpids match those of datapoint types 0 and 1 added just above.
            stub_device.addPropertyDatapoint(getProperty(BigInteger.valueOf(0), "FbProperty_Par0"));
            stub_device.addPropertyDatapoint(getProperty(BigInteger.valueOf(1), "FbProperty_Par1"));
            stub_device.setDescriptor(new DescriptorBean(0, 99, 5));
            ((IAsyncSupervisedOpIncrementalObserver) m_observer).notifyNewResult(stub_device);
        }
    }

    @Override
    public List<Integer> addToExistingIndexes(List<InfoBean> infos, int configuratorKey, List<IndexBean> toAddIndexesData, List<GroupIndexBean> persistentGroupIndexes, List<SceneIndexBean> persistentSceneIndexes, List<DeviceBean> devices) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IndexesData addToExistingIndexes(List<InfoBean> infos, KnxPlantKey plantKey, Map<Pair<Integer, Integer>, Integer> relatedConfiguratorKeys, List<DeviceBean> devices) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<IndexBean> getDeviceBelongToIndexes(List<InfoBean> infos, DeviceBean device, int relatedConfiguratorKey) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void restoreIndexes(List<InfoBean> infos, int configuratorKey,
                               List<GroupIndexBean> groups,
                               List<SceneIndexBean> scenes,
                               List<DeviceBean> devices) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean hasFunctionalBlock(int configuratorKey, int individualAddress, int fbIndex) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Stores the values as a fixed-size list under the (configurator key, application) pair,
     * replacing any earlier list for that pair. Example: (1, CLIMATE, 40, 41) makes
     * getUsedIndexes(1, CLIMATE) return [40, 41].
     */
    protected void insertIntoUsedIndexesMap(int configuratorKey,
                                            ConfiguratorBean.ApplicationType application, Integer... values) {
        Pair<Integer, ConfiguratorBean.ApplicationType> key = new Pair<Integer, ConfiguratorBean.ApplicationType>(
                configuratorKey, application);
        m_fakeUsedIndexes.put(key, Arrays.asList(values));
    }

    /**
     * Same as insertIntoUsedIndexesMap, but for the free index map read by getFreeIndexes.
     */
    protected void insertIntoFreeIndexesMap(int configuratorKey,
                                            ConfiguratorBean.ApplicationType application, Integer... values) {
        Pair<Integer, ConfiguratorBean.ApplicationType> key = new Pair<Integer, ConfiguratorBean.ApplicationType>(
                configuratorKey, application);
        m_fakeFreeIndexes.put(key, Arrays.asList(values));
    }

    /**
     * Builds a device with the given address and one functional block per id, each block's
     * BigInteger id and fbid equal to that id, and stores it under the index number. Example: (85,
     * 1103, 1, 2) stores device 1103 with blocks 1 and 2 at index 85; with no ids the device gets
     * no blocks.
     */
    protected void insertIntoDeviceBeanMap(int groupIndex, int address, Integer... functionalBlockId) {
        DeviceBean device = new DeviceBean();
        device.setAddress(address);
        for (int i = 0; i < functionalBlockId.length; i++) {
            int fbId = functionalBlockId[i];
            FunctionalBlockBean fb = new FunctionalBlockBean();
            fb.setId(BigInteger.valueOf(fbId));
            fb.setFbid(fbId);
            device.addFunctionalBlock(fb);
        }
        m_fakeDeviceBean.put(groupIndex, device);
    }

    /**
     * Builds the block from the vimar bean class and stores it under fbid, so a second block with
     * the same fbid replaces the first even when its id differs.
     */
    protected void insertIntoFBMap(BigInteger id, int fbid, String name,
                                   String channel, crs.etpro.model.vimar.beans.FunctionalBlockBean.TypeClassification classification) {
        crs.etpro.model.vimar.beans.FunctionalBlockBean fb = new crs.etpro.model.vimar.beans.FunctionalBlockBean();
        fb.setId(id);
        fb.setFbid(fbid);
        fb.setName(name);
        fb.setChannel(channel);
        fb.setClassification(classification);
        m_fakeFBMap.put(fbid, fb);
    }

    /**
     * Builds a datapoint type from the given fields and stores it under its id; fbid is kept on
     * the bean but plays no part in the key.
     */
    protected void insertIntoDpTmap(BigInteger id, int fbid, String name, String dpid, String dptid,
                                    DatapointTypeBean.DatapointRole role,
                                    Map<String, Object> value) {
        DatapointTypeBean dpt = new DatapointTypeBean();
        dpt.setId(id);
        dpt.setFbid(fbid);
        dpt.setDpid(dpid);
        dpt.setDptid(dptid);
        dpt.setName(name);
        dpt.setRole(role);
        dpt.setValue(value);
        m_DpTMap.put(id, dpt);
    }

    /**
     * Minimal property datapoint carrying only an id and a dpid.
     */
    private PropertyDatapointBean getProperty(BigInteger id, String dpid) {
        PropertyDatapointBean p = new PropertyDatapointBean();
        p.setId(id);
        p.setDpid(dpid);
        return p;
    }

    /**
     * Builds new beans on every call: device 1101 with group datapoints dp_1 and dp_2, datapoint
     * types 2 then 0 and functional blocks 1 and 2, and device 1002 with dp_1 and type 2. Both
     * devices receive the same DatapointTypeBean reference for type 2, taken from m_DpTMap.
     */
    protected List<DeviceBean> getDevices() {
        List<DeviceBean> retList = new ArrayList<DeviceBean>();
        DeviceBean dev1 = new DeviceBean();
        GroupDatapointBean goDp1 = new GroupDatapointBean();
        goDp1.setDpid("dp_1");
        dev1.addGroupDatapoint(goDp1);
        GroupDatapointBean goDp2 = new GroupDatapointBean();
        goDp2.setDpid("dp_2");
        dev1.addGroupDatapoint(goDp2);
        dev1.setAddress(1101);
        FunctionalBlockBean fb1 = m_fakeFBMap.get(1);
        DatapointTypeBean dptSwitch = m_DpTMap.get(BigInteger.valueOf(2));
        dev1.addDatapointType(dptSwitch);
        dev1.addFunctionalBlock(fb1);
        FunctionalBlockBean fb2 = m_fakeFBMap.get(2);
        DatapointTypeBean dptBasculante = m_DpTMap.get(BigInteger.valueOf(0));
        dev1.addDatapointType(dptBasculante);
        dev1.addFunctionalBlock(fb2);
        retList.add(dev1);
        DeviceBean dev2 = new DeviceBean();
        // dev2 gets its own new dp_1 bean rather than the one passed to dev1.
        goDp1 = new GroupDatapointBean();
        goDp1.setDpid("dp_1");
        dev2.addGroupDatapoint(goDp1);
        dev2.setAddress(1002);
        dev2.addDatapointType(dptSwitch);
        retList.add(dev2);
        return retList;
    }


    /**
     * Ignores area and line: returns a device with a fixed name at address 4300 whose descriptor
     * holds the manufacturer id from Constants, the USB device type of KnxUsbHandlerImpl and
     * version 2.
     */
    protected DeviceBean getConvimarInterfacciaUsb(int area, int line) {
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setName("ConvimarInterfacciaUSB");
        int address = 4300;
        deviceBean.setAddress(address);
        int manufacturer = Constants.VIMAR_MANUFACTURER_ID;
        int deviceType = KnxUsbHandlerImpl.USB_DEVICE_TYPE;
        int version = 2;
        DescriptorBean descriptorBean = new DescriptorBean(manufacturer, deviceType, version);
        deviceBean.setDescriptor(descriptorBean);
        return deviceBean;
    }

    /**
     * Does nothing; no index is recorded, so later lookups are unaffected.
     */
    @Override
    public void addEmptyIndex(int configuratorKey, int indexPart) throws ModelException {
    }

    @Override
    public boolean handleWrongFbChannel(List<InfoBean> infos, DeviceBean device, int configuratorKey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns this same object, so the offset handler and the address handler below are both this
     * stub instance and share its state.
     */
    @Override
    public IKnxIndexOffsetHandler getIndexOffsetHandler() {
        return this;
    }

    @Override
    public IKnxAddressHandler getAddressHandler() {
        return this;
    }

    /**
     * Only the configurator-key overload of getApplication has an answer; this Address-based one
     * throws.
     */
    @Override
    public ConfiguratorBean.ApplicationType getApplication(Address configuratorAddress,
                                                           int indexPart)
            throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Integer> getIndexesCanConfigureItemInApplication(ConfiguratorBean.ApplicationType application,
                                                                 Address configAddress, Address deviceAddress, int fbid)
            throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Integer> getFbidsCanBeConfiguredInIndex(Address configAddress, int index, Address deviceAddress) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void addCcfbToCcindex(Address configAddress, int index, Address deviceAddress, int fbid) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void removeCcfbToCcindex(Address configAddress, int index, Address deviceAddress, int fbid) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
