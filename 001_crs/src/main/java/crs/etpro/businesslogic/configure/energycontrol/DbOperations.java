package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.table.ByMeApplicazione;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.Lines;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.ByMeApplicazioneQuery;
import crs.etpro.db.tableQuery.ByMeStanzaQuery;
import crs.etpro.db.tableQuery.ByMeTipoQuery;
import crs.etpro.db.tableQuery.ByMeZonaQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.LinesQuery;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * This class gathers access to the ETPRO DB for the energy control configuration.
 */
public class DbOperations implements IVisualizationData, IRepositoryUtils {

    /**
     * Device type value looked up by getEnergyControl and getEnergyControlPrototype.
     */
    public static final int ENERGY_CONGROL_TYPE = 176;
    public static final int SENSORE_CORRENTE_DEVICE_TYPE = 110;//Device Type 0x6E
    /**
     * Version passed with the energy control type to select only prototype devices.
     */
    public static final int ENERGY_CONGROL_PROTOTYPE_VERSION = 0;
    private static final String DEFAULT_EC_APPLICATION_NAME = "LabApplicazioneGestioneEnergia";
    /**
     * Returned by getFbid when no channel of the group matches the device address.
     */
    private static final int UNDEFINED_FBID = -1;
    
    private IGenericDbFactory dbFactory;

    public DbOperations() {
        this(Utils.findDBFactory());
    }

    public DbOperations(IGenericDbFactory dbFactory) {
        this.dbFactory = dbFactory;
    }

    /**
     * @param confAddress the address of the configurator.
     * @return the Areas/Lines of the configurator excluding the backbone (area 0, line 0).
     * @throws EnergyCommandConfigurationException in case of a database error
     */
    @Override
    public SortedSet<AreaLine> getNotSaiAreaLines(Address confAddress) throws EnergyCommandConfigurationException {
        try {
            return configuratorNonSaiAreaLines(configurationId(confAddress));
        } catch (EnergyCommandConfigurationException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new EnergyCommandConfigurationException("Can't calculate the Area/Lines for the configurator: " + confAddress, ex);
        }
    }

    /**
     * Reads the ByMeType from the database.
     * @return a List of ByMeTipo entities, empty if no elements founded
     * @throws EnergyCommandConfigurationException for database errors
     *
     */
    @Override
    public List<ByMeTipo> getTypes() throws EnergyCommandConfigurationException {
        List<ByMeTipo> types;
        try {
            types = getTypeDao().select(new ByMeTipoQuery());
            return removedEmptyType(types);
        } catch (SQLException ex) {
            throw new EnergyCommandConfigurationException("Can't have the ByMeTipo list.",ex);
        }
    }

    private List<ByMeTipo> removedEmptyType(List<ByMeTipo> types) {
        ArrayList<ByMeTipo> result = new ArrayList<ByMeTipo>(types);
        // Built to match the placeholder entry with id 0 and an empty label; removal relies on
        // ByMeTipo.equals comparing these fields, and only the first equal element is removed.
        ByMeTipo emptyByMeTipo = new ByMeTipo();
        emptyByMeTipo.setIdTipo(0);
        emptyByMeTipo.setLabDescrizione("");
        result.remove(emptyByMeTipo);
        return result;
    }

    @Override
    public ByMeTipo getTypesFromName(String typeName) throws EnergyCommandConfigurationException {
        ByMeTipo defaultType = null;
        for (ByMeTipo byMeTipo : getTypes()) {
            // Throws NullPointerException if a stored type has a null label.
            if (byMeTipo.getLabDescrizione().equals(typeName)) {
                defaultType = byMeTipo;
                break;
            }
        }
        return defaultType;
    }

    /**
     * Reads the ByMeZone from the database.
     * @return a List of ByMeZona entities, empty if no elements founded
     * @throws EnergyCommandConfigurationException for database errors
     */
    @Override
    public List<ByMeZona> getZones() throws EnergyCommandConfigurationException {
        try {
            return getZoneDao().select(new ByMeZonaQuery());
        } catch (SQLException ex) {
            throw new EnergyCommandConfigurationException("Can't have the ByMeZone list.", ex);
        }
    }

    /**
     * Reads the ByMeStanza from the database.
     * @return a List of ByMeStanza entities, empty if no elements founded
     * @throws EnergyCommandConfigurationException for database errors
     */
    @Override
    public List<ByMeStanza> getRooms() throws EnergyCommandConfigurationException {
        try {
            return getRoomDao().select(new ByMeStanzaQuery());
        } catch (SQLException ex) {
            throw new EnergyCommandConfigurationException("Can't have the ByMeStanza list.", ex);
        }
    }

    @Override
    public String getTypeLocalizedName(ByMeTipo zone) {
        return CoreUtils.getTipoName(zone);
    }

    @Override
    public String getZoneLocalizedName(ByMeZona zone) {
        return CoreUtils.getZonaName(zone);
    }

    @Override
    public String getRoomLocalizedName(ByMeStanza zone) {
        return CoreUtils.getRoomName(zone);
    }

    /**
     * Reads the physical address of the configurator from the database.
     * @return the configurator physical address
     * @throws EnergyCommandConfigurationException for database errors
     */
    @Override
    public Address getConfiguratorAddress(int idConfigurator) throws EnergyCommandConfigurationException {
        return new Address(configuratorAddress(idConfigurator));
    }

    /*
     ***************************************************************************
     * **********GENERIC CONFIGURATOR OPERATIONS **************
     * **************************************
     */
    @Override
    public Integer configurationId(Address address) throws EnergyCommandConfigurationException {
        SetupQuery query = new SetupQuery();
        query.setPhysicalAddress(address.getPhysicalAddress());
        return getSetup(query).getId();
    }

    @Override
    public Integer configuratorIdFromDeviceAddress(Address devAddress) throws EnergyCommandConfigurationException {
        List<DeviceDescription> devices = getDevice(devAddress);
        // Zero or several matching devices are both treated as errors, since the configurator id
        // must be unambiguous.
        if (devices.size() != 1) {
            throw new EnergyCommandConfigurationException("One device was expected for the Device " + devAddress + " but " + devices.size() + " are founded.");
        }
        return devices.get(0).getIdCentraleByMe();
    }

    /**
     * Reads the devices with the given physical address from the database.
     * @return the devices found
     * @throws EnergyCommandConfigurationException for database errors
     */
    private List<DeviceDescription> getDevice(Address devAddress) throws EnergyCommandConfigurationException {
        try {
            DeviceDescriptionQuery query = new DeviceDescriptionQuery();
            query.setPhysicalAddress(devAddress.getPhysicalAddress());
            return getDeviceDao().select(query);

        } catch (SQLException ex) {
            throw new EnergyCommandConfigurationException(ex);
        }
    }
    /*
     ***************************************************************************
     * **********ENERGY CONFIGURATOR SPECIFIC OPERATIONS **************
     * **************************************
     */

    @Override
    public List<DeviceDescription> getEnergyControl(int idConfigurator) throws EnergyCommandConfigurationException {
        return getDeviceByDeviceType(idConfigurator, ENERGY_CONGROL_TYPE);
    }

    @Override
    public List<DeviceDescription> getControlManager(int idConfigurator) throws EnergyCommandConfigurationException {
        return getDeviceByDeviceType(idConfigurator, SENSORE_CORRENTE_DEVICE_TYPE);
    }

    public List<DeviceDescription> getDeviceByDeviceType(int idConfigurator, int deviceType) throws EnergyCommandConfigurationException {
        try {
            IDeviceDescriptionDao dao = getDeviceDescriptionDao();
            // The two trailing nulls leave version and the last filter unset, so every device of
            // the type is returned whatever its version.
            return dao.findDeviceWithType(idConfigurator, deviceType, null, null);
        } catch (SQLException ex) {
            throw new EnergyCommandConfigurationException("Can't found the device with device type: " + deviceType, ex);
        }
    }

    @Override
    public List<DeviceDescription> getEnergyControlPrototype(int idConfigurator) throws EnergyCommandConfigurationException {
        try {
            IDeviceDescriptionDao dao = getDeviceDescriptionDao();
            return dao.findDeviceWithType(idConfigurator, ENERGY_CONGROL_TYPE, ENERGY_CONGROL_PROTOTYPE_VERSION, 0);
        } catch (SQLException ex) {
            throw new EnergyCommandConfigurationException("Can't found energy control.", ex);
        }
    }

    @Override
    public Setup getConfigurator(int idConfigurator) throws EnergyCommandConfigurationException {
        SetupQuery query = new SetupQuery();
        query.setId(idConfigurator);
        return getSetup(query);
    }

    @Override
    public List<GroupDescription> getConfiguredGroups(Address devAddr) throws EnergyCommandConfigurationException {
        try {
            // Throws IndexOutOfBoundsException, not the checked exception, when no device has this
            // address.
            DeviceDescription device = getDevice(devAddr).get(0);
            return getDeviceDescriptionDao().findGroupDescriptions(device);
        } catch (SQLException ex) {
            throw new EnergyCommandConfigurationException(ex);
        }
    }

    /**
     * Lists all the groups that are present for a particular configurator.
     * It does not care if the group is present for one or more
     * EnergyControl devices.
     */
    @Override
    public List<GroupDescription> getAllGroupDescription(int idConf) throws EnergyCommandConfigurationException {
        try {
            return getGroupDescriptionDao().selectByCentrale(idConf);
        } catch (SQLException ex) {
            throw new EnergyCommandConfigurationException(ex);
        }
    }

    /**
     * Return the index of functional block of the channel of the
     * group that belongs to the given device, or -1 if there is none.
     */
    @Override
    public int getFbid(Address deviceAddress, GroupDescription groupDescription) {
        // Only the first channel whose physical address equals the device address is used.
        List<ChannelDescription> channelDescriptions = groupDescription.getChannelDescriptions();
        for (ChannelDescription channelDescription : channelDescriptions) {
            if (channelDescription.getPhysicalAddress().intValue() == deviceAddress.getPhysicalAddress()) {
                return channelDescription.getFunctionalBlockIndex();
            }
        }
        return UNDEFINED_FBID;
    }

    /*
     ***************************************************************************
     **********GROUPDESCRIPTION SPECIFIC OPERATIONS ***************
     * *************************************
     */
    /**
     * Save or update the properties of a GroupDescription in the database. 
     * @param confId the configurator ID
     * @param gIndex the ID of the group
     * @param type the ByMeTipo; null if can't be present in the database
     * @param number number associated to the group
     * @param zone the ByMeZona for the group; null if can't be present in the database
     * @param room the ByMeStanza for the group; null if can't be present in the database
     * @throws EnergyCommandConfigurationException in case of database errors
     */
    @Override
    public void storeGroup(int confId, int gIndex, ByMeTipo type, int number, ByMeZona zone, ByMeStanza room) throws EnergyCommandConfigurationException {
        IGroupDescriptionDao dao = getGroupDescriptionDao();
        // Inserts a new row only when none exists for this configurator and group index, then
        // always updates, so calling twice with the same arguments leaves one row.
        if (groupIsNotStoredYet(confId, gIndex, dao)) {
            // The type is required here even though it is documented as nullable; a null type on
            // first insert fails in createGroup and is reported as an insert error.
            createAndInsertGroup(type, confId, gIndex, dao);
        }
        updateGroup(confId, gIndex, type, number, zone, room, dao);
    }

    /**
     * This method find the corresponding ETPRO type by the label that is passed. 
     * Of that it found at least element testing them by the label it return the 
     * id of the first element.
     * 
     * @param label the type of the energy measure to configure (ID visible for the user,
     * that is different from the ETPRO internal id used for the DB queries)
     * @return the ETPRO id, not the ID visible for the user, of the type with the label passed.
     * @throws EnergyCommandConfigurationException for database errors
     */
    @Override
    public int getByMeType(String label) throws EnergyCommandConfigurationException {
        try {
            ByMeTipoQuery q = new ByMeTipoQuery();
            q.setLabDescrizione(label);
            List<ByMeTipo> types = getTypeDao().select(q);
            // Throws IndexOutOfBoundsException when no type has the label, unlike the int overload
            // which returns null.
            return types.get(0).getIdTipo();
        } catch (SQLException ex) {
            throw new EnergyCommandConfigurationException("Can't have the ByMeTipo list.", ex);
        }
    }

    /**
     * Returns the ByMeTipo with the associated ID passed as argument if you know it. 
     * @param byMeTypeId the ETPRO id, not the ID visible for the user, of the type.
     * @return null if no ByMeTipo is founder or the first of it
     * @throws EnergyCommandConfigurationException for database errors
     */
    @Override
    public ByMeTipo getByMeType(int byMeTypeId) throws EnergyCommandConfigurationException {
        try {
            ByMeTipoQuery q = new ByMeTipoQuery();
            q.setIdTipo(byMeTypeId);
            List<ByMeTipo> types = getTypeDao().select(q);
            if (types.isEmpty()) {
                return null;
            } else {
                return types.get(0);
            }
        } catch (SQLException ex) {
            throw new EnergyCommandConfigurationException("Can't have the ByMeTipo list.", ex);
        }

    }

    private List<Lines> filterNonSaiLines(List<Lines> lineses) {
        ArrayList<Lines> acepted = new ArrayList<Lines>(lineses.size());
        for (Lines line : lineses) {
            // Keeps every line except the backbone at area 0 line 0.
            if (!isBackbone(line)) {
                acepted.add(line);
            }
        }
        return acepted;
    }

    private boolean isBackbone(Lines line) {
        // Comparison through equals keeps a null area or line from throwing; a null simply means
        // the line is not the backbone.
        Integer zero = new Integer(0);
        return zero.equals(line.getArea()) && zero.equals(line.getLine());
    }

    private boolean groupIsNotStoredYet(int confId, int gIndex, IGroupDescriptionDao dao) throws EnergyCommandConfigurationException {
        return readGroups(confId, gIndex, dao).isEmpty();
    }

    private void createAndInsertGroup(ByMeTipo nameType, int confId, int gIndex, IGroupDescriptionDao dao) throws EnergyCommandConfigurationException {
        try {
            GroupDescription group = createGroup(nameType, gIndex, confId);
            dao.insertWithAutoKey(group);
        } catch (Exception ex) {
            throw new EnergyCommandConfigurationException("Can't insert the GroupDescription: confId=" + confId + " gIndex=" + gIndex, ex);
        }
    }

    /**
     * Creates the object representing the database line.
     * @param type the type of the group
     * @param gIndex the GroupID of the KNX XML project
     * @param confId configurator ID, the ID of the setup table in the DB
     * @return GroupDescription by default it is Energy Control specifically 
     * @throws SQLException if there is a problem with the database
     */
    private GroupDescription createGroup(ByMeTipo type, int gIndex, int confId) throws SQLException {
        GroupDescription groupDescription = new GroupDescription();
        groupDescription.setApplication(getEnergyCommandApplicationId());
        groupDescription.setGroupIndex(gIndex);
        groupDescription.setIdCentraleByMe(confId);
        groupDescription.setGroupNameType(type.getIdTipo());
        return groupDescription;
    }

    private void updateGroup(int confId, int gIndex, ByMeTipo type, int number, ByMeZona zone, ByMeStanza room, IGroupDescriptionDao dao) throws EnergyCommandConfigurationException {
        try {
            // Reads back the row just inserted, or the existing one, so the update carries its
            // database key.
            GroupDescription groupDescription = readGroup(confId, gIndex, dao);
            groupDescription.setGroupNameNumber(number);

            // The row is updated before the links are set, so the type, zone and room are attached
            // to the stored group; a null argument leaves that link unchanged.
            dao.update(groupDescription);
            if (type != null) {
                dao.setByMeType(groupDescription, type);
            }
            if (zone != null) {
                dao.setByMeZone(groupDescription, zone);
            }
            if (room != null) {
                dao.setByMeRoom(groupDescription, room);
            }
        } catch (Exception ex) {
            throw new EnergyCommandConfigurationException("Can't upddate the GroupDescription data.", ex);
        }
    }

    private GroupDescription readGroup(int confId, int gIndex, IGroupDescriptionDao dao) throws EnergyCommandConfigurationException {
        return readGroups(confId, gIndex, dao).get(0);
    }

    private List<GroupDescription> readGroups(int confId, int gIndex, IGroupDescriptionDao dao) throws EnergyCommandConfigurationException {
        try {
            // Uses a freshly fetched DAO, not the one passed in, so the dao argument is ignored
            // here.
            return getGroupDescriptionDao().selectByIndex(confId, new int[]{gIndex});
        } catch (SQLException ex) {
            throw new EnergyCommandConfigurationException("Can't check if GroupDescription is stored yet: confId=" + confId + " gIndex=" + gIndex, ex);
        }
    }

    /**
     * Reads the physical address of the configurator from the database.
     * @param idConfigurator the configurator ID
     * @return the configurator physical address
     * @throws EnergyCommandConfigurationException for database errors
     */
    public int configuratorAddress(int idConfigurator) throws EnergyCommandConfigurationException {
        return getConfigurator(idConfigurator).getPhysicalAddress();
    }

    /**
     * The configurator saved in the database that matches the query.
     * @param query the query filter to extract the configurator
     * this metod will return
     * @return the only Setup matching the query
     * @throws EnergyCommandConfigurationException for database errors or if not exactly one Setup matches
     */
    private Setup getSetup(SetupQuery query) throws EnergyCommandConfigurationException {
        try {
            List<Setup> setupList = getSetupDao().select(query);
            // Exactly one match is required; none or several raise the checked exception with the
            // count found.
            if (setupList.size() == 1) {
                return setupList.get(0);
            } else {
                throw new EnergyCommandConfigurationException("Only a setup was atempted, bat " + setupList.size() + " is present.");
            }
        } catch (SQLException ex) {
            throw new EnergyCommandConfigurationException(ex);
        }
    }

    private SortedSet<AreaLine> configuratorNonSaiAreaLines(Integer configurationId) throws SQLException {
        List<Lines> lines = configuratorLines(configurationId);
        lines = filterNonSaiLines(lines);
        return convertToAreaLines(lines);
    }

    private SortedSet<AreaLine> convertToAreaLines(List<Lines> lines) {
        // The TreeSet orders by AreaLine.compareTo and drops duplicate area/line pairs from
        // several rows.
        SortedSet<AreaLine> result = new TreeSet<AreaLine>();
        for (Lines line : lines) {
            result.add(new AreaLine(line.getArea(), line.getLine()));
        }
        return result;
    }

    private List<Lines> configuratorLines(Integer configurationId) throws SQLException {
        LinesQuery query = new LinesQuery();
        query.setIdCentraleByMe(configurationId);
        return getLinesDao().select(query);
    }

    private int getEnergyCommandApplicationId() throws SQLException {
        ByMeApplicazioneQuery appQuery = new ByMeApplicazioneQuery();
        appQuery.setLabDescrizione(DEFAULT_EC_APPLICATION_NAME);
        // Throws IndexOutOfBoundsException when no application has the default label.
        return getApplicationDao().select(appQuery).get(0).getIdApplicazione();
    }

    private IGenericDao<Setup, SetupQuery> getSetupDao() {
        return dbFactory.getDao(Setup.class);
    }

    private IGenericDao<ByMeTipo, ByMeTipoQuery> getTypeDao() {
        return dbFactory.getDao(ByMeTipo.class);
    }

    private IGenericDao<ByMeZona, ByMeZonaQuery> getZoneDao() {
        return dbFactory.getDao(ByMeZona.class);
    }

    private IGenericDao<ByMeStanza, ByMeStanzaQuery> getRoomDao() {
        return dbFactory.getDao(ByMeStanza.class);
    }

    private IGenericDao<DeviceDescription, DeviceDescriptionQuery> getDeviceDao() {
        return dbFactory.getDao(DeviceDescription.class);
    }

    private IGenericDao<ByMeApplicazione, ByMeApplicazioneQuery> getApplicationDao() {
        return dbFactory.getDao(ByMeApplicazione.class);
    }

    private IDeviceDescriptionDao getDeviceDescriptionDao() {
        return dbFactory.getTypedDao(IDeviceDescriptionDao.class);
    }

    private IGroupDescriptionDao getGroupDescriptionDao() {
        return dbFactory.getTypedDao(IGroupDescriptionDao.class);
    }

    private IGenericDao<Lines, LinesQuery> getLinesDao() {
        return dbFactory.getDao(Lines.class);
    }

}
