/*
 * Checks that creating a configurator through CreateConfiguratorCookie stores a Setup plus group
 * rows whose links resolve through IGroupDescriptionDao. It creates a fresh plant file and inserts
 * a plant, then builds the configurator from a catalog item of device type 160. It compares each
 * group read by configurator with the same group read by id. It then binds a new audio zone to the
 * first group and checks that the zone is found through the configurator and through the group,
 * and that the free zone indexes skip the one in use.
 */
package crs.etpro.modules.db;

import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioZoneDao;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.etbase.service.configurator.CreateConfiguratorCookie;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Creating a configurator writes its Setup and the group rows read back through the group DAO. */
public class ConfiguratorCreationTest {

    @BeforeClass
    public static void workspace() throws Exception {
        // This must run before any plant class loads, since the workspace properties are set only
        // once per JVM.
        PlantFiles.workspace();
    }

    @Test
    public void createdConfiguratorHasSetupAndGroups() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("configurator"));
        Impianto plant = new Impianto();
        plant.setName("Home");
        plant.setId(Utils.findDBFactory().getTypedDao(IImpiantoDao.class).insertWithAutoKey(plant));
        CatalogItem item = new CatalogItem();
        item.setIdCatalogItem(1);
        item.setDeviceType(160);

        Setup setup = new CreateConfiguratorCookie(item, plant, null, 1, 1, 0).create();

        assertNotNull(setup);
        int id = setup.getIdCentraleByMe();
        IGroupDescriptionDao groups = Utils.findDBFactory().getTypedDao(IGroupDescriptionDao.class);
        List<GroupDescription> all = groups.selectByCentrale(id);
        assertFalse(all.isEmpty());
        for (GroupDescription g : all) {
            // A group must read back equal by id, and its configurator and application links must
            // resolve to the ids stored on the row.
            assertEquals(g, groups.selectById(g.getIdGroupDescription()));
            assertEquals(Integer.valueOf(id), g.getByMeCentrale().getIdCentraleByMe());
            assertEquals(g.getApplication(), g.getByMeApplication().getIdApplicazione());
        }
        // selectFreeIndex must return an index that no group of this configurator uses, so
        // selectByIndex finds nothing there.
        int free = groups.selectFreeIndex(id, 1);
        assertTrue(groups.selectByIndex(id, free).isEmpty());

        // an audio zone belongs to the configurator of the receivers group it is bound to
        IAudioZoneDao zones = Utils.findDBFactory().getTypedDao(IAudioZoneDao.class);
        AudioZone zone = new AudioZone().setIdAudioZone(7);
        zone.setPriority(AudioZone.Priority.HI);
        zone.setZoneIndex(1);
        zones.insert(zone);
        // An unbound zone belongs to no configurator. It is found through the configurator only
        // after it is bound to that configurator's group.
        assertTrue(zones.findForConfigurator(id).isEmpty());
        zones.bindReceiversGroup(zone, all.get(0), null);
        AudioZone stored = zones.findForConfigurator(id).get(0);
        assertEquals(AudioZone.Priority.HI, stored.getPriority());
        assertEquals(all.get(0), stored.getReceiversGroup());
        // The group's getAudioZones is compared with the single stored zone, which is the one
        // bound above.
        assertEquals(stored, groups.selectById(all.get(0).getIdGroupDescription()).getAudioZones());
        // a new zone is offered the zone indexes its configurator does not use yet
        assertEquals(2, (int) zones.getFreeZoneIndexes(id).get(0));
    }
}
