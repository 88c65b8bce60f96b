/*
 * Brings an orphan device record in line with a target device bean by writing to PersistentDB only
 * the address and version that differ.
 */
package crs.etpro.maintenance.operation;

import crs.etpro.db.table.Orphan;
import crs.etpro.maintenance.MaintenanceException;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.maintenance.model.MaintenanceOrphanDevice;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.PersistentDB;

/**
 *
 * Update orphan device operation for Maintenance Mode.
 *
 */
class MaintenanceOperationForOrphanDevice implements IMantenanceOperation {

    /**
     *
     * @param from Device to update
     * @param to Target device
     * @throws MaintenanceException if updating the address or the version in
     * {@link PersistentDB} throws an exception.
     */
    @Override
    public void update(IMaintenanceDevice from, IMaintenanceDevice to) throws MaintenanceException {

        // The cast happens before the try block, so a from device that is not an orphan raises
        // ClassCastException rather than MaintenanceException.
        Orphan currentDevice = ((MaintenanceOrphanDevice) from).getOrphanDevice();
        DeviceBean newDevice = to.getDeviceBean();

        // Example: current address 5 and version 2, compared with a bean that has address 7 and
        // version 2, passes this check and then updates only the address.
        if (isEqual(currentDevice, newDevice)) {
            return;
        }
        try {
            // The address is written before the version. If the version write throws, the address
            // change already made is not reverted here.
            if (!isAddressEqual(currentDevice, newDevice)) {
                PersistentDB.updateDeviceAddress(currentDevice, newDevice.getAddress());
            }
            if (!isVersionEqual(currentDevice, newDevice)) {
                PersistentDB.updateDeviceVersion(currentDevice, newDevice.getDescriptor().getVersion());
            }
        } catch (Exception ex) {
            // Any exception from either write is wrapped, keeping the cause and both device
            // descriptions in the message.
            throw new MaintenanceException("The Update operation (address and version) fail. "
                    + "\n\tThe device " + from + "\n\tcan not be updated to " + to, ex);
        }

    }

    private boolean isEqual(Orphan currentDevice, DeviceBean newDevice) {
        return isAddressEqual(currentDevice, newDevice) && isVersionEqual(currentDevice, newDevice);
    }

    private boolean isAddressEqual(Orphan currentDevice, DeviceBean newDevice) {
        return currentDevice.getAddress() == newDevice.getAddress();
    }

    private boolean isVersionEqual(Orphan currentDevice, DeviceBean newDevice) {
        int fromVersion = currentDevice.getVersion();
        int toVersion = newDevice.getDescriptor().getVersion();
        return fromVersion == toVersion;
    }
}
