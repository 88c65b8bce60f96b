/*
 * Uses a plant with a configurator and takes its first central unit. FirmwareByMe reads that
 * unit's database version and exports its database to a hex file. The file is reloaded with
 * IntelHex, and DBMSCentrale must detect the same version from a fixed memory window of the bytes.
 * Finally downloadDatabaseSafe must import the file and return that same version.
 */
package crs.etpro.etbase.sistemi;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.functional.FunctionalPlants;
import crs.etpro.modules.db.PlantFiles;

import java.io.File;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The central unit's database is exported to a .hex file, as the "To file" button does, and the
 * file is imported again, as the "From file" button does.
 */
public class CentralUnitHexTest {

    @Test
    public void exportedHexFileImportsBack() throws Exception {
        FunctionalPlants.withConfigurator("centralhex");
        int idCentrale = CoreUtils.getCurrentPlant().getCentrali().get(0).getIdCentraleByMe();
        File hex = new File(PlantFiles.workspace(), "central.hex");

        FirmwareByMe export = new FirmwareByMe(false);
        // Sets the version on the exporter; every later result is compared with
        // export.getDbVersion().
        export.setDbVersionFromCentrale(idCentrale);
        export.uploadDatabaseFromXmlToHex(idCentrale, new ByMeCentraleTable(), hex.getPath(), null);
        assertTrue(hex.length() > 0);

        IntelHex read = new IntelHex();
        read.loadFile(hex.getPath(), null);
        assertEquals(export.getDbVersion(),
                new DBMSCentrale().chooseCentraleFromFileHex(read.getBinary().getBytes(0x81100000L, 0x40000L)));

        ByMeCentraleTable table = new ByMeCentraleTable();
        ByMeCentraleRecord record = table.dbSelectById(idCentrale);
        // Imports into a freshly selected record of the same central unit; the returned value is
        // the database version taken from the file.
        int imported = new FirmwareByMe(false).downloadDatabaseSafe(idCentrale, table, record, hex.getPath(), "",
                null, "", 0, false);
        assertEquals(export.getDbVersion(), imported);
    }
}
