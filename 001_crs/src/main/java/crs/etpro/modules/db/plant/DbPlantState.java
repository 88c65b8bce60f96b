package crs.etpro.modules.db.plant;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.DeviceInterfaceQuery;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.model.PersistenceException;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.List;

/**
 * Plant state read through the database factory found by Utils unless one is passed in.
 */
public class DbPlantState implements IPlantState {

    public IGenericDbFactory dbFactory;

    public DbPlantState() {
        this(Utils.findDBFactory());
    }

    public DbPlantState(IGenericDbFactory dbFactory) {
        this.dbFactory = dbFactory;
    }


    @Override
    public List<DeviceInterface> configuredDevice(int configuratorAddress) throws PersistenceException {
        try {
            // Selects with an empty query; the configurator address argument takes no part in it.
            return dbFactory.getTypedDao(IDeviceInterfaceDao.class).select(new DeviceInterfaceQuery());
        } catch (SQLException ex) {
            // SQL failures are wrapped so callers handle only PersistenceException.
            throw new PersistenceException(ex);
        }
    }
}
