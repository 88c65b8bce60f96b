/*
 * Wizard page where the user sets the energy-control device's phase, production, enabled
 * production lines and auxiliary measures on a ManageDevicePanel. readSettings copies the bean's
 * phase, production and enable list into the panel, and storeSettings writes the panel's values,
 * auxiliary measures included, back into the bean. Panel edits fire a change event so the wizard
 * re-checks isValid, which always accepts and clears the wizard's error message. getComponent must
 * run before readSettings, which writes into centralPanel.
 */
package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.LineManager;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;

import java.awt.Component;
import java.util.List;
import java.util.ResourceBundle;

public class ManageDevicePage extends AbstractWizardPage {

    private ErrorManager errorManager;
    private GenericPanel component = null;
    private ManageDevicePanel centralPanel = null;
    /**
     * Set in readSettings; isValid reads it through clearErrorMessage.
     */
    private EnergyControlWizard wd;

    public ManageDevicePage(ResourceBundle resourceBundle) {
        this(resourceBundle, null);
    }

    public ManageDevicePage(ResourceBundle resourceBundle, String idHelp) {
        this(ErrorManager.getDefault(), resourceBundle, idHelp);
    }

    public ManageDevicePage(ErrorManager errorManager, ResourceBundle resourceBundle, String idHelp) {
        super(resourceBundle);
        this.idHelp = idHelp;
        this.errorManager = errorManager;
    }

    @Override
    public Component getComponent() {
        if (component == null) {
            final String title = RESOURCE_BUNDLE.getString("LBL_DefineType_EnergyControl_Title");
            final String name = RESOURCE_BUNDLE.getString("LBL_DefineType_EnergyControl");
            final String descrText = RESOURCE_BUNDLE.getString("LBL_DefineTypeTitle_EnergyControl");
            // The observer ties each panel edit to fireChangeEvent on this page.
            centralPanel = new ManageDevicePanel(new PanelStateObserver());
            component = new GenericPanel(name, title, descrText, centralPanel);
        }
        return component;
    }

    @Override
    public void readSettings(Object settings) {
        try {
            // settings must be a NewEnergyControlWizard; any other type ends in manageErrors with
            // nothing loaded into the panel.
            wd = (NewEnergyControlWizard) settings;
            EnergyControlWizardBean rb = wd.getEnergyControlBean();
            centralPanel.setTipology(rb.getPhase());
            centralPanel.setProduction(rb.getProduction());
            centralPanel.setProductionEnableList(rb.getProductionEnableList());
        } catch (Exception ex) {
            manageErrors(ex);
        }
    }

    @Override
    public void storeSettings(Object settings) {
        try {
            NewEnergyControlWizard wd = (NewEnergyControlWizard) settings;
            EnergyControlWizardBean rb = wd.getEnergyControlBean();
            rb.setPhase(centralPanel.getTipology());
            rb.setProduction(centralPanel.getProduction());
            rb.setProductionEnableList(getTrifaseProductionLines());
            rb.setAuxiliaryMeasures(centralPanel.getAuxiliaryMeasurers());
        } catch (Exception ex) {
            manageErrors(ex);
        }
    }

    @Override
    public boolean isValid() {
        // No input is checked, so the page never blocks Next; it only clears any error text left
        // from before.
        clearErrorMessage();
        return true;
    }

    /**
     * Posts a new "no error" message
     */
    private void clearErrorMessage() {
        // A null WizardPanel_errorMessage property clears the message line of the NetBeans wizard.
        wd.putProperty("WizardPanel_errorMessage", null);
    }

    /**
     * Only reports the error; the bean and panel keep whatever values they had reached.
     */
    public void manageErrors(final Throwable ex) {
        errorManager.notify(ex);
    }

    private List<LineManager> getTrifaseProductionLines() {
        return centralPanel.getProductionEnableList();
    }

    private class PanelStateObserver implements ManageDevicePanel.ManageDevicePanelObserver {

        @Override
        public void stateChange() {
            fireChangeEvent(); // Notify all listeners to revalidate.
        }
    }
}
