/*
 * Stores devices that share one DeviceInterface identity (wired descriptions, setups and radio
 * devices) across the per-class tables of their type hierarchy, using named iBatis statements.
 * Inserts and updates climb from the concrete class up to DeviceInterface. Deletes climb through
 * the matching query classes and also remove links to groups, base stations, audio transmitters
 * and function-block descriptions. Radio devices are enrolled by finding their base station,
 * deriving a device type from the raw radio type and linking them to groups, channels and scene
 * buttons; they are later exported as per-interface rows. Many write paths wrap their steps in
 * startTransaction, commit or rollback, and endTransaction, then call fireUpdate so the parent
 * topologic node or plant gets an event named by createEventName.
 */
package crs.etpro.db.device;

import crs.etpro.db.DatabaseUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.MultipleResultSQLException;
import crs.etpro.db.NoResultSQLException;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.catalog.CatalogItemQuery;
import crs.etpro.db.catalog.ICatalogItemDao;
import crs.etpro.db.device.rf.Constants;
import crs.etpro.db.device.rf.EnOceanTypes;
import crs.etpro.db.device.rf.RFTypes;
import crs.etpro.db.device.rf.RadioTypes;
import crs.etpro.db.device.rf.RfDeviceExportRow;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerException;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventManager;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.eventmanagerdao.DbEventManagerUtil;
import crs.etpro.db.ibatis.IBatisDb;
import crs.etpro.db.ibatis.IBatisUtils;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.IAudioTxDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.table.SaiRfRemoteControl;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableQuery.RFDevicesQuery;
import crs.etpro.db.tableQuery.SaiRfRemoteControlQuery;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableQuery.SceneGroupQuery;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.db.tableUtil.IRFDevicesDao;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;
import crs.etpro.db.topologic.TopologicUtils;
import crs.etpro.db.util.BeanUtils;

import java.sql.SQLException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Serves as the DeviceInterface DAO and also as the device-description, RF-device and
 * audio-transmitter DAO, so callers of any of those interfaces reach the same statements. Generic
 * select and selectKey go to the factory's default DAO, and type-specific work goes straight to
 * the injected iBatis client. Several helpers instead look up a factory through DatabaseUtils at
 * call time.
 */
public class ImplDeviceInterfaceDao extends
		WrapperGenericDao<DeviceInterface, DeviceInterfaceQuery> implements
		IDeviceInterfaceDao, IDeviceDescriptionDao, IRFDevicesDao,
		IAudioTxDao<DeviceInterface, DeviceInterfaceQuery> {

	/**
	 * Shared by all instances; messages range from finest traces of queries to warnings written
	 * when a transaction is rolled back.
	 */
	private static Logger LOG = Logger.getLogger(ImplDeviceInterfaceDao.class.getName());
	/**
	 * Printed in the move log in place of a source parent, destination parent or plant that is
	 * null.
	 */
	private static final String NOT_DEFINE = "NOT_DEFINE";
	/**
	 * Supplies the default DAO used by select and selectKey, and per-type DAOs such as
	 * ChannelProperty, ChannelDescription and Topologic.
	 */
	protected IGenericDbFactory m_dbf;
	/**
	 * Runs the named statements, such as the "<Record>.insert" names built by recursiveInsert or
	 * the RFDevices link statements.
	 */
	protected ISqlMapClient m_sqlmap;

	/**
	 * The same factory both supplies the wrapped default DAO and is kept for later per-type DAO
	 * lookups.
	 */
	public ImplDeviceInterfaceDao(IGenericDbFactory dbf, ISqlMapClient sqlMap) {
		super(dbf.getDefaultDao());
		m_sqlmap = sqlMap;
		m_dbf = dbf;
	}

	/**
	 * Whatever class is passed, the key is requested for DeviceInterface, so every record class in
	 * the hierarchy draws its id from the DeviceInterface key.
	 */
	public int selectKey(Class<DeviceInterface> c) throws SQLException {
		return m_dbf.getDefaultDao().selectKey(DeviceInterface.class);
	}

	/**
	 * All typed selects in this class funnel through here. A subclass query such as SetupQuery or
	 * RFDevicesQuery is passed unchanged, so the query's own class and filled fields determine
	 * what the default DAO returns.
	 */
	public List<DeviceInterface> select(DeviceInterfaceQuery dq)
			throws SQLException {
		LOG.finest("select by template query args: " + dq);
		return m_dbf.getDefaultDao().select(dq);
	}

	/**
	 * Runs two separate queries on the same physical address. Setup matches come first in the list
	 * and DeviceDescription matches follow; the two lists are concatenated without removing
	 * repeats.
	 */
	public List<DeviceInterface> selectByAddress(int address)
			throws SQLException {
		List<DeviceInterface> result = new ArrayList<DeviceInterface>();
		result.addAll(selectSetupByAddress(address));
		result.addAll(selectDeviceDescriptionByAddress(address));
		return result;
	}

	private List<DeviceInterface> selectDeviceDescriptionByAddress(int address)
			throws SQLException {
		DeviceDescriptionQuery q = new DeviceDescriptionQuery();
		q.setPhysicalAddress(address);
		return select(q);
	}

	private List<DeviceInterface> selectSetupByAddress(int address)
			throws SQLException {
		SetupQuery q = new SetupQuery();
		q.setPhysicalAddress(address);
		return select(q);
	}

	/**
	 * Returns null when no row has the id, and the single device when one does. When the id
	 * matches more than one device, it throws SQLException reporting the count.
	 */
	public DeviceInterface selectById(int id) throws SQLException {
		DeviceInterfaceQuery q = new DeviceInterfaceQuery();
		q.setId(id);
		List<DeviceInterface> devices = select(q);
		if (devices.size() < 1)
			return null;
		if (devices.size() > 1)
			throw new SQLException(
					String
							.format("There are %d Devices with id = %d, but only one was expected!",
									devices.size(), id));
		return devices.get(0);
	}

	/**
	 * The assertion only runs with assertions enabled. The device keeps its own id, and a missing
	 * or unknown catalog item id is replaced before any row is written.
	 */
	public void insert(DeviceInterface device) throws SQLException {
		assert (device instanceof DeviceDescription ||
				device instanceof Setup || device instanceof RFDevices);
		associateIdCatalogItem(device);
		insertInternal(device, false);
	}

	/**
	 * Returns the key written into the device: a fresh one from selectKey when autoKey is true,
	 * otherwise the device's current id. The id field is overwritten in both cases before any row
	 * is written, so recursiveInsert sees the final key.
	 */
	private int insertInternal(DeviceInterface toInsert, boolean autoKey) throws SQLException {
		// Stays -1 only if selectKey itself throws. On that path the exception is logged and
		// rethrown after rollback, so fireUpdate does not run.
		int newKey = -1;
		try {
			startTransaction();
			if (autoKey) {
				newKey = selectKey(DeviceInterface.class);
			} else {
				newKey = toInsert.getId();
			}
			toInsert.setId(newKey);
			recursiveInsert(toInsert, toInsert.getClass());
			commit();
		} catch (SQLException se) {
			rollback();
			LOG.log(Level.WARNING, "Received an exception that inhibit the insertion of the device", se);
			throw se;
		} finally {
			endTransaction();
		}
		// Runs only after a successful commit and outside the transaction, so listeners are told
		// about a device that is already stored.
		fireUpdate(toInsert);
		return newKey;
	}

	/**
	 * Walks the runtime class hierarchy upward and inserts one row per record class through its
	 * "<Name>.insert" statement, most derived class first and DeviceInterface last. Query classes
	 * and classes outside crs.etpro.db are skipped by moving on to their superclass without
	 * writing. The chain is expected to reach DeviceInterface, where the insert event fires and
	 * the recursion stops.
	 */
	private void recursiveInsert(DeviceInterface dev, Class clazz)
			throws SQLException {

		if (isQuery(clazz)
				|| !clazz.getPackage().getName().startsWith("crs.etpro.db")) {

			recursiveInsert(dev, clazz.getSuperclass());
			return;
		}
		String name = IBatisUtils.getIGenericRecordClassName(clazz);
		LOG.finer("ImplDeviceInterfaceDao.recursiveInsert inserting attributes of "
						+ name);
		m_sqlmap.insert(name + ".insert", dev);
		// The insert event fires once per device, at the top of the chain, after the rows of every
		// class below it have been written.
		if (clazz.equals(DeviceInterface.class)) {
			InsertDbEvent<DeviceInterface> event = DbEvent.createInsert(this, dev); 
			new DbEventManagerUtil().fireInsert(DeviceInterface.class, event);
			return;
		}

		recursiveInsert(dev, clazz.getSuperclass());
		// Logged once per record class above DeviceInterface, as the recursion unwinds.
		LOG.finest("Inserted Device " + dev);
	}

	/**
	 * Same as insert except that the key comes from selectKey. The key is returned so callers can
	 * refer to the new device.
	 */
	public int insertWithAutoKey(DeviceInterface toInsert) throws SQLException {
		assert(toInsert instanceof DeviceDescription || toInsert instanceof Setup
				|| toInsert instanceof RFDevices);
		associateIdCatalogItem(toInsert);
		return insertInternal(toInsert, true);
	}

	/**
	 * Writes the row of every record class of the device, then fires an update event for its
	 * runtime class before commit, so listeners are notified while the transaction is still open.
	 * A failure rolls back and rethrows. reallocate, updateDeviceCatalog and moveIntern all write
	 * through here.
	 */
	public void update(final DeviceInterface toUpdate) throws SQLException {
		LOG.fine(String.format("Update autokey DeviceInterface %s",
				toUpdate.id));
		assert (toUpdate instanceof DeviceDescription
				|| toUpdate instanceof Setup || toUpdate instanceof RFDevices);
		try {
			startTransaction();
			recursiveUpdate(toUpdate, toUpdate.getClass());
			new DbEventManagerUtil().fireUpdate(toUpdate.getClass(), DbEvent
					.createUpdate(this, toUpdate, null));
			commit();
		} catch (SQLException se) {
			rollback();
			LOG.warning(se.toString());
			throw se;
		} finally {
			endTransaction();
		}
	}

	/**
	 * Mirrors recursiveInsert for updates. Query classes and classes outside the project package
	 * are skipped the same way, "<Name>.update" runs once per record class, and the walk stops at
	 * DeviceInterface; no event is fired here.
	 */
	private void recursiveUpdate(DeviceInterface dev, Class clazz)
			throws SQLException {
		if (isQuery(clazz)
				|| !clazz.getPackage().getName().startsWith("crs.etpro.db")) {

			recursiveUpdate(dev, clazz.getSuperclass());
			return;
		}

		String name = IBatisUtils.getIGenericRecordClassName(clazz);
		m_sqlmap.update(name + ".update", dev);
		if (clazz.equals(DeviceInterface.class))
			return;

		recursiveUpdate(dev, clazz.getSuperclass());
	}

	/**
	 * Detaches every device whose topologic parent is idParent by setting its parent to 0, the
	 * plant-root value used by move and fireUpdate. Each device goes through update, so each one
	 * fires its own update event.
	 */
	public void reallocate(int idParent) throws SQLException {
		DeviceInterfaceQuery query = new DeviceInterfaceQuery();
		query.setIdTopologic(idParent);
		try {
			startTransaction();
			List<DeviceInterface> list = select(query);
			for (DeviceInterface d : list) {
				d.setIdTopologic(0);
				update(d);
			}
			commit();
		} catch (SQLException se) {
			rollback();
			LOG.warning(se.toString());
			throw se;
		} finally {
			endTransaction();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see crs.etpro.db.IGenericDao#delete(crs.etpro.db.IGenericQuery)
	 */
	public void delete(DeviceInterfaceQuery query) throws SQLException {
		// A concrete Setup, DeviceDescription or RFDevices query is deleted directly. Any other
		// query, including a plain DeviceInterfaceQuery, is copied into each of the three concrete
		// query types via configure and deleted three times. Each copy gets its own deleteInternal
		// call, so matching devices of all three kinds are removed.
		if (query instanceof SetupQuery
				|| query instanceof DeviceDescriptionQuery
				|| query instanceof RFDevicesQuery) {
			deleteInternal(query);
		} else {
			deleteInternal(((SetupQuery) new SetupQuery()
					.configure(query)));
			deleteInternal((DeviceDescriptionQuery) new DeviceDescriptionQuery()
					.configure(query));
			deleteInternal((RFDevicesQuery) new RFDevicesQuery().configure(query));
		}
	}

	/**
	 * Selects the matching devices first, so their router links and per-device child rows can be
	 * cleared before their own rows are removed.
	 */
	private void deleteInternal(DeviceInterfaceQuery toDelete)
			throws SQLException {

		try {
			startTransaction();
			List<DeviceInterface> devsToDel = select(toDelete);

			// Both calls pass null as the group or address, so the router parameter map carries a
			// null group id or address; only DeviceDescription entries in the list are touched.
			closeGroupIndexOnRouters(devsToDel, null);
			closeGroupAddressOnRouter(devsToDel, null);
			for (DeviceInterface dev : devsToDel) {
				recursiveDelete(dev);
			}

			commit();
		} catch (SQLException se) {
			rollback();
			LOG.warning(se.toString());
			// As with update and insert, a delete failure is rethrown after rollback.
			throw se;
		} finally {
			endTransaction();
		};
	}

	/**
	 * Starts the table walk one level above the runtime class. It then fires the delete event and
	 * a plant or topologic update whose name is never "routers", because acceptDevice is false.
	 */
	private void recursiveDelete(DeviceInterface dev) throws SQLException {
		recursiveDelete(dev, dev.getClass().getSuperclass());

		DeleteDbEvent<DeviceInterface> event = DbEvent.createDelete(this, dev);
		new DbEventManagerUtil().fireDelete(DeviceInterface.class, event);
		fireUpdate(dev, false);
	}

	/**
	 * Deletes through the query class mapped from clazz, using its "<QueryName>.deleteByQuery"
	 * statement with the device itself as parameter. The class-name checks are substring matches,
	 * so RFDevicesQuery triggers the RF unlinks and DeviceInterfaceQuery triggers the
	 * function-block cleanup. The walk ends at DeviceInterfaceQuery; otherwise it continues from
	 * the superclass of the query class's superclass.
	 */
	private void recursiveDelete(DeviceInterface dev, Class clazz)
			throws SQLException {
		Class classElement = IBatisUtils.getIGenericQueryClass(clazz);
		String className = classElement.getName();
		LOG.finer("ImplDeviceInterfaceDao.recursiveDelete deleting attributes of "
						+ className);
		String name = IBatisUtils.getIGenericQueryClassName(clazz);
		int deletedRows = m_sqlmap.delete(name + ".deleteByQuery", dev);
		LOG.finer("ImplDeviceInterfaceDao.recursiveDelete deleted "
				+ deletedRows + " rows");

		// Group and base-station links are removed by device id. An update fires here, before the
		// delete event, so the parent sees the change.
		if( className.contains(RFDevices.class.getSimpleName())) {
			m_sqlmap.delete("RFDevices.unlinkAllGroups", dev.getId());
			m_sqlmap.delete("RFDevices.unlinkAllBaseStation", dev.getId());
			fireUpdate(dev);
		}
		
		// Audio transmitters attached to the description are removed using the device as
		// parameter, and RF links are removed by its id.
		if( className.contains(DeviceDescription.class.getSimpleName())) {
			m_sqlmap.delete("AudioTx.DeleteAudioTx_From_DeviceDescriptionQuery", dev);
			m_sqlmap.delete("DeviceDescription.unlinkRFDevices", dev.getId());
			fireUpdate(dev);
		}

		if( className.contains(DeviceInterface.class.getSimpleName())) {
			// Each stored description is removed through deleteFbDescription, which reloads the
			// device's list after every delete.
			for (Map.Entry<Integer, String> entry : dev.getFbDescriptions()) {
				deleteFbDescription(dev, entry.getKey());
			}
		}

		if (classElement.equals(DeviceInterfaceQuery.class)) {
			return;
		}

		Class parentCls = classElement.getSuperclass().getSuperclass();
		
		recursiveDelete(dev, parentCls);
	}

	/**
	 * Inserts one function-block description keyed by device id and fbIndex. It then reloads the
	 * device's full list from the database, so the in-memory descriptions match what is stored,
	 * including rows written elsewhere.
	 */
	public void addFbDescription(DeviceInterface device, int fbIndex,
			String descr) throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>(3);
		params.put("fbIndex", fbIndex);
		params.put("description", descr);
		params.put("idDevice", device.getId());
		m_sqlmap.insert("DeviceInterface.insertFbDescrizione", params);
		List<Map.Entry<Integer, String>> newFbDescriptions = m_sqlmap.queryForList(
					"DeviceInterface.getFBDescriptions", device.getId());
		device.configureFbDescriptions(newFbDescriptions);
	}

	/**
	 * Follows the same write-then-reload pattern as addFbDescription, using the update statement.
	 * The reload happens whether or not a row matched.
	 */
	public void updateFbDescription(DeviceInterface device, int fbIndex,
			String descr) throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>(3);
		params.put("fbIndex", fbIndex);
		params.put("description", descr);
		params.put("idDevice", device.getId());
		m_sqlmap.update("DeviceInterface.updateFbDescrizione", params);
		List<Map.Entry<Integer, String>> newFbDescriptions = m_sqlmap.queryForList(
					"DeviceInterface.getFBDescriptions", device.getId());
		device.configureFbDescriptions(newFbDescriptions);
	}

	/**
	 * Removes the description for fbIndex and reloads the device's list; recursiveDelete relies on
	 * this while clearing descriptions.
	 */
	public void deleteFbDescription(DeviceInterface device, int fbIndex)
			throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("fbIndex", fbIndex);
		params.put("idDevice", device.getId());
		m_sqlmap.delete("DeviceInterface.deleteFbDescrizione", params);
		List<Map.Entry<Integer, String>> newFbDescriptions = m_sqlmap.queryForList(
			"DeviceInterface.getFBDescriptions", device.getId());
		device.configureFbDescriptions(newFbDescriptions);
	}

	/**
	 * The catalog id is set first so update stores it. The in-memory catalog object is attached
	 * only after the update succeeds.
	 */
	public void updateDeviceCatalog(DeviceInterface device,
			CatalogItem newCatalogItem) throws SQLException {
		device.setIdCatalogItem(newCatalogItem.getIdCatalogItem());
		update(device);
		device.configureCatalogItem(newCatalogItem);
	}

	/**
	 * For each device of the plant, looks up catalog items for its device type and series, and
	 * applies the first whose version range contains the device version. Both ends are inclusive:
	 * an item with min 2 and max 5 accepts versions 2 to 5. All device updates run inside one
	 * outer transaction, which rolls back on any SQLException.
	 */
	public void updateAllDevicesCatalog(Integer idPlant, String color,
			String serie) throws SQLException {
		try {
			startTransaction();

			DeviceInterfaceQuery query = new DeviceInterfaceQuery();
			query.setIdImpianto(idPlant);
			List<DeviceInterface> devsToUpdate = select(query);

			// Catalog items come from a factory found at call time rather than from m_dbf.
			IGenericDao catItemDao = new DatabaseUtils().findDBFactory()
					.getDao(CatalogItem.class);

			for (DeviceInterface deviceInterface : devsToUpdate) {
				CatalogItemQuery q = new CatalogItemQuery();
				q.setDeviceType(deviceInterface.getDeviceType());
				q.setSerie(serie);
				List<CatalogItem> catItems = catItemDao.select(q);

				Iterator<CatalogItem> listIt = catItems.iterator();
				while (listIt.hasNext()) {
					CatalogItem catItem = listIt.next();
					if (catItem.getMinVersion() <= deviceInterface.getVersion()
							&& deviceInterface.getVersion() <= catItem
									.getMaxVersion()) {
						updateDeviceCatalog(deviceInterface, catItem);
						break;
					}
				}
				if (!listIt.hasNext()) {
					LOG.finest("Device id= " + deviceInterface.getId()
							+ " NO CATALOG ITEM FOR SERIE: " + serie
							+ " AND COLOR: " + color);
				}
			}

			commit();
		} catch (SQLException se) {
			rollback();
			LOG.warning(se.toString());
			throw se;
		} finally {
			endTransaction();
		}
	}

	/**
	 * Replaces the channel properties of one function block. The delete is scoped by central,
	 * address and fbId, then every given property is inserted with a new key. The given properties
	 * are not checked against that scope, and an empty list leaves the block with no properties.
	 */
	public void persistFBProperty(int deviceAddress, int idCentraleByMe,
			int fbId, List<ChannelProperty> channelProperties)
			throws SQLException {

		try {
			startTransaction();
			IGenericDao chDAO = m_dbf.getDao(ChannelProperty.class);
			ChannelPropertyQuery query = new ChannelPropertyQuery();
			query.setIdCentraleByMe(idCentraleByMe);
			query.setPhysicalAddress(deviceAddress);
			query.setFunctionalBlockIndex(fbId);

			chDAO.delete(query);
			for (ChannelProperty chProperty : channelProperties) {
				chDAO.insertWithAutoKey(chProperty);
			}
			commit();
		} catch (SQLException se) {
			rollback();
			LOG.warning(se.toString());
			throw se;
		} finally {
			endTransaction();
		}
	}

	/**
	 * Uses the same replace pattern without the function-block filter, so every property of the
	 * device on that central is deleted before the list is inserted.
	 */
	public void persistAllProperty(int deviceAddress, int idCentraleByMe,
			List<ChannelProperty> channelProperties) throws SQLException {

		try {
			startTransaction();
			IGenericDao chDAO = m_dbf.getDao(ChannelProperty.class);
			ChannelPropertyQuery query = new ChannelPropertyQuery();
			query.setIdCentraleByMe(idCentraleByMe);
			query.setPhysicalAddress(deviceAddress);

			chDAO.delete(query);
			for (ChannelProperty chProperty : channelProperties) {
				chDAO.insertWithAutoKey(chProperty);
			}
			commit();
		} catch (SQLException se) {
			rollback();
			LOG.warning(se.toString());
			throw se;
		} finally {
			endTransaction();
		}
	}

	/**
	 * Deletes all channel properties for the address on the central in its own transaction;
	 * nothing is inserted.
	 */
	public void removePersistedProperty(int deviceAddress, int idCentraleByMe)
			throws SQLException {
		try {
			startTransaction();
			IGenericDao chDAO = m_dbf.getDao(ChannelProperty.class);
			ChannelPropertyQuery query = new ChannelPropertyQuery();
			query.setIdCentraleByMe(idCentraleByMe);
			query.setPhysicalAddress(deviceAddress);
			chDAO.delete(query);
			commit();
		} catch (SQLException se) {
			rollback();
			LOG.warning(se.toString());
			throw se;
		} finally {
			endTransaction();
		}
	}

	/**
	 * Upserts channel descriptions keyed by central, physical address, group index and
	 * function-block index. An existing row lends its id to the incoming object, which is then
	 * updated; otherwise a new key is drawn. Group descriptions are inserted only when no row has
	 * the same group index and central, and existing groups are left as they are. No transaction
	 * is opened here.
	 */
	public void persistGroupIndex(List<GroupDescription> groupDescriptions,
			List<ChannelDescription> channelDescriptions) throws SQLException {
		IChannelDescriptionDao chDescDAO = (IChannelDescriptionDao) m_dbf
				.getDao(ChannelDescription.class);
		Set<Map.Entry<Integer, Integer>> groupsDesc = new HashSet<Map.Entry<Integer, Integer>>();
		for (ChannelDescription chDesc : channelDescriptions) {
			ChannelDescriptionQuery chDescQuery = new ChannelDescriptionQuery();

			Map.Entry<Integer, Integer> groupDesc = new AbstractMap.SimpleEntry<Integer, Integer>(
					chDesc.getGroupIndex(), chDesc.getIdCentraleByMe());
			groupsDesc.add(groupDesc);
			chDescQuery.setIdCentraleByMe(chDesc.getIdCentraleByMe());
			chDescQuery.setPhysicalAddress(chDesc.getPhysicalAddress());
			chDescQuery.setGroupIndex(chDesc.getGroupIndex());
			chDescQuery.setFunctionalBlockIndex(chDesc
					.getFunctionalBlockIndex());
			List<ChannelDescription> currentChDesc = chDescDAO
					.select(chDescQuery);
			// When several rows share the key, only the first supplies the id.
			if (!currentChDesc.isEmpty()) {
				Integer id = currentChDesc.get(0).getIdChannelDescription();
				chDesc.setIdChannelDescription(id);
				chDescDAO.update(chDesc);
				continue;
			}
			chDescDAO.insertWithAutoKey(chDesc);
		}

		IGroupDescriptionDao groupDescDAO = (IGroupDescriptionDao) m_dbf
				.getDao(GroupDescription.class);
		for (GroupDescription groupDesc : groupDescriptions) {
			GroupDescriptionQuery groupDescQuery = new GroupDescriptionQuery();
			groupDescQuery.setGroupIndex(groupDesc.getGroupIndex());
			groupDescQuery.setIdCentraleByMe(groupDesc.getIdCentraleByMe());
			if (groupDescDAO.select(groupDescQuery).isEmpty()) {
				groupDescDAO.insertWithAutoKey(groupDesc);
			}
		}
	}

	/**
	 * Upserts scene buttons, then scene groups, then scene descriptions, without opening a
	 * transaction.
	 */
	public void persistSceneIndex(List<SceneDescription> sceneDescriptions,
			List<SceneButton> sceneButtons, List<SceneGroup> sceneGroups)
			throws SQLException {

		IGenericDao scButtDAO = m_dbf.getDao(SceneButton.class);
		IGenericDao scGroupDAO = m_dbf.getDao(SceneGroup.class);
		IGenericDao scDescDAO = m_dbf.getDao(SceneDescription.class);

		for (SceneButton scButton : sceneButtons) {
			SceneButtonQuery scButtonQuery = new SceneButtonQuery();
			scButtonQuery.setIdCentraleByMe(scButton.getIdCentraleByMe());
			scButtonQuery.setPhysicalAddress(scButton.getPhysicalAddress());
			scButtonQuery.setSceneIndex(scButton.getSceneIndex());
			scButtonQuery.setFunctionalBlockIndex(scButton
					.getFunctionalBlockIndex());
			// The query is filled before the null default is applied, so a button with a null up
			// value is looked up with null but written with up 0.
			scButtonQuery.setUp(scButton.getUp());
			if (scButton.getUp() == null) {
				scButton.setUp(0);
			}

			List<SceneButton> currentScButton = scButtDAO.select(scButtonQuery);
			// A match leads to an update of the incoming object. Without a match, the button is
			// inserted with its own key rather than an auto key.
			if (!currentScButton.isEmpty()) {
				scButtDAO.update(scButton);
				continue;
			}
			scButtDAO.insert(scButton);
		}

		for (SceneGroup sceneGroup : sceneGroups) {
			SceneGroupQuery scGroupQuery = new SceneGroupQuery();
			scGroupQuery.setSceneIndex(sceneGroup.getSceneIndex());
			scGroupQuery.setIdCentraleByMe(sceneGroup.getIdCentraleByMe());
			List<SceneGroup> oldSceneGroups = scGroupDAO.select(scGroupQuery);

			// Scene groups are keyed by scene index and central; the first match's id is copied so
			// the update targets that row.
			if (!oldSceneGroups.isEmpty()) {
				sceneGroup.setIdSceneGroup(oldSceneGroups.get(0)
						.getIdSceneGroup());
				scGroupDAO.update(sceneGroup);
				continue;
			}
			scGroupDAO.insertWithAutoKey(sceneGroup);
		}

		for (SceneDescription sceneDes : sceneDescriptions) {
			SceneDescriptionQuery sdQuery = new SceneDescriptionQuery();
			sdQuery.setSceneIndex(sceneDes.getSceneIndex());
			sdQuery.setIdCentraleByMe(sceneDes.getIdCentraleByMe());
			sdQuery.setSceneGroupAddress(sceneDes.getSceneGroupAddress());
			List<SceneDescription> oldSceneDesc = scDescDAO.select(sdQuery);

			// For an existing description, the local flags, name and icon are taken from the
			// stored row, so values already saved there survive while the other fields come from
			// the incoming object.
			if (!oldSceneDesc.isEmpty()) {
				sceneDes.setIdSceneDescription(oldSceneDesc.get(0)
						.getIdSceneDescription());
				sceneDes.setSceneFlagsLocal(oldSceneDesc.get(0)
						.getSceneFlagsLocal());
				sceneDes.setSceneName(oldSceneDesc.get(0).getSceneName());
				sceneDes.setSceneIcon(oldSceneDesc.get(0).getSceneIcon());
				scDescDAO.update(sceneDes);
				continue;
			}
			scDescDAO.insertWithAutoKey(sceneDes);
		}
	}

	/**
	 * True only when the device has a catalog id that is non-null, differs from
	 * UNDEFINED_CATALOG_ITEM_ID and is found in the catalog table. A stale id of a removed item
	 * therefore counts as invalid.
	 */
	protected boolean isValidIdCatalog(DeviceInterface dev) throws SQLException {
		boolean assigned = dev.getIdCatalogItem() != null
				&& !dev.getIdCatalogItem().equals(
						CatalogItem.UNDEFINED_CATALOG_ITEM_ID);
		if (assigned) {
			ICatalogItemDao catalogDao = new DatabaseUtils()
					.findDBFactory().getTypedDao(ICatalogItemDao.class);
			CatalogItemQuery q = new CatalogItemQuery();
			q.setIdCatalogItem(dev.getIdCatalogItem());
			List<CatalogItem> result = catalogDao.select(q);
			return !result.isEmpty();
		}
		return false;
	}

	/**
	 * Leaves a valid catalog id untouched. Otherwise it asks for items matching the device version
	 * and type and uses the first one returned, falling back to UNDEFINED_CATALOG_ITEM_ID when the
	 * list is null or empty. Every insert path here calls it, including the temporary device built
	 * in insertRFDevice.
	 */
	void associateIdCatalogItem(DeviceInterface toInsert) throws SQLException {
		if (!isValidIdCatalog(toInsert)) {
			// associate a default value;
			int newIdCatalogItem = CatalogItem.UNDEFINED_CATALOG_ITEM_ID;
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("p_version", toInsert.getVersion());
			paramMap.put("p_deviceType", toInsert.getDeviceType());

			List<CatalogItem> result = m_sqlmap.queryForList(
					"CatalogItem.getDeviceCatalogItems", paramMap);
			if (result != null && !result.isEmpty()) {
				CatalogItem ci = result.get(0);
				newIdCatalogItem = ci.getIdCatalogItem();
			}
			toInsert.setIdCatalogItem(newIdCatalogItem);
		}
	}

	/**
	 * The plant id is set before the auto-key insert, so the stored row belongs to that plant.
	 */
	public void insertIntoPlant(Impianto plant, DeviceInterface device)
			throws SQLException {
		device.setIdImpianto(plant.getId());
		insertWithAutoKey(device);
	}

	@SuppressWarnings("unchecked")
	public List<DeviceDescription> getEnlistDevice(int idCentraleByMe,
			int sceneIndex, int area, int line) throws SQLException {

		String areaHex = Integer.toHexString(area), lineHex = Integer
				.toHexString(line);
		String address1 = areaHex + lineHex + "00", address2 = areaHex
				+ lineHex + "FF";

		int intAddress1 = Integer.decode("0x" + address1), intAddress2 = Integer
				.decode("0x" + address2);

		Map params = new HashMap(4);
		params.put("idCentraleByMe", idCentraleByMe);
		params.put("sceneIndex", sceneIndex);
		params.put("address1", intAddress1);
		params.put("address2", intAddress2);

		return m_sqlmap.queryForList(
				"crs.etpro.db.device.DeviceDescription_Enlist", params);
	}

	/**
	 * A null minVersion or maxVersion is passed on as a null parameter; the mapped statement
	 * decides what that filters.
	 */
	@SuppressWarnings("unchecked")
	public List<DeviceDescription> findDeviceWithType(int idCentraleByMe,
			int deviceType, Integer minVersion, Integer maxVersion)
			throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("p_idCentraleByMe", idCentraleByMe);
		params.put("p_deviceType", deviceType);
		params.put("p_minVersion", minVersion);
		params.put("p_maxVersion", maxVersion);
		return m_sqlmap
				.queryForList(
						"DeviceDescription.findDevicesInCentraleByType",
						params);
	}

	/**
	 * Takes the same type and version parameters without a central, and casts the single result of
	 * the count statement to Integer.
	 */
	public Integer countDevicesWithType(int deviceType, Integer minVersion,
			Integer maxVersion) throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>(3);
		params.put("p_deviceType", deviceType);
		params.put("p_minVersion", minVersion);
		params.put("p_maxVersion", maxVersion);
		return (Integer) m_sqlmap.queryForObject(
				"DeviceDescription.countDevicesInCentraleByType", params);
	}

	public List<DeviceDescription> getSetupRouters(int idCentraleByMe)
			throws SQLException {
		// 112 is the router device type
		return findDeviceWithType(idCentraleByMe,
				112, null, null);
	}

	/**
	 * An address whose bits 12 to 15 are 0 and bits 8 to 11 nonzero is resolved through the
	 * EnOcean line lookup. Any other address must match a description's physical address in the
	 * central, and the result is whatever single object the statement yields.
	 */
	public DeviceDescription findInterfaceStation(int virtualAddress,
			int idCentraleByMe) throws SQLException {

		if (isEnoceanDevice(virtualAddress)) {
			return findEnoceanBaseStation(virtualAddress, idCentraleByMe);
		}

		Map<String, Integer> param = new HashMap<String, Integer>();
		param.put("p_physicalAddress", virtualAddress);
		param.put("p_idCentraleByMe", idCentraleByMe);
		return (DeviceDescription) m_sqlmap.queryForObject(
				"DeviceDescription.findDeviceByAddrInCentrale", param);
	}

	/**
	 * Compares bits 8 to 11 of the address with the interface number stored in each base-station
	 * row. For 0x0305 the line is 3, so a row whose data has "03" at character positions 4 and 5
	 * matches. When several rows match, the last one wins; when none does, the id stays -1 and the
	 * follow-up select runs with it.
	 */
	private DeviceDescription findEnoceanBaseStation(int virtualAddress,
			int idCentraleByMe) throws SQLException {

		// the LINE ID numerical identify the baseStation
		int line = (virtualAddress & 0x0F00) >> 8;
		int baseStationID = -1;

		List<Map> res = m_sqlmap.queryForList(
				"DeviceDescription.enOcean_baseStationAddressFinder",
				idCentraleByMe);
		for (Map row : res) {
			String dpValue = (String) row.get("data");
			// the LINE is stored on byte2 of the hex value
			dpValue = dpValue.substring(4, 6);
			int numInterface = Integer.parseInt(dpValue, 16);
			if (line == numInterface) {
				baseStationID = (Integer) row.get("idDeviceDescription");
			}
		}

		DeviceDescriptionQuery dq = new DeviceDescriptionQuery();
		dq.setIdDeviceDescription(baseStationID);
		// get(0) throws IndexOutOfBoundsException if the select returns no row.
		return (DeviceDescription) select(dq).get(0);
	}

	private boolean isEnoceanDevice(int address) {
		byte area = (byte) ((address & 0x0F000) >> 12);
		byte line = (byte) ((address & 0x0F00) >> 8);
		return area == 0 && line != 0;
	}

	/**
	 * Compares the type with the EnOcean gateway constant; a null device type throws
	 * NullPointerException when unboxed.
	 */
	private boolean isEnoceanInterface(final DeviceDescription dev) {
		return dev.getDeviceType().intValue() == Constants.ENOCEAN_GATEWAY_DEVICE_TYPE;
	}

	/**
	 * Enrolls a radio device heard by the interface at interfacePhysicalAddress. Its device type
	 * and plant come from the base station, and an existing device with the same serial and type
	 * in the central is reused. The device is linked to the base station and to the group. For
	 * EnOcean addresses it is also linked to the group's channel, and with group 0 to the scene
	 * button of the address's function block.
	 */
	public void insertRFDevice(int idCentraleByMe, long serial,
			int interfacePhysicalAddress, int groupIndex, int flags, int type)
			throws SQLException {
		String msg = String.format("params idCentraleByMe: %d, serial: %d, intPhysAddr: %d, groupIndex: %d, flags: %d, type: %d",
						idCentraleByMe, serial, interfacePhysicalAddress, groupIndex, flags, type);
		LOG.info("insertRFDevice: " + msg);

		// Set Fields of the temporary device
		RFDevices rfDev = new RFDevices();
		rfDev.setSerial(serial);
		rfDev.setFlags(flags);
		rfDev.setType(type);
		DeviceDescription baseStation = this.findInterfaceStation(
				interfacePhysicalAddress, idCentraleByMe);
		int deviceType = findDeviceType(type, baseStation);
		rfDev.setDeviceType(deviceType);
		associateIdCatalogItem(rfDev);
		assert(baseStation != null);
		rfDev.setIdImpianto(baseStation.getIdImpianto());

		// Build or Find the correct RFDevices Object
		RFDevices prevRfDev = findRFDeviceBySerial(baseStation, serial, type);
		if( prevRfDev == null) {
			prevRfDev = rfDev;
		}

		addToBaseStation(prevRfDev, baseStation);
		linkRFDeviceWithGroup(prevRfDev, idCentraleByMe, groupIndex);

		// if it is a EnOcean add a interfaceLink
		if (isEnoceanDevice(interfacePhysicalAddress)) {
			linkRFDeviceWithChannel(prevRfDev, idCentraleByMe, interfacePhysicalAddress, groupIndex);
		}

		// this RFDevices must be populated with the generated key id
		int devId = getRFDevicesIdByCandidateKey(rfDev);
		// The id is resolved by serial, type, plant and device type, because rfDev is not the
		// stored object when an earlier device was reused. A result of 0 means no row matched.
		rfDev.setId(devId);
		
		// Scene-button links are made only for EnOcean addresses enrolled on group 0. The
		// function-block index comes from the single channel property of that address.
		if (isEnoceanDevice(interfacePhysicalAddress) && groupIndex == 0) {
			int fbIndex = computeEncoeanFunctionalBlockIndex(idCentraleByMe, interfacePhysicalAddress);
			linkRFDeviceSceneButton(rfDev, idCentraleByMe, interfacePhysicalAddress, fbIndex);
		}
	}

	/**
	 * Turns an enrolled RF device into a remote control. The hex key code with its two low bytes
	 * swapped gives the serial, and exactly one RF device with that serial must exist in the
	 * central. Its interface type is set to SaiRfRemoteControl, and a remote-control row sharing
	 * its id is inserted.
	 */
	public void insertRFRemoteControl(int idCentraleByMe, int indiceUtente,
		String keyCode, String pinParzial) throws SQLException {

		String msg = String.format("params idCentraleByMe: %d, indiceUtente: %d, keyCode: %s, pinParzial: %s",
				idCentraleByMe, indiceUtente, keyCode, "***");
		LOG.info("insertRFRemoteControl: " + msg);
		
		// For example, keyCode "1234" parses to 0x1234 and swaps to 0x3412, which is 13330, the
		// serial searched for. Bits above the low 16 are dropped by the masks, and a non-hex
		// string throws NumberFormatException.
		int code = Integer.parseInt(keyCode, 16);
		int swappedCode = ((code & 0x00FF) << 8) | ((code & 0xFF00) >> 8);

		// select the RFDevice with that serial number
		RFDevicesQuery rfQ = new RFDevicesQuery()
				.setSerial((long) swappedCode);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("idCentraleByMe", idCentraleByMe);
		params.put("dev", rfQ);
		List<RFDevices> rfDevs = m_sqlmap.queryForList(
			"RFDevices.queryInCentrale", params);
		// Zero or several matches throw IllegalArgumentException with the count, before anything
		// is written.
		if (rfDevs.size() != 1) {
			msg = String.format("Can't find a RFDevices part for the SaiRfRemoteControl part, found %s RFDevice with the same serial %s",
				rfDevs.size(), swappedCode);
			throw new IllegalArgumentException(msg);
		}		
		RFDevices rfDev = rfDevs.get(0);
		rfDev.setDeviceInterfaceType("SaiRfRemoteControl");
		m_dbf.getDao(RFDevices.class).update(rfDev);
		
		// build the new SaiRfRemoteControl part on top of the retrieved RfDevice
		SaiRfRemoteControl remControl = new SaiRfRemoteControl();
		remControl
				.setIdSaiRfRemoteControl(rfDev.getId())
				.setIndiceUtente(indiceUtente).setKeyCode(keyCode)
				.setPinParzial(pinParzial);
		String name = IBatisUtils.getIGenericRecordClassName(SaiRfRemoteControl.class);
		// Written straight through the client rather than through insert, so only the
		// remote-control row is added on top of the existing RF device rows, and no catalog
		// association happens.
		m_sqlmap.insert(name + ".insert", remControl);

		// retrieve the last inserted remote control
		SaiRfRemoteControlQuery remQ = new SaiRfRemoteControlQuery();
		remQ.setIdSaiRfRemoteControl(rfDev.getId());
		// The cast assumes the id query yields a SaiRfRemoteControl once the insert above has run.
		remControl = (SaiRfRemoteControl) select(remQ).get(0);
		// Events fire for the SaiRfRemoteControl type and for the parent topologic node or plant
		// of the reloaded object.
		new DbEventManagerUtil().fireInsert(SaiRfRemoteControl.class, 
			DbEvent.createInsert(this, remControl));
		fireUpdate(remControl);
	}

	/**
	 * Delegates with no device, so the channel is added but never linked to an RF device.
	 */
	public void addChannelDescriptionForDeviceDescription(
			ChannelDescription chDescr) throws SQLException {
		addChannelDescriptionIntern(null, chDescr);
	}

	/**
	 * Adds the channel and, only when it is newly inserted, links it to the RF device.
	 */
	public void addChannelDescription(RFDevices dev,
			ChannelDescription chDescr) throws SQLException {
		addChannelDescriptionIntern(dev, chDescr);
	}

	/**
	 * Both the group index and the device object go to the statement, which picks the matching
	 * channel descriptions.
	 */
	public List<ChannelDescription> getChannelDescriptionForGroup(
			RFDevices rfDevice, int groupIndex) throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("p_groupIndex", groupIndex);
		params.put("p_dev", rfDevice);
		return m_sqlmap.queryForList(
			"ChannelDescription.getChannelDescriptionForGroup", params);
	}

	/**
	 * Inserts the channel only when no row shares its central, group index, physical address and
	 * function-block index. An existing channel leaves everything unchanged, including the RF
	 * link. The link is made only for RFDevices, so a null or other device skips it.
	 */
	public void addChannelDescriptionIntern(DeviceInterface dev,
			ChannelDescription chDescr) throws SQLException {

		IGenericDao chDao = new DatabaseUtils().findDBFactory().getDao(
				ChannelDescription.class);
		ChannelDescriptionQuery cdq = new ChannelDescriptionQuery();
		cdq.setIdCentraleByMe(chDescr.getIdCentraleByMe());
		cdq.setGroupIndex(chDescr.getGroupIndex());
		cdq.setPhysicalAddress(chDescr.getPhysicalAddress());
		cdq.setFunctionalBlockIndex(chDescr.getFunctionalBlockIndex());
		List<ChannelDescription> results = chDao.select(cdq);
		if (results.isEmpty()) {
			chDao.insertWithAutoKey(chDescr);
			if( dev instanceof RFDevices) {
				linkRFDeviceWithChannel((RFDevices) dev, chDescr.getIdCentraleByMe(), 
						chDescr.getPhysicalAddress(), chDescr.getGroupIndex());
			}
		}
	}

	/**
	 * Matches on serial, type, plant and device type. Returns 0 when nothing matches and the first
	 * id when several do.
	 */
	int getRFDevicesIdByCandidateKey(final RFDevices rfDev)
			throws SQLException {
		RFDevicesQuery rfq = new RFDevicesQuery();
		rfq.setSerial(rfDev.getSerial());
		rfq.setType(rfDev.getType());
		rfq.setIdImpianto(rfDev.getIdImpianto());
		rfq.setDeviceType(rfDev.getDeviceType());
		List<DeviceInterface> rfList = select(rfq);
		if( rfList.isEmpty() ) {
			return 0;
		}
		return rfList.get(0).getId();
	}

	public void removeChannelDescriptionForDeviceDescription(
			ChannelDescription chDescr) throws SQLException {
		removeChannelDescription(chDescr);
	}

	/**
	 * The description object itself serves as the delete query for the ChannelDescription DAO,
	 * taken from a factory found at call time.
	 */
	public void removeChannelDescription(ChannelDescription chDescr)
			throws SQLException {
		IGenericDao chDao = new DatabaseUtils().findDBFactory().getDao(
				ChannelDescription.class);
		chDao.delete(chDescr);
	}

	/**
	 * Uses the group's central and index; linking is skipped when that link already exists.
	 */
	public void addDeviceToGroup(RFDevices rfDev, GroupDescription group)
			throws SQLException {

		linkRFDeviceWithGroup(rfDev, group.getIdCentraleByMe(),
				group.getGroupIndex());
	}

	/**
	 * Passes the device and group objects to the unlink statement without first checking that a
	 * link exists.
	 */
	public void removeDeviceFromGroup(RFDevices rfDev, GroupDescription group)
			throws SQLException {
		unlinkRFDeviceWithGroup(rfDev, group);
	}

	/**
	 * Deletes every RF device enrolled on the central one at a time through the RFDevices DAO, so
	 * each delete runs that DAO's own cleanup. An empty list returns at once.
	 */
	public void deleteFromCentrale(int idCentrale) throws SQLException {

		@SuppressWarnings("unchecked")
		List<RFDevices> rfList = m_sqlmap
		.queryForList("RFDevices.enrolledByCentrale", idCentrale);
		if (rfList.isEmpty()) {
			return;
		}

		IGenericDao<RFDevices, RFDevicesQuery> dao = 
			new DatabaseUtils().findDBFactory().getDao(RFDevices.class);

		for (RFDevices rf : rfList) {
			dao.delete(rf);
		}
	}

	/**
	 * Remote controls are deleted through the RFDevices DAO; the loop variable's type allows this
	 * because SaiRfRemoteControl is an RFDevices subtype.
	 */
	public void deleteRemoteControlFromCentrale(int idCentrale)
			throws SQLException {

		@SuppressWarnings("unchecked")
		List<SaiRfRemoteControl> rfList = m_sqlmap
		.queryForList("SaiRfRemoteControl.enrolledByCentrale", idCentrale);

		if (rfList.isEmpty()) {
			return;
		}

		IGenericDao<RFDevices, RFDevicesQuery> dao = new DatabaseUtils()
		.findDBFactory().getDao(RFDevices.class);

		for (RFDevices rf : rfList) {
			dao.delete(rf);
		}
	}

	/**
	 * Uses the same statement as deleteRemoteControlFromCentrale and returns its list unchanged.
	 */
	public List<SaiRfRemoteControl> enrolledByCentrale(int idCentrale)
			throws SQLException {
		return m_sqlmap.queryForList("SaiRfRemoteControl.enrolledByCentrale",
				idCentrale);
	}

	/**
	 * Builds the export table of one RF device as maps pairing a base-station interface with a
	 * group. EnOcean interfaces add a row for each channel owned by the device, plus a row with
	 * group 0 for each linked scene button. Other interfaces add an immediate row for radio
	 * remotes and one deferred RfDeviceExportRow per group. The deferred rows are appended after
	 * all immediate rows.
	 */
	public List<Map<String, Object>> exportRFDevice(final RFDevices dev)
			throws SQLException {
		List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();

		List<RfDeviceExportRow> rfDeviceExportRows =
			new ArrayList<RfDeviceExportRow>();
		
		// Each base station is handled separately, so a device linked to two stations yields rows
		// for both.
		for (DeviceDescription base : dev.getBaseStations()) {
			if (isEnoceanInterface(base)) {
				Set<Integer> exportedPhyAddrSet = new TreeSet<Integer>();
				for (ChannelDescription channelDescription : 
					dev.getChannelDescriptions()) {
					
					// Only channels whose RF device equals this device are exported, each with its
					// own group index and address.
					if (dev.equals(channelDescription.getRFDevice())) {
						int chDesGrIndex = channelDescription.getGroupIndex();
						int phyAddr = channelDescription.getPhysicalAddress();
						res.add(createRfDevicesExportMap(dev, chDesGrIndex, phyAddr));
						exportedPhyAddrSet.add(phyAddr);
					}
				}
				
				IGenericDao<SceneButton, SceneButtonQuery> sbDao = 
					new DatabaseUtils().findDBFactory().getDao(SceneButton.class);
				// Scene buttons are looked up by the device's RF id; each one gives a row with
				// group index 0 at the button's address.
				SceneButtonQuery q = new SceneButtonQuery();
				q.setIdRFDevices(dev.getIdRFDevices());
				List<SceneButton> sbList = sbDao.select(q);
				for (SceneButton sceneButton : sbList) {
					int phyAddr = sceneButton.getPhysicalAddress();
					res.add(createRfDevicesExportMap(dev, 0, phyAddr));
					exportedPhyAddrSet.add(phyAddr);
				}
			}
			else {
				int phyAddr = base.getPhysicalAddress();
				List<GroupDescription> groupDescrList = 
					dev.getGroupsDescriptions();
				// The group count decides validity: on any base station other than the RF gateway,
				// more than one group throws IllegalArgumentException and aborts the whole export.
				int groupDescrSize = groupDescrList.size();
				// 148: Silentron base station
				if( !base.getDeviceType().equals(Constants.RF_GATEWAY_DEVICE_TYPE) && groupDescrSize > 1) {
					String msg = String.format("There are too many (%d) Groups for the same RFDevice not EnOcean and not Silentron (phAddr=%d). Only one Group is accepted from the Central.", groupDescrSize, phyAddr);
					throw new IllegalArgumentException(msg);
				}
				if (base.getDeviceType().equals(Constants.RADIO_GATEWAY_DEVICE_TYPE) &&
						dev.getDeviceType().equals(RadioTypes.TELECOMANDO.getDeviceType())) {
					// A remote on a radio gateway gets the index of its only group, or 0 when it
					// has none; one group with index 7 gives groupIndex 7.
					int chDesGrIndex = groupDescrSize == 1 ? groupDescrList.get(0).getGroupIndex() : 0;
					res.add(createRfDevicesExportMap(dev, chDesGrIndex, phyAddr));
				}
				
				if( dev instanceof SaiRfRemoteControl ) {
					// avoid several repetitions of the same group
					groupDescrList = getGroupsWithoutDuplicates(base, groupDescrList);
				}
				
				// Adds one deferred row per group; with three groups on an RF gateway this adds
				// three rows, which are only built after the loop.
				for (GroupDescription groupDescr : groupDescrList) {
					RfDeviceExportRow rfDeviceExportRow = 
						new RfDeviceExportRow(dev, phyAddr, groupDescr.getGroupIndex());
					rfDeviceExportRows.add(rfDeviceExportRow);
				}				
			}
		}
		
		// buildRow runs here, after every base station has been handled, so these rows follow the
		// immediate ones in the result.
		for( RfDeviceExportRow rfDeviceExportRow : rfDeviceExportRows ) {
			res.add(rfDeviceExportRow.buildRow());
		}
		
		LOG.info("exportRFDevice for RFDevice " + dev + " table as " + res);
		return res;
	}

	/**
	 * Keeps the device's list unless the base station, reached through its channel descriptions,
	 * yields fewer groups; in that case the station's list replaces it. For example, 4 device
	 * groups against 2 station groups gives the 2 station groups. The result is always a new list,
	 * so the caller's list is not modified.
	 */
	private List<GroupDescription> getGroupsWithoutDuplicates(
			DeviceDescription base,
			List<GroupDescription> groupDescrList) throws SQLException {
		
		List<GroupDescription> groupsWithoutDuplicates =
			new ArrayList<GroupDescription>(groupDescrList);
		
		List<GroupDescription> baseStationGroup = findGroupDescriptions(base);
		if(baseStationGroup.size() < groupDescrList.size()) {
			groupsWithoutDuplicates.clear();
			groupsWithoutDuplicates.addAll(baseStationGroup);
		}
		return groupsWithoutDuplicates;
	}

	/**
	 * Reads the function-block index from the channel property of the address in the central. The
	 * size assertion only runs with assertions enabled; without it the first property is used, and
	 * an empty list throws IndexOutOfBoundsException.
	 */
	protected int computeEncoeanFunctionalBlockIndex(int idCentraleByMe,
			int phyAddr) throws SQLException {
		IGenericDao<ChannelProperty, ChannelPropertyQuery> dao  = 
			new DatabaseUtils().findDBFactory().getDao(ChannelProperty.class);
		ChannelPropertyQuery q = new ChannelPropertyQuery();
		q.setIdCentraleByMe(idCentraleByMe);
		q.setPhysicalAddress(phyAddr);
		List<ChannelProperty> cpList = dao.select(q);
		assert(cpList.size() == 1) : " A channelProperty is Required, but " + cpList.size() + " are found";
		return cpList.get(0).getFunctionalBlockIndex();
	}

	/**
	 * Adds the interface address and group index to the common serial, flags, type and central
	 * columns.
	 */
	private Map<String, Object> createRfDevicesExportMap(RFDevices dev, int chDesGrIndex,
			int phyAddr) {
		Map<String, Object> row = createOneRow(dev);
		row.put("groupIndex", chDesGrIndex);
		row.put("interfacePhysicalAddress", phyAddr);
		return row;
	}

	/**
	 * Returns the stored type unchanged for radio, RF and EnOcean gateways and throws
	 * IllegalArgumentException for any other kind, so it acts as a check on the first base
	 * station. A device with no base stations fails on get(0).
	 */
	private int fixWirelessType(RFDevices dev) {
		int bsDeviceType = dev.getBaseStations().get(0).getDeviceType();
		int type = dev.getType();
		switch(bsDeviceType) {
		case Constants.RADIO_GATEWAY_DEVICE_TYPE:
		case Constants.RF_GATEWAY_DEVICE_TYPE:
		case Constants.ENOCEAN_GATEWAY_DEVICE_TYPE:
			return type;
		default:
			throw new IllegalArgumentException("Invalid wireless deviceType " +
					bsDeviceType);
		}
	}

	/**
	 * The central column comes from the first base station, even when the row describes a
	 * different interface.
	 */
	private Map<String, Object> createOneRow(final RFDevices dev) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("serial", dev.getSerial());
		row.put("flags", dev.getFlags());
		row.put("type", fixWirelessType(dev));
		row.put("idCentraleByMe", dev.getBaseStations().get(0)
				.getIdCentraleByMe());
		return row;
	}

	/**
	 * Maps the raw radio type to a device type according to the base station kind. Radio gateways
	 * use only the low three bits: 0x08 gives 0 and a remote, 0x0C gives 4 and an alarm, and 0x05
	 * gives a sensor. RF gateways need an exact listed code and throw IllegalArgumentException
	 * otherwise. EnOcean gateways use the type as an array index, so a negative or too large value
	 * throws ArrayIndexOutOfBoundsException; other base stations throw IllegalArgumentException.
	 */
	int findDeviceType(int type, DeviceDescription baseStation) {
		int bsDeviceType = baseStation.getDeviceType();
		switch (bsDeviceType) {
		case Constants.RADIO_GATEWAY_DEVICE_TYPE:
			int filtered = type & 0X07;
			if (filtered == 0)
				return RadioTypes.TELECOMANDO.getDeviceType();
			if (filtered == 6 || filtered == 4)
				return RadioTypes.ALLARME.getDeviceType();
			return RadioTypes.SENSORE.getDeviceType();
		case Constants.RF_GATEWAY_DEVICE_TYPE:
			switch (type) {
			case 0x0000:
				return RFTypes.CENTRALE.getDeviceType();
			case 0x0002:
				return RFTypes.TELECOMANDO.getDeviceType();
			case 0x0003:
				return RFTypes.TASTIERA.getDeviceType();
			case 0x0004:
				return RFTypes.CONSOLE.getDeviceType();
			case 0x0009:
				return RFTypes.SENSORE_ALLAGAMENTO.getDeviceType();
			case 0x000A:
				return RFTypes.SENSORE_IR.getDeviceType();
			case 0x000B:
				return RFTypes.INGRESSO_SENSORE_IR.getDeviceType();
			case 0x000C:
				return RFTypes.CONTATTO_MAGNETICO.getDeviceType();
			case 0x000D:
				return RFTypes.CONTATTO_MAGNETICO_FINE_ALLARME.getDeviceType();
			case 0x000E:
				return RFTypes.SIRENA.getDeviceType();
			default:
				throw new IllegalArgumentException(
						"Undefined type recognized " + type);
			}
		case Constants.ENOCEAN_GATEWAY_DEVICE_TYPE:
			// EnOcean interface: the type is the ordinal of EnOceanTypes
			return EnOceanTypes.values()[type].getDeviceType();
		default:
			throw new IllegalArgumentException(
					"Device type not recognized for base station: " + bsDeviceType);
		}
	}

	/**
	 * Links the channel identified by central, group index and physical address to the RF device's
	 * id, using an update statement.
	 */
	private void linkRFDeviceWithChannel(RFDevices rfDev, int idCentraleByMe,
			int interfacePhysicalAddress, int groupIndex)
			throws SQLException {
		Map<String, Object> params =
			new HashMap<String, Object>();
		params.put("p_idRfDev", rfDev.getIdRFDevices());
		params.put("p_idCentraleByMe", idCentraleByMe);
		params.put("p_groupIndex", groupIndex);
		params.put("p_physicalAddress", interfacePhysicalAddress);
		m_sqlmap.update("RFDevices.udpateLinkWithChannelDescription", params);
	}

	/**
	 * Follows the same pattern for scene buttons, identified by central, physical address and
	 * function-block index.
	 */
	void linkRFDeviceSceneButton(RFDevices rfDev, int idCentrale, int virtualAddress, int fbIndex) throws SQLException {
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("p_idRfDev", rfDev.getIdRFDevices());
		params.put("p_fbIndex", fbIndex);
		params.put("p_idCentraleByMe", idCentrale);
		params.put("p_physicalAddress", virtualAddress);
		m_sqlmap.update("SceneButton.udpateLinksWithRFDevices", params);
	}

	/**
	 * Inserts the group link only when the count statement reports none, so repeated enrolment
	 * creates no duplicate links. The DeviceInterface update event fires only when a link was
	 * actually added, with the device as both event values.
	 */
	private void linkRFDeviceWithGroup(RFDevices rfDev, int idCentraleByMe,
			int groupIndex) throws SQLException {
		Map<String, Object> params =
			new HashMap<String, Object>();
		params.put("p_rfDev", rfDev);
		params.put("p_idCentraleByMe", idCentraleByMe);
		params.put("p_groupIndex", groupIndex);
		
		int num = (Integer) m_sqlmap.queryForObject("RFDevices.numAlreadyLinkedRFDeviceWithGroup", params);
		if( num > 0 )
			return;
		
		m_sqlmap.insert("RFDevices.linkRFDeviceWithGroup", params);
	
		UpdateDbEvent<DeviceInterface> event = DbEvent.createUpdate(this, rfDev, rfDev);
		new DbEventManagerUtil().fireUpdate(DeviceInterface.class, event);
	}

	/**
	 * The unlink statement receives the whole device and group objects, and is run through the
	 * client's insert call.
	 */
	private void unlinkRFDeviceWithGroup(RFDevices rfDev,
			GroupDescription group) throws SQLException {
		Map<String, Object> params =
			new HashMap<String, Object>();
		params.put("p_rfDev", rfDev);
		params.put("p_group", group);
		m_sqlmap.insert("RFDevices.unlinkRFDeviceWithGroup", params);
	}
	
	/**
	 * The base station supplies only its central; serial and type come from the arguments.
	 */
	private RFDevices findRFDeviceBySerial(final DeviceDescription baseStation,
			long serial, int type) throws SQLException {
		Map<String, Object> params =
			new HashMap<String, Object>();
		params.put("p_type", type);
		params.put("p_serial", serial);
		params.put("p_idCentraleByMe", baseStation.getIdCentraleByMe());
		return (RFDevices) m_sqlmap.queryForObject("RFDevices.queryBySerialInCentrale", params);
	}

	/**
	 * Makes sure the device exists and is linked to the base station, inside one transaction. A
	 * device with the same serial and type already attached to the station object is preferred
	 * over dev. A missing row is inserted under a new key, and a link row is added unless the link
	 * count is exactly 1. fireUpdate runs before commit.
	 */
	public void addToBaseStation(final RFDevices dev,
			final DeviceDescription baseStation) throws SQLException {
		try {
			startTransaction();
			// try to see if that serial/type is already assigned
			RFDevices rfDev = findDevFromSerialAndType(dev, baseStation);
			if( rfDev == null) {
				rfDev = dev;
			}
			if (!isAlreadyPresent(rfDev)) {
				// The key is drawn here and insert keeps it, so insert's catalog lookup still runs
				// but the id is not replaced.
				int id = selectKey(DeviceInterface.class);
				rfDev.setId(id);
				insert(rfDev);
			}
			if (!isAlreadyLinked(rfDev, baseStation)) {
				Map<String, DeviceInterface> params = new HashMap<String, DeviceInterface>();
				params.put("p_rfdev", rfDev);
				params.put("p_bsdev", baseStation);
				m_sqlmap.insert("RFDevices.addLinkRF2BaseStation", params);
			}
			fireUpdate(rfDev);
			commit();
		} catch (SQLException sqlex) {
			rollback();
			throw sqlex;
		} finally {
			endTransaction();
		}
	}

	/**
	 * Existence is judged by id alone, not by serial or type.
	 */
	private boolean isAlreadyPresent(RFDevices rfDev) throws SQLException {
		RFDevicesQuery rfq = new RFDevicesQuery();
		rfq.setId(rfDev.getId());
		List<DeviceInterface> rfs = select(rfq);
		return !rfs.isEmpty();
	}

	/**
	 * A null list means no match. Serial and type are compared with equals called on the stored
	 * entry, so a stored entry with a null serial or type throws NullPointerException.
	 */
	private RFDevices findDevFromSerialAndType(RFDevices rfDev,
			DeviceDescription baseStation) throws SQLException {
		List<RFDevices> rfDevList = baseStation.getRFDevices();
		if( rfDevList == null)
			return null;
		for (RFDevices rf : rfDevList) {
			if( rf.getSerial().equals(rfDev.getSerial()) &&
				rf.getType().equals(rfDev.getType())) {
				return rf;
			}
		}
		return null;
	}

	/**
	 * True only when the count for this device and station is exactly 1.
	 */
	boolean isAlreadyLinked(RFDevices rfDev, DeviceDescription baseStation)
			throws SQLException {
		Map<String, Integer> params = new HashMap<String, Integer>();
		params.put("p_rfDevId", rfDev.getId());
		params.put("p_ddDevId", baseStation.getId());
		int count = (Integer) m_sqlmap.queryForObject("RFDevices.countLinkedWithBaseStation", params);
		return count == 1;
	}

	/**
	 * True when the statement counts more than one base station linked to the device.
	 */
	private boolean isLinkedByOtherStations(final RFDevices dev)
			throws SQLException {
		int numBS = (Integer) m_sqlmap
				.queryForObject("RFDevices.linkedBaseStations", dev);
		return numBS > 1;
	}

	/**
	 * Deletes the whole device only if no other base station still links it, then removes this
	 * station's link in the same transaction. The delete runs before the unlink.
	 */
	public void removeFromBaseStation(RFDevices dev,
			DeviceDescription baseStation) throws SQLException {
		try {
			startTransaction();
			if (!isLinkedByOtherStations(dev)) {
				delete(dev);
			}
			Map<String, DeviceInterface> params = new HashMap<String, DeviceInterface>();
			params.put("p_rfdev", dev);
			params.put("p_bsdev", baseStation);
			m_sqlmap.delete("RFDevices.removeLinkRF2BaseStation", params);
			commit();

		} catch (SQLException sqlex) {
			rollback();
			throw sqlex;
		} finally {
			endTransaction();
		}
	}

	/**
	 * Find the current parent of the device
	 * @param src A device that is associated to a parent
	 * @return A Topologic with the setted idTopologic or null
	 * @throws SQLException When some database problem occurs
	 */
	protected Topologic findDeviceParent(DeviceInterface src) throws SQLException {
		ITopologicDao tDAO = (ITopologicDao) m_dbf.getDao(Topologic.class);
		
		int parentId = src.getIdTopologic();
		// 0 means the device is at the plant root
		if (parentId == 0)
			return null;
		
		// Only the first match is used; an id that points to no row returns null, just as the root
		// does.
		List<Topologic> parents = tDAO.select(new TopologicQuery().setIdTopologic(parentId));
				
		Topologic srcParent = null;
		if (!parents.isEmpty()) 
			srcParent = parents.get(0);
		return srcParent;
	}
	
	/**
	 * Reloads both the device and the destination before moving, so the stored parent decides the
	 * path. A device at the plant root (parent 0) notifies its plant and the destination; any
	 * other device notifies the old and new topologic nodes. An unknown device id throws from
	 * get(0).
	 */
	public void move(DeviceInterface src, Topologic dest) throws SQLException {
		src = select(new DeviceInterfaceQuery().setId(src.getId())).get(0);
		dest = TopologicUtils.reload(dest);
		
		boolean parentIsPlant = src.getIdTopologic().intValue() == 0;
		if ( parentIsPlant ) {
			moveFromPlantRoot(src, dest);
		} else {
			moveFromTopologic(src, dest);
		}
	}
	
	/**
	 * Moves the device to the plant root by passing a null destination, which moveIntern stores as
	 * parent 0. The old parent and the reloaded plant are notified.
	 */
	public void move(DeviceInterface src, Impianto plant) throws SQLException {
		src = select(new DeviceInterfaceQuery().setId(src.getId())).get(0);
		plant = BeanUtils.reloadPlantValue(plant, plant.getId());
		
		Topologic srcParent = findDeviceParent(src);
		move(src, srcParent, null, plant);
	}
	
	/**
	 * The device's own plant is notified that the device left its root list.
	 */
	private void moveFromPlantRoot(DeviceInterface src, Topologic destParent) throws SQLException {
		move(src, null, destParent, src.getPlant());
	}
	
	private void moveFromTopologic(DeviceInterface src, Topologic destParent) throws SQLException {
		Topologic srcParent = findDeviceParent(src);
    	move(src, srcParent, destParent, null);
	}
	
	/**
	 * Stores the new parent first, then fires "devices" topologic updates for each non-null parent
	 * and a "devicesRoots" update for the plant reloaded from the device's plant id. Event-manager
	 * failures are logged at INFO and swallowed, so the stored move stands even when notification
	 * fails.
	 */
	private void move(DeviceInterface src, Topologic srcParent, 
			Topologic destParent, Impianto plant) throws SQLException {
		LOG.finest(String.format("Move device %s from topologic %s -> topologic %s OR -> to plant %s ",
				src.getId(),
				srcParent != null ? srcParent.getName() : NOT_DEFINE,
				destParent != null ? destParent.getName() : NOT_DEFINE,
				plant != null ? plant.getName() : NOT_DEFINE));

    	moveIntern(src, destParent);
    	try {
	    	IDbEventManager<Topologic> topologicEventManager = 
	    		DbEventManagerLookup.getInstance().get(Topologic.class);
	    	if( srcParent != null)
	    		topologicEventManager.fireUpdate(
	    			new UpdateDbEvent<Topologic>(this, "devices", srcParent, null));
	    	if( destParent != null)
	    		topologicEventManager.fireUpdate(
	    			new UpdateDbEvent<Topologic>(this, "devices", destParent, null));
	    	if( plant != null) {
	    		plant = BeanUtils.reloadPlantValue(plant, src.getIdImpianto());
	    		new DbEventManagerUtil().fireUpdate(Impianto.class, 
	    				new UpdateDbEvent<Impianto>(this, "devicesRoots", plant, null));
	    	}
    	} catch( DbEventManagerException deme) {
    		LOG.log(Level.INFO, "MoveFromTopologic fails for deviceInterface", deme);
		}
    }
    
    /**
     * A null destination means the plant root, stored as 0; update also fires the device's own
     * update event.
     */
    private void moveIntern(DeviceInterface src, Topologic destParent) throws SQLException {
    	int parentId = destParent == null ? 0 : 
    		destParent.getIdTopologic().intValue();
    	src.setIdTopologic(parentId);
    	update(src);
    }
    
	@SuppressWarnings("unchecked")
	public List<DeviceDescription> findBaseStations(int idCentraleByMe) throws SQLException {
		return m_sqlmap.queryForList("DeviceDescription.findBaseStations", 
				idCentraleByMe);
	}

	/**
	 * Gathers key-aware devices for a plant: three device types are fetched with one query each,
	 * then filtered by plant id.
	 */
	@SuppressWarnings("unchecked")
	public List<DeviceDescription> findSAIKeyAwareDevices(Impianto plant)
			throws SQLException {
		return findDevicesByTypesInPlant(plant, DeviceDescription.CONVIMAR_SAI_INSERITORE_DEVICE_TYPE,
				DeviceDescription.CONVIMAR_SAI_LETTORE_TRANSPONDER_DEVICE_TYPE, DeviceDescription.CONVIMAR_SAI_LETTORE_BADGE_DEVICE_TYPE);
	}

	public List<DeviceDescription> findSAIKeyAwareDevices(int idCentrale)
			throws SQLException {
		return findDevicesByTypesInCentrale(idCentrale, DeviceDescription.CONVIMAR_SAI_INSERITORE_DEVICE_TYPE,
				DeviceDescription.CONVIMAR_SAI_LETTORE_TRANSPONDER_DEVICE_TYPE, DeviceDescription.CONVIMAR_SAI_LETTORE_BADGE_DEVICE_TYPE);
	}
	
	@SuppressWarnings("unchecked")
	public List<DeviceDescription> findPINKeyAwareDevices(Impianto plant)
			throws SQLException {
		return findDevicesByTypesInPlant(plant, DeviceDescription.TASTIERINO_DEVICE_TYPE,
				DeviceDescription.TOUCH3M_DEVICE_TYPE, DeviceDescription.TOUCH4M_DEVICE_TYPE);
	}

	/**
	 * Fetches every device of the listed types across all plants and removes those whose plant id
	 * differs; a device with a null plant id never matches and is removed. The raw ArrayList copy
	 * returns the remaining devices as DeviceDescription without checking their class.
	 */
	@SuppressWarnings("unchecked")
	private List<DeviceDescription> findDevicesByTypesInPlant(Impianto plant,
			int ... deviceTypes) throws SQLException {
		List<DeviceInterface> list = getDeviceForType(deviceTypes);
		for(Iterator<DeviceInterface> it = list.iterator(); it.hasNext();) {
			if (!Integer.valueOf(plant.getId()).equals(it.next().getIdImpianto()))
				it.remove();
		}
		return new ArrayList(list);
	}

	/**
	 * Casts every fetched device to DeviceDescription before comparing its central id, so any
	 * other device class or a null central id throws.
	 */
	@SuppressWarnings("unchecked")
	private List<DeviceDescription> findDevicesByTypesInCentrale(int idCentrale,
			int ... deviceTypes) throws SQLException {
		List<DeviceInterface> list = getDeviceForType(deviceTypes);
		for(Iterator<DeviceInterface> it = list.iterator(); it.hasNext();) {
			if (((DeviceDescription) it.next()).getIdCentraleByMe().intValue() != idCentrale)
				it.remove();
		}
		return new ArrayList(list);
	}

	public List<DeviceDescription> findPINKeyAwareDevices(int idCentrale)
			throws SQLException {
		return findDevicesByTypesInCentrale(idCentrale, DeviceDescription.TASTIERINO_DEVICE_TYPE,
				DeviceDescription.TOUCH3M_DEVICE_TYPE, DeviceDescription.TOUCH4M_DEVICE_TYPE);
	}

	/**
	 * Runs the free-serial-link statement once per given device type.
	 */
	public List<DeviceInterface> getFreeSerialBusInterface(int... deviceTypes) 
			throws SQLException {
		String statementName = "DeviceInterface.getFreeSerialLinkedBusInterface";
		return getDeviceForTypeByQuery(statementName, deviceTypes);
	}
	
	public List<DeviceInterface> getDeviceForType(int... deviceTypes)
			throws SQLException {
		String statementName = "DeviceInterface.getDeviceForDeviceType";
		return getDeviceForTypeByQuery(statementName, deviceTypes);
	}

	/**
	 * Runs one query per type and concatenates the results in argument order. A repeated type adds
	 * its rows again, and an empty type list gives an empty result.
	 */
	@SuppressWarnings("unchecked")
	private List<DeviceInterface> getDeviceForTypeByQuery(String iBatisQuery, 
			int... deviceTypes) throws SQLException {
		List<DeviceInterface> result = new ArrayList<DeviceInterface>();
		for (int dtype : deviceTypes) {
			List<DeviceInterface> partialResult = m_sqlmap.queryForList(
					iBatisQuery, dtype);
			result.addAll(partialResult);
		}
		return result;
	}

	/**
	 * Groups are reached through the device's channel descriptions, one entry per channel. A group
	 * used by two channels therefore appears twice, and a channel without a group adds whatever
	 * getGroupDescription returns.
	 */
	@SuppressWarnings("unchecked")
	public List<GroupDescription> findGroupDescriptions(DeviceDescription dev) 
			throws SQLException {
		IGenericDao chDao = new DatabaseUtils().findDBFactory().getDao(
				ChannelDescription.class);
		
		// use ChannelDescriptions as mediator for find related GroupDescriptions
		ChannelDescriptionQuery cdq = new ChannelDescriptionQuery();
		cdq.setIdCentraleByMe(dev.getIdCentraleByMe());
		cdq.setPhysicalAddress(dev.getPhysicalAddress());
		
		List<ChannelDescription> channels = chDao.select(cdq);
		
		List<GroupDescription> allGroups = new ArrayList<GroupDescription>();
		for (ChannelDescription channel : channels) {
			allGroups.add(channel.getGroupDescription());
		}
		
		return allGroups;
	}
	
	/**
	 * Only interfaces declared directly on c are checked, so a class that gets IGenericQuery only
	 * from a superclass or a parent interface is not treated as a query.
	 */
	private boolean isQuery(Class c) {

		boolean result = false;
		Class queryClassName = IGenericQuery.class;
		for (Class interfaceClass : c.getInterfaces()) {

			if (queryClassName.equals(interfaceClass)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Passes acceptDevice as true, so router-type devices get the "routers" event name.
	 */
	protected void fireUpdate(DeviceInterface dev) throws SQLException {
		fireUpdate(dev, true);
	}
	
	/**
	 * Notifies the parent of the device. With a nonzero topologic id, a Topologic carrying only
	 * that id gets the event; at the root, the plant reloaded from the device's plant id gets it.
	 * Setup, Setup3M and AudioConfigurator devices also trigger a "centrali" update on the plant;
	 * in the topologic branch that plant is taken from the device without reloading.
	 */
	protected void fireUpdate(DeviceInterface dev, boolean acceptDevice) throws SQLException {
		int idTopologicParent = dev.getIdTopologic();
		if (idTopologicParent != 0) {
			Topologic t = new Topologic();
			t.setIdTopologic(idTopologicParent);
			new DbEventManagerUtil().fireUpdate(Topologic.class, new UpdateDbEvent(this,
				createEventName(dev, acceptDevice), t, null));

			if ("Setup".equals(dev.getDeviceInterfaceType())
				|| "Setup3M".equals(dev.getDeviceInterfaceType())
				|| "AudioConfigurator".equals(dev.getDeviceInterfaceType())) {
				new DbEventManagerUtil().fireUpdate(Impianto.class, new UpdateDbEvent(this,
					"centrali", dev.getPlant(), null));
			}

		} else {
			Impianto plant = BeanUtils.reloadPlantValue(
				dev.getPlant(), dev.getIdImpianto());
			new DbEventManagerUtil().fireUpdate(Impianto.class, new UpdateDbEvent(this,
				createEventName(dev, acceptDevice), plant, null));

			if ("Setup".equals(dev.getDeviceInterfaceType())
				|| "Setup3M".equals(dev.getDeviceInterfaceType())
				|| "AudioConfigurator".equals(dev.getDeviceInterfaceType())) {
				new DbEventManagerUtil().fireUpdate(Impianto.class, new UpdateDbEvent(this,
					"centrali", plant, null));
			}
		}
	}

	/**
	 * Router-type devices give "routers" only when acceptDevice is true. Every other case gives
	 * "devicesRoots" at the root (parent 0) and "devices" under a topologic node, so a delete
	 * reports "devices" or "devicesRoots" even for a router.
	 */
	private String createEventName(DeviceInterface dev, boolean acceptDevice) {
		String eventName;
		int idTopologicParent = dev.getIdTopologic();
		if (idTopologicParent == 0) {
			if( acceptDevice && dev.getDeviceType().equals(DeviceDescription.ROUTER_DEVICE_TYPE)) {
				eventName = "routers";
			} else {
				eventName = "devicesRoots";
			}
		}
		else {		
			if( acceptDevice && dev.getDeviceType().equals(DeviceDescription.ROUTER_DEVICE_TYPE)) {
				eventName = "routers";
			} else {
				eventName = "devices";
			}
		}
		return eventName;
	}

	public void bindAudioTransmitterToGroup(AudioTx tx,
		GroupDescription audioTxGroupDescription)
		throws SQLException {
		updateAudioTransmitterGroupBinding(tx, audioTxGroupDescription);
	}

	public void unbindAudioTransmitterFromRelatedGroup(AudioTx tx)
			throws SQLException {
		updateAudioTransmitterGroupBinding(tx, null);
	}

	/**
	 * A null group stores 0 as the group id. The transmitter is then reloaded by using it as a
	 * query, which select accepts for an AudioTx, and the AudioTx update event carries both the
	 * reloaded device and the given transmitter.
	 */
	private void updateAudioTransmitterGroupBinding(AudioTx tx,
		GroupDescription audioTxGroupDescription)
		throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("AudioTx", tx);
		params.put("idGroupDescription",
			audioTxGroupDescription != null ?
			audioTxGroupDescription.getIdGroupDescription() :
			0);
		m_sqlmap.update("AudioTx.updateGroupDescription", params);
		DeviceInterface toUpdate =
			select(tx).get(0);
		new DbEventManagerUtil().fireUpdate(AudioTx.class,
			DbEvent.createUpdate(this, toUpdate, tx));
	}

	/**
	 * Deletes each transmitter of the central through delete, which takes the transmitter as its
	 * query.
	 */
	@SuppressWarnings("unchecked")
	public void removeAllAudioTransmitters(int idCentraleByMe)
			throws SQLException {
		List<AudioTx> audioTxList = findAllAudioTransmitters(idCentraleByMe);
		for (AudioTx audioTx : audioTxList) {
			delete(audioTx);
		}
	}

	/**
	 * Throws NoResultSQLException when no transmitter in the central has the channel number, and
	 * MultipleResultSQLException when several do.
	 */
	@SuppressWarnings("unchecked")
	public AudioTx findAudioTransmitter(int idCentraleByMe, int audioChNum)
			throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("idCentraleByMe", idCentraleByMe);
		params.put("audioChNum", audioChNum);
		List<AudioTx> result = m_sqlmap
		.queryForList("AudioTx.findForConfiguratorAndAudioChNum", params);
		
		String errParamsMsg = " for idCentraleByMe [" + 
		idCentraleByMe + "], audioChNum [" + audioChNum + "]";
		
		if (result.isEmpty())
			throw new NoResultSQLException(
				"AudioTx: cant' find a transmitter " + errParamsMsg + ".");
		if (result.size() > 1)
			throw new MultipleResultSQLException(
				"AudioTx: found [" + result.size() + "] transmitters " + 
				errParamsMsg + "; expected exactly one.");
		return result.get(0);
	}

	@SuppressWarnings("unchecked")
	public List<AudioTx> findAllAudioTransmitters(int idCentraleByMe)
			throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("idCentraleByMe", idCentraleByMe);
		return m_sqlmap.queryForList("AudioTx.findForConfigurator", params);
	}

	/**
	 * The router group-index and group-address methods use the static IBatisDb.sqlMapper instead
	 * of the client given to the constructor.
	 */
	@Override
	public List<GroupDescription> getOpenedGroupIndexesOnRouter(DeviceDescription router) throws SQLException {
		return IBatisDb.sqlMapper.queryForList("GroupDescription.selectRouterGroupIndex",
			createRouterAndGroupIndexParam(router, null));
	}
	
	@Override
	public void openGroupIndexOnRouter(DeviceDescription router, GroupDescription group) throws SQLException {
		IBatisDb.sqlMapper.insert("DeviceDescription.openRouterGroupIndex",
			createRouterAndGroupIndexParam(router, group));
	}
	
	/**
	 * Only DeviceDescription entries are passed on; setups and RF devices in the list are skipped.
	 */
	private void closeGroupIndexOnRouters(List<DeviceInterface> routersList, GroupDescription groupDescription) 
			throws SQLException {
		for (DeviceInterface device : routersList) {
			if (device instanceof DeviceDescription) {
				closeGroupIndexOnRouter((DeviceDescription) device, groupDescription);
			}
		}
	}
	
	@Override
	public void closeGroupIndexOnRouter(DeviceDescription router, GroupDescription group) throws SQLException {
		IBatisDb.sqlMapper.delete("DeviceDescription.closeRouterGroupIndex",
			createRouterAndGroupIndexParam(router, group));
	}
	
	/**
	 * Either argument may be null, which puts a null id in the map; getOpenedGroupIndexesOnRouter
	 * always passes a null group.
	 */
	private Map<String, Object> createRouterAndGroupIndexParam(DeviceDescription router,
			GroupDescription group) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("idDeviceDescription", router != null ? router.getIdDeviceDescription() : null);
		params.put("idGroupDescription", group != null ? group.getIdGroupDescription() : null);
		return params;
	}

	/**
	 * Filters the list the same way as closeGroupIndexOnRouters and passes the given address on;
	 * deleteInternal passes null.
	 */
	private void closeGroupAddressOnRouter(List<DeviceInterface> deviceList, Integer address) 
			throws SQLException {
		for (DeviceInterface device : deviceList) {
			if (device instanceof DeviceDescription) {
				closeGroupAddressOnRouter((DeviceDescription) device, address);
			}
		}
	}
	
	@Override
	public void openGroupAddressOnRouter(DeviceDescription router, Integer groupAddress) throws SQLException {
		IBatisDb.sqlMapper.insert("DeviceDescription.openRouterGroupAddress",
			createRouterAndGroupAddressParam(router, groupAddress));
	}
	
	@Override
	public void closeGroupAddressOnRouter(DeviceDescription router, Integer groupAddress) throws SQLException {
		IBatisDb.sqlMapper.delete("DeviceDescription.closeRouterGroupAddress",
			createRouterAndGroupAddressParam(router, groupAddress));
	}
	
	@Override
	public List<Integer> getOpenedGroupAddressesOnRouter(DeviceDescription router) throws SQLException {
		return IBatisDb.sqlMapper.queryForList("DeviceDescription.selectRouterGroupAddress",
			createRouterAndGroupAddressParam(router, null));
	}

	/**
	 * The address goes into the map unchanged, null included.
	 */
	private Map<String, Object> createRouterAndGroupAddressParam(DeviceDescription router,
			Integer groupAddress) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("idDeviceDescription", router != null ? router.getIdDeviceDescription() : null);
		params.put("groupAddress", groupAddress);
		return params;
	}
	
	/**
	 * Copies the statement result into a new list owned by the caller.
	 */
	@Override
	public List<RFDevices> getAllRFDevicesInGroup(int idGroupDescription) throws SQLException {
		List<RFDevices> rfDevices = new ArrayList<RFDevices>();
		rfDevices.addAll(m_sqlmap.queryForList("RFDevices.findForGroupDescription", idGroupDescription));
		return rfDevices;
	}

	/**
	 * Returns the number of rows the statement deleted.
	 */
	@Override
	public Integer deleteUnpairedAudioTxRecords() throws SQLException {
		return m_sqlmap.delete("AudioTx.deleteAudioTxWithNoDeviceDescriptionPair");
	}

}
