/*
 * Wraps another IPersistenceDevice for devices that carry InterfacciaComunicatore rows, passing
 * every operation except deletion unchanged to the wrapped instance. Deletion selects the device
 * rows with the given address and configurator key. For each one, it deletes the
 * InterfacciaComunicatore row whose id equals the device id in that configurator, then asks the
 * wrapped instance to delete the device with its references.
 */
package crs.etpro.modules.db.device;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.InterfacciaComunicatore;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.InterfacciaComunicatoreQuery;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.IPersistenceDevice;

import java.sql.SQLException;
import java.util.List;

public class InterfacciaComunicatoreStorage implements IPersistenceDevice {

    private IGenericDbFactory dbFactory;
    /**
     * Receives all operations; only deleteDeviceWithReference adds work before delegating.
     */
    private IPersistenceDevice basePersistenceDevice;

    public InterfacciaComunicatoreStorage(IGenericDbFactory dbFactory, IPersistenceDevice basePersistenceDevice) {
        this.dbFactory = dbFactory;
        this.basePersistenceDevice = basePersistenceDevice;
    }

    @Override
    public void deletePropertyWithoutReference(DeviceBean device, int fbid, int configuratoreKey) throws PersistenceException {
        basePersistenceDevice.deletePropertyWithoutReference(device, fbid, configuratoreKey);
    }

    @Override
    public boolean isDeviceWithProperties(int deviceAddress, int configuratoreKey) throws PersistenceException {
        return basePersistenceDevice.isDeviceWithProperties(deviceAddress, configuratoreKey);
    }
    
    @Override
    public int saveDevice(DeviceDescription device) throws PersistenceException {
        return basePersistenceDevice.saveDevice(device);
    }

    @Override
    public void saveProperties(DeviceBean device) throws PersistenceException {
        basePersistenceDevice.saveProperties(device);
    }

    @Override
    public void saveOnlyConfiguredProperties(DeviceBean device) throws PersistenceException {
        basePersistenceDevice.saveOnlyConfiguredProperties(device);
    }

    @Override
    public void updateAddress(int oldDeviceAddress, int newDeviceAddress) throws PersistenceException {
        basePersistenceDevice.updateAddress(oldDeviceAddress, newDeviceAddress);
    }

    @Override
    public void deleteDeviceWithReference(int deviceAddress, int comunicatorKey) throws PersistenceException {
        try {
            // When no device row matches, neither this class nor the wrapped instance deletes
            // anything. Each loop pass calls the wrapped delete with the same address and key
            // rather than with the row's id.
            List<DeviceInterface> deviceToBeRemoved = getDeviceToBeRemoved(deviceAddress, comunicatorKey);
            for (DeviceInterface device : deviceToBeRemoved) {
                // The interface row is removed first, while the device row whose id it is keyed by
                // still exists.
                removeInterfacciaConuincatoreReferences(device.getId(), comunicatorKey);
                basePersistenceDevice.deleteDeviceWithReference(deviceAddress, comunicatorKey);
            }
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    private List<DeviceInterface> getDeviceToBeRemoved(int deviceAddress, int comunicatorKey) throws SQLException {
        DeviceDescriptionQuery deviceQuery = new DeviceDescriptionQuery();
        deviceQuery.setIdCentraleByMe(comunicatorKey);
        deviceQuery.setPhysicalAddress(deviceAddress);
        return getDeviceInterfaceDao().select(deviceQuery);
    }

    private void removeInterfacciaConuincatoreReferences(int deviceKey, int comunicatorKey) throws SQLException {
        // The row is matched by the device's id together with the configurator key; the physical
        // address plays no part in this query.
        IGenericDao<InterfacciaComunicatore, InterfacciaComunicatoreQuery> dao = dbFactory.getDao(InterfacciaComunicatore.class);
        InterfacciaComunicatoreQuery q = new InterfacciaComunicatoreQuery();
        q.setIdInterfacciaComunicatore(deviceKey);
        q.setIdCentraleByMe(comunicatorKey);
        dao.delete(q);
    }

    private IDeviceInterfaceDao getDeviceInterfaceDao() {
        return dbFactory.getTypedDao(IDeviceInterfaceDao.class);
    }

}
