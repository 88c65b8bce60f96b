package crs.etpro.configure.wizard;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Setup;
import crs.etpro.functional.FunctionalPlants;
import crs.etpro.testsSupport.MockLookup;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.mockito.Mockito;
import org.mockito.invocation.Invocation;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;
import org.openide.windows.WindowManager;

/**
 * The configure wizards and their iterators read the main window when they are built
 * (AbstractConfigureWizard.PARENT); a headless test has none, so a window manager without a main
 * window is put in the default lookup before any wizard class loads, with a dialog displayer that
 * keeps the messages the program shows. Services of the class path stay in that lookup.
 */
public final class HeadlessWizards {

    /**
     * Installed once and never restored, so every test in the JVM shares this lookup.
     */
    private static MockLookup lookup;
    /**
     * One displayer for all tests. Messages are read back from the calls it recorded.
     */
    private static final DialogDisplayer DIALOGS = Mockito.mock(DialogDisplayer.class);

    /**
     * Synchronized so that two callers cannot install two lookups. Only the first call installs
     * one.
     */
    public static synchronized void noMainWindow() {
        if (lookup == null) {
            // A Mockito mock returns null for getMainWindow, which gives the wizards no main
            // window.
            lookup = MockLookup.defaultMockLookupWith(Mockito.mock(WindowManager.class), DIALOGS);
        }
    }

    /** A new plant with one configurator, open, and no message kept yet: its configurator. */
    public static Setup configurator(String plant) throws Exception {
        noMainWindow();
        FunctionalPlants.withConfigurator(plant);
        // Messages shown while the plant was built are dropped.
        messages();
        return CoreUtils.getCurrentPlant().getCentrali().get(0);
    }

    /** Shows the page, lets the test fill it if it wants, checks that it is valid and moves on. */
    public static void next(WizardDescriptor.Panel page, WizardDescriptor wizard, Consumer<Container> fill) {
        // The component is built before readSettings, as the wizard does when it shows a page.
        page.getComponent();
        page.readSettings(wizard);
        if (fill != null) {
            fill.accept((Container) page.getComponent());
        }
        // An invalid page fails the test here, before its settings are stored.
        org.junit.Assert.assertTrue(page.isValid());
        page.storeSettings(wizard);
    }

    /** The first component of the type in the container's tree that the test accepts. */
    public static <T extends Component> T find(Container c, Class<T> type, Predicate<T> accept) {
        for (Component child : c.getComponents()) {
            // The search is depth-first. A child of the right type that is refused is still
            // searched inside when it is a container. Returns null when nothing matches.
            T found = type.isInstance(child) && accept.test(type.cast(child)) ? type.cast(child)
                    : child instanceof Container ? find((Container) child, type, accept) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the messages notified since the last call. */
    public static List<String> messages() {
        List<String> texts = new ArrayList<String>();
        for (Invocation i : Mockito.mockingDetails(DIALOGS).getInvocations()) {
            // Every notify method counts. String.valueOf turns a null message into "null".
            if (i.getMethod().getName().startsWith("notify")) {
                texts.add(String.valueOf(((NotifyDescriptor) i.getArgument(0)).getMessage()));
            }
        }
        // Clearing makes the next call return only newer messages. Calling this is also how tests
        // drop earlier ones.
        Mockito.clearInvocations(DIALOGS);
        return texts;
    }

    private HeadlessWizards() {
    }
}
