/*
 * Shows a progress dialog while a HostThread runs, with a progress bar, a busy cursor and an
 * optional cancel button. When the window opens, it starts the cursor, resets the bar and starts
 * the thread. endElab fills the bar and stops the cursor, and the cancel button interrupts the
 * thread. Closing the window goes through close(false), which refuses while a HostThreadInterface
 * thread reports a lock. Resizing below the content pane's minimum size grows it back to that
 * minimum and packs again.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class DlgElab extends HostDialog {

    JPanel contentPane;
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    JButton buttonAnnulla = new JButton();
    JLabel labelElab = new JLabel();
    JProgressBar progressBar = new JProgressBar();

    private FrmModulo frmModulo=null;
    private HostThread thread=null;
    /**
     * Built with this dialog. It is started when the window opens and stopped by endElab.
     */
    private HostElabCursor elabCursor=new HostElabCursor(this);

    /**Construct the dialog*/
    public DlgElab(FrmModulo parent, String title, boolean interrupt, int maxpb, HostThread thread)
    {
        super(parent);
        // Without this mask the processWindowEvent override would not reliably get WINDOW_CLOSING,
        // so the lock check in close could be bypassed.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // The parent must be stored before jbInit runs, because jbInit reads frmModulo.getLang()
        // to translate the button text.
        this.frmModulo = parent;
        this.thread = thread;
        try {
            setTitle(title);

            jbInit();
            myjbInit(title, maxpb, interrupt);
        }
        catch(Exception e) {
            // A failure during setup is only printed and not rethrown, so the dialog is still
            // packed and returned, possibly half built.
            e.printStackTrace();
        }
        pack();
    }

    /**Component initialization*/
    private void jbInit() throws Exception  {

        contentPane = (JPanel) this.getContentPane();
        this.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        this.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                this_componentResized(e);
            }
        });

        buttonAnnulla.setText(frmModulo.getLang().getTranslation("Annulla"));
        buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        buttonAnnulla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonAnnulla_actionPerformed(e);
            }
        });

        contentPane.setLayout(borderLayout2);
        // These sizes are read back by this_componentResized; the 200x100 minimum is the floor it
        // restores.
        contentPane.setPreferredSize(new Dimension(400, 130));
        contentPane.setMinimumSize(new Dimension(200, 100));
        panel1.setLayout(borderLayout1);
        panel2.setLayout(gridBagLayout1);
        contentPane.add(panel1, BorderLayout.CENTER);
        panel1.add(panel2, BorderLayout.CENTER);
        panel2.add(labelElab, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(15, 10, 0, 10), 0, 0));
        panel2.add(progressBar, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 20, 10), 0, 0));
        panel2.add(buttonAnnulla, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0, 0));
    }

    private void myjbInit(String title, int maxpb, boolean interrupt) throws Exception
    {
        buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
        // If interrupt is false the button stays hidden, so the dialog offers no way to cancel the
        // thread.
        buttonAnnulla.setVisible(interrupt);
        // Only the maximum is set here; callers advance the bar through getProgressBar.
        progressBar.setMaximum(maxpb);
        labelElab.setText(title + " ...");
    }

    /**Window closing goes through close(false), so a locked thread keeps the dialog open*/
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // super is not called, so the window stays open unless close decides to dispose it.
            close(false);
        }
        else
            super.processWindowEvent(e);
    }

    /**Close the dialog*/
    public void close(boolean force)
    {
        boolean canClose=true;
        // force skips the lock check. A null thread, or one not implementing HostThreadInterface,
        // always lets the dialog close.
        if(!force && thread!=null && thread instanceof HostThreadInterface)
            canClose=!((HostThreadInterface)thread).getLock();

        if(canClose)
        {
            dispose();
        }
    }

    public JProgressBar getProgressBar()
    {
        return progressBar;
    }

    public void endElab()
    {
        // Jumps to the end whatever value the thread reached, e.g. 30 of 50 becomes 50 of 50.
        progressBar.setValue(progressBar.getMaximum());
        elabCursor.stop();
    }

    void buttonAnnulla_actionPerformed(ActionEvent e)
    {
        // This only raises the thread's interrupt flag; the thread must notice it and stop by
        // itself, and the dialog is not closed here.
        if(thread!=null)
            thread.interrupt();
    }

    void this_componentResized(ComponentEvent e)
    {
        Dimension min = contentPane.getMinimumSize();
        int sizeHeight = contentPane.getSize().height;
        int sizeWidth =  contentPane.getSize().width;
        boolean changeSize = false;

        // Example: a pane resized to 150x120 with a 200x100 minimum keeps height 120 and raises
        // width to 200, then is packed at 200x120.
        if (sizeHeight<min.height){
            sizeHeight=min.height;
            changeSize = true;
        }
        if (sizeWidth<min.width){
            sizeWidth=min.width;
            changeSize = true;
        }

        if (changeSize)
        {
            // Setting the preferred size before pack is what makes pack restore the larger size.
            contentPane.setPreferredSize(new Dimension(sizeWidth,sizeHeight));
            pack();
        }
    }

    void this_windowOpened(WindowEvent e)
    {
        // The thread starts only once the window is shown, so early progress updates have a
        // visible bar. A non-null thread is required here.
        elabCursor.start();
        progressBar.setValue(0);
        thread.start();
    }

    void this_keyPressed(KeyEvent e)
    {
        if(e.getKeyCode()==KeyEvent.VK_F1)
            ;
    }

}
