/*
 * Shows the status of a device reached over the serial GSM link. When the window opens, a
 * background StatoThread opens the connection with the parent module's serial parameters and sends
 * one request. It appends the connection state and the returned firmware text to a disabled text
 * area while it advances a progress bar. The static execThread flag, read and written through the
 * thread's lock methods, makes close() ignore both the Close button and the window close button
 * while the reading runs. A resize listener keeps the content pane from shrinking below its
 * minimum size.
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
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

public class DlgStatoComunicatore extends HostDialog implements ActionListener {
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
  JProgressBar progressBar = new JProgressBar();
  private FrmModulo frmModulo = null;
  /**
   * Static, so a single flag is shared by every instance of this dialog class. While it is true,
   * close() on any of them does nothing. Here it is read and written only through StatoThread's
   * getLock and setLock.
   */
  private static boolean execThread = false;
  /**
   * Started at the beginning of runThread and stopped once the reading finishes or a caught
   * exception has been reported.
   */
  private HostElabCursor elabCursor = new HostElabCursor(this);

  //Construct the dialog
  public DlgStatoComunicatore(FrmModulo parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // Must be set before jbInit, which reads the language from it for the title and button texts.
    frmModulo = parent;
    // If layout setup throws, the exception is only printed, and pack() still sizes the dialog
    // from the components added so far.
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
    this.setTitle(frmModulo.getLang().getTranslation("TitleStatoComunicatore"));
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
    // The minimum size set here is the floor that this_componentResized enforces.
    contentPane.setPreferredSize(new Dimension(350, 230));
    contentPane.setMinimumSize(new Dimension(270, 140));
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
    // 2 is FlowLayout.RIGHT, so the Close button sits at the right edge of the bottom strip.
    flowLayout1.setAlignment(2);
    flowLayout1.setHgap(20);
    flowLayout1.setVgap(10);
    // runThread sets the maximum to 10 before it sets its first value.
    progressBar.setMaximum(5);
    contentPane.add(panel1, BorderLayout.CENTER);
    insetsPanel1.add(buttonChiudi, null);
    panel1.add(insetsPanel1,  BorderLayout.SOUTH);
    panel1.add(panel2,  BorderLayout.CENTER);
    // Row 0 has weights 1.0 in both directions, so the status text takes all the extra space. The
    // progress bar in row 1 only stretches horizontally.
    panel2.add(scrollPaneStato,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 20, 20, 20), 0, 0));
    this.scrollPaneStato.getViewport().add(textStato, null);
    panel2.add(progressBar,  new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
  }
  //inizializzazione personale
  private void myjbInit() throws Exception {
    buttonChiudi.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
    // Disabled so the user cannot type into it; text is added only by the reading thread.
    textStato.setEnabled(false);
    setHelp(contentPane, "statogsm");
  }
  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    // WINDOW_CLOSING is not passed to super, so closing the window goes only through the guard in
    // close().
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
    // Reading starts only after the window is shown, so the text area and progress bar are visible
    // while they update.
    leggiStato();
  }

  //lettura dello stato del comunicatore---------------------------------------------
  private void leggiStato() {
    // Each call creates and starts a new thread that is given this dialog.
    StatoThread stato = new StatoThread(this);
    stato.start();
  }

  //classe interna per la lettura dello stato
  class StatoThread extends HostThread implements HostThreadInterface {
    private StatoThread(JDialog dlg) {
      super(dlg);
    }
    public boolean getLock() {
      return execThread;
    }
    public void setLock(boolean value) {
      execThread = value;
    }
    public void runThread() {
      boolean stato = false;
      elabCursor.start();
      try {
        //connessione con il comunicatore
        progressBar.setMaximum(10);
        // Progress goes 1, then 6 after the connection opens, 8 after the request, 10 when
        // finished, and back to 0 at the end.
        progressBar.setValue(1);
        //scrittura in finestra lo stato della connessione
        String testo = frmModulo.getLang().getTranslation("DescStato");
        textStato.append(testo);

        // A GsmOpenException here goes to the first catch, which shows the error without calling
        // closeComunicationError.
        GsmSerial.openComunication(frmModulo.getSerialParam());
        progressBar.setValue(progressBar.getValue() + 5);
        //scrittura in finestra lo stato della connessione
        testo = " " + frmModulo.getLang().getTranslation("DescStatoAttivo") + "\n";
        textStato.append(testo);
        // Set only once the connection has opened, so the inactive text below is appended only if
        // something failed before this point.
        stato = true;
        //invio al comunicatore la richiesta dei dettagli della scheda
        GsmMessage message = new GsmMessage((byte) 99, (byte) 100, 0);
        GsmSerial.writeMessage(message);
        progressBar.setValue(progressBar.getValue() + 2);
        //scrittura in finestra dei dettagli della scheda
        //versione firmware
        testo = frmModulo.getLang().getTranslation("DescVersioneFirmware");
        // The firmware text is read from the same message object after writeMessage returns.
        testo += " " + message.getDatiResponse();
        textStato.append(testo);
        progressBar.setValue(progressBar.getMaximum());
        //chiusura di comunicazione
        GsmSerial.closeComunication();
      }
      catch (GsmOpenException exOpen) {
        HostMsg.showError(exOpen);
      }
      catch (GsmMessageException exMsg) {
        // The exception is passed to closeComunicationError, and its message is translated with
        // the parent's language before it is shown.
        GsmSerial.closeComunicationError(exMsg);
        HostMsg.showError(exMsg.getErrorMsg(frmModulo.getLang()));
      }
      catch (Exception ex) {
        GsmSerial.closeComunicationError();
        HostMsg.showError(ex);
      }
      if (!stato) {
        //scrittura in finestra lo stato della connessione
        textStato.append(" " + frmModulo.getLang().getTranslation("DescStatoDisattivo") + "\n");
      }
      // Reached after success and after any caught exception.
      elabCursor.stop();
      progressBar.setValue(0);
    }
  }
  //per impedire che la finestra abbia una dimensione inferiore a valori legati al contenuto
  void this_componentResized(ComponentEvent e) {
    // Example: shrinking to 200x100 against the 270x140 minimum sets the preferred size to
    // 270x140, and pack() resizes the window back. If both sides are already large enough, nothing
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
