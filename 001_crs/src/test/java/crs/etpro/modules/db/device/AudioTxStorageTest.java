/*
 * Tests of AudioTxStorage.deleteDeviceWithReference, each on a new plant file. Devices of
 * configurators 1 and 2 share a physical address or a channel, and the delete targets configurator
 * 2. The first test checks that only configurator 1's plain device remains at 0x1101. The second
 * binds a zone that allows channel 1 to a group of configurator 1. It then checks that deleting
 * configurator 2's transmitter on channel 1 leaves the zone's channel list as it was.
 */
package crs.etpro.modules.db.device;

import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioZoneDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Deleting an audio transmitter of one configurator while another configurator has a device at its address. */
public class AudioTxStorageTest {

    @BeforeClass
    public static void workspace() throws Exception {
        PlantFiles.workspace();
    }

    @Test
    public void deletesTheTransmitterOfTheGivenConfigurator() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("audiotxdelete"));
        IDeviceInterfaceDao dao = Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class);
        DeviceDescription other = new DeviceDescription();
        // Same address 0x1101 as the transmitter, but under configurator 1.
        dao.insertWithAutoKey(device(other, 1, 0x1101));
        dao.insertWithAutoKey(device(new AudioTx(), 2, 0x1101));

        // Arguments are the physical address first, then the configurator id.
        storage().deleteDeviceWithReference(0x1101, 2);

        List<DeviceInterface> left = dao.selectByAddress(0x1101);
        assertEquals(1, left.size());
        // other.getId() is read after insertion, so this relies on insertWithAutoKey filling the
        // key into the object.
        assertEquals(other.getId(), left.get(0).getId());
    }

    @Test
    public void keepsTheChannelInTheZoneOfAnotherConfigurator() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("audiotxzones"));
        GroupDescription group = new GroupDescription();
        // The group belongs to configurator 1, while the transmitter deleted below belongs to
        // configurator 2.
        group.setIdCentraleByMe(1);
        group.setGroupIndex(5);
        group.setApplication(1);
        // The returned key is copied onto the group before the zone is bound to it.
        group.setIdGroupDescription(Utils.findDBFactory().getDao(GroupDescription.class).insertWithAutoKey(group));
        IAudioZoneDao zones = Utils.findDBFactory().getTypedDao(IAudioZoneDao.class);
        AudioZone zone = new AudioZone().setIdAudioZone(1);
        zone.setZoneIndex(1);
        zone.addAllowedAudioChannel(1);
        zones.insert(zone);
        zones.bindReceiversGroup(zone, group, null);
        AudioTx tx = new AudioTx();
        // The transmitter uses channel 1, the same channel the zone allows.
        tx.setAudioChNum(1);
        Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class).insertWithAutoKey(device(tx, 2, 0x1102));

        storage().deleteDeviceWithReference(0x1102, 2);

        // The zone is reloaded by id, and its allowed channels must still be exactly [1].
        assertEquals(Arrays.asList(1), zones.findForId(1).getAllowedAudioChannels());
    }

    private static AudioTxStorage storage() {
        // Both storages use the current plant's factory; their other constructor arguments are
        // null.
        return new AudioTxStorage(Utils.findDBFactory(), null, new DeviceStorage(Utils.findDBFactory(), null, null));
    }

    /**
     * Fills the fields these tests share (configurator, address, type 1, description) and returns
     * the same object so it can be passed straight to an insert.
     */
    static DeviceDescription device(DeviceDescription dev, int idCentrale, int address) {
        dev.setIdCentraleByMe(idCentrale);
        dev.setPhysicalAddress(address);
        dev.setDeviceType(1);
        dev.setDescription("Device");
        return dev;
    }
}
