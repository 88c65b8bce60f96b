/*
 * Static helpers over the plant database, reached through the DAO factory that
 * Utils.findDBFactory() returns. Most read methods fill a query object's filter fields (centrale
 * id, physical address, functional block, scene or group index, plant id), run select, and reshape
 * the rows into lists or maps keyed by an index. Error handling comes in two styles: some methods
 * catch SQLException, report it to ErrorManager and return a default (empty list or map, -1, null,
 * a blank object), while others declare SQLException and leave it to the caller. The static
 * groupListenerManager decodes and rewrites the group-listener data stored in SceneGroup rows. A
 * few instance methods check enrolment limits through protected counting hooks that a subclass can
 * override.
 */
package crs.etpro.core.util;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.catalog.CatalogItemQuery;
import crs.etpro.db.table.ByMeApplicazione;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.Comunicatore;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.InterfacciaComunicatore;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.table.Setup;
import crs.etpro.db.table.Setup3M;
import crs.etpro.db.tableQuery.ByMeCentraleQuery;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.tableQuery.ComunicatoreQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableQuery.InterfacciaComunicatoreQuery;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableQuery.SceneGroupQuery;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.tableUtil.ChannelDescriptionDao;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;
import crs.etpro.db.tableUtil.IChannelPropertyDao;
import crs.etpro.db.tableUtil.ISceneGroupDao;
import crs.etpro.db.tableUtil.SceneButtonDao;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.GroupListenerHandler;
import crs.utils.tuple.Pair;

import java.sql.SQLException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DbUtils {
    
    /**
     * Shared by every method that touches SceneGroup data: it turns a row's data into the list of
     * group indexes it contains and writes a new state for one group index back into that data.
     */
    private static GroupListenerHandler groupListenerManager = new GroupListenerHandler();

    /**
     * Maximum number of enrolled devices in <area,line>
     */
    public static int MAX_NUM_OF_DEVICES_IN_AREA_LINEA = 128;
    
    /**
     * Maximum number of records in the table ChannelDescription
     */
    public static int MAX_NUM_DB_RECORDS_OF_CHANNEL_DESCRIPTION_TABLE = 1200;
    
    /**
     * Maximum number of records in the table ChannelProperty
     */
    public static int MAX_NUM_DB_RECORDS_OF_CHANNEL_PROPERTY_TABLE = 800;
    
    /**
     * Picks the DAO from the record's runtime class, so any IGenericRecord with a registered DAO
     * can be inserted. Returns the key generated by insertWithAutoKey; on SQLException the error
     * goes to ErrorManager and the result stays -1, so callers must treat -1 as a failed insert.
     */
    public static int create(IGenericRecord record) {
        IGenericDbFactory factory = Utils.findDBFactory();
        IGenericDao dao = factory.getDao(record.getClass());
        int result = -1;
        try {
            result = dao.insertWithAutoKey(record);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return result;
    }
    
    /**
     * Groups the centrale's ChannelDescription rows by (physical address, functional block index)
     * and collects each row's group index under that key, in select order, keeping duplicates.
     * Example: rows (addr 0x1101, fb 2, group 5) and (0x1101, 2, group 7) give key (0x1101, 2)
     * mapped to [5, 7]. If select throws, the map is returned empty after the error is reported.
     */
    public static Map<Pair<Integer,Integer>, List<Integer>> getGroupIndex(Integer idCentraleByMe) {
        Map<Pair<Integer,Integer>,List<Integer>> map = new HashMap<Pair<Integer,Integer>,List<Integer>>();
        try {
            // The query is filtered by idCentraleByMe, so only rows of that centrale are grouped.
            ChannelDescriptionQuery cdQuery = new ChannelDescriptionQuery();
            cdQuery.setIdCentraleByMe(idCentraleByMe);
            List<ChannelDescription> chDescList = Utils.findDBFactory().getDao(ChannelDescription.class).select(cdQuery);
            for (ChannelDescription chDesc: chDescList) {
                Integer groupIndex = chDesc.getGroupIndex();
                // The fresh list is used only for the first row of a key; later rows of that key
                // append to the list already stored in the map.
                List<Integer> value = new ArrayList<Integer>();
                Pair<Integer,Integer> mapKey = new Pair<Integer,Integer>(chDesc.getPhysicalAddress(), chDesc.getFunctionalBlockIndex());
                if(map.containsKey(mapKey)) {
                    value = map.get(mapKey);
                }
                value.add(groupIndex);
                map.put(mapKey, value);
            }
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return map;
    }
    
    /**
     * Returns an empty map when the query fails, so callers cannot tell a database error apart
     * from a centrale with no functional blocks.
     */
    public static Map<Integer, List<Pair<Integer, Integer>>> getFunctionalBlock(int idCentraleByMe) {
        try {
            return Utils.getFunctionalBlock(idCentraleByMe);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return new HashMap<Integer, List<Pair<Integer, Integer>>>();
        
    }

    /**
     * Narrows the channel rows to a single centrale, physical address and functional block. On
     * SQLException the preset empty list is returned.
     */
    public static List<ChannelDescription> getGroup(int IdCentrale, Integer address, int fbid) {
        IGenericDao<ChannelDescription,ChannelDescriptionQuery> dao =
                Utils.findDBFactory().getDao(ChannelDescription.class);
        ChannelDescriptionQuery sdq = new ChannelDescriptionQuery();
        sdq.setIdCentraleByMe(IdCentrale);
        sdq.setFunctionalBlockIndex(fbid);
        sdq.setPhysicalAddress(address);
        List<ChannelDescription> chDescList = new ArrayList<ChannelDescription>();
        try {
            chDescList = dao.select(sdq);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return chDescList;
    }
    
    /**
     * Same as the three-key lookup but covers every functional block of the address, and
     * SQLException reaches the caller instead of being reported here.
     */
    public static List<ChannelDescription> getGroupDescriptions(int idCentraleByMe, int physicalAddress) throws SQLException {
        IGenericDao<ChannelDescription, ChannelDescriptionQuery> dao =
                Utils.findDBFactory().getDao(ChannelDescription.class);
        ChannelDescriptionQuery sdq = new ChannelDescriptionQuery();
        sdq.setIdCentraleByMe(idCentraleByMe);
        sdq.setPhysicalAddress(physicalAddress);
        List<ChannelDescription> chDescList = new ArrayList<ChannelDescription>();
        chDescList = dao.select(sdq);
        return chDescList;
    }

    /**
     * Scene buttons of one functional block at one address; an empty list is returned when the
     * query fails.
     */
    public static List<SceneButton> getSceneButton(int IdCentrale, int address, int fbid) {
        IGenericDao<SceneButton,SceneButtonQuery> dao =
                Utils.findDBFactory().getDao(SceneButton.class);
        SceneButtonQuery sbq = new SceneButtonQuery();
        sbq.setIdCentraleByMe(IdCentrale);
        sbq.setFunctionalBlockIndex(fbid);
        sbq.setPhysicalAddress(address);
        List<SceneButton> sceneButtonList = new ArrayList<SceneButton>();
        try {
            sceneButtonList = dao.select(sbq);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return sceneButtonList;
    }
    
    /**
     * All scene buttons at an address across functional blocks; the select result is returned
     * directly and errors propagate.
     */
    public static List<SceneButton> getSceneButton(int idCentraleByMe, int physicalAddress) throws SQLException {
        IGenericDao<SceneButton, SceneButtonQuery> dao = Utils.findDBFactory().getDao(SceneButton.class);
        SceneButtonQuery sbq = new SceneButtonQuery();
        sbq.setIdCentraleByMe(idCentraleByMe);
        sbq.setPhysicalAddress(physicalAddress);
        return dao.select(sbq);
    }

    /**
     * Expects at most one SceneGroup row per centrale and scene. The assert checks this only when
     * assertions are enabled; otherwise the first row is used. The row's data is decoded into its
     * group indexes. The result is an empty list when no row exists.
     */
    public static List<Integer> getGroupIndexesInSceneGroup(int idCentrale, int sceneIndex) throws SQLException {
        IGenericDao<SceneGroup,SceneGroupQuery> dao =
                Utils.findDBFactory().getDao(SceneGroup.class);
        SceneGroupQuery sdq = new SceneGroupQuery();
        sdq.setIdCentraleByMe(idCentrale);
        sdq.setSceneIndex(sceneIndex);
        List<SceneGroup> sceneGroups = dao.select(sdq);
        List<Integer> slList = new ArrayList<Integer>();
        if (sceneGroups != null && !sceneGroups.isEmpty()) {
            assert sceneGroups.size() == 1;
            SceneGroup sg = sceneGroups.get(0);
            slList = groupListenerManager.extractGroupListenersFrom(sg.getData());
        }
        return slList;
    }

    /**
     * Maps sceneIndex to its SceneDescription. When global is null no flag filter is set, so every
     * scene of the centrale is returned. If two rows share a scene index, the later one in select
     * order replaces the earlier.
     */
    public static Map<Integer, SceneDescription> getScene(int idCentraleByMe, Integer global) throws SQLException {
        Map<Integer,SceneDescription> result = new HashMap<Integer, SceneDescription>();
        IGenericDao<SceneDescription,SceneDescriptionQuery> dao =
                Utils.findDBFactory().getDao(SceneDescription.class);
        SceneDescriptionQuery sdq = new SceneDescriptionQuery();
        sdq.setIdCentraleByMe(idCentraleByMe);
        if (global!=null)
            sdq.setSceneFlagsGlobal(global);
        List<SceneDescription> scene = dao.select(sdq);
        if (scene!=null){
            for (SceneDescription sceneDesc:scene) {
                result.put(sceneDesc.getSceneIndex(),sceneDesc);
            }
        }
        return result;
    }
    
    /**
     * Maps groupIndex to GroupDescription for one application code. As in getScene, a repeated
     * group index keeps the last row seen.
     */
    public static Map<Integer, GroupDescription> getGroup(int idCentraleByMe, Integer app) throws SQLException {
        Map<Integer,GroupDescription> result = new HashMap<Integer, GroupDescription>();
        IGenericDao<GroupDescription,GroupDescriptionQuery> dao =
                Utils.findDBFactory().getDao(GroupDescription.class);
        GroupDescriptionQuery sdq = new GroupDescriptionQuery();
        sdq.setIdCentraleByMe(idCentraleByMe);
        sdq.setApplication(app);
        List<GroupDescription> group = dao.select(sdq);
        if (group!=null){
            for (int i=0;i<group.size();i++) {
                result.put(group.get(i).getGroupIndex(),group.get(i));
            }
        }
        return result;
    }
    
    /**
     * The application filter is the enum constant's ordinal, so reordering or inserting
     * ApplicationType constants changes which stored groups match.
     */
    public static List<Integer> getGroupIndex(int idCentraleByMe, ConfiguratorBean.ApplicationType at) throws SQLException {
        List<Integer> result = new ArrayList<Integer>();
        IGenericDao<GroupDescription,GroupDescriptionQuery> dao =
                Utils.findDBFactory().getDao(GroupDescription.class);
        GroupDescriptionQuery gdq = new GroupDescriptionQuery();
        gdq.setIdCentraleByMe(idCentraleByMe);
        gdq.setApplication(at.ordinal());
        List<GroupDescription> group = dao.select(gdq);
        if (group!=null){
            for (int i=0;i<group.size();i++) {
                result.add(group.get(i).getGroupIndex());
            }
        }
        return result;
    }
    
    public static List<SceneButton> getCurrentButton(SceneDescription scene, int area, int line){
        List<SceneButton> result = new ArrayList<SceneButton>();
        String areaHex = Integer.toHexString(area);
        String lineHex = Integer.toHexString(line);
        int firstAddress = Integer.decode("0x"+areaHex+lineHex+"00");
        int lastAddress = Integer.decode("0x"+areaHex+lineHex+"FF");
        SceneButtonQuery sbq = new SceneButtonQuery();
        sbq.setIdCentraleByMe(scene.getIdCentraleByMe());
        sbq.setSceneIndex(scene.getSceneIndex());
        try {
            // Uses the static select on SceneButtonDao rather than the factory DAO; an
            // SQLException leaves the result empty after it is reported.
            List<SceneButton> buttons = SceneButtonDao.select(sbq);
            for (int i=0;i<buttons.size();i++){
                SceneButton sceneButton = buttons.get(i);
                if (sceneButton.getPhysicalAddress() >= firstAddress &&
                        sceneButton.getPhysicalAddress() <= lastAddress)
                    result.add(sceneButton);
            }
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return result;
    }
    
    public static List<ChannelDescription> getCurrentChannel(Integer idCentrale, Integer groupIndex,
            int area, int line){
        List<ChannelDescription> result = new ArrayList<ChannelDescription>();
        String areaHex = Integer.toHexString(area);
        String lineHex = Integer.toHexString(line);
        int firstAddress = Integer.decode("0x"+areaHex+lineHex+"00");
        int lastAddress = Integer.decode("0x"+areaHex+lineHex+"FF");
        ChannelDescriptionQuery cdQuery = new ChannelDescriptionQuery();
        cdQuery.setIdCentraleByMe(idCentrale);
        cdQuery.setGroupIndex(groupIndex);
        try {
            List<ChannelDescription> channel =
                    ChannelDescriptionDao.select(cdQuery);
            for (int i=0;i<channel.size();i++){
                ChannelDescription chDescriptor =
                        channel.get(i);
                if (chDescriptor.getPhysicalAddress() >= firstAddress &&
                        chDescriptor.getPhysicalAddress() <= lastAddress)
                    result.add(chDescriptor);
            }
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return result;
    }

    /**
     * Stores every property of the device and passes the resulting InfoBean messages to
     * ErrorManager. Failures are only reported; the caller gets no result.
     */
    @Deprecated
    public static void updateProperty(Integer idCentraleByMe, DeviceBean device){
        try {
            List<InfoBean> infos = PersistentDB.storeAllProperty(idCentraleByMe, device);
            ErrorManager.getDefault().notify(infos);
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        
    }

    /**
     * The entry starts with a null key and an empty message list, so null is returned when
     * storeDevice fails. On success the key of the entry returned by storeDevice is returned, and
     * its messages go to ErrorManager.
     */
    @Deprecated
    public static Integer putEnlistDevice(Integer idCentraleByMe, DeviceBean deviceBean, Integer saiUserKey){
        Map.Entry<Integer, List<InfoBean>> entry = new AbstractMap.SimpleEntry<Integer, List<InfoBean>>(null, new ArrayList<InfoBean>());
        try {
            entry = PersistentDB.storeDevice(CoreUtils.getCurrentPlant(), idCentraleByMe, deviceBean);
            ErrorManager.getDefault().notify(entry.getValue());
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return entry.getKey();
    }

    /**
     * The caller must pass an existing id. On SQLException a blank new Comunicatore is returned.
     * An empty result fails the assert when assertions are enabled; otherwise get(0) throws
     * IndexOutOfBoundsException.
     */
    public static Comunicatore getComunicatore (int idComunicatore){
        Comunicatore comunicatore = new Comunicatore();
        try {
            ComunicatoreQuery query = new ComunicatoreQuery();
            query.setId(idComunicatore);
            List<Comunicatore> result =
                    Utils.findDBFactory().getDao(Comunicatore.class).select(query);
            assert (result.size()>0) : "Not faund Comunicatore by idComunicatore == " + idComunicatore;
            comunicatore = result.get(0);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return comunicatore;
    }

    /**
     * The select condition is an entity instance carrying only the centrale id, not a query
     * object. The first row is returned. If select fails the list stays empty and get(0) throws
     * IndexOutOfBoundsException after the error is reported, so the id must exist.
     */
    public static ByMeCentrale getByMeCentrale (Integer idByMeCentrale) {
        IGenericDao<ByMeCentrale, ByMeCentraleQuery> dao =
                Utils.findDBFactory().getDao(ByMeCentrale.class);
        ByMeCentrale joinCondition = new ByMeCentrale();
        joinCondition.setIdCentraleByMe(idByMeCentrale);
        List<ByMeCentrale> listByMeCentrale =  new ArrayList<ByMeCentrale>();
        try {
            listByMeCentrale = dao.select(joinCondition);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return listByMeCentrale.get(0);
    }

    /**
     * Wrapper that reports SQLException and returns null. It also returns null when the address
     * does not match exactly one device.
     */
    public static DeviceDescription getDeviceDescription(DeviceBean device){
        DeviceDescription dd = null;
        try {
            dd = getDeviceDescription(device.getAddress());
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return dd;
    }
    
    /**
     * The search is limited to the current plant. The result is null when zero or several devices
     * share the address, so duplicates read as "not found".
     */
    public static DeviceDescription getDeviceDescription(int address) throws SQLException {
        DeviceDescriptionQuery query = new DeviceDescriptionQuery();
        query.setPhysicalAddress(address);
        query.setIdImpianto(CoreUtils.getCurrentPlant().getId());
        IGenericDao dao = Utils.findDBFactory().getDao(DeviceDescription.class);
        List<DeviceDescription> devices = dao.select(query);
        if (devices!=null && devices.size()==1)
            return devices.get(0);
        else
            return null;
    }
    
    /**
     * Every device of the current plant whose type is the router type; errors propagate.
     */
    public static List<DeviceDescription> getRouters() throws SQLException {
        DeviceDescriptionQuery query = new DeviceDescriptionQuery();
        query.setIdImpianto(CoreUtils.getCurrentPlant().getId());
        query.setDeviceType(DeviceDescription.ROUTER_DEVICE_TYPE);
        IGenericDao<DeviceDescription,DeviceDescriptionQuery> dao = Utils.findDBFactory().getDao(DeviceDescription.class);
        return dao.select(query);
    }
    
    /**
     * Returns a row only when the select yields exactly one InterfacciaComunicatore. Otherwise, or
     * on a reported SQLException, it returns null.
     */
    public static InterfacciaComunicatore getInterfacciaComunicatore(DeviceBean device){
        InterfacciaComunicatoreQuery q = new InterfacciaComunicatoreQuery();
        try {
            IGenericDao dao = Utils.findDBFactory().getDao(InterfacciaComunicatore.class);
            List<InterfacciaComunicatore> devices = dao.select(q);
            if (devices!=null && devices.size()==1)
                return devices.get(0);
            else
                return null;
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
            return null;
        }
    }
    

    /**
     * Uses only the first matching group and returns the first label found, in this fallback
     * order: application, then type, then room, then zone. The result is the empty string when no
     * group matches or none of the four is set.
     */
    public static String getGroupIndexDescription(int idCentrale, int groupIndex)
            throws SQLException, NullPointerException {
        GroupDescriptionQuery query = new GroupDescriptionQuery();
        query.setIdCentraleByMe(idCentrale);
        query.setGroupIndex(groupIndex);
        List<GroupDescription> gdList = Utils.findDBFactory().getDao(GroupDescription.class).select(query);
        if (!gdList.isEmpty()) {
            GroupDescription d = gdList.get(0);
            ByMeApplicazione byMeApp = d.getByMeApplication();
            if (byMeApp != null) {
                return byMeApp.getLabDescrizione();
            }
            ByMeTipo byMeType = d.getByMeType();
            if (byMeType != null) {
                return byMeType.getLabDescrizione();
            }
            ByMeStanza byMeRoom = d.getByMeRoom();
            if (byMeRoom != null) {
                return byMeRoom.getLabDescrizione();
            }
            ByMeZona byMeZone = d.getByMeZone();
            if (byMeZone != null) {
                return byMeZone.getLabDescrizione();
            }
        }
        return "";
    }

    /**
     * All groups of the device's centrale; only the centrale id is used as a filter.
     */
    public static List<GroupDescription> getGroupDescription(DeviceDescription device) throws SQLException {
        IGenericDao dao = Utils.findDBFactory().getDao(GroupDescription.class);
        GroupDescriptionQuery q = new GroupDescriptionQuery();
        q.setIdCentraleByMe(device.getIdCentraleByMe());
        return dao.select(q);
    }

    /**
     * No filter field is set on the query, so the result is whatever the DAO returns for an
     * unfiltered GroupDescription query.
     */
    public static List<GroupDescription> getAllGroupDescriptionsInPlant() throws SQLException {
        IGenericDao dao = Utils.findDBFactory().getDao(GroupDescription.class);
        GroupDescriptionQuery q = new GroupDescriptionQuery();
        return dao.select(q);
    }
    
    /**
     * Setups filtered by plant id only; errors propagate.
     */
    public static List<Setup> getSetupList(int idImpianto) throws SQLException {
        IGenericDao<Setup,SetupQuery> dao = Utils.findDBFactory().getDao(Setup.class); 
        SetupQuery q = new SetupQuery();
        q.setIdImpianto(idImpianto);

        return dao.select(q);
    }
    
    /**
     * Each getSetupNNNNList method looks up catalog items of the centrale device type by one fixed
     * product code string, through getCatalogList.
     */
    public static List<CatalogItem> getSetup1960List() throws SQLException{
        return getCatalogList(Setup.CENTRALE_BYME_DEVICE_TYPE, "01960");
    }
    
    public static List<CatalogItem> getSetup1958List() throws SQLException {
        return getCatalogList(Setup.CENTRALE_BYME_DEVICE_TYPE, "01958");
    }
    
    public static List<CatalogItem> getSetup1956List() throws SQLException {
        return getCatalogList(Setup.CENTRALE_BYME_DEVICE_TYPE, "01956");
    }
    
    public static List<CatalogItem> getSetup1952List() throws SQLException {
        return getCatalogList(Setup.CENTRALE_BYME_DEVICE_TYPE, "01952");
    }
    
    public static List<CatalogItem> getSetup1951List() throws SQLException {
        return getCatalogList(Setup.CENTRALE_BYME_DEVICE_TYPE, "01951");
    }

    public static List<CatalogItem> getSetup1950List() throws SQLException {
        return getCatalogList(Setup.CENTRALE_BYME_DEVICE_TYPE, "01950");
    }

    /**
     * The 3M setup uses its own device type constant together with its code.
     */
    public static List<CatalogItem> getSetup3MList() throws SQLException {
        return getCatalogList(Setup3M.SETUP_3M_DEVICE_TYPE, "21509");
    }
    
    /**
     * Runs seven separate catalog queries and concatenates them in this fixed order, 3M first and
     * then the centrale codes. An SQLException from any of them aborts the whole list.
     */
    public static List<CatalogItem> getRealSetupList() throws SQLException {
        List<CatalogItem> allSetups = new ArrayList<CatalogItem>();
        allSetups.addAll(getSetup3MList());
        allSetups.addAll(getSetup1960List());
        allSetups.addAll(getSetup1958List());
        allSetups.addAll(getSetup1956List());
        allSetups.addAll(getSetup1952List());
        allSetups.addAll(getSetup1951List());
        allSetups.addAll(getSetup1950List());
        return allSetups;
    }
    
    /**
     * Catalog lookup by a numeric device type together with the code "AUDIO".
     */
    public static List<CatalogItem> getAudioConfiguratorList() throws SQLException {
        return getCatalogList(160, "AUDIO");
    }

    public static List<CatalogItem> getRouterList() throws SQLException {
        return getCatalogList(DeviceDescription.ROUTER_DEVICE_TYPE);
    }

    /**
     * Delegates with a null code, so only the device type is set on the catalog query.
     */
    public static List<CatalogItem> getCatalogList(int deviceType) throws SQLException {
        return getCatalogList(deviceType, null);
    }

    /**
     * Instance hook read by isMaxNumOfDevicesReached; a subclass can override it to supply the
     * device list.
     */
    protected List<DeviceDescription> getAllDevicesInAreaLinea(int area, int line) throws SQLException {
        return CoreUtils.getDeviceByAreaLine(area, line);
    }

    /**
     * Common catalog lookup: sets both device type and code on the query and returns the selected
     * items.
     */
    private static List<CatalogItem> getCatalogList(int deviceType, String code) throws SQLException {
        IGenericDao<CatalogItem,CatalogItemQuery> dao = Utils.findDBFactory().getDao(CatalogItem.class);
        CatalogItemQuery q = new CatalogItemQuery();
        q.setDeviceType(deviceType);
        q.setCode(code);

        return dao.select(q);

    }
    
    /**
     * Finds the communicator interface whose id equals the device description id, the same link
     * that insertInterfacciaComunicatore writes. A null device, or no row, gives null. More than
     * one row fails the assert when assertions are enabled; otherwise the first row is used.
     */
    public static InterfacciaComunicatore getInterfacciaComunicatore(Setup setup, DeviceDescription dd) throws SQLException{
        
        IGenericDao<InterfacciaComunicatore, InterfacciaComunicatoreQuery> icDao = Utils.findDBFactory().getDao(InterfacciaComunicatore.class);
        InterfacciaComunicatore ic = null;
        
        if (dd!=null){
        
            InterfacciaComunicatoreQuery q = new InterfacciaComunicatoreQuery();
            q.setIdInterfacciaComunicatore(dd.getIdDeviceDescription());

            List<InterfacciaComunicatore> icList = icDao.select(q);

            if (icList.size()!=0){
                assert (icList.size()==1);
                ic=icList.get(0);
            }
        }
        
        return ic;
    }

    /**
     * Looks for the GSM communicator device of the setup's centrale within the current plant. The
     * result is null when there is none; the first row is used if several exist and assertions are
     * disabled.
     */
    public static DeviceDescription getIntComDeviceDescription(Setup setup) throws SQLException{

        IGenericDao<DeviceDescription, DeviceDescriptionQuery> devDescrDao =
                Utils.findDBFactory().getDao(DeviceDescription.class);
        DeviceDescriptionQuery ddq = new DeviceDescriptionQuery();
        ddq.setIdImpianto(CoreUtils.getCurrentPlant().getId());
        ddq.setIdCentraleByMe(setup.getIdCentraleByMe());
        ddq.setDeviceType(DeviceDescription.COMUNICATORE_GSM_DEVICE_TYPE);
        
        List<DeviceDescription> ddList = devDescrDao.select(ddq);
        DeviceDescription dd = null;
        
        if (ddList.size()!=0){
            assert (ddList.size()==1);
            
            dd=ddList.get(0);
        }
        
        return dd;
    }
    
    /**
     * The new row takes the device's own id as its interface id, so
     * getInterfacciaComunicatore(setup, dd) can find it later. Plain insert is used, so no
     * generated key is read back, and the same object that was inserted is returned.
     */
    public static InterfacciaComunicatore insertInterfacciaComunicatore(DeviceDescription dev, long codice, int utente)
            throws SQLException {
        IGenericDao<InterfacciaComunicatore, InterfacciaComunicatoreQuery> icDao =
                Utils.findDBFactory().getDao(InterfacciaComunicatore.class);
        InterfacciaComunicatore result =
                new InterfacciaComunicatore();
        result.setIdCentraleByMe(dev.getIdCentraleByMe());
        result.setIdInterfacciaComunicatore(dev.getIdDeviceDescription());
        result.setCodice(codice);
        result.setIndiceUtente(utente);
        
        icDao.insert(result);
        return result;
    }

    /**
     * Must be called after the group row has been deleted; otherwise the removed index is still
     * read and the maximum is unchanged. Nothing happens unless the removed index was the current
     * maximum. In that case the new maximum is the largest remaining group index other than 31, or
     * 0 when none remain. Example: remaining groups {3, 5, 31} give 5.
     */
    public static void updateSetupMaxGroupId(int idCentrale, int removedIndex) throws SQLException {
        IGenericDao setupDao = Utils.findDBFactory().getDao(Setup.class);
        SetupQuery setupQuery = new SetupQuery();
        setupQuery.setIdCentraleByMe(idCentrale);
        List<Setup> setups = setupDao.select(setupQuery);
        // Requires exactly one Setup per centrale. This is checked only with assertions enabled;
        // otherwise the first setup is used.
        assert setups.size() == 1 : "One and only one Setup is needed.";
        Setup setup = setups.get(0);
        int maxGroup = setup.getMAXgroupID();
        if (maxGroup == removedIndex) {
            // search new MAXgroupID
            IGenericDao gdDao = Utils.findDBFactory().getDao(GroupDescription.class);
            GroupDescriptionQuery q = new GroupDescriptionQuery();
            q.setIdCentraleByMe(idCentrale);
            List<GroupDescription> gdList = gdDao.select(q);
            List<Integer> giList = new ArrayList<Integer>();
            for (GroupDescription gd : gdList) {
                int index = gd.getGroupIndex();
                if (index != 31) {
                    giList.add(gd.getGroupIndex());
                }
            }
            int newMax;
            if (giList.size() == 0) {
                newMax = 0;
            } else {
                newMax = Collections.max(giList);
            }
            setup.setMAXgroupID(newMax);
            setupDao.update(setup);
        }
    }

    /**
     * Walks every SceneGroup of the centrale and sets the given group's state to "00" in each row
     * whose data lists it. Rows are updated one by one, so a failure part way through leaves the
     * earlier rows already changed.
     */
    public static void removeGroupIndexFromSceneGroups(int idCentrale, int groupIndex) throws SQLException {
        IGenericDao dao = Utils.findDBFactory().getDao(SceneGroup.class);
        SceneGroupQuery q = new SceneGroupQuery();
        q.setIdCentraleByMe(idCentrale);
        List<SceneGroup> sceneGroupList = dao.select(q);
        for (SceneGroup sg : sceneGroupList) {
            List<Integer> glList = groupListenerManager.extractGroupListenersFrom(sg.getData());
            if (glList.contains(groupIndex)) {
                sg.setData(groupListenerManager.updateGroupIndexState(sg.getData(), groupIndex, "00"));
                dao.update(sg);
            }
        }
    }
    
    /**
     * Same state change as removeGroupIndexFromSceneGroups but limited to one scene. It uses the
     * typed SceneGroup DAO and only the first row selected.
     */
    public static void removeSceneListener(int idCentrale, int groupIndex, int sceneIndex) throws SQLException {
        ISceneGroupDao dao = Utils.findDBFactory().getTypedDao(ISceneGroupDao.class);
        SceneGroupQuery q = new SceneGroupQuery();
        q.setIdCentraleByMe(idCentrale);
        q.setSceneIndex(sceneIndex);
        List<SceneGroup> sceneGroupList = dao.select(q);
        if (!sceneGroupList.isEmpty()) {
            SceneGroup sg = sceneGroupList.get(0);
            List<Integer> glList = groupListenerManager.extractGroupListenersFrom(sg.getData());
            if (glList.contains(groupIndex)) {
                sg.setData(groupListenerManager.updateGroupIndexState(sg.getData(), groupIndex, "00"));
                dao.update(sg);
            }
        }
    }

    /**
     * True for exactly five device types: the touch panel variants, the GSM communicator and the
     * VTS8 touch.
     */
    public static boolean isBusInterfaceOfSerialDevice(DeviceDescription dd) {
        return dd.getDeviceType() == DeviceDescription.TOUCH3M_DEVICE_TYPE || 
                dd.getDeviceType() == DeviceDescription.TOUCH4M_DEVICE_TYPE ||
                dd.getDeviceType() == DeviceDescription.COMUNICATORE_GSM_DEVICE_TYPE ||
                dd.getDeviceType() == DeviceDescription.TOUCHVTS8_DEVICE_TYPE ||
                dd.getDeviceType() == DeviceDescription.TOUCH3MCOLOR_DEVICE_TYPE;
    }

    /**
     * Compares with the literal first, so a null value gives false instead of throwing. "01" is
     * the state value, as opposed to the "00" written when a group is removed.
     */
    private static boolean isToAddGroup(String newValue) {
        return "01".equals(newValue);
    }
    
    /**
     * Builds a new DatabaseFactory on every call instead of using Utils.findDBFactory(), and
     * selects through the typed ChannelProperty DAO.
     */
    public static List<ChannelProperty> getAllChannelPropertiesInByMeCentrale(int idCentraleByme) throws SQLException {
        ChannelPropertyQuery chPropQuery = new ChannelPropertyQuery();
        chPropQuery.setIdCentraleByMe(idCentraleByme);
        IGenericDbFactory dbFactory = new DatabaseFactory();
        return dbFactory.getTypedDao(IChannelPropertyDao.class).select(chPropQuery);
    }

    /**
     * Same construction as the property lookup, for ChannelDescription rows of the centrale.
     */
    public static List<ChannelDescription> getAllChannelDescriptionsInByMeCentrale(int idCentraleByme) throws SQLException {
        ChannelDescriptionQuery chDescrQuery = new ChannelDescriptionQuery();
        chDescrQuery.setIdCentraleByMe(idCentraleByme);
        IGenericDbFactory dbFactory = new DatabaseFactory();
        return dbFactory.getTypedDao(IChannelDescriptionDao.class).select(chDescrQuery);
    }
    
    /**
     * Non-static, so it goes through the overridable getAllDevicesInAreaLinea. Whenever any device
     * exists the count is logged at SEVERE, even below the limit. The limit is read from the
     * mutable static field at each call. Example: 128 devices with the default limit gives true,
     * 127 gives false; a null or empty list gives false.
     */
    public boolean isMaxNumOfDevicesReached(int area, int line) throws SQLException{
        List<DeviceDescription> devices = new ArrayList<DeviceDescription>();
        devices = getAllDevicesInAreaLinea(area, line);
        if(devices != null && !devices.isEmpty()) {
             Logger.getLogger(CoreUtils.class.getName()).log(Level.SEVERE, "Number of devices already enrolled = " + devices.size());
             return devices.size() >= MAX_NUM_OF_DEVICES_IN_AREA_LINEA;
        }
        else return false;
    }
    
    /**
     * All three checks run on every call, before the decision, so both channel tables are fully
     * loaded each time. The result is true if any single limit is reached, for example 1200
     * channel descriptions even when the area/line holds few devices. Only in that case are the
     * flags and counts logged.
     */
    public boolean isMaxNumOfDevicesRecordsReached(int area, int line, int idCentraleByme) throws SQLException {
        int channelDescriptionRecords = getNumOfAllChannelDescriptionsInByMeCentrale(idCentraleByme);
        int channelPropertiesRecords = getNumOfAllChannelPropertiesInByMeCentrale(idCentraleByme);
        final boolean channelDescriptionMaxReached = channelDescriptionRecords >= MAX_NUM_DB_RECORDS_OF_CHANNEL_DESCRIPTION_TABLE;
        final boolean channelPropertyMaxReached = channelPropertiesRecords >= MAX_NUM_DB_RECORDS_OF_CHANNEL_PROPERTY_TABLE;
        final boolean maxNumOfDevicesReached = isMaxNumOfDevicesReached(area, line);
        if (maxNumOfDevicesReached || 
            channelDescriptionMaxReached || 
            channelPropertyMaxReached) {
                Logger.getLogger(CoreUtils.class.getName()).log(Level.SEVERE,
                    " --- : maxNumOfDevicesReached = " + maxNumOfDevicesReached + " --- " +
                    ": channelDescriptionMaxReached = " + channelDescriptionMaxReached + " " + channelDescriptionRecords + " --- " +
                    ": channelPropertyMaxReached = " + channelPropertyMaxReached + " " + channelPropertiesRecords + 
                    " --- ");
                return true;
        }
        else return false;

    }

    /**
     * The count comes from loading every property row of the centrale and taking the list size; it
     * is protected so a subclass can supply its own count.
     */
    protected int getNumOfAllChannelPropertiesInByMeCentrale(int idCentraleByme) throws SQLException {
        return getAllChannelPropertiesInByMeCentrale(idCentraleByme).size();
    }

    /**
     * Counts channel descriptions the same way, by size of the full row list; subclasses can
     * override it.
     */
    protected int getNumOfAllChannelDescriptionsInByMeCentrale(int idCentraleByme) throws SQLException {
        return getAllChannelDescriptionsInByMeCentrale(idCentraleByme).size();
    }
}
