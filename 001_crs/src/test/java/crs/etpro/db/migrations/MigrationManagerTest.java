/*
 * Checks how plant files with older database versions are handled on open. One test rewrites a new
 * file's DbVersion to 1860 and adds a SaiRfRemoteControl row with key code '1F'. It then opens the
 * file and expects the first database version entry to show changeset 1874 and the key code to
 * read '001f' over a plain SQLite JDBC connection. The other test sets version 900 and expects
 * constructing MigrationManager on the opened database to throw DBVersionTooOldException.
 */
package crs.etpro.db.migrations;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class MigrationManagerTest {

    @BeforeClass
    public static void workspace() throws Exception {
        PlantFiles.workspace();
    }

    /** An older file (1860) gets the Java migrations after it, up to the revision of the jar. */
    @Test
    public void olderPlantFileIsMigratedOnOpen() throws Exception {
        PlantFileManager pfm = PlantFileManager.getInstance();
        File file = PlantFiles.newPlantFile("old");
        pfm.createNewPlant(file);
        pfm.closePlant();
        // Raw SQL on the closed file replaces the recorded version and adds rows for a migration
        // to convert; the three inserts describe one remote control, id 7, across its tables.
        PlantFiles.sql(file, "DELETE FROM DbVersion", "INSERT INTO DbVersion (version) VALUES (1860)",
                "INSERT INTO DeviceInterface (id, deviceInterfaceType) VALUES (7, 'SaiRfRemoteControl')",
                "INSERT INTO RFDevices (id) VALUES (7)",
                "INSERT INTO SaiRfRemoteControl (idSaiRfRemoteControl, keyCode) VALUES (7, '1F')");

        pfm.openPlant(file);
        assertEquals(1874, DatabaseFactory.getDatabaseVersions().get(0).getChangeset());
        // Closed before the direct JDBC read, so the check sees what was written to the file.
        pfm.closePlant();
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
                ResultSet rs = c.createStatement().executeQuery("SELECT keyCode FROM SaiRfRemoteControl WHERE idSaiRfRemoteControl = 7")) {
            assertTrue(rs.next());
            // After migration, '1F' is stored as four lowercase hex digits.
            assertEquals("001f", rs.getString(1));
        }
    }

    @Test(expected = MigrationManager.DBVersionTooOldException.class)
    public void fileOlderThanTheFirstSupportedReleaseIsRefused() throws Exception {
        PlantFileManager pfm = PlantFileManager.getInstance();
        File file = PlantFiles.newPlantFile("tooold");
        pfm.createNewPlant(file);
        pfm.closePlant();
        PlantFiles.sql(file, "DELETE FROM DbVersion", "INSERT INTO DbVersion (version) VALUES (900)");
        // Opened directly with DatabaseFactory instead of PlantFileManager, so the version check
        // in the MigrationManager constructor is the one that throws.
        new DatabaseFactory().openDB(file.getPath());
        try {
            new MigrationManager();
        } finally {
            // The plant is closed even when the constructor throws the expected exception.
            pfm.closePlant();
        }
    }
}
