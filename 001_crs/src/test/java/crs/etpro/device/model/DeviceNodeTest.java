package crs.etpro.device.model;

import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.core.util.AbstractNodeFactory;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup3M;
import crs.etpro.device.cookieactions.DeleteDeviceCookie;
import crs.etpro.device.panels.DeviceDetailsPanel;
import crs.etpro.device.panels.InfoDevicePanel;
import crs.etpro.functional.FunctionalPlants;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.PersistentDB;

import java.awt.EventQueue;
import java.util.Map;

import org.junit.Test;
import org.openide.nodes.Node;
import org.openide.util.Lookup;

import static org.junit.Assert.*;

/**
 * A bus device imported into a plant with a configurator, as the bus read does, is shown as a
 * device node with its details tab, and its delete cookie removes it from the plant file and
 * from the bus service's device image.
 */
public class DeviceNodeTest {

    /**
     * The area line of this address chooses the configurator the device is stored under.
     */
    private static final int ADDRESS = 0x1107;

    @Test
    public void importedDeviceIsShownAndDeleted() throws Exception {
        FunctionalPlants.withConfigurator("devicenode");
        new crs.etpro.device.Installer().restored();
        // a control unit 3M gets its node too, looked up by the device's own class
        assertTrue(AbstractNodeFactory.create(new Setup3M()) instanceof SetupNode);
        IKnxApplicationLibraries bus = Lookup.getDefault().lookup(IKnxApplicationLibraries.class);
        // The device is created in the bus service's own device image, as a bus read would do.
        DeviceBean read = bus.getDeviceHandler().create(ADDRESS, 2, 146, 1);
        // as BusReadPanel.updateDB stores a device read from the bus, under the configurator of its line
        int configurator = CoreUtils.getKnownAreaLine().get(CoreUtils.getAreaLine(ADDRESS)).get(0).getIdCentraleByMe();
        Map.Entry<Integer, ?> stored = PersistentDB.storeDevice(CoreUtils.getCurrentPlant(), configurator, read);
        // Registering the bean under the stored key links the row to it; after the delete,
        // getDeviceBean gives a null bean.
        CoreUtils.getPlantLibrary().setNewConfiguredDevice(new KnxDeviceKey(stored.getKey()), read);
        DeviceDescription device = PersistentDB.getPersistedDevice(ADDRESS, configurator);
        // Looking the device up by address and configurator finds the row just stored.
        assertEquals(stored.getKey(), device.getId());

        Node node = AbstractNodeFactory.create(device);
        assertTrue(node instanceof DeviceNode);
        assertTrue(node.canDestroy());
        // An empty task run and awaited on the event thread lets the details panel be built before
        // it is looked up.
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
        DeviceDetailsPanel details = node.getLookup().lookup(DeviceDetailsPanel.class);
        // The info panel is the second child of the details tab.
        assertTrue(details.getComponent(1) instanceof InfoDevicePanel);

        // the confirmations and the waiting dialog of delete() need a screen
        node.getLookup().lookup(DeleteDeviceCookie.class).doDeleteConfirmed();
        // The delete has to reach the plant file, the plant library and the bus service's image.
        assertNull(PersistentDB.getPersistedDevice(ADDRESS, configurator));
        assertTrue(DeviceNode.getDeviceBean(device).isNull());
        try {
            bus.getDeviceHandler().getByAddress(ADDRESS);
            fail("the device is still in the bus service's image");
        } catch (ItemNotFoundException expected) {
            // the device is gone from the bus image
        }
    }
}
