/*
 * Callbacks for removing an updated device and refreshing one address's diagnosis from a bean map.
 */
package crs.etpro.maintenance.commands;

import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.Map;

public interface IMantainancePanelUpdater {

    void removeUpdatedDevice(IMaintenanceDevice device);

    void updateDiagnosisMap(int address, Map<Integer, DeviceBean> mainteinedDeviceBeanMap);

}
