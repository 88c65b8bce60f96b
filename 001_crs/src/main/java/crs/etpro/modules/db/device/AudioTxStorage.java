/*
 * Wraps another IPersistenceDevice and adds audio zone bookkeeping for devices stored as AudioTx.
 * Every other operation goes straight to the wrapped instance. Deleting a device first removes its
 * audio channel from every zone of its configurator, then lets the wrapped instance delete the
 * device. Saving properties looks up the AudioTx and its channel number, lets the wrapped instance
 * store the properties, then marks that channel active for the transmitter's configurator. Both
 * paths fail with PersistenceException when the address does not resolve to an AudioTx.
 */
package crs.etpro.modules.db.device;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioZoneDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.modules.db.IPersistenceDevice;

import java.sql.SQLException;
import java.util.List;

public class AudioTxStorage implements IPersistenceDevice {

    private IGenericDbFactory dbFactory;
    private IAudioHandler audioHandler;
    /**
     * Receives every call; this class only adds zone updates before a device deletion and after a
     * property save.
     */
    private IPersistenceDevice basePersistenceDevice;

    public AudioTxStorage(IGenericDbFactory dbFactory, IAudioHandler propertyAudioValueExractor, IPersistenceDevice basePersistenceDevice) {
        this.dbFactory = dbFactory;
        this.audioHandler = propertyAudioValueExractor;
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
    public void deleteDeviceWithReference(int deviceAddress, int configuratoreId) throws PersistenceException {
        try {
            AudioTx audioTx = getAudioTx(deviceAddress, configuratoreId);
            deleteAudioReference(audioTx);
            basePersistenceDevice.deleteDeviceWithReference(deviceAddress, configuratoreId);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    @Override
    public int saveDevice(DeviceDescription device) throws PersistenceException {
        return basePersistenceDevice.saveDevice(device);
    }

    @Override
    public void updateAddress(int oldDeviceAddress, int newDeviceAddress) throws PersistenceException {
        basePersistenceDevice.updateAddress(oldDeviceAddress, newDeviceAddress);
    }

    @Override
    public void saveProperties(DeviceBean device) throws PersistenceException {
        try {
            AudioTx audioTx = getAudioTx(device.getAddress(), null);
            int audioChannel = audioHandler.findAudioChannelNum(device);
            basePersistenceDevice.saveProperties(device);
            manageActiveChannel(audioTx.getIdCentraleByMe(), audioChannel);
        } catch (DPTypeException ex) {
            throw new PersistenceException(ex);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    @Override
    public void saveOnlyConfiguredProperties(DeviceBean device) throws PersistenceException {
        basePersistenceDevice.saveOnlyConfiguredProperties(device);
    }

    /**
     * Every zone of the transmitter's configurator is loaded and updated, including zones that
     * never allowed this channel, so the cost grows with the number of zones.
     */
    private void deleteAudioReference(AudioTx audioTx) throws SQLException {
        List<AudioZone> audioZones = getAudioZoneDao().findForConfigurator(audioTx.getIdCentraleByMe());
        for (AudioZone audioZone : audioZones) {
            audioZone.removeAllowedAudioChannel(audioTx.getAudioChNum());
            getAudioZoneDao().update(audioZone);
        }
    }

    private IAudioZoneDao getAudioZoneDao() {
        return dbFactory.getTypedDao(IAudioZoneDao.class);
    }

    /**
     * Marks the channel active for the given configurator through the zone DAO; only
     * saveProperties calls this.
     */
    private void manageActiveChannel(Integer idCentraleByMe, int audioChannel) throws SQLException {
        IAudioZoneDao audioDao = dbFactory.getTypedDao(IAudioZoneDao.class);
        audioDao.addActiveChannel(idCentraleByMe, audioChannel);
    }

    /**
     * Throws PersistenceException when no device has the address, of the configurator when one is
     * given, or the first match is not an AudioTx.
     */
    private AudioTx getAudioTx(int deviceAddress, Integer configuratoreId) throws SQLException, PersistenceException {
        DeviceInterface device = selectDeviceByAddress(deviceAddress, configuratoreId);
        if (!isAudioTx(device)) {
            throw new PersistenceException("Device with address " + deviceAddress + "is not AudioTx");
        }
        return (AudioTx) device;
    }

    private DeviceInterface selectDeviceByAddress(int deviceAddress, Integer configuratoreId) throws SQLException, PersistenceException {
        IDeviceInterfaceDao typedDao = dbFactory.getTypedDao(IDeviceInterfaceDao.class);
        List<DeviceInterface> selectByAddress = typedDao.selectByAddress(deviceAddress);
        // When a configurator is given, entries that are not DeviceDescription or that belong to
        // another configurator are dropped. The list from selectByAddress is filtered in place, so
        // it has to support removeIf.
        if (configuratoreId != null) {
            selectByAddress.removeIf(device -> !(device instanceof DeviceDescription)
                    || !configuratoreId.equals(((DeviceDescription) device).getIdCentraleByMe()));
        }
        if (selectByAddress.isEmpty()) {
            throw new PersistenceException("Device with address " + deviceAddress + "not found");
        }
        // Only the first match is used when several devices share the address; without a
        // configurator, devices of every configurator count.
        return selectByAddress.get(0);
    }

    private boolean isAudioTx(DeviceInterface device) {
        return device instanceof AudioTx;
    }
}
