/*
 * Works out which setup of the current plant belongs to the central selected in the main explorer,
 * and stores it in m_selectedSetup for the GSM and web server actions built on this class. Each
 * subclass calls this method first, then reads the field and opens its own wizard with it. The
 * plant is taken from the current plant, or the user picks one in a choice dialog. The central id
 * comes from the IConfigureCookie of the first selected node.
 */
package crs.etpro.configure.actions;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.cookieactions.IConfigureCookie;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.logging.Logger;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;

public class AbstractGsmWebServerAction extends AbstractConfirmableAction {

    /**
     * Is null when no node is selected, the node has no IConfigureCookie, or no setup matches;
     * it is reset on each invocation that resolves a plant.
     */
    protected Setup m_selectedSetup = null;

    /**
     * Instantiates a new abstract gsm web server action.
     */
    public AbstractGsmWebServerAction() {

        super();
        // Registers the save-to-proceed and bus-enable checks with the confirmable-action base
        // class, so every subclass inherits both.
        addCheck(new SaveToProceedCheck());
        addCheck(new BusEnableCheck());
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.core.checks.AbstractConfirmableAction#doActionConfirmed(java.awt.event.ActionEvent)
     */
    @Override
    public void doActionConfirmed(final ActionEvent e) {

        Logger.getLogger("UserActionLogger").info(
            getClass().getCanonicalName() + " invoked");

        Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        // Returning here skips the reset below, so m_selectedSetup keeps whatever an earlier call
        // left in it.
        if (plant == null) {
            return;
        }

        Integer idCentrale = null;
        ExplorerManager manager = GlobalExplorersManager.getMainExplorerManager();
        Node[] nodes = manager.getSelectedNodes();
        // Only the first selected node is looked at; any further selected nodes are ignored.
        if (nodes.length > 0) {
            IConfigureCookie ck = nodes[0].getLookup().lookup(
                IConfigureCookie.class);
            if (ck != null) {
                idCentrale = ck.getIdCentrale();
            }
        }

        // The field is cleared before the search, so a selection with no matching setup leaves it
        // null for the subclass wizard.
        m_selectedSetup = null;
        List<Setup> setups = plant.getCentrali();
        // The loop does not break on a match, so with duplicate ids the last setup wins. For
        // example, with setups of ids 3, 5, 5 and a selected id of 5, the third setup is kept. A
        // null idCentrale matches none.
        for (Setup setup : setups) {
            Integer idCentraleByMe = setup.getIdCentraleByMe();
            if (idCentrale != null && idCentraleByMe.equals(idCentrale)) {
                m_selectedSetup = setup;
            }
        }

    }

}
