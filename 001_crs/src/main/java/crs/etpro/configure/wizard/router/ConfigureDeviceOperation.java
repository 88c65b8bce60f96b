/*
 * Applies the router setup held in a RouterBean. It works out the group addresses to open and
 * close, computes a new routing table through the plant library's router handler, writes the table
 * to the device and records the opened and closed groups in the database. startConfiguration is
 * the entry point and calls every other method. The open set combines addresses derived from group
 * indexes, EnOcean links of devices under the opened indexes, and explicit addresses. The database
 * work runs inside one transaction on the default DAO, and endTransaction runs whether or not
 * commit is reached.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.configure.controller.GatewayController;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.IKnxRouterHandler;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;
import crs.etpro.model.vimar.beans.wireless.EnOceanDevice;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Pair;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Logger;

public class ConfigureDeviceOperation {

	void startConfiguration(RouterBean createRouterBean, int configuratorKey, Map<Integer, List<Pair<Integer, Integer>>> fbMap) throws SQLException, ModelException {
		Utils utils = new Utils();
		PersistentDB persistentDB = new PersistentDB();
		IGenericDao dao = Utils.findDBFactory().getDefaultDao();

        DeviceBean device = createRouterBean.getDeviceBean();
        // The refreshed bean is stored back into the RouterBean, so later reads of getDeviceBean
        // see the same instance used here.
        device = RouterUtils.updateDeviceBean(device);
		createRouterBean.setDeviceBean(device);

		RouterUtils.logRoutingTable("Start Routing-table", device);
		DeviceDescription deviceDescription = DbUtils.getDeviceDescription(device);
		// Captured before any change and compared with the newly computed table further down, so a
		// table that was empty and stays empty is not rewritten.
		boolean wasRoutinTableEmpty = RouterUtils.isEmpty(device);

		
		Set<GroupDescription> openGroupIndexeDescriptions = createRouterBean.getOpenGroupIndexes();
		SortedSet<Integer> addressToOpen = null; 
		SortedSet<Integer> openGroupIndexSet = utils.extractGroupIndex(openGroupIndexeDescriptions);
		SortedSet<Pair<ConfiguratorBean.ApplicationType, Integer>> applicationTypeforGroupIndex = persistentDB.calculateGroupIndexSet(openGroupIndexeDescriptions);
		// calculateGroupAddressSet returns a new TreeSet, so the addAll calls below can extend it
		// safely.
		addressToOpen = calculateGroupAddressSet(applicationTypeforGroupIndex, openGroupIndexSet, configuratorKey, fbMap);

		SortedSet<Integer> wirelessAddressToOpen = new TreeSet<Integer>();
		GatewayController wirelessController = new GatewayController(); 
		for (int groupIndex : openGroupIndexSet) {
			ConfiguratorBean.ApplicationType type = null;
			
			for (Pair<ConfiguratorBean.ApplicationType, Integer> pair : applicationTypeforGroupIndex) {
				if (Pair.get2(pair) == groupIndex) {
					type = Pair.get1(pair);
					break;
				}
			}
			
			// Only EnOceanDevice entries contribute. Each link that is not 0 is added, and the
			// TreeSet collapses duplicates; for example, links 0 and 2305 add only 2305.
			for (AbstractWirelessDevice wirelessDevice : wirelessController.getWirelessDevices(groupIndex)) {
				if (wirelessDevice instanceof EnOceanDevice) {
					EnOceanDevice enOceanDevice = (EnOceanDevice) wirelessDevice;
					int addressLink1 = enOceanDevice.getLink1();
					if (addressLink1 != 0) {
						wirelessAddressToOpen.add(addressLink1);
					}
					int addressLink2 = enOceanDevice.getLink2();
					if (addressLink2 != 0) {
						wirelessAddressToOpen.add(addressLink2);
					}
				}
			}
		}
		addressToOpen.addAll(wirelessAddressToOpen);

		SortedSet<Integer> openGroupAddresses = createRouterBean.getOpenGroupAddresses();
		// Explicit addresses are merged last. Because all these sets are sorted sets, an address
		// reached by several routes appears once.
		addressToOpen.addAll(openGroupAddresses);


		Set<GroupDescription> closeGroupIndexeDescriptions = createRouterBean.getCloseGroupIndexes();
		SortedSet<Integer> addressToClose = null; 
		SortedSet<Integer> closeGroupIndexSet = utils.extractGroupIndex(closeGroupIndexeDescriptions);
		SortedSet<Pair<ConfiguratorBean.ApplicationType, Integer>> closeGroupIndexInfo = persistentDB.calculateGroupIndexSet(closeGroupIndexeDescriptions);		
		// Built the same way as the open set, but without wireless links.
		addressToClose = calculateGroupAddressSet(closeGroupIndexInfo, closeGroupIndexSet, configuratorKey, fbMap);

		SortedSet<Integer> closeGroupAddresses = createRouterBean.getCloseGroupAddresses();
		addressToClose.addAll(closeGroupAddresses);

		try {
			// The transaction starts only after all address sets are computed, so an exception
			// above leaves the database untouched.
			dao.startTransaction();
			configureTopologic(createRouterBean);
			DatapointTypeBean routerTableDpt = RouterUtils.getRoutingTableDpt(device);
	
			IKnxRouterHandler knxRouterHandler = CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getRouterHandler();
			// The handler gets the table's current value plus both address sets and returns the
			// new table as a map. An empty map counts as an empty table.
			Map<String, Object> openingMap = knxRouterHandler.calcolateRoutingTable(routerTableDpt.getValue(), configuratorKey, addressToOpen, addressToClose, fbMap);
			boolean isRoutinTableEmpty = openingMap.isEmpty();
			// If the table was empty and stays empty, the device is not written and no group
			// records change. The transaction is still committed, so a move done by
			// configureTopologic is kept.
			if (wasRoutinTableEmpty && isRoutinTableEmpty) {
				Logger.getLogger(RouterUtils.class.getName()).info("No Changed is apply to Routing-table");
			} else {
				// The device is written before the database records. If the write throws, the
				// record updates and commit are skipped.
				configureDptBean(device, routerTableDpt, openingMap);
				configureGroupIndexToOpenInDb(deviceDescription, openGroupIndexeDescriptions);
				configureGroupIndexToCloseInDb(deviceDescription, closeGroupIndexeDescriptions);
				configureGroupAddressToOpenInDb(deviceDescription, openGroupAddresses);
				configureGroupAddressToCloseInDb(deviceDescription, closeGroupAddresses);
				RouterUtils.logRoutingTable("Changed Routing-table", device);
			}
			dao.commit();
		} finally {
			dao.endTransaction();
		}
	}

	/**
	 * Asks the router handler for the addresses of each (application type, group index) pair,
	 * passing the whole index set each time, and unions the results. An empty pair set yields an
	 * empty set.
	 */
	SortedSet<Integer> calculateGroupAddressSet(SortedSet<Pair<ConfiguratorBean.ApplicationType, Integer>> groupIndexInfo, SortedSet<Integer> indexSet, int configuratorKey, Map<Integer, List<Pair<Integer, Integer>>> fbMap) throws ModelException {
		IKnxRouterHandler knxRouterHandler = CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getRouterHandler();
		SortedSet<Integer> addresses = new TreeSet<Integer>();
		for (Pair<ConfiguratorBean.ApplicationType, Integer> pair : groupIndexInfo) {
			SortedSet<Integer> groupAddressSet = knxRouterHandler.getGroupAddresses(Pair.get1(pair), Pair.get2(pair), indexSet, configuratorKey, fbMap);
			addresses.addAll(groupAddressSet);
		}
		
		return addresses;
	}
 
    void configureTopologic(RouterBean cr) throws SQLException {
        // A null topologic means the device is left where it is.
        if (cr.getTopologic() == null) return;

        DeviceDescription dd = DbUtils.getDeviceDescription(cr.getDeviceBean());
        IDeviceInterfaceDao deviceDAO = Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class);

        // An id of 0 moves the device to the plant found by getIdImpianto. Any other id moves it
        // under the given topologic.
        if (cr.getTopologic().getIdTopologic() == 0) {
            IImpiantoDao plantDAO = Utils.findDBFactory().getTypedDao(IImpiantoDao.class);
            
            Impianto plant = plantDAO.select(cr.getTopologic().getIdImpianto());
            deviceDAO.move(dd, plant) ;
        } else {
            deviceDAO.move(dd, cr.getTopologic());
        }
    }
	
	void configureDptBean(DeviceBean routerBean, DatapointTypeBean dpt, Map<String, Object> openingMap) throws ModelException {
		IKnxPlantLibrary pl = CoreUtils.getPlantLibrary();
		
		Map<String, Object> oldMap = dpt.getValue();
		// The map returned by dpt.getValue() is emptied and refilled, so the bean carries the new
		// table when it is handed to writeOnDevice.
		oldMap.clear();
		oldMap.putAll(openingMap);
		
		// The device key is the database id of the router's DeviceDescription.
		int key = DbUtils.getDeviceDescription(routerBean).getIdDeviceDescription();
		KnxDeviceKey devId = new KnxDeviceKey(key);
		pl.getWriteHandler().writeOnDevice(devId, dpt);
	}
	
	void configureGroupIndexToOpenInDb(DeviceDescription deviceDescription, Set<GroupDescription> groupIndexesToOpen) throws SQLException {
		IDeviceDescriptionDao ddDao = Utils.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
		// Loaded once per call. Indexes already in this list, compared with equals, are not opened
		// a second time.
		List<GroupDescription> openedGroupIndexes = ddDao.getOpenedGroupIndexesOnRouter(deviceDescription);
		for (GroupDescription groupIndexToOpen : groupIndexesToOpen) {
			if (!openedGroupIndexes.contains(groupIndexToOpen))
				ddDao.openGroupIndexOnRouter(deviceDescription, groupIndexToOpen);
		}
	}

	void configureGroupIndexToCloseInDb(DeviceDescription deviceDescription, Set<GroupDescription> closedGroupIndexes) throws SQLException {
		IDeviceDescriptionDao ddDao = Utils.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
		for (GroupDescription groupIndexToClose : closedGroupIndexes) {
			// There is no existence check on this side; every requested index is passed to
			// closeGroupIndexOnRouter.
			ddDao.closeGroupIndexOnRouter(deviceDescription, groupIndexToClose);
		}
	}

	void configureGroupAddressToOpenInDb(DeviceDescription deviceDescription, Set<Integer> groupAddressesToOpen) throws SQLException {
		IDeviceDescriptionDao ddDao = Utils.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
		// Same pattern as for group indexes, with boxed Integer addresses compared by equals.
		List<Integer> openedGroupAddresses = ddDao.getOpenedGroupAddressesOnRouter(deviceDescription);
		for (Integer groupAddressToOpen : groupAddressesToOpen) {
			if (!openedGroupAddresses.contains(groupAddressToOpen))
				ddDao.openGroupAddressOnRouter(deviceDescription, groupAddressToOpen);
		}
	}

	void configureGroupAddressToCloseInDb(DeviceDescription deviceDescription, Set<Integer> groupAddressesToClose) throws SQLException {
		IDeviceDescriptionDao ddDao = Utils.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
		for (Integer groupAddressToClose : groupAddressesToClose) {
			ddDao.closeGroupAddressOnRouter(deviceDescription, groupAddressToClose);
		}
	}


}
