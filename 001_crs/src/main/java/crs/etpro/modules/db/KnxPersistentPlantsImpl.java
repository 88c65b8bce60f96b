/*
 * Reads the configuration of building-automation installations from a relational store and turns
 * rows into model beans: configurators, device descriptors, channel properties, group indexes,
 * scenes, security keys and pins, wireless devices and orphan devices. Every read follows the same
 * pattern: build a query object, set the filter fields, select through a DAO obtained from the
 * database factory, wrap any SQLException in PersistenceException, then map each row to a bean.
 * Scene results are built in stages: getScenes first creates one SceneIndexBean per scene, then
 * the activator and observer passes fill those same beans in place, and subdivideByApp finally
 * groups them by application type. Row problems in the security key and pin readers are appended
 * as warnings to the caller's info list instead of aborting the whole load.
 */
package crs.etpro.modules.db;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.table.SaiMasterKey;
import crs.etpro.db.table.SaiPin;
import crs.etpro.db.table.SaiSlaveKey;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableQuery.RFDevicesQuery;
import crs.etpro.db.tableQuery.SaiMasterKeyQuery;
import crs.etpro.db.tableQuery.SaiPinQuery;
import crs.etpro.db.tableQuery.SaiSlaveKeyQuery;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.model.ConfiguratorNotPresentException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.KnxPersistentDeviceProperty;
import crs.etpro.model.knx.KnxPlantKey;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.knx.peculiardevices.beans.GsmCommunicatorBean;
import crs.etpro.model.knx.peculiardevices.beans.SaiKeyBean;
import crs.etpro.model.knx.peculiardevices.beans.SaiKeyBean.KeyType;
import crs.etpro.model.knx.peculiardevices.beans.SaiPinBean;
import crs.etpro.model.vimar.beans.Constants;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.localable.LocalableDeviceNameFactory;
import crs.etpro.modules.db.utils.OrphanUtils;
import crs.util.locale.Localable;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.SortedSet;

/**
 * Maps database rows to the beans of the plant model. Most lookups go through the injected
 * factory, but getInIndexFbs obtains its DAOs from Utils.findDBFactory() instead, and several
 * methods delegate to Utils, PersistentDB, GatewayStorage or OrphanUtils.
 */
public class KnxPersistentPlantsImpl implements IKnxPersistentPlants {

	/**
	 * Source of all DAOs used through this instance. It is set once by a constructor and never
	 * reassigned afterwards.
	 */
	IGenericDbFactory dbFactory;

	/**
	 * Uses whatever factory Utils.findDBFactory() locates, so the no-argument form depends on that
	 * lookup succeeding at construction time.
	 */
	public KnxPersistentPlantsImpl() {
		this(Utils.findDBFactory());
	}

	/**
	 * Lets a caller supply a specific factory. The value is stored as given and used on every
	 * query without further checks.
	 */
	public KnxPersistentPlantsImpl(IGenericDbFactory dbFactory) {
		this.dbFactory = dbFactory;
	}

	/**
	 * Selects every Setup row of the plant and converts each one with buildConfiguratorBean. The
	 * result keeps the DAO's row order, and an empty plant yields an empty list rather than an
	 * exception.
	 */
	public List<ConfiguratorBean> getConfigurators(KnxPlantKey plantKey) throws PersistenceException {
		List<ConfiguratorBean> resultList = new ArrayList<ConfiguratorBean>();
		IGenericDao<Setup, SetupQuery> dao = dbFactory.getDao(Setup.class);
		SetupQuery query = new SetupQuery();
		query.setIdImpianto(plantKey.get());
		List<Setup> list;
		try {
			list = dao.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException(
					"Exception during Setup select for IdSystem = " + plantKey.get() + ": " + ex.getMessage());
		}

		// One ConfiguratorBean is built per Setup row; no deduplication is applied.
		for (Setup setup : list) {
			ConfiguratorBean c = buildConfiguratorBean(setup);
			resultList.add(c);
		}
		return resultList;
	}

	/**
	 * Two steps: resolve the device row by physical address, then load the configurator stored in
	 * that row's IdCentraleByMe. A missing device raises PersistenceException; a missing
	 * configurator raises ConfiguratorNotPresentException from getConfigurator(int).
	 */
	public ConfiguratorBean getConfiguratorForDevice(Address deviceAddress) throws PersistenceException {
		try {
			DeviceDescription device = getDeviceWithAddress(deviceAddress);
			return getConfigurator(device.getIdCentraleByMe());
		} catch (SQLException ex) {
			throw new PersistenceException(ex);
		}
	}

	/**
	 * Only the first row returned by selectByAddress is examined, even when several rows share the
	 * address. It fails when that first row is not a DeviceDescription.
	 */
	private DeviceDescription getDeviceWithAddress(Address deviceAddress) throws SQLException, PersistenceException {
		List<DeviceInterface> devices = dbFactory.getTypedDao(IDeviceInterfaceDao.class)
				.selectByAddress(deviceAddress.getPhysicalAddress());
		if (devices.isEmpty()) {
			throw new PersistenceException("Not found DeviceInterface with address = " + deviceAddress);
		} else {
			// The address lookup returns the general DeviceInterface type, so the row must be
			// checked before it is cast to DeviceDescription.
			if (!isDeviceDescription(devices.get(0))) {
				throw new PersistenceException("Not found DeviceDescription with address = " + deviceAddress);
			}
			return (DeviceDescription) devices.get(0);
		}
	}

	private boolean isDeviceDescription(DeviceInterface device) {
		return (device instanceof DeviceDescription);
	}

	/**
	 * Returns, for each device row of the configurator, its physical address paired with a
	 * descriptor of manufacturer, device type and version. The map is keyed by the device
	 * description id.
	 */
	public Map<KnxDeviceKey, Pair<Integer, DescriptorBean>> getDeviceDescriptors(int configuratorKey)
			throws PersistenceException {
		Map<KnxDeviceKey, Pair<Integer, DescriptorBean>> resMap = new LinkedHashMap<KnxDeviceKey, Pair<Integer, DescriptorBean>>();
		IGenericDao<DeviceDescription, DeviceDescriptionQuery> dao = dbFactory.getDao(DeviceDescription.class);
		DeviceDescriptionQuery query = new DeviceDescriptionQuery();
		query.setIdCentraleByMe(configuratorKey);
		List<DeviceDescription> list;
		try {
			list = dao.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException("Exception during DeviceDescription select for IdCentraleByMe = "
					+ configuratorKey + ": " + ex.getMessage());
		}

		// A LinkedHashMap is used so iteration follows the order in which the DAO returned the
		// rows.
		for (DeviceDescription deviceDescription : list) {
			KnxDeviceKey knxDeviceKey = new KnxDeviceKey(deviceDescription.getIdDeviceDescription());
			int address = deviceDescription.getPhysicalAddress();
			int deviceType = deviceDescription.getDeviceType();
			int versionInt = deviceDescription.getVersion();
			// The manufacturer is never read from the row; every descriptor receives the same
			// manufacturer id constant from Constants.
			int manufacturer = Constants.VIMAR_MANUFACTURER_ID;
			DescriptorBean descriptorBean = new DescriptorBean(manufacturer, deviceType, versionInt);
			Pair<Integer, DescriptorBean> pair = new Pair<Integer, DescriptorBean>(address, descriptorBean);
			resMap.put(knxDeviceKey, pair);
		}
		return resMap;
	}

	/**
	 * Passes null as the group index instead of a specific index, so only the configurator key is
	 * set on the query.
	 */
	public Map<ApplicationType, List<GroupIndexBean>> getGroupIndexesFromConfiguratorKey(int configuratorKey)
			throws PersistenceException {
		return getGroupIndexes(null, configuratorKey);
	}

	/**
	 * Boxes both primitives so the call resolves to the Integer overload rather than calling
	 * itself.
	 */
	public Map<ApplicationType, List<GroupIndexBean>> getGroupIndexes(int groupIndex, int configuratorKey)
			throws PersistenceException {
		return getGroupIndexes((Integer) groupIndex, (Integer) configuratorKey);
	}

	/**
	 * Loads the matching GroupDescription rows and then builds the per-application map from them.
	 */
	public Map<ApplicationType, List<GroupIndexBean>> getGroupIndexes(Integer groupIndex, Integer configuratorKey)
			throws PersistenceException {
		List<GroupDescription> groupDescriptions = getGroupDescription(groupIndex, configuratorKey);
		return createGroupIndexMap(groupDescriptions, configuratorKey);
	}

	/**
	 * Both filter values go into the query exactly as given, null included. The raw DAO type means
	 * the returned list is used unchecked as GroupDescription.
	 */
	public List<GroupDescription> getGroupDescription(Integer groupIndex, Integer configuratorKey)
			throws PersistenceException {
		IGenericDao groupDescrDao = dbFactory.getDao(GroupDescription.class);
		GroupDescriptionQuery query = new GroupDescriptionQuery();
		query.setIdCentraleByMe(configuratorKey);
		query.setGroupIndex(groupIndex);
		try {
			return groupDescrDao.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException("Exception during saerch of group indexes for IdCentraleByMe = "
					+ configuratorKey + ": " + ex.getMessage(), ex);
		}
	}

	/**
	 * For each group, resolves its application type through Utils.convert and creates a
	 * GroupIndexBean addressed to the configurator. It then adds one (device address, FB index)
	 * entry per member channel. Example: a group with index 3 and two member channels at FB 1 and
	 * FB 2 of one device yields a bean for index 3 with two FB entries, appended to the list for
	 * its application type.
	 */
	public Map<ApplicationType, List<GroupIndexBean>> createGroupIndexMap(List<GroupDescription> groupDescriptions,
			int configuratorKey) throws PersistenceException {
		Map<ApplicationType, List<GroupIndexBean>> resMap = new HashMap<ApplicationType, List<GroupIndexBean>>();
		for (GroupDescription group : groupDescriptions) {
			// This check runs only when assertions are enabled; otherwise a group index of 0 is
			// processed like any other index.
			assert (group.getGroupIndex() != 0) : "GroupIndex 0 MUSTN'T be present in GroupDescription";
			int idAppType = group.getByMeApplication().getIdApplicazione();
			ApplicationType appType;
			try {
				appType = Utils.convert(idAppType);
			} catch (ModelException ex) {
				throw new PersistenceException(ex);
			}
			// Each application type gets its list lazily on first use, so types without any group
			// never appear in the map.
			if (!resMap.containsKey(appType)) {
				resMap.put(appType, new ArrayList<GroupIndexBean>());
			}

			// create group index & member fbs
			Setup configurator = getSetupById(configuratorKey);
			// The configurator's Setup row is fetched again for every group, and its physical
			// address becomes the address of each GroupIndexBean.
			Address configuratorAddress = new Address(configurator.getPhysicalAddress());
			GroupIndexBean giBean = new GroupIndexBean(configuratorAddress, group.getGroupIndex());
			giBean.setApplication(appType);
			List<ChannelDescription> groupFbs = group.getChannelDescriptions();
			// Member channels supply the device address and FB index. An empty channel list still
			// produces a group bean, just without FB entries.
			for (ChannelDescription belongingFb : groupFbs) {
				int deviceAddress = belongingFb.getPhysicalAddress();
				int fbIndex = belongingFb.getFunctionalBlockIndex();
				giBean.addFbIndex(deviceAddress, fbIndex);
			}
			resMap.get(appType).add(giBean);
		}
		return resMap;
	}

	/**
	 * Returns, grouped by application type, only those of the requested group indexes that exist
	 * for the configurator. Requested indexes with no matching row are silently absent from the
	 * result.
	 */
	public Map<ApplicationType, List<Integer>> getGroupIndexesApplications(int configuratorKey,
			List<Integer> groupIndexesInd) throws PersistenceException {
		Map<ApplicationType, List<Integer>> resMap = new HashMap<ApplicationType, List<Integer>>();
		List<GroupDescription> groupDescriptions = getGroupDescription(null, configuratorKey);
		for (GroupDescription curGroup : groupDescriptions) {
			int curGroupIndexInd = curGroup.getGroupIndex();
			// The check uses List.contains on the boxed index, so the cost grows with the size of
			// the request list. Duplicates in that list do not duplicate the output.
			if (groupIndexesInd.contains(curGroupIndexInd)) {
				int idAppType = curGroup.getByMeApplication().getIdApplicazione();
				ApplicationType appType;
				try {
					appType = Utils.convert(idAppType);
				} catch (ModelException ex) {
					throw new PersistenceException(ex);
				}
				if (!resMap.containsKey(appType)) {
					resMap.put(appType, new ArrayList<Integer>());
				}

				resMap.get(appType).add(curGroupIndexInd);
			}
		}
		return resMap;
	}

	/**
	 * Return a map: key is the device address, value is a map: key is the property
	 * data, value is a pair with first element the property data string and second
	 * element the number of property elements.
	 */
	public Map<Integer, Map<KnxPersistentDeviceProperty, Pair<String, Integer>>> getDeviceProperties(int configuratorKey)
			throws PersistenceException {
		Map<Integer, Map<KnxPersistentDeviceProperty, Pair<String, Integer>>> resultMap = new LinkedHashMap<Integer, Map<KnxPersistentDeviceProperty, Pair<String, Integer>>>();
		IGenericDao<ChannelProperty, ChannelPropertyQuery> dao = dbFactory.getDao(ChannelProperty.class);
		ChannelPropertyQuery query = new ChannelPropertyQuery();
		query.setIdCentraleByMe(configuratorKey);
		List<ChannelProperty> list;
		try {
			list = dao.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException("Exception during ChannelProperty select for IdCentraleByMe = "
					+ configuratorKey + ": " + ex.getMessage(), ex);
		}

		// Rows are bucketed by physical address; the per-address maps are LinkedHashMaps, so
		// properties keep the order in which rows arrived.
		for (ChannelProperty channelProperty : list) {
			int phisicalAddress = channelProperty.getPhysicalAddress();
			Map<KnxPersistentDeviceProperty, Pair<String, Integer>> propertyMaps;
			// The first row seen for an address creates and registers that address's inner map,
			// and later rows for the same address reuse it.
			if (resultMap.containsKey(phisicalAddress)) {
				propertyMaps = resultMap.get(phisicalAddress);
			} else {
				propertyMaps = new LinkedHashMap<KnxPersistentDeviceProperty, Pair<String, Integer>>();
				resultMap.put(phisicalAddress, propertyMaps);
			}
			insertProperty(propertyMaps, channelProperty);
		}
		return resultMap;
	}

	/**
	 * Copies configurator id, physical address and configurator type from the Setup row, and uses
	 * its group address offset as the group address base. This is the single mapping shared by
	 * every configurator-returning method.
	 */
	private ConfiguratorBean buildConfiguratorBean(Setup setup) {
		ConfiguratorBean c = new ConfiguratorBean(setup.getIdCentraleByMe(), new Address(setup.getPhysicalAddress()),
				Utils.getConfiguratorType(setup));
		c.setGroupAddressBase(setup.getGroupAddressOffset());
		return c;
	}

	/**
	 * Null for sceneIndex is passed straight to the query. The list is returned unchecked because
	 * the DAO is used through its raw type.
	 */
	private List<SceneDescription> findScenesForCentrale(Integer sceneIndex, Integer configuratorKey)
			throws PersistenceException {
		IGenericDao dao = dbFactory.getDao(SceneDescription.class);
		SceneDescriptionQuery query = new SceneDescriptionQuery();
		query.setIdCentraleByMe(configuratorKey);
		query.setSceneIndex(sceneIndex);
		try {
			return dao.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException("Exception during SceneDescription select for IdCentraleByMe = "
					+ configuratorKey + ": " + ex.getMessage());
		}
	}

	/**
	 * Converts the stored key type code. Code 0 becomes TRANSPONDER and 1 becomes BADGE; any other
	 * value becomes UNDEFINED, which the key loaders report as a warning and skip.
	 */
	private KeyType getKeyType(int persistentKeyType) {
		KeyType type = KeyType.UNDEFINED;
		if (persistentKeyType == 0)
			type = KeyType.TRANSPONDER;
		else if (persistentKeyType == 1)
			type = KeyType.BADGE;
		return type;
	}

	/**
	 * Builds the property key from FB index, object id, property id and start index, and pairs the
	 * raw data string with its element count.
	 */
	private void insertProperty(Map<KnxPersistentDeviceProperty, Pair<String, Integer>> propertyMaps,
			ChannelProperty channelProperty) {
		KnxPersistentDeviceProperty prop = new KnxPersistentDeviceProperty();
		prop.m_fbIndex = channelProperty.getFunctionalBlockIndex();
		prop.m_objectIndex = channelProperty.getObjectId();
		prop.m_propertyId = channelProperty.getPropertyId();
		prop.m_startIndex = channelProperty.getStartIndex();
		String data = channelProperty.getData();
		int numberOfElements = channelProperty.getNumberOfElements();
		Pair<String, Integer> dataElement = new Pair<String, Integer>(data, numberOfElements);
		// When two rows produce keys that compare equal, Map.put keeps the later row's data and
		// count.
		propertyMaps.put(prop, dataElement);
	}

	/**
	 * Builds the scene beans and fills them with observer group indexes only; activator FBs are
	 * not loaded here.
	 */
	public Map<ApplicationType, List<SceneIndexBean>> getSceneObservers(int configuratorKey)
			throws PersistenceException {
		Map<SceneDescription, SceneIndexBean> resMap = getScenes(null, configuratorKey);
		getSceneObserversData(resMap);
		return subdivideByApp(resMap.values());
	}

	/**
	 * Groups beans by their application type. The input comes from a HashMap, so the order within
	 * each list is not tied to database order.
	 */
	private Map<ApplicationType, List<SceneIndexBean>> subdivideByApp(Collection<SceneIndexBean> sceneIndexes) {
		Map<ApplicationType, List<SceneIndexBean>> resMap = new HashMap<ApplicationType, List<SceneIndexBean>>();
		for (SceneIndexBean sceneIndex : sceneIndexes) {
			ApplicationType sceneType = sceneIndex.getApplication();
			if (!resMap.containsKey(sceneType)) {
				resMap.put(sceneType, new ArrayList<SceneIndexBean>());
			}
			List<SceneIndexBean> sceneList = resMap.get(sceneType);
			sceneList.add(sceneIndex);
		}
		return resMap;
	}

	/**
	 * Scenes without a SceneGroup, with null data, or with data containing no '1' character are
	 * skipped. That check is a cheap filter before the full scan in setSceneObservers.
	 */
	protected void getSceneObserversData(Map<SceneDescription, SceneIndexBean> resMap) throws PersistenceException {
		Set<Entry<SceneDescription, SceneIndexBean>> scenes = resMap.entrySet();
		for (Entry<SceneDescription, SceneIndexBean> aScene : scenes) {
			SceneDescription scene = aScene.getKey();
			SceneIndexBean sceneIndex = aScene.getValue();

			SceneGroup curSceneObservers = scene.getSceneGroup();
			if (curSceneObservers != null) {
				String sceneObserversData = curSceneObservers.getData();
				// Without a '1' anywhere in the string the substring "01" cannot occur, so such
				// data is not scanned.
				if (sceneObserversData != null && sceneObserversData.indexOf('1') >= 0) {
					setSceneObservers(sceneIndex, sceneObserversData);
				}
			}
		}
	}

	/**
	 * Must run before the observer or activator passes, because those passes only mutate beans
	 * already present in the returned map. The configurator address comes from getSetupById and is
	 * shared by every scene bean.
	 */
	protected Map<SceneDescription, SceneIndexBean> getScenes(Integer sceneIndex, Integer configuratorKey)
			throws PersistenceException {
		List<SceneDescription> scenes = findScenesForCentrale(sceneIndex, configuratorKey);

		// get configurator setup and its address
		Setup configurator = getSetupById(configuratorKey);
		Address configuratorAddress = new Address(configurator.getPhysicalAddress());

		// create scene index bean for every scene
		Map<SceneDescription, SceneIndexBean> result = new HashMap<SceneDescription, SceneIndexBean>();
		// Each bean is keyed by its own SceneDescription so later passes can reach the row's
		// buttons and group data.
		for (SceneDescription scene : scenes) {
			ApplicationType sceneType = getSceneType(scene);
			SceneIndexBean sceneIndexBean = new SceneIndexBean(configuratorAddress, scene.getSceneIndex());
			sceneIndexBean.setApplication(sceneType);
			sceneIndexBean.setName(scene.getSceneName());
			result.put(scene, sceneIndexBean);
		}
		return result;
	}

	/**
	 * Scans the data string for the two-character sequence "01", ignoring case. For each match
	 * starting at position i it adds group index part i / 2 + 1. Example: "000001" matches at i =
	 * 4, so part 3 is added.
	 */
	private void setSceneObservers(SceneIndexBean sceneIndex, String data) {
		// The bound length - 1 keeps substring(i, i + 2) inside the string. A string of length 0
		// or 1 therefore adds nothing.
		for (int i = 0; i < data.length() - 1; i++) {
			String hex = data.substring(i, i + 2);
			if ((new String("01")).equalsIgnoreCase(hex))
				sceneIndex.addGroupIndexPart(i / 2 + 1);
		}
	}

	/**
	 * For every scene, marks each scene button as an FB part and as an activator of that scene's
	 * bean.
	 */
	protected void getSceneActivatorsData(Map<SceneDescription, SceneIndexBean> resMap) throws PersistenceException {
		Set<Entry<SceneDescription, SceneIndexBean>> scenes = resMap.entrySet();
		for (Entry<SceneDescription, SceneIndexBean> aScene : scenes) {
			SceneDescription scene = aScene.getKey();
			SceneIndexBean sceneIndex = aScene.getValue();

			getSceneActivators(sceneIndex, scene.getSceneButtons());
		}
	}

	/**
	 * The button's up value is used as the FB part number, and the same (address, FB index, part)
	 * triple is passed to both calls.
	 */
	private void getSceneActivators(SceneIndexBean sceneIndex, List<SceneButton> buttons) {
		for (SceneButton sceneButton : buttons) {
			int fbPart = sceneButton.getUp();
			sceneIndex.addFbIndex(sceneButton.getPhysicalAddress(), sceneButton.getFunctionalBlockIndex(), fbPart);
			sceneIndex.setAsActivator(sceneButton.getPhysicalAddress(), sceneButton.getFunctionalBlockIndex(), fbPart);
		}
	}

	/**
	 * Same staging as getSceneObservers, but only activators are loaded.
	 */
	public Map<ApplicationType, List<SceneIndexBean>> getSceneActivators(int configuratorKey)
			throws PersistenceException {
		Map<SceneDescription, SceneIndexBean> resMap = getScenes(null, configuratorKey);
		getSceneActivatorsData(resMap);
		return subdivideByApp(resMap.values());
	}

	/**
	 * Null as scene index is passed through, so the query filters by configurator key alone.
	 */
	public Map<ApplicationType, List<SceneIndexBean>> getSceneIndexesFromConfiguratorKey(int configuratorKey)
			throws PersistenceException {
		return getSceneIndexes(null, configuratorKey);
	}

	public Map<ApplicationType, List<SceneIndexBean>> getSceneIndexes(int sceneIndex, int configuratorKey)
			throws PersistenceException {
		return getSceneIndexes((Integer) sceneIndex, (Integer) configuratorKey);
	}

	/**
	 * Runs the full pipeline, activators first and then observers, on the same beans before
	 * grouping them by application type.
	 */
	public Map<ApplicationType, List<SceneIndexBean>> getSceneIndexes(Integer sceneIndex, Integer configuratorKey)
			throws PersistenceException {
		Map<SceneDescription, SceneIndexBean> resMap = getScenes(sceneIndex, configuratorKey);
		getSceneActivatorsData(resMap);
		getSceneObserversData(resMap);
		return subdivideByApp(resMap.values());
	}

	/**
	 * Returns one pair of device key and configurator key per device row matching the plant and
	 * the physical address. A list is returned because the query can yield several rows, or none.
	 */
	public List<Pair<KnxDeviceKey, Integer>> getDeviceKey(KnxPlantKey plantKey, int deviceAddress)
			throws PersistenceException {
		DeviceDescriptionQuery q = new DeviceDescriptionQuery();
		q.setIdImpianto(plantKey.get());
		q.setPhysicalAddress(deviceAddress);
		IGenericDao<DeviceDescription, DeviceDescriptionQuery> deviceDAO = dbFactory.getDao(DeviceDescription.class);
		List<DeviceDescription> devices = new ArrayList<DeviceDescription>();
		try {
			devices.addAll(deviceDAO.select(q));
		} catch (SQLException ex) {
			throw new PersistenceException("Exception during select device for idSystem = " + plantKey.get()
					+ ", PhysicalAddress  = " + deviceAddress + ": " + ex.getMessage(), ex);
		}
		List<Pair<KnxDeviceKey, Integer>> res = new ArrayList<Pair<KnxDeviceKey, Integer>>();
		for (DeviceDescription device : devices) {
			KnxDeviceKey key = new KnxDeviceKey(device.getId());
			Pair<KnxDeviceKey, Integer> value = new Pair<KnxDeviceKey, Integer>(key, device.getIdCentraleByMe());
			res.add(value);
		}
		return res;
	}

	/**
	 * Loads the slave keys of one device under one configurator. Rows with an unknown key type, or
	 * rows the SaiKeyBean constructor rejects, become warnings in infos and are left out of the
	 * result.
	 */
	public Map<Integer, SaiKeyBean> getSaiSlaveKeys(List<InfoBean> infos, int configuratorKey, int deviceAddress)
			throws PersistenceException {
		SaiSlaveKeyQuery q = new SaiSlaveKeyQuery();
		q.setIdCentraleByMe(configuratorKey);
		q.setPhysicalAddress(deviceAddress);
		IGenericDao<SaiSlaveKey, SaiSlaveKeyQuery> slaveDAO = dbFactory.getDao(SaiSlaveKey.class);
		List<SaiSlaveKey> slaveKeys = new ArrayList<SaiSlaveKey>();
		try {
			slaveKeys.addAll(slaveDAO.select(q));
		} catch (SQLException ex) {
			throw new PersistenceException(
					"Exception during slave(special) keys select for configurator [" + configuratorKey + "] - "
							+ ex.getMessage());
		}
		Map<Integer, SaiKeyBean> resKeys = new HashMap<Integer, SaiKeyBean>();
		// Map keys are consecutive positions among the accepted keys, not database ids. Example:
		// three rows where the second has type 2 give keys 0 and 1.
		int i = 0;
		for (SaiSlaveKey slaveKey : slaveKeys) {
			int persistentKeyType = slaveKey.getTipoChiaveSlave();
			KeyType keyType = getKeyType(persistentKeyType);
			// An unknown type is reported and skipped before any bean is built, so it never
			// consumes a position.
			if (keyType == KeyType.UNDEFINED) {
				infos.add(new WarningBean(
						"Error happend loading a slave key for Configurator [" + configuratorKey + "], device ["
								+ deviceAddress + "] - Unhandled key type \"" + persistentKeyType
								+ "\"; expected [0,1]."));
				continue;
			}
			try {
				// The key index is converted through intValue into a BigInteger. The counter
				// advances only after the bean is built successfully.
				SaiKeyBean theKey = new SaiKeyBean(slaveKey.getKeyCode(),
						BigInteger.valueOf(slaveKey.getKeyIndex().intValue()), keyType);
				resKeys.put(i, theKey);
				++i;
			} catch (ModelException excModel) {
				infos.add(new WarningBean(
						"Error happend loading a slave key for Configurator [" + configuratorKey + "], device ["
								+ deviceAddress + "] - " + excModel.getMessage()));
			}
		}
		return resKeys;
	}

	/**
	 * Loads the configurator's master keys with the same rules as getSaiSlaveKeys: unknown types
	 * and rejected beans become warnings, and accepted keys are numbered from 0 without gaps.
	 */
	public Map<Integer, SaiKeyBean> getSaiMasterKeys(List<InfoBean> infos, int configuratorKey)
			throws PersistenceException {
		SaiMasterKeyQuery q = new SaiMasterKeyQuery();
		q.setIdCentraleByMe(configuratorKey);

		IGenericDao<SaiMasterKey, SaiMasterKeyQuery> masterDAO = dbFactory.getDao(SaiMasterKey.class);
		List<SaiMasterKey> masterKeys = new ArrayList<SaiMasterKey>();
		try {
			masterKeys.addAll(masterDAO.select(q));
		} catch (SQLException ex) {
			throw new PersistenceException(
					"Exception during master(normal)keys select for configurator [" + configuratorKey + "] - "
							+ ex.getMessage());
		}
		// Keys are assigned in the order the DAO returns the rows.
		Map<Integer, SaiKeyBean> resKeys = new HashMap<Integer, SaiKeyBean>();
		int i = 0;
		for (SaiMasterKey masterKey : masterKeys) {
			int persistentKeyType = masterKey.getTipoChiaveMaster();
			KeyType keyType = getKeyType(persistentKeyType);
			if (keyType == KeyType.UNDEFINED) {
				infos.add(new WarningBean("Error happend loading a slave key for Configurator [" + configuratorKey
						+ "], - Unhandled key type \"" + persistentKeyType + "\"; expected [0,1]."));
				continue;
			}
			try {
				SaiKeyBean theKey = new SaiKeyBean(masterKey.getKeyCode(),
						BigInteger.valueOf(masterKey.getKeyIndex().intValue()), keyType);
				resKeys.put(i, theKey);
				++i;
			} catch (ModelException excModel) {
				infos.add(new WarningBean("Error happend loading a master key for Configurator [" + configuratorKey
						+ "], - " + excModel.getMessage()));
			}
		}
		return resKeys;
	}

	/**
	 * Reads from the static FbDescriptions table instead of the database. A name that is not
	 * registered yields 0.
	 */
	@Override
	public int getChannelInfo(String fbName) throws PersistenceException {
		int persistentFbDescrId = 0;
		if (FbDescriptions.s_fbDescriptions.containsKey(fbName)) {
			FbDescription fbDescr = FbDescriptions.s_fbDescriptions.get(fbName);
			persistentFbDescrId = fbDescr.m_persistentFbDescrId;
		}
		return persistentFbDescrId;
	}

	/**
	 * Loads the configurator's pins keyed by their database id. Rows that SaiPinBean rejects
	 * become warnings and leave no entry.
	 */
	public Map<Integer, SaiPinBean> getSaiPins(List<InfoBean> infos, int configuratorKey) throws PersistenceException {
		SaiPinQuery q = new SaiPinQuery();
		q.setIdCentraleByMe(configuratorKey);

		IGenericDao<SaiPin, SaiPinQuery> pinDAO = dbFactory.getDao(SaiPin.class);
		List<SaiPin> pins = new ArrayList<SaiPin>();
		try {
			pins.addAll(pinDAO.select(q));
		} catch (SQLException ex) {
			throw new PersistenceException(
					"Exception during pins select for configurator [" + configuratorKey + "] - " + ex.getMessage());
		}
		Map<Integer, SaiPinBean> resPins = new HashMap<Integer, SaiPinBean>();
		for (SaiPin pin : pins) {
			int idPin = pin.getIdPin();
			try {
				SaiPinBean thePin = new SaiPinBean(pin.getKeyCode());
				// Two rows with the same idPin would leave only the later one in the map.
				resPins.put(idPin, thePin);
			} catch (ModelException excModel) {
				infos.add(new WarningBean(
						"Error happend loading a pin for Configurator [" + configuratorKey + "], - "
								+ excModel.getMessage()));
			}
		}
		return resPins;
	}

	/**
	 * Asks GatewayStorage for each base station of the configurator and collects the wireless
	 * devices built for it. Any PersistenceException is rethrown with the configurator key in the
	 * message.
	 */
	public List<AbstractWirelessDevice> getWirelessDevices(List<InfoBean> infos, int configuratorKey)
			throws PersistenceException {
		List<AbstractWirelessDevice> result = new ArrayList<AbstractWirelessDevice>();
		Set<AbstractWirelessDevice> devices = new HashSet<AbstractWirelessDevice>();
		GatewayStorage storage = new GatewayStorage();
		List<DeviceDescription> descriptions = storage.findBaseStations(configuratorKey);
		for (DeviceDescription description : descriptions) {
			try {
				// The set is replaced on each pass; results are accumulated only through
				// result.addAll.
				devices = storage.buildWirelessDevices(infos, configuratorKey, description);
			} catch (PersistenceException ex) {
				throw new PersistenceException(
						"Exception during devices select for configurator [" + configuratorKey + "] - "
								+ ex.getMessage());
			}
			result.addAll(devices);
		}
		return result;
	}

	/**
	 * Never queries the store; it always returns the bean produced by
	 * GsmCommunicatorBean.newNull().
	 */
	public GsmCommunicatorBean getGsmCommunicatorData(int configuratorKey) throws PersistenceException {
		return GsmCommunicatorBean.newNull();
	}

	/**
	 * Returns every DeviceDescription row of the configurator, unchecked through the raw DAO type.
	 */
	protected List<DeviceDescription> getDeviceDescriptions(int configuratorKey) throws PersistenceException {
		List<DeviceDescription> dds = new ArrayList<DeviceDescription>();
		DeviceDescriptionQuery query = new DeviceDescriptionQuery();
		query.setIdCentraleByMe(configuratorKey);
		IGenericDao dao = dbFactory.getDao(DeviceDescription.class);
		try {
			dds = dao.select(query);
			return dds;
		} catch (SQLException ex) {
			throw new PersistenceException(
					"Exception during devices select for configurator [" + configuratorKey + "] - " + ex.getMessage());
		}
	}

	/**
	 * Any exception from loading orphans or building their beans, not only SQLException, is
	 * wrapped in PersistenceException.
	 */
	public List<DeviceBean> getOrphanDevices() throws PersistenceException {
		try {
			return new OrphanUtils().createDeviceBeans(new OrphanUtils().getOrphans());
		} catch (Exception ex) {
			throw new PersistenceException("Exception during the create of DeviceBean for orphan devices.", ex);
		}
	}

	/**
	 * An address counts as orphan exactly when findByAddress returns a row. All exceptions are
	 * wrapped.
	 */
	public boolean isOrphanDevice(int address) throws PersistenceException {
		try {
			IOrphanDao dao = dbFactory.getTypedDao(IOrphanDao.class);
			Orphan orphan = dao.findByAddress(address);
			return (orphan != null);
		} catch (Exception ex) {
			throw new PersistenceException("Exception during the create of DeviceBean for orphan devices.", ex);
		}
	}

	/**
	 * Collects only the description ids of the configurator's devices, preserving DAO order.
	 */
	public List<KnxDeviceKey> getDeviceDescriptionKeys(int configuratorKey) throws PersistenceException {
		List<KnxDeviceKey> deviceKeys = new ArrayList<KnxDeviceKey>();
		List<DeviceDescription> deviceDescriptions = getDeviceDescriptions(configuratorKey);
		for (DeviceDescription deviceDescription : deviceDescriptions) {
			KnxDeviceKey knxDeviceKey = new KnxDeviceKey(deviceDescription.getIdDeviceDescription());
			deviceKeys.add(knxDeviceKey);
		}
		return deviceKeys;
	}

	/**
	 * Filters Setup by IdCentraleByMe instead of by plant; otherwise the rows are mapped exactly
	 * as in getConfigurators(KnxPlantKey).
	 */
	public List<ConfiguratorBean> getConfigurators(int configuratorKey) throws PersistenceException {
		IGenericDao<Setup, SetupQuery> dao = dbFactory.getDao(Setup.class);
		SetupQuery query = new SetupQuery();
		query.setIdCentraleByMe(configuratorKey);
		List<Setup> setups;
		try {
			setups = dao.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException("Exception during Setup select for IdCentraleByMe = " + configuratorKey
					+ ": " + ex.getMessage());
		}
		List<ConfiguratorBean> confBeans = new ArrayList<ConfiguratorBean>();
		for (Setup setup : setups) {
			ConfiguratorBean c = buildConfiguratorBean(setup);
			confBeans.add(c);
		}
		return confBeans;
	}

	/**
	 * Collects the FB indexes of one device that appear in any group (ChannelDescription rows) or
	 * any scene (SceneButton rows) of the configurator. The Set merges an FB that is in both.
	 */
	public Set<Integer> getInIndexFbs(int configuratorKey, DeviceBean device) throws PersistenceException {
		Set<Integer> inIndexFbs = new HashSet<Integer>();
		try {
			// Uses the factory found by Utils.findDBFactory() rather than the dbFactory field.
			IGenericDao chDescDao = Utils.findDBFactory().getDao(ChannelDescription.class);
			ChannelDescriptionQuery chDescQuery = new ChannelDescriptionQuery();
			chDescQuery.setIdCentraleByMe(configuratorKey);
			chDescQuery.setPhysicalAddress(device.getAddress());
			List<ChannelDescription> deviceFbsGroupMembership = chDescDao.select(chDescQuery);

			for (Iterator<ChannelDescription> iterator = deviceFbsGroupMembership.iterator(); iterator.hasNext();) {
				ChannelDescription aFbInGroup = iterator.next();
				assert (aFbInGroup.getPhysicalAddress().intValue() == device.getAddress()) : "While getting FBs of device with address ["
						+ device.getAddress()
						+ "] that belongs to a Group, returned an unexpected record of ChannelDescription with address ["
						+ aFbInGroup.getPhysicalAddress() + "] (FB is [" + aFbInGroup.getFunctionalBlockIndex() + "]).";
				inIndexFbs.add(aFbInGroup.getFunctionalBlockIndex());
			}

			// The second query repeats the same configurator and address filters on SceneButton,
			// so scene activators join the group members.
			IGenericDao sceneButtonDao = Utils.findDBFactory().getDao(SceneButton.class);
			SceneButtonQuery sceneButtonQuery = new SceneButtonQuery();
			sceneButtonQuery.setIdCentraleByMe(configuratorKey);
			sceneButtonQuery.setPhysicalAddress(device.getAddress());
			List<SceneButton> deviceFbsSceneMembership = sceneButtonDao.select(sceneButtonQuery);

			for (Iterator<SceneButton> iterator = deviceFbsSceneMembership.iterator(); iterator.hasNext();) {
				SceneButton aFbInScene = iterator.next();
				assert (aFbInScene.getPhysicalAddress().intValue() == device.getAddress()) : "While getting FBs of device with address ["
						+ device.getAddress()
						+ "] that is a scene activator, returned an unexpected record of SceneButton with address ["
						+ aFbInScene.getPhysicalAddress() + "] (FB is [" + aFbInScene.getFunctionalBlockIndex() + "]).";
				inIndexFbs.add(aFbInScene.getFunctionalBlockIndex());
			}
			return inIndexFbs;
		} catch (SQLException ex) {
			throw new PersistenceException(
					"Error selecting on table ChannelDescription/SceneButton, IdCentraleByMe [" + configuratorKey
							+ "], device with address [" + device.getAddress() + "] - " + ex.getMessage());
		}
	}

	/**
	 * Returns one triple per scene button of the given FB: scene index, scene type and the
	 * button's up value.
	 */
	public List<Triple<Integer, ApplicationType, Integer>> getSceneActivatorsParts(int configuratorKey,
			int deviceAddress, int fbid) throws PersistenceException {
		IGenericDao dao = dbFactory.getDao(SceneButton.class);
		SceneButtonQuery query = new SceneButtonQuery();
		query.setIdCentraleByMe(configuratorKey);
		query.setPhysicalAddress(deviceAddress);
		query.setFunctionalBlockIndex(fbid);
		List<SceneButton> sceneButtons = new ArrayList<SceneButton>();
		try {
			sceneButtons.addAll(dao.select(query));
		} catch (SQLException ex) {
			throw new PersistenceException("Exception during Setup select for IdCentraleByMe = " + configuratorKey
					+ ": " + ex.getMessage());
		}
		List<Triple<Integer, ApplicationType, Integer>> fbParts = new ArrayList<Triple<Integer, ApplicationType, Integer>>();
		for (SceneButton sceneButton : sceneButtons) {
			// Each button triggers its own SceneDescription query through
			// getSceneType(SceneButton), so a large result means one extra select per row.
			ApplicationType sceneType = getSceneType(sceneButton);
			fbParts.add(new Triple<Integer, ApplicationType, Integer>(sceneButton.getSceneIndex(), sceneType,
					sceneButton.getUp()));
		}
		return fbParts;
	}

	/**
	 * No criteria are set on the RFDevices query. Configurator filtering happens afterwards in the
	 * two helpers, and the Set removes duplicate addresses before the list is built.
	 */
	public List<Integer> getInIndexVirtualDevicesAddresses(int configuratorKey) throws PersistenceException {
		Set<Integer> virtualDevAddresses = new HashSet<Integer>();
		IGenericDao dao = dbFactory.getDao(RFDevices.class);
		RFDevicesQuery query = new RFDevicesQuery();
		List<RFDevices> wirelessVirtualDevices = new ArrayList<RFDevices>();
		try {
			wirelessVirtualDevices = dao.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException(
					"Error while loading addresses of virtual devices, needed by HACK #1453, point 3., for ["
							+ configuratorKey + "] - " + ex.getMessage(), ex);
		}
		// Addresses come from channel descriptions and from both the down and up scene button
		// lists of each virtual device.
		for (RFDevices rfDevices : wirelessVirtualDevices) {
			addAddresses(virtualDevAddresses, rfDevices.getChannelDescriptions(), configuratorKey);
			addAddressesFromSceneButtons(virtualDevAddresses, rfDevices.getDownSceneButtons(), configuratorKey);
			addAddressesFromSceneButtons(virtualDevAddresses, rfDevices.getUpSceneButtons(), configuratorKey);
		}

		return new ArrayList<Integer>(virtualDevAddresses);
	}

	/**
	 * Only channels whose IdCentraleByMe equals the key are added; intValue is used on the boxed
	 * id for the comparison.
	 */
	private void addAddresses(Set<Integer> devAddresses, List<ChannelDescription> chDescriptions, int configuratorKey) {
		for (ChannelDescription chDescr : chDescriptions) {
			if (chDescr.getIdCentraleByMe().intValue() == configuratorKey) {
				int devAddress = chDescr.getPhysicalAddress();
				devAddresses.add(devAddress);
			}
		}
	}

	private void addAddressesFromSceneButtons(Set<Integer> devAddresses, List<SceneButton> sceneActivators,
			int configuratorKey) {
		for (SceneButton sceneActivator : sceneActivators) {
			if (sceneActivator.getIdCentraleByMe().intValue() == configuratorKey) {
				int devAddress = sceneActivator.getPhysicalAddress();
				devAddresses.add(devAddress);
			}
		}
	}

	/**
	 * Resolves the button's scene through configurator key and scene index, and throws
	 * PersistenceException unless exactly one SceneDescription matches.
	 */
	private ApplicationType getSceneType(SceneButton sceneButton) throws PersistenceException {
		ApplicationType sceneType = ApplicationType.NONE;
		int configuratorKey = sceneButton.getIdCentraleByMe();
		int sceneIndex = sceneButton.getSceneIndex();
		IGenericDao dao = dbFactory.getDao(SceneDescription.class);
		SceneDescriptionQuery sceneDescQuery = new SceneDescriptionQuery();
		sceneDescQuery.setIdCentraleByMe(configuratorKey);
		sceneDescQuery.setSceneIndex(sceneIndex);
		try {
			List<SceneDescription> relatedScenes = dao.select(sceneDescQuery);
			// Zero or several matches are treated alike as an error, so the type is never taken
			// from an ambiguous row.
			if (relatedScenes.size() != 1) {
				throw new PersistenceException("Found [" + relatedScenes.size() + "] scene descriptions for IdCentraleByMe ["
						+ configuratorKey + "], sceneIndex [" + sceneIndex + "]; expected exactly one.");
			}
			SceneDescription scene = relatedScenes.get(0);
			sceneType = getSceneType(scene);
			return sceneType;
		} catch (SQLException ex) {
			throw new PersistenceException("Exception during SceneDescription select for IdCentraleByMe = "
					+ configuratorKey + ": " + ex.getMessage());
		}
	}

	/**
	 * A global flag value of 1 gives GLOBAL_SCENE; any other value gives LOCAL_SCENE.
	 */
	private ApplicationType getSceneType(SceneDescription scene) {
		if (scene.getSceneFlagsGlobal().intValue() == 1) {
			return ApplicationType.GLOBAL_SCENE;
		}
		return ApplicationType.LOCAL_SCENE;
	}

	/**
	 * Delegates to a fresh PersistentDB and wraps only SQLException.
	 */
	public SortedSet<Pair<ApplicationType, Integer>> getGroupIndexInfo(DeviceBean device) throws PersistenceException {
		try {
			return new PersistentDB().openGroupIndexInfo(device);
		} catch (SQLException ex) {
			throw new PersistenceException(ex);
		}
	}

	/**
	 * Delegates to a fresh PersistentDB; the returned set comes straight from that call.
	 */
	public Set<Integer> getGroupAddressToOpen(DeviceBean device) throws PersistenceException {
		try {
			return new PersistentDB().getGroupAddressToOpen(device);
		} catch (SQLException ex) {
			throw new PersistenceException(ex);
		}
	}

	/**
	 * Delegates the lookup to Utils and converts only SQLException into PersistenceException.
	 */
	@Override
	public KnxDeviceKey getDeviceKey(int address) throws PersistenceException {
		try {
			return Utils.getDeviceKey(address);
		} catch (SQLException ex) {
			throw new PersistenceException(ex);
		}
	}

	/**
	 * Returns the group address offset of the configurator's Setup row. With assertions off, the
	 * first of several rows is used, and an empty list makes get(0) throw
	 * IndexOutOfBoundsException.
	 */
	public int getLocalOffset(int configuratorKey) throws PersistenceException {
		try {
			SetupQuery setupQuery = new SetupQuery();
			setupQuery.setIdCentraleByMe(configuratorKey);
			List<Setup> setupList = dbFactory.getDao(Setup.class).select(setupQuery);
			// This check runs only when assertions are enabled.
			assert (setupList.size() == 1) : "One and only one setup are Required, but " + setupList.size()
					+ " are found.";
			return setupList.get(0).getGroupAddressOffset();
		} catch (SQLException ex) {
			throw new PersistenceException(ex);
		}
	}

	/**
	 * Thin wrapper around Utils.getFunctionalBlock that converts SQLException.
	 */
	public Map<Integer, List<Pair<Integer, Integer>>> getFunctionalBlock(int idCentraleByMe) throws PersistenceException {
		try {
			return Utils.getFunctionalBlock(idCentraleByMe);
		} catch (SQLException ex) {
			throw new PersistenceException(ex);
		}
	}

	/**
	 * Looks up a Setup by its id. It returns null when no row matches, and the first row when
	 * several do.
	 */
	private Setup getSetupById(int configuratorKey) throws PersistenceException {
		try {
			IGenericDao<Setup, SetupQuery> setupDao = dbFactory.getDao(Setup.class);
			SetupQuery q = new SetupQuery();
			q.setId(configuratorKey);
			List<Setup> setups = setupDao.select(q);
			// Null here is the not-found signal that getConfigurator(int) turns into
			// ConfiguratorNotPresentException.
			return setups.isEmpty() ? null : setups.get(0);
		} catch (SQLException ex) {
			throw new PersistenceException("Not found Setup by id " + configuratorKey + ".", ex);
		}
	}

	/**
	 * Looks up a Setup by physical address, with the same null and first-row rules as
	 * getSetupById.
	 */
	private Setup getSetupByAddress(int physicalAddress) throws PersistenceException {
		try {
			IGenericDao<Setup, SetupQuery> setupDao = dbFactory.getDao(Setup.class);
			SetupQuery q = new SetupQuery();
			q.setPhysicalAddress(physicalAddress);
			List<Setup> setups = setupDao.select(q);
			return setups.isEmpty() ? null : setups.get(0);
		} catch (SQLException ex) {
			throw new PersistenceException("Not found Setup by address " + physicalAddress + ".", ex);
		}
	}

	@Override
	public ConfiguratorBean getConfigurator(Address configuratorAddress) throws PersistenceException {
		// getSetupByAddress returns null when the address is unknown. Like the key-based
		// overload, this then throws ConfiguratorNotPresentException.
		Setup setup = getSetupByAddress(configuratorAddress.getPhysicalAddress());
		if (setup == null) {
			throw new ConfiguratorNotPresentException("Configurator not present on db. ConfiguratorAddress: [" + configuratorAddress + "]");
		}
		return buildConfiguratorBean(setup);
	}

	@Override
	public ConfiguratorBean getConfigurator(int configuratorKey) throws PersistenceException {
		Setup setup = getSetupById(configuratorKey);
		if (setup == null) {
			throw new ConfiguratorNotPresentException("Configurator not present on db. ConfiguratorKey: [" + configuratorKey + "]");
		}
		return buildConfiguratorBean(setup);
	}

	/**
	 * Builds a descriptor from the Setup found at the given address, using the same fixed
	 * manufacturer constant as getDeviceDescriptors.
	 */
	public DescriptorBean getConfiguratorDescriptor(int configuratorAddress) throws PersistenceException {
		Setup setup = getSetupByAddress(configuratorAddress);
		if (setup == null) {
			// Unlike getConfigurator, an unknown address here raises an unchecked RuntimeException
			// rather than PersistenceException.
			throw new RuntimeException("No setup with address " + configuratorAddress);
		}
		return new DescriptorBean(Constants.VIMAR_MANUFACTURER_ID, setup.getDeviceType(), setup.getVersion());
	}

	/**
	 * Builds the name through a new LocalableDeviceNameFactory on each call and never touches the
	 * database.
	 */
	public Localable getLocalableDeviceName(Address address) {
		return new LocalableDeviceNameFactory().crreateShortDeviceName(address);
	}
}
