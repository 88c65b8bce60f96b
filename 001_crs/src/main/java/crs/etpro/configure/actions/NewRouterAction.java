/*
 * Opens the router creation wizard for the current or user-chosen plant. The wizard is given the
 * central id read from the first selected explorer node. If nothing is selected, or the node has
 * no IConfigureCookie, the wizard gets null instead. The save-to-proceed and bus-enable checks are
 * attached in the constructor.
 */
package crs.etpro.configure.actions;

import crs.etpro.configure.wizard.router.CreateRouterWizard;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.cookieactions.IConfigureCookie;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Action of the node "AbstractRouterNode". It activates a wizard for creation of new {@link AbstractRouterNode}s.
 * 
 * 
 */
public final class NewRouterAction extends AbstractConfirmableAction {

    public NewRouterAction() {
        super();
        addCheck(new SaveToProceedCheck());
        addCheck(new BusEnableCheck());
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.core.checks.AbstractConfirmableAction#doActionConfirmed(java.awt.event.ActionEvent)
     */
    @Override
    public void doActionConfirmed(ActionEvent e) {

        Logger.getLogger("UserActionLogger").info(
            getClass().getCanonicalName() + " invoked");

        // Returning here stops the action before any bundle lookup or selection read when no plant
        // is available.
        Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        if (plant == null) {
            return;
        }

        // create node
        ResourceBundle bundle = NbBundle.getBundle("crs/etpro/configure/Bundle");
        String title = bundle.getString("LBL_CreateRouter_Title");

        // Stays null when the explorer has no selection or the first node offers no
        // IConfigureCookie.
        Integer idCentrale = null;
        ExplorerManager manager = GlobalExplorersManager.getMainExplorerManager();
        Node[] nodes = manager.getSelectedNodes();
        // Only the first selected node counts. If two nodes are selected, the second one's central
        // is ignored.
        if (nodes.length > 0) {
            IConfigureCookie ck = nodes[0].getLookup().lookup(
                IConfigureCookie.class);
            if (ck != null) {
                idCentrale = ck.getIdCentrale();
            }
        }

        // The id may still be null here, and it is passed on unchanged to CreateRouterWizard.
        CreateRouterWizard createWiz =
            new CreateRouterWizard(bundle, title, idCentrale);
        createWiz.openWizardAndManageExceptions(false, null);
    }
}
