/*
 * Implements the wireless devices handler interface: updateGateways returns without doing
 * anything, and every other method throws UnsupportedOperationException. Callers can therefore run
 * gateway updates through this class, but cannot build indexes, start gateway synchronisation or
 * set supervised info.
 */
package crs.etpro.model.knx;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.knx.peculiardevices.IWirelessDevicesHandler;
import crs.etpro.model.vimar.beans.wireless.EnOceanDeviceType;

import java.util.List;
import java.util.Map;

/**
 * The stub implementation of the wireless devices handler
 */
class WirelessDevicesHandlerStub implements IWirelessDevicesHandler
{
	/**
	 * Accepts any arguments, including empty lists, and changes nothing, so the infos and the
	 * device collection come back as they were.
	 */
	@Override
	public void updateGateways(List<InfoBean> allInfos, List<DeviceBean> devicesColl, int _configuratorKey)
	{
	}

	@Override
	public Map<ConfiguratorBean.ApplicationType, List<IndexBean>> buildIndexes(List<InfoBean> lInfos, List<DeviceBean> devicesColl, int _configuratorKey)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void startSyncGateway(int _configuratorKey, Integer devicesCollection, int groupAddress, IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer) throws ModelException
	{
		// Throws before the observer is used, so the observer receives no callbacks from this
		// call.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void startSyncGatewayEnOcean(int _configuratorKey, Integer wirelessGatewayAddress, int groupAddress, EnOceanDeviceType type, IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer) throws ModelException
	{
		// Throws for every EnOcean device type, with the same effect on the observer as the plain
		// gateway sync.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setSupervisedInfo(SupervisedInfoBean userChoice) throws ModelException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
