/*
 * After the bus-enable check passes and a plant is current or chosen, logs the invocation and
 * opens the command dialog centred over the main window.
 */
package crs.etpro.maintenance.actions;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.maintenance.dialog.execute.CommandDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import org.openide.windows.WindowManager;

public final class SendCommandAction extends AbstractConfirmableAction {

	public SendCommandAction() {
                super();
                addCheck(new BusEnableCheck());
	}

	@Override
	public void doActionConfirmed(ActionEvent e) {
		// The main window is fetched before the plant check but used only when a plant is
		// available.
		Frame parent = WindowManager.getDefault().getMainWindow();

		Impianto i = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
		if (i == null) {
			return;
		}

		Logger.getLogger("UserActionLogger").info(this.getClass().getCanonicalName()+" invoked");
		CommandDialog dlg = new CommandDialog(parent, true);
		// Centring must happen before setVisible, so the dialog first appears already positioned
		// over the main window.
		dlg.setLocationRelativeTo(parent);
		dlg.setVisible(true);
	}

}
