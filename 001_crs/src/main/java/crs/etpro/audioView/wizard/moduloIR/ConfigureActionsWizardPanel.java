/*
 * Wizard page that hosts ConfigureActionsVisualPanel inside a titled GenericPanel. On entry it
 * loads the IR module's stored messages into the panel, and on exit it copies the active actions
 * and the error flag back to the shared ConfigureIRWizardDescriptor. Both transfers are skipped
 * when the user goes back, cancels, or has chosen no IR module. The page is always valid and can
 * finish the wizard.
 */
package crs.etpro.audioView.wizard.moduloIR;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;

import java.awt.Component;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

public class ConfigureActionsWizardPanel extends AbstractWizardPage implements WizardDescriptor.FinishablePanel {

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/audioView/Bundle");

    /**
     * Created lazily, together with m_centralPanel, in getComponent; readSettings and
     * storeSettings rely on that having happened first.
     */
    private GenericPanel component;

    private ConfigureActionsVisualPanel m_centralPanel = null;

    @Override
    public Component getComponent() {

        if (component == null) {

            m_centralPanel = new ConfigureActionsVisualPanel();

            component = new GenericPanel(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureActionsPageTitle"),
                    RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureActionsPageSDesc"),
                    RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureActionsPageLDesc"),
                    m_centralPanel);

        }

        return component;
    }

    @Override
    public boolean isValid() {

        return true;
    }

    @Override
    public void readSettings(Object settings) {

        ConfigureIRWizardDescriptor wd = (ConfigureIRWizardDescriptor) settings;

        // Moving back, cancelling or having no module leaves the panel as it was instead of
        // reading the device again.
        if (wd.getValue() == ConfigureIRWizardDescriptor.PREVIOUS_OPTION
                || wd.getValue() == ConfigureIRWizardDescriptor.CANCEL_OPTION
                || wd.getModuleIR() == null) {
            return;
        }

        IAudioHandler audioHandler = CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getAudioHandler();

        DeviceDescription moduleIR = wd.getModuleIR();

        KnxDeviceKey deviceKey = new KnxDeviceKey(moduleIR.getIdDeviceDescription());
        DatapointTypeBean dptActions;
        try {
            // The device's message map drives the action list. A read failure marks the descriptor
            // as failed, and the panel keeps whatever it showed before.
            dptActions = audioHandler.readMessagesOnIRModuleDevice(deviceKey);
            m_centralPanel.initDevice(moduleIR);
            m_centralPanel.initActionValue(dptActions);
        } catch (ModelException e) {
            wd.setHasErrors();
            ErrorManager.getDefault().notify(e);
        }
    }

    @Override
    public void storeSettings(Object settings) {

        ConfigureIRWizardDescriptor wd = (ConfigureIRWizardDescriptor) settings;

        if (wd.getValue() == ConfigureIRWizardDescriptor.PREVIOUS_OPTION
                || wd.getValue() == ConfigureIRWizardDescriptor.CANCEL_OPTION
                || wd.getModuleIR() == null) {
            return;
        }

        // The list starts with "empty" followed by the actions that have a message; the commands
        // page reads it back through getActiveActions.
        wd.setActiveActions(m_centralPanel.getActiveActions());

        // Carries capture and delete failures from the panel to the descriptor; errors are only
        // added here, never cleared.
        if (m_centralPanel.hasErrors()) {
            wd.setHasErrors();
        }

    }

    @Override
    public boolean isFinishPanel() {
        return true;
    }
}
