/*
 * In-memory IDevice that stores DeviceBeans in a map keyed by their BigInteger id. create returns
 * an existing bean with the same address and descriptor, or builds a new one through
 * VimarDeviceFactoryStub with a random id. Lookup by id throws ItemNotFoundException when nothing
 * matches, while address lookups scan all stored beans. The static constants give descriptors, ids
 * and addresses for sample devices, and hasFakeDevice and getFakeDevice support checks by address.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;
import crs.etpro.applicationlibraries.knx.IDevice;
import crs.etpro.applicationlibraries.knx.stubs.VimarDeviceFactoryStub.AvailableDevicesStub;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.math.BigInteger;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DeviceStub implements IDevice
{
	/**
	 * Built once, when the class loads, from the factory's device enumeration.
	 */
	public static final DescriptorBean	DUE_TASTI_BASCULANTI_DIMMER_DESCRIPTOR	= VimarDeviceFactoryStub.buildDescriptorBean(AvailableDevicesStub.Convimar2TastiBasculantiDimmer);
	public static final BigInteger DUE_TASTI_BASCULANTI_DIMMER_ID = BigInteger.valueOf(33143664L);
	/**
	 * Parses "1001" as hex, giving 4097.
	 */
	public static final int DUE_TASTI_BASCULANTI_DIMMER_ADDRESS = Integer.parseInt("1001", 16);
	public static final KnxDeviceKey DUE_TASTI_BASCULANTI_DIMMER_KEY = new KnxDeviceKey('a');
	
	public static final DescriptorBean	DUE_TASTI_BASCULANTI_RELE_DESCRIPTOR	= VimarDeviceFactoryStub.buildDescriptorBean(AvailableDevicesStub.Convimar2TastiBasculantiRele);
	public static final BigInteger DUE_TASTI_BASCULANTI_RELE_ID = BigInteger.valueOf(33706416L);
	public static final int DUE_TASTI_BASCULANTI_RELE_ADDRESS = Integer.parseInt("1002", 16);
	public static final KnxDeviceKey DUE_TASTI_BASCULANTI_RELE_KEY = new KnxDeviceKey('b');

	public static final DescriptorBean	SAI_DOPPIA_TECNOLOGIA_INCASSO_DESCRIPTOR	= VimarDeviceFactoryStub.buildDescriptorBean(AvailableDevicesStub.ConvimarSAIDoppiaTecnologiaIncasso);
	public static final BigInteger SAI_DOPPIA_TECNOLOGIA_INCASSO_ID = BigInteger.valueOf(27674352L);
	/**
	 * Parses "0029" as hex, giving 41.
	 */
	public static final int SAI_DOPPIA_TECNOLOGIA_INCASSO_ADDRESS = Integer.parseInt("0029", 16);
	public static final KnxDeviceKey SAI_DOPPIA_TECNOLOGIA_INCASSO_KEY = new KnxDeviceKey('c');

	public static final DescriptorBean	RICEVITORE_IR_DESCRIPTOR = VimarDeviceFactoryStub.buildDescriptorBean(AvailableDevicesStub.Convimar4RicevitoreIR);
	public static final BigInteger RICEVITORE_IR_ID = BigInteger.valueOf(27674352L);
	public static final int RICEVITORE_IR_ADDRESS = Integer.parseInt("1012", 16);
	public static final KnxDeviceKey RICEVITORE_IR_KEY = new KnxDeviceKey('d');
	
	/**
	 * Keyed by the id that the stored bean reports. Both create and update use that id.
	 */
	public Map<BigInteger, DeviceBean> m_fakeDevices = new HashMap<>();
	
	@Override
	public DeviceBean create(int a_address, int a_manufacturer, int a_deviceType, int a_version) throws ApplicationLibrariesException
	{
		// Manufacturer, device type and version together form the match key. Equality is decided
		// by DescriptorBean equals.
		DescriptorBean toFindDescriptor	= new DescriptorBean(a_manufacturer, a_deviceType, a_version);
		
		for (DeviceBean fakeDevice : m_fakeDevices.values())
		{
			if	(	(fakeDevice.getAddress() == a_address) 
					&&
					(fakeDevice.getDescriptor().equals(toFindDescriptor))
				)
				return fakeDevice;
		}
		
		// Only the type and version are passed here, so the manufacturer plays no part in which
		// device is built.
		AvailableDevicesStub deviceName = VimarDeviceFactoryStub.getDeviceName(a_deviceType, a_version);
		
		// (int)(Math.random() * 10000000) falls in 0..9999999, so adding 1 gives 1..10000000.
		BigInteger deviceID		= BigInteger.valueOf((int)(Math.random() * 10000000) + 1);
		DeviceBean deviceBean	= VimarDeviceFactoryStub.createDevice(deviceName, a_address, deviceID);
		
		m_fakeDevices.put(deviceBean.getId(), deviceBean);
		
		return deviceBean;
	}

	@Override
	public DeviceBean get(BigInteger a_deviceID) throws ApplicationLibrariesException
	{
		if(!m_fakeDevices.containsKey(a_deviceID))
			throw new ItemNotFoundException("Can't find device with id [" + a_deviceID + "].");
		
		return m_fakeDevices.get(a_deviceID);
	}

	@Override
	public DeviceBean getByAddress(int a_deviceAddress) throws ApplicationLibrariesException
	{
		// When several beans share an address, the first one in HashMap iteration order is
		// returned.
		for(DeviceBean device : m_fakeDevices.values())
			if(device.getAddress() == a_deviceAddress)
			{
				return device;
			}
		
		throw new ItemNotFoundException("Can't find device with address [" + a_deviceAddress + "].");
	}
	
	@Override
	public DeviceBean update(DeviceBean a_deviceBean) throws ApplicationLibrariesException
	{
		// Replaces any stored bean with the same id and returns the stored instance, which is the
		// argument itself.
		m_fakeDevices.put(a_deviceBean.getId(), a_deviceBean);
		return m_fakeDevices.get(a_deviceBean.getId());
	}

	@Override
	public DeviceBean updateForcingFbChannel(DeviceBean a_deviceBean) throws ApplicationLibrariesException
	{
		// Returns the argument and leaves the map unchanged.
		return a_deviceBean;
	}
	
	@Override
	public void removeOrphanDevice(int a_deviceAddress) throws ApplicationLibrariesException
	{
		// iterate over a copy, since remove() changes the map
		for(Map.Entry<BigInteger, DeviceBean> entry : new HashMap<>(m_fakeDevices).entrySet())
		{
			DeviceBean deviceBean = entry.getValue();
			if(deviceBean.getAddress() == a_deviceAddress)
				remove(entry.getKey());
		}
	}

	@Override
	public void remove(BigInteger a_deviceID) throws ApplicationLibrariesException
	{
		// Removing an unknown id does nothing, whereas get throws for it.
		m_fakeDevices.remove(a_deviceID);
	}

	@Override
	public void removeAll() throws ApplicationLibrariesException
	{
		m_fakeDevices.clear();
	}
	
	@Override
	public DeviceBean updateWithCreationHooks(DeviceBean a_deviceBean) throws ApplicationLibrariesException
	{
		// Runs exactly like update.
		return update(a_deviceBean);
	}

	/**
	 * Stops at the first bean whose address matches.
	 */
	public boolean hasFakeDevice(int a_deviceAddress)
	{
		boolean bDeviceFound = false;

		Collection<DeviceBean> fakeDevices = m_fakeDevices.values();
		for(DeviceBean deviceBean : fakeDevices)
		{
			if(deviceBean.getAddress() == a_deviceAddress)
			{
				bDeviceFound = true;
				break;
			}
		}
		return bDeviceFound;
	}

	public DeviceBean getFakeDevice(int a_deviceAddress)
	{
		DeviceBean device = null;

		Collection<DeviceBean> fakeDevices = m_fakeDevices.values();
		for(DeviceBean deviceBean : fakeDevices)
		{
			if(deviceBean.getAddress() == a_deviceAddress)
			{
				device = deviceBean;
				break;
			}
		}
		// Throws an unchecked RuntimeException, so callers need no throws clause, unlike
		// getByAddress.
		if(device == null)
			throw new RuntimeException
			(
				"In current instance of DeviceStub, can't find fake device with address [" + a_deviceAddress + "]."
			);

		return device;
	}
	
	protected BigInteger asId(int a_id)
	{
		return BigInteger.valueOf(a_id);
	}
}
