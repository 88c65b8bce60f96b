/*
 * Static helpers over the project database and over KNX device data. Most lookups first get a
 * factory from findDBFactory, which returns a stub set through setStubDbFactory if there is one,
 * or otherwise the first DatabaseFactory that ServiceLoader finds. The lookups then build a query
 * object, call select on a DAO and return the first row, null or the whole list. Beside these sit
 * pure helpers: range-checked mapping of application type ids, tables of reader device names,
 * nibble extraction from a physical address and mapping of setup types to configurator types. The
 * stub is one static field shared by every caller, so it stays in force until resetStubDbFactory
 * clears it.
 */
package crs.etpro.modules.db;

import crs.etpro.db.ConfigurableDatabaseFactory;
import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.DeviceInterfaceQuery;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.model.knx.beans.ConfiguratorBean.ConfiguratorType;
import crs.utils.tuple.Pair;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * This is a static class to find and query the db.
 */
public class Utils {

    /**
     * Use dao definitions from this db factory.
     */
    private static IGenericDbFactory stubDbFactory;

    /**
     * Takes a raw Class, so the DAO comes back untyped and callers assign it to whatever generic
     * DAO type they expect.
     */
    public static IGenericDao getDao(Class table) {
        IGenericDbFactory dbFact = findDBFactory();
        return dbFact.getDao(table);
    }

    /**
     * <p>Returns a Dao instance for the given table.</p>
     * 
     * @param table a Class representing a table in the database
     * @return a table specific dao created respectively to the given class/table
     */
    public static <T> T getTypedDao(Class<T> table) {
        return findDBFactory().getTypedDao(table);
    }

    /**
     * Goes through DatabaseFactory.getInstance(), not findDBFactory, so an installed stub is
     * ignored here. The cast throws ClassCastException when that instance is not a
     * ConfigurableDatabaseFactory.
     */
    public static ConfigurableDatabaseFactory findConfigurableDBFactory() {
        return (ConfigurableDatabaseFactory) DatabaseFactory.getInstance();
    }

    /**
     * @return first database interface found or stubbed
     * @throws java.lang.RuntimeException if no database interface found
     */
    public static IGenericDbFactory findDBFactory() throws RuntimeException {
        // A non-null stub short-circuits the whole lookup, so tests can inject a factory without
        // any ServiceLoader provider on the classpath.
        if (stubDbFactory != null) {
            return stubDbFactory;
        }
        // A new ServiceLoader is built on every call, so each non-stubbed call gets a freshly
        // created provider instance rather than a cached one.
        ServiceLoader<DatabaseFactory> sl
                = ServiceLoader.load(DatabaseFactory.class);
        Iterator<DatabaseFactory> it = sl.iterator();
        if (!it.hasNext()) {
            throw new RuntimeException("Cant' find any database link");
        }
        // Only the first provider is used, and any further providers are ignored; which one comes
        // first follows ServiceLoader's discovery order.
        DatabaseFactory dbFact = it.next();
        return dbFact;
    }

    /**
     * Until reset, the given factory replaces provider lookup for every static method here that
     * goes through findDBFactory.
     */
    public static void setStubDbFactory(IGenericDbFactory dbFactory){
        stubDbFactory = dbFactory;
    }
    public static void resetStubDbFactory(){
        stubDbFactory = null;
    }

    // Rigidly bounded to defined ApplicationType enum values
    // You must convert KNX value range 0-12  in ApplicationType enum values.
    public static final int MIN_APPLICATION_TYPE_ORDINAL = ApplicationType.AUTOMATION.ordinal();
    /**
     * Bounds are taken from enum ordinals, so reordering the ApplicationType constants moves the
     * accepted id range even though the switch below keeps fixed numbers.
     */
    public static final int MAX_APPLICATION_TYPE_ORDINAL = ApplicationType.ENERGY_CONTROL.ordinal();

    /**
     * Ids outside the ordinal bounds throw ModelException before the switch runs. Ids inside the
     * bounds that the switch has no case for hit the default and also throw.
     */
    public static ApplicationType convert(int idAppType ) throws ModelException {
        boolean bValidEnumOrdinal
            = (MIN_APPLICATION_TYPE_ORDINAL <= idAppType)
            && (idAppType <= MAX_APPLICATION_TYPE_ORDINAL);

        if(!bValidEnumOrdinal){
            throw new ModelException("Given applicationType id is [" + idAppType
                + "]; expected one in the range ["
                +   MIN_APPLICATION_TYPE_ORDINAL + "," + MAX_APPLICATION_TYPE_ORDINAL + "]");
        }

        switch (idAppType) {
            case 0:
                return ApplicationType.NONE;
            case 1:
                return ApplicationType.AUTOMATION;
            case 2:
                return ApplicationType.LOAD_MANAGER;
            case 3:
                return ApplicationType.CLIMATE;
            case 4:
                return ApplicationType.SAI;
            case 5:
                return ApplicationType.LOCAL_SCENE;
            case 6:
                return ApplicationType.GLOBAL_SCENE;
            case 7:
                return ApplicationType.ROUTER;
            case 8:
                return ApplicationType.GSM;
            case 9:
                return ApplicationType.USB;
            case 10:
                return ApplicationType.AUDIO;
            case 11:
                return ApplicationType.WEB_SERVER;
            case 12:
                return ApplicationType.ENERGY_CONTROL;


            default:
                throw new ModelException("Found an unhandled applicationType id " + idAppType);
        }
    }

    /**
     * Exact, case-sensitive comparison against one device name. The constant is the receiver of
     * equals, so a null name gives false instead of throwing.
     */
    public static boolean isInterfacciaComunicatoreDevice(String devName) {
        return "ConvimarInterfacciaComunicatore".equals(devName);
    }

    public static enum PINReaderType  {
        ByMeTouch4M("ByMeTouch4M"),
        ConvimarSAITastierino("ConvimarSAITastierino");

        private String m_devName;

        /**
         * The stored name is the same device name that convert matches on.
         */
        PINReaderType(String deviceName) {
            m_devName = deviceName;
        }

        /**
         * Matches device name strings and throws NoSuchElementException for anything else,
         * including null.
         */
        public static PINReaderType convert(String devName) throws NoSuchElementException {
            if ("ByMeTouch4M".equals(devName)) {
                return ByMeTouch4M;
            }
            if ("ConvimarSAITastierino".equals(devName)) {
                return ConvimarSAITastierino;
            }

            throw new NoSuchElementException("Invalid device name "+devName);
        }

        /**
         * Uses valueOf, so it matches constant names, not device names; here the two spellings are
         * the same. Unknown names raise IllegalArgumentException and null raises
         * NullPointerException, and both are caught, so the result is false.
         */
        public static boolean hasConstant(String devName ) {
            try{
                PINReaderType pinType = valueOf(devName);
                return pinType != null;
            } catch ( Exception e) {
                return false;
            }
        }

    }

    public static enum SaiReaderType {
        Inseritore("ConvimarSAIInseritore"),
        Transponder("ConvimarSAILettoreTransponder"),
        LettoreBadge("ConvimarSAILettoreBadge"),
        InterfacciaRadio("ConvimarSAIInterfacciaRadio"),
        InterfacciaRadioRF("ConvimarSAIInterfacciaRF");

        private String m_devName;

        SaiReaderType(String deviceName) {
            m_devName = deviceName;
        }

        /**
         * Maps the stored device name, not the constant name. For example,
         * "ConvimarSAILettoreBadge" gives LettoreBadge, while "LettoreBadge" throws
         * NoSuchElementException.
         */
        public static SaiReaderType convert(String devName) throws NoSuchElementException {
            if ("ConvimarSAIInseritore".equals(devName)) {
                return Inseritore;
            }
            if ("ConvimarSAILettoreTransponder".equals(devName)) {
              return Transponder;
            }
            if ("ConvimarSAILettoreBadge".equals(devName)) {
                return LettoreBadge;
            }
            if ("ConvimarSAIInterfacciaRadio".equals(devName)) {
                return InterfacciaRadio;
            }
            if ("ConvimarSAIInterfacciaRF".equals(devName)) {
                return InterfacciaRadioRF;
            }

            throw new NoSuchElementException("Invalid device name "+devName);
        }

        /**
         * Groups readers into key kinds: Inseritore and Transponder share 0, LettoreBadge is 1,
         * and both radio interfaces share 2.
         */
        public int keyType(){
            switch (this) {
                case Inseritore    : return 0 ;
                case Transponder   : return 0 ;
                case LettoreBadge  : return 1 ;
                case InterfacciaRadio   : return 2 ;
                case InterfacciaRadioRF : return 2 ;
                default            : return -1;
            }
        }

        /**
         * Unlike PINReaderType.hasConstant, this goes through convert, so it tests device names
         * such as "ConvimarSAIInterfacciaRF". Constant names such as "InterfacciaRadioRF" give
         * false.
         */
        public static boolean hasConstant(String devName ) {
            try{
                SaiReaderType pinType = convert(devName);
                return pinType != null;
            } catch ( Exception e) {
                return false;
            }
        }

    }

    public static boolean isSaiDevice(String devName) {
        return SaiReaderType.hasConstant(devName);
    }


    /**
     * When several descriptions share the address, only the first row in select order is returned;
     * null means no match.
     */
    public static DeviceDescription getDeviceDescriptor(int address) throws SQLException {
        List<DeviceDescription> ddList = getDeviceDescriptions(address);
        if (ddList.isEmpty()) {
            return null;
        }
        return ddList.get(0);
    }

    public static List<DeviceDescription> getDeviceDescriptions(int address) throws SQLException {
        IGenericDbFactory dbf = findDBFactory();
        IGenericDao<DeviceDescription,DeviceDescriptionQuery> ddDao = dbf.getDao(DeviceDescription.class);
        DeviceDescriptionQuery q = new DeviceDescriptionQuery();
        // Only the physical address is set on the query, so every description with that address,
        // from any central, can match.
        q.setPhysicalAddress(address);
        return ddDao.select(q);
    }

    /**
     * A missing description gives KnxDeviceKey.newNull() rather than null, so callers get a key
     * object in both cases.
     */
    public static KnxDeviceKey getDeviceKey(int address) throws SQLException {
        DeviceDescription dd = getDeviceDescriptor(address);
        if ( dd == null) {
            return KnxDeviceKey.newNull();
        }
        return new KnxDeviceKey(dd.getIdDeviceDescription());
    }

    /**
     * Looks up by generic interface id. Null is returned both when no row exists (instanceof is
     * false for null) and when the row is some other DeviceInterface subtype.
     */
    public static Setup getSetup(int id) throws SQLException {
        DeviceInterface device = getDeviceInterface(id);
        if ( device instanceof Setup) {
            return (Setup) device;
        }
        return null;
    }

    public static DeviceDescription getDeviceDescriptor(KnxDeviceKey knxDeviceKey)
        throws SQLException
    {
        // The key's id is resolved through the generic DeviceInterface table, and the row is
        // accepted only if it is a DeviceDescription.
        DeviceInterface result = getDeviceInterface(knxDeviceKey.get());
        if ( result instanceof DeviceDescription) {
            return (DeviceDescription) result;
        }
        return null;
    }

    public static DeviceInterface getDeviceInterface(int id)  throws SQLException {
        IGenericDbFactory dbf = findDBFactory();
        IGenericDao<DeviceInterface,DeviceInterfaceQuery> ddDao = dbf.getDao(DeviceInterface.class);
        DeviceInterfaceQuery q = new DeviceInterfaceQuery();
        q.setId(id);
        List<DeviceInterface> diList = ddDao.select(q);
        if (diList.isEmpty()) {
            return null;
        }
        return diList.get(0);
    }

    public static List<DeviceDescription> getDeviceDescriptionByType(int deviceType, int idConfiguraotr)
        throws SQLException
    {
        // Uses the typed DAO interface rather than the generic one. Note the argument order: the
        // configurator id is passed before the device type.
        IDeviceDescriptionDao dao = getTypedDao(IDeviceDescriptionDao.class);
        return dao.findDeviceWithType(idConfiguraotr, deviceType, 0, 255);
    }

    /**
     * Results are concatenated with device types as the outer loop and setups as the inner loop.
     * Null entries in deviceTypes are skipped, and duplicates are kept.
     */
    public static List<DeviceDescription> getDeviceDescriptionByType(List<Setup> setups
        , Integer... deviceTypes )
        throws SQLException
    {
        List<DeviceDescription> devices = new ArrayList<>();
        for (Integer deviceType : deviceTypes) {
            if ( deviceType != null) {
                for (Setup setup : setups) {
                    devices.addAll(getDeviceDescriptionByType(deviceType,setup.getIdCentraleByMe()));
                }
            }
        }
        return devices;
    }

    /**
     * An instance method, unlike the rest, so it needs a Utils object. The TreeSet sorts the
     * indexes ascending and merges equal ones, so two groups with index 3 give one entry.
     */
    public SortedSet<Integer> extractGroupIndex(Set<GroupDescription> groupIndexes) {
        SortedSet<Integer> indexeSet = new TreeSet<>();
        for (GroupDescription groupDescription : groupIndexes) {
            indexeSet.add(groupDescription.getGroupIndex());
        }
        return indexeSet;
    }


    /**
     * Get all functional blocks of the given central. Return a map of (GROUP-INDEX , (PHYSICAL-ADDRESS,
     * FUNCTIONAL_BLOCK-INDEX) )
     */
    public static Map<Integer, List<Pair<Integer, Integer>>> getFunctionalBlock(int idCentraleByMe)
        throws SQLException
    {
        // Groups rows of ChannelDescription for one central by group index. Within a list, pairs
        // keep the order that select returned them in.
        Map<Integer, List<Pair<Integer, Integer>>> map = new HashMap<>();

        IGenericDbFactory factory = findDBFactory();
        IGenericDao<ChannelDescription, ChannelDescriptionQuery> dao = factory.getDao(ChannelDescription.class);
        ChannelDescriptionQuery sdq = new ChannelDescriptionQuery();
        sdq.setIdCentraleByMe(idCentraleByMe);
        List<ChannelDescription> chDescList = dao.select(sdq);
        for (int i = 0; i < chDescList.size(); i++) {
            ChannelDescription chDesc = chDescList.get(i);
            Integer groupIndex = chDesc.getGroupIndex();
            Pair<Integer, Integer> functionalBlock = new Pair<>(chDesc.getPhysicalAddress(), chDesc.getFunctionalBlockIndex());
            // A fresh list is made on every pass but replaced by the existing one when the group
            // is already present. Re-putting the same list is harmless. For example, rows
            // (g1,0x1101,0) and (g1,0x1102,2) give {1=[(0x1101,0),(0x1102,2)]}.
            List<Pair<Integer, Integer>> value = new ArrayList<>();
            if (map.containsKey(groupIndex)) {
                value = map.get(groupIndex);
            }
            value.add(functionalBlock);
            map.put(groupIndex, value);
        }
        return map;
    }

    /**
     * Extract key information from Physical Address.
     * From High to low order nibble the Physical Address is represented as:
     *  <pre>
     *  * Area        0.. 15 : 4 bits
     *  * Line        0.. 15 : 4 bits
     *  * Device ID   0..255 : 8 bits
     *  </pre>
     * @return The area bitstring as a number: [0..15] range
     */
    public static int getArea(int address) {
        // Masks bits 12 to 15 and shifts them down by dividing. For example, 0x1203 & 0xf000 =
        // 0x1000, and 4096 / 4096 = 1. Bits above 16 are dropped by the mask.
        return (address & 0xf000) / 4096;
    }


    /**
     * Extract key information from Physical Address.
     * From High to low order nibble the Physical Address is represented as:
     *  <pre>
     *  * Area        0.. 15 : 4 bits
     *  * Line        0.. 15 : 4 bits
     *  * Device ID   0..255 : 8 bits
     *  </pre>
     * @return The Line as a number: [0..15] range
     */
    public static int getLine(int address) {
        // Masks bits 8 to 11. For example, 0x1203 & 0x0f00 = 0x0200 = 512, and 512 / 256 = 2.
        return   (address & 0x0f00) / 256;
    }


    public static SerialDevice getSerialDevice(int idPlant, int idSerialDevice) throws SQLException
    {
        IGenericDbFactory dbf = findDBFactory();
        IGenericDao<SerialDevice, IGenericQuery> ddDao = dbf.getDao(SerialDevice.class);
        // A SerialDevice instance serves as the query itself, filtered by plant id and device id.
        // The first match is returned, or null when none exists.
        SerialDevice q = new SerialDevice();
        q.setIdImpianto(idPlant);
        q.setId(idSerialDevice);
        List<SerialDevice> serialDevs = ddDao.select(q);
        if (! serialDevs.isEmpty()) {
            return serialDevs.get(0);
        }
        return null;
    }

    public static boolean isCorruptedDbException(SQLException e) {
        // Detection is a substring search on the exception's toString text, which includes the
        // class name and message. Other wording of a corruption error is not recognised.
        return e.toString().contains("[SQLITE_CORRUPT]");
    }

    /**
     * Keyed by the string that getDeviceInterfaceType() returns. It is filled once in the static
     * block and has three entries.
     */
    private static final Map<String,ConfiguratorType> deviceInterfaceTypeToConfiguratorType = new HashMap<>(5);
    static
    {
        deviceInterfaceTypeToConfiguratorType.put("Setup",              ConfiguratorType.BYME);
        deviceInterfaceTypeToConfiguratorType.put("Setup3M",            ConfiguratorType.BYME_3M);
        deviceInterfaceTypeToConfiguratorType.put("AudioConfigurator",  ConfiguratorType.AUDIO_CONFIGURATOR);
    }

    /**
     * Any type not in the map yields null, and a null setup throws NullPointerException.
     */
    public static ConfiguratorType getConfiguratorType(Setup setup) {
        return deviceInterfaceTypeToConfiguratorType.get(setup.getDeviceInterfaceType());
    }

}
