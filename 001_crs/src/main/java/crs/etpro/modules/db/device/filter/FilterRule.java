/*
 * Single predicate that DeviceFilter uses to decide whether a device stays in its result.
 */
package crs.etpro.modules.db.device.filter;

import crs.etpro.db.device.DeviceInterface;

public interface FilterRule {

    boolean accept(DeviceInterface device);

}
