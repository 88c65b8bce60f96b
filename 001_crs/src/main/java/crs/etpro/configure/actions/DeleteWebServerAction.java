package crs.etpro.configure.actions;

import crs.etpro.configure.wizard.webserver.DeleteWebServerWizard;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;

/**
 * Action of the node "WebServerNode". It activates a wizard for deletion of the selected {@link WebServerNode}.
 * 
 * 
 */
public class DeleteWebServerAction extends AbstractGsmWebServerAction {
    /**
     * Instantiates a new delete web server action.
     */
    public DeleteWebServerAction() {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.configure.actions.AbstractGsmWebServerAction#doActionConfirmed(java.awt.event.ActionEvent)
     */
    @Override
    public void doActionConfirmed(final ActionEvent e) {
        // Resolves m_selectedSetup from the explorer selection first.
        super.doActionConfirmed(e);

        // Plant is read without a dialog, so the wizard opens only when a plant is already
        // current.
        Impianto plant = CoreUtils.getCurrentPlant();
        if (plant != null) {
            // The setup may be null if nothing matched the selection.
            DeleteWebServerWizard wizard = new DeleteWebServerWizard(m_selectedSetup);
            wizard.openWizard(false);
        }
    }
}
