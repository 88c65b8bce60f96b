/*
 * Progress dialog that runs a HostThread supplied by the caller: opening the window shows a busy
 * cursor, resets the bar and starts the thread. Annulla asks the thread to stop through interrupt.
 * The work reports progress through getProgressBar and finishes with endElab. Closing from the
 * title bar is refused while a HostThreadInterface thread reports its lock as held, and
 * close(true) bypasses that check.
 */
package crs.etpro.etbase.sistemi;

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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class DlgElab extends HostDialog {
   JPanel contentPane;
   JPanel panel1           = new JPanel();
   JPanel panel2           = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   BorderLayout borderLayout2 = new BorderLayout();
   JButton buttonAnnulla   = new JButton();
   JLabel labelElab        = new JLabel();
   JProgressBar progressBar   = new JProgressBar();
   private FrmModulo frmModulo = null;
   /**
    * Must be non-null when the window opens, because this_windowOpened calls start on it without a
    * check.
    */
   private HostThread thread  = null;
   private HostElabCursor elabCursor = new HostElabCursor(this);

   //Construct the dialog
   public DlgElab(FrmModulo parent, String title, boolean interrupt, int maxpb, HostThread thread) {
      super(parent);
      // Needed so that processWindowEvent sees WINDOW_CLOSING and can route it to close(false).
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      frmModulo = parent;
      this.thread = thread;
      try {
         jbInit();
         myjbInit(title, maxpb, interrupt);
      }
      catch(Exception e) {
         Logger.getLogger(getClass().getName()).log(Level.INFO, e.getMessage(), e);
      }
      pack();
   }

   //Component initialization
   private void jbInit() throws Exception  {
      contentPane = (JPanel) this.getContentPane();
      this.addKeyListener(new KeyAdapter() {
         @Override
         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      this.addWindowListener(new WindowAdapter() {
         @Override
         public void windowOpened(WindowEvent e) {
            this_windowOpened(e);
         }
      });
      this.addComponentListener(new ComponentAdapter() {
         @Override
         public void componentResized(ComponentEvent e) {
            this_componentResized(e);
         }
      });
      buttonAnnulla.setText(HostLang.getInstance().getTranslation("Annulla"));
      buttonAnnulla.addKeyListener(new KeyAdapter() {
         @Override
         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      buttonAnnulla.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            buttonAnnulla_actionPerformed(e);
         }
      });
      contentPane.setLayout(borderLayout2);
      contentPane.setPreferredSize(new Dimension(400, 130));
      // Enforced by this_componentResized, which re-packs when the pane gets smaller than this.
      contentPane.setMinimumSize(new Dimension(200, 100));
      panel1.setLayout(borderLayout1);
      panel2.setLayout(gridBagLayout1);
      contentPane.add(panel1, BorderLayout.CENTER);
      panel1.add(panel2, BorderLayout.CENTER);
      panel2.add(labelElab,    new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(15, 10, 0, 10), 0, 0));
      panel2.add(progressBar,      new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 20, 10), 0, 0));
      panel2.add(buttonAnnulla,        new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                                              ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0, 0));
   }

   //-------------------------------------------------------------------
   // Post-Inizialization
   //-------------------------------------------------------------------
   private void myjbInit(String title, int maxpb, boolean interrupt) throws Exception {
      buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
      // With interrupt false, the button is hidden and the user has no way to interrupt the thread
      // from the dialog.
      buttonAnnulla.setVisible(interrupt);
      // endElab jumps the bar to this value, whatever progress was reported before.
      progressBar.setMaximum(maxpb);
      setDlgTitle(title);
   }

   /**
    * The text is used both as the window title and as the label, which gets a trailing " ...". For
    * example, "Saving" becomes "Saving ...".
    */
   public void setDlgTitle(String text) {
      setTitle(text);
      labelElab.setText(text + " ...");
   }
   //Overridden so we can exit when window is closed
   @Override
   protected void processWindowEvent(WindowEvent e) {
      // A title-bar close is not passed to super; it becomes a non-forced close, which may leave
      // the dialog open.
      if (e.getID() != WindowEvent.WINDOW_CLOSING)
         super.processWindowEvent(e);
      else
         close(false);
   }

   public void close(boolean force) {
      boolean canClose = true;
      // Only a HostThreadInterface can block closing; when getLock returns true, dispose is
      // skipped and the dialog stays visible.
      if(!force && thread != null && thread instanceof HostThreadInterface)
         canClose = !((HostThreadInterface)thread).getLock();
      if(canClose)   {
         dispose();
      }
   }

   public JProgressBar getProgressBar() {
      return progressBar;
   }

   public void endElab() {
      // Fills the bar and restores the cursor but does not dispose; the caller still has to call
      // close.
      progressBar.setValue(progressBar.getMaximum());
      elabCursor.stop();
   }

   /**
    * Only interrupts the thread; the dialog remains open until close is called.
    */
   void buttonAnnulla_actionPerformed(ActionEvent e) {
      if(thread != null)
         thread.interrupt();
   }

   /**
    * Same clamp as in the comunicazione dialog, here against 200x100. Example: a 150x90 pane
    * becomes 200x100 and is re-packed.
    */
   void this_componentResized(ComponentEvent e) {
      Dimension min = contentPane.getMinimumSize();
      int sizeHeight = contentPane.getSize().height;
      int sizeWidth  = contentPane.getSize().width;
      boolean changeSize = false;

      if (sizeHeight < min.height) {
         sizeHeight = min.height;
         changeSize = true;
      }

      if (sizeWidth < min.width) {
         sizeWidth = min.width;
         changeSize = true;
      }

      if (changeSize) {
         contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
         pack();
      }
   }

   /**
    * Order matters: the cursor and the reset bar are set before the thread starts, so early
    * progress updates are not overwritten by setValue(0).
    */
   void this_windowOpened(WindowEvent e) {
      elabCursor.start();
      progressBar.setValue(0);
      thread.start();
   }

   void this_keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_F1)  {
      }
   }
}
