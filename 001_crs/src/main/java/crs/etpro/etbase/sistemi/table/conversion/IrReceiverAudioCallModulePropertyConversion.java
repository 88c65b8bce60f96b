package crs.etpro.etbase.sistemi.table.conversion;

import crs.etpro.db.table.ChannelProperty;

/**
 * Class for property conversion from DB to device settings for audio call module.
 *
 * For the audio setting between the slave page and data page.
 *
 */
public class IrReceiverAudioCallModulePropertyConversion extends AudioPropertyCache {

    private static final int[] CALL_MODULE_CHINFO = new int[]{60};

    public IrReceiverAudioCallModulePropertyConversion(int idCentrale) {
        // Channel info 60 must be in the group; 12 is the channel info queried.
        super(idCentrale, CALL_MODULE_CHINFO, 12);
    }

    /**
     * This method return a ChannelProperty packed data to unpack, data on device connected to electronic board.
     *
     * @param cp
     *
     */
    @Override
    public String calculateUnpackData(ChannelProperty cp) {
        // Replaces the first two hex characters with "07" whatever they were, e.g. "02AB" becomes
        // "07AB".
        return "07" + cp.getData().substring(2);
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
        // Data shorter than two characters throws StringIndexOutOfBoundsException.
        String firstByte = originalData.substring(0, 2);
        if (!"07".equals(firstByte)) {
            return originalData;
        }
        // Only a leading "07" is mapped back to "02"; any other prefix passes through unchanged.
        return "02" + cp.getData().substring(2);
    }
}
