/*
 * Types two characters at the start of the panel's address field and presses the start button on
 * the event thread. It then waits for the notification, which a DialogDisplayer installed through
 * MockLookup records instead of showing. The only message expected is the maintenance bundle's
 * LBL_Locate_Automatic_NoAddrError text, and any dialog fails the test.
 */
package crs.etpro.maintenance.dialog.locate;

import crs.etpro.testsSupport.MockLookup;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;

import org.junit.Test;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

import static org.junit.Assert.*;

/** Locate by address with only part of the address entered ends in the program's own message. */
public class SetLocatePanelTest {

    @Test
    public void partlyEnteredAddressShowsTheNoAddressMessage() throws Exception {
        // Synchronized, since the message may be added from a thread other than the test's.
        final List<Object> shown = Collections.synchronizedList(new ArrayList<Object>());
        MockLookup lookup = MockLookup.defaultMockLookupWith(new DialogDisplayer() {
            @Override
            public Object notify(NotifyDescriptor descriptor) {
                shown.add(descriptor.getMessage());
                return NotifyDescriptor.CLOSED_OPTION;
            }

            @Override
            public Dialog createDialog(DialogDescriptor descriptor) {
                throw new AssertionError("no dialog is opened");
            }
        });
        try {
            final SetLocatePanel panel = new SetLocatePanel(null);
            // Swing components are touched only on the event thread; invokeAndWait returns once
            // the click has been handled there.
            EventQueue.invokeAndWait(() -> {
                JFormattedTextField address = (JFormattedTextField) named(panel, "m_deviceAddr");
                // With the caret at the start, the two digits fill only the first part of the
                // address.
                address.setCaretPosition(0);
                address.replaceSelection("12");
                ((AbstractButton) named(panel, "m_btnStart")).doClick();
            });
            // The message may arrive after the click returns, so the test waits up to about ten
            // seconds, 100 tries of 100 ms, and stops at the first message.
            for (int i = 0; i < 100 && shown.isEmpty(); i++) {
                Thread.sleep(100);
            }
        } finally {
            lookup.restorePreviousDefault();
        }
        assertEquals(List.of(ResourceBundle.getBundle("crs/etpro/maintenance/Bundle").getString("LBL_Locate_Automatic_NoAddrError")), shown);
    }

    /**
     * Searches only the panel's direct children by name and fails with that name when none
     * matches.
     */
    private static Component named(SetLocatePanel panel, String name) {
        for (Component c : panel.getComponents()) {
            if (name.equals(c.getName())) {
                return c;
            }
        }
        throw new AssertionError(name);
    }
}
