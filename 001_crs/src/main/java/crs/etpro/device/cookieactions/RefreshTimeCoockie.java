/*
 * Node cookie held by a communicator node that opens a DlgTempoRefresh dialog, owned by the
 * application's main window and centered on screen.
 */
package crs.etpro.device.cookieactions;

import crs.etpro.device.model.ComunicatoreNode;
import crs.etpro.etbase.sistemi.DlgTempoRefresh;
import crs.etpro.etbase.sistemi.FrmModulo;

import java.awt.Frame;

import org.openide.nodes.Node;
import org.openide.windows.WindowManager;

public class RefreshTimeCoockie implements Node.Cookie {

    protected ComunicatoreNode m_parent;

    public RefreshTimeCoockie(ComunicatoreNode m_parent) {
        this.m_parent = m_parent;
    }

    public void openDialog() {
        Frame parent = WindowManager.getDefault().getMainWindow();

        final DlgTempoRefresh dlg = new DlgTempoRefresh(parent);
        FrmModulo.centerWindow(dlg);
        // Modality must be set before setVisible, so that setVisible blocks until the user closes
        // the dialog.
        dlg.setModal(true);
        dlg.setVisible(true);
    }

}
