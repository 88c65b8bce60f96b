/*
 * Implements the KNX router handler interface with every method throwing
 * UnsupportedOperationException before using its arguments. Index building, data updates,
 * group-address queries and routing-table calculation are therefore all unavailable through this
 * class. The declared ModelException is never raised, because the unchecked exception comes first.
 */
package crs.etpro.model.knx;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.peculiardevices.IKnxRouterHandler;
import crs.utils.tuple.Pair;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * The stub implementation of the router handler
 */
class RouterHandlerStub implements IKnxRouterHandler
{
	@Override
	public Map<ConfiguratorBean.ApplicationType, List<IndexBean>> buildIndexes(List<InfoBean> lInfos, List<DeviceBean> devicesColl, int _configuratorKey)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void updateData(List<InfoBean> infos, List<DeviceBean> devicesColl, int _configuratorKey)
	{
		// Throws before touching the infos or devices, so callers' lists are left unchanged.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isGroupAddressOpened(Map<String, Object> openingMap, Integer groupAddress)
	{
		// Throws for any opening map and group address, so it cannot serve as a check before
		// calling getGroupAddresses.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public SortedSet<Integer> getGroupAddresses(ConfiguratorBean.ApplicationType appType, int _deviceAddress, Set<Integer> openingList, int _configuratorKey,
			Map<Integer, List<Pair<Integer, Integer>>> _groupIndexesMap) throws ModelException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Map<String, Object> calcolateRoutingTable(Map<String, Object> prevMap, int _configuratorKey, SortedSet<Integer> first, SortedSet<Integer> second,
			Map<Integer, List<Pair<Integer, Integer>>> _groupIndexesMap) throws ModelException
	{
		// No routing table is produced, and the previous map passed in is left as it was.
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
