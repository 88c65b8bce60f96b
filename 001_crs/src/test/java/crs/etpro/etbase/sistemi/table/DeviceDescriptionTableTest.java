package crs.etpro.etbase.sistemi.table;

import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * A device record of database version 1 converted to version 2 reads back as version 2, and
 * converts back to the same bytes.
 */
public class DeviceDescriptionTableTest {

    @Test
    public void version1RecordConvertsToVersion2() throws Exception {
        DeviceDescriptionTable table = new DeviceDescriptionTable();
        byte[] packed1 = new byte[] { 0x34, 0x12, 5, 0 };

        byte[] packed2 = table.unpackAndPackRecordFrom1To2(packed1);
        DeviceDescriptionRecord record = (DeviceDescriptionRecord) table.unpackRecord(packed2, 2);

        assertEquals(Integer.valueOf(0x1234), record.getPhysicalAddress());
        assertEquals(5, record.getDeviceType().intValue());
        assertArrayEquals(packed1, table.unpackAndPackRecordFrom2To1(packed2));
    }
}
