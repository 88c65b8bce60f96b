/*
 * Checks the catalog lookups of a freshly created plant: ICatalogItemDao finds articles by code
 * and by device type and version, and CatalogDao maps an unknown id to a shared placeholder item.
 * The plant is created once before all tests, so each test reads the catalog content that ships
 * with a new plant file.
 */
package crs.etpro.db.catalog;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;
import java.util.List;
import java.util.ResourceBundle;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class CatalogItemDaoTest {

    @BeforeClass
    public static void openPlant() throws Exception {
        PlantFiles.workspace();
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("catalog"));
    }

    @Test
    public void findsTheSetupArticleByCodeAndItsName() throws Exception {
        ICatalogItemDao dao = Utils.findDBFactory().getTypedDao(ICatalogItemDao.class);
        // Code "01960" must be an article of device type 160 in the "plana" series that belongs to
        // exactly one catalog and has a name in the catalog bundle keyed by its code.
        CatalogItem setup = dao.findByCode("01960");
        assertEquals(Integer.valueOf(160), setup.getDeviceType());
        assertEquals("plana", setup.getSerie());
        assertEquals(1, setup.getCatalogs().size());
        assertNull(dao.findByCode("no such code"));
        assertNotNull(ResourceBundle.getBundle("crs/etpro/db/catalog/Bundle").getString(setup.getCode()));
    }

    @Test
    public void selectsByTypeAndVersionRange() throws Exception {
        ICatalogItemDao dao = Utils.findDBFactory().getTypedDao(ICatalogItemDao.class);
        // Type 165 with version 3 matches only article 21509, while version 300 matches nothing.
        List<CatalogItem> items = dao.select(165, 3);
        assertEquals(1, items.size());
        assertEquals("21509", items.get(0).getCode());
        assertTrue(dao.select(165, 300).isEmpty());
        // the new-plant wizard asks for the audio configurator as "AUDIO", the article is "Audio"
        assertEquals("Audio", crs.etpro.core.util.DbUtils.getAudioConfiguratorList().get(0).getCode());
    }

    @Test
    public void unknownIdGivesTheUndefinedItem() {
        // Built on the default DAO of a new DatabaseFactory rather than on the plant's factory.
        CatalogDao dao = new CatalogDao(new DatabaseFactory().getDefaultDao());
        // assertSame requires the UNDEFINED_CATALOG_ITEM constant itself for id 9999, not an equal
        // copy.
        assertSame(CatalogItem.UNDEFINED_CATALOG_ITEM, dao.getCatalogItem(9999));
    }
}
