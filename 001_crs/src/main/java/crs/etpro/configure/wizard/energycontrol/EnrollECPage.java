/*
 * Drives the device-enrollment step of the energy-control wizard: on the first readSettings it
 * copies the configuration inputs from the wizard bean, registers a listener on the
 * IEnergyControlConfiguration service and starts configure. The service reports back through
 * ConfigurationListener, whose callbacks move the progress bar, store the device address in the
 * bean, toggle the wizard's Cancel button and, on completion, mark the page valid so Finish is
 * offered. On an error the running configuration is stopped and the user is asked whether to
 * retry, after which the flow either restarts or unregisters the listener. getComponent must run
 * before configuration starts, since configure and the callbacks use centralPanel.
 */
package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.AuxiliaryMeasuresGroup;
import crs.etpro.businesslogic.configure.energycontrol.EnergyCommandConfigurationException;
import crs.etpro.businesslogic.configure.energycontrol.IConfigurationListener;
import crs.etpro.businesslogic.configure.energycontrol.IEnergyControlConfiguration;
import crs.etpro.businesslogic.configure.energycontrol.LineManager;
import crs.etpro.businesslogic.configure.energycontrol.Phase;
import crs.etpro.businesslogic.configure.energycontrol.Production;
import crs.etpro.configure.wizard.ProgressBarPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.warnings.AlertFactoryForWarningBean;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.warning.WarningBean;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.DialogDescriptor;
import org.openide.WizardDescriptor;
import org.openide.util.Lookup;

public class EnrollECPage extends AbstractWizardPage implements WizardDescriptor.FinishablePanel {

    /**
     * Service that runs the configuration; the shorter constructors take it from the default
     * Lookup, which returns null when no implementation is registered.
     */
    private IEnergyControlConfiguration energyControlConfiguration;
    private ErrorManager errorManager;
    private WarningManager warningManager;
    private GenericPanel component = null;
    private ProgressBarPanel centralPanel = null;
    /**
     * Set by the first readSettings; setCancelButtonState dereferences it, so every callback that
     * toggles Cancel needs readSettings to have run.
     */
    private EnergyControlWizard ecWizard = null;
    /**
     * Configuration inputs copied from the wizard bean in readSettings and passed unchanged to
     * every configure call, restarts included; a null id makes startConfiguration throw.
     */
    private Integer idConfigurator;
    private int area;
    private int line;
    private Phase phase;
    private Production production;
    private List<LineManager> productionEnableList;
    private ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeasurers;
    private EnergyControlWizardBean energyControlBean;
    /**
     * A single listener instance, so the removeListener calls in restart, complete and cancel
     * remove the same object that addListener registered.
     */
    private ConfigurationListener configurationListener;

    public EnrollECPage(ResourceBundle resourceBundle) {
        this(resourceBundle, null);
    }

    public EnrollECPage(ResourceBundle resourceBundle, String idHelp) {
        this(ErrorManager.getDefault(), WarningManager.getDefault(), getEnergyControlConfiguration(), resourceBundle, idHelp);
    }

    public EnrollECPage(ErrorManager errorManager, WarningManager warningManager, IEnergyControlConfiguration energyControlConfiguration,
                         ResourceBundle resourceBundle, String idHelp) {
        super(resourceBundle);
        this.idHelp = idHelp;
        this.errorManager = errorManager;
        this.warningManager = warningManager;
        this.energyControlConfiguration = energyControlConfiguration;
        // The page starts invalid; only notifyConfigurationComplete sets it valid, and
        // isFinishPanel reports exactly that.
        setValid(false);
        configurationListener = new ConfigurationListener(0, 100);
    }

    @Override
    public Component getComponent() {
        if (component == null) {
            final String title = RESOURCE_BUNDLE.getString("LBL_EnergyControl_Enrollment_Title");
            final String name = RESOURCE_BUNDLE.getString("LBL_EnergyControl_Enrollment_Name");
            final String descrText = RESOURCE_BUNDLE.getString("LBL_EnergyControl_Enrollment_Descr");
            // Progress bar range 0 to 100, the same scale the service's progress values are passed
            // through on.
            centralPanel = new ProgressBarPanel(100);
            centralPanel.showPressButtonLabel();
            component = new GenericPanel(name, title, descrText, centralPanel);
            component.setEnabled(true);
        }
        return component;
    }

    @Override
    public boolean isFinishPanel() {
        return isValid();
    }

    @Override
    public void readSettings(Object settings) {
        // Only the first readSettings does anything, so configuration is not started a second time
        // by later calls.
        if (ecWizard == null) {
            try {
                // ecWizard is assigned before setCancelButtonState, which needs it; a settings
                // object of another type throws ClassCastException, handled by manageErrors like
                // any other failure here.
                ecWizard = (EnergyControlWizard) settings;
                setCancelButtonState(true);
                energyControlBean = ecWizard.getEnergyControlBean();
                idConfigurator = energyControlBean.getIdConfigurator();
                area = energyControlBean.getAreaLine().getArea();
                line = energyControlBean.getAreaLine().getLine();
                phase = energyControlBean.getPhase();
                production = energyControlBean.getProduction();
                productionEnableList = energyControlBean.getProductionEnableList();
                auxiliaryMeasurers = energyControlBean.getAuxiliaryMeasures();
                startConfiguration();
            } catch (Exception ex) {
                manageErrors(ex);
            }
        }
    }

    @Override
    public void storeSettings(Object settings) {
        // Nothing is written back: the device address already reached the bean in
        // notifyConfigurationResult.
        centralPanel.removeFeedbackLabel();
    }

    /**
     * Example: progress 40 sets the bar to 40, shows the configuring label and disables Cancel;
     * progress 0 sets the bar to 0, leaves the label alone and re-enables Cancel.
     */
    private void notifyConfigurationProgress(int progress) {
        centralPanel.setProgressBarValue(progress);
        if (progress != 0) {
            centralPanel.showConfiguringLabel();
        }
        setCancelButtonState(progress == 0);
    }

    private void notifyConfigurationResult(Address address) {
        energyControlBean.setDeviceAddress(address);
        setCancelButtonState(false);
    }

    private void notifyConfigurationComplete() {
        centralPanel.removeFeedbackLabel();
        // Marks the page valid so isFinishPanel turns true; the change event fired by
        // setCancelButtonState right after lets the wizard pick up the new state.
        setValid(true);
        setCancelButtonState(false);
        // Unregistering here means later events from the service no longer reach this page.
        energyControlConfiguration.removeListener(configurationListener);
    }

    /**
     * The stop is requested before the dialog and awaited after it, so it can proceed while the
     * user decides and is confirmed before configuration restarts or is cancelled.
     */
    private void notifyConfigurationError(Exception exception) {
        abortPrecedentConfiguration();
        resetGuiState();
        boolean continueAfterError = askUserIfContinueAfterError(exception);
        waitForAbortConfirm();
        if (continueAfterError) {
            restartConfiguration();
        } else {
            notifyConfigurationCancel();
        }
    }

    /**
     * Passing 0 to notifyConfigurationProgress also re-enables Cancel.
     */
    private void resetGuiState() {
        notifyConfigurationProgress(0);
        centralPanel.removeFeedbackLabel();
    }

    private void notifyWarning(WarningBean warning) {
        warningManager.addAlert(new AlertFactoryForWarningBean().buildAlert(warning));
    }

    /**
     * Leaves the page invalid and re-enables Cancel so the user can leave the wizard.
     */
    private void notifyConfigurationCancel() {
        centralPanel.removeFeedbackLabel();
        setCancelButtonState(true);
        energyControlConfiguration.removeListener(configurationListener);
    }

    /**
     * Removes the listener if it is registered and starts again, so the id is checked and the
     * listener is registered exactly once.
     */
    public void restartConfiguration() {
        try {
            energyControlConfiguration.removeListener(configurationListener);
            startConfiguration();
        } catch (Exception ex) {
            manageErrors(ex);
        }
    }

    /**
     * The id check comes before addListener, so this failure path leaves no listener registered.
     */
    public void startConfiguration() throws EnergyCommandConfigurationException {
        if (idConfigurator == null) {
            throw new EnergyCommandConfigurationException("Configuration fail because the configuration id is not defined.");
        }
        energyControlConfiguration.addListener(configurationListener);
        configure();
    }

    /**
     * Shows the press-button prompt, then hands all stored inputs to the service; outcomes arrive
     * through the listener callbacks.
     */
    public void configure() throws EnergyCommandConfigurationException {
        centralPanel.showPressButtonLabel();
        energyControlConfiguration.configure(idConfigurator, area, line, phase, production, productionEnableList, auxiliaryMeasurers);
    }

    private void abortPrecedentConfiguration() {
        centralPanel.removeFeedbackLabel();
        energyControlConfiguration.stopConfiguration();
    }

    private void waitForAbortConfirm() {
        energyControlConfiguration.waitConfigurationStop();
    }

    private static IEnergyControlConfiguration getEnergyControlConfiguration() {
        return Lookup.getDefault().lookup(IEnergyControlConfiguration.class);
    }

    /**
     * Any answer other than YES_OPTION, including closing the dialog, counts as no and leads to
     * notifyConfigurationCancel.
     */
    private boolean askUserIfContinueAfterError(Exception ex) {
        final String errMsg = ErrorManager.getDefault().getLocalizedMsg(ex);
        // The localized exception text followed by the two resource-bundle texts, each on its own
        // line.
        final String msg = errMsg + "\n" + RESOURCE_BUNDLE.getString("DLG_CONFIGURE_Programming_Mode_Warning") + "\n" + RESOURCE_BUNDLE.getString("DLG_CONFIGURE_ErrorMessage");
        final Object response = ErrorManager.getDefault().showYesNoConfirmationDialog(ex, msg);
        return DialogDescriptor.YES_OPTION.equals(response);
    }

    /**
     * Reports the exception, then runs the same stop, ask and restart flow as a listener error, so
     * a restart that fails again brings the dialog back.
     */
    public void manageErrors(final Exception ex) {
        errorManager.notify(ex);
        notifyConfigurationError(ex);
    }

    /**
     * fireChangeEvent lets the wizard re-read isValid and isFinishPanel after each Cancel change.
     */
    private void setCancelButtonState(boolean state) {
        ecWizard.setCancelEnabled(state);
        ecWizard.updateState();
        fireChangeEvent();
    }

    /**
     * Forwards each service callback to the matching notify method of the enclosing page.
     */
    private class ConfigurationListener implements IConfigurationListener {

        private int min;
        private int max;

        public ConfigurationListener(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public void progress(int progress) {
            notifyConfigurationProgress(progress);
        }

        @Override
        public void applied(final Address address) {
            notifyConfigurationResult(address);
        }

        @Override
        public void completed() {
            notifyConfigurationComplete();
        }

        @Override
        public void error(Exception exception) {
            notifyConfigurationError(exception);
        }

        @Override
        public void warning(WarningBean warning) {
            notifyWarning(warning);
        }

        @Override
        public void canceled() {
            notifyConfigurationCancel();
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }
}
