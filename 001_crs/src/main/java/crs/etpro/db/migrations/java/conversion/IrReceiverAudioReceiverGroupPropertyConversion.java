/*
 * Selects the properties of IR receiver devices (chInfo 12) in an audio group, leaving out those
 * the call-module conversion already selects, so each property is handled by only one of the two.
 * It rewrites the first byte of data starting with "06" from the audio mode byte.
 */
package crs.etpro.db.migrations.java.conversion;

import crs.etpro.db.table.ChannelProperty;

import java.sql.SQLException;
import java.util.List;

public class IrReceiverAudioReceiverGroupPropertyConversion extends AudioPropertyCache {
    public static final int CHANNEL_INFO_IR_RECEIVER = 12;
    private static final int[] AUDIO_RECEIVER_CHINFO = new int[]{57, 61};

    public IrReceiverAudioReceiverGroupPropertyConversion(SqlChannelPropertyQuery dao) {
        super(dao, AUDIO_RECEIVER_CHINFO, 12);
    }

    @Override
    void initCache() {
        if (toChangeToggleButtonsPropertyCache == null) {
            try {
                // The superclass chInfo arrays are not used here; this override queries only by
                // CHANNEL_INFO_IR_RECEIVER.
                int[] chennelInfo = new int[]{CHANNEL_INFO_IR_RECEIVER};
                List<ChannelProperty> propertyForDeviceInAudioGroup = dao.getPropertyForDeviceInAudioGroup(DEFAUTL_OBJECT_ID, DEFAULT_PROPERTY_ID, chennelInfo);

                // A fresh instance builds its own cache from the same dao, so this runs the
                // group-with-other-device query once per initCache fill.
                List<ChannelProperty> propertyToRemuve = new IrReceiverAudioCallModulePropertyConversion(dao).getAudioProperty();

                // Removal relies on ChannelProperty equality; the list from the query is mutable,
                // so removeAll works in place.
                propertyForDeviceInAudioGroup.removeAll(propertyToRemuve);

                toChangeToggleButtonsPropertyCache = propertyForDeviceInAudioGroup;
            } catch (SQLException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    @Override
    public String calculatePackData(ChannelProperty cp) {
        String originalData = cp.getData();
        String firstByte = originalData.substring(0, 2);
        if ("06".equals(firstByte) == false) {
            return originalData;
        }

        // Characters 6 to 8 are the fourth two-character byte, so a matching value needs at least
        // 8 characters. Example: "06112200FF" has mode "00", which gives "03" + "112200FF" =
        // "03112200FF".
        String audioModePropertyByte = originalData.substring(6, 8);
        String newData;

        if (audioModePropertyByte.equals("00")) {
            newData = "03";
        } else if (audioModePropertyByte.equals("01") || audioModePropertyByte.equals("02")) {
            newData = "02";
        } else {
            // An unknown mode byte is copied into the first position, so mode "05" gives "05"
            // followed by the rest.
            newData = audioModePropertyByte;
        }

        newData = newData + originalData.substring(2);
        return newData;
    }
}
