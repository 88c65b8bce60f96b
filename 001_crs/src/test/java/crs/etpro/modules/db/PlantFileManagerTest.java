package crs.etpro.modules.db;

import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import java.io.File;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Exercises PlantFileManager, the singleton that creates, closes, opens, exports, deletes and
 * imports plant database files in the temporary workspace. Each test writes rows through DAOs from
 * Utils.findDBFactory(), which act on the plant currently open. It then closes and reopens, or
 * imports, and checks that the rows are read back. The open file is shared state across tests, so
 * each test creates or closes a plant before relying on it.
 */
public class PlantFileManagerTest {

    @BeforeClass
    public static void workspace() throws Exception {
        PlantFiles.workspace();
    }

    @Test
    public void createdPlantKeepsTopologyAndDevicesAfterReopen() throws Exception {
        File file = PlantFiles.newPlantFile("create");
        PlantFileManager pfm = PlantFileManager.getInstance();
        // createNewPlant also opens the new file, so the DAO writes below go into it.
        pfm.createNewPlant(file);
        assertTrue(file.exists());

        Impianto plant = new Impianto();
        plant.setName("Home");
        int idPlant = Utils.findDBFactory().getTypedDao(IImpiantoDao.class).insertWithAutoKey(plant);
        Topologic room = new Topologic();
        room.setName("Kitchen");
        room.setType(EnumTopologicType.Room);
        room.setIdImpianto(idPlant);
        // A null parent makes the room a plant root, which is why it later reloads with no parent.
        // The add sets the room's id, which the device uses next.
        Utils.findDBFactory().getTypedDao(ITopologicDao.class).add(null, room);
        DeviceDescription dev = new DeviceDescription();
        dev.setIdImpianto(idPlant);
        dev.setIdTopologic(room.getIdTopologic());
        dev.setIdCentraleByMe(1);
        dev.setPhysicalAddress(0x1101);
        dev.setDeviceType(112);
        dev.setDescription("Router");
        Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class).insertWithAutoKey(dev);

        // After closing, the plant file must no longer be the current one.
        pfm.closePlant();
        assertNotEquals(file, pfm.getCurrentFilename());
        pfm.openPlant(file);
        // the snapshot manager the fix step backs up with exports the plant just opened
        crs.etpro.modules.db.snapshot.Snapshot backup = org.openide.util.Lookup.getDefault()
                .lookup(crs.etpro.modules.db.snapshot.SnapshotManager.class).takeSnapshot("reopen");
        // The snapshot must point at the plant just reopened. It is released straight away.
        assertEquals(file, backup.getOriginalFile());
        backup.release();

        Impianto reloaded = Utils.findDBFactory().getTypedDao(IImpiantoDao.class).select(idPlant);
        assertEquals("Home", reloaded.getName());
        List<Topologic> roots = reloaded.getPlantRoots();
        assertEquals(1, roots.size());
        Topologic kitchen = roots.get(0);
        assertEquals("Kitchen", kitchen.topologicName());
        assertEquals(EnumTopologicType.Room, kitchen.getType());
        // The room never had a UUID set, yet one is present after the reload.
        assertNotNull(kitchen.getUuid());
        assertNull(kitchen.parent());
        assertEquals(1, kitchen.devices().size());
        DeviceDescription stored = (DeviceDescription) kitchen.devices().get(0);
        assertEquals(Integer.valueOf(0x1101), stored.getPhysicalAddress());
        // The one device is listed both under its room and under the plant.
        assertEquals(1, reloaded.getDevices().size());
    }

    @Test
    public void exportedPlantImportsBackAfterDeleteAndClose() throws Exception {
        File file = PlantFiles.newPlantFile("export");
        PlantFileManager pfm = PlantFileManager.getInstance();
        pfm.createNewPlant(file);
        Impianto plant = new Impianto();
        plant.setName("Villa");
        IImpiantoDao dao = Utils.findDBFactory().getTypedDao(IImpiantoDao.class);
        int idPlant = dao.insertWithAutoKey(plant);
        // as the File actions: export the open plant, drop its file, close to the empty template
        File backup = PlantFiles.newPlantFile("backup");
        // The export comes before the delete, because deletePlant removes the file of the open
        // plant.
        pfm.exportPlant(backup);
        pfm.deletePlant();
        assertFalse(file.exists());
        pfm.closePlant();
        // Closing returns to the empty template that PlantFiles.workspace named, and it holds no
        // plants.
        assertEquals(new File(System.getProperty("EmptyDbFileName")), pfm.getCurrentFilename());
        assertTrue(Utils.findDBFactory().getTypedDao(IImpiantoDao.class)
                .select(new crs.etpro.db.tableQuery.ImpiantoQuery()).isEmpty());

        File dest = new File(crs.etpro.modules.db.utils.FileUtils.getPlantsDir(), "backup.db");
        // The backup is imported to a file in the plants folder, which becomes the open plant. The
        // plant id saved earlier finds Villa again.
        pfm.importPlant(backup, dest);
        assertEquals(dest, pfm.getCurrentFilename());
        assertEquals("Villa", Utils.findDBFactory().getTypedDao(IImpiantoDao.class).select(idPlant).getName());
    }

    @Test
    public void newPlantThatCannotBeCopiedIsReportedAndNotOpened() throws Exception {
        PlantFileManager pfm = PlantFileManager.getInstance();
        pfm.closePlant();
        // newPlantFile only deletes the path and never creates a folder there, so plant.db has a
        // parent folder that does not exist.
        File file = new File(PlantFiles.newPlantFile("nofolder"), "plant.db");
        try {
            pfm.createNewPlant(file);
            fail("the copy into a missing folder must be reported");
        } catch (crs.etpro.modules.db.exception.DBNotWritableFileException expected) {
        }
        // After the reported failure, the unwritten file must not have become the current plant.
        assertNotEquals(file, pfm.getCurrentFilename());
    }

    @Test
    public void plantFileNameJoinsCustomerAndPlant() throws Exception {
        crs.etpro.db.clienti.Cliente c = new crs.etpro.db.clienti.Cliente();
        c.setName("Anna");
        c.setSurname("Rossi");
        Impianto p = new Impianto();
        p.setName("Flat");
        // The name joins surname, name and plant with hyphens and appends .db.
        assertEquals("Rossi-Anna-Flat.db", PlantFileManager.getInstance().plantFileName(p, c));
    }
}
