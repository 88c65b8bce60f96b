/*
 * DbPlantState.configuredDevice is tested on a plant with two configurator rows (id 1 at 0x1000,
 * id 2 at 0x2000), each with one device. Querying by a configurator's physical address must return
 * only that configurator's device, without the Setup rows or the other configurator's device.
 */
package crs.etpro.modules.db.plant;

import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Two configurators, each with one device. */
public class DbPlantStateTest {

    @BeforeClass
    public static void workspace() throws Exception {
        PlantFiles.workspace();
    }

    @Test
    public void listsOnlyTheDevicesOfTheConfiguratorAtTheAddress() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("configureddevices"));
        IDeviceInterfaceDao dao = Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class);
        dao.insert(configurator(1, 0x1000));
        dao.insert(configurator(2, 0x2000));
        DeviceDescription device = device(1, 0x1001);
        // The list comparison at the end uses the elements' equals, so this stored device object
        // is the expected one.
        dao.insertWithAutoKey(device);
        dao.insertWithAutoKey(device(2, 0x2001));

        // The argument is the configurator's physical address, 0x1000, not its id 1.
        List<DeviceInterface> configured = new DbPlantState().configuredDevice(0x1000);

        assertEquals(Arrays.asList(device), configured);
    }

    /**
     * Builds a Setup row that links a configurator id to a physical address.
     */
    private static Setup configurator(int id, int address) {
        Setup configurator = new Setup();
        configurator.setIdCentraleByMe(id);
        configurator.setPhysicalAddress(address);
        return configurator;
    }

    /**
     * Builds a device of the given configurator with the type and description fields these tests
     * set.
     */
    private static DeviceDescription device(int idCentrale, int address) {
        DeviceDescription dev = new DeviceDescription();
        dev.setIdCentraleByMe(idCentrale);
        dev.setPhysicalAddress(address);
        dev.setDeviceType(1);
        dev.setDescription("Device");
        return dev;
    }
}
