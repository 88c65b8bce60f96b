/*
 * Drives the create-plant wizard without showing a dialog. Each page's component is built, its
 * Swing fields are found by walking the component tree and filled in, and isValid is checked.
 * storeSettings then copies the page into the shared CreatePlantWizard, whose hand-set
 * CreatePlantBean collects client and plant. The panel array holds more pages only after a plant
 * type is stored, so getPanels is called again to reach the page for that type. Running the
 * wizard's queued commands and then updating the current plant takes the place of Finish, after
 * which the plant file and the current plant are checked.
 */
package crs.etpro.topologic.wizards.createplant;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.functional.model.ConfiguratorFunctionalNode;
import crs.etpro.functional.model.PlantFunctionalNode;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.testsSupport.BusServices;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;
import org.openide.WizardDescriptor;
import org.openide.nodes.Node;

import static org.junit.Assert.*;

/**
 * The new-plant wizard, page by page as the iterator gives them: client, name, a plant of serial
 * devices; on Finish the queued commands create the plant file and make it current.
 */
public class CreatePlantWizardTest {

    @Test
    public void devicesPlantIsCreatedAndBecomesCurrent() throws Exception {
        BusServices.running();
        PlantFiles.workspace();
        CreatePlantWizard wizard = new CreatePlantWizard();
        // The bean is assigned by hand before any storeSettings call. The pages store into it, and
        // plantFile later reads plant and cliente back from it.
        wizard.createPlantBean = new CreatePlantBean();
        CreatePlantIterator it = new CreatePlantIterator(
                org.openide.util.NbBundle.getBundle(CreatePlantWizard.RESOURCE_FILE));

        // Before a type is chosen the iterator gives four pages. Page 0 is never touched here.
        WizardDescriptor.Panel[] panels = it.getPanels(0);
        assertEquals(4, panels.length);
        // getComponent builds the page; fields returns its text fields in depth-first order. Index
        // 0 takes "Rossi" and index 1 takes "Anna", the same order in which they appear in the
        // expected file name.
        Container client = (Container) panels[1].getComponent();
        fields(client).get(0).setText("Rossi");
        fields(client).get(1).setText("Anna");
        assertTrue(panels[1].isValid());
        // Without this call the wizard never receives the client, and the file name checked below
        // could not contain it.
        panels[1].storeSettings(wizard);

        Container descr = (Container) panels[2].getComponent();
        panels[2].readSettings(wizard);
        fields(descr).get(0).setText("Flat 1?");
        // The same field is first set to an invalid name, then to a valid one, and only the valid
        // name is stored.
        assertFalse("a '?' cannot be part of a file name", panels[2].isValid());
        fields(descr).get(0).setText("Flat1");
        assertTrue(panels[2].isValid());
        panels[2].storeSettings(wizard);

        Container type = (Container) panels[3].getComponent();
        // DEVICES_PLANT_TYPE is used as an index into the radio buttons in tree order, so it must
        // match their order on the page.
        components(type, JRadioButton.class).get(PlantTypePage.DEVICES_PLANT_TYPE).setSelected(true);
        panels[3].storeSettings(wizard);
        // Asked again after the type is stored, the array holds the serial-devices page at index
        // 4. Because it is a finish panel, no page follows it.
        WizardDescriptor.Panel[] all = it.getPanels(4);
        assertTrue(all[4] instanceof ChooseSerialDevicesPage);
        assertTrue(((WizardDescriptor.FinishablePanel) all[4]).isFinishPanel());

        // what Finish runs in the background
        wizard.commands.executeAll();
        // Runs after the commands, so getCurrentPlant returns the plant they just created.
        CoreUtils.updateCurrentPlant();

        // The file name joins client fields and plant name with dashes and adds ".db": Rossi,
        // Anna, Flat1 gives Rossi-Anna-Flat1.db.
        File expected = PlantFileManager.getInstance().plantFile(wizard.createPlantBean.plant,
                wizard.createPlantBean.cliente);
        assertEquals("Rossi-Anna-Flat1.db", expected.getName());
        assertTrue(expected.exists());
        assertEquals(expected, PlantFileManager.getInstance().getCurrentFilename());
        assertEquals("Flat1", CoreUtils.getCurrentPlant().getName());
    }

    /**
     * A bus plant: only the first client field is set, and the type page stores its default
     * choice. That choice leads to a central page at index 4 and a further page at index 5, and
     * both are read and stored before the commands run.
     */
    @Test
    public void busPlantStartsWithItsConfiguratorInTheFunctionalTree() throws Exception {
        BusServices.running();
        PlantFiles.workspace();
        CreatePlantWizard wizard = new CreatePlantWizard();
        wizard.createPlantBean = new CreatePlantBean();
        CreatePlantIterator it = new CreatePlantIterator(
                org.openide.util.NbBundle.getBundle(CreatePlantWizard.RESOURCE_FILE));
        WizardDescriptor.Panel[] panels = it.getPanels(0);
        fields((Container) panels[1].getComponent()).get(0).setText("Bus");
        panels[1].storeSettings(wizard);
        fields((Container) panels[2].getComponent()).get(0).setText("Home");
        panels[2].readSettings(wizard);
        panels[2].storeSettings(wizard);
        // The type page is built but no button is selected, so the stored type is the page's
        // default, which is expected to be the bus type that brings in ChooseCentralPage.
        panels[3].getComponent();
        panels[3].storeSettings(wizard);

        panels = it.getPanels(4);
        assertTrue(panels[4] instanceof ChooseCentralPage);
        Container central = (Container) panels[4].getComponent();
        panels[4].readSettings(wizard);
        // The page stays invalid until an entry of the combo is selected; index 0 takes the first
        // central listed.
        assertFalse("no central chosen yet", panels[4].isValid());
        components(central, JComboBox.class).get(0).setSelectedIndex(0);
        assertTrue(panels[4].isValid());
        panels[4].storeSettings(wizard);
        panels[5].getComponent();
        panels[5].readSettings(wizard);
        panels[5].storeSettings(wizard);

        wizard.commands.executeAll();
        CoreUtils.updateCurrentPlant();

        Impianto plant = CoreUtils.getCurrentPlant();
        assertEquals("Home", plant.getName());
        // The new plant's functional tree is expected to have exactly one child, a configurator
        // node that already has children of its own.
        Node[] configurators = new PlantFunctionalNode(plant).getChildren().getNodes(true);
        assertEquals(1, configurators.length);
        assertTrue(configurators[0] instanceof ConfiguratorFunctionalNode);
        assertTrue(configurators[0].getChildren().getNodes(true).length > 0);
    }


    private static List<JTextField> fields(Container c) {
        return components(c, JTextField.class);
    }

    /**
     * Depth-first search in getComponents order at each level. A match is added before its own
     * children are searched, and a matching component that is a container is both added and
     * searched.
     */
    private static <T> List<T> components(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(components((Container) child, type));
            }
        }
        return found;
    }
}
