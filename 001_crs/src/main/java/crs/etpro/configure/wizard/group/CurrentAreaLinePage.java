/*
 * Shows the area and line that are currently being configured for the group, taken from the first
 * pair in the bean's area/line list. The page is shown only during forward navigation and only
 * while at least two pairs are listed. It stays invalid until the shared FinishedAsyncOpManager
 * reports that the pending asynchronous operation is over. readSettings uses the panel that
 * getComponent creates lazily, so getComponent must run first.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.configure.listeners.FinishedAsyncOpManager;
import crs.etpro.configure.wizard.CurrentAreaLinePanel;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.core.wizards.IWizardPageState;
import crs.utils.tuple.Pair;

import java.awt.Component;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

/*
 * Shows the area and line currently being configured for the group
 */
public class CurrentAreaLinePage extends AbstractWizardPage implements IWizardPageState{

    /**
     * Loaded by bundle path rather than taken from ConfigureGroupWizard, so its keys must exist in
     * that bundle.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");

    private GenericPanel component = null;

    private CurrentAreaLinePanel centralPanel = null;

    private String name = RESOURCE_BUNDLE.getString("LBL_CSW_CurrentAreaLinePage_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_CSW_CurrentAreaLinePage_Title");
    private String descrText = RESOURCE_BUNDLE.getString("LBL_CSW_CurrentAreaLinePage_DescrText");

    public CurrentAreaLinePage() {
    }

    public CurrentAreaLinePage(String idHelp) {
        this();
        this.idHelp = idHelp;
    }

    @Override
    public Component getComponent() {
        // Created once and reused; centralPanel is null until this first call.
        if (component == null) {
            centralPanel = new CurrentAreaLinePanel();
            component = new GenericPanel(name, title, descrText, centralPanel);
        }
        return component;
    }

    @Override
    public void readSettings(Object settings) {
        ConfigureGroupWizard wd = (ConfigureGroupWizard) settings;

        centralPanel.setContextLabel(wd.getContext());
        centralPanel.setLabels(wd.groupWizardBean.getGroupIndex(), wd.groupWizardBean.getGroupName());
        Pair<Integer, Integer> currentAreaLine = wd.groupWizardBean.getAreaLineToConfigure().get(0);
        centralPanel.setArea(Pair.get1(currentAreaLine));
        centralPanel.setLine(Pair.get2(currentAreaLine));
    }

    @Override
    public void storeSettings(Object settings) {
    }

    /**
     * Check if the current state is valid
     *
     * @return a boolean, true if the current state is valid, the false otherwise
     */
    @Override
    public boolean isValid() {

          // While this returns false, the wizard keeps Next and Finish disabled, so the user
          // cannot advance before the asynchronous operation completes.
          return FinishedAsyncOpManager.getInstance().isFinishedAsyncOp();

    }

    @Override
    public boolean isPageShowable(WizardDescriptor wizardDescriptor) {
        ConfigureGroupWizard wd = (ConfigureGroupWizard) wizardDescriptor;

        /* hide the page during the previous navigation
         */
        if (wd.getValue() == WizardDescriptor.PREVIOUS_OPTION)
            return false;

        // With two pairs, for example, the page is shown; with one pair or none it is skipped.
        return wd.groupWizardBean.getAreaLineToConfigure().size() >= 2;
    }
}
