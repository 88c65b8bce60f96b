package crs.etpro.configure.actions;

import crs.etpro.configure.wizard.gsm.AuthenticationWizard;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;

/**
 * Action of the node "GsmNode". It activates a wizard for authentication of the selected {@link GsmNode}.
 * 
 * 
 */
public class AuthenticateGsmAction extends AbstractGsmWebServerAction {
    /**
     * Instantiates a new authenticate gsm action.
     */
    public AuthenticateGsmAction() {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.configure.actions.AbstractGsmWebServerAction#doActionConfirmed(java.awt.event.ActionEvent)
     */
    @Override
    public void doActionConfirmed(final ActionEvent e) {
        // Runs the base lookup first so m_selectedSetup is filled before the wizard is built.
        super.doActionConfirmed(e);

        // Plant is read again without the choice dialog, so a dismissed dialog in the base call
        // skips the wizard here.
        Impianto plant = CoreUtils.getCurrentPlant();
        if (plant != null) {
            // m_selectedSetup may be null.
            AuthenticationWizard wizard = new AuthenticationWizard(m_selectedSetup);
            wizard.openWizard(false);
        }
    }
}
