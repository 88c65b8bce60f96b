/*
 * Runs bus-related actions and panels after BusServices.running() and records what the user would
 * be shown. showingMessagesIn installs, through MockLookup, a DialogDisplayer that appends each
 * notification's message to a list and fails on any dialog. Each test puts the previous default
 * back in its finally block before asserting. The expected text comes from the core bundle's
 * MSG_ACTIONDISABLE_OFFLINE key. The monitor test instead swaps the ErrorManager default,
 * recording the message and the exception type it receives.
 */
package crs.etpro.maintenance;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.maintenance.actions.DiagnoseAction;
import crs.etpro.maintenance.actions.MaintenanceAction;
import crs.etpro.maintenance.actions.MonitoringAction;
import crs.etpro.maintenance.actions.ReadBusAction;
import crs.etpro.maintenance.actions.RestorePlantAction;
import crs.etpro.maintenance.actions.SendCommandAction;
import crs.etpro.maintenance.dialog.locate.SetLocatePanel;
import crs.etpro.maintenance.dialog.monitor.MonitorPanel;
import crs.etpro.testsSupport.BusServices;
import crs.etpro.testsSupport.MockLookup;
import crs.etpro.webservices.action.WebClone;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;

import org.junit.Test;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

import static org.junit.Assert.*;

/**
 * Bus jobs against the bus-service stand-in, which is off-line and has no bus interface: each
 * ends in the program's message for that case.
 */
public class BusJobsTest {

    @Test
    public void busActionsEndInTheOfflineMessage() throws Exception {
        BusServices.running();
        final List<Object> shown = new ArrayList<Object>();
        MockLookup lookup = showingMessagesIn(shown);
        // Each action is fired with a null event. The result expected is one offline message per
        // action, in this order, and no dialog.
        ActionListener[] jobs = {new ReadBusAction(), new DiagnoseAction(), new MaintenanceAction(),
            new RestorePlantAction(), new WebClone(), new MonitoringAction(), new SendCommandAction()};
        try {
            for (ActionListener job : jobs) {
                job.actionPerformed(null);
            }
        } finally {
            lookup.restorePreviousDefault();
        }
        // nCopies builds a list of jobs.length equal strings, here seven, so a missing, extra or
        // different message fails.
        assertEquals(Collections.nCopies(jobs.length, offline()), shown);
    }

    /** Locating a device by its button (manual mode) off-line: the message, then back to automatic mode. */
    @Test
    public void manualLocateEndsInTheOfflineMessage() throws Exception {
        BusServices.running();
        // Synchronized, since the panel may report its message from a thread other than the
        // test's.
        final List<Object> shown = Collections.synchronizedList(new ArrayList<Object>());
        MockLookup lookup = showingMessagesIn(shown);
        try {
            SetLocatePanel panel = new SetLocatePanel(null);
            AbstractButton automatic = button(panel, "m_radioAutomatic");
            button(panel, "m_radioManual").setSelected(true);
            // The switch back to automatic may happen later on another thread. The test polls up
            // to 100 times at 100 ms, about ten seconds, and stops as soon as it is selected.
            for (int i = 0; i < 100 && !automatic.isSelected(); i++) {
                Thread.sleep(100);
            }
            assertTrue(automatic.isSelected());
            assertTrue(button(panel, "m_btnStart").isEnabled());
        } finally {
            lookup.restorePreviousDefault();
        }
        // Exactly one message is expected, so a repeated notification also fails.
        assertEquals(List.of(offline()), shown);
    }

    /**
     * Reads the expected text from the bundle at run time, so the test follows the bundle's
     * current wording.
     */
    private static String offline() {
        return ResourceBundle.getBundle("crs/etpro/core/Bundle").getString("MSG_ACTIONDISABLE_OFFLINE");
    }

    /**
     * Searches only the panel's direct children by component name and fails with that name when
     * none matches. A match that is not a button throws ClassCastException.
     */
    private static AbstractButton button(SetLocatePanel panel, String name) {
        for (Component c : panel.getComponents()) {
            if (name.equals(c.getName())) {
                return (AbstractButton) c;
            }
        }
        throw new AssertionError(name);
    }

    private static MockLookup showingMessagesIn(final List<Object> shown) {
        // Answers every notification with CLOSED_OPTION, as if the user had closed it.
        return MockLookup.defaultMockLookupWith(new DialogDisplayer() {
            @Override
            public Object notify(NotifyDescriptor descriptor) {
                shown.add(descriptor.getMessage());
                return NotifyDescriptor.CLOSED_OPTION;
            }

            @Override
            public Dialog createDialog(DialogDescriptor descriptor) {
                throw new AssertionError("no dialog is opened off-line");
            }
        });
    }

    @Test
    public void monitorWithoutBusInterfaceEndsInItsMessage() throws Exception {
        BusServices.running();
        final List<String> shown = new ArrayList<String>();
        // Kept so the finally block can restore the previous ErrorManager for later tests.
        ErrorManager previous = ErrorManager.getDefault();
        ErrorManager.setDefault(new ErrorManager() {
            @Override
            public void showErrorMsg(Throwable t, String message) {
                shown.add(message);
                // Recording the simple class name lets the assertion check the exception type
                // without depending on its message text.
                shown.add(t.getClass().getSimpleName());
            }
        });
        try {
            new MonitorPanel(null).startingMonitoringOperation();
        } finally {
            ErrorManager.setDefault(previous);
        }
        assertEquals(List.of(ResourceBundle.getBundle("crs/etpro/maintenance/Bundle").getString("LBL_ErrorMsg_MonitorStart"),
                "OfflineApplicationLibrariesException"), shown);
    }
}
