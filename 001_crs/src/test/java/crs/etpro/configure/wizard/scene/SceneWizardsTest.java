/*
 * Builds scenes through the create, modify and delete scene wizards on a configurator plant and
 * checks what the scene DAO holds afterwards. Each test prepares the wizard's data and then drives
 * a page through the next helper, which types a name into the page's editable text field and
 * advances. newScene keeps its wizard and iterator in fields so a test can open further pages of
 * the same run, and it finds the stored scene by name through the DAO.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.configure.wizard.HeadlessWizards;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableUtil.ISceneDescriptionDao;
import crs.etpro.modules.db.Utils;

import java.util.List;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;
import org.openide.WizardDescriptor;

import static org.junit.Assert.*;

/** The scene wizards page by page, on a plant with one configurator and the off-line stand-in. */
public class SceneWizardsTest {

    /**
     * Every assertion on stored scenes queries this DAO with a fresh SceneDescriptionQuery.
     */
    private ISceneDescriptionDao scenes;
    /** The wizard and iterator of the last new scene. */
    private ConfigureSceneWizard wizard;
    private CreateSceneIterator iterator;

    @Before
    public void plant() throws Exception {
        HeadlessWizards.configurator("scenes");
        // Fetched in each test after the plant has been set up.
        scenes = Utils.findDBFactory().getTypedDao(ISceneDescriptionDao.class);
    }

    @Test
    public void newSceneIsStoredUnderAFreeIndex() throws Exception {
        SceneDescription scene = newScene("Evening");
        assertEquals("Evening", scene.getSceneName());
        assertNotNull(scene.getSceneIndex());
        // read back with its activating buttons (none yet), which its tree node lists
        assertTrue(scene.getSceneButtons().isEmpty());
        // its area/line page offers the area/lines of the scene's central
        for (WizardDescriptor.Panel page : iterator.getPanels(2)) {
            // Only the area/line page of the third step is opened, reading the wizard left by the
            // Evening scene.
            if (page instanceof SelectAreaLinePage) {
                page.getComponent();
                page.readSettings(wizard);
            }
        }
        assertFalse(wizard.sceneWizardBean.getValidAreaLine().isEmpty());
        // Called last because it replaces the wizard and iterator fields used above; the second
        // scene must get a different index.
        assertNotEquals(scene.getSceneIndex(), newScene("Night").getSceneIndex());
    }

    @Test
    public void newSceneWithNoCentralSelectedTakesTheCentralOfItsInfoPage() throws Exception {
        iterator = new CreateSceneIterator();
        // No central is passed here, so the central comes from the info page, as the test name
        // says.
        wizard = new ConfigureSceneWizard(iterator, "t", null, null);
        wizard.setupInitialData();
        next(iterator.getPanels(1)[1], wizard, "Evening");
        // Only one scene exists, so index 0 of the query result is the one just created.
        assertNotNull(scenes.select(new SceneDescriptionQuery()).get(0).getSceneIndex());
    }

    @Test
    public void sceneCommandOpensOnTheAreaLinePage() throws Exception {
        // as the scene command action builds it: the wizard reads its starting page while it is made
        ConfigureSceneIterator it = new ConfigureSceneIterator();
        // Context-menu mode starting at page 3; the constructor reads that page, so
        // setupInitialData is not called before the check.
        it.setIsContextMenu(true);
        it.setCurrentPanel(3);
        new ConfigureSceneWizard(it, "t", List.of(newScene("Evening")));
        assertTrue(it.current() instanceof SelectAreaLinePage && it.current().isValid());
    }

    @Test
    public void modifySceneStoresTheNewName() throws Exception {
        SceneDescription scene = newScene("Evening");
        ConfigureSceneIterator it = new ConfigureSceneIterator();
        // Built from the existing scene, so the info page edits its name.
        ConfigureSceneWizard wizard = new ConfigureSceneWizard(it, "t", scene);
        wizard.setupInitialData();
        next(it.getPanels(1)[1], wizard, "Late evening");
        assertEquals("Late evening", scenes.select(new SceneDescriptionQuery()).get(0).getSceneName());
    }

    @Test
    public void deleteSceneEndsInTheOfflineMessageAndKeepsTheScene() throws Exception {
        SceneDescription scene = newScene("Evening");
        DeleteSceneIterator it = new DeleteSceneIterator();
        ConfigureSceneWizard wizard = new ConfigureSceneWizard(it, "t", scene);
        wizard.setupInitialData();
        WizardDescriptor.Panel[] panels = it.getPanels(1);
        // A null name shows the delete page and passes it without typing.
        next(panels[1], wizard, null);
        panels = it.getPanels(2);
        panels[2].getComponent();
        // Reading the third page starts the device operation that raises the off-line message.
        panels[2].readSettings(wizard);
        // removing the scene listeners from the devices needs the bus
        assertEquals(List.of("The program is off line: go on line to use the bus."), HeadlessWizards.messages());
        // The scene stays stored because the device step did not complete.
        assertEquals(1, scenes.select(new SceneDescriptionQuery()).size());
    }

    private SceneDescription newScene(String name) throws Exception {
        iterator = new CreateSceneIterator();
        wizard = new ConfigureSceneWizard(iterator, "t",
                CoreUtils.getCurrentPlant().getCentrali().get(0).getIdCentraleByMe(), null);
        wizard.setupInitialData();
        next(iterator.getPanels(1)[1], wizard, name);
        for (SceneDescription s : scenes.select(new SceneDescriptionQuery())) {
            if (name.equals(s.getSceneName())) {
                return s;
            }
        }
        // Fails the test when no stored scene carries the requested name.
        throw new AssertionError(name + " not stored");
    }

    /** Shows the page, types the scene name if given, and moves on. */
    private static void next(WizardDescriptor.Panel page, WizardDescriptor wizard, final String name) {
        // Without a name, no field callback is passed; with one, an editable JTextField found by
        // HeadlessWizards.find gets the text.
        HeadlessWizards.next(page, wizard, name == null ? null
                : c -> HeadlessWizards.find(c, JTextField.class, JTextField::isEditable).setText(name));
    }
}
