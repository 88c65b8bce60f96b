package crs.etpro.etbase.sistemi.table;

import crs.etpro.etbase.sistemi.record.AudioTxRecord;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * An audio transmitter record read from the central unit keeps its channel info.
 */
public class AudioTxTableTest {

    @Test
    public void channelInfoIsReadBack() throws Exception {
        byte[] packed = new byte[] { 0x34, 0x12, 0, 5, 2, 0, 1 };

        AudioTxRecord record = (AudioTxRecord) new AudioTxTable().unpackRecordDb1(packed);

        // Only the channel info is asserted; the other packed bytes are not checked.
        assertEquals(Integer.valueOf(5), record.getAudioTx().getChannelInfo());
    }
}
