/*
 * Opens the USB interface configuration wizard, but only when a current plant exists or one is
 * chosen in the dialog. The save-to-proceed and bus-enable checks are attached in the constructor,
 * as in the other configuration actions.
 */
package crs.etpro.configure.actions;

import crs.etpro.configure.wizard.usb.ConfigureUsbWizard;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

/**
 * Action of the "Configuration" menu. It configures USB interface for bus connection.
 * 
 */
public final class USBInterfaceAction extends AbstractConfirmableAction {
    public USBInterfaceAction() {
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

        // The plant is only used as a gate here; the wizard below is built without it.
        Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        if (plant == null) {
            return;
        }

        // A new wizard is created on each invocation, so no state carries over between runs of
        // this action.
        ConfigureUsbWizard wiz = new ConfigureUsbWizard();
        wiz.openWizard(false);
    }
}
