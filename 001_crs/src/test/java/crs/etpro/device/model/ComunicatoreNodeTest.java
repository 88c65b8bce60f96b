/*
 * Exercises a communicator device end to end through the node layer. The test starts bus services
 * and the device module, creates a plant file with one plant, opens it as the current plant, and
 * stores a Comunicatore serial device under it. The node built for the stored device must be a
 * ComunicatoreNode. Editing its description field in the details panel and running all pending
 * save commands must persist the new text. RefreshTimeAction must be among the node's actions and
 * be enabled only for a lookup that holds that node.
 */
package crs.etpro.device.model;

import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.util.AbstractNodeFactory;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.device.SerialDeviceDao;
import crs.etpro.db.table.Comunicatore;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.device.actions.RefreshTimeAction;
import crs.etpro.device.panels.DeviceDetailsPanel;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;
import crs.etpro.testsSupport.BusServices;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.Arrays;

import javax.swing.JTextField;

import org.junit.Test;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

import static org.junit.Assert.*;

/**
 * A communicator of a plant file as a node: its details tab saves description edits, and its
 * context menu offers the refresh-time action, enabled by the node's cookie.
 */
public class ComunicatoreNodeTest {

    @Test
    public void descriptionEditIsSavedAndRefreshTimeIsOffered() throws Exception {
        BusServices.running();
        PlantFiles.workspace();
        new crs.etpro.device.Installer().restored();
        // a plant left open by an earlier test would be closed, with its file, when this one opens
        CoreUtils.getBusinessLogic().closeCurrentPlant();
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("comunicatore"));
        Impianto plant = new Impianto();
        plant.setName("Gsm");
        IImpiantoDao plants = Utils.findDBFactory().getTypedDao(IImpiantoDao.class);
        // Inserts the plant and opens the row read back by its new key, so the current plant is
        // the stored one, with its id.
        CoreUtils.getBusinessLogic().openPlant(plants.select(plants.insertWithAutoKey(plant)));
        Comunicatore gsm = new Comunicatore();
        gsm.setType("Comunicatore");
        gsm.setDescrizione("GSM");
        gsm.setCodiceVersione("019422");
        // Links the device to the current plant; storedDevice later reads it back as that plant's
        // first serial device root.
        gsm.setIdImpianto(CoreUtils.getCurrentPlant().getId());
        SerialDeviceDao dao = Utils.findDBFactory().getTypedDao(SerialDeviceDao.class);
        dao.insertWithAutoKey(gsm);
        SerialDevice stored = storedDevice();

        Node node = AbstractNodeFactory.create(stored);
        assertTrue(node instanceof ComunicatoreNode);
        // Running an empty task with invokeAndWait waits until every event already queued on the
        // AWT thread has run, before the details panel is looked up.
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
        DeviceDetailsPanel details = node.getLookup().lookup(DeviceDetailsPanel.class);
        // The field is found by its current text "GSM", not by a name, and the edit is checked
        // only after SaveCommandManager has run all queued save commands.
        textField(details, "GSM").setText("GSM hall");
        SaveCommandManager.getInstance().executeAll();
        assertEquals("GSM hall", storedDevice().getDescrizione());

        RefreshTimeAction refresh = SystemAction.get(RefreshTimeAction.class);
        assertTrue(Arrays.asList(node.getActions(true)).contains(refresh));
        assertTrue(refresh.createContextAwareInstance(Lookups.singleton(node)).isEnabled());
        // Node.EMPTY carries no cookie for the action, so the action is disabled for it.
        assertFalse(refresh.createContextAwareInstance(Lookups.singleton(Node.EMPTY)).isEnabled());
    }

    /**
     * Reads the device back through the plant DAO instead of using the inserted bean, so the
     * checks see stored values.
     */
    private static SerialDevice storedDevice() throws Exception {
        return Utils.findDBFactory().getTypedDao(IImpiantoDao.class).select(CoreUtils.getCurrentPlant().getId())
                .getSerialDevicesRoots().get(0);
    }

    /**
     * Depth-first search of the component tree for a text field that shows exactly the given text;
     * it returns the first match, or null when none is found.
     */
    private static JTextField textField(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextField && ((JTextField) child).getText().equals(text)) {
                return (JTextField) child;
            }
            if (child instanceof Container) {
                JTextField found = textField((Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
