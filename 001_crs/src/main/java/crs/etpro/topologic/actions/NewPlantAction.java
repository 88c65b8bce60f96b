/*
 * Opens the plant creation wizard once the base action's checks allow it. If creating the plant
 * fails, a localized error message is shown.
 */
package crs.etpro.topologic.actions;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.DataNotSaveCheck;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.topologic.wizards.createplant.CreatePlantWizard;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

/**
 * New Plant action, shows a wizard
 */
public final class NewPlantAction extends AbstractConfirmableAction {

    /**
     * ResurceBundle for the language properties
     */
    private ResourceBundle RESURCE_BUNDLE = NbBundle.getBundle("crs/etpro/topologic/Bundle");

    /**
     * Create a new NewPlantAction instance
     */
    public NewPlantAction() {
        // The check is added in the constructor, so the DataNotSaveCheck is in place before the
        // action can first run.
        addCheck(new DataNotSaveCheck());
    }

    @Override
    public void doActionConfirmed(ActionEvent e) {
        // The log line records both the class name and the event's action command.
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0}.{1} invoked", new Object[]{this.getClass().getName(), e.getActionCommand()});
        // Creation of the wizard
        try {
            CreatePlantWizard wizard = new CreatePlantWizard();
            wizard.openWizard(false);
        } catch (ICommand.CommandException ex) {
            // Only ICommand.CommandException is caught here, and the message text comes from the
            // topologic bundle.
            String msg = RESURCE_BUNDLE.getString("LBL_CPW_CreatePlant_Error");
            ErrorManager.getDefault().showErrorMsg(ex, msg);
        }
    }
}
