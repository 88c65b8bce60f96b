/*
 * Builds versioned additional-info beans for devices, groups, planimetry positions and scenes from
 * database records, plus the string keys under which such beans are filed. Each make method stamps
 * a type and VERSION and copies most string fields through notNullString. Where a record points at
 * other rows, it queries through dbFactory: topologic ids become planimetry uuids, and
 * configurator ids become the physical address of a Setup. Each object-based key method reduces
 * its argument to an address, index or uuid and delegates to a primitive overload that joins a
 * prefix with those values.
 */
package crs.etpro.cad.dataexchange.additionaldata;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.importcommands.infos.AdditionaInfoType;
import crs.etpro.model.knx.beans.importcommands.infos.DeviceAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.GroupAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.PlanimetryAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.SceneAdditionalInfo;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.GroupListenerHandler;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.Exceptions;

public class AdditionalInfoFactoryV1 implements AdditionalInfoFactory {

    /** Version string. */
    private static final String VERSION = "1";

    /** Factory of db providers. */
    private IGenericDbFactory dbFactory;

    /** The uuid value conveying lack of available uuid. */
    public static final String NO_PLANIMETRY_UUID = "";

    /**
     * Topologic id that planimetryUUIDfor treats as not placed, skipping the database query.
     */
    public static final int NO_ID_TOPOLOGIC = 0;

    /**
     * Uses the factory located by Utils.findDBFactory; the other constructor lets callers supply
     * their own.
     */
    public AdditionalInfoFactoryV1() {
        this(Utils.findDBFactory());
    }

    public AdditionalInfoFactoryV1(IGenericDbFactory dbFactory) {
        this.dbFactory = dbFactory;
    }

    /**
     * The catalog item must be non-null because its code is read directly. Finding the planimetry
     * uuid costs one topologic query unless the id equals NO_ID_TOPOLOGIC.
     */
    @Override
    public DeviceAdditionalInfo makeDeviceAdditionalInfo(DeviceDescription deviceDescrition) {
        DeviceAdditionalInfo deviceAdditionalInfo = new DeviceAdditionalInfo();
        deviceAdditionalInfo.setType(AdditionaInfoType.DEVICE.getStringValue());
        deviceAdditionalInfo.setVersionString(VERSION);
        deviceAdditionalInfo.setDescription(notNullString(deviceDescrition.getDescription()));
        deviceAdditionalInfo.setProductCode(notNullString(deviceDescrition.getCatalogItem().getCode()));
        deviceAdditionalInfo.setDeviceAddress(deviceDescrition.getPhysicalAddress());
        Integer idTopologic = deviceDescrition.getIdTopologic();
        deviceAdditionalInfo.setPlanimetryUuid(planimetryUUIDfor(idTopologic));
        return deviceAdditionalInfo;
    }

    /**
     * Same shape as the DeviceDescription variant, but the description comes from the orphan's
     * device name and the address from getAddress.
     */
    @Override
    public DeviceAdditionalInfo makeDeviceAdditionalInfo(Orphan orphan) {
        DeviceAdditionalInfo deviceAdditionalInfo = new DeviceAdditionalInfo();
        deviceAdditionalInfo.setType(AdditionaInfoType.DEVICE.getStringValue());
        deviceAdditionalInfo.setVersionString(VERSION);
        deviceAdditionalInfo.setDescription(notNullString(orphan.getDeviceName()));
        deviceAdditionalInfo.setProductCode(notNullString(orphan.getCatalogItem().getCode()));
        deviceAdditionalInfo.setDeviceAddress(orphan.getAddress());
        Integer idTopologic = orphan.getIdTopologic();
        deviceAdditionalInfo.setPlanimetryUuid(planimetryUUIDfor(idTopologic));
        return deviceAdditionalInfo;
    }

    /**
     * Same as the DeviceDescription variant, reading the description and physical address from the
     * Setup.
     */
    @Override
    public DeviceAdditionalInfo makeDeviceAdditionalInfo(Setup setup) {
        DeviceAdditionalInfo deviceAdditionalInfo = new DeviceAdditionalInfo();
        deviceAdditionalInfo.setType(AdditionaInfoType.DEVICE.getStringValue());
        deviceAdditionalInfo.setVersionString(VERSION);
        deviceAdditionalInfo.setDescription(notNullString(setup.getDescription()));
        deviceAdditionalInfo.setProductCode(notNullString(setup.getCatalogItem().getCode()));
        deviceAdditionalInfo.setDeviceAddress(setup.getPhysicalAddress());
        Integer idTopologic = setup.getIdTopologic();
        deviceAdditionalInfo.setPlanimetryUuid(planimetryUUIDfor(idTopologic));
        return deviceAdditionalInfo;
    }

    /**
     * Selects topologic rows by id and returns the uuid of the first match. For id 0 no query runs
     * and NO_PLANIMETRY_UUID comes back. An SQLException is reported through
     * Exceptions.printStackTrace and also yields NO_PLANIMETRY_UUID, so callers never see the
     * database error.
     */
    private String planimetryUUIDfor(Integer idTopologic) {
        if (idTopologic != NO_ID_TOPOLOGIC) {
            try {
                ITopologicDao topologicDao = dbFactory.getTypedDao(ITopologicDao.class);
                TopologicQuery topologicQuery = new TopologicQuery();
                topologicQuery.setIdTopologic(idTopologic);
                List<Topologic> topologics = topologicDao.select(topologicQuery);
                // Only the first row is used, so a query returning several topologics yields the
                // uuid of whichever the DAO lists first.
                return topologics.get(0).getUuid();
            }
            catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return NO_PLANIMETRY_UUID;
    }

    @Override
    public String makeDeviceAdditionalInfoKey(DeviceDescription deviceDescription) {
        return makeDeviceAdditionalInfoKey(deviceDescription.getPhysicalAddress());
    }

    @Override
    public String makeDeviceAdditionalInfoKey(int address) {
        return "deviceinfo/" + address;
    }

    @Override
    public String makeDeviceAdditionalInfoKey(Orphan orphan) {
        return makeDeviceAdditionalInfoKey(orphan.getAddress());
    }

    @Override
    public String makeDeviceAdditionalInfoKey(Setup setup) {
        return makeDeviceAdditionalInfoKey(setup.getPhysicalAddress());
    }

    @Override
    public GroupAdditionalInfo makeGroupAdditionalInfo(GroupDescription groupDescription) {
        GroupAdditionalInfo groupAdditionalInfo = new GroupAdditionalInfo();
        groupAdditionalInfo.setType(AdditionaInfoType.GROUP.getStringValue());
        groupAdditionalInfo.setVersionString(VERSION);
        groupAdditionalInfo.setGroupIndex(groupDescription.getGroupIndex());
        groupAdditionalInfo.setNumber(groupDescription.getGroupNameNumber());
        groupAdditionalInfo.setGroupType(notNullString(groupDescription.getByMeType().getLabDescrizione()));
        groupAdditionalInfo.setRoom(notNullString(groupDescription.getByMeRoom().getLabDescrizione()));
        groupAdditionalInfo.setZone(notNullString(groupDescription.getByMeZone().getLabDescrizione()));
        if (null != groupDescription.getIdCentraleByMe()) {
            Integer address = getAddressCentrale(groupDescription.getIdCentraleByMe());
            groupAdditionalInfo.setConfiguratorAddress(address);
        }
        return groupAdditionalInfo;
    }

    /**
     * Loads the device interface by id and reads its physical address, which requires the record
     * to be a Setup. Any exception, including a failed cast or a DAO error, is wrapped in a
     * RuntimeException, so callers handle no checked exception.
     */
    private Integer getAddressCentrale(int idCentraleByMe) {
        try {
            IDeviceInterfaceDao deviceInterfaceDao = dbFactory.getTypedDao(IDeviceInterfaceDao.class);
            DeviceInterface deviceInterface = deviceInterfaceDao.selectById(idCentraleByMe);
            return ((Setup) deviceInterface).getPhysicalAddress();
        } catch (Exception ex) {
            throw new RuntimeException("Error getting id centrale", ex);
        }
    }

    @Override
    public String makeGroupAdditionalInfoKey(GroupDescription groupDescription) {
        // As in makeGroupAdditionalInfo, a null configurator id leaves the configurator address 0.
        return makeGroupAdditionalInfoKey(
                null != groupDescription.getIdCentraleByMe() ? getAddressCentrale(groupDescription.getIdCentraleByMe()) : 0,
                groupDescription.getGroupIndex());
    }

    @Override
    public String makeGroupAdditionalInfoKey(int addressCentrale, int groupIndex) {
        return "groupinfo/" + addressCentrale + "/" + groupIndex;
    }

    @Override
    public PlanimetryAdditionalInfo makePlanimetryAdditionalInfo(Topologic topologic) {
        PlanimetryAdditionalInfo planimetryAdditionalInfo = new PlanimetryAdditionalInfo();
        planimetryAdditionalInfo.setType(AdditionaInfoType.PLANIMETRY.getStringValue());
        planimetryAdditionalInfo.setVersionString(VERSION);
        planimetryAdditionalInfo.setDescription(notNullString(topologic.getDescription()));
        planimetryAdditionalInfo.setName(notNullString(topologic.getName()));
        planimetryAdditionalInfo.setPlanimetryType(notNullString(topologic.getType().toString()));
        planimetryAdditionalInfo.setUuid(notNullString(topologic.getUuid()));
        planimetryAdditionalInfo.setIdDictionary(topologic.getIdDictionary());
        if (null != topologic.parent()) {
            planimetryAdditionalInfo.setParentUuid(topologic.parent().getUuid());
        }
        else {
            planimetryAdditionalInfo.setParentUuid(NO_PLANIMETRY_UUID);
        }
        return planimetryAdditionalInfo;
    }

    @Override
    public String makePlanimetryAdditionalInfoKey(Topologic topologic) {
        return makePlanimetryAdditionalInfoKey(topologic.getUuid());
    }

    @Override
    public String makePlanimetryAdditionalInfoKey(String uuid) {
        return "planimetryinfo/" + uuid;
    }

    @Override
    public SceneAdditionalInfo makeSceneAdditionalInfo(SceneDescription sceneDescription) {
        SceneAdditionalInfo sceneAdditionalInfo = new SceneAdditionalInfo();
        sceneAdditionalInfo.setType(AdditionaInfoType.SCENE.getStringValue());
        sceneAdditionalInfo.setVersionString(VERSION);
        try {
            int partizionateIndex = CoreUtils.partizionateIndex(sceneDescription);
            sceneAdditionalInfo.setSceneIndex(partizionateIndex);
        }
        catch (ModelException ex) {
            throw new RuntimeException("Error retrieving partitionated index", ex);
        }
        sceneAdditionalInfo.setName(notNullString(sceneDescription.getSceneName()));
        if (null != sceneDescription.getIdCentraleByMe()) {
            sceneAdditionalInfo.setConfiguratorAddress(getAddressCentrale(sceneDescription.getIdCentraleByMe()));
        }
        sceneAdditionalInfo.setGroups(calculateGroupsListenForScene(sceneDescription));
        return sceneAdditionalInfo;
    }

    @Override
    public String makeSceneAdditionalInfoKey(SceneDescription sceneDescription) {
        try {
            // Unlike groups, a null configurator id fails here, as in makeSceneAdditionalInfo:
            // the partitioned index needs the configurator.
            return makeSceneAdditionalInfoKey(
                    getAddressCentrale(sceneDescription.getIdCentraleByMe()), CoreUtils.partizionateIndex(sceneDescription));
        }
        catch (ModelException ex) {
            throw new RuntimeException("Error retrieving partitionated index", ex);
        }

    }

    @Override
    public String makeSceneAdditionalInfoKey(int addressCentrale, int sceneIndex) {
        return "sceneinfo/" + addressCentrale + "/" + sceneIndex;
    }













    /**
     * Returns a fresh empty list when the scene has no scene group. Otherwise a new
     * GroupListenerHandler parses the scene group's data string into a list of integers.
     */
    private List<Integer> calculateGroupsListenForScene(SceneDescription sceneDescription) {
        GroupListenerHandler groupListenerHandler = new GroupListenerHandler();
        if (null == sceneDescription.getSceneGroup()) {
            return new LinkedList<Integer>();
        }
        String data = sceneDescription.getSceneGroup().getData();
        return groupListenerHandler.extractGroupListenersFrom(data);
    }

    /**
     * Maps null to an empty string and returns anything else unchanged, so fields passed through
     * it never hold null.
     */
    private String notNullString(String s) {
        if (s == null) {
            return "";
        }
        return s;
    }

}
