/*
 * Creates every page of the IR configuration wizard once and decides which of them appear.
 * Building the select page queries the database for IR modules straight away, and getPanels uses
 * that result. If no modules were found, the select, actions and commands pages are left out and
 * the summary explains why. getPanels casts the inherited wizard to ConfigureIRWizardDescriptor,
 * so the iterator only works with that descriptor.
 */
package crs.etpro.audioView.wizard.moduloIR;

import crs.etpro.core.wizards.AbstractGenericIterator;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

public class ConfigureIRWizardIterator extends AbstractGenericIterator {

    protected OverviewPage page_start;
    protected SummaryPage page_end;
    private SelectIRWizardPanel page_1;
    private ConfigureActionsWizardPanel page_2;
    private ConfigureCommandsWizardPanel page_3;
    protected List<WizardDescriptor.Panel> PROCEDURE_PANELS = new ArrayList<WizardDescriptor.Panel>();
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/audioView/Bundle");

    public ConfigureIRWizardIterator(String idHelp) {
        super();
        initPage(idHelp);
    }

    public ConfigureIRWizardIterator() {
        // An empty help id is passed to both the overview and summary pages.
        this("");
    }

    private void initPage(String idHelp) {
        page_start = new OverviewPage(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_OverviewPageTitle"),
                RESOURCE_BUNDLE.getString("LBL_ConfigureIR_OverviewPageSDescr"),
                RESOURCE_BUNDLE.getString("LBL_ConfigureIR_OverviewPageLDescr"), idHelp);
        page_end = new SummaryPage(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_SummaryPageTitle"),
                RESOURCE_BUNDLE.getString("LBL_ConfigureIR_SummaryPageSDescr"),
                RESOURCE_BUNDLE.getString("LBL_ConfigureIR_SummaryPageLDescr"), idHelp);
        // Creating this page runs the IR module lookup, so the module list already exists before
        // getPanels is first called.
        page_1 = new SelectIRWizardPanel();
        page_2 = new ConfigureActionsWizardPanel();
        page_3 = new ConfigureCommandsWizardPanel();
    }

    /**
     * Worked cases: i = 0 gives [overview]; i = 1 with two IR modules gives [overview, select,
     * actions, commands, summary]; i = 1 with no modules gives [overview, summary], with the
     * summary saying there is no IR module.
     */
    public WizardDescriptor.Panel[] getPanels(int i) {
        List<WizardDescriptor.Panel> l = new ArrayList<WizardDescriptor.Panel>();
        l.add(page_start);
        if (i > 0) {//pag uno attiva
            if (!page_1.getIRModules().isEmpty()) {
                l.add(page_1);
                l.add(page_2);
                l.add(page_3);
            } else {
                // Changes the shared summary page object, and this method never restores its
                // earlier description.
                page_end.setDescription(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_SummaryPageNoIR"));
            }
            l.add(page_end);
        }
        // The error check runs last, so its message replaces the no-IR text. It also runs when i
        // is 0, when the summary page is not in the list. The cast throws ClassCastException if
        // the wizard is not a ConfigureIRWizardDescriptor.
        if (((ConfigureIRWizardDescriptor) wizard).hasErrors()) {
            page_end.setDescription(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_SummaryPageErrorMsg"));
        }
        return l.toArray(new WizardDescriptor.Panel[l.size()]);
    }

    @Override
    public Set instantiate() throws IOException {
        // The wizard creates no objects, so it returns an empty set.
        return Collections.emptySet();
    }

    @Override
    public void uninitialize(WizardDescriptor wizard) {
    }
}
