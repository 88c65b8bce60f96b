/*
 * Declares device persistence keyed by central id and bus address: saving a device description,
 * which returns an int, saving all or only the configured properties of a DeviceBean, deleting
 * devices and properties, and moving a device to a new address, each reporting failure as
 * PersistenceException.
 */
package crs.etpro.modules.db;

import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DeviceBean;

public interface IPersistenceDevice {

    void deletePropertyWithoutReference(DeviceBean device, int idCentrale,
            int fbIndex) throws PersistenceException;

    boolean isDeviceWithProperties(int centralId, int address) throws PersistenceException;

    void deleteDeviceWithReference(int idCentrale, int address) throws PersistenceException;

    int saveDevice(DeviceDescription device) throws PersistenceException;

    void saveProperties(DeviceBean device) throws PersistenceException;

    void saveOnlyConfiguredProperties(DeviceBean device) throws PersistenceException;

    void updateAddress(int oldAddress, int newAddress) throws PersistenceException;

}
