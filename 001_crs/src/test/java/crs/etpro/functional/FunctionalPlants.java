package crs.etpro.functional;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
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
        BusServices.running();
        PlantFiles.workspace();
        new Installer().restored();
        CoreUtils.getBusinessLogic().closeCurrentPlant();
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile(name));
        Impianto plant = new Impianto();
        plant.setName(name);
        IImpiantoDao plants = Utils.findDBFactory().getTypedDao(IImpiantoDao.class);
        plant = plants.select(plants.insertWithAutoKey(plant));
        // the seed tables lack the type (0x14), room (0) and zone (0) a new configurator gives its
        // groups; unnamed rows keep them out of the group labels
        ByMeTipo type = new ByMeTipo();
        type.setIdTipo(0x14);
        type.setLabDescrizione("");
        Utils.findDBFactory().getDao(ByMeTipo.class).insert(type);
        ByMeStanza room = new ByMeStanza();
        room.setIdStanza(0);
        room.setLabDescrizione("");
        Utils.findDBFactory().getDao(ByMeStanza.class).insert(room);
        ByMeZona zone = new ByMeZona();
        zone.setIdZona(0);
        zone.setLabDescrizione("");
        Utils.findDBFactory().getDao(ByMeZona.class).insert(zone);
        CatalogItem item = new CatalogItem();
        item.setIdCatalogItem(1);
        item.setDeviceType(160);
        // as the new-plant wizard does: the configurator is stored before the plant is opened
        new CreateConfiguratorCookie(item, plant, null, 1, 1, 0).create();
        CoreUtils.getBusinessLogic().openPlant(plant);
        return new PlantFunctionalNode(CoreUtils.getCurrentPlant());
    }

    private FunctionalPlants() {
    }
}
