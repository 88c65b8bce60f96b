/*
 * A Swing panel that opens the serial link through GsmSerial and starts a background thread that
 * copies each byte read from the link into a read-only text area, scrolling to the bottom as the
 * text grows. Connect closes any serial link that is already open before it opens its own, and it
 * swaps which of the two buttons is enabled. Disconnect interrupts the reader thread, closes the
 * link and, if a file name was typed, writes the captured text to that file. A toolbar with a
 * device-status button is shown only when the current communicator record reports isVers01913. The
 * thread lock lives in a static flag, so all instances share it.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostSerial;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.SerialIOStream;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.ui.HostFrameInterface;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextArea;
import crs.etpro.etbase.sistemi.ui.LocalToolbar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import org.openide.util.HelpCtx;

public class PanelManutenzioneFlussoOp extends JPanel implements HostFrameInterface {
 protected final static Logger LOG = Logger.getLogger("etbaseLog");
 BorderLayout borderLayout1 = new BorderLayout();
 JPanel panel1 = new JPanel();
 JPanel panelButton = new JPanel();
 GridBagLayout gridBagLayout1 = new GridBagLayout();
 JScrollPane scrollPaneFlusso = new JScrollPane();
 HostTextArea textFlusso = new HostTextArea();
 JButton buttonDisconnetti = new JButton();
 JButton buttonConnetti = new JButton();
 FlowLayout flowLayout1 = new FlowLayout();
 JLabel labelFile = new JLabel();
 JTextField textFile = new JTextField();
 JButton buttonFile = new JButton();
 JToolBar toolBar = new JToolBar();
 /**
  * Created lazily by selectedFlussoOp, together with buttonStato, the first time the toolbar has
  * to be shown.
  */
 LocalToolbar panelToolbarBar = null;
 JButton buttonStato = null;
 private FrmModulo frmModulo = null;
 private PanelDb panelGsm = null;
 /**
  * Set to true only after openComunication returns without error, and cleared by closeSerial, so
  * this panel never closes a link it did not open.
  */
 private boolean openSerial = false;
 /**
  * The most recently started reader thread, kept so disconnetti can interrupt it.
  */
 private FlussoOperazioni flusso = null;

 /**
  * Static, so the lock read and written through FlussoOperazioni is one flag shared by every panel
  * instance and every thread.
  */
 static private boolean execThread = false;

 /**
  * Sets only the help ID; frmModulo stays null and jbInit is never run, so no components are
  * added.
  */
 public PanelManutenzioneFlussoOp() {
  HelpCtx.setHelpIDString(this, "manutflussoop");
 }
 public PanelManutenzioneFlussoOp(FrmModulo frame) {
  frmModulo = frame;
  // selectedFlussoOp later reads the current record from this first PanelDb.
  panelGsm = frmModulo.getPanelDb(0);
  try {
   // jbInit reads translations from frmModulo, so frmModulo must be assigned before this call;
   // exceptions are only printed, which can leave a partly built panel.
   jbInit();
   myjbInit();
  }
  catch(Exception ex) {
   ex.printStackTrace();
  }
  HelpCtx.setHelpIDString(this, "manutflussoop");
 }

 void jbInit() throws Exception {
  this.setLayout(borderLayout1);
  this.addKeyListener(new KeyAdapter() {
   public void keyPressed(KeyEvent e) {
    this_keyPressed(e);
   }
  });
  panel1.setLayout(gridBagLayout1);
  // Disconnect starts disabled; leggiOperazioni and closeSerial keep exactly one of the two
  // buttons enabled.
  buttonDisconnetti.setEnabled(false);
  buttonDisconnetti.setFocusPainted(false);
  buttonDisconnetti.setText(frmModulo.getLang().getTranslation("ButtonDisconnetti"));
  buttonDisconnetti.addActionListener(new ActionListener() {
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
  buttonConnetti.setText(frmModulo.getLang().getTranslation("ButtonConnetti"));
  buttonConnetti.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    buttonConnetti_actionPerformed(e);
   }
  });
  buttonConnetti.addKeyListener(new KeyAdapter() {
   public void keyPressed(KeyEvent e) {
    this_keyPressed(e);
   }
  });
  panelButton.setLayout(flowLayout1);
  flowLayout1.setHgap(15);
  flowLayout1.setVgap(10);
  labelFile.setText(frmModulo.getLang().getTranslation("LabSalvaFile"));
  textFile.setToolTipText(frmModulo.getLang().getTranslation("HintSalvaFile"));
  textFile.addKeyListener(new KeyAdapter() {
   public void keyPressed(KeyEvent e) {
    this_keyPressed(e);
   }
  });
  buttonFile.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    buttonFile_actionPerformed(e);
   }
  });
  buttonFile.setFocusPainted(false);
  buttonFile.setToolTipText(frmModulo.getLang().getTranslation("HintButtonSalvaFile"));
  buttonFile.setPreferredSize(new Dimension(25, 25));
  buttonFile.setMinimumSize(new Dimension(25, 25));
  buttonFile.setMaximumSize(new Dimension(25, 25));
  buttonFile.addKeyListener(new KeyAdapter() {
   public void keyPressed(KeyEvent e) {
    this_keyPressed(e);
   }
  });
  toolBar.setFloatable(false);
  this.add(toolBar, BorderLayout.NORTH);
  this.add(panel1, BorderLayout.CENTER);
  this.add(panelButton, BorderLayout.SOUTH);
  // The capture area spans all three columns of row 0 and takes all spare space; row 1 holds the
  // label, a text field that grows sideways and a fixed 25x25 browse button.
  panel1.add(scrollPaneFlusso, new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(15, 15, 10, 15), 0, 0));
  panel1.add(labelFile, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 15, 10, 5), 0, 0));
  panel1.add(textFile, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
   ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));
  scrollPaneFlusso.getViewport().add(textFlusso, null);
  panelButton.add(buttonConnetti, null);
  panelButton.add(buttonDisconnetti, null);
  panel1.add(buttonFile, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 10, 15), 0, 0));
 }

 private void myjbInit() throws Exception {
  buttonConnetti.setIcon(new ImageIcon(Utility.getEtBaseImage("ImportaSpec.gif")));
  buttonDisconnetti.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
  buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
  // Disabled so the user cannot type into the capture, which only the reader thread appends to.
  textFlusso.setEnabled(false);
 }

 /**
  * Recomputes the toolbar's visibility on every call; the toolbar and its button are built once
  * and reused, so repeated calls add no duplicate buttons.
  */
 public void selectedFlussoOp() {
  try {
   //-- Visualizzo la toolbar !!!!
   boolean stato = false;
   if(panelGsm != null) {
    // A null panel, a null record or a record without isVers01913 leaves the toolbar hidden.
    ComunicatoreRecord recComunicatore = (ComunicatoreRecord)panelGsm.getCurrentRecord();
    if(recComunicatore != null && recComunicatore.isVers01913())
     stato = true;
   }
   toolBar.setVisible(stato);
   if(stato) {
    if(panelToolbarBar == null)
     panelToolbarBar = new LocalToolbar(this);
    if(buttonStato == null) {
     buttonStato = panelToolbarBar.addButton(0, "Stato.gif", null, -1
      , frmModulo.getLang().getTranslation("HintButtonStatoDisp")
      , this, "statoDispositivo");
     panelToolbarBar.setSize(buttonStato, new Dimension(27, 27), new Dimension(27, 27), new Dimension(27, 27));
     buttonStato.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
       this_keyPressed(e);
      }
     });
    }
   }
  }
  catch (Exception ex) {
   HostMsg.showError(ex);
  }
 }

 void buttonConnetti_actionPerformed(ActionEvent e) {
  leggiOperazioni();
 }
 private void leggiOperazioni() {
  // Cleared first so each connection starts a fresh capture.
  textFlusso.setText("");
  try {
   boolean open = HostSerial.isOpen();
   // An already open link is verified and closed before it is reopened with this module's serial
   // parameters.
   if(open) {
    GsmSerial.verifComunication(frmModulo.getSerialParam());
    GsmSerial.closeComunication(true);
   }
   GsmSerial.openComunication(frmModulo.getSerialParam(), false);
   openSerial = true;
   buttonDisconnetti.setEnabled(true);
   buttonConnetti.setEnabled(false);
   // A new thread is started on each connect; its stream is fetched only after openComunication
   // has succeeded.
   flusso = new FlussoOperazioni();
   flusso.setParam(GsmSerial.getIOStream());
   flusso.start();
  }
  catch (Exception ex) {
   // On any failure the link is closed if this panel had opened it, and the buttons return to the
   // disconnected state.
   closeSerial();
   HostMsg.showError(ex);
  }
 }

 class FlussoOperazioni extends HostThread implements HostThreadInterface {
  SerialIOStream ioStream;
  private void setParam(SerialIOStream ioStream) {
   this.ioStream = ioStream;
  }
  public boolean getLock() {
   return PanelManutenzioneFlussoOp.execThread;
  }
  public void setLock(boolean value) {
   PanelManutenzioneFlussoOp.execThread = value;
  }
  /**
   * Loops until the interrupt flag is seen. Calling readb only when available() reports at least
   * one byte keeps the loop from blocking. Each byte is shown as one char, so byte 0x41 appends
   * "A".
   */
  public void runThread() {
   int maxScrollBar = 0;
   int newScrollBar = 0;
   try {
    while(true) {
     // interrupted() also clears the flag; the flag is set by disconnetti through
     // flusso.interrupt().
     if(interrupted())
      break;
     byte b;
     if (ioStream.getInputStream().available() >= 1) {
      b = (byte)ioStream.readb();
      textFlusso.append(String.valueOf((char)b));
      // Scrolls only when the scrollbar maximum has changed, for example from 200 to 216 when a
      // new line appears; while it stays at 200, nothing is moved.
      newScrollBar = scrollPaneFlusso.getVerticalScrollBar().getMaximum();
      if(maxScrollBar != newScrollBar) {
       scrollPaneFlusso.getVerticalScrollBar().setValue(newScrollBar);
       maxScrollBar = newScrollBar;
      }
     }
    }
   }
   catch (InterruptedException ex) {
    LOG.warning("FlussoOperazioni INTERRUPT ERROR: " + ex.toString());
   }
   catch (Exception ex) {
    LOG.warning("FlussoOperazioni ERROR: " + ex.toString());
    textFlusso.append("ERROR: " + ex.toString());
    newScrollBar = scrollPaneFlusso.getVerticalScrollBar().getMaximum();
    if(maxScrollBar != newScrollBar)
     scrollPaneFlusso.getVerticalScrollBar().setValue(newScrollBar);
   }
  }
 }
 /**
  * The buttons are reset even when this panel opened no link; failures while closing are only
  * logged.
  */
 private void closeSerial() {
  try {
   if(openSerial) {
    GsmSerial.closeComunication(true);
    openSerial = false;
   }
   buttonConnetti.setEnabled(true);
   buttonDisconnetti.setEnabled(false);
  }
  catch (Exception ex) {
   LOG.warning("closeSerial() ERROR: " + ex.toString());
  }
 }

 /**
  * Reports whether this panel's serial link is open, not whether the reader thread is still
  * running.
  */
 public boolean isConnect() {
  return openSerial;
 }

 void buttonDisconnetti_actionPerformed(ActionEvent e) {
  disconnetti();
 }
 private void disconnetti() {
  // The thread is interrupted before the link is closed, so it stops polling a stream that is
  // being shut down.
  if(flusso != null)
   flusso.interrupt();
  closeSerial();
  String filename = textFile.getText();
  // A null, empty or blank name skips saving. FileOutputStream overwrites an existing file, and
  // getBytes uses the platform default charset.
  if(filename != null && filename.trim().length() > 0) {
   try {
    FileOutputStream fileOut = new FileOutputStream(filename);
    fileOut.write(textFlusso.getText().getBytes());
    fileOut.close();
    HostMsg.showInfo(frmModulo.getLang().getTranslation("MsgOkSalvaFile", new Object[] {filename}));
   }
   catch (Exception ex) {
    HostMsg.showError(ex);
   }
  }
 }

 /**
  * Only fills in the file name field; nothing is written until disconnect. The chooser opens on
  * the current name, or on the working directory when the field is blank.
  */
 void buttonFile_actionPerformed(ActionEvent e) {
  JFileChooser chooser = new JFileChooser();
  String filename = textFile.getText();
  if(filename != null && filename.trim().length() > 0)
   chooser.setSelectedFile(new File(filename));
  else
   chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
  chooser.setDialogTitle(frmModulo.getLang().getTranslation("TitleDlgSalvaFile"));
  chooser.setApproveButtonText(frmModulo.getLang().getTranslation("Ok"));

  int returnVal = chooser.showOpenDialog(this);
  if(returnVal == JFileChooser.APPROVE_OPTION)
   textFile.setText(chooser.getSelectedFile().getPath());
 }

 /**
  * Its visibility is set by selectedFlussoOp.
  */
 public JToolBar getToolBar() {
  return toolBar;
 }
 public void refreshFrame() {}

 /**
  * Shows the status dialog modally, so this call returns only after the dialog is closed.
  */
 public void statoDispositivo() {
  DlgStatoComunicatore dlg = new DlgStatoComunicatore(frmModulo);
  frmModulo.centerWindow(dlg);
  dlg.setModal(true);
  dlg.setVisible(true);
 }

 protected void help() { }
 public void this_keyPressed(KeyEvent e) {
  switch(e.getKeyCode()) {
   case KeyEvent.VK_F1 : {
    break;
   }
  }
 }

}
