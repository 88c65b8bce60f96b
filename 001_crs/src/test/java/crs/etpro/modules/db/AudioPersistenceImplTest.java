/*
 * Checks that AudioPersistenceImpl.changeReceiversMaster changes only the zone of the named
 * configurator when two configurators each have a receivers group with index 5. It binds zone 1 to
 * configurator 1's group and zone 2 to configurator 2's, and stores a receiver at 0x1105 under
 * configurator 1. After the change, zone 1 has that receiver as master and zone 2 has none. The
 * static helpers insert rows into the open plant and are reused by GroupStorageTest.
 */
package crs.etpro.modules.db;

import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioZoneDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Two configurators whose receivers groups have the same group index. */
public class AudioPersistenceImplTest {

    @BeforeClass
    public static void workspace() throws Exception {
        // This must run before any plant class loads, since PlantFiles points the workspace
        // folders at a temporary folder only once per JVM.
        PlantFiles.workspace();
    }

    @Test
    public void masterChangesOnlyTheZoneOfTheGivenConfigurator() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("audiomaster"));
        IAudioZoneDao zones = Utils.findDBFactory().getTypedDao(IAudioZoneDao.class);
        zones.bindReceiversGroup(zone(zones, 1), group(1, 5), null);
        zones.bindReceiversGroup(zone(zones, 2), group(2, 5), null);
        DeviceDescription receiver = device(1, 0x1105);

        // The arguments are configurator 1, group index 5 and receiver address 0x1105, matching
        // the rows set up above.
        new AudioPersistenceImpl().changeReceiversMaster(1, 5, 0x1105);

        assertEquals(receiver.getIdDeviceDescription(), zones.findForId(1).getMaster().getIdDeviceDescription());
        assertNull(zones.findForId(2).getMaster());
    }

    static AudioZone zone(IAudioZoneDao zones, int id) throws Exception {
        // Every zone gets zone index 1, so zones differ only by their id.
        AudioZone zone = new AudioZone().setIdAudioZone(id);
        zone.setZoneIndex(1);
        zones.insert(zone);
        return zone;
    }

    static GroupDescription group(int idCentrale, int groupIndex) throws Exception {
        GroupDescription group = new GroupDescription();
        group.setIdCentraleByMe(idCentrale);
        group.setGroupIndex(groupIndex);
        group.setApplication(1);
        // The generated key is set back on the group, so later binds and lookups can find it by
        // id.
        group.setIdGroupDescription(Utils.findDBFactory().getDao(GroupDescription.class).insertWithAutoKey(group));
        return group;
    }

    static DeviceDescription device(int idCentrale, int address) throws Exception {
        DeviceDescription dev = new DeviceDescription();
        dev.setIdCentraleByMe(idCentrale);
        dev.setPhysicalAddress(address);
        dev.setDeviceType(1);
        dev.setDescription("Receiver");
        // The generated key is stored on the device, so the master check can compare ids.
        dev.setIdDeviceDescription(Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class).insertWithAutoKey(dev));
        return dev;
    }
}
