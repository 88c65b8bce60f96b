/*
 * Declares cloning of a list of maintenance devices, exposing cloned DeviceBeans keyed by integer
 * and an integer list of addresses.
 */
package crs.etpro.maintenance.dialog;

import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.List;
import java.util.Map;

/**
 * Intended to clone current installation devices.
 */
public interface IDeviceCloner {

    List<Integer> getAddressesNoClone();

    Map<Integer, DeviceBean> getClonedDevices();

    void cloneDevices(final List<IMaintenanceDevice> devicesToClone);
}
