/*
 * Selects the properties of toggle-button devices (chInfos 2, 3 and 42) in an audio group, without
 * the group-with-other-device filter, and rewrites data starting with "04" to start with "00".
 */
package crs.etpro.db.migrations.java.conversion;

import crs.etpro.db.table.ChannelProperty;

import java.sql.SQLException;
import java.util.List;

public class ToggleButtonAudioPropertyConversion implements IChannelPropertyConversion {
    public static final int[] TOGGLE_BUTTON_CHINFO = new int[]{2, 3, 42};
    protected SqlChannelPropertyQuery dao;
    /**
     * Null until the first load; getAudioProperty replaces it on every call.
     */
    private List<ChannelProperty> toChangeToggleButtonsPropertyCache = null;

    public ToggleButtonAudioPropertyConversion(SqlChannelPropertyQuery dao) {
        this.dao = dao;
    }

    @Override
    public String calculatePackData(ChannelProperty cp) {
        String originalData = cp.getData();
        String firstByte = originalData.substring(0, 2);
        if ("04".equals(firstByte) == false) {
            return originalData;
        }
        return "00" + cp.getData().substring(2);
    }

    @Override
    public boolean isAudioProperty(ChannelProperty cp) {
        // Loads only the first time; later calls reuse whatever list the last getAudioProperty
        // call stored.
        if (toChangeToggleButtonsPropertyCache == null) {
            getAudioProperty();
        }
        return toChangeToggleButtonsPropertyCache.contains(cp);
    }


    @Override
    public List<ChannelProperty> getAudioProperty() {
        try {
            toChangeToggleButtonsPropertyCache = dao.getPropertyForDeviceInAudioGroup(1, 201, TOGGLE_BUTTON_CHINFO);
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
        return toChangeToggleButtonsPropertyCache;
    }

}
