/*
 * Predicate that decides whether a single maintenance device passes a filter.
 */
package crs.etpro.maintenance.model.filter.rules;

import crs.etpro.maintenance.model.IMaintenanceDevice;

public interface IFilterRule {

    boolean accept(IMaintenanceDevice maintenanceDevice);
}
