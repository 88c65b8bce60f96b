/*
 * Chooses the update strategy for each device: MaintenanceOrphanDevice instances get the orphan
 * operation, and anything else gets the wired one. A new operation object is created on every
 * call.
 */
package crs.etpro.maintenance.operation;

import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.maintenance.model.MaintenanceOrphanDevice;

/**
 *
 * Create {@link IMantenanceOperation} instance for device.
 *
 */
public class MaintenaceOperationFactory {

    public IMantenanceOperation createOperationFor(IMaintenanceDevice device) {
        if (isOrphan(device)) {
            return new MaintenanceOperationForOrphanDevice();
        }
        return new MaintenanceOperationForWiredDevice();

    }

    private boolean isOrphan(IMaintenanceDevice device) {
        return device instanceof MaintenanceOrphanDevice;
    }
}
