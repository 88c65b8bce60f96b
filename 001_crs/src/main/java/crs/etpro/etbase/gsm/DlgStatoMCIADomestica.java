/*
 * Shows the status of the MCIA device over the serial GSM link. After the window opens, a
 * background StatoMCIThread opens the connection and sends two requests in turn: the first reads a
 * one-byte system state, the second a firmware text. It writes both into a disabled text area and
 * advances a progress bar. Each request has its own catch, so a message error in one does not stop
 * the other. The static execThread flag, read and written through the thread's lock methods,
 * blocks close() while the reading runs. A resize listener keeps the content pane from shrinking
 * below its minimum size.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

public class DlgStatoMCIADomestica extends HostDialog implements ActionListener {
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JButton buttonChiudi = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JScrollPane scrollPaneStato = new JScrollPane();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  HostTextArea textStato = new HostTextArea();
  JLabel labelMCI = new JLabel();
  JProgressBar progressBar = new JProgressBar();
  private FrmModulo frmModulo = null;
  /**
   * Static, so one flag is shared by every instance of this dialog class. While it is true,
   * close() does nothing. Only StatoMCIThread's getLock and setLock touch it here.
   */
  private static boolean execThread = false;
  /**
   * Started at the beginning of runThread and stopped at its end, after success or after a caught
   * exception.
   */
  private HostElabCursor elabCursor = new HostElabCursor(this);

  //Construct the dialog
  public DlgStatoMCIADomestica(FrmModulo parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // Set before jbInit, which reads the language from it for the title, label and button texts.
    frmModulo = parent;
    // If setup throws, the exception is only printed, and pack() still runs on the components
    // added so far.
    try {
      jbInit();
      myjbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  //Component initialization
  private void jbInit() throws Exception  {
    contentPane = (JPanel)this.getContentPane();
    this.setTitle(frmModulo.getLang().getTranslation("TitleStatoMCIADomestica"));
    this.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    this.addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });
    this.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        this_componentResized(e);
      }
    });
    contentPane.setLayout(borderLayout2);
    contentPane.setPreferredSize(new Dimension(350, 230));
    // The minimum height is 165 here, against 140 in the other status dialog, which leaves room
    // for the extra label row; this_componentResized enforces this floor.
    contentPane.setMinimumSize(new Dimension(270, 165));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    buttonChiudi.addActionListener(this);
    buttonChiudi.setText(frmModulo.getLang().getTranslation("Chiudi"));
    buttonChiudi.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    insetsPanel1.setLayout(flowLayout1);
    // 2 is FlowLayout.RIGHT, which right-aligns the Close button.
    flowLayout1.setAlignment(2);
    flowLayout1.setHgap(20);
    flowLayout1.setVgap(10);
    labelMCI.setText(frmModulo.getLang().getTranslation("LabMCI"));
    contentPane.add(panel1, BorderLayout.CENTER);
    insetsPanel1.add(buttonChiudi, null);
    panel1.add(insetsPanel1,  BorderLayout.SOUTH);
    panel1.add(panel2,  BorderLayout.CENTER);
    // The grid has three rows: label in row 0, status text in row 1 taking all the extra space,
    // and the progress bar in row 2 stretching only horizontally.
    panel2.add(scrollPaneStato,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 20, 20, 20), 0, 0));
    this.scrollPaneStato.getViewport().add(textStato, null);
    panel2.add(labelMCI,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
    panel2.add(progressBar,  new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
  }
  //inizializzazione personale
  private void myjbInit() throws Exception {
    buttonChiudi.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
    // Disabled so only the reading thread adds text.
    textStato.setEnabled(false);
    setHelp(contentPane, "statomciadomestica");
  }
  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    // WINDOW_CLOSING is not passed to super, so closing always goes through the guard in close().
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    else super.processWindowEvent(e);
  }
  //Close the dialog
  void close() {
    //questa condizione evita che si possa chiudere la finestra durante l'esecuzione del thread
    if (!execThread) this.dispose();
  }
  //Close the dialog on a button event
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == buttonChiudi) {
      close();
    }
  }
  //solo quando la finestra viene renderizzata viene letto lo stato
  void this_windowOpened(WindowEvent e) {
    // The reading starts once the window is shown, so progress is visible while it runs.
    leggiStato();
  }

  //lettura dello stato dell' MCI---------------------------------------------
  private void leggiStato() {
    // Each call creates and starts a new thread that is given this dialog.
    StatoMCIThread stato = new StatoMCIThread(this);
    stato.start();
  }

  //classe interna per la lettura dello stato
  class StatoMCIThread extends HostThread implements HostThreadInterface {
    private StatoMCIThread(JDialog dlg) {
      super(dlg);
    }
    public boolean getLock() {
      return execThread;
    }
    public void setLock(boolean value) {
      execThread = value;
    }
    public void runThread() {
      elabCursor.start();
      try {
        //apertura connessione con il comunicatore
        progressBar.setMaximum(10);
        // Progress goes 1, then 5 after the connection opens, 6 and 7 after the two requests, 10
        // when done, and 0 at the end.
        progressBar.setValue(1);
        // An open failure goes to the outer GsmOpenException catch, which shows the error without
        // calling closeComunicationError.
        GsmSerial.openComunication(frmModulo.getSerialParam());
        progressBar.setValue(progressBar.getValue() + 4);
        //invio al comunicatore la richiesta dei dettagli della scheda
        GsmMessage message = new GsmMessage((byte) 103, (byte) 104, 0);
        // Stays 0 if the request throws; the inner catch shows the error and processing goes on.
        byte byteResponse = 0;
        try {
          GsmSerial.writeMessage(message);
          byteResponse = message.getDatiResponse(0);
        }
        catch (GsmMessageException exMsg) {
          HostMsg.showError(exMsg.getErrorMsg(frmModulo.getLang()));
        }
        progressBar.setValue(progressBar.getValue() + 1);
        //scrittura in finestra dei dettagli della scheda
        //stato del sistema
        String testo = frmModulo.getLang().getTranslation("DescMCIStato") + " ";
        // Only 49, 50 and 48 map to translated state texts. Any other byte, including the 0 left
        // by a failed request, is appended as the char with that code.
        if (byteResponse == 49) {
          testo += frmModulo.getLang().getTranslation("MCIStatoAttivoRF");
        }
        else if (byteResponse == 50) {
          testo += frmModulo.getLang().getTranslation("MCIStatoAttivoTP");
        }
        else if (byteResponse == 48) {
          testo += frmModulo.getLang().getTranslation("MCIStatoDisattivo");
        }
        else
          testo += (char)byteResponse;
        textStato.append(testo);
        //invio al comunicatore la richiesta della versione firmware
        message = new GsmMessage((byte) 101, (byte) 102, 0);
        // Stays empty if the firmware request fails, because that catch shows nothing; the label
        // is then followed only by a space.
        String response = "";
        try {
          GsmSerial.writeMessage(message);
          response = message.getDatiResponse();
        }
        catch (GsmMessageException exMsg) { }
        progressBar.setValue(progressBar.getValue() + 1);
        //versione firmware
        testo = "\n" + frmModulo.getLang().getTranslation("DescMCIVersioneFirmware");
        testo += " " + response;
        textStato.append(testo);
        progressBar.setValue(progressBar.getMaximum());
        //chiusura connessione
        GsmSerial.closeComunication();
      }
      catch (GsmOpenException exOpen) {
        HostMsg.showError(exOpen);
      }
      catch (GsmMessageException exMsg) {
        // Reached only by message errors that occur outside the two inner catches.
        GsmSerial.closeComunicationError(exMsg);
        HostMsg.showError(exMsg.getErrorMsg(frmModulo.getLang()));
      }
      catch (Exception ex) {
        GsmSerial.closeComunicationError();
        HostMsg.showError(ex);
      }
      // Runs after success and after any caught exception.
      elabCursor.stop();
      progressBar.setValue(0);
    }
  }
  //per impedire che la finestra abbia una dimensione inferiore a valori legati al contenuto
  void this_componentResized(ComponentEvent e) {
    // Example: shrinking to 250x150 against the 270x165 minimum sets the preferred size to
    // 270x165, and pack() restores the window. If both sides are already large enough, nothing
    // changes.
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
      contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
      pack();
    }
  }
  void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_F1) {
    }
  }
}
