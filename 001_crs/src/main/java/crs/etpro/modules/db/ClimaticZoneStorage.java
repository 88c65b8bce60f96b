/*
 * Binds a thermostat device to a climatic zone row of one central unit and makes that zone the
 * central's monitor zone. addClimaticZoneForIndex drives everything: it skips devices that are not
 * thermostats and loads the Setup. It then picks a zone, first one already bound to the
 * thermostat's address, else a newly inserted one, else an unassigned existing one. The zone and
 * the Setup are then written back. The only state is the DB factory, and DAOs are fetched from it
 * on every use. SQL errors surface as PersistenceException.
 */
package crs.etpro.modules.db;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.ClimaticZone;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.ClimaticZoneQuery;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.tableUtil.IClimaticZoneDao;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.index.IPersistenceClimaticZone;

import java.sql.SQLException;
import java.util.List;
import java.util.logging.Logger;

public class ClimaticZoneStorage implements IPersistenceClimaticZone {

    /**
     * Source of both DAOs used here; each helper asks it for a DAO rather than caching one.
     */
    IGenericDbFactory dbFactory;

    public ClimaticZoneStorage(IGenericDbFactory dbFactory) {
        this.dbFactory = dbFactory;
    }

    @Override
    public void addClimaticZoneForIndex(DeviceBean device, int idCentrale, int groupIndex) throws PersistenceException {
        try {
            // Only zone thermostats and fancoil thermostats get a zone; any other device type
            // returns without touching the database.
            if (!isZoneThermostat(device) && !isFancoilThermostat(device)) {
                return;
            }
            // The Setup is checked before any zone lookup, so a missing central fails before a new
            // zone row can be inserted.
            Setup setup = getSetup(idCentrale);
            if (setup == null) {
                throw new PersistenceException("Not found Setup with id [" + idCentrale + "].");
            }
            // May return a zone just inserted by getFreeClimaticZone, so the update below also
            // stores the thermostat address on that fresh row.
            ClimaticZone climaticZone = getClimaticZone(idCentrale, device.getAddress(), groupIndex);
            if (climaticZone != null) {
                climaticZone.setThermostatPhAdd(device.getAddress());
                climaticZone.setFlagsActive(1);
                climaticZone.setGroupIndex(groupIndex);
                // Stores 1 for a fancoil thermostat and 0 for a zone thermostat.
                climaticZone.setFlagsFancoil(getFlagsFancoil(device));
                updateClimaticZone(climaticZone);
                // The monitor zone follows the most recently bound thermostat, overwriting any
                // earlier choice.
                updateMonitorZone(setup, climaticZone);
                return;
            }
            // Reached only when no zone has this address, 40 zones already exist, and none has a
            // group index of 0 or less.
            Logger.getLogger(getClass().getName()).info("Can't bind thermostat group to any zone. There's no free climatic zone and climatic zones' upper limit is reached.");

        } catch (SQLException ex) {
            throw new PersistenceException("Error in manage climatic zone", ex);
        }
    }

    private void updateMonitorZone(Setup setup, ClimaticZone climaticZone) throws SQLException, PersistenceException {
        setup.setZonaMonitor(climaticZone.getZoneIndex());
        getDeviceInterfaceDao().update(setup);
    }

    /**
     * Returns the first row the Setup query yields, or null when none; the cast relies on the DAO
     * returning Setup objects for a SetupQuery.
     */
    private Setup getSetup(int idCentrale) throws SQLException, PersistenceException {
        SetupQuery sq = new SetupQuery();
        sq.setId(idCentrale);
        List<DeviceInterface> setups = getDeviceInterfaceDao().select(sq);
        if (setups.isEmpty()) {
            return null;
        }
        return (Setup) setups.get(0);
    }

    private int getFlagsFancoil(DeviceBean device) {
        return isFancoilThermostat(device) ? 1 : 0;
    }

    private IClimaticZoneDao getCliamticZoneDao() {
        return dbFactory.getTypedDao(IClimaticZoneDao.class);
    }

    /**
     * A zone already tied to this physical address wins; groupIndex only matters when a free zone
     * has to be found.
     */
    private ClimaticZone getClimaticZone(int idCentrale, int thermostatPhAdd, int groupIndex) throws SQLException {
        ClimaticZone climaticZone = getClimaticZoneForThermostat(idCentrale, thermostatPhAdd);
        if (climaticZone == null) {
            climaticZone = getFreeClimaticZone(idCentrale, groupIndex);
        }
        return climaticZone;
    }

    private ClimaticZone getClimaticZoneForThermostat(int idCentrale, int thermostatPhAdd) throws SQLException {
        ClimaticZoneQuery query = new ClimaticZoneQuery();
        query.setIdCentraleByMe(idCentrale);
        query.setThermostatPhAdd(thermostatPhAdd);
        List<ClimaticZone> select = getCliamticZoneDao().select(query);
        if (!select.isEmpty()) {
            return select.get(0);
        }
        return null;
    }

    /**
     * Below the 40-zone limit a new row is inserted at once with the DAO-chosen free index and the
     * generated key. At the limit, the defaults prepared above are discarded and an existing
     * unassigned zone, or null, is returned instead.
     */
    private ClimaticZone getFreeClimaticZone(int idCentrale, int groupIndex) throws SQLException {
        ClimaticZone climaticZone = new ClimaticZone();
        climaticZone.setDefault();
        climaticZone.setIdCentraleByMe(idCentrale);
        climaticZone.setGroupIndex(groupIndex);
        if (canAddNewClimaticZone(idCentrale)) {
            climaticZone.setZoneIndex(getFreeIndex(idCentrale));
            int id = getCliamticZoneDao().insertWithAutoKey(climaticZone);
            climaticZone.setIdClimaticZone(id);
        } else {
            climaticZone = getFirstFreeClimaticZone(idCentrale);
        }
        return climaticZone;
    }

    private int getFreeIndex(int idCentrale) throws SQLException {
        return getCliamticZoneDao().selectFreeIndex(idCentrale);
    }

    /**
     * Returns the first zone, in DAO order, whose group index is 0 or negative; null if every zone
     * is assigned.
     */
    private ClimaticZone getFirstFreeClimaticZone(int idCentrale) throws SQLException {
        IClimaticZoneDao dao = getCliamticZoneDao();
        List<ClimaticZone> zones = dao.selectByCentrale(idCentrale);
        for (ClimaticZone zone : zones) {
            if (zone.getGroupIndex() <= 0) {
                return zone;
            }
        }
        return null;
    }

    /**
     * Counts this central's zones, e.g. 39 existing zones allows an insert and 40 does not.
     */
    private boolean canAddNewClimaticZone(int idCentrale) throws SQLException {
        IClimaticZoneDao dao = getCliamticZoneDao();
        List<ClimaticZone> zones = dao.selectByCentrale(idCentrale);
        return zones.size() < 40;
    }

    private boolean isZoneThermostat(DeviceBean deviceBean) {
        int devType = deviceBean.getDescriptor().getDeviceType();
        return devType == DeviceDescription.TERMOSTATO_TYPE || devType == DeviceDescription.TERMOSTATO_H_TYPE;
    }

    private boolean isFancoilThermostat(DeviceBean deviceBean) {
        int devType = deviceBean.getDescriptor().getDeviceType();
        return devType == DeviceDescription.TERMOSTATO_FANCOIL_TYPE;
    }

    private IDeviceInterfaceDao getDeviceInterfaceDao() {
        return dbFactory.getTypedDao(IDeviceInterfaceDao.class);
    }

    private void updateClimaticZone(ClimaticZone climaticZone) throws SQLException {
        getCliamticZoneDao().update(climaticZone);
    }
}
