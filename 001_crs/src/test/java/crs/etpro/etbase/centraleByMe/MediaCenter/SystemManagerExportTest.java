/*
 * Builds a new plant file, stores one plant, and creates a configurator from a catalog item of
 * device type 160 through CreateConfiguratorCookie. SystemManager2Factory then writes the XML for
 * that central unit's id into the workspace. The test parses the file back with DOM and checks for
 * major version 2, exactly one SubSystem with a positive head device id, at least one SysDevice
 * and at least four Application elements.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter;

import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.etbase.service.configurator.CreateConfiguratorCookie;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;

import java.io.File;

import javax.swing.JProgressBar;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import static org.junit.Assert.*;

/**
 * A plant with one central unit is exported as a version 2 media-center file from the shipped
 * templates, and the file is read back.
 */
public class SystemManagerExportTest {

    @Test
    public void centralUnitBecomesSubSystemOfExport() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("mediacenter"));
        Impianto plant = new Impianto();
        plant.setName("Home");
        plant.setId(Utils.findDBFactory().getTypedDao(IImpiantoDao.class).insertWithAutoKey(plant));
        CatalogItem item = new CatalogItem();
        item.setIdCatalogItem(1);
        item.setDeviceType(160);
        // The returned Setup supplies the central unit id that selects what the export writes.
        Setup setup = new CreateConfiguratorCookie(item, plant, null, 1, 1, 0).create();

        File out = new File(PlantFiles.workspace(), "SystemManager.xml");
        // The export must return true; progress goes to a JProgressBar that is not shown on
        // screen, and the last argument is null.
        assertTrue(new SystemManager2Factory().createSystemManagerXML(setup.getIdCentraleByMe(), out.getPath(), new JProgressBar(), null));

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out);
        Element version = (Element) doc.getElementsByTagName("Version").item(0);
        assertEquals("2", version.getAttribute("Major"));
        assertEquals(1, doc.getElementsByTagName("SubSystem").getLength());
        Element sub = (Element) doc.getElementsByTagName("SubSystem").item(0);
        // The head device id must be positive, so a missing or zero id fails the check.
        assertTrue(Integer.parseInt(sub.getAttribute("IDHeadSysDevice")) > 0);
        assertTrue(doc.getElementsByTagName("SysDevice").getLength() >= 1);
        assertTrue(doc.getElementsByTagName("Application").getLength() >= 4);
    }
}
