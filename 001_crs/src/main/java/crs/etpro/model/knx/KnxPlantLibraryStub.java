/*
 * Gives a KNX plant library canned behaviour in place of real bus or model work. The constructor
 * fills a fixed table of application sets per configurator key and puts stub objects into the
 * handler fields. Most queries return empty collections or constants, or throw
 * UnsupportedOperationException. Asynchronous operations run on a worker thread and report to an
 * observer; other stubs register both through the static setThread and setObserver, so that state
 * is shared by every instance. updateDeviceImage adds or removes a block's two AttivazioneScenario
 * datapoints according to the "funzionamento" value of its FunzionamentoBasculante datapoint.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.AppLibsOperatingBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.peculiardevices.KnxSaiKeysHandlerStub;
import crs.utils.tuple.Pair;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * IPlantLibrary stub
 */
public class KnxPlantLibraryStub extends AbstractKnxPlantLibrary {

    /**
     * Application sets keyed by configurator key, holding only keys 1 to 4. getApplications(int)
     * returns copies of these sets, so callers cannot change the table.
     */
    protected Map<Integer, Set<ConfiguratorBean.ApplicationType>> m_fakeApplications = new HashMap<>();
    /**
     * Static, so it is shared by all instances and replaced by each setObserver call; stopAsyncOp
     * tells it the operation has ended when it is not null.
     */
    private static IAsyncOpObserver<DeviceBean> m_observer;
    /**
     * Static worker of the current asynchronous operation. Null means no operation is registered,
     * and then pause and restart do nothing and isAsyncOpFinished returns true.
     */
    private static Thread m_executeThread;
    /**
     * Set to true only by stopAsyncOp; nothing here clears it, so it stays true for this instance
     * after the first stop.
     */
    private boolean m_bExplicitStopRequested = false;

    public KnxPlantLibraryStub() {
        //fake configurators keys applications
        m_fakeApplications.put(1, EnumSet.range(ConfiguratorBean.ApplicationType.AUTOMATION, ConfiguratorBean.ApplicationType.GLOBAL_SCENE));  //tutte
        m_fakeApplications.put(2, EnumSet.range(ConfiguratorBean.ApplicationType.SAI, ConfiguratorBean.ApplicationType.GLOBAL_SCENE));  //solo da qualche parte
        m_fakeApplications.put(3, EnumSet.range(ConfiguratorBean.ApplicationType.AUTOMATION, ConfiguratorBean.ApplicationType.SAI));  //solo da qualche parte
        m_fakeApplications.put(4, EnumSet.range(ConfiguratorBean.ApplicationType.AUTOMATION, ConfiguratorBean.ApplicationType.CLIMATE));  //hvac

        // stopAsyncOpThread and stopAsyncOpMonitoring cast m_peculiarDevicesHandler and the
        // monitoring handler back to these stub classes. Putting other implementations into these
        // fields would make those casts throw ClassCastException.
        m_indexHandler = new KnxIndexHandlerStub();
        m_sceneIndexHandler = new KnxSceneIndexHandlerStub();
        m_writeHandler = new KnxWriteHandlerStub();
        m_peculiarDevicesHandler = new PeculiarDevicesHandlerStub();
        m_maintenanceHandler = new KnxMaintenanceHandlerStub();
        m_monitoringHandler = new KnxMonitoringHandlerStub();
        m_cemiHandler = new CemiHandlerStub();
        m_busCommunicationHandler = new BusCommunicationHandlerStub();
        m_plantSerializationHandler = new PlantSerializationHandlerStub();
        m_anomalousDevicesHandler = new AnomalousDevicesHandlerStub();

    }




    @Override
    public List<InfoBean> initPlant(KnxPlantKey plantKey) throws ModelException {
        return new ArrayList<InfoBean>();
    }


    @Override
    public DeviceBean getDevice(KnxDeviceKey deviceKey) throws DeviceNotFoundException {

        // Delegates to the StubDeviceBean singleton, so every library instance sees the same fake
        // devices.
        return StubDeviceBean.getInstance().getDeviceBean(deviceKey);
    }

    @Override
    public void clearPlant(KnxPlantKey plantKey) throws ModelException {

    }

    @Override
    public void setNewConfiguredDevice(KnxDeviceKey deviceKey, DeviceBean device) {

    }

    @Override
    public Set<ConfiguratorBean.ApplicationType> getApplications(int configuratorKey) throws ModelException {
        // A key outside 1 to 4 makes get return null, and EnumSet.copyOf then throws
        // NullPointerException instead of returning an empty set.
        return EnumSet.copyOf(m_fakeApplications.get(configuratorKey));
    }

    @Override
    public void stopAsyncOp() throws ApplicationLibrariesException {

        // Sets the flag first, then halts the worker and key notifier, then the monitoring thread,
        // and only then tells the observer the operation ended. An observer that checks
        // wasAsyncOpExplicitStopRequested on notifyOpEnd therefore already sees true.
        m_bExplicitStopRequested = true;
        stopAsyncOpThread();
        stopAsyncOpMonitoring();

        if (m_observer != null) {
            m_observer.notifyOpEnd();
        }
    }

    public void stopAsyncOpThread() throws ApplicationLibrariesException {
        if (m_executeThread != null) {
            // Clearing the reference after stopping makes isAsyncOpFinished return true and turns
            // later pause or restart calls into no-ops.
            m_executeThread.stop();
            m_executeThread = null;
        }

        // Reaches into the peculiar-devices stub for its key handler and interrupts that handler's
        // notifier thread, if any, so its notifications stop too. The cast requires m_keyHandler
        // to be a KnxSaiKeysHandlerStub.
        KnxSaiKeysHandlerStub keyHandlerStub = (KnxSaiKeysHandlerStub) ((PeculiarDevicesHandlerStub) m_peculiarDevicesHandler).m_keyHandler;
        if (keyHandlerStub.m_notifier != null) {
            keyHandlerStub.m_notifier.interrupt();
        }
    }

    public void stopAsyncOpMonitoring() throws ApplicationLibrariesException {
        ((KnxMonitoringHandlerStub) getMonitoringHandler()).stopThread();
    }

    @Override
    public void pauseAsyncOp() throws ApplicationLibrariesException {
        if (m_executeThread != null) {
            // Suspends the registered worker in place; restartAsyncOp resumes the same thread.
            m_executeThread.suspend();
        }
    }

    @Override
    public void restartAsyncOp() throws ApplicationLibrariesException {
        if (m_executeThread != null) {
            m_executeThread.resume();
        }
    }

    @Override
    public boolean isAsyncOpFinished() throws ApplicationLibrariesException {
        if (m_executeThread != null) {
            // Finished once the worker's run method has returned, or when no worker was ever
            // registered or it was cleared by stopAsyncOpThread.
            return !m_executeThread.isAlive();
        } else {
            return true;
        }
    }

    /**
     * Reports whether stopAsyncOp has set m_bExplicitStopRequested.
     */
    public boolean wasAsyncOpExplicitStopRequested() throws ModelException {
        return m_bExplicitStopRequested;
    }

    @Override
    public boolean hasPlant() throws ModelException {
        return true;
    }

    @Override
    public Map<PropertyPartSpecification, String> getToUpdateProperties(List<InfoBean> infos, int configuratorKey, DeviceBean device) {
        return new HashMap<>();
    }

    @Override
    public Map<PropertyPartSpecification, String> getToUpdateProperties(List<InfoBean> infos, int configuratorKey, DeviceBean device, Map<KnxPersistentDeviceProperty, Pair<String, Integer>> existentData) {
        return new HashMap<>();
    }


    @Override
    public List<? extends InfoBean> initConfigurator(ConfiguratorBean configurator) throws ModelException {
        return new ArrayList<InfoBean>();
    }

    @Override
    public List<? extends InfoBean> removeConfigurator(int configuratorKey) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<? extends InfoBean> removeConfiguratorOnly(int configuratorKey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }


    @Override
    public void removeDevice(KnxDeviceKey deviceKey) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void removeOrphanDevice(int address) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }



    /**
     * Builds a datapoint from every field given; unlike addFbDpt, it takes the value map as it is
     * and does no duplicate check.
     */
    private static DatapointTypeBean setDpT(BigInteger id, int fbid, String name, String dpid, String dptid, DatapointTypeBean.DatapointRole role, Map<String, Object> value) {
        DatapointTypeBean dpt = new DatapointTypeBean();
        dpt.setId(id);
        dpt.setFbid(fbid);
        dpt.setDpid(dpid);
        dpt.setDptid(dptid);
        dpt.setName(name);
        dpt.setRole(role);
        dpt.setValue(value);
        return dpt;
    }

    @Override
    public DeviceBean updateDeviceImage(DeviceBean deviceBean) throws ModelException {

        String value;

        // Handles only the first FunzionamentoBasculante datapoint whose fbid matches a functional
        // block. Each branch returns at the first matching block, and a datapoint with no matching
        // block lets the scan go on.
        for (DatapointTypeBean dpt : deviceBean.getDatapointTypes()) {

            if ("FunzionamentoBasculante".equals(dpt.getName())) {
                // The cast requires a String value. A missing "funzionamento" entry gives null,
                // which takes the removal branch.
                value = (String) dpt.getValue().get("funzionamento");

                if ("comando_scenario".equals(value)) {
                    for (FunctionalBlockBean fb : deviceBean.getFunctionalBlocks()) {
                        if (dpt.getFbid() == fb.getFbid()) {
                            // The cast requires the block to be the vimar FunctionalBlockBean
                            // subclass; any other FunctionalBlockBean throws ClassCastException
                            // here.
                            addAttivazioneScenario(deviceBean, (crs.etpro.model.vimar.beans.FunctionalBlockBean) fb);
                            return deviceBean;
                        }
                    }
                } else {

                    for (FunctionalBlockBean fb : deviceBean.getFunctionalBlocks()) {
                        if (dpt.getFbid() == fb.getFbid()) {
                            removeAttivazioneScenario(deviceBean, fb.getFbid());
                            return deviceBean;
                        }
                    }
                }

            }

        }
        return deviceBean;
    }

    @Override
    public DeviceBean getUpdatedDeviceImage(KnxDeviceKey deviceKey) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    
    private void addAttivazioneScenario(DeviceBean deviceBean, crs.etpro.model.vimar.beans.FunctionalBlockBean fb) {

        // Adds the down and up scene datapoints to the block, with a "scenario" field of 0 and 1
        // respectively.
        addFbDpt(deviceBean, BigInteger.valueOf(34164880), "AttivazioneScenario", fb.getFbid(),
                "dp_fb1_attivazione_scenario_down", new Pair<>("scenario", 0));

        addFbDpt(deviceBean, BigInteger.valueOf(34164944), "AttivazioneScenario", fb.getFbid(),
                "dp_fb1_attivazione_scenario_up", new Pair<>("scenario", 1));

    }
    
    private void removeAttivazioneScenario(DeviceBean deviceBean, int fbid)
    {
        // Loops over a copy, so removing from the live list cannot shift later items past the
        // index. Every datapoint with this fbid and the AttivazioneScenario name is removed.
        List<DatapointTypeBean> list= new ArrayList(deviceBean.getDatapointTypes());
        
        for ( int i=0; i<list.size(); i++)
        {
            DatapointTypeBean dpt= list.get(i);
            if (dpt.getFbid()==fbid && "AttivazioneScenario".equals(dpt.getName()))
                deviceBean.getDatapointTypes().remove(dpt);
        }
    }

    /**
     * Builds the value map from the pairs, where a later pair with the same key overwrites an
     * earlier one. The datapoint is then added only if no existing datapoint has an equal
     * BigInteger id. So a second updateDeviceImage with "comando_scenario" finds ids 34164880 and
     * 34164944 already present and adds nothing.
     */
    private void addFbDpt(DeviceBean deviceBean, BigInteger id, String name, int fbid, String dpid, Pair<String, ?>... fields) {

        boolean duplicate = false;
        DatapointTypeBean dpt = new DatapointTypeBean();
        dpt.setName(name);
        dpt.setId(id);
        dpt.setDpid(dpid);
        Map<String, Object> value = new HashMap();
        for (Pair<String, ?> field : fields) {
            value.put(Pair.get1(field), Pair.get2(field));
        }
        dpt.setValue(value);
        dpt.setFbid(fbid);

        for (int i = 0; i < deviceBean.getDatapointTypes().size(); i++) {
            DatapointTypeBean d = deviceBean.getDatapointTypes().get(i);
            if (id.equals(d.getId())) {
                duplicate = true;
            }
        }
        if (!duplicate) {
            deviceBean.addDatapointType(dpt);
        }

    }

    @Override
    public IMonitoringHandler getMonitoringHandler() {
        return m_monitoringHandler;
    }

    /**
     * Called by KnxSceneIndexHandlerStub after it starts a worker; the latest call wins for all
     * library instances.
     */
    public static void setThread(Thread thread) {
        m_executeThread = thread;
    }

    public static void setObserver(IAsyncOpObserver<DeviceBean> observer) {
        m_observer = observer;
    }

    @Override
    public KnxDeviceKey getDeviceKey(DeviceBean deviceBean) throws ModelException {
        return StubDeviceBean.getInstance().getDeviceKey(deviceBean);
    }

    @Override
    public List<InfoBean> setAppLibsMode(AppLibsOperatingBean.AppLibsOperatingMode appLibsMode) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public AppLibsOperatingBean.AppLibsOperatingMode getAppLibsMode() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isAsyncOpPaused() throws ApplicationLibrariesException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void removeDeviceFromCache(KnxDeviceKey oldDeviceKey) throws DeviceNotFoundException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public DeviceBean updateForcingFbChannel(DeviceBean deviceBean) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IKnxDptMsgHandler getKnxDptHandler() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IDptValueHandler getDptValueHandler(Class fieldValueTypeClass) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setNewConfiguredDeviceCallingWS(KnxDeviceKey deviceKey, int address) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public DeviceBean getDeviceImage(Address deviceAddress) throws DeviceNotFoundException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Accepts any plant key and does nothing.
     */
    @Override
    public void updateLoadedPlant(KnxPlantKey plantKey) throws APlantAlreadyLoadedException {
    }

    @Override
    public Set<ConfiguratorBean.ApplicationType> getApplications(Address configuratorAddress) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String toStringFullDescription() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Map<PropertyPartSpecification, String> getToDeleteProperties(List<InfoBean> infos, int configuratorKey, DeviceBean device) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
