/*
 * Static helpers write messages to one shared java.util.logging logger and turn a DeviceBean into
 * multi-line text. getDeviceStr walks the device header, its properties, its groups and then each
 * functional block, using the shared DeviceFilter to select entries and sortMap to order them when
 * a comparator is given. Properties and groups are formatted by getPropsStr and getGoDpsStr, and
 * each datapoint value is formatted by getDptStr, which picks a layout by dpid. All state is
 * static and set once in the static initializer, so no call order is needed.
 */
package crs.etpro.model.knx;

import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.vimar.beans.Constants;
import crs.etpro.model.vimar.beans.filters.DeviceFilter;
import crs.etpro.model.warning.WarningBean;
import crs.utils.DeviceUtils;
import crs.utils.tuple.Pair;

import static crs.utils.TextUtils.NEW_LINE_STR;

import java.math.BigInteger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Logger;

public class DeviceBeanPrinter {

    /**
     * Also names the logger, so every log method here writes to the logger registered under this
     * string.
     */
    public static final String HEADER_NAME = "PlantLibrary";
    /**
     * Single filter shared by getDeviceStr and getGoDpsStr to select the properties, groups and
     * group objects of a device or of one functional block.
     */
    protected static DeviceFilter s_deviceFilter;
    protected static Logger s_logger;
    protected static DateFormat s_simpleDateTimeFormatter;

    static {
        s_deviceFilter = new DeviceFilter();

        s_logger = Logger.getLogger(HEADER_NAME);

        // SimpleDateFormat is not thread-safe, so getDateTime is synchronized when using this
        // single shared instance.
        s_simpleDateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Logs the message plus the full multi-line dump from getDeviceStr, so the cost of building
     * the dump is paid even when INFO is disabled.
     */
    public static void logInfoDevice(String userMessage, DeviceBean deviceBean) {
        String deviceStr = getDeviceStr(deviceBean);
        s_logger.info(userMessage + " " + deviceStr + NEW_LINE_STR);
    }

    public static void logFineDevice(String userMessage, DeviceBean deviceBean) {
        String deviceStr = getDeviceStr(deviceBean);
        s_logger.fine(userMessage + " " + deviceStr + NEW_LINE_STR);
    }

    public static void logFinestDevice(String userMessage, DeviceBean deviceBean) {
        String deviceStr = getDeviceStr(deviceBean);
        s_logger.finest(userMessage + " " + deviceStr + NEW_LINE_STR);
    }

    public static void logInfo(String userMessage) {
        s_logger.info(userMessage + NEW_LINE_STR);
    }

    public static void logFine(String userMessage) {
        s_logger.fine(userMessage + NEW_LINE_STR);
    }

    public static void logFinest(String userMessage) {
        s_logger.finest(userMessage + NEW_LINE_STR);
    }

    /**
     * The two-argument overloads prefix the message with the async operation name through
     * getAsyncOpMsg, for example "Async op \"scan\" done" plus a newline.
     */
    public static void logInfo(String asyncOpName, String userMessage) {
        s_logger.info(getAsyncOpMsg(asyncOpName, userMessage));
    }

    /**
     * Builds the same "Async op" prefix as getAsyncOpMsg inline, then appends the device dump.
     */
    public static void logInfoDevice(String asyncOpName, String userMessage, DeviceBean deviceBean) {
        String deviceStr = getDeviceStr(deviceBean);
        s_logger.info("Async op \"" + asyncOpName + "\" " + userMessage + " " + deviceStr + NEW_LINE_STR);
    }

    public static void logFine(String asyncOpName, String userMessage) {
        s_logger.fine(getAsyncOpMsg(asyncOpName, userMessage));
    }

    public static void logFinest(String asyncOpName, String userMessage) {
        s_logger.finest(getAsyncOpMsg(asyncOpName, userMessage));
    }

    public static void logWarning(String userMessage) {
        s_logger.warning(userMessage + NEW_LINE_STR);
    }

    public static void logWarning(String asyncOpName, String userMessage) {
        s_logger.warning("Async op \"" + asyncOpName + "\" " + userMessage + NEW_LINE_STR);
    }

    public static void logSevere(String userMessage) {
        s_logger.severe(userMessage + NEW_LINE_STR);
    }

    public static void logSevere(String asyncOpName, String userMessage) {
        s_logger.severe("Async op \"" + asyncOpName + "\" " + userMessage + NEW_LINE_STR);
    }

    public static synchronized String getDateTime() {
        return s_simpleDateTimeFormatter.format(new Date());
    }
    
    /**
     * Passing null comparators makes sortMap keep the filter's maps as they are, so entries come
     * out in the maps' own iteration order.
     */
    public static String getDeviceStr(DeviceBean deviceBean) {
        return getDeviceStr(deviceBean, null, null);
    }
    
    /**
     * Output order is the header line, descriptor, id, device properties, device groups, then for
     * each functional block its optional channel line, properties and groups. An empty property or
     * group map adds no text at all.
     */
    public static String getDeviceStr(DeviceBean deviceBean, Comparator<PropertyDatapointBean> propertiesComparator, Comparator<GroupDatapointBean> godpComparator) {
        StringBuilder strBuf = new StringBuilder();

        String deviceStr = "Can't convert DeviceBean to string.";
        // Any exception here, including a null deviceBean, ends the dump early, and whatever was
        // already appended to strBuf is still returned.
        try {
            int intAdd = deviceBean.getAddress();
            String hexAddr = DeviceUtils.getHexAddress(intAdd,true);

            strBuf.append("Device \"" + deviceBean.getName() + "\": address [" + intAdd + "(" + hexAddr + ")]");
            strBuf.append(NEW_LINE_STR);
            
            try {
                strBuf.append(deviceBean.getDescriptor().toString());
                strBuf.append(NEW_LINE_STR);
                strBuf.append("Python id is [" + deviceBean.getId() + "].");
                strBuf.append(NEW_LINE_STR);
                
                // Device-level properties map each property datapoint to one DPT, which
                // getPropsStr formats line by line.
                Map<PropertyDatapointBean, DatapointTypeBean> deviceProps = s_deviceFilter.filterDeviceProperties(deviceBean);
                deviceProps = sortMap(propertiesComparator, deviceProps);
                strBuf.append(getPropsStr(deviceProps, "Device props"));

                // The device-level group filter gives one DPT per group, so adaptToSet wraps each
                // one in a set to fit getGoDpsStr, which also handles groups with several DPTs.
                Map<GroupDatapointBean, Set<DatapointTypeBean>> deviceGoDps  = adaptToSet(s_deviceFilter.filterDeviceGroups(deviceBean));
                deviceGoDps = sortMap(godpComparator, deviceGoDps);
                strBuf.append(getGoDpsStr(deviceGoDps, "Device groups", deviceBean));

                for (FunctionalBlockBean fb : deviceBean.getFunctionalBlocks()) {
                    // The channel line is written only for FBs of the vimar subtype; other FBs
                    // still get their property and group sections.
                    if (fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean) {
                        crs.etpro.model.vimar.beans.FunctionalBlockBean vimarFb = (crs.etpro.model.vimar.beans.FunctionalBlockBean)fb;
                        strBuf.append("\tFB [" + fb.getFbid() + "] \"" + fb.getName() + "\", channel \"" + vimarFb.getChannel() + "\"");
                        strBuf.append(NEW_LINE_STR);
                    }
                    
                    // Ricerca proprieta' associate ad uno specifico fbid.
                    Map<PropertyDatapointBean, DatapointTypeBean> fbProps = s_deviceFilter.filterFbProperties(deviceBean, fb.getFbid());
                    fbProps = sortMap(propertiesComparator, fbProps);
                    strBuf.append(getPropsStr(fbProps, "--<FB [" + fb.getFbid() + "] props>--"));
                    
                    // Ricerca gruppi associati ad uno specifico fbid.
                    Map<GroupDatapointBean, Set<DatapointTypeBean>> fbGoDps = s_deviceFilter.filterFbVimarGroups(deviceBean, fb.getFbid());
                    fbGoDps = sortMap(godpComparator, fbGoDps);
                    strBuf.append(getGoDpsStr(fbGoDps, "--<FB [" + fb.getFbid() + "] groups>--", deviceBean));
                }
            } catch (ModelException excModel) {
                System.err.println("Error getting device props for device \"" + deviceBean.getName() + "\": address [" + deviceBean.getAddress() + "] - " + excModel);
            }
        } catch (Exception exc) {
            deviceStr = "**Partly** converted DeviceBean to String (was thrown exception - " + exc.getMessage() + " - ):" + NEW_LINE_STR + deviceStr;
        }

        return strBuf.toString();
    }

    /**
     * With a null comparator the input map is returned unchanged; otherwise it is copied into a
     * TreeMap, so keys the comparator treats as equal collapse into one entry, and the last one
     * put wins.
     */
    private static <K, V> Map<K, V> sortMap(Comparator<K> propertiesComparable, Map<K, V> result) {
        if (propertiesComparable != null) {
            Map<K, V> aux = new TreeMap<K, V>(propertiesComparable);
            aux.putAll(result);
            result = aux;
        }
        return result;
    }

    /**
     * Does nothing for an empty list. Items are numbered from 1 in list order, FatalErrorBean
     * entries go to SEVERE with the wrapped exception's message and WarningBean entries go to
     * WARNING. Any other InfoBean is skipped but still counts toward the number in the heading and
     * the numbering.
     */
    public static void logOperationInfos(String operationMsg, List<InfoBean> infos) {
        if (!infos.isEmpty()) {
            logInfo("** [" + infos.size() + "] WARNINGS/ERRORS** " + operationMsg);
            for (int curPos = 0; curPos < infos.size(); curPos ++) {
                int curNumOfInfo = curPos+1;
                InfoBean info = infos.get(curPos);
                if (info instanceof FatalErrorBean) {
                    FatalErrorBean error = (FatalErrorBean)info;
                    Exception wrappedExc = error.getException();
                    logSevere("[" + curNumOfInfo + "] ERROR: " + wrappedExc.getMessage());
                } else {
                    if (info instanceof WarningBean) {
                        WarningBean warning = (WarningBean)info;
                        logWarning("[" + curNumOfInfo + "] warning: " + warning.getMessage());
                    }
                }
            }
        }
    }

    // Avvolge ogni DPT in un set di un solo elemento.
    private static Map<GroupDatapointBean, Set<DatapointTypeBean>> adaptToSet(Map<GroupDatapointBean, DatapointTypeBean> bindedGroups) {
        Map<GroupDatapointBean, Set<DatapointTypeBean>> res = new HashMap<GroupDatapointBean, Set<DatapointTypeBean>>();
        for (Map.Entry<GroupDatapointBean, DatapointTypeBean> curBinding: bindedGroups.entrySet()) {
            
            Set<DatapointTypeBean> fakeSet = new HashSet<DatapointTypeBean>();
            fakeSet.add(curBinding.getValue());
            
            res.put(curBinding.getKey(), fakeSet);
        }

        return res;
    }

    private static String getAsyncOpMsg(String asyncOpName, String userMessage) {
        return "Async op \"" + asyncOpName + "\" " + userMessage + NEW_LINE_STR;
    }

    /**
     * Writes a heading with the entry count, then one tab-indented line per property with its oi,
     * pid and DPT priority, followed by the value text from getDptStr.
     */
    private static String getPropsStr(Map<PropertyDatapointBean, DatapointTypeBean> props, String description) {
        StringBuilder strBuf = new StringBuilder();
        if (!props.isEmpty()) {
            strBuf.append("\t" + description + " [" + props.size() + "]:");
            strBuf.append(NEW_LINE_STR);
            for (Map.Entry<PropertyDatapointBean, DatapointTypeBean> curItem: props.entrySet()) {
                PropertyDatapointBean curProp = curItem.getKey();
                DatapointTypeBean curDpt = curItem.getValue();
                strBuf.append("\t\t\"" + curProp.getName() + "\" [oi:" + curProp.getOi() + "; pid:0x\"" + curProp.getPid() + "\"; priority: " + curDpt.getPriority() + "] = ");
                strBuf.append(getDptStr(curDpt) + ".");
                strBuf.append(NEW_LINE_STR);
            }
        }
        
        return strBuf.toString();
    }

    /**
     * Each map value must be an Object[] whose first element is a BigInteger. It is printed in
     * lowercase hex without a prefix, so one entry 255 under key "k1" gives "{k1 = ff, }",
     * trailing separator included.
     */
    private static String getPDTFunctionKeys(Map<String, Object> keysPDTFunction) {
        StringBuilder sb = new StringBuilder("{");

        for (Map.Entry<String, Object> entry : keysPDTFunction.entrySet()) {
            String keyIdx = entry.getKey();
            Object[] keyObj = (Object[])entry.getValue();
            
            String keyHex = ((BigInteger)keyObj[0]).toString(16);
            
            sb.append(keyIdx + " = " + keyHex + ", ");
        }

        sb.append("}");
        return sb.toString();
    }

    /**
     * Copying into a TreeMap makes the output list keys in natural String order, independent of
     * the input map's order.
     */
    private static String getPDTFunctionAudioZoneMap(Map<String, Object> keysPDTFunction) {
        SortedMap<String, Object> sortedMap = new TreeMap<String, Object>(keysPDTFunction);
        return sortedMap.toString();
    }
    
    /**
     * Each value must be an Object[] of at least five elements: BigInteger serial, BigInteger
     * address, String type, BigInteger index and BigInteger link1. The serial and address are
     * shown in decimal and in hex.
     */
    private static String getPDTFunctionRF(Map<String, Object> keysPDTFunction) {
        StringBuilder sb = new StringBuilder("{");

        for (Map.Entry<String, Object> entry : keysPDTFunction.entrySet()) {
            String keyIdx = entry.getKey();
            Object[] rfDevObj = (Object[])entry.getValue();
            
            BigInteger serial = (BigInteger) rfDevObj[0];
            BigInteger addr = (BigInteger) rfDevObj[1];
            String type = (String) rfDevObj[2];
            BigInteger index = (BigInteger) rfDevObj[3];
            BigInteger link1 = (BigInteger) rfDevObj[4];
            
            String rf = String.format("[ser: %d (0x%s); addr: %d (0x%s); type: %s; index: %d; link1: %d]", 
                serial, 
                serial.toString(16), 
                addr, 
                addr.toString(16),
                type, 
                index, 
                link1);
            
            sb.append(keyIdx + " = " + rf + ", ");
        }

        sb.append("}");
        return sb.toString();
    }

    /**
     * Left-pads the hex text to four digits, for example 0xB3 gives "b3" and then "00b3". This
     * holds only for values from 0 to 0xFFFF, because a longer hex string makes substring throw.
     */
    private static String toHex16(Integer value) {
        String res = Integer.toHexString(value);

        return "0000".substring(res.length()) + res;
    }

    /**
     * Integer arithmetic that truncates toward zero. With the offset 0x0B00 (2816), address 0x0B41
     * (2881) gives (2881 - 2816 - 57) / 8 = 1.
     */
    private static int calculateProbableGroupIndex(int groupAddress, int offset) {
        return (groupAddress - offset - 57) / 8;
    }
    
    /**
     * Map keys are ignored. Each non-null value must be an Object[] holding BigInteger start and
     * end addresses, and each range is printed on its own line with the two computed indexes.
     */
    private static String getPDTFunctionRoutingTable(Map<String, Object> openingMap) {
        int offset = 0x0B00;
        
        StringBuilder sb = new StringBuilder(1000);
        sb.append(NEW_LINE_STR + "\t(Beware: starting from found GroupAddress in RoutingTable, the related GroupIndexes are calculated using the 'default' base offset 0x0B00. Moreover, a simplistic calculation version is used. So, they are 'probable' GroupIndexes.)");
        
        if (openingMap.isEmpty()) {
            sb.append(NEW_LINE_STR+"  No groupAddresses to open!");
        } else {
            // Ricostruzione dell'oggetto per poterlo ordinare.
            SortedSet<Pair<Integer, Integer>> sortedSet = new TreeSet<Pair<Integer, Integer>>();
            
            for (Object object : openingMap.values()) {
                if (object != null) {
                    Object[] objArr = (Object[])object;
                    Integer start = ((BigInteger)objArr[0]).intValue();
                    Integer end = ((BigInteger)objArr[1]).intValue();
                    Pair<Integer, Integer> pair = new Pair<Integer, Integer>(start, end);
                    sortedSet.add(pair);
                }
            }
            
            for (Pair<Integer, Integer> pair: sortedSet) {
                if (pair == null) continue;

                Integer start = Pair.get1(pair);
                Integer end = Pair.get2(pair);
                
                sb.append(NEW_LINE_STR + "  open\t[0x");
                sb.append(toHex16(start));
                sb.append(", 0x");
                sb.append(toHex16(end));
                sb.append("] -->  Related 'Probable' GroupIndexes: (");
                sb.append(calculateProbableGroupIndex(start, offset));
                sb.append(", ");
                sb.append(calculateProbableGroupIndex(end, offset));
                sb.append(")");
            }
            
            sb.append(NEW_LINE_STR);
        }
        
        sb.append(NEW_LINE_STR);
        return sb.toString();
    }
    
    /**
     * The value map is formatted by dpid: key lists, routing table, RF devices or audio zone masks
     * each get their own layout, and any other dpid uses the map's toString.
     */
    private static String getDptStr(DatapointTypeBean curDpt) {
        String dptValue = "";
        String dpid = curDpt.getDpid();
        
        if ("dp_master_keys".equals(dpid) || "dp_slave_keys".equals(dpid)) {
            dptValue = getPDTFunctionKeys(curDpt.getValue());

        } else if ("dp_routing_table".equals(dpid)) {
            dptValue = getPDTFunctionRoutingTable(curDpt.getValue());
            
        } else if ("dp_rf_devices".equals(dpid)) {
            dptValue = getPDTFunctionRF(curDpt.getValue());

        } else if (
                "dp_fb2_mask_zone_baby_cntrl".equals(dpid) || 
                "dp_fb2_mask_zone_selective_call".equals(dpid) || 
                "dp_fb2_mask_zone_ambient_listening".equals(dpid)) {

            dptValue = getPDTFunctionAudioZoneMap(curDpt.getValue());
        } else {
            dptValue = curDpt.getValue().toString();
        }
        
        return "\"" + curDpt.getName() + "\": value " + dptValue;
    }

    /**
     * For each group it writes the name and goNumber, then the DPT name, or the DPT count followed
     * by every name each ending in a comma. The text after "=" is written only when the device has
     * at least one group object for that goNumber, and only the first such object's group
     * addresses are listed.
     */
    private static String getGoDpsStr(Map<GroupDatapointBean, Set<DatapointTypeBean>> goDps, String description, DeviceBean deviceBean) {
        StringBuilder strBuf = new StringBuilder();
        
        if (!goDps.isEmpty()) {
            strBuf.append("\t" + description + " [" + goDps.size() + "]:");
            strBuf.append(NEW_LINE_STR);
            for (Map.Entry<GroupDatapointBean, Set<DatapointTypeBean>> curItem: goDps.entrySet()) {
                GroupDatapointBean curGoDp = curItem.getKey();
                Set<DatapointTypeBean> curDptSet = curItem.getValue();
                
                int goNumber = curGoDp.getGoNumber();
                strBuf.append("\t\t\"" + curGoDp.getName() + "\" [goNumber:" + goNumber + "] = ");

                // Trovo le goObjects associate.
                List<GroupObjectBean> relatedGos = s_deviceFilter.filterGroupObjects(deviceBean, goNumber);
                
                String curDptName = "";
                if (curDptSet.size() == 1) {
                    // Un solo DPT: ne uso il nome.
                    DatapointTypeBean curDpt = curDptSet.iterator().next();
                    curDptName = curDpt.getName();
                } else {
                    strBuf.append("[" + curDptSet.size() + "] DPTs:");
                    for (DatapointTypeBean curDpt: curDptSet) {
                        curDptName += curDpt.getName()+ ",";
                    }
                }
                
                if (relatedGos.size()>0) {
                    strBuf.append("\"" + curDptName + "\", with links " + formatGroupAddresses(relatedGos.get(0).getGroups()) + ".");
                }
                strBuf.append(NEW_LINE_STR);
            }                
        }
        
        return strBuf.toString();
    }
    
    /**
     * Each address is written as " n(hex)," with UNDEFINED_GROUP_ADDRESS shown as "<UNDEF>". The
     * final comma is then removed, so an empty list gives "[]" and one address gives "[ n(hex)]".
     */
    private static String formatGroupAddresses(List<Integer> groups) {
        StringBuffer sb = new StringBuffer("[");
        for (int group : groups) {
            String hexGroupAddr = "<UNDEF>";
            if (group != Constants.UNDEFINED_GROUP_ADDRESS) {
                hexGroupAddr = DeviceUtils.getHexAddress(group, true);
            }
            sb.append(" " + group + "(" + hexGroupAddr + "),");
        }
        
        // The length is greater than 1 only when at least one address was appended, which is the
        // case where a trailing comma is present.
        if (sb.length()>1) {
            sb.deleteCharAt(sb.length()-1);
        }
        sb.append("]");
        
        return sb.toString();
    }
}
