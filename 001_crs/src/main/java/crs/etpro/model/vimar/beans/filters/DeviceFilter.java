/*
 * Vimar device filtering on top of the KNX DeviceFilter, built around one mapping: each group
 * datapoint of a device is paired with every datapoint type of a functional block that shares its
 * dpid. filterFbVimarGroups builds that mapping through addFilteredMultipleDpts.
 * filterFbGroupsDiff and getFilteredDeviceByFbId both rely on it, the first to compare two devices
 * and the second to cut one device down to a single functional block. getRoutingTableDpt is a
 * separate lookup on a device's datapoint types.
 */
package crs.etpro.model.vimar.beans.filters;

import crs.etpro.model.knx.beans.BaseChannelBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.model.knx.beans.DpBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.knx.beans.InterfaceObjectBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.utils.filter.IFilterCriteria;
import crs.utils.filter.ListFilter;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceFilter extends crs.etpro.model.knx.beans.filters.DeviceFilter {
    
	/**
	 * Passes an item only when its dpid equals the stored one exactly; an item with a null dpid
	 * throws NullPointerException.
	 */
	class DpBeanIdCrit<T extends DpBean> implements IFilterCriteria<T> {
		String m_dpid;
		
		DpBeanIdCrit(String dpid) {
			m_dpid = dpid;
		}
		
		@Override
		public boolean passes(T item) {
			return item.getDpid().equals(m_dpid);
		}
		
	}
    
	/**
	 * The cast holds because the keys come from device.getGroupDatapoints(); each value is a set,
	 * so one group datapoint can carry several of the block's DPTs.
	 */
	@SuppressWarnings("unchecked")
	public Map<GroupDatapointBean, Set<DatapointTypeBean>> filterFbVimarGroups(DeviceBean device, int fbIndex) {
    	List<DatapointTypeBean> fbDpts = filterFbDPTs(device,fbIndex);
    	return (Map<GroupDatapointBean, Set<DatapointTypeBean>>) addFilteredMultipleDpts(fbDpts, device.getGroupDatapoints());
    }
	
	/**
	 * For each DPT, every datapoint with the same dpid gets that DPT added to its set. Example:
	 * DPTs A and B both with dpid "x" and a datapoint D with dpid "x" give {D=[A, B]}. Datapoints
	 * matching no DPT are left out, and an empty dpts list gives an empty map. The LinkedHashMap
	 * keeps datapoints in the order they were first matched.
	 */
	protected Map<? extends DpBean, Set<DatapointTypeBean>> addFilteredMultipleDpts(List<DatapointTypeBean> dpts, List<? extends DpBean> datapoints) {
		Map<DpBean, Set<DatapointTypeBean>> filteredDps = new LinkedHashMap<DpBean, Set<DatapointTypeBean>> ();
		
		for (DatapointTypeBean curDpt : dpts) {
			ListFilter<DpBean> dpBeanFilter = new ListFilter<DpBean>();
			dpBeanFilter.addFilterCriteria(new DpBeanIdCrit<DpBean>(curDpt.getDpid()));
			List<DpBean> curDpDpts = dpBeanFilter.filterOnCopy(datapoints);
			for (DpBean curBindedDatapoint : curDpDpts) {
				Set<DatapointTypeBean> bindingDpts = null;
				// Reuses the set when an earlier DPT already bound this datapoint, so DPTs
				// accumulate instead of replacing each other.
				if (filteredDps.containsKey(curBindedDatapoint)) {
					bindingDpts = filteredDps.get(curBindedDatapoint);
				} else {
					bindingDpts = new HashSet<DatapointTypeBean>();
					filteredDps.put(curBindedDatapoint, bindingDpts);
				}
				bindingDpts.add(curDpt);
			}
		}
		return filteredDps;
	}
    
    /**
     * Returns a new device holding only differences: the differing functional block when getDiffFb
     * finds one, and the group objects of both devices when their group-to-DPT maps differ.
     */
    @Override
    public DeviceBean filterFbGroupsDiff(DeviceBean firstDevice, DeviceBean secondDevice, int fbIndex) {
    	DeviceBean diffDevice = new DeviceBean();
    	
    	FunctionalBlockBean diffFb = getDiffFb(firstDevice, secondDevice, fbIndex);
    	if (diffFb != null) {
    		diffDevice.addFunctionalBlock(diffFb);
    	}
    	Map<GroupDatapointBean, Set<DatapointTypeBean>> firstGroup = filterFbVimarGroups(firstDevice, fbIndex);
    	Map<GroupDatapointBean, Set<DatapointTypeBean>> secondGroup = filterFbVimarGroups(secondDevice, fbIndex);
    	// Map equality compares keys and their DPT sets but not insertion order; the second
    	// device's group objects are added before the first's.
    	if (!firstGroup.equals(secondGroup)) {
    		diffDevice.addAllGroupObject(secondDevice.getGroupObjects());
    		diffDevice.addAllGroupObject(firstDevice.getGroupObjects());
    	}
    	
    	return diffDevice;
    }
    
    /**
     * Header fields, available channels, interface objects and group datapoints are carried over
     * as the same objects. Matching functional blocks, DPTs and property datapoints are added as
     * clones.
     */
    public DeviceBean getFilteredDeviceByFbId (DeviceBean device, int fbIndex) throws DPTypeException {
        DeviceBean filteredDevice = new DeviceBean();
        filteredDevice.setAddress( device.getAddress() );
        filteredDevice.setChannel( device.getChannel() );
        filteredDevice.setDescriptor( device.getDescriptor() );
        filteredDevice.setId( device.getId() );
        filteredDevice.setName( device.getName() );
        filteredDevice.setClassType(device.getClassType());
        filteredDevice.setSelfAssignedAddress( device.getSelfAssignedAddress() );

        for( BaseChannelBean availableChannel : device.getAvailableChannels() ) {
            filteredDevice.addAvailableChannel( availableChannel );
        }

        for( FunctionalBlockBean fb : device.getFunctionalBlocks() ) {
            // Every block with this fbid is cloned, so duplicate blocks in the source stay
            // duplicated.
            if ( fb.getFbid() == fbIndex ) {
                filteredDevice.addFunctionalBlock( DeviceCopier.clone( fb ) );
            }
        }

        Map<GroupDatapointBean, Set<DatapointTypeBean>> fbGOs = filterFbVimarGroups( device, fbIndex );
        for( Map.Entry<GroupDatapointBean, Set<DatapointTypeBean>> entry : fbGOs.entrySet() ) {
            GroupDatapointBean go = entry.getKey( );
            filteredDevice.addGroupDatapoint( go );
            
            // Only the first group object with this number is kept; if the list is empty, get(0)
            // throws IndexOutOfBoundsException.
            List<GroupObjectBean> bindedGos = filterGroupObjects(device, go.getGoNumber());
            filteredDevice.addGroupObject(bindedGos.get(0));
            
            // A DPT bound to several group datapoints is cloned and added once for each of them.
            for( DatapointTypeBean dptBean : entry.getValue() ) {
                filteredDevice.addDatapointType( DeviceCopier.clone( dptBean ) );
            }
        }

        // add interface objects
        for( InterfaceObjectBean io : device.getInterfaceObjects() ) {
            filteredDevice.addInterfaceObject( io );
        }

        // retrieve from property datapoints those that refer to the desired fb
        Map<PropertyDatapointBean, DatapointTypeBean> fbProps = filterFbProperties( device, fbIndex );
        // add bindings
        for( Map.Entry<PropertyDatapointBean, DatapointTypeBean> entry : fbProps.entrySet() ) {
            filteredDevice.addPropertyDatapoint( DeviceCopier.clone( entry.getKey() ) );
            filteredDevice.addDatapointType( DeviceCopier.clone( entry.getValue() ) );				
        }

        return filteredDevice;
    }
    
    /**
     * Returns the first DPT whose dpid is "dp_routing_table", or null when none has it; calling
     * equals on the constant also copes with a null dpid.
     */
    public DatapointTypeBean getRoutingTableDpt(DeviceBean routerBean) {
		DatapointTypeBean routingTableDpt = null;
		List<DatapointTypeBean> list = routerBean.getDatapointTypes();
		for (DatapointTypeBean datapointTypeBean : list) {
			if ("dp_routing_table".equals(datapointTypeBean.getDpid())) {
				routingTableDpt = datapointTypeBean;
				break;
			}
		}
		return routingTableDpt;
		
	}

}
