/*
 * Opens a new plant once, stores two thermostats of one control unit, each with a channel in its
 * own group, and checks that getThermostatPhysicalAddress picks the address by group. The helper
 * writes a device and a matching channel for each thermostat, both with control unit id 1 and the
 * same address.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class ImplChannelDescriptionDaoTest {

    /**
     * Runs once for the class, so the plant it creates is shared by every test here.
     */
    @BeforeClass
    public static void openPlant() throws Exception {
        PlantFiles.workspace();
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("channeldao"));
    }

    /**
     * Links device and channel by giving both the same control unit id and physical address; the
     * group index is set only on the channel.
     */
    private static void thermostatInGroup(Impianto plant, int address, int groupIndex) throws Exception {
        DeviceDescription dev = new DeviceDescription();
        dev.setIdCentraleByMe(1);
        dev.setPhysicalAddress(address);
        dev.setDeviceType(DeviceDescription.TERMOSTATO_TYPE);
        // The device is inserted into the given plant record, while the channel goes through
        // insertWithAutoKey without a plant.
        Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class).insertIntoPlant(plant, dev);
        ChannelDescription channel = new ChannelDescription();
        channel.setIdCentraleByMe(1);
        channel.setGroupIndex(groupIndex);
        channel.setPhysicalAddress(address);
        Utils.findDBFactory().getTypedDao(IChannelDescriptionDao.class).insertWithAutoKey(channel);
    }

    @Test
    public void theThermostatOfTheAskedGroupIsFound() throws Exception {
        Impianto plant = new Impianto();
        plant.setName("Home");
        // The generated key of the plant row is set back on the plant, so the inserts that follow
        // receive a plant with its id.
        plant.setId(Utils.findDBFactory().getTypedDao(IImpiantoDao.class).insertWithAutoKey(plant));
        thermostatInGroup(plant, 0x1301, 1);
        // Two thermostats of the same unit in different groups, so a lookup that ignored the group
        // could return 0x1301.
        thermostatInGroup(plant, 0x1302, 2);

        // The arguments are control unit 1 and group 2, and the expected result is the second
        // thermostat's address.
        assertEquals(0x1302, Utils.findDBFactory().getTypedDao(IChannelDescriptionDao.class).getThermostatPhysicalAddress(1, 2));
    }
}
