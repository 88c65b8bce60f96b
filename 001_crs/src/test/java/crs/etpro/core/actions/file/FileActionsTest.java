package crs.etpro.core.actions.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import crs.etpro.core.model.IBusinessLogic;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.FileUtils;
import crs.etpro.core.util.PlantFileUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;

import org.junit.Test;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.filesystems.XMLFileSystem;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;

/**
 * Opens a plant file, edits its properties, exports, closes and imports it through the File menu
 * actions as their annotations register them. Open, export and import start with a file chooser,
 * which cannot show headless: their steps after the choice are run as the actions run them.
 */
public class FileActionsTest {

    @Test
    public void fileActionsOnAPlantFile() throws Exception {
        // The file holds a plant "House" whose customer is "Anna". Both are read back after the
        // import.
        File file = PlantFiles.withPlant("fileactions", "Anna", "House");
        PlantFileManager pfm = PlantFileManager.getInstance();
        Impianto opened = PlantFileUtils.openSelectedFile(file);
        assertEquals("House", opened.getName());
        // This lookup holds the open plant. It is empty after the close, and the import refills
        // it.
        Lookup plants = Lookup.getDefault().lookup(IBusinessLogic.class).getLookup();
        assertNotNull(plants.lookup(Impianto.class));

        // The actions are taken from the layer that their annotations generate, so their
        // registered names are under test too.
        XMLFileSystem layer = new XMLFileSystem(getClass().getResource("/META-INF/generated-layer.xml"));
        // Properties: the dialog is answered OK after the name has been edited.
        final Action properties = action(layer, "PlantPropertiesAction");
        assertTrue(properties.isEnabled());
        // The displayer edits the name as the user would and answers OK, so the action keeps the
        // change.
        DialogDisplayer ok = new DialogDisplayer() {
            public Object notify(NotifyDescriptor d) {
                CoreUtils.getCurrentPlant().setName("Villa");
                return NotifyDescriptor.OK_OPTION;
            }

            // Throwing makes the test fail if the action takes the createDialog path instead of
            // notify.
            public java.awt.Dialog createDialog(org.openide.DialogDescriptor d) {
                throw new UnsupportedOperationException();
            }
        };
        // The displayer stands ahead of the default lookup only while the action runs.
        Lookups.executeWith(new ProxyLookup(Lookups.singleton(ok), Lookup.getDefault()), new Runnable() {
            public void run() {
                properties.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
            }
        });
        assertEquals("Villa", CoreUtils.getCurrentPlant().getName());

        // Export: enabled while a plant is open; its worker writes the open database to the choice.
        Action export = action(layer, "ExportPlantsAction");
        assertTrue(export.isEnabled());
        File backup = new File(PlantFiles.workspace(), "backup.db");
        // The old backup is removed so the export writes a new file. A missing file is fine.
        backup.delete();
        // The export step after the file choice is called directly.
        pfm.exportPlant(backup);

        Action close = action(layer, "ClosePlantAction");
        close.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));

        assertTrue(plants.lookupAll(Impianto.class).isEmpty());
        assertNotEquals(file, pfm.getCurrentFilename());
        assertFalse(export.isEnabled());

        // Import: its worker copies the chosen file into the plants folder and opens its plant.
        File imported = new File(FileUtils.getPlantsDir(), "backup.db");
        // The old copy is removed so the import writes into a fresh file.
        imported.delete();
        pfm.importPlant(backup, imported);
        PlantFileUtils.openFirstPlant();
        // "Villa" comes back only if the rename was saved before the export.
        assertEquals("Villa", plants.lookup(Impianto.class).getName());
        assertEquals("Anna", plants.lookup(Impianto.class).getCustomer().getName());
        assertTrue(export.isEnabled());
    }

    private static Action action(XMLFileSystem layer, String name) throws Exception {
        // The path is "Actions/File/crs-etpro-core-actions-file-" + name + ".instance", and its
        // instanceCreate attribute builds the action.
        return (Action) layer.findResource("Actions/File/crs-etpro-core-actions-file-" + name + ".instance")
                .getAttribute("instanceCreate");
    }
}
