/*
 * Opens the router modification wizard once a current plant is known. The user may be asked to
 * choose a plant first. Before that, the save-to-proceed and bus-enable checks registered in the
 * constructor are attached to the action.
 */
package crs.etpro.configure.actions;

import crs.etpro.configure.wizard.router.ModifyRouterWizard;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

/**
 * Action of the node "AbstractRouterNode". It activates a wizard for modification of the selected {@link AbstractRouterNode}.
 * 
 * 
 */
public final class ConfigureRouterAction extends AbstractConfirmableAction {

    public ConfigureRouterAction() {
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
    public void doActionConfirmed(final ActionEvent e) {

        Logger.getLogger("UserActionLogger").info(
            getClass().getCanonicalName() + " invoked");

        // With no plant, either current or chosen in the dialog, nothing is opened.
        Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        if (plant == null) {
            return;
        }

        // configure the node
        ResourceBundle bundle = NbBundle.getBundle("crs/etpro/configure/Bundle");
        String title = bundle.getString("LBL_ModifyRouter_Title");
        ModifyRouterWizard wizard = new ModifyRouterWizard(bundle, title);
        // Unlike NewRouterAction, no selected node or central id is handed to the wizard here.
        wizard.openWizardAndManageExceptions(false, null);
    }
}
