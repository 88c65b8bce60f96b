/*
 * Observes an asynchronous restore of a configurator's indexes, collecting every reported fatal
 * error and warning into a shared info list. Each warning is parsed as an (index, device address,
 * FB id) triple. When parsing succeeds, the FB is dropped from the matching scene or group index,
 * chosen by the application the configurator reports for that index. Its group addresses are then
 * released through the GroupAddressRemover. notifyOpEnd counts the shared latch down, releasing a
 * thread that waits on it for the restore to finish.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IConfigurator;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.warning.WarningBean;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class IndexesRestoreObserver implements IAsyncOpObserver<DeviceBean> {
	static final long WAIT_CALLER_READY_INTERLUDE_MILLIS = 200L;
	List<InfoBean> g_infos;
	/**
	 * Counted down once per notifyOpEnd call.
	 */
	final CountDownLatch g_synchronizationObj;
	Address g_configuratorAddress;
	List<GroupIndexBean> g_groups;
	List<SceneIndexBean> g_scenes;
	List<DeviceBean> g_devices;
	IConfigurator g_configuratorHandler;
	GroupAddressRemover g_groupAddressRemover;

	public IndexesRestoreObserver(List<InfoBean> infos,
			CountDownLatch synchronizationObj,
			Address configuratorAddress,
			List<GroupIndexBean> groups,
			List<SceneIndexBean> scenes,
			List<DeviceBean> devices,
			GroupAddressRemover groupAddressRemover) {
		g_infos = infos;
		g_synchronizationObj = synchronizationObj;
		g_configuratorAddress = configuratorAddress;
		g_groups = groups;
		g_scenes = scenes;
		g_devices = devices;
		g_groupAddressRemover = groupAddressRemover;
		// The configurator handler is read from the remover, so groupAddressRemover must not be
		// null.
		g_configuratorHandler = groupAddressRemover.g_configuratorHandler;

	}

	@Override
	public void notifyOpEnd() {
		g_synchronizationObj.countDown();
	}

	@Override
	public void notifyFatalError(FatalErrorBean error) {
		g_infos.add(error);
	}

	@Override
	public void notifyNewWarning(WarningBean warning) {
		// Added before parsing, so the warning is kept in infos whether or not it can be parsed.
		g_infos.add(warning);
		IndexFbData indexFbData = IndexFbData.parseFrom(warning);
		if (!indexFbData.isNull()) {
			int index = indexFbData.m_index;
			int deviceAddress = indexFbData.m_address;
			int fbId = indexFbData.m_fbid;
			try {
				ConfiguratorBean.ApplicationType indexApp = g_configuratorHandler
						.getApplication(g_configuratorAddress, index);
				// A scene application selects the scene list; any other application selects the
				// group list.
				if (ConfiguratorBean.ApplicationType.isASceneApplication(indexApp)) {
					removeFbOccurrence(g_scenes, index, deviceAddress, fbId);
				} else {
					removeFbOccurrence(g_groups, index, deviceAddress, fbId);
				}
			} catch (ApplicationLibrariesException excAppLibs) {
				// If the application lookup fails, no index is changed. The failure is added to
				// infos as a warning, and the group addresses below are still removed.
				g_infos.add(new WarningBean("While removing (deviceAddress:" + deviceAddress + ",fbId:"
						+ fbId + ") from index [" + index + "] for Configurator [" + g_configuratorAddress
						+ "], an error happened asking for related application - " + excAppLibs.getMessage()));
			}
			// - Handle Free Address Management
			DeviceBean device = find(g_devices, deviceAddress);
			g_groupAddressRemover.removeFbGroupAddresses(device, fbId, g_configuratorAddress, index);
		} else {
			DeviceBeanPrinter.logWarning("While restoring indexes for Configurator[" + g_configuratorAddress
					+ "], can't correctly parse warning message \"" + warning.getMessage()
					+ "\" - no FB removed from any index.");
		}
	}

	protected void removeFbOccurrence(List<? extends IndexBean> indexes, int index, int deviceAddress, int fbId) {
		// There is no break, so every index bean with the matching number is updated, not just the
		// first.
		for (IndexBean indexBean : indexes) {
			if (indexBean.getIndex() == index) {
				indexBean.removeFbIndex(deviceAddress, fbId);
				DeviceBeanPrinter.logInfo("Restoring indexes for configurator [" + g_configuratorAddress + "], for index "
						+ indexBean.toSmartString() + ", removed FB [" + fbId + "] for device with address ["
						+ deviceAddress + "] because not compatible (and so couldn't be restored) with current index channel.");
			}
		}
	}

	/**
	 * Returns the first device whose address matches.
	 */
	protected DeviceBean find(List<DeviceBean> devices, int address) {
		DeviceBean result = DeviceBean.newNull();
		for (DeviceBean device : devices) {
			if (device.getAddress() == address) {
				result = device;
				break;
			}
		}
		return result;
	}
}
