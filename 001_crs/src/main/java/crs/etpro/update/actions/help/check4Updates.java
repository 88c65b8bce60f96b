/*
 * On each action, a new background thread opens a non-blocking waiting dialog, fetches all
 * changes, and closes the waiting dialog whether or not the fetch succeeds. The resulting list is
 * then passed to the event dispatch thread, which shows a modal Check4UpdatesDialog over the main
 * window. When the fetch fails, the error is logged at INFO, shown through ErrorManager, and no
 * update dialog opens. The fetch runs off the thread that delivered the action.
 */
package crs.etpro.update.actions.help;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.update.Change;
import crs.etpro.update.dialogs.DialogsChangeUtils;
import crs.etpro.update.dialogs.help.Check4UpdatesDialog;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Help menu action: checks for updates behind a waiting dialog, off the calling thread, then shows
 * the found changes in the update dialog.
 */
public final class check4Updates implements ActionListener {

    private static final Logger log = Logger.getLogger(check4Updates.class.getName());
    public static final String BUNDLE = "crs/etpro/update/Bundle";

    @Override
    public void actionPerformed(ActionEvent e) {
        showCheck4UpdatesDialog();
    }

    private void showCheck4UpdatesDialog() {
        Runnable openCheck4UpdateDialogOp = new Runnable() {

            @Override
            public void run() {
                BlockableWaitingDialog waitingDialog = BlockableWaitingDialog.createWaitingDialog();
                waitingDialog.openNoWait();
                // It is final so that the inner Runnable can capture it, and it is assigned only
                // when the fetch succeeds.
                final List<Change> changes;
                try {
                    changes = new DialogsChangeUtils().getAllChanges();
                } catch (Exception ex) {
                    log.log(Level.INFO, "Error retrieving updates", ex);
                    ErrorManager.getDefault().showErrorMsg(ex, "");
                    // After an error this returns before the dialog is scheduled; the finally
                    // block still closes the waiting dialog first.
                    return;
                } finally {
                    // The close runs on success and on failure alike, so the waiting dialog is not
                    // left open.
                    waitingDialog.close();
                }
                // The dialog is a Swing component and is built on the event dispatch thread rather
                // than on this worker thread.
                EventQueue.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        // The true argument makes the dialog modal; its title comes from a bundle
                        // key.
                        new Check4UpdatesDialog(WindowManager.getDefault().getMainWindow(),
                                bundle().getString("Menu/Help/CTL_check4Updates"), true, changes).setVisible(true);
                    }
                });
            }

            private ResourceBundle bundle() throws MissingResourceException {
                // The bundle is looked up on each call; if it is missing, MissingResourceException
                // is thrown on the event dispatch thread.
                return NbBundle.getBundle(BUNDLE);
            }
        };
        // Each action starts its own thread, so repeated clicks can run several checks at the same
        // time.
        new Thread(openCheck4UpdateDialogOp, "").start();
    }
}
