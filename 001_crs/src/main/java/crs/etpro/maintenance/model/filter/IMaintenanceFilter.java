/*
 * Contract for selecting a subset of maintenance devices from a given list.
 */
package crs.etpro.maintenance.model.filter;

import crs.etpro.maintenance.model.IMaintenanceDevice;

import java.util.List;

public interface IMaintenanceFilter {

    List<IMaintenanceDevice> filter(List<IMaintenanceDevice> devices);
}
