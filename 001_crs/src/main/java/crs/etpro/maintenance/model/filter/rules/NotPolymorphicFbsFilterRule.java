/*
 * Rejects devices whose device bean the supplied handler reports through hasPolymorphicFbs, and
 * accepts the rest.
 */
package crs.etpro.maintenance.model.filter.rules;

import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;

class NotPolymorphicFbsFilterRule implements IFilterRule {

    /**
     * The handler is supplied once at construction and is queried for every device checked.
     */
    private IAnomalousDevicesHandler anomalousDevicesHandler;

    protected NotPolymorphicFbsFilterRule(IAnomalousDevicesHandler anomalousDevicesHandler) {
        this.anomalousDevicesHandler = anomalousDevicesHandler;
    }

    @Override
    public boolean accept(IMaintenanceDevice maintenanceDevice) {
        return !anomalousDevicesHandler.hasPolymorphicFbs(maintenanceDevice.getDeviceBean());
    }

}
