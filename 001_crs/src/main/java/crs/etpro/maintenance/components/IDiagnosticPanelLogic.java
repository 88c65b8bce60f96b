package crs.etpro.maintenance.components;

import crs.etpro.maintenance.model.IMaintenanceDevice;

/**
 * Logic for Diagnosticpanel.
 */
public interface IDiagnosticPanelLogic {
    /**
     * Device currently selected in the diagnostic panel.
     */
    IMaintenanceDevice getSelectDevice();

    /**
     * Removes the given device from those the panel shows.
     */
    void removeDevice(IMaintenanceDevice maintenanceDevice);

    /**
     * Navigate to node of selected maintenance device.
     */
    public void showMaintenanceDevice(boolean direction,boolean removeMaintenanceDevice);
}
