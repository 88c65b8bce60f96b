package crs.etpro.model.knx.beans.filters;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DpBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.utils.filter.IFilterCriteria;
import crs.utils.filter.ListFilter;
import crs.utils.tuple.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Filtri per estrarre datapoint, group object e FB dai device e per calcolare le differenze fra due device.
 */
public class DeviceFilter {
    
    private static final Logger LOG = Logger.getLogger("crs.etpro.core.util.Diagnosis");

    // FUNZIONI DI SUPPORTO

    protected List<DatapointTypeBean> filterFbDPTs(DeviceBean device, int fbIndex) {

        // The DPT list is copied first so that filtering cannot change the device's own list.
        List<DatapointTypeBean> dpts = new ArrayList<>(device.getDatapointTypes());
        ListFilter<DatapointTypeBean> fbDptsFilter = getFbDptsFilter(fbIndex);
        return fbDptsFilter.filter(dpts);
    }

    protected List<DatapointTypeBean> filterDeviceDPTs(DeviceBean device) {

        List<DatapointTypeBean> dpts = new ArrayList<>(device.getDatapointTypes());
        // fbid -1 marks DPTs that belong to the device itself rather than to an FB.
        ListFilter<DatapointTypeBean> fbDptsFilter = getFbDptsFilter(-1);
        return fbDptsFilter.filter(dpts);
    }

    /**
     * Device-level criterion: it matches DPTs whose fbid is -1.
     */
    class DptDeviceCrit extends DptFbCrit {

        DptDeviceCrit() {
            super(-1);
        }

    }

    class DptFbCrit implements IFilterCriteria<DatapointTypeBean> {

        int m_fbid;

        DptFbCrit(int fbid) {
            m_fbid = fbid;
        }

        @Override
        public boolean passes(DatapointTypeBean item) {
            return item.getFbid() == m_fbid;
        }

    }

    /**
     * Uses equals on the item's dpid, so an item with a null dpid throws NullPointerException.
     */
    class DpBeanIdCrit<T extends DpBean> implements IFilterCriteria<T> {

        String m_dpid;

        DpBeanIdCrit(String dpid) {
            m_dpid = dpid;
        }

        @Override
        public boolean passes(T item) {
            return item.getDpid().equals(m_dpid);
        }

        @Override
        public String toString() {
            return "DpBeanIdCrit{" + "m_dpid=" + m_dpid + '}';
        }

    }

    class DeviceAddressCrit<T extends DeviceBean> implements IFilterCriteria<T> {

        int m_deviceAddress;

        DeviceAddressCrit(int deviceAddress) {
            m_deviceAddress = deviceAddress;
        }

        @Override
        public boolean passes(T item) {
            return item.getAddress() == m_deviceAddress;
        }

    }

    class FbIdCrit<T extends FunctionalBlockBean> implements IFilterCriteria<T> {

        int m_fbId;

        FbIdCrit(int fbId) {
            m_fbId = fbId;
        }

        @Override
        public boolean passes(T item) {
            return item.getFbid() == m_fbId;
        }

    }

    class GoNumberCrit<T extends GroupObjectBean> implements IFilterCriteria<T> {

        int m_goNumber;

        GoNumberCrit(int goNumber) {
            m_goNumber = goNumber;
        }

        @Override
        public boolean passes(T item) {
            return item.getGoNumber() == m_goNumber;
        }

    }

    /**
     * Filtra da una lista le fb basandosi sui parametri passati.
     *
     * @param devices la lista di devices fra cui cercare.
     * @param deviceAddress l'indirizzo del device da mettere in AND con la ricerca.
     * @param fbid il codice FB da mettere in AND con la ricerca.
     * @return ritorna la lista di devices+fb (con 0 o piu' elementi a seconda della ricerca.
     */
    public List<Pair<DeviceBean, FunctionalBlockBean>> filterFbs(List<DeviceBean> devices, int deviceAddress, int fbid) {

        // An empty list means no FB matched. Every device with this address contributes, so
        // duplicate addresses give several pairs.
        List<Pair<DeviceBean, FunctionalBlockBean>> filteredFbs = new ArrayList<>();

        for (DeviceBean curDevice : devices) {
            if (curDevice.getAddress() == deviceAddress) {
                for (FunctionalBlockBean curFb : curDevice.getFunctionalBlocks()) {
                    if (curFb.getFbid() == fbid) {
                        filteredFbs.add(new Pair<>(curDevice, curFb));
                    }
                }
            }
        }

        return filteredFbs;
    }

    /**
     * Filtra le Properties associate alla fbIndex all'interno del device passato.
     *
     * @param device il device.
     * @param fbIndex il codice FB.
     * @return Ritorna una mappa con coppia PropertyDatapointBean - DatapointTypeBean
     * @throws crs.etpro.model.knx.dpt.DPTypeException
     */
    public Map<PropertyDatapointBean, DatapointTypeBean> filterFbProperties(DeviceBean device, int fbIndex)
            throws DPTypeException {

        List<DatapointTypeBean> fbDpts = filterFbDPTs(device, fbIndex);

        String errMsgHead = "In Device \"" + device.getAddress() + "\", FB [" + fbIndex + "]";
        // The cast is unchecked: it holds because every key comes from the datapoint list passed
        // in, here the property datapoints.
        return (Map<PropertyDatapointBean, DatapointTypeBean>) addFilteredDpts(fbDpts, device.getPropertyDatapoints(),
                device.getName(), fbIndex, errMsgHead);
    }

    public List<GroupObjectBean> filterGroupObjects(DeviceBean device, int goNumber) {
        ListFilter<GroupObjectBean> filter = new ListFilter<>();
        filter.addFilterCriteria(new GoNumberCrit<>(goNumber));
        // Returns every group object with this number in a new list, which is empty when none
        // match.
        return filter.filterOnCopy(device.getGroupObjects());
    }

    /**
     * Filtra le Groups associate alla fbIndex all'interno del device passato.
     *
     * @param device il device.
     * @param fbIndex il codice FB.
     * @return Ritorna una mappa con coppia GroupDatapointBean - DatapointTypeBean
     * @throws crs.etpro.model.knx.dpt.DPTypeException
     */
    public Map<GroupDatapointBean, DatapointTypeBean> filterFbGroups(DeviceBean device, int fbIndex)
            throws DPTypeException {

        List<DatapointTypeBean> fbDpts = filterFbDPTs(device, fbIndex);

        String errMsgHead = "In Device \"" + device.getAddress() + "\", FB [" + fbIndex + "]";
        return (Map<GroupDatapointBean, DatapointTypeBean>) addFilteredDpts(fbDpts, device.getGroupDatapoints(),
                device.getName(), fbIndex, errMsgHead);
    }

    /**
     * Filtra le Properties del device.
     *
     * @param device il device.
     * @return Ritorna una mappa con coppia PropertyDatapointBean - DatapointTypeBean
     */
    public Map<PropertyDatapointBean, DatapointTypeBean> filterDeviceProperties(DeviceBean device)
            throws ModelException {

        // Only this method checks for null. The other filters throw NullPointerException on a null
        // device.
        if (device == null) {
            throw new ModelException("Bad argument value, device is null");
        }

        List<DatapointTypeBean> dpts = new ArrayList<>(device.getDatapointTypes());
        ListFilter<DatapointTypeBean> deviceDptsFilter = getDeviceDptsFilter();
        List<DatapointTypeBean> deviceDpts = deviceDptsFilter.filter(dpts);

        String errMsgHead = "In Device \"" + device.getAddress() + "\"";
        return (Map<PropertyDatapointBean, DatapointTypeBean>) addFilteredDpts(deviceDpts,
                device.getPropertyDatapoints(), device.getName(), -1, errMsgHead);
    }

    /**
     * Filtra le Groups del device.
     *
     * @param device il device.
     * @return Ritorna una mappa con coppia GroupDatapointBean- DatapointTypeBean
     */
    public Map<GroupDatapointBean, DatapointTypeBean> filterDeviceGroups(DeviceBean device) throws ModelException {

        List<DatapointTypeBean> dpts = new ArrayList<>(device.getDatapointTypes());
        ListFilter<DatapointTypeBean> deviceDptsFilter = getDeviceDptsFilter();
        List<DatapointTypeBean> deviceDpts = deviceDptsFilter.filter(dpts);

        String errMsgHead = "In Device \"" + device.getAddress() + "\"";
        return (Map<GroupDatapointBean, DatapointTypeBean>) addFilteredDpts(deviceDpts, device.getGroupDatapoints(),
                device.getName(), -1, errMsgHead);
    }

    private ListFilter<DatapointTypeBean> getFbDptsFilter(int fbIndex) {

        ListFilter<DatapointTypeBean> filter = new ListFilter<>();

        // Filtro per fb
        filter.addFilterCriteria(new DptFbCrit(fbIndex));

        return filter;
    }

    private ListFilter<DatapointTypeBean> getDeviceDptsFilter() {

        ListFilter<DatapointTypeBean> filter = new ListFilter<>();
        filter.addFilterCriteria(new DptDeviceCrit());

        return filter;
    }

    /**
     * Permette di costruire l'accoppiata DaptpointBind - DatapointType
     *
     * @param dpts
     * @param datapoints
     * @param errMsgHead
     *
     * @return una mappa di coppie datapoints-datapointtype
     *
     * @throws DPTypeException
     */
    public Map<? extends DpBean, DatapointTypeBean> addFilteredDpts(List<DatapointTypeBean> dpts,
            List<? extends DpBean> datapoints, String deviceName, int fbIndex, String errMsgHead)
            throws DPTypeException {

        // LinkedHashMap keeps the DPT iteration order, so callers that print or walk the result
        // see the datapoints in the device's DPT order.
        Map<DpBean, DatapointTypeBean> filteredDps = new LinkedHashMap<>();

        // Cicla fra tutti i datapointstype del device
        for (DatapointTypeBean curDpt : dpts) {

            // Cerca nei datapoints se esiste l'identificativo del dpt
            ListFilter<DpBean> dpBeanFilter = new ListFilter<>();
            dpBeanFilter.addFilterCriteria(new DpBeanIdCrit<>(curDpt.getDpid()));
            // filterOnCopy leaves the caller's datapoint list untouched; all datapoints with a
            // matching dpid are returned, not just the first.
            List<DpBean> curDpDpts = dpBeanFilter.filterOnCopy(datapoints);

            // Cicla su tutti i datapoints trovati
            for (DpBean curBindedDatapoint : curDpDpts) {

                // A datapoint already in the map means two DPTs of the same FB share its dpid.
                // This is rejected rather than letting the later DPT silently replace the earlier
                // one.
                if (filteredDps.containsKey(curBindedDatapoint)) {
                    throw new DPTypeException(errMsgHead + ", for " + curBindedDatapoint + ", " + "found DPT \""
                            + curDpt.getName() + "\" and " + "DPT \"" + filteredDps.get(curBindedDatapoint).getName()
                            + "\".");
                }

                addDp(filteredDps, curBindedDatapoint, curDpt, deviceName, fbIndex);
            }

        }

        return filteredDps;
    }

    // serve per riconoscere il Sensore di IR
    static String SAI_SENSORE_IR_DEVICE_NAME = "ConvimarSAISensoreIR";
    static String SAI_SENSORE_IR_PLUS_DEVICE_NAME = "ConvimarSAISensoreIRPlus";

    /**
     *
     * @param deviceName
     * @return true se il nome device passato appartiene a quello del sensore IR
     */
    public boolean isSensoreIR(String deviceName) {
        // Throws NullPointerException if deviceName is null. The match is exact and
        // case-sensitive.
        return deviceName.equals(SAI_SENSORE_IR_DEVICE_NAME) || deviceName.equals(SAI_SENSORE_IR_PLUS_DEVICE_NAME);
    }

    // i codici FB relativi al Sensore di IR
    public static int SAI_SENSORE_IR_SAI_FB_INDEX = 1;
    public static int SAI_SENSORE_IR_AUTOMATION_FB_INDEX = 2;
    static String AUTOMATION_PID_PREFIX = "C9";

    protected void addDp(Map<DpBean, DatapointTypeBean> filteredDps, DpBean curBindedDatapoint,
            DatapointTypeBean curDpt, String deviceName, int fbIndex) {

        // Caso particolare per il Sensore IR, che ha il PropertyDatapointBean che compare in due FB (quello SAI e
        // quello Automation)
        if (isSensoreIR(deviceName)) {

            // Group datapoints are never filtered by this rule, even on the IR sensor.
            if (curBindedDatapoint instanceof PropertyDatapointBean) {
                String curPropPid = ((PropertyDatapointBean) curBindedDatapoint).getPid();
                boolean bAutomationProp = curPropPid.startsWith(AUTOMATION_PID_PREFIX);

                boolean bSaiMatchingProp = fbIndex == SAI_SENSORE_IR_SAI_FB_INDEX && !bAutomationProp;
                boolean bAutomationMatchingProp = fbIndex == SAI_SENSORE_IR_AUTOMATION_FB_INDEX && bAutomationProp;

                boolean bPropMismatch = !(bSaiMatchingProp || bAutomationMatchingProp);
                if (bPropMismatch) {
                    return;
                }
            }

        }

        // Duplicates were already rejected by the caller, so this put never overwrites an entry.
        filteredDps.put(curBindedDatapoint, curDpt);
    }

    // DIFF

    /**
     * Filtra il diff fra 2 device
     *
     * @param firstDevice primo device sul quale effettuare il confronto
     * @param secondDevice secondo device sul quale effettuare il confronto
     * @return ritorna la differenza fra i due DeviceBean
     */
    public DeviceBean filterDiff(DeviceBean firstDevice, DeviceBean secondDevice) throws ModelException {
        DeviceBean diffDevice = new DeviceBean();

        // #1 DESCRIPTOR
        if (firstDevice.getDescriptor().equals(secondDevice.getDescriptor())) {
            diffDevice.setDescriptor(firstDevice.getDescriptor());
        } else {
            diffDevice.setDescriptor(secondDevice.getDescriptor());
        }

        // #2 primo blocco di properties del device
        Map<PropertyDatapointBean, DatapointTypeBean> firstProperty = filterDeviceProperties(firstDevice);
        Map<PropertyDatapointBean, DatapointTypeBean> secondProperty = filterDeviceProperties(secondDevice);
        // Map equality compares both datapoints and DPTs. On any difference, the datapoints and
        // DPTs of both devices are merged into the diff, second first.
        if (!firstProperty.equals(secondProperty)) {
            diffDevice.addAllPropertyDatapoint(secondProperty.keySet());
            diffDevice.addAllPropertyDatapoint(firstProperty.keySet());
            diffDevice.addAllDatapointType(secondProperty.values());
            diffDevice.addAllDatapointType(firstProperty.values());
        }

        // #3 primo blocco di group object del device
        Map<GroupDatapointBean, DatapointTypeBean> firstGroup = filterDeviceGroups(firstDevice);
        Map<GroupDatapointBean, DatapointTypeBean> secondGroup = filterDeviceGroups(secondDevice);
        // On a difference, all group objects of both devices are copied, not only those bound to
        // device-level datapoints.
        if (!firstGroup.equals(secondGroup)) {
            diffDevice.addAllGroupObject(secondDevice.getGroupObjects());
            diffDevice.addAllGroupObject(firstDevice.getGroupObjects());
        }

        // #4-- x tutte le FB
        List<FunctionalBlockBean> fbList = new ArrayList<>();
        fbList.addAll(secondDevice.getFunctionalBlocks());
        fbList.addAll(firstDevice.getFunctionalBlocks());
        for (FunctionalBlockBean fb : fbList) {

            DeviceBean diffPropertyDevice = filterFbPropertiesDiff(firstDevice, secondDevice, fb.getFbid());
            DeviceBean diffGroupDevice = filterFbGroupsDiff(firstDevice, secondDevice, fb.getFbid());

            diffDevice.addAllPropertyDatapoint(diffPropertyDevice.getPropertyDatapoints());
            diffDevice.addAllDatapointType(diffPropertyDevice.getDatapointTypes());
            diffDevice.addAllGroupObject(diffGroupDevice.getGroupObjects());
        }

        return diffDevice;
    }

    /**
     * Filtra il diff fra lle properties di una fb in 2 device
     *
     * @param firstDevice primo device sul quale effettuare il confronto
     * @param secondDevice secondo device sul quale effettuare il confronto
     * @param fbIndex la fb con la property da confrontare
     * @return ritorna la differenza fra i due DeviceBean
     */
    public DeviceBean filterFbPropertiesDiff(DeviceBean firstDevice, DeviceBean secondDevice, int fbIndex)
            throws ModelException {
        DeviceBean diffDevice = new DeviceBean();

        FunctionalBlockBean diffFb = getDiffFb(firstDevice, secondDevice, fbIndex);
        if (diffFb != null) {
            diffDevice.addFunctionalBlock(diffFb);
        }

        Map<PropertyDatapointBean, DatapointTypeBean> firstFbProperty = filterFbProperties(firstDevice, fbIndex);
        Map<PropertyDatapointBean, DatapointTypeBean> secondFbProperty = filterFbProperties(secondDevice, fbIndex);
        if (!firstFbProperty.equals(secondFbProperty)) {
            diffDevice.addAllPropertyDatapoint(secondFbProperty.keySet());
            diffDevice.addAllPropertyDatapoint(firstFbProperty.keySet());
            diffDevice.addAllDatapointType(secondFbProperty.values());
            diffDevice.addAllDatapointType(firstFbProperty.values());
        }

        return diffDevice;
    }

    /**
     * Filtra il diff fra i gruppi di una fb in 2 device
     *
     * @param firstDevice primo device sul quale effettuare il confronto
     * @param secondDevice secondo device sul quale effettuare il confronto
     * @param fbIndex la fb con i gruppi da confrontare
     * @return ritorna la differenza fra i due DeviceBean
     */
    public DeviceBean filterFbGroupsDiff(DeviceBean firstDevice, DeviceBean secondDevice, int fbIndex)
            throws ModelException {
        DeviceBean diffDevice = new DeviceBean();

        FunctionalBlockBean diffFb = getDiffFb(firstDevice, secondDevice, fbIndex);
        // Returns null when the FB exists in both devices or in neither; otherwise returns the one
        // that exists, so the diff carries only an FB present on one side.
        if (diffFb != null) {
            diffDevice.addFunctionalBlock(diffFb);
        }

        Map<GroupDatapointBean, DatapointTypeBean> firstGroup = filterFbGroups(firstDevice, fbIndex);
        // The result is discarded; the call still throws DPTypeException if the second device
        // binds one datapoint to two DPTs in this FB.
        filterFbGroups(secondDevice, fbIndex);
        // Only the keys of the first device's FB groups drive the comparison: group datapoints
        // that exist only in the second device are not checked here.
        if (!equalsGOBeans(firstGroup.keySet(), firstDevice, secondDevice)) {
            diffDevice.addAllGroupObject(firstDevice.getGroupObjects());
            diffDevice.addAllGroupObject(secondDevice.getGroupObjects());
        }
        return diffDevice;
    }

    /**
     * Filtra la mappatura dei datapoint particolari utilizzabili nel Probe
     *
     * @param toFilter mappatura delle proprieta' da filtrare
     * @return ritorna le sole voci inerenti al probe
     */
    public <T> Map<PropertyDatapointBean, T> filterForProbe(Map<PropertyDatapointBean, T> toFilter) {
        final String PROBE_DPT_NAME = "dp_setup_probe";

        Map<PropertyDatapointBean, T> result = new LinkedHashMap<>();

        for (Map.Entry<PropertyDatapointBean, T> entry : toFilter.entrySet()) {
            // The constant is the receiver of equals, so a key with a null dpid is skipped instead
            // of throwing.
            if (PROBE_DPT_NAME.equals((entry.getKey()).getDpid())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }

        return result;
    }

    public FunctionalBlockBean getFb(DeviceBean device, int fbIndex) {
        for (FunctionalBlockBean fb : device.getFunctionalBlocks()) {
            if (fbIndex == fb.getFbid()) {
                return fb;
            }
        }

        // Null when the device has no FB with this id; the first match wins when ids repeat.
        return null;
    }

    protected FunctionalBlockBean getDiffFb(DeviceBean firstDevice, DeviceBean secondDevice, int fbIndex) {
        FunctionalBlockBean firstFb = getFb(firstDevice, fbIndex);
        FunctionalBlockBean secondFb = getFb(secondDevice, fbIndex);
        if (firstFb != null && secondFb != null) {
            return null;
        }
        // Null when neither device has the FB.
        return firstFb != null ? firstFb : secondFb;
    }

    /* Controlla se i group object dei datapoint della FB hanno almeno un gruppo diverso da 255. */
    public boolean hasFbAnomalousDeviceiGroups(DeviceBean device, int fbIndex) throws ModelException {
        // Group value 255 is treated as an unbound slot; any other value makes the FB anomalous.
        final int GROUP_ADDR_UNBOUND = 255;
        Map<GroupDatapointBean, DatapointTypeBean> deviceGroups = filterFbGroups(device, fbIndex);
        for (GroupDatapointBean gdp : deviceGroups.keySet()) {
            List<GroupObjectBean> listGroupObjectBean = filterGroupObjects(device, gdp.getGoNumber());
            for (GroupObjectBean groupObjectBean : listGroupObjectBean) {
                List<Integer> groups = groupObjectBean.getGroups();
                for (Integer integer : groups) {
                    // Unboxing: a null entry in the groups list would throw NullPointerException.
                    if (integer != GROUP_ADDR_UNBOUND) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * CONTROLLA DUE DISPOSITIVI DIVERSI SE HANNO GLI STESSI GRUPPI
     *
     * @param groupDataFirstDevice insieme di gruppi di un devieces
     * @param firstDevice primo deviece
     * @param secondDevice secondo devieces
     * @return true, se i due deviecs hanno gli stessi gruppi
     */
    private boolean equalsGOBeans(Set<GroupDatapointBean> groupDataFirstDevice, DeviceBean firstDevice,
            DeviceBean secondDevice) throws ModelException {
        for (GroupDatapointBean goDp : groupDataFirstDevice) {
            int goNumber = goDp.getGoNumber();

            // GO con lo stesso numero nei due device
            List<GroupObjectBean> firstGroupOB = filterGroupObjects(firstDevice, goNumber);
            List<GroupObjectBean> secondGroupOB = filterGroupObjects(secondDevice, goNumber);
            int groupsOBsize = firstGroupOB.size();
            // A missing GO in the second device counts as a difference. Extra GOs in the second
            // device beyond the first's count are not compared.
            if (secondGroupOB.size() < groupsOBsize) {
                return false;
            }
            // GOs with the same number are paired by position in each device's list, so the
            // comparison depends on both lists keeping the same order.
            for (int i = 0; i < groupsOBsize; i++) {

                // di un GO i due device devono avere gli stessi gruppi
                List<Integer> secondGroups = secondGroupOB.get(i).getGroups();
                // The check runs both ways, so the group lists must hold the same values; order
                // and repeats are ignored, e.g. [1,2] matches [2,1,1].
                for (Integer secondGroup : secondGroups) {
                    if (!firstGroupOB.get(i).getGroups().contains(secondGroup)) {
                        LOG.log(Level.INFO, "First device does NOT contain the group (0x{0}) of second device",
                                Integer.toHexString(secondGroup));
                        return false;
                    }
                }

                List<Integer> firstGroups = firstGroupOB.get(i).getGroups();
                for (Integer firstGroup : firstGroups) {
                    if (!secondGroupOB.get(i).getGroups().contains(firstGroup)) {
                        LOG.log(Level.INFO, "Second device does NOT contain the group (0x{0}) of first device",
                                Integer.toHexString(firstGroup));
                        return false;
                    }
                }
            }
        }

        return true;
    }


}
