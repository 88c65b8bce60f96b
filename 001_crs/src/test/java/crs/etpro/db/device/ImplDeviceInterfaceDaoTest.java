package crs.etpro.db.device;

import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;
import java.sql.SQLException;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class ImplDeviceInterfaceDaoTest {

    @BeforeClass
    public static void openPlant() throws Exception {
        PlantFiles.workspace();
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("devicedao"));
    }

    private static Impianto newPlant(String name) throws SQLException {
        Impianto plant = new Impianto();
        plant.setName(name);
        // The generated key is written back into the bean, so the returned plant carries its
        // stored id.
        plant.setId(Utils.findDBFactory().getTypedDao(IImpiantoDao.class).insertWithAutoKey(plant));
        return plant;
    }

    private static DeviceDescription newDevice(Impianto plant, int address) throws SQLException {
        DeviceDescription dev = new DeviceDescription();
        dev.setIdCentraleByMe(1);
        dev.setPhysicalAddress(address);
        dev.setDeviceType(2);
        // The test later compares dev.getId(), so insertIntoPlant is expected to set the new id on
        // the bean.
        Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class).insertIntoPlant(plant, dev);
        return dev;
    }

    @Test
    public void keyAwareDevicesOfAPlantLeaveOutTheOtherPlants() throws Exception {
        Impianto home = newPlant("Home");
        Impianto office = newPlant("Office");
        DeviceDescription homeKeyReader = newDevice(home, 0x1201);
        // A device of the second plant at a neighbouring address; it must not appear in the result
        // for the first plant.
        newDevice(office, 0x1202);

        List<DeviceDescription> found = Utils.findDBFactory().getTypedDao(IDeviceDescriptionDao.class).findSAIKeyAwareDevices(home);
        assertEquals(1, found.size());
        assertEquals(homeKeyReader.getId(), found.get(0).getId());
    }

    @Test(expected = SQLException.class)
    public void aDeviceThatIsNotStoredIsReportedToTheCaller() throws Exception {
        DeviceDescription stored = newDevice(newPlant("Flat"), 0x1203);
        // A new bean reusing the stored device's id with a different address, so insert is given
        // an id that is already in the table.
        DeviceDescription sameId = new DeviceDescription();
        sameId.setId(stored.getId());
        sameId.setIdCentraleByMe(1);
        sameId.setPhysicalAddress(0x1204);
        sameId.setDeviceType(2);
        Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class).insert(sameId);
    }
}
