/*
 * Shows the maintenance panel in a modal dialog whose only button is its close button. After
 * dismissal it marks the panel stopped and stops any running asynchronous plant operation, showing
 * progress meanwhile. openMaintenancePanel is static, so callers can open it on a given device;
 * the action itself passes null after making sure a plant exists. A waiting dialog opens if the
 * window is closed while the panel is not stopped.
 */
package crs.etpro.maintenance.actions;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.maintenance.dialog.MaintenancePanel;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public final class MaintenanceAction extends AbstractConfirmableAction {
	/**
	 * Static because the static openMaintenancePanel reads it.
	 */
	private static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");

	public MaintenanceAction() {
                super();
                addCheck(new SaveToProceedCheck());
                addCheck(new BusEnableCheck());
	}

	@Override
	public void doActionConfirmed(ActionEvent e) {
		Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
		if (plant == null) return;

		openMaintenancePanel(null);
	}

		public static void openMaintenancePanel(IMaintenanceDevice selectDevice) {
			final String locTitle = RESOURCE_BUNDLE.getString("DLG_Title_Maintenance");
			final MaintenancePanel maintenancePanel = new MaintenancePanel(selectDevice);

	        // Modal, with the close button as both the sole option and the default. After
	        // dismissal the descriptor's value is that button or CLOSED_OPTION.
	        final DialogDescriptor dd = new DialogDescriptor(maintenancePanel, locTitle,true ,new Object[]{  maintenancePanel.getCloseButton()}, maintenancePanel.getCloseButton(), DialogDescriptor.BOTTOM_ALIGN, new HelpCtx("crs.etpro.maintenance.maintenancePlant"), null);
			Dialog dialog = DialogDisplayer.getDefault().createDialog(dd);
			
			// The waiting dialog opens only if, at the moment of closing, the descriptor already
			// holds CLOSED_OPTION and the panel has not been marked stopped.
			dialog.addWindowListener (new WindowAdapter() {
			    public void windowClosing( final WindowEvent e ) {
						if (DialogDescriptor.CLOSED_OPTION.equals(dd.getValue()) && !maintenancePanel.isStopped()) {
							BlockableWaitingDialog.openWaitAsyncOpEndDialog(RESOURCE_BUNDLE.getString("DLG_Maintenance_Waiting"), 
																						RESOURCE_BUNDLE.getString("DLG_Title_Maintenance"));
						}							
			    }
			});
			// Modal, so this blocks until the dialog is dismissed; the stop sequence below runs
			// only afterwards.
			dialog.setVisible(true);

			
			try {
				// The stop sequence runs for both ways out, the window close and the close button.
				if (DialogDescriptor.CLOSED_OPTION.equals(dd.getValue()) || maintenancePanel.getCloseButton().equals(dd.getValue())) {

					// The panel is marked stopped before its result is updated and the plant
					// operation is asked to stop.
					maintenancePanel.setStopped(true);
					maintenancePanel.updateDianosisResult();

					String stopAsyncOpLbl = RESOURCE_BUNDLE.getString("LBL_StopAsyncOp_progress");
					ProgressHandle stopHandle = ProgressHandleFactory.createHandle(stopAsyncOpLbl);
					// The handle is handed to the panel before it starts. It is finished here only
					// on the no-operation-running path.
					maintenancePanel.setProgressHandle(stopHandle);
					stopHandle.start();

					try {
						CoreUtils.getPlantLibrary().stopAsyncOp();
					}
					catch (NoExecutingAsyncOpException excNoExec) {
						stopHandle.finish();
						// This check runs only when assertions are enabled. It expects that no
						// executing operation also means the library reports the operation
						// finished.
						assert CoreUtils.getPlantLibrary().isAsyncOpFinished() : "\"NoExecutingAsyncOpException\""+
						                                                         " raised while stopping operation"+
						                                                         " for safety reasons, but unexpectedly"+
						                                                         " plantLibrary.isAsyncOpFinished()"+
						                                                         " returns false.";
					}
				}
			}
			catch (ModelException ex) {
				// A ModelException from the stop sequence is reported rather than rethrown.
				ErrorManager.getDefault().notify(ex);
			}
	}
}
