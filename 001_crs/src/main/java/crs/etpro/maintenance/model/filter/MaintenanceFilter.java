/*
 * Applies one filter rule to each device in a list and collects the accepted devices, keeping
 * their original order.
 */
package crs.etpro.maintenance.model.filter;

import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.maintenance.model.filter.rules.IFilterRule;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceFilter implements IMaintenanceFilter {

    private IFilterRule rule;

    public MaintenanceFilter(IFilterRule rule) {
        this.rule = rule;

    }

    @Override
    public List<IMaintenanceDevice> filter(List<IMaintenanceDevice> devices) {
        // The result is a new list, so the caller's list is left as passed; an empty input gives
        // an empty result.
        List<IMaintenanceDevice> result = new ArrayList<>();
        for (IMaintenanceDevice device : devices) {
            if (rule.accept(device)) {
                result.add(device);
            }
        }
        return result;
    }
}
