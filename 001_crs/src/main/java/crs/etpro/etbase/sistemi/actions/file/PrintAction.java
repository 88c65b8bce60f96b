/*
 * Shows the plant report dialog as a modal window over the main frame for the current plant,
 * asking the user to choose one if none is open. Without a plant nothing is shown. No checks are
 * registered, unlike the confirmable actions.
 */
package crs.etpro.etbase.sistemi.actions.file;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.DlgReportImpianto;
import crs.etpro.etbase.sistemi.FrmModulo;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.windows.WindowManager;

public final class PrintAction implements ActionListener {

    public PrintAction() {
    }

    @Override
    public void actionPerformed(ActionEvent ev) {

        // Open  plant
        final Impianto pl = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        if (pl == null) {
            return;
        }

        final Frame parent = WindowManager.getDefault().getMainWindow();
        final DlgReportImpianto ddlg = new DlgReportImpianto(parent, true, pl);

        FrmModulo.centerWindow(ddlg);

        ddlg.setVisible(true);
    }
}
