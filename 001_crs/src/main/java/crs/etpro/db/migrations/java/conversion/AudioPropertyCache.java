/*
 * Lazily loads, once, the channel properties with object id DEFAUTL_OBJECT_ID and property id
 * DEFAULT_PROPERTY_ID that belong to devices with the given chInfos and sit in a group with a
 * device of another chInfo set. isAudioProperty and getAudioProperty both trigger that load.
 * Subclasses supply the chInfo sets and calculatePackData, and may override initCache.
 */
package crs.etpro.db.migrations.java.conversion;

import crs.etpro.db.table.ChannelProperty;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

abstract class AudioPropertyCache implements IChannelPropertyConversion {

    protected static final int DEFAULT_PROPERTY_ID = 201;
    protected static final int DEFAUTL_OBJECT_ID = 1;
    protected SqlChannelPropertyQuery dao;
    /**
     * Null until initCache first succeeds; after that it is never reloaded.
     */
    protected List<ChannelProperty> toChangeToggleButtonsPropertyCache = null;

    private int[] chInfos;
    private int[] chInfoDeviceMustBeInGroup;

    /**
     * The array holds the chInfos of the other device that must share the group; the varargs hold
     * the chInfos of the devices whose properties are returned.
     */
    public AudioPropertyCache(SqlChannelPropertyQuery dao, int[] chInfoDeviceMustBeInGroup, int... chInfos) {
        this.chInfos = chInfos;
        this.chInfoDeviceMustBeInGroup = chInfoDeviceMustBeInGroup;
        this.dao = dao;
    }


    @Override
    public boolean isAudioProperty(ChannelProperty cp) {
        initCache();
        return toChangeToggleButtonsPropertyCache.contains(cp);
    }

    @Override
    public List<ChannelProperty> getAudioProperty() {
        initCache();
        // Returns a fixed-size copy, so callers can neither change the cache nor add or remove
        // elements.
        return Arrays.asList(toChangeToggleButtonsPropertyCache.toArray(new ChannelProperty[0]));
    }

    void initCache() {
        if (toChangeToggleButtonsPropertyCache == null) {
            try {
                // A SQLException is rethrown unchecked because the interface methods declare none;
                // the cache then stays null, so a later call tries the query again.
                toChangeToggleButtonsPropertyCache = dao.getAudioPropertyForDeviceInGroupWithOtherDevice(DEFAUTL_OBJECT_ID, DEFAULT_PROPERTY_ID, chInfoDeviceMustBeInGroup, chInfos);
            } catch (SQLException ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}
