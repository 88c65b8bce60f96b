package crs.etpro.db.device.rf;

import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.RFDevices;

import java.util.HashMap;
import java.util.Map;

/**
 * build an RF device exported row ...
 * <pre>
 * ["serial"]
 * ["flags"]
 * ["type"]
 * ["idCentraleByMe"]
 * ["groupIndex"]
 * ["interfacePhysicalAddress"]
 * </pre>
 */
public class RfDeviceExportRow
{
	public RfDeviceExportRow (RFDevices device, int interfacePhysicalAddress, int groupIndex) {
		this.device = device;
		this.interfacePhysicalAddress = interfacePhysicalAddress;
		this.groupIndex = groupIndex;
	}
	private RFDevices device;
	private int interfacePhysicalAddress;
	private int groupIndex;

	/**
	 * Builds a fresh map on every call; the keys match the list in the class comment.
	 */
	public Map<String, Object> buildRow ()
	{
		Map<String, Object> row = new HashMap<> ();
		row.put("serial", device.getSerial());
		row.put("flags", device.getFlags());
		// Throws IllegalArgumentException before any later key is added if the base station is not
		// a wireless gateway.
		row.put("type", fixWirelessType (device));
		// TODO: consider the situation when there are multiple idCentraleByMe
		row.put("idCentraleByMe", device.getBaseStations().get(0).getIdCentraleByMe());
		row.put("groupIndex", groupIndex);
		row.put("interfacePhysicalAddress", interfacePhysicalAddress);
		
		return row;
	}
	
	/**
	 * Returns the device type unchanged, after checking that the first base station is a wireless gateway.
	 * @param dev the RF device
	 * @return the device type
	 * @throws IllegalArgumentException if the base station is not a wireless gateway
	 */
	private int fixWirelessType (RFDevices dev)
	{
		// Reads the same first base station as buildRow, with the same failure on an empty list or
		// a wrong element type.
		final int bsDeviceType = dev.getBaseStations().get(0).getDeviceType();
		final int type = dev.getType();
		
		// actually we just switch on the base station deviceType
		switch (bsDeviceType)
		{
			case Constants.RF_GATEWAY_DEVICE_TYPE:
			case Constants.ENOCEAN_GATEWAY_DEVICE_TYPE:
			case Constants.RADIO_GATEWAY_DEVICE_TYPE:
				// All three gateway types are accepted alike; the type is not adjusted per
				// gateway.
				break;
			default:
				throw new IllegalArgumentException("Invalid wireless deviceType " + bsDeviceType);				
		}
		
		return type;
	}
}
