package crs.etpro.model.knx;

import crs.etpro.model.knx.beans.BaseChannelBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.knx.beans.InterfaceObjectBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Simple stub to handle <code>DeviceBean</code>
 */
public class StubDeviceBean
{

	/**
	 * Static, but assigned again in the private constructor; getInstance makes sure the
	 * constructor runs only once.
	 */
	private static Map<KnxDeviceKey, DeviceBean> m_deviceMap;
	private static StubDeviceBean instance = null;

	/**
	 * C'tor of <code>StubDeviceBean</code>.
	 */
	private StubDeviceBean()
	{
		m_deviceMap = new HashMap<>();
	}

	/**
	 * Gets the singleton instance
	 * @return the instance of the <code>StubDeviceBean</code>
	 */
	public static synchronized StubDeviceBean getInstance()
	{
		if (instance == null)
		{
			instance = new StubDeviceBean();
		}
		return instance;
	}

	/**
	 * Gets a device stored by key
	 * @param key the device key
	 * @return the device
	 */
	public DeviceBean getDeviceBean(KnxDeviceKey key)
	{
		return m_deviceMap.get(key);
	}

	/**
	 * Adds a device with key ref
	 * @param key the device key
	 * @param device the device and associates them. If the map previously contained a mapping for the key, the old value is replaced.
	 */
	public void addDeviceBean(KnxDeviceKey key, DeviceBean device)
	{
		m_deviceMap.put(key, device);
	}

	/**
	 * Gets all devices
	 * @return the devices collection
	 */
	public Collection<DeviceBean> getAllDeviceBean()
	{
		// Returns the live values view, so later additions show through it and removing from it
		// removes entries.
		return m_deviceMap.values();
	}
	
	/**
	 * Finds the first key whose device equals the given one, in HashMap order; returns null when
	 * the device is absent.
	 */
	public KnxDeviceKey getDeviceKey(DeviceBean device)
	{
		if(m_deviceMap.containsValue(device))
		{
			for(KnxDeviceKey key : m_deviceMap.keySet())
			{
				if(m_deviceMap.get(key).equals(device))
					return key;
			}
		}
		return null;
	}
	
	/**
	 * Copies the descriptor, but every channel, datapoint, block, group object, interface object
	 * and property is the same object as in the source.
	 */
	static DeviceBean getCopy(DeviceBean device)
	{
		DeviceBean copy = new DeviceBean();
		copy.setAddress(device.getAddress());
		copy.setChannel(device.getChannel());
		copy.setId(device.getId());
		copy.setName(device.getName());
		copy.setDescriptor(new DescriptorBean(device.getDescriptor().getManufacturer(), device.getDescriptor().getDeviceType(), device.getDescriptor().getVersion()));
		for(BaseChannelBean channel : device.getAvailableChannels())
			copy.addAvailableChannel(channel);
		for(DatapointTypeBean dpt : device.getDatapointTypes())
			copy.addDatapointType(dpt);
		for(FunctionalBlockBean fb : device.getFunctionalBlocks())
			copy.addFunctionalBlock(fb);
		for(GroupDatapointBean groupDp : device.getGroupDatapoints())
			copy.addGroupDatapoint(groupDp);
		for(GroupObjectBean groupObj : device.getGroupObjects())
			copy.addGroupObject(groupObj);
		for(InterfaceObjectBean interfaceObj : device.getInterfaceObjects())
			copy.addInterfaceObject(interfaceObj);
		for(PropertyDatapointBean property : device.getPropertyDatapoints())
			copy.addPropertyDatapoint(property);
		return copy;
	}

}
