/*
 * Writes a batch of additional infos from an AdditionalData command into the database. The batch's
 * values are sorted by runtime type into planimetry, device, group and scene lists, and the lists
 * are processed in that order. Planimetry infos insert or update topology rows matched by UUID,
 * and a parent UUID that is not yet stored gets a placeholder row. Devices then take their
 * topology id from those rows, so topologies must be written before devices. Groups and scenes are
 * found through the setup at the configurator address plus an index, and only rows that already
 * exist are updated.
 */
package crs.etpro.cad.command;

import crs.etpro.cad.command.info.AdditionalInfoQueriesUtils;
import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.catalog.CatalogItemQuery;
import crs.etpro.db.catalog.ICatalogItemDao;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.tableUtil.ISceneDescriptionDao;
import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;
import crs.etpro.model.knx.beans.importcommands.AdditionalData;
import crs.etpro.model.knx.beans.importcommands.AdditionalInfoKeyVal;
import crs.etpro.model.knx.beans.importcommands.infos.AdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.DeviceAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.GroupAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.PlanimetryAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.SceneAdditionalInfo;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class AdditionalInfoUpdaterHandler extends TypeSafeHandler<AdditionalData> {
	/**
	 * Built once in the constructor from the factory given by Utils.findDBFactory(). It is used
	 * only to turn a group's room, type and zone values into stored ids.
	 */
	protected AdditionalInfoQueriesUtils queries;
	
	public AdditionalInfoUpdaterHandler() {
		queries = new AdditionalInfoQueriesUtils(Utils.findDBFactory());
	}
	
	@Override
	public void handleSafe(AdditionalData command) throws CommandHandlingException {
		try {
			AdditionalInfoKeyVal[] data = command.getParams().getData();
			// Topologies go first so that the planimetry UUIDs used by devices below already
			// resolve to stored rows instead of id 0.
			updateTopologiesFrom(planimetryAdditionalInfosIn(data));
			
			updateDevicesFrom(deviceAdditionaInfosIn(data));
			updateGroupsFrom(groupsAdditionaInfosIn(data));
			
			updateScenesFrom(scenesAdditionaInfosIn(data));
			
		} catch(Exception ex) {
			throw new CommandHandlingException("Can't update additional data into DB", ex);
		}
	}
	
	/**
	 * Builds a Topologic with id 0. It is returned where a UUID is null or unknown, so callers
	 * read id 0 instead of getting null.
	 */
	private Topologic emptyTopologic() {
		Topologic topo = new Topologic();
		topo.setIdTopologic(0);
		return topo;
	}
	
	/**
	 * Upserts one topology row per planimetry info, keyed by UUID. A null UUID makes
	 * topologicByUUID return the id-0 topologic, so such an info takes the update branch, not the
	 * insert branch.
	 */
	private void updateTopologiesFrom(List<PlanimetryAdditionalInfo> planimetryAdditionalInfos) throws CommandHandlingException, SQLException {
		for (PlanimetryAdditionalInfo planimetryAdditionalInfo : planimetryAdditionalInfos) {
			Topologic topologicByUUID = topologicByUUID(planimetryAdditionalInfo.getUuid());
			if(topologicByUUID == null) {
				Topologic newTopologic = new Topologic(); 
				copyPlanimetryFields(newTopologic, planimetryAdditionalInfo);
				// New rows are always tied to plant id 1, the same value
				// newPersistedParentWithUUID uses.
				newTopologic.setIdImpianto(1);
				// The generated key is not stored on newTopologic here, unlike in
				// newPersistedParentWithUUID.
				topologicDao().insertWithAutoKey(newTopologic);
			} else {
				copyPlanimetryFields(topologicByUUID, planimetryAdditionalInfo);
				topologicDao().update(topologicByUUID);
			}
		}
	}

	private void copyPlanimetryFields(Topologic topologic,
			PlanimetryAdditionalInfo planimetryAdditionalInfo) throws SQLException {
		
		topologic.setDescription(planimetryAdditionalInfo.getDescription());
		topologic.setName(planimetryAdditionalInfo.getName());
		// A null or empty parent UUID gives parent id 0. Any other value is resolved, or created,
		// through getParentOf.
		if(planimetryAdditionalInfo.getParentUuid() == null || planimetryAdditionalInfo.getParentUuid().equals("")) {
			topologic.setIdParent(0);
		} else {
			topologic.setIdParent(getParentOf(planimetryAdditionalInfo).getIdTopologic());
		}
		// Enum.valueOf throws for a null or unknown type name, which aborts the whole command
		// through the catch in handleSafe.
		topologic.setType(EnumTopologicType.valueOf(planimetryAdditionalInfo.getPlanimetryType()));
		topologic.setUuid(planimetryAdditionalInfo.getUuid());
		topologic.setIdDictionary(planimetryAdditionalInfo.getIdDictionary());
	}
	
	/**
	 * If a child info comes before its parent's info in the batch, the parent is first inserted as
	 * a bare placeholder. Later, the parent's own info finds that row by UUID and fills it in
	 * through the update branch.
	 */
	private Topologic getParentOf(PlanimetryAdditionalInfo planimetryAdditionalInfo) throws SQLException {
		Topologic parent = topologicByUUID(planimetryAdditionalInfo.getParentUuid());
		if(parent == null) {
			parent = newPersistedParentWithUUID(planimetryAdditionalInfo.getParentUuid());
		}
		return parent;
	}
	
	/**
	 * The placeholder holds only the UUID and plant id 1. Its id is set from the generated key so
	 * the caller can use it at once as the child's parent id.
	 */
	private Topologic newPersistedParentWithUUID(String parentUuid) throws SQLException {
		Topologic newParent = new Topologic();
		newParent.setUuid(parentUuid);
		newParent.setIdImpianto(1);
		int parentKey = topologicDao().insertWithAutoKey(newParent);
		newParent.setIdTopologic(parentKey);
		return newParent;
	}

	/**
	 * Returns the id-0 topologic for a null UUID, null when no row matches, and the first row when
	 * several match.
	 */
	private Topologic topologicByUUID(String uuid) throws SQLException {
		if(uuid == null)
			return emptyTopologic();
		
		TopologicQuery topologic = new TopologicQuery();
		topologic.setUuid(uuid);
		List<Topologic> found = topologicDao().select(topologic);
		if(found.isEmpty())
			return null;
		else
			return found.get(0);
	}
	
	/**
	 * Never returns null: a UUID with no stored row maps to the id-0 topologic.
	 */
	private Topologic existingTopologicOrEmpty(String uuid) throws SQLException {
		Topologic topologicWithUUID = topologicByUUID(uuid);
		if(topologicWithUUID == null)
			return emptyTopologic();
		else
			return topologicWithUUID;
	}

	/**
	 * Keeps only values that are PlanimetryAdditionalInfo instances, in array order. Null values
	 * fail instanceof and are skipped. The three filters below follow the same pattern for their
	 * own types.
	 */
	private List<PlanimetryAdditionalInfo> planimetryAdditionalInfosIn(AdditionalInfoKeyVal[] data) {
		List<PlanimetryAdditionalInfo> planimetryInfos = new LinkedList<PlanimetryAdditionalInfo>();
		for (AdditionalInfoKeyVal additionalInfoKeyVal : data) {
			
			AdditionalInfo value = additionalInfoKeyVal.getValue();
			if(value instanceof PlanimetryAdditionalInfo) {
				planimetryInfos.add((PlanimetryAdditionalInfo) value);
			}
		}
		return planimetryInfos;
	}
	
	private List<DeviceAdditionalInfo> deviceAdditionaInfosIn(AdditionalInfoKeyVal[] data) {
		List<DeviceAdditionalInfo> infos = new LinkedList<DeviceAdditionalInfo>();
		for (AdditionalInfoKeyVal additionalInfoKeyVal : data) {
			
			AdditionalInfo value = additionalInfoKeyVal.getValue();
			if(value instanceof DeviceAdditionalInfo) {
				infos.add((DeviceAdditionalInfo) value);
			}
		}
		return infos;
	}
	
	private List<GroupAdditionalInfo> groupsAdditionaInfosIn(AdditionalInfoKeyVal[] data) {
		List<GroupAdditionalInfo> infos = new LinkedList<GroupAdditionalInfo>();
		for (AdditionalInfoKeyVal additionalInfoKeyVal : data) {
			
			AdditionalInfo value = additionalInfoKeyVal.getValue();
			if(value instanceof GroupAdditionalInfo) {
				infos.add((GroupAdditionalInfo) value);
			}
		}
		return infos;
	}
	
	private List<SceneAdditionalInfo> scenesAdditionaInfosIn(AdditionalInfoKeyVal[] data) {
		List<SceneAdditionalInfo> infos = new LinkedList<SceneAdditionalInfo>();
		for (AdditionalInfoKeyVal additionalInfoKeyVal : data) {
			
			AdditionalInfo value = additionalInfoKeyVal.getValue();
			if(value instanceof SceneAdditionalInfo) {
				infos.add((SceneAdditionalInfo) value);
			}
		}
		return infos;
	}

	/**
	 * Only devices already present at the physical address are touched; infos for unknown
	 * addresses are ignored. The setters change the loaded bean, which is then written back. A
	 * product code with no catalog item keeps the device's catalog item.
	 */
	private void updateDevicesFrom(List<DeviceAdditionalInfo> deviceAdditionaInfosIn) throws SQLException {
		for (DeviceAdditionalInfo deviceAdditionalInfo : deviceAdditionaInfosIn) {
			DeviceDescription persistedDevice = persistedDeviceWithAddress(deviceAdditionalInfo.getDeviceAddress());
			if(persistedDevice != null) {
				persistedDevice.setDescription(deviceAdditionalInfo.getDescription());
				// A null or unknown planimetry UUID sets the device's topology id to 0.
				persistedDevice.setIdTopologic(existingTopologicOrEmpty(deviceAdditionalInfo.getPlanimetryUuid()).getIdTopologic());
				CatalogItem catalogItem = catalogItemWithProductCode(deviceAdditionalInfo.getProductCode());
				if(catalogItem != null) {
					persistedDevice.setIdCatalogItem(catalogItem.getIdCatalogItem());
				}
				deviceInterfaceDao().update(persistedDevice);
			}
		}
	}

	/**
	 * Looks up by physical address and returns the first match or null. The match is cast to
	 * DeviceDescription, so a DeviceInterface of another class would throw ClassCastException.
	 */
	private DeviceDescription persistedDeviceWithAddress(int address) throws SQLException {
		DeviceDescriptionQuery deviceQuery = new DeviceDescriptionQuery();
		deviceQuery.setPhysicalAddress(address);
		List<DeviceInterface> devices = deviceInterfaceDao().select(deviceQuery);
		if(devices.isEmpty()) {
			return null;
		} else {
			return (DeviceDescription) devices.get(0);
		}
	}
	
	/**
	 * Same lookup as persistedDeviceWithAddress, but through a SetupQuery, with the match cast to
	 * Setup. The group and scene updates use it to find the configurator.
	 */
	private Setup setupWithAddress(int address) throws SQLException {
		SetupQuery query = new SetupQuery();
		query.setPhysicalAddress(address);
		List<DeviceInterface> setups = deviceInterfaceDao().select(query);
		if(setups.isEmpty()) {
			return null;
		} else {
			return (Setup) setups.get(0);
		}
	}
	
	/**
	 * A group is identified by its configurator setup's id together with its group index. The
	 * first match wins.
	 */
	private GroupDescription groupDescriptionWith(int idCentrale,
			int groupIndex) throws SQLException {
		GroupDescriptionQuery query = new GroupDescriptionQuery();
		query.setGroupIndex(groupIndex);
		query.setIdCentraleByMe(idCentrale);
		List<GroupDescription> groupDescriptions = groupDescriptionDao().select(query);
		if(groupDescriptions.isEmpty()) {
			return null;
		} else {
			return groupDescriptions.get(0);
		}
	}
	
	/**
	 * The parameter named groupIndex is used as the scene index.
	 */
	private SceneDescription sceneDescriptionWith(int idCentrale,
			int groupIndex) throws SQLException {
		SceneDescriptionQuery query = new SceneDescriptionQuery();
		query.setSceneIndex(groupIndex);
		query.setIdCentraleByMe(idCentrale);
		List<SceneDescription> sceneDescriptions = sceneDescriptionDao().select(query);
		if(sceneDescriptions.isEmpty()) {
			return null;
		} else {
			return sceneDescriptions.get(0);
		}
	}


	/**
	 * Returns the first catalog item whose code matches, or null. updateDevicesFrom keeps the
	 * current catalog item on null.
	 */
	private CatalogItem catalogItemWithProductCode(String productCode) throws SQLException {
		CatalogItemQuery query = new CatalogItemQuery();
		query.setCode(productCode);
		List<CatalogItem> devices = catalogItemDao().select(query);
		if(devices.isEmpty()) {
			return null;
		} else {
			return devices.get(0);
		}
	}
	
	/**
	 * Groups are skipped, with no error, when no setup matches the configurator address or no
	 * group has that index. The number, room, type and zone are then overwritten on the loaded
	 * bean and written back in one update.
	 */
	private void updateGroupsFrom(List<GroupAdditionalInfo> groupsAdditionaInfosIn) throws SQLException {
		for (GroupAdditionalInfo groupAdditionalInfo : groupsAdditionaInfosIn) {
			Setup centrale = setupWithAddress(groupAdditionalInfo.getConfiguratorAddress());
			if(centrale != null) {
				GroupDescription groupDesc = groupDescriptionWith(centrale.getId(),groupAdditionalInfo.getGroupIndex());
				if(groupDesc != null) {
					groupDesc.setGroupNameNumber(groupAdditionalInfo.getNumber());
					
					// Room
					ByMeStanza room = queries.getByMeStanzaFor(groupAdditionalInfo.getRoom());
					groupDesc.setGroupNameRoom(room.getIdStanza());
					
					// Type
					ByMeTipo bymetype = queries.getByMeTipoFor(groupAdditionalInfo.getGroupType());
					groupDesc.setGroupNameType(bymetype.getIdTipo());
					
					// Zone
					ByMeZona zone = queries.getByMeZonaFor(groupAdditionalInfo.getZone());
					groupDesc.setGroupNameZone(zone.getIdZona());
					
					groupDescriptionDao().update(groupDesc);
				}
			}
		}
	}
	
	private void updateScenesFrom(List<SceneAdditionalInfo> scenesAdditionaInfosIn) throws SQLException {
		for (SceneAdditionalInfo sceneAdditionalInfo : scenesAdditionaInfosIn) {
			updateSceneFrom(sceneAdditionalInfo);
		}
	}
	
	/**
	 * Only the scene name is changed. A missing setup or a missing scene index leaves the info
	 * unapplied.
	 */
	private void updateSceneFrom(SceneAdditionalInfo sceneAdditionalInfo) throws SQLException {
		Setup centrale = setupWithAddress(sceneAdditionalInfo.getConfiguratorAddress());
		if(centrale != null) {
			SceneDescription sceneDesc = sceneDescriptionWith(centrale.getId(),sceneAdditionalInfo.getSceneIndex());
			if(sceneDesc != null) {
				sceneDesc.setSceneName(sceneAdditionalInfo.getName());
				sceneDescriptionDao().update(sceneDesc);
			}
		}
	}

	/**
	 * Each accessor asks Utils.getTypedDao on every call rather than caching the DAO in a field.
	 */
	private ITopologicDao topologicDao() {
		return Utils.getTypedDao(ITopologicDao.class);
	}
	private IDeviceInterfaceDao deviceInterfaceDao() {
		return Utils.getTypedDao(IDeviceInterfaceDao.class);
	}
	private ICatalogItemDao catalogItemDao() {
		return Utils.getTypedDao(ICatalogItemDao.class);
	}
	private IGroupDescriptionDao groupDescriptionDao() {
		return Utils.getTypedDao(IGroupDescriptionDao.class);
	}
	
	private ISceneDescriptionDao sceneDescriptionDao() {
		return Utils.getTypedDao(ISceneDescriptionDao.class);
	}

}
