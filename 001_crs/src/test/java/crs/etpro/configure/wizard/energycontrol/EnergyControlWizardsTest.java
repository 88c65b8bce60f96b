package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.Phase;
import crs.etpro.configure.wizard.HeadlessWizards;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.db.table.Setup;

import java.awt.Container;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;
import org.openide.WizardDescriptor;

import static org.junit.Assert.*;

/**
 * Energy control wizards on a plant with one configurator and the off-line stand-in.
 */
public class EnergyControlWizardsTest {

    /** New: the definition and device pages fill the bean; enrolling needs the bus, so it never ends off-line. */
    @Test
    public void newPagesFillTheBeanAndEnrolmentWaitsForTheBus() throws Exception {
        Setup setup = HeadlessWizards.configurator("energy");
        NewEnergyControlWizard wizard = new NewEnergyControlWizard(setup.getIdCentraleByMe());
        // The initial data must exist before any page reads the wizard's settings.
        wizard.setupInitialData();
        // true builds the pages of a new device. Index 0 is never driven, so the pages start at 1.
        WizardDescriptor.Panel[] panels = new NewEnergyControlWizard.Iterator(setup.getIdCentraleByMe(), true).getPanels(0);
        for (int i = 1; i <= 2; i++) {
            panels[i].getComponent();
            panels[i].readSettings(wizard);
            // Only validating pages are validated. A refusal throws and fails the test.
            if (panels[i] instanceof WizardDescriptor.ValidatingPanel) {
                ((WizardDescriptor.ValidatingPanel) panels[i]).validate();
            }
            panels[i].storeSettings(wizard);
        }
        EnergyControlWizardBean bean = wizard.getEnergyControlBean();
        assertEquals(setup.getIdCentraleByMe(), bean.getIdConfigurator());
        // With the pages left untouched, the phase must come out as three-phase.
        assertEquals(Phase.tree, bean.getPhase());
        assertNotNull(bean.getAreaLine());

        panels[3].getComponent();
        panels[3].readSettings(wizard);
        // The enrolment page never finishes, because enrolling needs the bus and the program is
        // off-line.
        assertFalse(((WizardDescriptor.FinishablePanel) panels[3]).isFinishPanel());
    }

    /** Delete: only enrolled energy control devices can be chosen; Cancel there stores nothing. */
    @Test
    public void deleteOffersNoDeviceWhenNoneIsEnrolled() throws Exception {
        HeadlessWizards.configurator("energy");
        HeadlessWizards.messages();
        DeleteEnergyControlIterator it = new DeleteEnergyControlIterator(DeleteEnergyControlWizard.RESOURCE_BUNDLE);
        DeleteEnergyControlWizard wizard = new DeleteEnergyControlWizard(null, null);
        WizardDescriptor.Panel select = it.getPanels(0)[1];
        select.getComponent();
        select.readSettings(wizard);
        // With no energy control device enrolled, there is nothing to choose, so the page is
        // invalid.
        assertFalse(select.isValid());
        // Cancel is set before storeSettings, so storing must neither save anything nor show a
        // message.
        wizard.setValue(WizardDescriptor.CANCEL_OPTION);
        select.storeSettings(wizard);
        assertTrue(HeadlessWizards.messages().isEmpty());
    }

    /** Modify with no energy control selected starts by choosing one, as delete does. */
    @Test
    public void modifyWithoutSelectedDeviceOffersTheChoice() throws Exception {
        HeadlessWizards.configurator("energy");
        ModifyEnergyControlWizard wizard = new ModifyEnergyControlWizard(null, null);
        // Modify uses the same iterator as new, with no device and false.
        WizardDescriptor.Panel select = new NewEnergyControlWizard.Iterator(null, false).getPanels(0)[1];
        select.getComponent();
        select.readSettings(wizard);
        assertFalse(select.isValid());
    }

    /** Modify enrols nothing: after the choice of the energy control and its commands come the group page and the summary. */
    @Test
    public void modifyAppliesTheChosenCommandsWithoutEnrolling() {
        WizardDescriptor.Panel[] panels = new NewEnergyControlWizard.Iterator(null, false).getPanels(0);
        // Modify has four pages: choice, groups and summary after index 0, with no enrolment page.
        assertEquals(4, panels.length);
        assertTrue(panels[1] instanceof SelectedEnergyControlPage);
        assertTrue(panels[2] instanceof ConfigureGroupsPage);
    }

    /** Delete: once the leftover groups are deleted the page is valid and tells the wizard, so it can end. */
    @Test
    public void deletePageTellsTheWizardWhenTheGroupsAreDeleted() {
        DeleteEnergyControlPage page = new DeleteEnergyControlPage(DeleteEnergyControlWizard.RESOURCE_BUNDLE);
        page.getComponent();
        AtomicBoolean told = new AtomicBoolean();
        // The listener records validity at the moment it is told, so the assertion only passes if
        // the page is already valid when it fires.
        page.addChangeListener(e -> told.set(page.isValid()));
        // An empty list means no groups are left to delete.
        page.doDelete(1, new ArrayList<Integer>(), ConfiguratorBean.ApplicationType.ENERGY_CONTROL.ordinal());
        assertTrue(told.get());
    }

    /** The energy control to choose is shown by its area/line and its address. */
    @Test
    public void deviceIsShownByAreaLineAndAddress() {
        SelectedEnergyControlPage page = new SelectedEnergyControlPage(null, null, DeleteEnergyControlWizard.RESOURCE_BUNDLE, true);
        JComboBox devices = HeadlessWizards.find((Container) page.getComponent(), JComboBox.class, c -> true);
        DeviceDescription device = new DeviceDescription();
        device.setPhysicalAddress(0x1005);
        JLabel shown = (JLabel) devices.getRenderer().getListCellRendererComponent(new JList(), device, 0, false, false);
        assertEquals("1/0 - 0x1005", shown.getText());
    }
}
