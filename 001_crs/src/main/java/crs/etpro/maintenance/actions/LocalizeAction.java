/*
 * Once a plant is current or chosen, logs the invocation and opens the locate panel in a dialog
 * owned by the main window. It registers no checks of its own.
 */
package crs.etpro.maintenance.actions;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.maintenance.dialog.locate.SetLocatePanel;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.JDialog;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public final class LocalizeAction extends AbstractConfirmableAction {

    private ResourceBundle RESURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");

	public LocalizeAction() {
		super();
	}

	public void doActionConfirmed(ActionEvent e) 
	{
		Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
		if (plant == null) {
			return;
		}

		Logger.getLogger("UserActionLogger").info(this.getClass().getCanonicalName()+" invoked");
		Frame parent = WindowManager.getDefault().getMainWindow();
		final String locTitle = RESURCE_BUNDLE.getString("DLG_Title_SetLocate");
		JDialog dlg = new JDialog(parent, locTitle);
		SetLocatePanel dlgPanel = new SetLocatePanel(dlg);
						
		// The size is taken from the panel's preferred size, but setSize covers the whole window
		// including decorations, so the content area ends up slightly smaller.
		dlg.setSize(dlgPanel.getPreferredSize());
		dlg.setContentPane(dlgPanel);
		dlg.setLocationRelativeTo(parent);
		// A JDialog built with this constructor is not modal, so this call returns while the
		// dialog stays open.
		dlg.setVisible(true);
		

	}
}
