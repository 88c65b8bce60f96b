/*
 * Runs a job behind the progress dialog and reports how it ended. setParam stores filename,
 * password, idCentrale, openSerial, the dialog and the parent form before runThread is called.
 * runThread calls runByMeThread, which does nothing in this class, then reacts to a normal end, an
 * interruption, an error already shown to the user, or any other exception. Messages reach the
 * user on the Swing event thread, and the dialog is closed on every outcome.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.AlreadyNotifiedToUserException;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.EventQueue;

public class ByMeThread extends HostThread {

    String filename = null;
    String password = null;
    DlgElab dlgElab = null;
    FrmModulo frmModulo = null;
    char noMsgElabEnd = '0'; // stabilisce il tipo di messaggio di elaborazione terminata
    int idCentrale = -1;
    boolean openSerial = false;

    /**
     * Must run before runThread, because both the success path and the finally block use the
     * dialog stored here.
     */
    protected void setParam(String filename, String password, int idCentrale, boolean openSerial, DlgElab dlgElab, FrmModulo frmModulo) {
        this.filename = filename;
        this.password = password;
        this.dlgElab = dlgElab;
        this.frmModulo = frmModulo;
        this.idCentrale = idCentrale;
        this.openSerial = openSerial;
    }

    public void runThread() {
        try {

            // Once the job returns, the dialog is told the work ended; the final message appears
            // only while noMsgElabEnd is still '0'.
            this.runByMeThread();
            this.dlgElab.endElab();
            LOG.fine("ib: ByMe Thread noMsgElabEnd= " + noMsgElabEnd);
            if (noMsgElabEnd == '0') {
                notifyInfo(ByMeLang.getInstance().getTranslation("MsgElabEnd"));
            }
        } catch (AlreadyNotifiedToUserException ie) {
            // The user has already been told about this failure, so it is only logged and no
            // second message is shown.
            LOG.warning("*** Notified Exception ***: " + ie.getMessage());
            return;
        } catch (InterruptedException ie) {
            LOG.warning("*** InterruptedException ***");
            // An interruption calls interruptByMeThread before telling the user the work was
            // stopped.
            this.interruptByMeThread();
            notifyInfo(ByMeLang.getInstance().getTranslation("MsgElabInterrupt"));
            return;
        } catch (final Exception ex) {
            notifyError(ex);
            return;
        } finally {
            // Runs after every outcome, including the early returns, so each path closes the
            // dialog.
            this.dlgElab.close(true);
        }
    }

    protected void notifyInfo(final String msg) {
        // From a worker thread the message is queued with invokeLater and this returns at once; on
        // the event thread it is shown directly.
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    HostMsg.showInfo(msg);
                }
            });
        } else {
            HostMsg.showInfo(msg);
        }
    }

    protected void notifyError(final Exception ex) {
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    HostMsg.showError(ex);
                }
            });
        } else {
            HostMsg.showError(ex);
        }
    }

    public void runByMeThread() throws Exception {
    }

    public void interruptByMeThread() {
    }
}
