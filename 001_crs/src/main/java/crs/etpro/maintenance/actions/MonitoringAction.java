/*
 * After the bus-enable check passes, logs the invocation and opens the monitor dialog with the
 * main window as parent. Unlike most of these actions, it does not require a current plant first.
 */
package crs.etpro.maintenance.actions;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.maintenance.dialog.monitor.MonitorDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import org.openide.windows.WindowManager;

public final class MonitoringAction extends AbstractConfirmableAction {

	public MonitoringAction() {
                super();
                addCheck(new BusEnableCheck());
	}

        @Override
	public void doActionConfirmed(ActionEvent e) {

		Logger.getLogger("UserActionLogger").info(this.getClass().getCanonicalName()+" invoked");
		Frame parent = WindowManager.getDefault().getMainWindow();
		MonitorDialog dlg = new MonitorDialog(parent, true);
		dlg.setVisible(true);
	}

}
