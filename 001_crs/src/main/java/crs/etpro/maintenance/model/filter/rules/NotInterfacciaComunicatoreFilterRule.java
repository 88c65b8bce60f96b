/*
 * Rejects a device when Utils.isInterfacciaComunicatoreDevice reports true for the name of its
 * device bean, and accepts all others.
 */
package crs.etpro.maintenance.model.filter.rules;

import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.modules.db.Utils;

class NotInterfacciaComunicatoreFilterRule implements IFilterRule {

    @Override
    public boolean accept(IMaintenanceDevice maintenanceDevice) {
        return !Utils.isInterfacciaComunicatoreDevice(maintenanceDevice.getDeviceBean().getName());
    }

}
