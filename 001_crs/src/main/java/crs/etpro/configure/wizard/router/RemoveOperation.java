/*
 * Deletes a router device, and can also rerun a router's configuration with empty open and close
 * sets. Both removal entry points work out the configurator id and device id and end in the
 * private removeRouter. That method deletes the device from the persistent store by address, and
 * from the plant library by id, inside one transaction on the Lines DAO.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Lines;
import crs.etpro.db.tableQuery.LinesQuery;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Pair;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class RemoveOperation {

	public void removeRouter(DeviceDescription router) throws SQLException, ModelException {
		DeviceBean routerBean = CoreUtils.getPlantLibrary().getDevice(new KnxDeviceKey(router.getId()));
		removeRouter(routerBean, router.getIdCentraleByMe(), router.getId());
	}

	/**
	 * -Remove from db
	 * -Remove from library
	 */
	boolean removeOperation(DeviceBean router) throws SQLException, ModelException {
		// The DB description is fetched only for the two ids the private removeRouter needs; the
		// method returns true whenever no exception is thrown.
		DeviceDescription device = DbUtils.getDeviceDescription(router);
		int idConfigurator = device.getIdCentraleByMe();
		int devId = device.getId();			

		removeRouter(router, idConfigurator, devId);
		return true;
	}

	void closeAllGroupAddress(RouterBean routerBean,  int configuratorKey, Map<Integer, List<Pair<Integer, Integer>>> fbMap) throws SQLException, ModelException {
		ConfigureDeviceOperation openingOperation = new ConfigureDeviceOperation();
		// Sets all four open and close collections to empty sets before starting the configuration
		// run with the given key and map.
		routerBean.setOpenCloseGroups(new TreeSet<GroupDescription>(), new TreeSet<Integer>(), new TreeSet<GroupDescription>(), new TreeSet<Integer>());
		openingOperation.startConfiguration(routerBean, configuratorKey, fbMap);
	}

	private void removeRouter(DeviceBean router, int idConfigurator, int idDevice) throws SQLException, ModelException {
		IGenericDao<Lines, LinesQuery> dao = Utils.findDBFactory().getDao(Lines.class);
		try {
			dao.startTransaction();
			PersistentDB.removeDevice(idConfigurator, router.getAddress());
			CoreUtils.getPlantLibrary().removeDevice(new KnxDeviceKey(idDevice));
			dao.commit();
		} finally {
			dao.endTransaction();
		}
	}
}
