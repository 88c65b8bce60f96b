/*
 * Drives the router wizard's definition and enrolment pages directly on a configurator plant,
 * calling each page's getComponent, readSettings, validate and storeSettings in the order the
 * wizard does. Panel index 1 is the definition page and index 2 the enrolment page.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.configure.wizard.HeadlessWizards;
import crs.etpro.db.table.Setup;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JSpinner;

import org.junit.Test;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.NbBundle;

import static org.junit.Assert.*;

/**
 * New router: area 0 takes only line 0; a reachable line is accepted and stored in the router
 * bean; enrolling the router needs the bus, so without a bus connection it ends in the
 * program's message.
 */
public class CreateRouterWizardTest {

    @Test
    public void definitionChecksTheLineAndEnrolmentEndsOffLine() throws Exception {
        Setup setup = HeadlessWizards.configurator("router");
        ResourceBundle bundle = NbBundle.getBundle("crs/etpro/configure/Bundle");
        CreateRouterIterator it = new CreateRouterIterator(bundle, setup.getIdCentraleByMe());
        CreateRouterWizard wizard = new CreateRouterWizard(bundle, "t", setup.getIdCentraleByMe());
        // Prepares the wizard's initial data before any page reads its settings from it.
        wizard.setupInitialData();
        WizardDescriptor.Panel[] panels = it.getPanels(0);
        DefinitionPage definition = (DefinitionPage) panels[1];
        // Spinners are gathered in depth-first component order, so index 0 is taken as the area
        // and index 1 as the line.
        List<JSpinner> areaLine = spinners((Container) definition.getComponent());
        definition.readSettings(wizard);
        areaLine.get(0).setValue(0);
        areaLine.get(1).setValue(1);
        try {
            definition.validate();
            fail("area 0 takes only line 0");
        } catch (WizardValidationException expected) {
        }
        areaLine.get(0).setValue(1);
        definition.validate();
        definition.storeSettings(wizard);
        assertEquals(setup, wizard.getRouterBean().getCentral());
        // Drains the collected messages so the next assertion sees only those raised by the
        // enrolment page.
        HeadlessWizards.messages();

        panels[2].getComponent();
        panels[2].readSettings(wizard);
        assertEquals(List.of(bundle.getString("LBL_CreateRouter_Enrollment_BusConnErrorDlg_Descr")), HeadlessWizards.messages());
    }

    /**
     * Depth-first walk collecting each JSpinner in component order; a spinner's own children are
     * not searched, because the else branch is skipped for it.
     */
    private static List<JSpinner> spinners(Container c) {
        List<JSpinner> found = new ArrayList<JSpinner>();
        for (Component child : c.getComponents()) {
            if (child instanceof JSpinner) {
                found.add((JSpinner) child);
            } else if (child instanceof Container) {
                found.addAll(spinners((Container) child));
            }
        }
        return found;
    }
}
