package crs.etpro.etbase.sistemi.table;

import crs.etpro.etbase.sistemi.record.PasswordRecord;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * A user record read from the central unit keeps its password.
 */
public class PasswordTableTest {

    @Test
    public void nineCharacterPasswordIsReadBackWhole() throws Exception {
        // 28 bytes: bytes 0..3 stay zero, the name fills 4..18 and the password 19..27, so the
        // password runs to the last byte.
        byte[] packed = new byte[28];
        // "Administrator12" is 15 characters and fills its field whole.
        System.arraycopy("Administrator12".getBytes("ISO-8859-1"), 0, packed, 4, 15);
        System.arraycopy("123456789".getBytes("ISO-8859-1"), 0, packed, 19, 9);

        PasswordRecord record = (PasswordRecord) new PasswordTable().unpackRecordDb1(packed);

        assertEquals("Administrator12", record.getNomeUtente());
        assertEquals("123456789", record.getPassword());
    }
}
