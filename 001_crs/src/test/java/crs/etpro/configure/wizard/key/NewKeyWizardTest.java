package crs.etpro.configure.wizard.key;

import crs.etpro.applicationlibraries.exceptions.common.ConnectorCommunicationModeException;
import crs.etpro.configure.actions.keys.ConfigureKeyZonesAction;
import crs.etpro.configure.controller.KeyController;
import crs.etpro.configure.controller.SpecialLoadKeyCommand;
import crs.etpro.configure.dialogs.SpecialKeySelectionListener;
import crs.etpro.configure.wizard.HeadlessWizards;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.JRadioButton;

import org.junit.Test;
import org.mockito.Mockito;
import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

import static org.junit.Assert.*;

/**
 * New key: after the key type, reading the keys from the devices needs the bus, so without a bus
 * interface it ends in the program's message.
 */
public class NewKeyWizardTest {

    @Test
    public void normalKeysWithoutBusEndInTheMessage() throws Exception {
        HeadlessWizards.configurator("keys");
        NewKeyWizardIterator it = new NewKeyWizardIterator(new KeyController(), "crs.etpro.configure.newKey");
        NewKeyWizardDescriptor wizard = new NewKeyWizardDescriptor(it);
        WizardDescriptor.Panel[] panels = it.getPanels(0);
        panels[0].readSettings(wizard);
        // the first radio button is the normal keys one
        ((JRadioButton) radio((Container) panels[0].getComponent())).doClick();
        assertTrue(panels[0].isValid());
        panels[0].storeSettings(wizard);
        panels = it.getPanels(1);
        assertTrue(panels[1] instanceof SynchronizeNormalKeysWizardPanel);
        HeadlessWizards.messages();
        panels[1].getComponent();
        panels[1].readSettings(wizard);
        // the stand-in has no bus interface
        assertEquals(List.of(NbBundle.getBundle("crs/etpro/core/Bundle").getString(
                ConnectorCommunicationModeException.class.getName())), HeadlessWizards.messages());
    }

    /** Configure Key Zones opens its dialog of the special keys. */
    @Test
    public void configureKeyZonesOpensItsDialog() throws Exception {
        HeadlessWizards.configurator("keys");
        ConfigureKeyZonesAction action = SystemAction.get(ConfigureKeyZonesAction.class);
        // its checks (saved plant, bus on line, anti-intrusion central) are not this dialog's
        action.remuveAllCheck();
        action.performAction(null);
        assertEquals(1, HeadlessWizards.messages().size());
    }

    /** Built with its own loader and listener, the action still stops at the bus check when offline. */
    @Test
    public void configureKeyZonesWithGivenPartsKeepsItsChecks() throws Exception {
        HeadlessWizards.configurator("keys");
        SpecialLoadKeyCommand loader = Mockito.mock(SpecialLoadKeyCommand.class);
        new ConfigureKeyZonesAction(loader, Mockito.mock(SpecialKeySelectionListener.class)).performAction(null);
        assertEquals(List.of(NbBundle.getBundle("crs/etpro/core/Bundle").getString("MSG_ACTIONDISABLE_OFFLINE")),
                HeadlessWizards.messages());
        Mockito.verifyNoInteractions(loader);
    }

    private static Component radio(Container c) {
        for (Component child : c.getComponents()) {
            Component found = child instanceof JRadioButton ? child : child instanceof Container ? radio((Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
