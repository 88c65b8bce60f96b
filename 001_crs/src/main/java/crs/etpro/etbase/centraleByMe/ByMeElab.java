/*
 * Opens a modal progress dialog for a ByMeThread, handing the thread its parameters and the dialog
 * first, since showing a modal dialog blocks elab until the dialog closes.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;

public class ByMeElab {
    private FrmModulo frmModulo = null;

    public ByMeElab(FrmModulo frmModulo) {
        this.frmModulo = frmModulo;
    }

    public void elab(ByMeThread thread, String filename, int idCentrale, String password, boolean openSerial, String title, boolean interrupt) {
        DlgElab dlg = new DlgElab(frmModulo, title, interrupt, 100, thread);
        thread.setParam(filename, password, idCentrale, openSerial, dlg, frmModulo);
        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);
    }
}
