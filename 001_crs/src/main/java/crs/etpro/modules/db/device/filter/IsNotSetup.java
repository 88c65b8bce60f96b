/*
 * Filter rule that rejects Setup instances, subclasses included; everything else passes, null
 * included.
 */
package crs.etpro.modules.db.device.filter;

import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.table.Setup;

public class IsNotSetup implements FilterRule {

    @Override
    public boolean accept(DeviceInterface device) {
        return !(device instanceof Setup);
    }

}
