/*
 * Round-trips plant data through a CAD file: each test fills a plant, exports it with the first
 * ExportToFile service that ServiceLoader finds, creates another plant, imports with the first
 * ImportFromWsFile service and reads back from the database. Export and import both act on the
 * current plant, so the order of createNewPlant calls decides which plant is written and which is
 * filled. All files go to the PlantFiles workspace, and each test uses its own plant and file
 * names. One test expects a RuntimeException when the target folder does not exist.
 */
package crs.etpro.cad;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.cad.fileoperation.ExportToFile;
import crs.etpro.cad.fileoperation.ImportFromWsFile;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.catalog.ICatalogItemDao;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;
import crs.etpro.functional.FunctionalPlants;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;
import crs.etpro.testsSupport.BusServices;

import java.io.File;
import java.util.List;
import java.util.ServiceLoader;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * A plant exported to a CAD file through the bus service is imported into an empty plant with
 * its device, its name and its catalog article.
 */
public class CadExchangeTest {

    @Test
    public void exportedDeviceComesBackInAnotherPlant() throws Exception {
        // Bus services are running before the plant is created and the device handler is used.
        BusServices.running();
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("cadsource"));
        // The article id is looked up by code in the source plant; the imported record must carry
        // the same id.
        int article = Utils.findDBFactory().getTypedDao(ICatalogItemDao.class).findByCode("14511").getIdCatalogItem();
        // The device record has no topologic placement (id 0).
        Orphan device = new Orphan();
        device.setAddress(0x1107);
        device.setManufacturer(2);
        device.setDeviceType(146);
        device.setVersion(1);
        device.setIdTopologic(0);
        device.setIdCatalog(article);
        device.setDeviceName("Hall light");
        Utils.findDBFactory().getTypedDao(IOrphanDao.class).insert(device);
        // The same address, manufacturer, type and version are given to the application library's
        // device handler, so it describes the same device as the database record.
        ServiceLoader.load(IKnxApplicationLibraries.class).iterator().next().getDeviceHandler().create(0x1107, 2, 146, 1);

        File cad = new File(PlantFiles.workspace(), "house.vxp");
        ServiceLoader.load(ExportToFile.class).iterator().next().exportToCad(cad);
        // The export must have written something.
        assertTrue(cad.length() > 0);

        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("cadtarget"));
        // The fresh target plant has no device at 0x1107, so finding one later can only come from
        // the import.
        assertNull(Utils.findDBFactory().getTypedDao(IOrphanDao.class).findByAddress(0x1107));
        ServiceLoader.load(ImportFromWsFile.class).iterator().next().importFrom(cad);

        Orphan imported = Utils.findDBFactory().getTypedDao(IOrphanDao.class).findByAddress(0x1107);
        assertEquals("Hall light", imported.getDeviceName());
        assertEquals(Integer.valueOf(article), imported.getIdCatalog());
        assertEquals(Integer.valueOf(146), imported.getDeviceType());
    }

    /** The central travels as its own command and is created again, at its area and line, in the new plant. */
    @Test
    public void exportedCentralComesBackInAnotherPlant() throws Exception {
        // A new plant with one configurator, open.
        FunctionalPlants.withConfigurator("cadcentral");
        File cad = new File(PlantFiles.workspace(), "central.vxp");
        ServiceLoader.load(ExportToFile.class).iterator().next().exportToCad(cad);

        // The source plant is closed before the target is created.
        CoreUtils.getBusinessLogic().closeCurrentPlant();
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("cadcentraltarget"));
        // This test inserts a plant row with an auto key into the target before importing.
        Impianto plant = new Impianto();
        plant.setName("target");
        Utils.findDBFactory().getTypedDao(IImpiantoDao.class).insertWithAutoKey(plant);
        ServiceLoader.load(ImportFromWsFile.class).iterator().next().importFrom(cad);

        SetupQuery central = new SetupQuery();
        // Exactly one setup must exist at this physical address after the import.
        central.setPhysicalAddress(0x11AA);
        List<Setup> setups = Utils.findDBFactory().getDao(Setup.class).select(central);
        assertEquals(1, setups.size());
    }

    /** An export that cannot write its file hands the failure to its caller, which reports it. */
    @Test(expected = RuntimeException.class)
    public void exportIntoAFolderThatCannotBeWrittenFails() throws Exception {
        FunctionalPlants.withConfigurator("cadunwritable");
        // The "missing" folder is never created, so the export cannot write the file and must
        // throw.
        File cad = new File(new File(PlantFiles.workspace(), "missing"), "plant.vxp");
        ServiceLoader.load(ExportToFile.class).iterator().next().exportToCad(cad);
    }

    /** A building with a typed name (-1) and a room with a standard name keep their dictionary entries. */
    @Test
    public void exportedRoomsKeepTheirDictionaryEntries() throws Exception {
        BusServices.running();
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("cadrooms"));
        ITopologicDao topologics = Utils.findDBFactory().getTypedDao(ITopologicDao.class);
        Topologic building = new Topologic();
        building.setName("Main building");
        building.setType(EnumTopologicType.Building);
        // -1 marks a typed name; the room below uses dictionary entry 2.
        building.setIdDictionary(-1);
        // A null parent makes the building top level; the room is added under it.
        topologics.add(null, building);
        Topologic room = new Topologic();
        room.setName("Living room");
        room.setType(EnumTopologicType.Room);
        room.setIdDictionary(2);
        topologics.add(building, room);
        File cad = new File(PlantFiles.workspace(), "rooms.vxp");
        ServiceLoader.load(ExportToFile.class).iterator().next().exportToCad(cad);

        // The topologic DAO fetched before this switch is reused for the queries below.
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("cadroomstarget"));
        ServiceLoader.load(ImportFromWsFile.class).iterator().next().importFrom(cad);

        TopologicQuery imported = new TopologicQuery();
        imported.setName("Main building");
        // The first match by name must keep its dictionary id.
        assertEquals(Integer.valueOf(-1), topologics.select(imported).get(0).getIdDictionary());
        imported.setName("Living room");
        assertEquals(Integer.valueOf(2), topologics.select(imported).get(0).getIdDictionary());
    }
}
