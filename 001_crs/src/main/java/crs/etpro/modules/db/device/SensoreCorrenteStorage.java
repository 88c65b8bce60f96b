/*
 * Wraps another device store for current-sensor devices, with its own rules for property cleanup,
 * deletion and saving. Property cleanup removes every channel property of the device for a
 * configurator, but only when no channel description still points at that device. Deletion resets
 * the configurator's priority group through the load manager before the wrapped store deletes the
 * device. Saving lets the wrapped store save the device, then reloads the device image from the
 * plant library and stores its properties.
 */
package crs.etpro.modules.db.device;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;
import crs.etpro.db.tableUtil.IChannelPropertyDao;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.IPersistenceDevice;
import crs.etpro.modules.db.index.IPersistenceLoadManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SensoreCorrenteStorage implements IPersistenceDevice {

    /**
     * Used only to reset the priority group when a device is deleted.
     */
    IPersistenceLoadManager persistenceLoadManager;
    /**
     * Supplies the full device image that saveDevice stores properties from.
     */
    IKnxPlantLibrary plantLibrary;
    IPersistenceDevice basePersistenceDevice;
    IGenericDbFactory dbFactory;

    public SensoreCorrenteStorage(IGenericDbFactory dbFactory, IPersistenceLoadManager persistenceLoadManager, IKnxPlantLibrary plantLibrary, IPersistenceDevice basePersistenceDevice) {
        this.dbFactory = dbFactory;
        this.basePersistenceDevice = basePersistenceDevice;
        this.persistenceLoadManager = persistenceLoadManager;
        this.plantLibrary = plantLibrary;

    }

    /**
     * The function block id is ignored: cleanup always covers every property of the device, not a
     * single block.
     */
    @Override
    public void deletePropertyWithoutReference(DeviceBean device, int fbid, int configuratoreKey) throws PersistenceException {
        deleteAllDevicePropertyWithoutReference(device, configuratoreKey);

    }

    private void deleteAllDevicePropertyWithoutReference(DeviceBean device, int configuratorKey) throws PersistenceException {
        try {
            List<IGenericRecord> references = getDeviceReferences(device.getAddress(), configuratorKey);
            // Any channel description for this address and configurator counts as a reference and
            // leaves the properties untouched.
            if (references.isEmpty()) {
                removeDeviceProperties(device.getAddress(), configuratorKey);
            }
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    private void removeDeviceProperties(int deviceAddress, int configuratoreId) throws SQLException {
        ChannelPropertyQuery chPropQuery = buildQuery(deviceAddress, configuratoreId);
        dbFactory.getTypedDao(IChannelPropertyDao.class).delete(chPropQuery);
    }

    private ChannelPropertyQuery buildQuery(int deviceAddress, int configuratoreId) {
        ChannelPropertyQuery chPropQuery = new ChannelPropertyQuery();
        chPropQuery.setIdCentraleByMe(configuratoreId);
        chPropQuery.setPhysicalAddress(deviceAddress);
        return chPropQuery;
    }

    /**
     * Gathers references into one list; group references from channel descriptions are the only
     * source added.
     */
    private List<IGenericRecord> getDeviceReferences(int deviceAddress, int configuratorKey) throws SQLException {
        List<IGenericRecord> references = new ArrayList<IGenericRecord>();
        references.addAll(getDeviceGroupReferences(deviceAddress, configuratorKey));
        return references;
    }

    private List<ChannelDescription> getDeviceGroupReferences(int deviceAddress, int configuratoreId) throws SQLException {
        ChannelDescriptionQuery chDesQuery = new ChannelDescriptionQuery();
        chDesQuery.setIdCentraleByMe(configuratoreId);
        chDesQuery.setPhysicalAddress(deviceAddress);
        return dbFactory.getTypedDao(IChannelDescriptionDao.class).select(chDesQuery);
    }

    @Override
    public boolean isDeviceWithProperties(int deviceAddress, int configuratoreKey) throws PersistenceException {
        return basePersistenceDevice.isDeviceWithProperties(deviceAddress, configuratoreKey);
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
    public void deleteDeviceWithReference(int deviceAddress, int configuratorKey) throws PersistenceException {
        // The reset comes first, so it has already happened even if the wrapped delete then fails.
        persistenceLoadManager.resetPriorityGrp(configuratorKey);
        basePersistenceDevice.deleteDeviceWithReference(deviceAddress, configuratorKey);
    }

    /**
     * After the wrapped save, the device image is fetched by the saved device's physical address
     * and its properties go through this class's saveProperties. A missing image becomes a
     * PersistenceException after the wrapped save has already run.
     */
    @Override
    public int saveDevice(DeviceDescription device) throws PersistenceException {
        try {
            int idDevice = basePersistenceDevice.saveDevice(device);
            DeviceBean filledDevice = getFilledDevice(device.getPhysicalAddress());
            saveProperties(filledDevice);
            return idDevice;
        } catch (DeviceNotFoundException ex) {
            throw new PersistenceException(ex);
        }
    }

    private DeviceBean getFilledDevice(int address) throws DeviceNotFoundException {
        return this.plantLibrary.getDeviceImage(new Address(address));
    }
}
