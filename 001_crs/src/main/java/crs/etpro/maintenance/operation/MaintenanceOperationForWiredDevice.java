/*
 * Brings a stored wired device description in line with a target device bean. It writes any
 * changed address and version to PersistentDB and then refreshes the plant library's entry for the
 * device. update returns early when nothing differs. updateDevice applies the writes in order and
 * passes each returned device object on to the next step. updateDeviceCache finishes by storing
 * the new bean under that device's id.
 */
package crs.etpro.maintenance.operation;

import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.maintenance.MaintenanceException;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.maintenance.model.MaintenanceDevice;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.PersistentDB;

import java.sql.SQLException;

import org.openide.util.Lookup;

/**
 *
 * Update wired device operation for Maintenance Mode.
 *
 */
class MaintenanceOperationForWiredDevice implements IMantenanceOperation {

    /**
     * Resolved from the global Lookup when each instance is constructed; the factory builds a new
     * instance per call, so the lookup runs every time.
     */
    IKnxPlantLibrary knxPlantLibrary = Lookup.getDefault().lookup(IKnxPlantLibrary.class);

    public MaintenanceOperationForWiredDevice() {
    }

    /**
     *
     * @param from Device to update
     * @param to Target device
     * @throws MaintenanceException if updating the device in
     * {@link PersistentDB} or in the plant library cache throws an exception.
     */
    @Override
    public void update(IMaintenanceDevice from, IMaintenanceDevice to) throws MaintenanceException {
        try {

            // The cast sits inside the try, so a from device of another type surfaces as a
            // MaintenanceException wrapping the ClassCastException.
            DeviceDescription currentDevice = ((MaintenanceDevice) from).getDeviceDescription();
            DeviceBean newDevice = to.getDeviceBean();

            if (isEqual(currentDevice, newDevice)) {
                return;
            }
            updateDevice(currentDevice, newDevice);
        } catch (Exception ex) {
            throw new MaintenanceException("The Update operation (address and version) fail. "
                    + "\n\tThe device " + from + "\n\tcan not be updated to " + to, ex);
        }

    }

    private void updateDevice(DeviceDescription currentDevice, DeviceBean newDevice) throws ModelException, SQLException {
        // Starts from the current record. Each PersistentDB update returns the device object that
        // the next step and the cache key then use, and the cache is refreshed whenever anything
        // differed.
        DeviceInterface updatedDevice = currentDevice;

        if (!isAddressEqual(currentDevice, newDevice)) {
            updatedDevice = PersistentDB.updateDeviceAddress(updatedDevice, newDevice.getAddress());

        }
        // The checks still read currentDevice, so this compares against the original version even
        // after an address change. The config property is stored before the version is written.
        if (!isVersionEqual(currentDevice, newDevice)) {
            PersistentDB.storeConfigProperty(currentDevice.getPlant(), currentDevice.getIdCentraleByMe(), newDevice);
            updatedDevice = PersistentDB.updateDeviceVersion(updatedDevice, newDevice.getDescriptor().getVersion());

        }

        updateDeviceCache(updatedDevice, newDevice);
    }

    private boolean isEqual(DeviceDescription currentDevice, DeviceBean newDevice) {
        return isAddressEqual(currentDevice, newDevice) && isVersionEqual(currentDevice, newDevice);
    }

    private boolean isAddressEqual(DeviceDescription currentDevice, DeviceBean newDevice) {
        return currentDevice.getPhysicalAddress() == newDevice.getAddress();
    }

    private boolean isVersionEqual(DeviceDescription currentDevice, DeviceBean newDevice) {
        int fromVersion = currentDevice.getVersion();
        int toVersion = newDevice.getDescriptor().getVersion();
        return fromVersion == toVersion;
    }

    // Replaces any cached entry of the device with the new configuration.
    private void updateDeviceCache(DeviceInterface di, DeviceBean newResult) throws ModelException {
        KnxDeviceKey deviceKey = new KnxDeviceKey(di.getId());
        // Example: for device id 12, the key for id 12 is looked up. An existing entry is removed
        // before the new bean is set; if there is none, the bean is simply added.
        if (knxPlantLibrary.getDevice(deviceKey) == null) {

            knxPlantLibrary.setNewConfiguredDevice(deviceKey, newResult);
        } else {
            knxPlantLibrary.removeDeviceFromCache(deviceKey);
            knxPlantLibrary.setNewConfiguredDevice(deviceKey, newResult);
        }

    }


}
