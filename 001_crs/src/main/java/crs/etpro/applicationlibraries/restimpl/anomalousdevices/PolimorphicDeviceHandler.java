/*
 * Wraps another IDevice and adjusts device beans whose function blocks are polymorphic before they
 * reach it. Reads, creation and removals pass straight through to the wrapped handler. update and
 * updateForcingFbChannel first ask the polymorphic handler, found through the global Lookup,
 * whether the bean has polymorphic function blocks; if it does, they send a shrunk device built
 * with the plant configurator's key. Otherwise a DeviceCopier copy is sent. update and
 * updateWithCreationHooks also copy the user descriptions onto the wrapped handler's result.
 */
package crs.etpro.applicationlibraries.restimpl.anomalousdevices;

import crs.etpro.applicationlibraries.knx.IDevice;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.model.knx.beans.FBHelper;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;

import java.math.BigInteger;
import java.util.ArrayList;

import org.openide.util.Lookup;

public class PolimorphicDeviceHandler implements IDevice {
	
	/**
	 * Handler that every call is delegated to; it is set only in the constructor.
	 */
	private IDevice deviceHandler;

	public PolimorphicDeviceHandler(IDevice deviceHandler) {
		this.deviceHandler = deviceHandler;
	}
	
	/**
	 * Resolved through the default Lookup on each call, so it uses whichever IKnxPlantLibrary is
	 * registered at that moment.
	 */
	private IPolymorphicFbsHandler getPolymorphicFbsHandler() {
		IKnxPlantLibrary plantLibrary = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
		return plantLibrary.getAnomalousDevicesHandler().getPolymorphicFbsHandler();
	}
	
	private IKnxPersistentPlants getPersistentPlants() {
		return Lookup.getDefault().lookup(IKnxPersistentPlants.class);
	}
	
	@Override
	public DeviceBean create(int address, int manufacturer, int deviceType, int version) throws ApplicationLibrariesException {
		return deviceHandler.create(address, manufacturer, deviceType, version);
	}

	@Override
	public DeviceBean get(BigInteger deviceID) throws ApplicationLibrariesException {
		return deviceHandler.get(deviceID); //we don't need a further decoration
	}

	@Override
	public DeviceBean getByAddress(int address) throws ApplicationLibrariesException {
		return deviceHandler.getByAddress(address); //we don't need a further decoration
	}

	@Override
	public DeviceBean update(DeviceBean deviceBean) throws ApplicationLibrariesException {
		
		// The wrapped handler gets this copy, so for a non-polymorphic device the caller's own
		// bean is not passed on.
		DeviceBean device = DeviceCopier.clone(deviceBean);
		
		if (isPolimorphicDevice(deviceBean)) {
			// The shrunk device replaces the copy and is built from the caller's original bean.
			device = getShrinkDevice(deviceBean);
		}
		
		DeviceBean deviceUpdated = deviceHandler.update(device);

		// do the changes also on the returned object
		deviceUpdated.setDevUserDescription(device.getDevUserDescription());
		deviceUpdated.setPropertyUserDescr(device.getPropertyUserDescr());
		FBHelper.copyFBUserDescription(device, deviceUpdated);
		
		return deviceUpdated;
	}

    @Override
    public DeviceBean updateForcingFbChannel(DeviceBean deviceBean) throws ApplicationLibrariesException {
        DeviceBean device = DeviceCopier.clone(deviceBean);
        if (isPolimorphicDevice(deviceBean)) {
            device = getShrinkDevice(deviceBean);
        }
        // Unlike update, no user descriptions are copied onto the returned bean.
        return deviceHandler.updateForcingFbChannel(device);
    }
	
	@Override
	public DeviceBean updateWithCreationHooks(DeviceBean originDevice)
			throws ApplicationLibrariesException {
		// There is no polymorphic check here: the copy goes to the wrapped handler unchanged, and
		// the descriptions are restored from the caller's bean.
		DeviceBean updatedDevice = DeviceCopier.clone(originDevice);
		updatedDevice = deviceHandler.updateWithCreationHooks(updatedDevice);
		// do the changes also on the returned object
		updatedDevice.setDevUserDescription(originDevice.getDevUserDescription());
		updatedDevice.setPropertyUserDescr(originDevice.getPropertyUserDescr());
		FBHelper.copyFBUserDescription(originDevice, updatedDevice);
		return updatedDevice;
	}	

	/**
	 * Finds the plant configurator by the device address, then asks the polymorphic handler to
	 * shrink the device with that configurator's key and an empty list. A ModelException from
	 * either step is rethrown wrapped in ApplicationLibrariesException.
	 */
	private DeviceBean getShrinkDevice(DeviceBean device)
			throws ApplicationLibrariesException {
		try {
			Address addr = new Address(device.getAddress());
			ConfiguratorBean configurator = getPersistentPlants().getConfiguratorForDevice(addr);
			return getPolymorphicFbsHandler().shrinkPolymorphicFbs(device, new ArrayList<>(), configurator.getConfiguratorKey());
		} catch (ModelException ex) {
			throw new ApplicationLibrariesException(ex);
		}
	}

	@Override
	public void remove(BigInteger deviceID) throws ApplicationLibrariesException {
		deviceHandler.remove(deviceID);
	}

	@Override
	public void removeOrphanDevice(int address) throws ApplicationLibrariesException {
		deviceHandler.removeOrphanDevice(address);
	}

	@Override
	public void removeAll() throws ApplicationLibrariesException {
		deviceHandler.removeAll();
	}

	private boolean isPolimorphicDevice(DeviceBean deviceBean) {
		return getPolymorphicFbsHandler().hasPolymorphicFbs(deviceBean);
	}
}
