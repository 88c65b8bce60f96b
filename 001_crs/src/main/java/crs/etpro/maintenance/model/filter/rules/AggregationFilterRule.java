/*
 * Combines several rules with a logical AND and checks them in array order.
 */
package crs.etpro.maintenance.model.filter.rules;

import crs.etpro.maintenance.model.IMaintenanceDevice;

class AggregationFilterRule implements IFilterRule {

    IFilterRule[] filters;

    protected AggregationFilterRule(IFilterRule... filters) {
        this.filters = filters;
    }

    /**
     * <p>Accept when all filters accept the maintenanceDevice.</p>
     * {@inheritDoc }
     */
    @Override
    public boolean accept(IMaintenanceDevice maintenanceDevice) {
        for (IFilterRule filter : filters) {
            // Evaluation stops at the first rule that rejects the device, so later rules are not
            // called. An empty array accepts every device.
            if (!filter.accept(maintenanceDevice)) {
                return false;
            }
        }
        return true;
    }

}
