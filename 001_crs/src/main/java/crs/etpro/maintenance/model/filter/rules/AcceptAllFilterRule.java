/*
 * Rule that accepts every device; the factory returns it for user filter types it does not handle.
 */
package crs.etpro.maintenance.model.filter.rules;

import crs.etpro.maintenance.model.IMaintenanceDevice;

class AcceptAllFilterRule implements IFilterRule {

    @Override
    public boolean accept(IMaintenanceDevice maintenanceDevice) {
        return true;
    }
}
