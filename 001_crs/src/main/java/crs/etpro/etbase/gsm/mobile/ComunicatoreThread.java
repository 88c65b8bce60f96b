package crs.etpro.etbase.gsm.mobile;

import crs.etpro.etbase.gsm.DlgElab;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.ui.HostMsg;

/**
 * <p>Description: Classe generica da estendere per costruire thread di elaborazione comunicatore
 * </p>
 */
public class ComunicatoreThread extends HostThread {
  /**
   * Nome xml da elaborare
   */
  protected String filename = null;
  /**
   * Riferimento al modulo che lancia il Thread
   */
  protected DlgElab dlgElab = null;
  /**
   * Riferimento al modulo grafico
   */
  protected FrmModulo frmModulo = null;
  /**
   * Flag msg conferma o meno fine elaborazione
   */
  char noMsgElabEnd = '0';
  protected int idComunicatore=-1;

  protected void setParam(String name, int idComunicatore, DlgElab dlgElab, FrmModulo frmModulo) {
    this.filename = name;
    this.dlgElab = dlgElab;
    this.frmModulo = frmModulo;
    // Stays -1 until setParam runs; setParam must be called before the thread starts, or dlgElab
    // and frmModulo are null.
    this.idComunicatore=idComunicatore;
  }

  /**
   * Metodo runner da overridare nelle sottoclassi HostThread
   */
  public void runThread() {
    try {
      runByMeThread();
      // Called only when runByMeThread completes normally; interruption and errors skip it.
      dlgElab.endElab();
      LOG.finest("ib: ByMe Thread noMsgElabEnd= "+noMsgElabEnd);
      // Any value other than '0' suppresses the completion message.
      if (noMsgElabEnd == '0')
        HostMsg.showInfo(frmModulo.getLang().getTranslation("MsgElabEnd"));
    }
    catch (InterruptedException ie) {
      LOG.warning("*** InterruptedException ***");
      // Lets the subclass undo partial work before the interruption message is shown.
      interruptByMeThread();
      HostMsg.showInfo(frmModulo.getLang().getTranslation("MsgElabInterrupt"));
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
    finally {
      // Runs on every exit path, including interruption and failure, so the dialog is always
      // closed.
      dlgElab.close(true);
    }
  }

  public void runByMeThread() throws Exception {

  }

  public void interruptByMeThread() {

  }

}
