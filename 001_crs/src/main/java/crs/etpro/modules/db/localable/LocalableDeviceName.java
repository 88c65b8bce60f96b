/*
 * Resolves a localized display name for the device at one address. It looks up the device
 * interface record for the address, then that record's catalog item, then reads the key built from
 * the catalog item's code from a resource bundle. toLocalizedString tries the caller's bundle
 * first and falls back to the bundle given at construction. If both attempts throw, it returns
 * "-", so callers never see an exception from the lookup. The database lookups run again on every
 * call, and nothing is cached.
 */
package crs.etpro.modules.db.localable;

import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.catalog.ICatalogItemDao;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.model.knx.beans.Address;
import crs.util.bundle.ResourceBundle;
import crs.util.locale.Localable;

import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A simple localable class representing the device's name. Instances of theses
 * class are built through a {@link LocalableDeviceNameFactory}.
 *
 */
class LocalableDeviceName implements Localable {

    private static final Logger LOGGER = Logger.getLogger(LocalableDeviceName.class.getName());
    /**
     * Fallback bundle, and unlike the other constructor arguments it is not null-checked; a null
     * here makes the second attempt throw a NullPointerException, which ends in "-".
     */
    private ResourceBundle defaultCatalogsBundel;
    private Address address;
    private IDeviceInterfaceDao deviceInterfaceDao;
    private ICatalogItemDao catalogItemDao;

    protected LocalableDeviceName(Address address, ResourceBundle defaultCatalogsBundel,
            IDeviceInterfaceDao deviceInterfaceDao, ICatalogItemDao catalogItemDao) {
        if (address == null) {
            throw new NullPointerException("NullPointer Address.");
        }
        if (deviceInterfaceDao == null) {
            throw new NullPointerException("NullPointer deviceInterfaceDao.");
        }
        if (catalogItemDao == null) {
            throw new NullPointerException("NullPointer catalogItemDao.");
        }
        this.address = address;
        this.deviceInterfaceDao = deviceInterfaceDao;
        this.catalogItemDao = catalogItemDao;
        this.defaultCatalogsBundel = defaultCatalogsBundel;
    }

    /**
     * Catches every Exception, not only SQLException, so any failure in the lookup chain falls
     * through to the default bundle; one example is finding no device interface for the address.
     */
    @Override
    public String toLocalizedString(ResourceBundle bundle) {
        try {
            return catalogItemLocalizedName(bundle);
        } catch (Exception ex) {
            LOGGER.log(Level.INFO,
                       "Exception during the DeviceName identification for device: " + address + "  message:" + ex.getMessage());
            try {
                return catalogItemLocalizedName(defaultCatalogsBundel);
            } catch (Exception ex1) {
                LOGGER.log(Level.WARNING,
                           "Exception during the DeviceName identification for device: " + address, ex1);
                return "-";

            }
        }
    }

    private String catalogItemLocalizedName(ResourceBundle bundle) throws SQLException {
        CatalogItem catalogItem = findCatalogItem(deviceInterfaceForAddress(address.getPhysicalAddress()).getIdCatalogItem());
        String catalogItemNamekey = catalogItemNameKey(catalogItem);
        return bundle.getString(catalogItemNamekey);
    }

    /**
     * Uses only the first matching row; an empty list throws IndexOutOfBoundsException, which
     * toLocalizedString catches.
     */
    private DeviceInterface deviceInterfaceForAddress(int address) throws SQLException {
        List<DeviceInterface> deviceInterfaces = deviceInterfaceDao.selectByAddress(address);
        return deviceInterfaces.get(0);
    }

    private CatalogItem findCatalogItem(int idCatalogItem) throws SQLException {
        return catalogItemDao.findById(idCatalogItem);
    }

    /**
     * A catalog item with code "ABC" gives the key "ABC_SHORT".
     */
    private String catalogItemNameKey(CatalogItem catalogItem) {
        return catalogItem.getCode() + "_SHORT";
    }
}
