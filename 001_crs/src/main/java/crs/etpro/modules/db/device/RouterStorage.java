/*
 * Wraps another device store so that router devices also keep their line records in step. Most
 * operations pass straight to the wrapped store. Saving lets the wrapped store save the device,
 * then inserts a line row for the router's area and line, marked as a real router. Deleting looks
 * up the configurator's setup routers that have the given address. For each one, it either clears
 * the real flag on the matching line rows or deletes them, depending on whether a configurator
 * sits at address 170 on that line, and then the wrapped store deletes the device.
 */
package crs.etpro.modules.db.device;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Lines;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.LinesQuery;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.IPersistenceDevice;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RouterStorage implements IPersistenceDevice {

    /**
     * Source of the DAOs for the line, setup and device description tables.
     */
    private IGenericDbFactory dbFactory;
    /**
     * Store that does the generic device work; every public method here ends in a call to it.
     */
    private IPersistenceDevice basePersistenceDevice;

    public RouterStorage(IGenericDbFactory dbFactory, IPersistenceDevice basePersistenceDevice) {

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

    /**
     * The wrapped delete runs once per router found, inside the loop, and only after that router's
     * line rows are handled. If no setup router has this address, neither step runs. SQL errors
     * from the lookup or the line handling are wrapped in PersistenceException.
     */
    @Override
    public void deleteDeviceWithReference(int deviceAddress, int configuratorKey) throws PersistenceException {
        try {
            List<DeviceDescription> routers = getRuters(deviceAddress, configuratorKey);
            for (DeviceDescription router : routers) {
                removeLinesFrom(router);
                basePersistenceDevice.deleteDeviceWithReference(deviceAddress, configuratorKey);
            }

        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    /**
     * The wrapped store saves the device first and its id is returned. The line row is inserted
     * afterwards, and an SQL error from that insert is wrapped in PersistenceException.
     */
    @Override
    public int saveDevice(DeviceDescription device) throws PersistenceException {
        try {
            int idDevice = basePersistenceDevice.saveDevice(device);
            insertLines(device);
            return idDevice;
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    private void insertLines(DeviceDescription device) throws SQLException {
        int area = Utils.getArea(device.getPhysicalAddress());
        int line = Utils.getLine(device.getPhysicalAddress());
        Lines lines = new Lines();
        lines.setArea(area);
        lines.setLine(line);
        lines.setIdCentraleByMe(device.getIdCentraleByMe());
        lines.setReal(Lines.REAL_ROUTER);
        dbFactory.getDao(Lines.class).insertWithAutoKey(lines);
    }

    private void removeLinesFrom(DeviceDescription router) throws SQLException {
        int area = Utils.getArea(router.getPhysicalAddress());
        int line = Utils.getLine(router.getPhysicalAddress());
        LinesQuery linesQuery = getLinesQuery(area, line, router.getIdCentraleByMe());
        // When a configurator is present, the line rows are kept and only lose their real-router
        // mark; without one, they are deleted outright.
        if (isConfiguratorPresent(area, line)) {
            updateLines(linesQuery);
        } else {
            deleteLines(linesQuery);
        }
    }

    private void updateLines(LinesQuery linesQuery) throws SQLException {
        List<Lines> linesList = getLinesDao().select(linesQuery);
        for (Lines lines : linesList) {
            // 0 clears the marker that insertLines set from Lines.REAL_ROUTER.
            lines.setReal(0);
            getLinesDao().update(lines);
        }
    }

    private boolean isConfiguratorPresent(int area, int line) throws SQLException {
        IGenericDao<Setup, SetupQuery> dao = dbFactory.getDao(Setup.class);
        // physical address area.line.170 of the configurator on this line
        int addr = area * 4096 + line * 256 + 0xAA;
        SetupQuery q = new SetupQuery();
        q.setPhysicalAddress(addr);
        return !dao.select(q).isEmpty();
    }

    private void deleteLines(LinesQuery linesQuery) throws SQLException {
        getLinesDao().delete(linesQuery);
    }

    private IGenericDao<Lines, LinesQuery> getLinesDao() {
        return dbFactory.getDao(Lines.class);
    }

    private LinesQuery getLinesQuery(int area, int line, int idConfigurator) {
        LinesQuery linesQuery = new LinesQuery();
        linesQuery.setArea(area);
        linesQuery.setLine(line);
        linesQuery.setIdCentraleByMe(idConfigurator);
        return linesQuery;
    }

    /**
     * Narrows the configurator's setup routers to those whose physical address equals the given
     * one; the result is empty when none match.
     */
    private List<DeviceDescription> getRuters(int deviceAddress, int configuratoreId) throws SQLException {
        List<DeviceDescription> devices = new ArrayList<DeviceDescription>();
        List<DeviceDescription> routers = getDeviceDescriptionDao().getSetupRouters(configuratoreId);
        for (DeviceDescription router : routers) {
            if (router.getPhysicalAddress().equals(deviceAddress)) {
                devices.add(router);
            }
        }
        return devices;
    }

    private IDeviceDescriptionDao getDeviceDescriptionDao() {
        return dbFactory.getTypedDao(IDeviceDescriptionDao.class);
    }
}
