/*
 * Saves by running every command queued in SaveCommandManager on a background thread while a
 * waiting dialog shows a progress bar. save logs the user action and returns as soon as that
 * thread starts, so the work finishes after save has returned. The thread first waits for
 * CommandUpdateCount to report all updates done. It then registers a listener that maps each
 * execution event's percent onto the bar, runs the commands and removes the listener. Bar updates
 * are routed to the event dispatch thread, and the dialog closes in a finally block whether the
 * save succeeds or fails.
 */
package crs.etpro.core.cookieactions;

import crs.etpro.core.commands.CommandUpdateCount;
import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.command.ExecutionEvent;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.util.command.ICommandExecutionListener;

import java.awt.CardLayout;
import java.awt.GridLayout;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.openide.cookies.SaveCookie;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class SaveDataCookie implements SaveCookie {

    /**
     * Localized waiting text, used both to create the dialog and as the label above the bar.
     */
    String message = NbBundle.getBundle("crs/etpro/core/Bundle")
            .getString("DLG_BlockableWaitingDialog_Text");

    public void save() throws IOException {
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} save data", getClass().getCanonicalName());
        saveExecute();
    }

    /**
     * Executes all pending save commands in a background thread while
     * showing a waiting dialog with a progress bar.
     */
    private void saveExecute() {
        final JProgressBar progressBar = new JProgressBar(0, 100);
        // start only logs; complete forces the bar to 100 and abort resets it to 0, so a failed
        // save leaves the bar empty.
        final ICommandExecutionListener progressListener = new ICommandExecutionListener() {

            private Logger LOG = Logger.getLogger(SaveDataCookie.this.getClass().getName());

            public void start() {
                LOG.info("Start   \t 0 %");
            }

            public void execute(ExecutionEvent e) {
                LOG.log(Level.INFO, "  execute \t{0} %      {1}", new Object[]{e.percent(), e});
                setProgressValue(progressBar, e.percent());
            }

            public void complete() {
                LOG.info("Complete 100 % ");
                setProgressValue(progressBar, 100);
            }

            public void abort() {
                LOG.info("Fail ");
                setProgressValue(progressBar, 0);
            }
        };

        final BlockableWaitingDialog waitingialog = BlockableWaitingDialog.createWaitingDialog(message);
        waitingialog.setMessage(createProgressBarPanel(progressBar, message));
        // Opens without blocking so the save thread below can be started from this same call.
        waitingialog.openNoWait();
        Runnable save = new Runnable() {

            public void run() {
                try {
                    Thread.sleep(10);

                    CommandUpdateCount uc  = Lookup.getDefault().lookup(CommandUpdateCount.class);
                    // Blocks until pending command updates finish, so the queued commands hold the
                    // latest field values before they run.
                    uc.awaitAllUpdateDone();
                    
                    execAllCommands(progressListener);
                } catch (Exception e) {
                    // Any failure is rethrown on the save thread, not to the caller of save.
                    throw new RuntimeException(e.getMessage(), e);
                } finally {
                    waitingialog.close();
                }
            }
        };

        new Thread(save).start();
    }

    protected void execAllCommands(final ICommandExecutionListener progressListener) {
        final SaveCommandManager commandManager = SaveCommandManager.getInstance();
        try {
            commandManager.add(progressListener);
            commandManager.executeAll();
        } catch (ICommand.CommandException ex) {
            // Reports the underlying cause when there is one, otherwise the command exception
            // itself.
            ErrorManager.getDefault().notify(ex.getCause() != null ? ex.getCause() : ex);
        } finally {
            // Removing the listener keeps it from updating this bar during later saves.
            commandManager.remove(progressListener);
        }
    }

    public JPanel createProgressBarPanel(JProgressBar progress, final String message) {

        JPanel content = new JPanel();
        JPanel progressPanel = new JPanel();

        JLabel label = new JLabel(message);

        progressPanel.setLayout(new CardLayout(4, 4));
        progressPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        progressPanel.add(progress);

        // Two rows: the message label on top and the padded progress bar below.
        content.setLayout(new GridLayout(2, 1));
        content.add(label);
        content.add(progressPanel);

        return content;
    }

    public void setProgressValue(final JProgressBar progress, final int value) {
        // Called from the save thread; off the event dispatch thread the method re-posts itself,
        // so the value is set on that second pass.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    setProgressValue(progress, value);
                }
            });
        } else {
            progress.setValue(value);
        }
    }
}
