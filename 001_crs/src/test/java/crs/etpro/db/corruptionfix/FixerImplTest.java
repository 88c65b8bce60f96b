/*
 * Checks that corruption fixes run on plant open only when the DbFixFilter system property names
 * them. Each test builds a plant, closes it, writes two Password rows of central unit 5 that share
 * index 1 straight into the file with SQL, then reopens it through PlantFileManager and reads the
 * passwords back. The property is cleared after each test so one test's filter never reaches the
 * next.
 */
package crs.etpro.db.corruptionfix;

import crs.etpro.db.corruptionfix.implementedfix.FixPasswordsDuplicatedIndex;
import crs.etpro.db.table.Password;
import crs.etpro.db.tableQuery.PasswordQuery;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class FixerImplTest {

    @BeforeClass
    public static void workspace() throws Exception {
        PlantFiles.workspace();
    }

    @After
    public void noFilter() {
        System.clearProperty(DbFixFilter.ENABLE_FIX_FILTER);
    }

    private List<Password> openWithDuplicatedPasswords(String name) throws Exception {
        PlantFileManager pfm = PlantFileManager.getInstance();
        File file = PlantFiles.newPlantFile(name);
        pfm.createNewPlant(file);
        // The plant is closed before the raw SQL writes; the reopen below is what runs the open
        // path with the duplicates already in the file.
        pfm.closePlant();
        PlantFiles.sql(file,
                "INSERT INTO Password (idPassword, idCentraleByMe, indice, nomeUtente) VALUES (1, 5, 1, 'a')",
                "INSERT INTO Password (idPassword, idCentraleByMe, indice, nomeUtente) VALUES (2, 5, 1, 'b')");
        pfm.openPlant(file);
        return Utils.findDBFactory().getDao(Password.class).select(new PasswordQuery());
    }

    @Test
    public void fixChosenByTheFilterRepairsThePlantOnOpen() throws Exception {
        // The filter value is the fully qualified class name of the fix to enable.
        System.setProperty(DbFixFilter.ENABLE_FIX_FILTER, FixPasswordsDuplicatedIndex.class.getName());
        List<Password> passwords = openWithDuplicatedPasswords("fix");
        assertEquals(Integer.valueOf(1), passwords.get(0).getIndice());
        // The first row keeps index 1 and its duplicate is moved to index 4.
        assertEquals(Integer.valueOf(4), passwords.get(1).getIndice());
    }

    @Test
    public void withoutFilterNoFixRuns() throws Exception {
        List<Password> passwords = openWithDuplicatedPasswords("nofix");
        // Without the property both rows keep the same index.
        assertEquals(passwords.get(0).getIndice(), passwords.get(1).getIndice());
    }
}
