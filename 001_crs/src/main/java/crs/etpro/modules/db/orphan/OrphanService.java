/*
 * Records a device as an orphan by inserting an Orphan row, but only when the database holds no
 * device interface at the given address. The address and manufacturer come from the caller. The
 * version, type, catalog id, topologic id and description come from the device. SQL errors are
 * rethrown as PersistenceException.
 */
package crs.etpro.modules.db.orphan;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.model.PersistenceException;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;

public class OrphanService implements IOrphanService {

    IGenericDbFactory dbFactory;

    public OrphanService(IGenericDbFactory dbFactory) {
        this.dbFactory = dbFactory;
    }

    /**
     * Uses the database factory found through Utils.
     */
    public OrphanService() {
        this(Utils.findDBFactory());
    }


    /**
     * If a device is still present at the address, nothing is written.
     */
    @Override
    public void promoteDeviceToOrphanIfPossible(DeviceInterface device, Integer address, Integer manufacturer) throws PersistenceException {
        if (hasBeenRemoved(address)) {
            promoteDeviceToOrphan(device, address, manufacturer);
        }
    }

    private void promoteDeviceToOrphan(DeviceInterface device, Integer address, Integer manufacturer) throws PersistenceException {
        try {
            Orphan orphan = new Orphan();
            orphan.setAddress(address);
            orphan.setManufacturer(manufacturer);
            orphan.setVersion(device.getVersion());
            orphan.setDeviceType(device.getDeviceType());
            orphan.setIdCatalog(device.getIdCatalogItem());
            orphan.setIdTopologic(device.getIdTopologic());
            orphan.setDeviceName(device.getDescription());
            dbFactory.getTypedDao(IOrphanDao.class).insert(orphan);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    /**
     * The Integer address is unboxed here, so a null address throws NullPointerException before
     * any query runs.
     */
    private boolean hasBeenRemoved(int address) throws PersistenceException {
        try {
            return dbFactory.getTypedDao(IDeviceInterfaceDao.class).selectByAddress(address).isEmpty();
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }
}
