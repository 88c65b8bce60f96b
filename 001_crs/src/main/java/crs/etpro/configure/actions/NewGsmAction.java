package crs.etpro.configure.actions;

import crs.etpro.configure.wizard.gsm.NewGsmWizard;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;

/**
 * Action of the node "GsmNode". It activates a wizard for creation of new {@link GsmNode}s.
 * 
 * 
 */
public class NewGsmAction extends AbstractGsmWebServerAction {
    /**
     * Instantiates a new new remote connection action (GSM).
     */
    public NewGsmAction() {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.configure.actions.AbstractGsmWebServerAction#doActionConfirmed(java.awt.event.ActionEvent)
     */
    @Override
    public void doActionConfirmed(final ActionEvent e) {
        // Resolves m_selectedSetup from the selected node first.
        super.doActionConfirmed(e);

        // Plant is reread without the choice dialog; null opens nothing.
        Impianto plant = CoreUtils.getCurrentPlant();
        if (plant != null) {
            // m_selectedSetup may be null when no setup matches the selection.
            NewGsmWizard wizard = new NewGsmWizard(m_selectedSetup);
            wizard.openWizard(false);
        }
    }
}
