package crs.etpro.configure.wizard.gsm;

import crs.etpro.configure.wizard.HeadlessWizards;
import crs.etpro.configure.wizard.webserver.NewWebServerWizard;
import crs.etpro.configure.wizard.NewGsmWebServerIterator;
import crs.etpro.configure.wizard.webserver.ConfigureWebServerPage;
import crs.etpro.configure.wizard.webserver.DefineWebServerPage;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.db.table.Setup;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.openide.WizardDescriptor;

import static org.junit.Assert.*;

/**
 * New GSM communicator and new web server: the definition page offers the plant's configurator
 * and accepts it (it has neither yet); enrolling the device needs the bus, so with the off-line
 * stand-in the configure page ends in the program's message.
 */
public class NewGsmWebServerWizardsTest {

    private Setup setup;

    @Before
    public void plant() throws Exception {
        setup = HeadlessWizards.configurator("gsm");
        HeadlessWizards.messages();
    }

    @Test
    public void newGsmEndsOffLineInTheMessage() throws Exception {
        NewGsmWizard wizard = new NewGsmWizard(setup);
        run(wizard, new NewGsmWebServerIterator(NewGsmWizard.RESOURCE_BUNDLE, DefineGsmPage.class, ConfigureGsmPage.class));
        assertEquals(setup, wizard.getGsmWizardBean().getSelectedSetup());
    }

    @Test
    public void newWebServerEndsOffLineInTheMessage() throws Exception {
        NewWebServerWizard wizard = new NewWebServerWizard(setup);
        NewGsmWebServerIterator it = new NewGsmWebServerIterator(NewWebServerWizard.RESOURCE_BUNDLE,
                DefineWebServerPage.class, ConfigureWebServerPage.class);
        run(wizard, it);
        assertEquals(setup, wizard.getWizardBean().getSelectedSetup());
        // its enrolment ends with nothing enrolled, as the poll tells it from its own thread
        List<Throwable> thrown = new ArrayList<Throwable>();
        // The previous handler is put back in finally, so later tests keep their own.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Errors thrown on other threads during the notification are collected instead of only
        // being printed.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try {
            ((ConfigureWebServerPage) it.getPanels(0)[2]).notifyOpEnd();
            // An empty task is queued and waited for, so anything notifyOpEnd posted to the event
            // thread has run before the handler is restored.
            EventQueue.invokeAndWait(() -> { });
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // Ending with nothing enrolled must throw on no thread.
        assertEquals(List.of(), thrown);
    }

    /** Runs the pages of an iterator like the wizard's own on the wizard. */
    private static void run(AbstractWizardDescriptor wizard, NewGsmWebServerIterator it) throws Exception {
        wizard.setupInitialData();
        WizardDescriptor.Panel[] panels = it.getPanels(0);
        panels[1].getComponent();
        panels[1].readSettings(wizard);
        ((WizardDescriptor.ValidatingPanel) panels[1]).validate();
        panels[1].storeSettings(wizard);
        panels[2].getComponent();
        // Reading the configure page's settings starts the enrolment, which off-line ends in the
        // message checked below.
        panels[2].readSettings(wizard);
        assertEquals(List.of("The program is off line: go on line to use the bus."), HeadlessWizards.messages());
    }
}
