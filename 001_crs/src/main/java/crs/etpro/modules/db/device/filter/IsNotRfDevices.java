/*
 * Filter rule that rejects RFDevices instances, subclasses included; null passes because
 * instanceof is false for null.
 */
package crs.etpro.modules.db.device.filter;

import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.table.RFDevices;

public class IsNotRfDevices implements FilterRule {

    @Override
    public boolean accept(DeviceInterface device) {
        return !(device instanceof RFDevices);
    }

}
