/*
 * Clears group addresses from a device's group objects by overwriting each matching entry with the
 * undefined group-address marker instead of deleting it, so every list keeps its length and
 * positions. remove clears one known address and then rewrites the device's application-library
 * memory image through the devices cache. removeFbGroupAddresses finds an FB's group objects
 * through the shared device filter and hands them to removeGroupAddresses, which asks the
 * configurator handler which index each address leads to and clears the addresses that match.
 * Application-library failures are logged as warnings, not thrown.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IConfigurator;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.vimar.beans.Constants;
import crs.etpro.model.vimar.beans.filters.DeviceFilter;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

class GroupAddressRemover
{
	static final int UNDEFINED_GROUP_ADDRESS = Constants.UNDEFINED_GROUP_ADDRESS;
	
	protected static DeviceFilter s_deviceFilter = new DeviceFilter();

	DevicesCache g_devicesCache;
	IConfigurator g_configuratorHandler;

	GroupAddressRemover(DevicesCache devicesCache, IConfigurator configuratorHandler)
	{
		g_devicesCache = devicesCache;
		g_configuratorHandler = configuratorHandler;
	}
	
	public void remove(DeviceBean device, GroupObjectBean groupObjectBean, int groupAddress, String warningBaseMsg)
	{
		// Every occurrence is replaced, not just the first; remove followed by add puts the marker
		// at the same position, and the loop then continues with the element after it. The groups
		// list must support both operations.
		ListIterator<Integer> iter = groupObjectBean.getGroups().listIterator();
		
		while (iter.hasNext())
		{
			if (iter.next() == groupAddress)
			{
				iter.remove();
				iter.add(UNDEFINED_GROUP_ADDRESS);
			}
		}
		
		try
		{
			// Runs only after the list edit, so the image reflects the cleared address; if it
			// fails, the group object in memory keeps the change.
			g_devicesCache.updateDeviceAppLibsMemImage(device);
		}
		catch (ApplicationLibrariesException excAppLibs)
		{
			DeviceBeanPrinter.logWarning(warningBaseMsg 
										 + " - couldn't remove the 'spurious' groupAddress ["
										 + groupAddress
										 + "] that didn't lead to a related index - "
										 + excAppLibs);
		}
	}
	
	//--------------------------------------------------------------------------
	// Removes from a FB's GroupObjects the groupAddresses producing the indicated index. 
	//--------------------------------------------------------------------------
	public void removeFbGroupAddresses(DeviceBean toPurifyDevice, int toPurifyFbId,
									   Address configuratorAddress, int toPurifyIndex)
	{
		Map<GroupDatapointBean, Set<DatapointTypeBean>> goDps = s_deviceFilter.filterFbVimarGroups(toPurifyDevice, toPurifyFbId);
				
		for (Map.Entry<GroupDatapointBean,Set<DatapointTypeBean>> goDp : goDps.entrySet()) 
		{
			GroupDatapointBean goDpBean = goDp.getKey();
			
			// A group datapoint with no datapoint types is skipped; otherwise only the first type
			// the set's iterator yields becomes the binding DPT for index calculation.
			if (!goDp.getValue().isEmpty())
			{
				DatapointTypeBean dptBean = goDp.getValue().iterator().next();
				String bindingDpt = dptBean.getName();

				List<GroupObjectBean> toCheckGos = s_deviceFilter.filterGroupObjects(toPurifyDevice, goDpBean.getGoNumber());

				removeGroupAddresses(toCheckGos, bindingDpt,
									 configuratorAddress, toPurifyIndex);
			}
		}
	}

	protected void removeGroupAddresses(List<GroupObjectBean> toCheckGos, String bindingDpt,
										Address configuratorAddress, int toPurifyIndex)
	{
		for (GroupObjectBean goBean : toCheckGos)
		{
			ListIterator<Integer> itGa = goBean.getGroups().listIterator();
			
			while (itGa.hasNext())
			{
				int groupAddress = itGa.next();
				// Cleared entries are skipped, so no index is ever calculated for the marker; an
				// address whose index calculation fails stays in place and is only logged.
				if (groupAddress != UNDEFINED_GROUP_ADDRESS)
				{
					try
					{
						int relatedIndex = g_configuratorHandler.calculateIndex(configuratorAddress, groupAddress, bindingDpt);
						
						if (relatedIndex == toPurifyIndex)
						{
							itGa.remove();
							itGa.add(UNDEFINED_GROUP_ADDRESS);
						}
					}
					catch (ApplicationLibrariesException excAppLibs)
					{
						DeviceBeanPrinter.logWarning("Restoring indexes for configurator [" + configuratorAddress
													 + "], error calculating related index for groupAddress ["
													 + groupAddress + "], DPT \"" + bindingDpt + "\" - " + excAppLibs.getMessage());
					}
				}
			}
		}
	}

}
