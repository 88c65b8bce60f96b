/*
 * Answers the AdditionalInfo lookups for imported devices, groups and scenes by checking an
 * AdditionalDataRepository of imported data first and a wrapped fallback AdditionalInfo second.
 * Imported device and group entries carry text keys (room, type and zone descriptions, product
 * code, planimetry uuid), which AdditionalInfoQueriesUtils resolves to database rows. Any value
 * that is absent, matches no row, or whose query throws SQLException is replaced by the fallback's
 * answer. Lookups with no imported counterpart (area, line, plant, root, configurator codes and
 * items, GSM flags, RF device ids) delegate straight to the fallback, and SQL errors are printed
 * and never reach the caller.
 */
package crs.etpro.cad.command.info;

import crs.etpro.cad.AdditionalDataRepository;
import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.importcommands.infos.DeviceAdditionalInfo;
import crs.etpro.modules.db.index.GroupAdditionalInfo;
import crs.etpro.modules.db.index.SceneAdditionalInfo;

import java.sql.SQLException;
import java.util.List;

import org.openide.util.Exceptions;

public class AdditionalCadInfo implements AdditionalInfo {

    /**
     * Source of imported device, group and scene entries keyed by address; a null device or group
     * entry means nothing was imported for it.
     */
    private AdditionalDataRepository additionalData;
    /**
     * Turns imported descriptions, codes and uuids into database rows; each of its lookups can
     * throw SQLException, which this class catches and prints.
     */
    private AdditionalInfoQueriesUtils sevedAdditionalInfo;
    /**
     * Fallback used whenever imported data is missing or cannot be resolved; the group and scene
     * lookups compute its answer up front even when they end up not using it.
     */
    private AdditionalInfo defaultAdditionalInfo;

    public AdditionalCadInfo(AdditionalDataRepository additionalDataRepo, AdditionalInfoQueriesUtils sevedAdditionalInfo, AdditionalInfo defaultAdditionalInfo) {
        this.sevedAdditionalInfo = sevedAdditionalInfo;
        this.defaultAdditionalInfo = defaultAdditionalInfo;
        this.additionalData = additionalDataRepo;
    }

    @Override
    public int getArea(int address) {
        return defaultAdditionalInfo.getArea(address);
    }

    @Override
    public int getLinea(int address) {
        return defaultAdditionalInfo.getLinea(address);
    }

    @Override
    public GroupAdditionalInfo getGroupAdditional(Address configuratorAddress, int index) {
        // The default is fetched before the repository is checked because type, room and zone each
        // fall back to it separately. For example, an imported group whose room label matches a
        // stored room but whose type label matches nothing gets the saved room and the default
        // type.
        GroupAdditionalInfo defaulGroupAdditionalInfo = defaultAdditionalInfo.getGroupAdditional(configuratorAddress, index);
        // Groups in the repository are keyed by the configurator's physical address plus the group
        // index.
        crs.etpro.model.knx.beans.importcommands.infos.GroupAdditionalInfo groupInfo = additionalData.getGroupInfo(configuratorAddress.getPhysicalAddress(), index);

        if (groupInfo == null) {
            return defaulGroupAdditionalInfo;
        }

        ByMeTipo type = getByMeTipoOrDefault(groupInfo, defaulGroupAdditionalInfo);
        ByMeStanza room = getByMeStanzaOrDefault(groupInfo, defaulGroupAdditionalInfo);
        ByMeZona zone = getByMeZonaOrDefault(groupInfo, defaulGroupAdditionalInfo);
        // The group number always comes from the imported entry and is never replaced by the
        // default's number.
        int number = groupInfo.getNumber();

        return new GroupAdditionalInfo(type, number, room, zone);
    }

    @Override
    public int getIdTopologic(int address) {
        // A device entry present for the address overrides the default even if its planimetry uuid
        // is null; resolution then continues in getTopologicIdOrDefault.
        DeviceAdditionalInfo deviceInfo = additionalData.getDeviceInfo(address);

        if (deviceInfo == null) {
            return defaultAdditionalInfo.getIdTopologic(address);
        }
        return getTopologicIdOrDefault(deviceInfo, address);
    }

    @Override
    public SceneAdditionalInfo getSceneAdditionalInfo(Address configuratorAddress, int index) {
        // Only the scene name can come from imported data; the icon is always kept from the
        // default scene info.
        SceneAdditionalInfo defaultSceneAdditionalInfo = defaultAdditionalInfo.getSceneAdditionalInfo(configuratorAddress, index);
        String sceneInfoName = getSceneInfoName(configuratorAddress, index);
        if (sceneInfoName != null) {
            return new SceneAdditionalInfo(sceneInfoName, defaultSceneAdditionalInfo.getSceneIcon());
        }
        return defaultSceneAdditionalInfo;
    }

    @Override
    public List<Integer> getSceneGroupsData(Address configuratorAddress, int sceneIndex) {
        // Like the other lookups, a missing scene entry for this address and index (the
        // repository then gives an entry without groups) falls back to the default's list.
        List<Integer> groups = getSceneInfo(configuratorAddress, sceneIndex).getGroups();
        if (groups == null) {
            return defaultAdditionalInfo.getSceneGroupsData(configuratorAddress, sceneIndex);
        }
        return groups;
    }

    private String getSceneInfoName(Address configuratorAddress, int index) {
        return getSceneInfo(configuratorAddress, index).getName();
    }

    /**
     * The name and group lookups share this read, so both use the same repository entry for the
     * physical address and scene index.
     */
    private crs.etpro.model.knx.beans.importcommands.infos.SceneAdditionalInfo getSceneInfo(Address configuratorAddress, int sceneIndex) {
        return additionalData.getSceneInfo(configuratorAddress.getPhysicalAddress(), sceneIndex);
    }

    @Override
    public String getUserDescription(int address) {
        DeviceAdditionalInfo deviceInfo = additionalData.getDeviceInfo(address);

        // The default is used only when no device entry exists. An existing entry's description is
        // returned unchanged, even if it is null or empty.
        if (deviceInfo == null) {
            return defaultAdditionalInfo.getUserDescription(address);
        }
        return deviceInfo.getDescription();
    }

    @Override
    public CatalogItem getCatalogItem(int address) {
        DeviceAdditionalInfo deviceInfo = additionalData.getDeviceInfo(address);

        // Falls back to the default catalog item when there is no device entry, or when the
        // private overload gives null (null product code, no match, or a query error).
        if (deviceInfo != null) {
            CatalogItem catalogItem = getCatalogItem(deviceInfo.getProductCode());
            if (catalogItem != null) {
                return catalogItem;
            }
        }
        return defaultAdditionalInfo.getCatalogItem(address);
    }

    @Override
    public Impianto getPlant() throws CommandHandlingException {
        return defaultAdditionalInfo.getPlant();
    }

    @Override
    public Topologic getRoot() {
        return defaultAdditionalInfo.getRoot();
    }

    @Override
    public String getDefaultConfiguratorCode(ConfiguratorBean.ConfiguratorType type) {
        return defaultAdditionalInfo.getDefaultConfiguratorCode(type);
    }

    @Override
    public CatalogItem getCatalogItem(ConfiguratorBean.ConfiguratorType type) throws CommandHandlingException {
        return defaultAdditionalInfo.getCatalogItem(type);
    }

    @Override
    public int getGsmFlags(Address configuratorAddress, int index) {
        return defaultAdditionalInfo.getGsmFlags(configuratorAddress, index);
    }

    @Override
    public int getIdRfDevices(Address configuratorAddress, int index) {
        return defaultAdditionalInfo.getIdRfDevices(configuratorAddress, index);
    }

    private ByMeStanza getSavedByMeStanza(crs.etpro.model.knx.beans.importcommands.infos.GroupAdditionalInfo groupInfo, GroupAdditionalInfo defaultGroupAdditionalInfo) throws SQLException {
        // The imported room label is matched against stored room descriptions; null comes back
        // when the label is null or nothing matches, and the default room is then used.
        ByMeStanza stanza = sevedAdditionalInfo.getByMeStanzaFor(groupInfo.getRoom());

        if (stanza != null) {
            return stanza;
        }
        return defaultGroupAdditionalInfo.getRoom();
    }

    private ByMeTipo getSavedByMeTipo(crs.etpro.model.knx.beans.importcommands.infos.GroupAdditionalInfo groupInfo, GroupAdditionalInfo defaultGroupAdditionalInfo) throws SQLException {
        // The type is resolved the same way as the room, from the imported group type label.
        ByMeTipo type = sevedAdditionalInfo.getByMeTipoFor(groupInfo.getGroupType());

        if (type != null) {
            return type;
        }
        return defaultGroupAdditionalInfo.getType();
    }

    /**
     * Only null is rejected here, so an empty uuid still reaches the database query.
     */
    private boolean isValidUuid(String uuid) {
        return uuid != null;
    }

    /**
     * This wrapper and the type and zone wrappers below follow one pattern: they print any
     * SQLException and return the matching field of the default group info, so an error looks the
     * same as a missing match.
     */
    private ByMeStanza getByMeStanzaOrDefault(crs.etpro.model.knx.beans.importcommands.infos.GroupAdditionalInfo groupInfo, GroupAdditionalInfo defaultGroupAdditionalInfo) {
        try {
            return getSavedByMeStanza(groupInfo, defaultGroupAdditionalInfo);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return defaultGroupAdditionalInfo.getRoom();
        }
    }

    private ByMeTipo getByMeTipoOrDefault(crs.etpro.model.knx.beans.importcommands.infos.GroupAdditionalInfo groupInfo, GroupAdditionalInfo defaultGroupAdditionalInfo) {
        try {
            return getSavedByMeTipo(groupInfo, defaultGroupAdditionalInfo);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return defaultGroupAdditionalInfo.getType();
        }
    }

    private ByMeZona getByMeZonaOrDefault(crs.etpro.model.knx.beans.importcommands.infos.GroupAdditionalInfo groupInfo, GroupAdditionalInfo defaultGroupAdditionalInfo) {
        try {
            return getSavedByMeZone(groupInfo, defaultGroupAdditionalInfo);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return defaultGroupAdditionalInfo.getZone();
        }
    }

    private ByMeZona getSavedByMeZone(crs.etpro.model.knx.beans.importcommands.infos.GroupAdditionalInfo groupInfo, GroupAdditionalInfo defaultGroupAdditionalInfo) throws SQLException {
        ByMeZona zona = sevedAdditionalInfo.getByMeZonaFor(groupInfo.getZone());

        if (zona != null) {
            return zona;
        }
        return defaultGroupAdditionalInfo.getZone();
    }

    /**
     * Returning null on a query error sends the public address lookup to the default catalog item.
     */
    private CatalogItem getCatalogItem(String productCode) {
        try {
            return sevedAdditionalInfo.getCatalogItemFor(productCode);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }

    /**
     * The topologic id comes from the row matching the device's planimetry uuid. A null uuid, no
     * matching row or a query error all give the default id for the address.
     */
    private int getTopologicIdOrDefault(DeviceAdditionalInfo deviceInfo, int address) {
        Topologic planimetryItem = getTopologicItem(deviceInfo.getPlanimetryUuid());

        if (planimetryItem != null) {
            return planimetryItem.getIdTopologic();
        }
        return defaultAdditionalInfo.getIdTopologic(address);
    }

    private Topologic getTopologicItem(String uuid) {
        if (isValidUuid(uuid)) {
            return selectTopologicBy(uuid);
        }
        return null;
    }

    private Topologic selectTopologicBy(String uuid) {
        try {
            return sevedAdditionalInfo.getTopologicFor(uuid);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }
}
