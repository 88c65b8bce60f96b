/*
 * Builds LocalableDeviceName objects that use the device-interface and catalog-item DAOs of the
 * current database factory, with the default catalog bundle as their fallback.
 */
package crs.etpro.modules.db.localable;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.catalog.ICatalogItemDao;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.modules.db.Utils;
import crs.util.bundle.ResourceBundleFactory;
import crs.util.locale.Localable;

import java.util.ResourceBundle;

/**
 * Class supporting the creation of {@link Localable} objects that retrieve the
 * correct name for an arbitrary device.
 *
 */
public class LocalableDeviceNameFactory {
    /**
     * Loaded once when the class is initialized; if the bundle cannot be found, getBundle throws
     * MissingResourceException and the class fails to initialize.
     */
    private static final ResourceBundle DEFAULT_DB_BUNDLE = ResourceBundle.getBundle("crs/etpro/db/catalog/Bundle");

    /**
     * Looks up the factory and both DAOs on each call, and wraps a new default bundle each time.
     */
    public Localable crreateShortDeviceName(Address address) {
        IGenericDbFactory dbFactory = Utils.findDBFactory();
        IDeviceInterfaceDao deviceDao = dbFactory.getTypedDao(IDeviceInterfaceDao.class);
        ICatalogItemDao catalogItemDao = dbFactory.getTypedDao(ICatalogItemDao.class);
        return new LocalableDeviceName(address, defaultCatalogResource(), deviceDao, catalogItemDao);
    }

    public crs.util.bundle.ResourceBundle defaultCatalogResource() {
        return new ResourceBundleFactory().createResourceBundle(DEFAULT_DB_BUNDLE);
    }
}
