/*
 * Checks that GroupStorage.removeIndex(index, configurator) deletes only that configurator's group
 * with the index, and nothing tied to another configurator's group. Groups are inserted with
 * explicit ids, so a group id can be made equal to the index being removed. The first test uses
 * that to catch an index mistaken for a group id, which would drop an RF device. The second checks
 * that an audio zone bound to configurator 1's group with the same index survives.
 */
package crs.etpro.modules.db;

import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.soundsystem.IAudioZoneDao;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.tableUtil.IRFDevicesDao;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Removing a group index of one configurator leaves the groups of another configurator as they are. */
public class GroupStorageTest {

    @BeforeClass
    public static void workspace() throws Exception {
        PlantFiles.workspace();
    }

    @Test
    public void removingAnIndexKeepsTheRfDevicesOfTheGroupWhoseIdIsThatIndex() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("groupremoverf"));
        // Group id 50 and index 50 on configurator 1, so the group whose id matches the removed
        // index owns the RF device.
        GroupDescription first = group(50, 1, 50);
        // Configurator 2 also uses index 50. removeIndex(50, 2) should delete only this group.
        group(51, 2, 50);
        IRFDevicesDao rfDao = Utils.findDBFactory().getTypedDao(IRFDevicesDao.class);
        RFDevices rf = new RFDevices();
        rf.setSerial(1234L);
        rf.setType(1);
        rf.setFlags(0);
        // The device row is stored first, then addDeviceToGroup links it to the first group.
        Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class).insertWithAutoKey(rf);
        rfDao.addDeviceToGroup(rf, first);

        new GroupStorage(Utils.findDBFactory()).removeIndex(50, 2);

        assertEquals(1, rfDao.getAllRFDevicesInGroup(50).size());
        IGroupDescriptionDao groups = Utils.findDBFactory().getTypedDao(IGroupDescriptionDao.class);
        // Configurator 1 keeps its group with index 50, while configurator 2 no longer has one.
        assertEquals(1, groups.selectByIndex(1, 50).size());
        assertTrue(groups.selectByIndex(2, 50).isEmpty());
    }

    @Test
    public void removingAnIndexKeepsTheAudioZoneOfAnotherConfigurator() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("groupremoveaudio"));
        IAudioZoneDao zones = Utils.findDBFactory().getTypedDao(IAudioZoneDao.class);
        // The zone is bound to configurator 1's group with index 5. The index is then removed for
        // configurator 2 only.
        zones.bindReceiversGroup(AudioPersistenceImplTest.zone(zones, 1), group(60, 1, 5), null);
        group(61, 2, 5);

        new GroupStorage(Utils.findDBFactory()).removeIndex(5, 2);

        assertNotNull(zones.findForId(1));
    }

    /**
     * The id is given explicitly and stored with insert, not an auto key, so tests control which
     * id lines up with which index.
     */
    private static GroupDescription group(int id, int idCentrale, int groupIndex) throws Exception {
        GroupDescription group = new GroupDescription();
        group.setIdGroupDescription(id);
        group.setIdCentraleByMe(idCentrale);
        group.setGroupIndex(groupIndex);
        group.setApplication(1);
        Utils.findDBFactory().getDao(GroupDescription.class).insert(group);
        return group;
    }
}
