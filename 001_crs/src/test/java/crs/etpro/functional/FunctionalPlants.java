package crs.etpro.functional;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.etbase.service.configurator.CreateConfiguratorCookie;
import crs.etpro.functional.model.PlantFunctionalNode;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;
import crs.etpro.testsSupport.BusServices;

/** Opens a new plant with one configurator, created as the program does, and gives its functional root. */
public final class FunctionalPlants {

    public static PlantFunctionalNode withConfigurator(String name) throws Exception {
        // The bus services and the workspace are set up before the installer runs; a fresh plant
        // file is then created for each call.
        BusServices.running();
        PlantFiles.workspace();
        new Installer().restored();
        // A plant left open by an earlier test is closed before the new one is created.
        CoreUtils.getBusinessLogic().closeCurrentPlant();
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile(name));
        Impianto plant = new Impianto();
        plant.setName(name);
        IImpiantoDao plants = Utils.findDBFactory().getTypedDao(IImpiantoDao.class);
        // Read back by the generated key, so the cookie below gets the stored plant.
        plant = plants.select(plants.insertWithAutoKey(plant));
        CatalogItem item = new CatalogItem();
        item.setIdCatalogItem(1);
        item.setDeviceType(160);
        // as the new-plant wizard does: the configurator is stored before the plant is opened
        new CreateConfiguratorCookie(item, plant, null, 1, 1, 0).create();
        CoreUtils.getBusinessLogic().openPlant(plant);
        // The root is built on the plant just opened, not on the local Impianto.
        return new PlantFunctionalNode(CoreUtils.getCurrentPlant());
    }

    /**
     * Only static use.
     */
    private FunctionalPlants() {
    }
}
