/*
 * Deletes device and channel-property rows only when no other row in the plant database still
 * refers to them. Each public method builds query objects keyed by configurator key and physical
 * address, plus the functional block index where a block is concerned. It reads the dependent rows
 * through typed DAOs from the injected factory and deletes only when those lists are empty. An
 * SQLException is printed through the NetBeans Exceptions utility and swallowed, so callers get no
 * PersistenceException for it.
 */
package crs.etpro.modules.db;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;
import crs.etpro.db.tableUtil.IChannelPropertyDao;
import crs.etpro.db.tableUtil.ISceneButtonDao;
import crs.etpro.model.PersistenceException;

import java.sql.SQLException;
import java.util.List;

import org.openide.util.Exceptions;

public class PlantStorage implements IPlantService {

    /**
     * A DAO is fetched from this factory on every call; none is cached.
     */
    IGenericDbFactory dbFactory;

    public PlantStorage(IGenericDbFactory dbFactory) {
        this.dbFactory = dbFactory;
    }

    /**
     * Any property row for this address under this configurator, on any functional block, keeps
     * the device. Calling deletePropertiesWithoutReferences first lets the device go once its last
     * property is removed.
     */
    @Override
    public void deleteDeviceWithoutProperties(int deviceAddress, int configuratorKey) throws PersistenceException {

        try {
            List<ChannelProperty> properties = getDeviceProperties(configuratorKey, deviceAddress);
            if (properties.isEmpty()) {
                deleteDevice(deviceAddress, configuratorKey);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * A block's properties stay while any scene button or channel description still matches the
     * same configurator, address and block; both lists are read before the delete.
     */
    @Override
    public void deletePropertiesWithoutReferences(int deviceAddress, int fbid, int configuratorKey) throws PersistenceException {

        try {
            List<SceneButton> buttons = getSceneButtons(deviceAddress, fbid, configuratorKey);
            List<ChannelDescription> channels = getChannelDescription(deviceAddress, fbid, configuratorKey);

            if (buttons.isEmpty() && channels.isEmpty()) {
                deleteProperty(deviceAddress, fbid, configuratorKey);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private ISceneButtonDao getSceneButtonDao() {
        return dbFactory.getTypedDao(ISceneButtonDao.class);
    }

    private IChannelPropertyDao getChannelPropertyDao() {
        return dbFactory.getTypedDao(IChannelPropertyDao.class);
    }

    private IDeviceInterfaceDao getDeviceDao() {
        return dbFactory.getTypedDao(IDeviceInterfaceDao.class);
    }

    private IChannelDescriptionDao getChannelDescriptionDao() {
        return dbFactory.getTypedDao(IChannelDescriptionDao.class);
    }

    private List<SceneButton> getSceneButtons(int deviceAddress, int fbid, int configuratorKey) throws SQLException {

        SceneButtonQuery query = new SceneButtonQuery();
        query.setIdCentraleByMe(configuratorKey);
        query.setPhysicalAddress(deviceAddress);
        query.setFunctionalBlockIndex(fbid);
        return getSceneButtonDao().select(query);
    }

    /**
     * Takes the configurator key first, unlike the other helpers, which take the address first.
     */
    private List<ChannelProperty> getDeviceProperties(int configuratorKey, int deviceAddress) throws SQLException {

        ChannelPropertyQuery query = new ChannelPropertyQuery();
        query.setIdCentraleByMe(configuratorKey);
        query.setPhysicalAddress(deviceAddress);

        return getChannelPropertyDao().select(query);
    }

    /**
     * Goes through IDeviceInterfaceDao with a DeviceDescriptionQuery and removes every row
     * matching configurator and address.
     */
    private void deleteDevice(int deviceAddress, int configuratorKey) throws SQLException {
        DeviceDescriptionQuery query = new DeviceDescriptionQuery();
        query.setIdCentraleByMe(configuratorKey);
        query.setPhysicalAddress(deviceAddress);
        getDeviceDao().delete(query);
    }

    /**
     * Removes every property row of the block, not a single one.
     */
    private void deleteProperty(int deviceAddress, int fbid, int configuratorKey) throws SQLException {
        ChannelPropertyQuery query = new ChannelPropertyQuery();
        query.setIdCentraleByMe(configuratorKey);
        query.setPhysicalAddress(deviceAddress);
        query.setFunctionalBlockIndex(fbid);
        getChannelPropertyDao().delete(query);
    }

    private List<ChannelDescription> getChannelDescription(int deviceAddress, int fbid, int configuratorKey) throws SQLException {
        ChannelDescriptionQuery query = new ChannelDescriptionQuery();
        query.setIdCentraleByMe(configuratorKey);
        query.setPhysicalAddress(deviceAddress);
        query.setFunctionalBlockIndex(fbid);

        return getChannelDescriptionDao().select(query);
    }
}
