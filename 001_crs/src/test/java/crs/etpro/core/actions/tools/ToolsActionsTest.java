/*
 * Runs two Tools actions as instances created from the layer and answers every dialog they notify
 * through a displayer placed in the lookup for the duration of the call. Each notified descriptor
 * is kept in shown, so the tests inspect the dialog's message component after the action returns.
 */
package crs.etpro.core.actions.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import crs.etpro.core.dialogs.CatalogSelectionPanel;
import crs.etpro.core.dialogs.WarningDialog;
import crs.etpro.core.warnings.Alert;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JList;

import org.junit.Test;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.filesystems.XMLFileSystem;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;

/**
 * Tools > Warnings lists the recorded alerts (and ends the recording); Tools > Catalog, series and
 * colour, answered OK with nothing selected in the tree, stores the chosen series and colour as
 * the defaults. Both run as the layer registers them; the dialogs are answered by a displayer.
 */
public class ToolsActionsTest {

    /**
     * Descriptors in the order the actions notified them; JUnit makes a new instance for each
     * test, so index 0 is the first dialog of that test.
     */
    private final List<Object> shown = new ArrayList<Object>();

    @Test
    public void warningsListTheRecordedAlerts() throws Exception {
        WarningManager wm = WarningManager.getDefault();
        // Recording is opened first; the action is expected to close it, which is checked at the
        // end.
        wm.startWarningsRec();
        // An empty anonymous subclass builds the alert; its short message is the text the list row
        // must contain.
        wm.addAlert(new Alert("device") { }.setShortLocalizedMessage("Device 1.1.5 did not answer"));
        run("crs-etpro-core-actions-tools-WarningAction");

        // The WarningDialog is the descriptor's message, and the JList is searched for anywhere
        // inside it.
        JList list = find((Container) ((NotifyDescriptor) shown.get(0)).getMessage(), JList.class);
        assertTrue(((NotifyDescriptor) shown.get(0)).getMessage() instanceof WarningDialog);
        assertEquals(1, list.getModel().getSize());
        assertTrue(list.getModel().getElementAt(0).toString().contains("Device 1.1.5 did not answer"));
        assertFalse(wm.isWarningsRecOpen());
    }

    @Test
    public void catalogDialogStoresTheDefaultSeriesAndColour() throws Exception {
        // A new plant is created and the stored series preference is removed, so the value read
        // after the action can only come from this run.
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("catalog"));
        NbPreferences.root().remove("default_serie");
        run("crs-etpro-core-actions-tools-SelectCatalogAction");

        // The catalog action notifies a DialogDescriptor, whose message is the selection panel.
        CatalogSelectionPanel panel = (CatalogSelectionPanel) ((DialogDescriptor) shown.get(0)).getMessage();
        assertNotNull(panel.getSelSerie());
        assertEquals(panel.getSelSerie(), NbPreferences.root().get("default_serie", null));
        assertEquals(panel.getSelColor(), NbPreferences.root().get("defult_color", null));
    }

    private void run(String name) throws Exception {
        // Actions are found under Actions/Tools in the module layer; their instanceCreate
        // attribute builds the action instance.
        XMLFileSystem layer = new XMLFileSystem(getClass().getResource("/crs/etpro/layer.xml"));
        final Action action = (Action) layer.findResource("Actions/Tools/" + name + ".instance")
                .getAttribute("instanceCreate");
        // createDialog throws, so a test fails if an action builds its own dialog instead of
        // notifying one.
        DialogDisplayer ok = new DialogDisplayer() {
            public Object notify(NotifyDescriptor d) {
                shown.add(d);
                return NotifyDescriptor.OK_OPTION;
            }

            public java.awt.Dialog createDialog(DialogDescriptor d) {
                throw new UnsupportedOperationException();
            }
        };
        // executeWith puts the displayer ahead of the default lookup only while run executes, so
        // the action's dialog lookups find it.
        Lookups.executeWith(new ProxyLookup(Lookups.singleton(ok), Lookup.getDefault()), new Runnable() {
            public void run() {
                action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
            }
        });
    }

    /**
     * Depth-first search that returns the first component of the given type; it returns null when
     * none is present.
     */
    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container && find((Container) child, type) != null) {
                return find((Container) child, type);
            }
        }
        return null;
    }
}
