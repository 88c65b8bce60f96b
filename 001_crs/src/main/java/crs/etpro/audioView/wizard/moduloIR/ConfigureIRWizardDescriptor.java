/*
 * Holds the state that the IR module configuration wizard's pages share: the chosen IR device, a
 * list of active action names, and two flags for errors and anomalous configuration. The lifecycle
 * hooks are empty, so finishing or cancelling does no work in this descriptor.
 */
package crs.etpro.audioView.wizard.moduloIR;

import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.db.table.DeviceDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

public class ConfigureIRWizardDescriptor extends AbstractWizardDescriptor {

    private static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/audioView/Bundle");
    private DeviceDescription m_moduleIR = null;
    /**
     * Starts empty rather than null, so getActiveActions returns an empty list until a page stores
     * one.
     */
    private List<String> m_activeActions = new ArrayList<String>();
    private boolean m_anomalusConfigure;
    private boolean m_errors;

    public ConfigureIRWizardDescriptor(WizardDescriptor.Iterator<WizardDescriptor> iterator) {
        super(iterator);
        setTitle(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_Title"));
        m_anomalusConfigure = false;
        m_errors = false;
    }

    @Override
    public void setupInitialData() {
    }

    @Override
    public void finishOperation() throws ICommand.CommandException {
    }

    @Override
    public void cancelOperation() {
    }

    public void setModuleIR(DeviceDescription irDevice) {
        m_moduleIR = irDevice;
    }

    public DeviceDescription getModuleIR() {
        return m_moduleIR;
    }

    public void setActiveActions(List<String> activeActions) {
        // Stores the caller's list reference itself, so later changes the caller makes to that
        // list show through getActiveActions.
        m_activeActions = activeActions;
    }

    public List<String> getActiveActions() {
        return m_activeActions;
    }

    /**
     * The flag only ever moves from false to true and is never cleared.
     * ConfigureIRWizardIterator.getPanels reads it to switch the summary page to its error
     * message.
     */
    void setHasErrors() {
        m_errors = true;
    }

    void setHasAnomalusConfigure() {
        m_anomalusConfigure = true;
    }

    boolean hasAnomalusConfigure() {
        return m_anomalusConfigure;
    }

    boolean hasErrors() {
        return m_errors;
    }
}
