/*
 * Shows a modal option-pane dialog with a message and at most one cancel button, and lets any
 * thread open or close it while a State records how it was last closed. The outer object acts as a
 * facade: setVisible, open, close and isVisible all go through internSetVisible, which creates,
 * shows, hides and disposes a separate inner JDialog held in m_dialog. Opening and closing are
 * coordinated under the object's lock with m_openPending and m_openCancelled, so a close that
 * arrives before a background open has run turns that open into a no-op. openNoWait, close(long)
 * and openWaitAsyncOpEndDialog run their blocking steps on helper threads, while waitForClose
 * polls isVisible.
 */
package crs.etpro.core.util;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.model.ModelException;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;

/**
 * <p>
 * Modal waiting dialog that blocks the UI until it is closed.</p>
 * note: the particular mode of waitForClose() SHOULD be call by another not blocked actor 
 *       the GUI thread SHOULD be OPEN waiting for an action from the user
 */
public class BlockableWaitingDialog extends JDialog {

    /**
     * Random number used only to tell dialogs apart in log messages.
     */
    private int dialogId = new Random().nextInt();
    private static final Logger LOG = Logger.getLogger("BlockableWaitingDialog");
    private static  String iconPath=	"crs/etpro/core/wizards/Icon.png";
    private static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
   
    /**
     * Opens a dialog with no buttons without blocking the caller and hides it once the plant
     * library reports its asynchronous operation finished; the helper thread polls every 500 ms,
     * so the dialog can stay up about half a second after the operation ends.
     */
    public static void openWaitAsyncOpEndDialog(String msg,  String title) 
    {
        final BlockableWaitingDialog dialog = createWaitingDialog(title, msg);
        dialog.openNoWait();

        Thread tr = new Thread("BlockableWaitingDialog openIndipendetWaitingDialog") 
        {
            @Override
            public void run() 
            {
                try 
                {
                    while (!CoreUtils.getPlantLibrary().isAsyncOpFinished())
                    {
                        // An interrupt is ignored and polling goes on, so only the finish flag or
                        // a ModelException ends the loop.
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException ex) {
                        }
                    }           
                    dialog.internSetVisible(false);
                } 
                catch (ModelException ex) 
                {
                    // On a model error the dialog is hidden as well, so the UI is not left blocked.
                    dialog.internSetVisible(false);
                    ErrorManager.getDefault().notify(ex);
                }
            }
        };
        tr.start();
    }
    
    /**
     * Each shorter overload takes the missing message or title from the core resource bundle; only
     * the three-argument overload with a non-null cancelText gives the dialog a cancel button.
     */
    public static BlockableWaitingDialog createWaitingDialog() {
        String message = RESOURCE_BUNDLE.getString("DLG_BlockableWaitingDialog_Text");
        return createWaitingDialog(message);
    }

    public static BlockableWaitingDialog createWaitingDialog(String message) {
        String title = RESOURCE_BUNDLE.getString("DLG_BlockableWaitingDialog_Title");
        return createWaitingDialog(title, message);
    }



    public static BlockableWaitingDialog createWaitingDialog(String title, String message) {
        return new BlockableWaitingDialog(title, message, null);
    }

    public static BlockableWaitingDialog createWaitingDialog(String title, Object message, String cancelText) {
        return new BlockableWaitingDialog(title, message, cancelText);
    }

 
    /**
     * DO_NOTHING_ON_CLOSE makes the window's close box do nothing by itself; only when a cancel
     * button exists is a listener added that routes it to xClose, so a button-less dialog can be
     * closed only from code.
     */
    private JDialog createDialog(String title, String cancelButtonText)
            throws HeadlessException {
        JDialog newDialog;
        newDialog = m_optionPane.createDialog(title);
        newDialog.setIconImage(ImageUtilities.loadImage(iconPath));
        
        newDialog.getContentPane().add(m_optionPane);
        newDialog.setModal(true);
        newDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        // Add window listener
        if (cancelButtonText != null) {
            newDialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    xClose();
                }
            });
        }

        return newDialog;
    }

    //
    // INNER CLASSES
    //
    public  enum State {

        Inited,
        Open,
        Canceled,
        XClosed,
        ExternalClosed
    }

    /**
     * Inner dialog being shown, or null while closed; volatile so isVisible can read it without
     * the lock, while writes happen under the lock.
     */
    private volatile JDialog m_dialog = null;
    /**
     * True while openNoWait has scheduled an open that has not yet reached internSetVisible(true).
     */
    private boolean m_openPending = false;
    /**
     * Set when a close finds no dialog but a pending open; that open then returns at once and
     * clears both flags.
     */
    private boolean m_openCancelled = false;
    private JOptionPane m_optionPane = null;
    private JButton m_cancelButton = null;
    /**
     * Canceled comes from the button, XClosed from the window close box, and ExternalClosed from
     * setVisible(false) or close.
     */
    private State m_state = State.Inited;
    private String title;
    final private Object message;
    private String cancelButtonText;    

    public BlockableWaitingDialog(String title, Object message, String cancelButtonText) {
        super();
        this.title = title;
        this.message = message;
        this.cancelButtonText = cancelButtonText;
        m_optionPane = new JOptionPane();
        m_optionPane.setMessage(message);
        m_optionPane.setMessageType(JOptionPane.DEFAULT_OPTION);

        // Without cancel text the dialog has no buttons and is closed externally
        if (cancelButtonText != null) 
        {
            // Create cancel button
            m_cancelButton = new JButton(cancelButtonText);
            m_cancelButton.addActionListener(new java.awt.event.ActionListener() 
            {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) 
                {
                    cancel();
                }
            });
            m_optionPane.setOptions(new JButton[]{m_cancelButton});
        } 
        else 
        {
            m_optionPane.setOptions(new JButton[0]);
        }
        m_dialog = null;
    }

    /**
     * Opens the dialog in a SEPARATE Thread and waits briefly until it is visible.
     */
    public void openNoWait() 
    {
        if (LOG.isLoggable(Level.FINEST)) 
        {
            StringWriter stackWriter = new StringWriter();
            PrintWriter pw = new PrintWriter(stackWriter);
            new Exception().printStackTrace(pw);
            String trace = stackWriter.toString();
            // Drops the trace's first line, the exception's own name, so the log shows only the
            // calling frames.
            LOG.fine("open no wait of dialog " + dialogId + " at \n" + trace.substring(trace.indexOf('\n') + 1));
        }

        // The open runs on a new thread because showing the modal inner dialog blocks the thread
        // that shows it.
        Thread t = new Thread(new Thread("BlockableWaitingDialog openNoWait")
        {

            @Override
            public void run() 
            {
                BlockableWaitingDialog.this.setVisible(true);
            }
        });
        // The flag is set before the thread starts, so a close that comes first cancels the open
        // instead of being lost.
        synchronized (this) {
            m_openPending = true;
        }
        t.start();

        // Waits at most ten steps of 100 ms, about one second, and returns even if the dialog
        // never became visible.
        for (int i = 0; i < 10; i++) 
        {
            if (isVisible()) 
            {
                break;
            }
            try {
                Thread.sleep(100);
            } 
            catch (InterruptedException ex) 
            {
            }
        }

    }

    /**
     * Runs on the calling thread; because the inner dialog is modal, this returns only after the
     * dialog is hidden.
     */
    public void open() {
        LOG.log(Level.FINE, "open dialog from {0}", Thread.currentThread().getName());
        setVisible(true);
    }

    // User has pressed the cancel button
    private void cancel() {
        // Goes to internSetVisible directly, not setVisible, so Canceled is not overwritten with
        // ExternalClosed; xClose does the same for XClosed.
        m_state = State.Canceled;
        internSetVisible(false);
    }

    // Window has been closed
    private void xClose() {
        m_state = State.XClosed;
        internSetVisible(false);
    }

    /**
     * Sleeps on a helper thread, so the caller never waits; an interrupted sleep is logged and the
     * close happens early.
     */
    public void close(final long mill) 
    {
        new Thread("BlockableWaitingDialog close") 
        {
            @Override
            public void run() 
            {
                BlockableWaitingDialog.sleep(mill);
                BlockableWaitingDialog.this.close();
            }
        }.start();
    }

    public void close() {
        LOG.log(Level.FINE, "Close dialog from {0}", Thread.currentThread().getName());
        setVisible(false);
    }

    public void waitForClose() 
    {
        waitForClose(200);
    }

    /**
     * Blocks the caller until the dialog is hidden, checking every mill ms; it returns at once if
     * the dialog is not yet visible.
     */
    public void waitForClose(long mill) {
        while (isVisible()) 
        {
            sleep(mill);
        }
    }
    private static void sleep(long mill) 
    {
        try 
        {
            Thread.sleep(mill);
        } 
        catch (InterruptedException ex) 
        {
            LOG.log(Level.INFO, "sleep()", ex);
        }
    }

    @Override
    public void setVisible(boolean b) {
        // Calls from outside mark the state Open or ExternalClosed before delegating.
        m_state = b ? State.Open : State.ExternalClosed;
        internSetVisible(b);
    }

    private void internSetVisible(boolean visible) {
        JDialog dialog;
        if (visible) 
        {
            synchronized (this) {
                // An earlier close found this open still pending, so nothing is shown and both
                // flags are reset.
                if (m_openCancelled) {
                    m_openCancelled = false;
                    m_openPending = false;
                    return;
                }
                m_openPending = false;
                // Instantiate the dialog
                if (m_dialog == null) 
                {
                    final JDialog created = createDialog(title, cancelButtonText);
                    // If a close replaced m_dialog between creation and the window actually
                    // opening, the window no longer belongs to this object and is hidden and
                    // disposed here.
                    created.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowOpened(WindowEvent e) {
                            synchronized (BlockableWaitingDialog.this) {
                                if (m_dialog == created) {
                                    return;
                                }
                            }
                            created.setVisible(false);
                            created.dispose();
                        }
                    });
                    m_dialog = created;
                }
                dialog = m_dialog;
            }
            // Shown outside the lock because a modal setVisible blocks; holding the lock would
            // keep any close from getting in.
            LOG.info("set to __visible " + dialogId);
            dialog.setVisible(true);
        } 
        else 
        {
            // The inner dialog is detached under the lock so only one closer disposes of it.
            synchronized (this) {
                dialog = m_dialog;
                m_dialog = null;
                if (dialog == null && m_openPending) {
                    m_openCancelled = true;
                }
            }
            if (dialog != null) 
            {
                LOG.info("set to INvisible " + dialogId);
                dialog.setVisible(false);
                dialog.dispose();
            }
        }
    }

    @Override
    public boolean isVisible() {
        // The volatile field is read once, so a concurrent close cannot null it between the check
        // and the call.
        JDialog dialog = m_dialog;
        return dialog!=null && dialog.isVisible();
    }

    /**
     * @return the title
     */
    @Override
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    @Override
    public void setTitle(String title) {
        // The title is read only when a new inner dialog is created, so a change shows on the next
        // open.
        this.title = title;
    }

    /**
     * @return the message
     */
    public Object getMessage() {
        return m_optionPane.getMessage();
    }

    /**
     * @param message the message to set
     */
    public void setMessage(Object message) {
        // The option pane is shared by every inner dialog this object creates, so the message
        // applies to the current dialog and to later ones.
        this.m_optionPane.setMessage(message);
    }

    /**
     * @return the m_state
     */
    public State getState() {
        return m_state;
    }

    public String getButtonText() {
        // With no cancel button the getter returns null and setButtonText does nothing.
        if (m_cancelButton != null) {
            return m_cancelButton.getText();
        }
        return null;
    }

    public void setButtonText(String text) {
        if (m_cancelButton != null) {
            m_cancelButton.setText(text);
        }
    }

}
