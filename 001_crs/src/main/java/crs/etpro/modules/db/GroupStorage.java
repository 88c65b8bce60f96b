/*
 * Stores group membership in the database: it binds an audio transmitter to a group, adds and
 * removes functional-block channel entries, creates a group with its flags and optional ByMe room,
 * type and zone, and removes a group after clearing its audio zone and linked RF devices. Each
 * method gets its DAO from the factory passed in at construction, and any SQLException becomes a
 * PersistenceException. Groups are found by configurator key plus index, and the private lookups
 * take the first matching row or throw a PersistenceException when there is none.
 */
package crs.etpro.modules.db;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioTxDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.model.PersistenceException;
import crs.etpro.modules.db.index.IPersistenceGroup;
import crs.etpro.modules.db.params.FbInGroupParams;
import crs.etpro.modules.db.params.GroupIndexParams;

import java.sql.SQLException;
import java.util.List;

public class GroupStorage implements IPersistenceGroup {

    /**
     * Source of every DAO used here; a typed DAO is fetched again on each call rather than kept in
     * a field.
     */
    private IGenericDbFactory dbFactory;

    public GroupStorage(IGenericDbFactory dbFactory) {
        this.dbFactory = dbFactory;
    }

    /**
     * Both lookups run before the bind, so a missing device, a device that is not an AudioTx, or a
     * missing group throws a PersistenceException and nothing is written.
     */
    @Override
    public void updateAudioTXGroup(int deviceAddress, int idCentrale, int index) throws PersistenceException {
        try {
            AudioTx audioTx = getAudioDevice(deviceAddress);

            GroupDescription gd = getGroupByIndex(idCentrale, index);
            dbFactory.getTypedDao(IAudioTxDao.class).
                    bindAudioTransmitterToGroup(audioTx, gd);

        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    /**
     * The new channel row is keyed by configurator, group index, physical address and functional
     * block index, and also carries the channel info.
     */
    @Override
    public void addFbToGroup(FbInGroupParams params) throws PersistenceException {
        try {
            IDeviceDescriptionDao dao = dbFactory.getTypedDao(IDeviceDescriptionDao.class);
            ChannelDescription chDesc = new ChannelDescription();
            chDesc.setIdCentraleByMe(params.getConfiguratorKey());
            chDesc.setGroupIndex(params.getIndex());
            chDesc.setPhysicalAddress(params.getDeviceAddress());
            chDesc.setFunctionalBlockIndex(params.getFbid());
            chDesc.setChannelInfo(params.getChannelInfo());
            dao.addChannelDescriptionForDeviceDescription(chDesc);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    /**
     * The steps run in this order because the fields are set on the stored row: createGroup first,
     * then the row is read back by key and index, given the remote flag and name number, and
     * updated.
     */
    @Override
    public void addIndex(GroupIndexParams params) throws PersistenceException {
        try {
            getGroupDao().createGroup(params.getConfiguratorKey(),
                    params.getIndex(),
                    params.getIdApplicationType());

            GroupDescription groupDescription = getGroupByIndex(
                    params.getConfiguratorKey(), 
                    params.getIndex());
            groupDescription.setRemoteFlag(params.getGsmFlags());
            groupDescription.setGroupNameNumber(params.getGroupNameNumber());
            
            getGroupDao().update(groupDescription);
            
            // ByMe room, type and zone are each written only when that parameter is non-null, so a
            // null leaves that link unset.
            if(!isNull(params.getByMeRoom()))
                 getGroupDao().setByMeRoom(groupDescription,params.getByMeRoom());
            if(!isNull(params.getByMeType()))
                 getGroupDao().setByMeType(groupDescription,params.getByMeType());
            if(!isNull(params.getByMeZone()))
                 getGroupDao().setByMeZone(groupDescription,params.getByMeZone());

        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    private boolean isNull(Object params) {
        return (params == null);
    }

    /**
     * Matches on the same four keys that addFbToGroup writes but not on channel info, so every row
     * with that configurator, group, address and block is deleted.
     */
    @Override
    public void removeFbFromGroup(FbInGroupParams params) throws PersistenceException {
        try {
            IChannelDescriptionDao dao = dbFactory.getTypedDao(IChannelDescriptionDao.class);
            ChannelDescriptionQuery chDesc = new ChannelDescriptionQuery();
            chDesc.setIdCentraleByMe(params.getConfiguratorKey());
            chDesc.setGroupIndex(params.getIndex());
            chDesc.setPhysicalAddress(params.getDeviceAddress());
            chDesc.setFunctionalBlockIndex(params.getFbid());
            dao.delete(chDesc);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    /**
     * Looks up the audio zone for the configurator and group index and deletes it when found;
     * finding no zone is not an error.
     */
    protected void deleteAllAudioZones(int configuratorKey, int index) throws SQLException {
        //Delete of AudioZones
        PersistentDB pers = new PersistentDB();
        AudioZone audioZone = pers.getAudioZone(configuratorKey, index);
        if (audioZone != null) {
            pers.deleteAudioZone(audioZone);
        }

    }
    /**
     * Throws when no group has the index and otherwise returns the first match; removeIndex does
     * its own lookup because it must accept an empty result.
     */
    private GroupDescription getGroupByIndex(int configuratorKey, int index) throws SQLException, PersistenceException {
        List<GroupDescription> selectByIndex = getGroupDao().selectByIndex(configuratorKey, index);
        if (selectByIndex.isEmpty()) {
            throw new PersistenceException("Not found group whit index ["
                    + index + "] in the configutator whit key [" + 
                    configuratorKey + "].");
        }
        return selectByIndex.get(0);
    }

    private IGroupDescriptionDao getGroupDao() {
        return dbFactory.getTypedDao(IGroupDescriptionDao.class);
    }

    /**
     * Only the first device at the address is checked, and the call throws if that device is not
     * an AudioTx.
     */
    private AudioTx getAudioDevice(int deviceAddress) throws SQLException, PersistenceException {
        List<DeviceInterface> select = dbFactory.
                getTypedDao(IDeviceInterfaceDao.class).selectByAddress(deviceAddress);
        if (select.isEmpty()) {
            throw new PersistenceException("Not found device with address ["+deviceAddress+"].");
        }
        DeviceInterface device = select.get(0);
        if (!(device instanceof AudioTx)) {
            throw new PersistenceException("device with address ["+deviceAddress+"] is not Audio Device");
        }

        return (AudioTx) device;
    }

    /**
     * The audio zone and RF devices are removed before the group row, while the group still
     * exists; the group itself is deleted by a query on index and configurator key.
     */
    @Override
    public void removeIndex(int index, int configuratorKey) throws PersistenceException {
        try {
            GroupDescriptionQuery groupQuery = new GroupDescriptionQuery();
            groupQuery.setGroupIndex(index);            
            groupQuery.setIdCentraleByMe(configuratorKey);
            
            // The group is fetched by its index within the configurator, and is passed on to the
            // RF device cleanup.
            List<GroupDescription> groups = getGroupDao().selectByIndex(configuratorKey, index);
            // When no group matches, null is passed on to the RF device cleanup instead of
            // throwing.
            GroupDescription group = groups.isEmpty() ? null : groups.get(0);

            //Delete of AudioZones
            deleteAllAudioZones(configuratorKey, index);

            //Delete of Rf Devices
            deleteAllRFDevicesLinked(group);

            getGroupDao().delete(groupQuery);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    protected void deleteAllRFDevicesLinked(GroupDescription group) throws SQLException {
        //Delete of Rf Devices
        new PersistentDB().deleteAllRFDevices_inGroup(group);
    }
}
