package crs.etpro.configure.actions;

import crs.etpro.configure.wizard.gsm.DeleteGsmWizard;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;

/**
 * Action of the node "GsmNode". It activates a wizard for deletion of the selected {@link GsmNode}.
 * 
 * 
 */
public class DeleteGsmAction extends AbstractGsmWebServerAction {
    /**
     * Instantiates a new delete remote connection action (GSM).
     */
    public DeleteGsmAction() {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.configure.actions.AbstractGsmWebServerAction#doActionConfirmed(java.awt.event.ActionEvent)
     */
    @Override
    public void doActionConfirmed(final ActionEvent e) {
        // Fills m_selectedSetup before the wizard is created.
        super.doActionConfirmed(e);

        // Without the choice dialog; a null plant means nothing is opened.
        Impianto plant = CoreUtils.getCurrentPlant();
        if (plant != null) {
            // m_selectedSetup may be null when no matching setup was found.
            DeleteGsmWizard wizard = new DeleteGsmWizard(m_selectedSetup);
            wizard.openWizard(false);
        }
    }
}
