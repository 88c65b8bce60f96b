/*
 * Opens the compatibility table when the action fires. actionPerformed hands off to a private
 * method that starts a new thread; that thread shows a waiting dialog, calls
 * CompatibilityTable.showDefault, and closes the dialog in a finally block.
 */
package crs.etpro.update.actions.help;

import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.FileUtils;
import crs.etpro.documentation.compatibility.CompatibilityTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.openide.util.NbBundle;

public final class ShowCompatibilitiesAction implements ActionListener {

    FileUtils fileUtils = new FileUtils();
    public static final String BUNDLE = "crs/etpro/update/Bundle";

    @Override
    public void actionPerformed(ActionEvent e) {
        showCompatibilityTable();
    }

    private void showCompatibilityTable()
    {
        // open the compatibility table behind a waiting dialog, off the calling thread
        Runnable openCheck4UpdateDialogOp = new Runnable() {

            @Override
            public void run() {
                BlockableWaitingDialog waitingialog = BlockableWaitingDialog.createWaitingDialog();
                waitingialog.openNoWait();
                try {
                    CompatibilityTable.showDefault();
                } finally {
                    // Closing in finally keeps the waiting dialog from staying on screen when
                    // showDefault throws.
                    waitingialog.close();
                }
            }

            private ResourceBundle bundle() throws MissingResourceException {
                return NbBundle.getBundle(BUNDLE);
            }
        };
        // The work runs on its own thread, so the thread that called actionPerformed returns at
        // once instead of waiting for the table.
        new Thread(openCheck4UpdateDialogOp, "").start();

    }
}
