/*
 * Stores devices, their channel properties and the group and scene references that point at them,
 * all keyed by physical address and configurator id, through DAOs taken from the factory on each
 * call. Saving a device inserts or updates it depending on whether a row with the same address and
 * configurator exists. Saving properties turns a DeviceBean into ChannelProperty records through
 * one of two extractors, then inserts, updates or skips each record. Deleting a whole device
 * removes references, then properties, then device rows. One functional block's properties are
 * deleted only when nothing references that block, and address changes are refused.
 */
package crs.etpro.modules.db.device;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;
import crs.etpro.db.tableUtil.IChannelPropertyDao;
import crs.etpro.db.tableUtil.ISceneButtonDao;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.modules.db.IPersistenceDevice;
import crs.util.extractors.IExtractor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DeviceStorage implements IPersistenceDevice {

    private IGenericDbFactory dbFactory;
    /**
     * Turns a DeviceBean into the ChannelProperty records to store. It is also run on a one-block
     * copy of a device to list that block's properties when they are deleted.
     */
    private IExtractor<List<ChannelProperty>, DeviceBean> devicePropertyExtractor;
    /**
     * Used only by saveOnlyConfiguredProperties, so it alone decides which subset of properties
     * that path writes.
     */
    private IExtractor<List<ChannelProperty>, DeviceBean> toUpdateDevicePropertyExtractor;

    public DeviceStorage(IGenericDbFactory dbFactory,
            IExtractor<List<ChannelProperty>, DeviceBean> devicePropertyExtractor,
            IExtractor<List<ChannelProperty>, DeviceBean> toUpdateDevicePropertyExtractor) {
        this.dbFactory = dbFactory;
        this.devicePropertyExtractor = devicePropertyExtractor;
        this.toUpdateDevicePropertyExtractor = toUpdateDevicePropertyExtractor;
    }

    /**
     * Group (ChannelDescription) and scene button rows with the same address, block index and
     * configurator count as references. If even one exists, the properties are kept and the call
     * returns without error.
     */
    @Override
    public void deletePropertyWithoutReference(DeviceBean device, int fbid, int configuratorKey)
            throws PersistenceException {
        try {
            List<IGenericRecord> references = getDeviceReferences(device.getAddress(), fbid, configuratorKey);
            if (references.isEmpty()) {
                removeDeviceProperty(device, fbid, configuratorKey);
            }
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    @Override
    public boolean isDeviceWithProperties(int deviceAddress, int configuratoreId) throws PersistenceException {
        try {
            List<ChannelProperty> deviceProperties = getDeviceProperties(deviceAddress, configuratoreId);
            return !deviceProperties.isEmpty();
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    @Override
    public void deleteDeviceWithReference(int deviceAddress, int configuratoreId) throws PersistenceException {
        try {
            // Group and scene references and the properties are removed before the device rows
            // themselves. Each step is a separate DAO delete, and this method does not undo
            // earlier steps when a later one throws.
            removeGroupReferences(deviceAddress, configuratoreId);
            removeSceneReferences(deviceAddress, configuratoreId);
            removeDeviceProperties(deviceAddress, configuratoreId);
            removeDevice(deviceAddress, configuratoreId);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    @Override
    public int saveDevice(DeviceDescription device) throws PersistenceException {
        try {
            // A device counts as new when no device row has its address and configurator; the
            // record's own id is not consulted.
            if (isNew(device)) {
                return saveNewDevice(device);
            } else {
                return updateDevice(device);
            }
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    @Override
    public void saveProperties(DeviceBean device) throws PersistenceException {
        // Both public save paths share the private saveProperties below and differ only in which
        // extractor builds the list.
        saveProperties(devicePropertyExtractor.value(device));
    }

    @Override
    public void saveOnlyConfiguredProperties(DeviceBean device) throws PersistenceException {
        saveProperties(toUpdateDevicePropertyExtractor.value(device));
    }

    /**
     * Properties are saved one at a time; an SQLException ends the loop and leaves the ones
     * already saved in place.
     */
    private void saveProperties(List<ChannelProperty> devicePropertyList) throws PersistenceException {
        try {
            for (ChannelProperty devProp : devicePropertyList) {
                saveProperty(devProp);
            }
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    @Override
    public void updateAddress(int oldDeviceAddress, int newDeviceAddress) throws PersistenceException {
        // Address changes are always refused, whatever the two addresses are.
        throw new PersistenceException("You can not update the address " + oldDeviceAddress + " with " + newDeviceAddress);
    }

    private void saveProperty(ChannelProperty channelProp) throws SQLException {
        IChannelPropertyDao channelPropertyDao = dbFactory.getTypedDao(IChannelPropertyDao.class);
        // The DAO decides whether the property is new. For an existing one, the id is copied from
        // the stored row, so the following select and update refer to that row.
        if (channelPropertyDao.isNewChannelProperty(channelProp)) {
            channelPropertyDao.insertWithAutoKey(channelProp);
        } else {
            channelProp.setIdChannelProperty(channelPropertyDao.idOfExistingChannelProperty(channelProp));
            // Selecting with the full record is taken to mean an empty result when the stored
            // values differ. In that case an update is written; otherwise the write is skipped and
            // only a message is printed.
            boolean propertyIsDifferent = channelPropertyDao.select(channelProp).isEmpty();
            if (propertyIsDifferent) {
                channelPropertyDao.update(channelProp);
            } else {
                System.out.println("Skipped property update because equal!!!!");
            }
        }
    }

    /**
     * Base filter of configurator and address, shared by property reads and deletes;
     * removeDeviceProperty narrows it further.
     */
    private ChannelPropertyQuery buildQuery(int deviceAddress, int configuratoreId) {
        ChannelPropertyQuery chPropQuery = new ChannelPropertyQuery();
        chPropQuery.setIdCentraleByMe(configuratoreId);
        chPropQuery.setPhysicalAddress(deviceAddress);
        return chPropQuery;
    }

    private void removeDevice(int deviceAddress, int configuratoreId) throws SQLException {
        // Every device row with this address and configurator is deleted, so duplicate rows go as
        // well.
        List<DeviceInterface> deviceToBeRemoved = selectDeviceBy(deviceAddress, configuratoreId);
        for (DeviceInterface device : deviceToBeRemoved) {
            getDeviceInterfaceDao().delete(device);
        }
    }

    private List<DeviceInterface> selectDeviceBy(int deviceAddress, int configuratoreId) throws SQLException {
        DeviceDescriptionQuery deviceQuery = new DeviceDescriptionQuery();
        deviceQuery.setIdCentraleByMe(configuratoreId);
        deviceQuery.setPhysicalAddress(deviceAddress);
        return getDeviceInterfaceDao().select(deviceQuery);
    }

    private void removeGroupReferences(int deviceAddress, int configuratoreId) throws SQLException {
        ChannelDescriptionQuery chDesQuery = new ChannelDescriptionQuery();
        chDesQuery.setIdCentraleByMe(configuratoreId);
        chDesQuery.setPhysicalAddress(deviceAddress);
        dbFactory.getTypedDao(IChannelDescriptionDao.class).delete(chDesQuery);
    }

    private void removeDeviceProperties(int deviceAddress, int configuratoreId) throws SQLException {
        ChannelPropertyQuery chPropQuery = buildQuery(deviceAddress, configuratoreId);
        dbFactory.getTypedDao(IChannelPropertyDao.class).delete(chPropQuery);
    }

    private void removeDeviceProperty(DeviceBean device, int fbid, int configuratoreId) throws SQLException, PersistenceException {
        // The extractor runs on a copy that holds only block fbid, so it yields only that block's
        // properties. Each one is then deleted by block index, property id and object id within
        // the device's address and configurator. The same query object is reused, with those three
        // fields overwritten on each pass.
        DeviceBean strepDevice = getStrepDevice(device, fbid);
        List<ChannelProperty> propertiesToDelete = devicePropertyExtractor.value(strepDevice);
        ChannelPropertyQuery chPropQuery = buildQuery(device.getAddress(), configuratoreId);
        for (ChannelProperty channelProperty : propertiesToDelete) {
            chPropQuery.setFunctionalBlockIndex(channelProperty.getFunctionalBlockIndex());
            chPropQuery.setPropertyId(channelProperty.getPropertyId());
            chPropQuery.setObjectId(channelProperty.getObjectId());
            dbFactory.getTypedDao(IChannelPropertyDao.class).delete(chPropQuery);
        }
    }

    private void removeSceneReferences(int deviceAddress, int configuratoreId) throws SQLException {
        SceneButtonQuery sbQuery = new SceneButtonQuery();
        sbQuery.setIdCentraleByMe(configuratoreId);
        sbQuery.setPhysicalAddress(deviceAddress);
        dbFactory.getTypedDao(ISceneButtonDao.class).delete(sbQuery);
    }

    private List<ChannelDescription> getGroupReferences(int deviceAddress, int fbid, int configuratoreId) throws SQLException {
        ChannelDescriptionQuery chDesQuery = new ChannelDescriptionQuery();
        chDesQuery.setIdCentraleByMe(configuratoreId);
        chDesQuery.setPhysicalAddress(deviceAddress);
        chDesQuery.setFunctionalBlockIndex(fbid);
        return dbFactory.getTypedDao(IChannelDescriptionDao.class).select(chDesQuery);
    }

    private List<SceneButton> getSceneReferences(int deviceAddress, int fbid, int configuratoreId) throws SQLException {
        SceneButtonQuery sbQuery = new SceneButtonQuery();
        sbQuery.setIdCentraleByMe(configuratoreId);
        sbQuery.setPhysicalAddress(deviceAddress);
        sbQuery.setFunctionalBlockIndex(fbid);
        return dbFactory.getTypedDao(ISceneButtonDao.class).select(sbQuery);
    }

    private List<ChannelProperty> getDeviceProperties(int deviceAddress, int configuratoreId) throws SQLException {
        ChannelPropertyQuery chPropQuery = buildQuery(deviceAddress, configuratoreId);
        return dbFactory.getTypedDao(IChannelPropertyDao.class).select(chPropQuery);
    }

    /**
     * The caller only checks whether the combined list is empty, so group and scene rows share one
     * list of IGenericRecord.
     */
    private List<IGenericRecord> getDeviceReferences(int deviceAddress, int fbid, int configuratorKey) throws SQLException {
        List<IGenericRecord> references = new ArrayList<IGenericRecord>();
        references.addAll(getGroupReferences(deviceAddress, fbid, configuratorKey));
        references.addAll(getSceneReferences(deviceAddress, fbid, configuratorKey));
        return references;
    }

    private boolean isNew(DeviceDescription device) throws SQLException {
        List<DeviceInterface> selected = selectDeviceBy(device.getPhysicalAddress(), device.getIdCentraleByMe());
        return selected.isEmpty();
    }

    private int saveNewDevice(DeviceDescription device) throws SQLException {
        return getDeviceInterfaceDao().insertWithAutoKey(device);
    }

    private int updateDevice(final DeviceDescription device) throws SQLException {
        // isNew has just found at least one row, so the loop always sets an id. With several
        // matches the last one wins: rows with ids 4 and 9 for the same address and configurator
        // leave the record with id 9, which is also the returned value.
        List<DeviceInterface> devices = selectDeviceBy(device.getPhysicalAddress(), device.getIdCentraleByMe());
        for (DeviceInterface selected : devices) {
            device.setIdDeviceDescription(selected.getId());
        }
        getDeviceInterfaceDao().update(device);
        return device.getId();
    }

    private IDeviceInterfaceDao getDeviceInterfaceDao() {
        return dbFactory.getTypedDao(IDeviceInterfaceDao.class);
    }

    /**
     * The block list is cleared on the copy returned by DeviceCopier.clone and refilled with the
     * one requested block, so the extractor sees only that block. The block is looked up before
     * cloning, so an unknown fbid throws before any copy is made.
     */
    private DeviceBean getStrepDevice(DeviceBean deviceImage, Integer fbid) throws PersistenceException {
        FunctionalBlockBean functionalBlock = getFunctionalBlockBean(deviceImage, fbid);
        DeviceBean strepDevice = DeviceCopier.clone(deviceImage);
        strepDevice.getFunctionalBlocks().clear();
        strepDevice.addFunctionalBlock(functionalBlock);
        return strepDevice;
    }

    /**
     * Returns the first block whose fbid matches, or throws PersistenceException naming the fbid
     * and the bean when none matches.
     */
    private FunctionalBlockBean getFunctionalBlockBean(final DeviceBean strepedDevice, final Integer fbidConfigurableInCurrentIndex) throws PersistenceException {
        List<FunctionalBlockBean> functionalBlocks = strepedDevice.getFunctionalBlocks();
        for (FunctionalBlockBean fb : functionalBlocks) {
            if (fb.getFbid() == fbidConfigurableInCurrentIndex) {
                return fb;
            }
        }
        throw new PersistenceException("Not found fbid: " + fbidConfigurableInCurrentIndex + " in deviceBean: " + strepedDevice);
    }
}
