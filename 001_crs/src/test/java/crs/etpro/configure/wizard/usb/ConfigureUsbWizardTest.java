package crs.etpro.configure.wizard.usb;

import crs.etpro.configure.wizard.HeadlessWizards;
import crs.etpro.db.table.Setup;

import org.junit.Test;
import org.openide.WizardDescriptor;

import static org.junit.Assert.*;

/**
 * USB interface: the selection page offers the plant's configurator and gives the interface the
 * last address of its line; writing the interface needs the bus, so with the off-line stand-in
 * the progress page never completes.
 */
public class ConfigureUsbWizardTest {

    @Test
    public void interfaceTakesTheLineOfTheConfiguratorAndWaitsForTheBus() throws Exception {
        Setup setup = HeadlessWizards.configurator("usb");
        ConfigureUsbWizard wizard = new ConfigureUsbWizard();
        wizard.setupInitialData();
        // setupInitialData fills the communicator list that the selection page offers.
        assertEquals("99009", wizard.configureUsbWizardBean.getListComunicators().get(0).getCode());
        ConfigureUsbIterator it = new ConfigureUsbIterator(ConfigureUsbWizard.RESOURCE_BUNDLE);
        WizardDescriptor.Panel[] panels = it.getPanels(1);
        panels[1].getComponent();
        panels[1].readSettings(wizard);
        // Storing without a change keeps the configurator chosen by default.
        panels[1].storeSettings(wizard);
        assertEquals(setup.getIdCentraleByMe(), wizard.configureUsbWizardBean.getIdCentraleByMe());
        // The low byte of the address becomes 0xFF and area and line are kept: 0x1101 gives
        // 0x11FF.
        assertEquals(Integer.valueOf(setup.getPhysicalAddress() & 0xFF00 | 0xFF), wizard.configureUsbWizardBean.getAddress());

        panels = it.getPanels(2);
        panels[2].getComponent();
        panels[2].readSettings(wizard);
        // Off line the progress page stays invalid, so the wizard cannot finish.
        assertFalse(panels[2].isValid());
    }
}
