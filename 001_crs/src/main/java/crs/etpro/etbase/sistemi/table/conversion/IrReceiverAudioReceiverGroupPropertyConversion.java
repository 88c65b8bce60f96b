package crs.etpro.etbase.sistemi.table.conversion;

import crs.etpro.db.table.ChannelProperty;

import java.sql.SQLException;
import java.util.List;

/**
 * Class for property conversion from DB to device settings for audio receiver group.
 *
 * For the audio setting between the slave page and data page.
 *
 */
public class IrReceiverAudioReceiverGroupPropertyConversion extends AudioPropertyCache {

    public final static int CHANNEL_INFO_IR_RECEIVER = 12;
    private static final int[] AUDIO_RECEIVER_CHINFO = new int[]{57, 61};

    public IrReceiverAudioReceiverGroupPropertyConversion(int idCentrale) {
        super(idCentrale, AUDIO_RECEIVER_CHINFO, CHANNEL_INFO_IR_RECEIVER);
    }

    /**
     * Init the property value, have a cache to do not do the query many times.
     *
     * This very very simple cache mechanism is not thread safe.
     */
    @Override
    void initCache(int idCentrale) {
        // Unlike the base class, the query here uses the idCentrale argument.
        if (m_toChangeToggleButtonsPropertyCache == null || m_idCentrale != idCentrale) {
            try {
                int[] chennelInfo = new int[]{CHANNEL_INFO_IR_RECEIVER};
                List<ChannelProperty> propertyForDeviceInAudioGroup = dao.getPropertyForDeviceInAudioGroup(idCentrale, DEFAUTL_OBJECT_ID,
                        DEFAULT_PROPERTY_ID, chennelInfo);
                // Properties already claimed by the call module are removed, so a property belongs
                // to at most one of the two conversions.
                List<ChannelProperty> propertyToRemuve = new IrReceiverAudioCallModulePropertyConversion(idCentrale).getAudioProperty();
                propertyForDeviceInAudioGroup.removeAll(propertyToRemuve);
                m_toChangeToggleButtonsPropertyCache = propertyForDeviceInAudioGroup;
                m_idCentrale = idCentrale;
            } catch (SQLException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * This method return a ChannelProperty packed data to unpack, data on device connected to electronic board.
     *
     * @param cp
     *
     */
    @Override
    public String calculateUnpackData(ChannelProperty cp) {
        String originalData = cp.getData();
        String firstByte = originalData.substring(0, 2);
        // Both "02" and "03" map to "06", so the pack direction has to recover which one from
        // another byte.
        if (!"02".equals(firstByte) && !"03".equals(firstByte)) {
            return originalData;
        }
        return "06" + cp.getData().substring(2);
    }

    /**
     * This method return a ChannelProperty unpacked data to pack, data on DB.
     *
     * @param cp
     *
     */
    @Override
    public String calculatePackData(ChannelProperty cp) {
        String originalData = cp.getData();
        String firstByte = originalData.substring(0, 2);
        if (!"06".equals(firstByte)) {
            return originalData;
        }

        String newData;
        // Characters 6..8 (the fourth byte) hold the audio mode and need data at least 8
        // characters long; mode "00" packs to "03", "01"/"02" pack to "02".
        String audioModePropertyByte = originalData.substring(6, 8);
        if ("00".equals(audioModePropertyByte)) {
            newData = "03";
        }
        else if ("01".equals(audioModePropertyByte) || "02".equals(audioModePropertyByte)) {
            newData = "02";
        } else {
            // An unknown mode byte itself becomes the new first byte.
            newData = audioModePropertyByte;
        }
        newData = newData + originalData.substring(2);

        return newData;
    }
}
