/*
 * Wraps another device store for wireless devices and passes every operation to it except
 * deletion. Deleting first finds the configurator's base stations that have the given address. For
 * each one, it has the gateway store remove the wireless devices attached to it, and then the
 * wrapped store deletes the device.
 */
package crs.etpro.modules.db.device;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.model.InfoBean;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.GatewayStorage;
import crs.etpro.modules.db.IPersistenceDevice;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class WirelessStorage implements IPersistenceDevice {

    /**
     * Store that receives every call; deleteDeviceWithReference calls it once per matched base
     * station.
     */
    private IPersistenceDevice saiStorage;
    /**
     * Removes the wireless devices attached to a base station during deletion.
     */
    private GatewayStorage gatewayStorage;
    private IGenericDbFactory dbFactory;

    public WirelessStorage(IGenericDbFactory dbFactory, GatewayStorage gatewayStorage, IPersistenceDevice saiStorage) {
        this.dbFactory = dbFactory;
        this.gatewayStorage = gatewayStorage;
        this.saiStorage = saiStorage;
    }

    @Override
    public void updateAddress(int oldDeviceAddress, int newDeviceAddress) throws PersistenceException {
        saiStorage.updateAddress(oldDeviceAddress, newDeviceAddress);
    }

    @Override
    public void deletePropertyWithoutReference(DeviceBean device, int fbid, int configuratoreKey) throws PersistenceException {
        saiStorage.deletePropertyWithoutReference(device, fbid, configuratoreKey);
    }

    @Override
    public boolean isDeviceWithProperties(int deviceAddress, int configuratoreKey) throws PersistenceException {
        return saiStorage.isDeviceWithProperties(deviceAddress, configuratoreKey);
    }

    @Override
    public int saveDevice(DeviceDescription device) throws PersistenceException {
        return saiStorage.saveDevice(device);
    }

    @Override
    public void saveProperties(DeviceBean device) throws PersistenceException {
        saiStorage.saveProperties(device);
    }

    @Override
    public void saveOnlyConfiguredProperties(DeviceBean device) throws PersistenceException {
        saiStorage.saveOnlyConfiguredProperties(device);
    }

    /**
     * If no base station has this address, the loop body never runs and nothing is deleted. SQL
     * errors from the lookup are wrapped in PersistenceException.
     */
    @Override
    public void deleteDeviceWithReference(int deviceAddress, int configuratoreId) throws PersistenceException {
        try {
            List<DeviceDescription> devices = getBaseStationToBeRemoved(configuratoreId, deviceAddress);
            for (DeviceDescription device : devices) {
                removeWirelessDevices(device);
                saiStorage.deleteDeviceWithReference(deviceAddress, configuratoreId);
            }
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    /**
     * Keeps only the base stations whose physical address equals the given one; the result is
     * empty when none match.
     */
    private List<DeviceDescription> getBaseStationToBeRemoved(int configuratoreId, int deviceAddress) throws SQLException {
        List<DeviceDescription> devices = new ArrayList<DeviceDescription>();
        List<DeviceDescription> baseStations = getDeviceDescriptionDao().findBaseStations(configuratoreId);
        for (DeviceDescription baseStation : baseStations) {
            if (baseStation.getPhysicalAddress().equals(deviceAddress)) {
                devices.add(baseStation);
            }
        }
        return devices;
    }

    /**
     * An empty InfoBean list is passed in, and whatever the gateway store puts into it is not read
     * here.
     */
    private void removeWirelessDevices(DeviceDescription gateway) throws PersistenceException {
        List<InfoBean> infos = new ArrayList<InfoBean>();
        gatewayStorage.deleteWirelessDevices(infos, gateway);
    }

    private IDeviceDescriptionDao getDeviceDescriptionDao() {
        return 
                dbFactory.getTypedDao(IDeviceDescriptionDao.class);
    }
}
