/*
 * Reads the selection of the main explorer manager and takes a device description or a
 * configurator from the first selected node's lookup, optionally turning it into an Address built
 * from its physical address. Each getter returns null when nothing is selected or when the first
 * node does not carry the requested type.
 */
package crs.etpro.core.util;

import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.knx.beans.Address;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;

public class ExplorerUtils 
{
	public Address getSelectedDeviceDescriptionAddress()
	{
		DeviceDescription dd = getSelectedDeviceDescription();
		if (dd != null)
		{
			return new Address(dd.getPhysicalAddress());
		}
		
		return null;
	}
	
	public Address getSelectedConfiguratorAddress()
	{
		Setup setup = getSelectedConfigurator();
		if (setup != null)
		{
			return new Address(setup.getPhysicalAddress());
		}
		
		return null;
	}
	
	public DeviceDescription getSelectedDeviceDescription()
	{
		Object item = getSelectedItem(DeviceDescription.class);
		// The instanceof test also maps a null lookup result to null.
		return item instanceof DeviceDescription ? (DeviceDescription)item : null;
	}
	
	
	public Setup getSelectedConfigurator()
	{
		Object item = getSelectedItem(Setup.class);
		return item instanceof Setup ? (Setup)item : null;
	}
	
	/**
	 * @param itemClass the class to look up in the first selected node
	 * @return the item found in the first selected node, or <code>null</code>
	 */
	public Object getSelectedItem(Class itemClass)
	{
		ExplorerManager manager = GlobalExplorersManager.getMainExplorerManager();
		Node[] nodes = manager.getSelectedNodes();
		// Only the first selected node is examined; the other selected nodes are ignored.
		if (nodes != null && nodes.length > 0)
		{
			Object item = nodes[0].getLookup().lookup(itemClass);
			if (item != null)
			{
				return item;
			}
		}
		return null;
	}
}
