/*
 * Looks up the devices configured under a configurator, given by its physical address, through the
 * database factory's typed device DAO. SQL failures are wrapped in the model's
 * PersistenceException.
 */
package crs.etpro.modules.db.plant;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.model.PersistenceException;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DbPlantState implements IPlantState {

    /**
     * Source of the DAOs. The no-argument constructor takes it from Utils.findDBFactory(), while
     * the other constructor lets callers inject one.
     */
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
            // Devices are stored under the id of the configurator found at the address; once that
            // configurator is deleted the list is empty.
            IDeviceInterfaceDao dao = dbFactory.getTypedDao(IDeviceInterfaceDao.class);
            SetupQuery configuratorQuery = new SetupQuery();
            configuratorQuery.setPhysicalAddress(configuratorAddress);
            List<DeviceInterface> devices = new ArrayList<DeviceInterface>();
            // Every configurator matching the address contributes its devices, concatenated in the
            // order the DAO returns them. If no configurator matches, the result is an empty list
            // rather than null.
            for (DeviceInterface configurator : dao.select(configuratorQuery)) {
                DeviceDescriptionQuery deviceQuery = new DeviceDescriptionQuery();
                deviceQuery.setIdCentraleByMe(configurator.getId());
                devices.addAll(dao.select(deviceQuery));
            }
            return devices;
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }
}
