/*
 * Wraps another device store to maintain the extra tables a SAI reader device uses. Saving lets
 * the wrapped store save the device, then inserts a default arming unit row for it. Changing an
 * address loads the single device at the old address and rewrites the physical address on its
 * channel properties, channel descriptions, scene buttons, arming units, events and slave keys,
 * and finally on the device row itself. The remaining operations pass straight to the wrapped
 * store.
 */
package crs.etpro.modules.db.device;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.SaiArmingUnit;
import crs.etpro.db.table.SaiEvent;
import crs.etpro.db.table.SaiSlaveKey;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.tableQuery.SaiArmingUnitQuery;
import crs.etpro.db.tableQuery.SaiEventQuery;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.DeviceNotFoundPersistenceException;
import crs.etpro.model.knx.peculiardevices.audio.MultipleDevicesFoundPersistenceException;
import crs.etpro.modules.db.IPersistenceDevice;

import java.sql.SQLException;
import java.util.List;

public class SaiReaderStorage implements IPersistenceDevice {

    private IGenericDbFactory dbFactory;
    /**
     * Store that does the generic device work for save, delete and property operations.
     */
    private IPersistenceDevice basePersistenceDevice;

    public SaiReaderStorage(IGenericDbFactory dbFactory, IPersistenceDevice basePersistenceDevice) {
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
    public void deleteDeviceWithReference(int deviceAddress, int configuratoreKey) throws PersistenceException {
        basePersistenceDevice.deleteDeviceWithReference(deviceAddress, configuratoreKey);
    }

    @Override
    public void saveProperties(DeviceBean device) throws PersistenceException {
        basePersistenceDevice.saveProperties(device);
    }

    @Override
    public void saveOnlyConfiguredProperties(DeviceBean device) throws PersistenceException {
        basePersistenceDevice.saveOnlyConfiguredProperties(device);
    }

    /**
     * The old address must match exactly one DeviceDescription before any row is moved. Lookup
     * failures pass through as the PersistenceException types thrown by getDeviceDescription. SQL
     * errors are wrapped in PersistenceException.
     */
    @Override
    public void updateAddress(int oldDeviceAddress, int newDeviceAddress) throws PersistenceException {
        try {
            DeviceDescription selectDeviceByAddress = getDeviceDescription(oldDeviceAddress);
            updateDeviceAddress(selectDeviceByAddress, newDeviceAddress);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    /**
     * The wrapped store saves the device first and its id is returned. The arming unit row is
     * added afterwards with the same configurator id and physical address.
     */
    @Override
    public int saveDevice(DeviceDescription device) throws PersistenceException {
        try {
            int idDevice = basePersistenceDevice.saveDevice(device);
            addSaiArmingUnit(device);
            return idDevice;
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    private IDeviceInterfaceDao getDeviceInterfaceDao() {
        return 
                dbFactory.getTypedDao(IDeviceInterfaceDao.class);
    }

    /**
     * Selects by the device's current physical address and configurator id, so it must run while
     * origDevice still holds the old address.
     */
    private void updateArmingUnits(DeviceDescription origDevice, int address) throws SQLException {
        SaiArmingUnitQuery sauQuery = new SaiArmingUnitQuery();
        sauQuery.setPhysicalAddress(origDevice.getPhysicalAddress());
        sauQuery.setIdCentraleByMe(origDevice.getIdCentraleByMe());
        List<SaiArmingUnit> saiArmingUnits = dbFactory.getDao(SaiArmingUnit.class).select(sauQuery);
        for (SaiArmingUnit sau : saiArmingUnits) {
            sau.setPhysicalAddress(address);
            dbFactory.getDao(SaiArmingUnit.class).update(sau);
        }

    }

    /**
     * Each new reader gets one arming unit with user index 1 and a fixed 32-character partial pin
     * string, inserted with an auto key.
     */
    private void addSaiArmingUnit(DeviceDescription device) throws SQLException {
        SaiArmingUnit sai = new SaiArmingUnit();
        sai.setIdCentraleByMe(device.getIdCentraleByMe());
        sai.setPhysicalAddress(device.getPhysicalAddress());
        sai.setIndiceUtente(1);
        sai.setPinParzial("00000000000000000000000000000001");
        getSaiArmingUnitDao().insertWithAutoKey(sai);
    }

    private IGenericDao<SaiArmingUnit, SaiArmingUnitQuery> getSaiArmingUnitDao() {
        return dbFactory.getDao(SaiArmingUnit.class);
    }

    /**
     * Three outcomes end in an exception. No device at the address gives
     * DeviceNotFoundPersistenceException, more than one gives
     * MultipleDevicesFoundPersistenceException, and a single match that is not a DeviceDescription
     * gives a plain PersistenceException.
     */
    private DeviceDescription getDeviceDescription(int deviceAddress) throws SQLException, PersistenceException {
        List<DeviceInterface> values = getDeviceInterfaceDao().selectByAddress(deviceAddress);
        if (values.isEmpty()) {
            throw new DeviceNotFoundPersistenceException("Not found device with address" + deviceAddress);
        } else if (values.size() > 1) {
            throw new MultipleDevicesFoundPersistenceException("Found too more device with address" + deviceAddress);
        }
        DeviceInterface value = values.get(0);
        if (!(value instanceof DeviceDescription)) {
            throw new PersistenceException("The device with address " + deviceAddress + " is not a DeviceDescription");
        }
        return (DeviceDescription) value;
    }

    /**
     * Every dependent table is updated before updateDevice, because each step queries by
     * origDevice's physical address and updateDevice overwrites that address. Moving the device
     * row first would leave the later selects finding no rows. The same object is returned, now
     * carrying the new address.
     */
    private DeviceDescription updateDeviceAddress(DeviceDescription origDevice, int newAddress) throws SQLException {
        updateChannelProperties(origDevice, newAddress);
        updateChannelDescriptions(origDevice, newAddress);
        updateSceneButtons(origDevice, newAddress);
        updateArmingUnits(origDevice, newAddress);
        updateEvents(origDevice, newAddress);
        updateSlaveKeys(origDevice, newAddress);
        updateDevice(origDevice, newAddress);
        return origDevice;
    }

    /**
     * The address is changed on the passed object before it is written, so the caller's instance
     * also holds the new address afterwards.
     */
    private void updateDevice(DeviceDescription origDevice, int address) throws SQLException {
        origDevice.setPhysicalAddress(address);
        getDeviceInterfaceDao().update(origDevice);

    }

    /**
     * The slave key record type itself serves as the select filter, filled with the old address
     * and configurator id.
     */
    private void updateSlaveKeys(DeviceDescription origDevice, int address) throws SQLException {
        SaiSlaveKey skQuery = new SaiSlaveKey();
        skQuery.setPhysicalAddress(origDevice.getPhysicalAddress());
        skQuery.setIdCentraleByMe(origDevice.getIdCentraleByMe());
        List<SaiSlaveKey> saiSlaveKeys = dbFactory.getDao(SaiSlaveKey.class).select(skQuery);
        for (SaiSlaveKey ssk : saiSlaveKeys) {
            ssk.setPhysicalAddress(address);
            dbFactory.getDao(SaiSlaveKey.class).update(ssk);
        }
    }

    /**
     * Matches events on the old address and configurator id and rewrites each to the new address,
     * one update per row.
     */
    private void updateEvents(DeviceDescription origDevice, int address) throws SQLException {
        SaiEventQuery seQuery = new SaiEventQuery();
        seQuery.setPhysicalAddress(origDevice.getPhysicalAddress());
        seQuery.setIdCentraleByMe(origDevice.getIdCentraleByMe());
        List<SaiEvent> saiEvents = dbFactory.getDao(SaiEvent.class).select(seQuery);
        for (SaiEvent se : saiEvents) {
            se.setPhysicalAddress(address);
            dbFactory.getDao(SaiEvent.class).update(se);
        }
    }

    /**
     * Same pattern for scene buttons: select by old address and configurator, then update each
     * row's address.
     */
    private void updateSceneButtons(DeviceDescription origDevice, int address) throws SQLException {
        SceneButtonQuery sbQuery = new SceneButtonQuery();
        sbQuery.setPhysicalAddress(origDevice.getPhysicalAddress());
        sbQuery.setIdCentraleByMe(origDevice.getIdCentraleByMe());
        List<SceneButton> sceneButtons = dbFactory.getDao(SceneButton.class).select(sbQuery);
        for (SceneButton scene : sceneButtons) {
            scene.setPhysicalAddress(address);
            dbFactory.getDao(SceneButton.class).update(scene);
        }

    }

    private void updateChannelDescriptions(DeviceDescription origDevice, int address) throws SQLException {
        ChannelDescriptionQuery cdQuery = new ChannelDescriptionQuery();
        cdQuery.setPhysicalAddress(origDevice.getPhysicalAddress());
        cdQuery.setIdCentraleByMe(origDevice.getIdCentraleByMe());
        List<ChannelDescription> chDesciptions =
                dbFactory.getDao(ChannelDescription.class).select(cdQuery);
        for (ChannelDescription chDesc : chDesciptions) {
            chDesc.setPhysicalAddress(address);
            dbFactory.getDao(ChannelDescription.class).update(chDesc);
        }
    }

    /**
     * Gets the DAO once and reuses it for the select and for every per-row update to the new
     * address.
     */
    private void updateChannelProperties(DeviceDescription origDevice, int address) throws SQLException {
        ChannelPropertyQuery cpQuery = new ChannelPropertyQuery();
        cpQuery.setPhysicalAddress(origDevice.getPhysicalAddress());
        cpQuery.setIdCentraleByMe(origDevice.getIdCentraleByMe());
        IGenericDao<ChannelProperty, ChannelPropertyQuery> cpDao = dbFactory.getDao(ChannelProperty.class);
        List<ChannelProperty> chProperties = cpDao.select(cpQuery);
        for (ChannelProperty chProperty : chProperties) {
            chProperty.setPhysicalAddress(address);
            cpDao.update(chProperty);
        }
    }
}
