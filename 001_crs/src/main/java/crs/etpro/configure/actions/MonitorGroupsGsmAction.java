package crs.etpro.configure.actions;

import crs.etpro.configure.wizard.gsm.MonitorGroupsWizard;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

/**
 * Action of the node "GsmNode". It activates a wizard for configuring monitor groups of selected {@link GsmNode}.
 * 
 * 
 */
public class MonitorGroupsGsmAction extends AbstractGsmWebServerAction {
    /**
     * Instantiates a new monitor groups remote connection action (GSM).
     */
    public MonitorGroupsGsmAction() {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.configure.actions.AbstractGsmWebServerAction#doActionConfirmed(java.awt.event.ActionEvent )
     */
    @Override
    public void doActionConfirmed(final ActionEvent e) {
        // The base call logs too, so this invocation is logged twice.
        Logger.getLogger("UserActionLogger").info(
            getClass().getCanonicalName() + " invoked");

        // Must precede the wizard so m_selectedSetup reflects the current selection.
        super.doActionConfirmed(e);

        // No dialog here; the base call already offered the plant choice.
        Impianto plant = CoreUtils.getCurrentPlant();
        if (plant != null) {
            // m_selectedSetup may be null.
            MonitorGroupsWizard wizard = new MonitorGroupsWizard(m_selectedSetup);
            wizard.openWizard(false);
        }
    }
}
