package crs.etpro.maintenance.operation;

import crs.etpro.maintenance.MaintenanceException;
import crs.etpro.maintenance.model.IMaintenanceDevice;

/**
 *
 * Update device operation for Maintenance Mode.
 *
 */
public interface IMantenanceOperation {

    /**
     *
     * @param from Device to update
     * @param to Target device
     * @throws MaintenanceException when the update fails.
     */
    void update(IMaintenanceDevice from, IMaintenanceDevice to) throws MaintenanceException;

}
