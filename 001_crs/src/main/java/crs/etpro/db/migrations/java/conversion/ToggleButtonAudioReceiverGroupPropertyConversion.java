/*
 * Selects the properties of chInfo 2, 3 and 42 devices that share a group with a chInfo 57 or 61
 * device. It replaces the "04" first byte with a value taken from the audio mode byte.
 */
package crs.etpro.db.migrations.java.conversion;

import crs.etpro.db.table.ChannelProperty;

public class ToggleButtonAudioReceiverGroupPropertyConversion extends AudioPropertyCache {
    private static final int[] AUDIO_RECEIVER_CHINFO = new int[]{57, 61};

    public ToggleButtonAudioReceiverGroupPropertyConversion(SqlChannelPropertyQuery dao) {
        super(dao, AUDIO_RECEIVER_CHINFO, 2, 3, 42);
    }

    @Override
    public String calculatePackData(ChannelProperty cp) {
        String originalData = cp.getData();
        final String prefixToggleButton = "04";
        String firstByte = originalData.substring(0, 2);
        if (prefixToggleButton.equals(firstByte) == false) {
            return originalData;
        }

        // Needs at least 8 characters once the prefix matches. Example: "04AABB01CC" has mode
        // "01", which gives "00AABB01CC", and mode "00" gives "01" as the first byte instead.
        String audioModePropertyByte = originalData.substring(6, 8);
        String newData;
        if (audioModePropertyByte.equals("00")) {
            newData = "01";
        } else if (audioModePropertyByte.equals("01") || audioModePropertyByte.equals("02")) {
            newData = "00";
        } else {
            // Any other mode byte is copied into the first position unchanged.
            newData = audioModePropertyByte;
        }

        newData = newData + originalData.substring(2);
        return newData;
    }

}
