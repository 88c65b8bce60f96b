/*
 * Wizard page that hosts ConfigureCommandsVisualPanel inside a titled GenericPanel. On entry it
 * fills the panel with the IR module's command datapoints, together with the active action list
 * the actions page stored in the descriptor. On exit it only passes the panel's error flag to the
 * descriptor. The page is always valid and can finish the wizard.
 */
package crs.etpro.audioView.wizard.moduloIR;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

public class ConfigureCommandsWizardPanel extends AbstractWizardPage implements WizardDescriptor.FinishablePanel {

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/audioView/Bundle");

    private GenericPanel component;

    private ConfigureCommandsVisualPanel m_centralPanel = null;

    /**
     * Datapoint id of the one command left out of the list passed to the panel.
     */
    private static String DPTID_CMD12_FREE = "dp_dev_cmd12_free";

    @Override
    public Component getComponent() {

        if (component == null) {

            m_centralPanel = new ConfigureCommandsVisualPanel();

            component = new GenericPanel(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureCommandsPageTitle"),
                    RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureCommandsPageSDesc"),
                    RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureCommandsPageLDesc"),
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

        // Moving back, cancelling or having no module leaves the panel as it was.
        if (wd.getValue() == ConfigureIRWizardDescriptor.PREVIOUS_OPTION
                || wd.getValue() == ConfigureIRWizardDescriptor.CANCEL_OPTION
                || wd.getModuleIR() == null) {
            return;
        }

        DeviceDescription moduleIR;
        try {
            moduleIR = wd.getModuleIR();
            // Reads the full device so its datapoints can be filtered. A ModelException in this
            // block marks the descriptor as failed and leaves the panel uninitialized.
            DeviceBean deviceBean = CoreUtils.getDeviceBean(moduleIR);

            List<DatapointTypeBean> dptCommands = new ArrayList<>();

            // Keeps each datapoint named DPTIRCommand except the one with dpid dp_dev_cmd12_free,
            // in the device's order. A device with none yields an empty list.
            for (DatapointTypeBean dpt : deviceBean.getDatapointTypes()) {
                //find the commands for the IR device
                if (dpt.getName().equals("DPTIRCommand") && !dpt.getDpid().equals(DPTID_CMD12_FREE)) {
                    dptCommands.add(dpt);
                }
            }

            m_centralPanel.initDevice(moduleIR);
            // The action list is the one saved by the actions page, beginning with "empty".
            m_centralPanel.initCommandsValue(dptCommands, wd.getActiveActions());
        } catch (ModelException e) {
            wd.setHasErrors();
            ErrorManager.getDefault().notify(e);
        }
    }

    @Override
    public void storeSettings(Object settings) {

        ConfigureIRWizardDescriptor wd = (ConfigureIRWizardDescriptor) settings;

        // Unlike readSettings, this has no back or cancel check, so the error flag is passed on
        // every exit. It assumes getComponent has already created m_centralPanel.
        if (m_centralPanel.hasErrors()) {
            wd.setHasErrors();
        }
    }

    @Override
    public boolean isFinishPanel() {
        return true;
    }
}
