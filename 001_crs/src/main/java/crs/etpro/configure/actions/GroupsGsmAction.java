package crs.etpro.configure.actions;

import crs.etpro.configure.wizard.gsm.GroupsWizard;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;

/**
 * Action of the node "GsmNode". It activates a wizard for groups configuration of the selected {@link GsmNode}.
 * 
 * 
 */
public class GroupsGsmAction extends AbstractGsmWebServerAction {
    /**
     * Instantiates a new groups remote connection action (GSM).
     */
    public GroupsGsmAction() {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.configure.actions.AbstractGsmWebServerAction#doActionConfirmed(java.awt.event.ActionEvent )
     */
    @Override
    public void doActionConfirmed(final ActionEvent e) {
        // Populates m_selectedSetup before the groups wizard uses it.
        super.doActionConfirmed(e);

        // Reads the plant again without prompting; null skips the wizard.
        Impianto plant = CoreUtils.getCurrentPlant();
        if (plant != null) {
            // m_selectedSetup may still be null here.
            GroupsWizard wizard = new GroupsWizard(m_selectedSetup);
            wizard.openWizard(false);
        }

    }
}
