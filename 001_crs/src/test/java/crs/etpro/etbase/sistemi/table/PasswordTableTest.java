/*
 * Tests of PasswordTable. One test hand-packs a raw record and unpacks it. The other seeds a plant
 * with one configurator, adds a user row for a second unit id, runs the conversion for that id,
 * and reads both rows back by primary key.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.etbase.sistemi.record.PasswordRecord;
import crs.etpro.functional.FunctionalPlants;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * A user record read from the central unit keeps its password, and a conversion of a unit's
 * database clears the names of that unit's own users.
 */
public class PasswordTableTest {

    @Test
    public void nineCharacterPasswordIsReadBackWhole() throws Exception {
        // 4 leading bytes stay zero, the 15-byte name fills 4..18 and the 9-byte password fills
        // 19..27, so the password ends on the record's last byte (19 + 9 = 28).
        byte[] packed = new byte[28];
        System.arraycopy("Administrator12".getBytes("ISO-8859-1"), 0, packed, 4, 15);
        System.arraycopy("123456789".getBytes("ISO-8859-1"), 0, packed, 19, 9);

        // unpackRecordDb1 returns a general record type, so the result is cast to read the two
        // fields.
        PasswordRecord record = (PasswordRecord) new PasswordTable().unpackRecordDb1(packed);

        assertEquals("Administrator12", record.getNomeUtente());
        assertEquals("123456789", record.getPassword());
    }

    @Test
    public void conversionClearsTheNameOfTheUnitsOwnUser() throws Exception {
        FunctionalPlants.withConfigurator("passwords");
        int idCentrale = CoreUtils.getCurrentPlant().getCentrali().get(0).getIdCentraleByMe();
        PasswordTable table = new PasswordTable(false);
        // This third row of the seeded configurator is the control: the conversion below runs for
        // another unit, so this row's name must come back unchanged.
        PasswordRecord other = table.dbSelectByCentrale(idCentrale).get(2);
        PasswordRecord user = new PasswordRecord();
        // idCentrale + 1 puts this user under a unit different from the seeded configurator.
        user.setIdCentraleByMe(idCentrale + 1);
        user.setIndice(3);
        user.setNomeUtente("Installer");
        // The assertions read user.getIdPassword() later, so they rely on this insert filling in
        // the generated key.
        table.dbInsertWithAutoKey(user);

        table.convertDb6ToDb7(idCentrale + 1);

        assertEquals("", ((PasswordRecord) table.dbSelectById(user.getIdPassword())).getNomeUtente());
        assertEquals(other.getNomeUtente(), ((PasswordRecord) table.dbSelectById(other.getIdPassword())).getNomeUtente());
    }
}
