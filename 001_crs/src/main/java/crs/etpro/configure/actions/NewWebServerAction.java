package crs.etpro.configure.actions;

import crs.etpro.configure.wizard.webserver.NewWebServerWizard;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;

/**
 * Action of the node "WebServerNode". It activates a wizard for creation of new {@link WebServerNode}s.
 * 
 * 
 */
public class NewWebServerAction extends AbstractGsmWebServerAction {
    /**
     * Instantiates a new new web server action.
     */
    public NewWebServerAction() {
        // Super call resolves m_selectedSetup before the wizard.
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.configure.actions.AbstractGsmWebServerAction#doActionConfirmed(java.awt.event.ActionEvent)
     */
    @Override
    public void doActionConfirmed(final ActionEvent e) {
        super.doActionConfirmed(e);

        // No choice dialog; a null plant skips the wizard.
        Impianto plant = CoreUtils.getCurrentPlant();
        if (plant != null) {
            // m_selectedSetup may be null if the selection matched no setup.
            NewWebServerWizard wizard = new NewWebServerWizard(m_selectedSetup);
            wizard.openWizard(false);
        }
    }
}
