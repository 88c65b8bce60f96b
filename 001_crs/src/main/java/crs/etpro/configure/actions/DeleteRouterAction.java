/*
 * Deletes a router by handing off to DeleteRouterActionOperation. The save-to-proceed and
 * bus-enable checks are attached in the constructor.
 */
package crs.etpro.configure.actions;

import crs.etpro.configure.wizard.router.DeleteRouterActionOperation;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

/**
 * Action of the node "AbstractRouterNode". It deletes the selected {@link AbstractRouterNode}.
 * 
 * 
 */
public final class DeleteRouterAction extends AbstractConfirmableAction {

    public DeleteRouterAction() {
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

        // Unlike the sibling router actions, no current plant is looked up or chosen before the
        // delete runs.
        Logger.getLogger("UserActionLogger").info(
            getClass().getCanonicalName() + " invoked");

        DeleteRouterActionOperation operation = new DeleteRouterActionOperation();
        // The operation gets null as its argument, so this action supplies no router of its own to
        // delete.
        operation.deleteRouter(null);
    }
}
