/*
 * Sets up a headless IR configurator and binds a new iterator to its descriptor. It then checks
 * the panel lists: one panel at step 0, and two at step 1 with the summary page last.
 */
package crs.etpro.audioView.wizard.moduloIR;

import crs.etpro.configure.wizard.HeadlessWizards;
import crs.etpro.core.wizards.SummaryPage;

import org.junit.Test;
import org.openide.WizardDescriptor;

import static org.junit.Assert.*;

/** IR-module wizard: a plant without IR modules goes from the overview straight to the summary. */
public class ConfigureIRWizardIteratorTest {

    @Test
    public void withoutIrModulesOnlyTheSummaryFollows() throws Exception {
        HeadlessWizards.configurator("ir");
        ConfigureIRWizardIterator it = new ConfigureIRWizardIterator();
        // The descriptor is built only so that it binds itself to the iterator, and is not used
        // afterwards.
        new ConfigureIRWizardDescriptor(it);
        assertEquals(1, it.getPanels(0).length);
        WizardDescriptor.Panel[] panels = it.getPanels(1);
        assertEquals(2, panels.length);
        assertTrue(panels[1] instanceof SummaryPage);
    }
}
