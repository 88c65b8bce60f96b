/*
 * Shows the communication dialog with no parent window, centred through FrmModulo and made modal
 * before it becomes visible, so the call blocks until it closes.
 */
package crs.etpro.etbase.sistemi.actions.tools;

import crs.etpro.etbase.sistemi.DlgComunicazione;
import crs.etpro.etbase.sistemi.FrmModulo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class SelectSerialPortAction implements ActionListener {

    public SelectSerialPortAction() {
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        final DlgComunicazione dlg = new DlgComunicazione(null);
        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);
    }
}
