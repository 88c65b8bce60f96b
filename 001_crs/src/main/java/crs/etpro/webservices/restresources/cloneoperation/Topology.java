/*
 * Describes one node of a tree view: the Room itself, its parent id, its child Rooms and the
 * devices attached to it. The lists are stored and returned by reference, not copied.
 */
package crs.etpro.webservices.restresources.cloneoperation;

import java.util.List;

public class Topology {
	
	private Room node;
	private Integer parentid;
	private List<Room> childnodes;
	private List<DeviceToClone> devices;
    
    
	public Topology(Room node, Integer parentid, List<Room> childnodes, List<DeviceToClone> devices) {
		super();
		this.node = node;
		this.parentid = parentid;
		this.childnodes = childnodes;
		this.devices = devices;
	}


	public List<Room> getChildnodes() {
		return childnodes;
	}


	public List<DeviceToClone> getDevices() {
		return devices;
	}


	public Room getNode() {
		return node;
	}


	public Integer getParentid() {
		return parentid;
	}

    
}
