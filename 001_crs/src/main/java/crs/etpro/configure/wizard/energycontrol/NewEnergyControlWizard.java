package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.IEnergyControlGroupsConfiguration;
import crs.etpro.configure.wizard.ConfigureWizardsUtils;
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
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Wizard that adds an energy control (load manager) to a configurator: definition of setup and
 * area/line, device tipology and enrolment of the device.
 */
public class NewEnergyControlWizard extends EnergyControlWizard {

    /**
     * Static because it is read in the arguments of super calls, where instance fields are not yet
     * available.
     */
    public static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    private static final String HELP_ID = "crs.etpro.core.about";

    public NewEnergyControlWizard(Integer idCentrale) {
        this(new Iterator(idCentrale, true), RESOURCE_BUNDLE.getString("LBL_CreateEC_Title"));
    }

    protected NewEnergyControlWizard(Iterator iterator, String title) {
        super(iterator, title);
    }

    /**
     * Overview, then definition, device management and enrolment with the chosen tipology (new
     * wizard), or the choice of the energy control and its commands and the group configuration
     * (modify wizard), and the summary.
     */
    protected static class Iterator extends AbstractGenericIterator {

        private final List<WizardDescriptor.Panel> pages = new ArrayList<WizardDescriptor.Panel>();

        protected Iterator(Integer idCentrale, boolean isNew) {
            // Both wizards share the same keys and differ only in the prefix, e.g.
            // LBL_CreateEC_OverviewPageTitle versus LBL_ModifyEC_OverviewPageTitle.
            String prefix = isNew ? "LBL_CreateEC_" : "LBL_ModifyEC_";
            pages.add(new OverviewPage(RESOURCE_BUNDLE.getString(prefix + "OverviewPageTitle"),
                    RESOURCE_BUNDLE.getString(prefix + "OverviewPageSDescr"),
                    RESOURCE_BUNDLE.getString(prefix + "OverviewPageLDescr"), HELP_ID));
            if (isNew) {
                // idCentrale is used only by the definition page. The modify path passes null and
                // never reaches this page.
                pages.add(new ECDefinitionPage(RESOURCE_BUNDLE, idCentrale));
                pages.add(new ManageDevicePage(RESOURCE_BUNDLE, HELP_ID));
                pages.add(new EnrollECPage(RESOURCE_BUNDLE, HELP_ID));
            } else {
                // the enrolled energy control and its commands are chosen here, the group page applies the changed ones
                pages.add(new SelectedEnergyControlPage(ConfigureWizardsUtils.getRepositoryUtils(),
                        Lookup.getDefault().lookup(IEnergyControlGroupsConfiguration.class), RESOURCE_BUNDLE, false));
                pages.add(new ConfigureGroupsPage(RESOURCE_BUNDLE, HELP_ID));
            }
            pages.add(new SummaryPage(RESOURCE_BUNDLE.getString(prefix + "SummaryPageTitle"),
                    RESOURCE_BUNDLE.getString(prefix + "SummaryPageSDescr"),
                    RESOURCE_BUNDLE.getString(prefix + "SummaryPageLDescr"), HELP_ID, false));
        }

        @Override
        public WizardDescriptor.Panel[] getPanels(int index) {
            // Returns the same pages whatever the index, in a fresh array on each call.
            return pages.toArray(new WizardDescriptor.Panel[pages.size()]);
        }

        @Override
        public Set instantiate() throws IOException {
            // Returns an empty set, so the wizard yields no objects on finish.
            return Collections.EMPTY_SET;
        }

        @Override
        public void uninitialize(WizardDescriptor wd) {
            // Clears the inherited wizard field when the wizard closes.
            wizard = null;
        }
    }
}
