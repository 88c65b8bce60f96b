/*
 * Shows, in a dialog, the bytes that arrive on a ByMe serial line and can save them to a file. The
 * connect button opens the communication and starts an inner worker thread, which reads bytes in a
 * loop, appends each one as a character to the read-only text area and scrolls to the bottom as
 * the text grows. The disconnect button interrupts that thread, closes the line and, when a file
 * path has been typed or picked, writes the collected text there. The serial field works as the
 * connected flag: the buttons, the close handling and the worker loop all check whether it is
 * null.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.byme.ByMeSerial;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextArea;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class DlgMonitor extends HostDialog implements ActionListener {
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel panelButton = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  JScrollPane scrollPaneFlusso = new JScrollPane();
  HostTextArea textFlusso = new HostTextArea();
  JButton buttonDisconnetti = new JButton();
  JButton buttonConnetti = new JButton();
  JLabel labelFile = new JLabel();
  JTextField textFile = new JTextField();
  JButton buttonFile = new JButton();

  private FrmModulo frmModulo = null;
  
  /**
   * Non-null exactly while connected: leggiOperazioni sets it and closeSerial clears it, and both
   * isConnect and the worker loop test it.
   */
  private ByMeSerial serial = null;
  private FlussoOperazioni flusso = null;
  /**
   * Static, so every instance of this dialog shares one flag; the worker thread reads and writes
   * it through getLock and setLock.
   */
  private static boolean execThread = false;
  

  /**Construct the dialog*/
  public DlgMonitor(FrmModulo parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    try {
      jbInit();
      myjbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    pack();
  }



  /**Component initialization*/


  private void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();

    setTitle(TouchLang.getInstance().getTranslation("TitleMonitor"));
    this.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });

    this.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        this_componentResized(e);
      }
    });

    contentPane.setLayout(borderLayout2);
    // The preferred size of 500x500 is only the starting size; the 300x300 minimum below is
    // enforced by this_componentResized, not by the layout.
    contentPane.setPreferredSize(new Dimension(500, 500));
    contentPane.setMinimumSize(new Dimension(300, 300));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    panelButton.setLayout(flowLayout2);
    // Disconnect starts disabled; leggiOperazioni and closeSerial then swap the two buttons, so
    // only one of them is enabled at any time.
    buttonDisconnetti.setEnabled(false);
    buttonDisconnetti.setFocusPainted(false);
    buttonDisconnetti.setText(TouchLang.getInstance().getTranslation("ButtonDisconnetti"));
    buttonDisconnetti.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonDisconnetti_actionPerformed(e);
      }
    });
    buttonDisconnetti.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonConnetti.setFocusPainted(false);
    buttonConnetti.setText(TouchLang.getInstance().getTranslation("ButtonConnetti"));
    buttonConnetti.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonConnetti_actionPerformed(e);
      }
    });
    buttonConnetti.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    flowLayout2.setHgap(20);
    flowLayout2.setVgap(20);
    labelFile.setText(TouchLang.getInstance().getTranslation("LabSalvaFile"));
    textFile.setToolTipText(TouchLang.getInstance().getTranslation("HintSalvaFile"));
    textFile.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e)  {
        this_keyPressed(e);
      }
    });
    buttonFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonFile_actionPerformed(e);
      }
    });
    buttonFile.setFocusPainted(false);
    buttonFile.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonSalvaFile"));
    buttonFile.setPreferredSize(new Dimension(25, 25));
    buttonFile.setMinimumSize(new Dimension(25, 25));
    buttonFile.setMaximumSize(new Dimension(25, 25));
    buttonFile.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e)  {
        this_keyPressed(e);
      }
    });
    contentPane.add(panel1, BorderLayout.CENTER);
    panelButton.add(buttonConnetti, null);
    panelButton.add(buttonDisconnetti, null);
    panel1.add(panelButton, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    panel2.add(scrollPaneFlusso, new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(15, 15, 10, 15), 0, 0));
    panel2.add(labelFile, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 15, 10, 5), 0, 0));
    panel2.add(textFile, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));
    scrollPaneFlusso.getViewport().add(textFlusso, null);
    panel2.add(buttonFile, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 10, 15), 0, 0));
    // Pressing Enter in the dialog activates Connect.
    getRootPane().setDefaultButton(buttonConnetti);
  }
  
  private void myjbInit() throws Exception {
    buttonConnetti.setIcon(new ImageIcon(Utility.getEtBaseImage("ImportaSpec.gif")));
    buttonDisconnetti.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
    buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
    // Disabled so the user cannot type into the capture; only the worker thread appends to it.
    textFlusso.setEnabled(false);
  }

  /**
   * Overridden so the dialog closes only when not connected
   */
  protected void processWindowEvent(WindowEvent e) {
    // While connected, close() does nothing and the closing event is not passed to the superclass,
    // so the window stays open until Disconnect is pressed.
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    } else {
      super.processWindowEvent(e);
    }
  }

  public void actionPerformed(ActionEvent e) {
  }

  private void close() {
    if(!this.isConnect()) dispose();
  }

  /**
   * Grows the content pane back to its minimum size when the user shrinks it too far. For example,
   * with a 300x300 minimum and a resize to 250x400, the preferred size becomes 300x400 and the
   * dialog is packed again. A size at or above the minimum is left alone.
   */
  void this_componentResized(ComponentEvent e) {
    Dimension min = contentPane.getMinimumSize();
    int sizeHeight = contentPane.getSize().height;
    int sizeWidth = contentPane.getSize().width;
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
      contentPane.setPreferredSize(new Dimension(sizeWidth,sizeHeight));
      this.pack();
    }
  }
  
  void buttonConnetti_actionPerformed(ActionEvent e) {
    this.leggiOperazioni();
  }
  
  private void leggiOperazioni() {
    // Each new connection starts with an empty capture, so earlier text is lost unless it was
    // saved on disconnect.
    this.textFlusso.setText("");
    try {
      // The ByMeSerial object is kept across connections, but the line is opened through the
      // static openComunication call, not through this instance.
      if(this.serial == null) {
        this.serial = new ByMeSerial();
      }
      ByMeSerial.openComunication();
      // The buttons are swapped only after the line has opened; if opening throws, closeSerial
      // restores the buttons and clears serial before the error is shown.
      this.buttonDisconnetti.setEnabled(true);
      this.buttonConnetti.setEnabled(false);
      // A new worker thread is created on every connect; disconnetti interrupts the most recent
      // one.
      this.flusso = new FlussoOperazioni(this);
      this.flusso.start();
    }
    catch (Exception ex) {
      closeSerial();
      HostMsg.showError(ex);
    }
  }

  /**
   * Worker thread that copies incoming serial bytes into textFlusso until it is interrupted or
   * serial becomes null. Its lock is the static execThread flag of the dialog.
   */
  class FlussoOperazioni extends HostThread implements HostThreadInterface {
      private FlussoOperazioni(JDialog dlg) {
      super(dlg);
    }

    public boolean getLock() {
      return DlgMonitor.execThread;
    }
    public void setLock(boolean value) {
      DlgMonitor.execThread = value;
    }
    public void runThread() {
      try {
        int maxScrollBar = 0;
        int newScrollBar = 0;
        // The loop ends when disconnetti interrupts the thread or when closeSerial sets serial to
        // null, whichever the next check sees first.
        while ((!interrupted()) && (serial != null)) {
          // Each received value is cut down to a byte. A result of -1 after that cast is skipped,
          // and any other byte is appended as a single char.
          byte b = (byte)serial.receiveTimed(1000);
          if (b != -1) {
            textFlusso.append(String.valueOf((char)b));
            // The view scrolls only when the scroll bar maximum has changed. For example, if a new
            // line raises the maximum from 480 to 496, the value is set to 496; a character added
            // on the same line leaves the maximum at 496, so no scroll call is made.
            newScrollBar = scrollPaneFlusso.getVerticalScrollBar().getMaximum();
            if(maxScrollBar != newScrollBar) {
              scrollPaneFlusso.getVerticalScrollBar().setValue(newScrollBar);
              maxScrollBar = newScrollBar;
            }
          }
        }
      }
      catch (Exception ex) {
        // Any exception ends the worker thread after it is logged, and the dialog stays in its
        // connected state.
        Utility.logWarning("ERROR: "+ex.toString());
      }
    }
  }
  
  /**
   * Also used to reset after a failed open, so it runs even when serial is null. If
   * closeComunication throws, the remaining steps are skipped and the dialog still counts as
   * connected.
   */
  private void closeSerial() {
    try {
      if(serial != null) {
        ByMeSerial.closeComunication();
      }
      serial = null;
      buttonConnetti.setEnabled(true);
      buttonDisconnetti.setEnabled(false);
    }
    catch (Exception ex) {
      Utility.logWarning("closeSerial() ERROR: "+ex.toString());
    }
  }
  
  private boolean isConnect() {
    return (serial != null);
  }
  
  void buttonDisconnetti_actionPerformed(ActionEvent e) {
    this.disconnetti();
  }

  private void disconnetti() {
    // The null check covers a Disconnect before any worker thread has ever been created.
    if(this.flusso != null) {
      this.flusso.interrupt();
    }
    closeSerial();
    String filename = this.textFile.getText();
    // A blank or whitespace-only path means the capture is only discarded at the next connect, not
    // written anywhere.
    if((filename != null) && (filename.trim().length() > 0)) {
      try {
        FileOutputStream fileOut = new FileOutputStream(filename);
        // Writes the whole text area using the platform default charset and replaces any existing
        // file at that path.
        fileOut.write(this.textFlusso.getText().getBytes());
        fileOut.close();
        HostMsg.showInfo(TouchLang.getInstance().getTranslation("MsgOkSalvaFile", new Object[]{filename}));
      }
      catch (Exception ex) {
        HostMsg.showError(ex);
      }
    }
  }

  /**
   * Only fills in the path field; the file itself is written later, by disconnetti.
   */
  void buttonFile_actionPerformed(ActionEvent e) {
    JFileChooser chooser = new JFileChooser();
    String filename = this.textFile.getText();
    // Pre-selects the typed path when there is one; otherwise the chooser starts in the process
    // working directory.
    if((filename != null) && (filename.trim().length() > 0)) {
      chooser.setSelectedFile(new File(filename));
    }
    else {
      chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
    }
    chooser.setDialogTitle(TouchLang.getInstance().getTranslation("TitleDlgSalvaFile"));
    chooser.setApproveButtonText(TouchLang.getInstance().getTranslation("Ok"));
    int returnVal = chooser.showOpenDialog(this);
    if(returnVal == JFileChooser.APPROVE_OPTION) {
      this.textFile.setText(chooser.getSelectedFile().getPath());
    }
  }

  void this_keyPressed(KeyEvent e) {
    if ((e.getKeyCode() == KeyEvent.VK_F1)) {
    }
    return;
  }
  
}
