/*
 * Receives one callback per maintained device with its resulting bean, then one when maintenance
 * ends.
 */
package crs.etpro.maintenance.commands;

import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.model.knx.beans.DeviceBean;

public interface IMainteinedDeviceLister {

    void onMainteinedDevice(IMaintenanceDevice device, DeviceBean mainteinedDeviceBean);

    void onMainteineceEnded();
}
