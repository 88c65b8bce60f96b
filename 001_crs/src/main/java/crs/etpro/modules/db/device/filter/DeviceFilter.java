/*
 * Keeps the devices of the given list that pass every supplied rule, in their original order. Each
 * rule is a FilterRule, such as the instanceof checks in this package.
 */
package crs.etpro.modules.db.device.filter;

import crs.etpro.db.device.DeviceInterface;

import java.util.ArrayList;
import java.util.List;

public class DeviceFilter {

    List<DeviceInterface> toFilter;

    public DeviceFilter(List<DeviceInterface> toFilter) {
        this.toFilter = toFilter;
    }

    public List<DeviceInterface> filterForRule(FilterRule... rules) {
        List<DeviceInterface> nonRfDevices = new ArrayList<>();

        for (DeviceInterface device : toFilter) {
            if (accept(device, rules)) {
                nonRfDevices.add(device);
            }
        }

        return nonRfDevices;
    }

    /**
     * Stops at the first rule that rejects the device. With no rules the loop never runs, so every
     * device is accepted.
     */
    private boolean accept(DeviceInterface device, FilterRule... rules) {
        for (FilterRule filterRule : rules) {
            if (!filterRule.accept(device)) {
                return false;
            }
        }
        return true;
    }

}
