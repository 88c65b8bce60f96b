/*
 * Opens the XML import dialog as a modal window over the application's main frame, centred through
 * FrmModulo, when the action proceeds. The constructor registers a data-not-saved check with the
 * action before anything is shown.
 */
package crs.etpro.etbase.sistemi.actions.file;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.DataNotSaveCheck;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.impxml.DlgImportaEtbase;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import org.openide.windows.WindowManager;

/**
 * Handles when the user presses the "Import xml files" button.
 */
public final class ImportXMLFilesAction extends AbstractConfirmableAction {

    public ImportXMLFilesAction() {
        addCheck(new DataNotSaveCheck());
    }

    @Override
    public void doActionConfirmed(ActionEvent e) {
        final Frame parent = WindowManager.getDefault().getMainWindow();
        final DlgImportaEtbase ddlg = new DlgImportaEtbase(parent, true);
        FrmModulo.centerWindow(ddlg);
        ddlg.setVisible(true);
    }
}
