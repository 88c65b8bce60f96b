/*
 * Opens a modal DlgElab progress dialog for a TouchThread after handing the thread its project
 * node, file, password, serial flag, dialog and owning frame.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;

import javax.swing.tree.DefaultMutableTreeNode;

public class TouchElab
{
  private FrmModulo frmModulo = null;
  
  public TouchElab(FrmModulo frmModulo)
  {
    this.frmModulo = frmModulo;
  }
      
  public void elab(TouchThread thread, DefaultMutableTreeNode  projectNode, final String filename, String password, 
                   boolean openSerial, String title, final boolean interrupt)
  {
    final DlgElab dlg = new DlgElab(frmModulo, title, interrupt, 100, thread);
    // setParam must run before setVisible, because the modal dialog blocks this call until it is
    // closed.
    thread.setParam(projectNode, filename, password, openSerial, dlg, frmModulo);

    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }
}
