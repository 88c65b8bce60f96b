/*
 * Lets a maintenance command report the devices it operates on.
 */
package crs.etpro.maintenance.commands;

import crs.etpro.maintenance.model.IMaintenanceDevice;

import java.util.List;

public interface IMaintenanceCommand {

    List<IMaintenanceDevice> getDevices();
}
