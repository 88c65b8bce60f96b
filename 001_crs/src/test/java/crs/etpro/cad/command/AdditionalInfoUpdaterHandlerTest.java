/*
 * Saves a device at physical address 0x1105 in a new plant and sends an AdditionalData command
 * whose single "dev" entry carries a new description for that address. The command runs through
 * AdditionalInfoUpdaterHandler.handleSafe, and the device is then read back by address. Both tests
 * share updatedDescription and differ only in the plant file name and the product code they pass.
 */
package crs.etpro.cad.command;

import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.model.knx.beans.importcommands.AdditionalData;
import crs.etpro.model.knx.beans.importcommands.AdditionalInfoKeyVal;
import crs.etpro.model.knx.beans.importcommands.infos.DeviceAdditionalInfo;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** The device infos of an AdditionalData command reach the device saved at their address. */
public class AdditionalInfoUpdaterHandlerTest {

    @BeforeClass
    public static void workspace() throws Exception {
        // Runs once before both tests; each test then creates its own plant under the file name it
        // passes to updatedDescription.
        PlantFiles.workspace();
    }

    @Test
    public void deviceInfoIsWrittenToTheSavedDevice() throws Exception {
        assertEquals("Kitchen light", updatedDescription("additionaldevice", "14511"));
    }

    /** A product code missing from the catalog leaves the device's catalog item as it was. */
    @Test
    public void deviceInfoWithAnUnknownProductCodeIsWritten() throws Exception {
        // An empty product code is the case the method comment describes; only the description is
        // checked here, not the catalog item.
        assertEquals("Kitchen light", updatedDescription("additionalunknowncode", ""));
    }

    /**
     * Returns the description stored after the handler runs; "Old" is written first, so reading
     * "Kitchen light" shows that the handler wrote it and the insert did not.
     */
    private static String updatedDescription(String plant, String productCode) throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile(plant));
        IDeviceInterfaceDao devices = Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class);
        DeviceDescription dev = new DeviceDescription();
        dev.setIdCentraleByMe(1);
        dev.setPhysicalAddress(0x1105);
        dev.setDeviceType(1);
        dev.setDescription("Old");
        // The device has to be saved before the command runs, because the handler writes the infos
        // to the device saved at their address.
        devices.insertWithAutoKey(dev);
        DeviceAdditionalInfo info = new DeviceAdditionalInfo();
        // The info address must equal the saved device's 0x1105 for the info to reach that device.
        info.setDeviceAddress(0x1105);
        info.setProductCode(productCode);
        info.setDescription("Kitchen light");
        AdditionalData command = new AdditionalData();
        command.setParams(new AdditionalData.Params());
        command.getParams().setData(new AdditionalInfoKeyVal[]{new AdditionalInfoKeyVal("dev", info)});

        new AdditionalInfoUpdaterHandler().handleSafe(command);

        DeviceDescriptionQuery query = new DeviceDescriptionQuery();
        query.setPhysicalAddress(0x1105);
        // Takes the first row of the select by address; only one device is inserted into each
        // plant here, so get(0) is that device.
        return ((DeviceDescription) devices.select(query).get(0)).getDescription();
    }
}
