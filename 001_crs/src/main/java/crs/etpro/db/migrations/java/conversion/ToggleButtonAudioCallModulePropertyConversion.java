/*
 * Selects the properties of chInfo 2, 3 and 42 devices that share a group with a chInfo 60 device,
 * and rewrites data starting with "05" to start with "00", so "05A1" becomes "00A1".
 */
package crs.etpro.db.migrations.java.conversion;

import crs.etpro.db.table.ChannelProperty;

public class ToggleButtonAudioCallModulePropertyConversion extends AudioPropertyCache {
    private static final int[] AUDIO_RECEIVER_CHINFO = new int[]{60};

    public ToggleButtonAudioCallModulePropertyConversion(SqlChannelPropertyQuery dao) {
        super(dao, AUDIO_RECEIVER_CHINFO, 2, 3, 42);
    }

    @Override
    public String calculatePackData(ChannelProperty cp) {
        String originalData = cp.getData();
        String firstByte = originalData.substring(0, 2);
        // Any other prefix is returned unchanged.
        if ("05".equals(firstByte) == false) {
            return originalData;
        }
        return "00" + cp.getData().substring(2);
    }

}
