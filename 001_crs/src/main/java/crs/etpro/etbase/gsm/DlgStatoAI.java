/*
 * Shows the status of an intrusion-alarm system read over a GSM serial link. Opening the window or
 * pressing the read button starts a StatoAIThread. That thread opens serial communication with the
 * parent module's parameters, writes one message and turns five response bytes into translated
 * status lines in the text area. A static execThread flag, read and written through the thread's
 * getLock and setLock, is shared by every instance of the dialog, and close() does not dispose
 * while it is true. Resizing below the content pane's minimum size re-packs the dialog at the
 * minimum.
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
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;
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
import javax.swing.border.TitledBorder;

/**
 * Dialog Stato AI.
 */
public class DlgStatoAI extends HostDialog implements ActionListener {

  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JButton buttonChiudi = new JButton();
  JButton buttonLeggi = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JScrollPane scrollPaneStato = new JScrollPane();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  HostTextArea textStato = new HostTextArea();
  JLabel labelSistema1 = new JLabel();
  JLabel labelSistema2 = new JLabel();
  JProgressBar progressBar = new JProgressBar();
  /**
   * Created in jbInit and set on the scroll pane, so the status area carries a translated title.
   */
  TitledBorder titledBorder1;

  // Gsm Frame
  private FrmModulo frmModulo = null;

  // Sistema
  private SistemaAntintrusioneRecord recSistema = null;

  // Serializzazione
  private static boolean execThread = false;

  // Elaborazione Cursor
  private HostElabCursor elabCursor = new HostElabCursor(this);

  /**
   * Costruttore.
   *
   * @param parent FrmModulo
   * @param record SistemaAntintrusioneRecord
   */
  public DlgStatoAI(FrmModulo parent, SistemaAntintrusioneRecord record) {
    // The parent FrmModulo is kept because the thread later asks it for the serial parameters.
    super(parent);
    // Enabling window events is what routes them to the processWindowEvent override below.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    recSistema = record;
    // Any exception from initialization is only printed, and the dialog is still packed; a null
    // record would fail in myjbInit and land here.
    try {
      jbInit();
      myjbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Sizes the dialog from the 350x270 preferred size set on the content pane in jbInit.
    pack();
  }

  /**
   * Component initialization.
   *
   * @throws java.lang.Exception
   */
  private void jbInit() throws Exception {
    contentPane = (JPanel)getContentPane();
    setTitle(GsmLang.getInstance().getTranslation("TitleStatoAI"));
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
    // The minimum size set next is not enforced by Swing itself; this_componentResized restores it
    // after a resize.
    contentPane.setPreferredSize(new Dimension(350, 270));
    contentPane.setMinimumSize(new Dimension(270, 200));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    buttonChiudi.addActionListener(this);
    buttonChiudi.setText(GsmLang.getInstance().getTranslation("Chiudi"));
    buttonChiudi.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonLeggi.setText(GsmLang.getInstance().getTranslation("ButtonLeggi"));
    buttonLeggi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonLeggi_actionPerformed(e);
      }
    });
    buttonLeggi.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    insetsPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.CENTER);
    flowLayout1.setHgap(20);
    flowLayout1.setVgap(10);
    labelSistema1.setText(GsmLang.getInstance().getTranslation("LabSistemaAI"));
    titledBorder1 = new TitledBorder(GsmLang.getInstance().
                                     getTranslation("LabStatoAI"));
    scrollPaneStato.setBorder(titledBorder1);
    contentPane.add(panel1, BorderLayout.CENTER);
    insetsPanel1.add(buttonLeggi, null);
    insetsPanel1.add(buttonChiudi, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    // The scroll pane sits in row 1, spans both columns and has full weight, so it takes all spare
    // space; the system label pair is in row 0 and the progress bar in row 2.
    panel2.add(scrollPaneStato, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.BOTH,
        new Insets(20, 20, 20, 20), 0, 0));
    scrollPaneStato.getViewport().add(textStato, null);
    panel2.add(labelSistema1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(20, 20, 0, 0), 0, 0));
    panel2.add(labelSistema2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(20, 5, 0, 0), 0, 0));
    panel2.add(progressBar, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(0, 5, 5, 5), 0, 0));
  }

  /**
   * Inizializzazioni.
   *
   * @throws java.lang.Exception
   */
  private void myjbInit() throws Exception {
    buttonLeggi.setIcon(new ImageIcon(Utility.getEtBaseImage("ImportaSpec.gif")));
    buttonChiudi.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
    // The status area is disabled, so it only shows what the thread writes and the user cannot
    // edit it.
    textStato.setEnabled(false);
    // Requires a non-null record, because its description fills the second label next to the
    // system caption.
    labelSistema2.setText(recSistema.getDescAntintrusione());

    setHelp(contentPane, "statoai");
  }

  /**
   * Gestisce gli eventi legati alla finestra reference.
   *
   * @param e WindowEvent
   */
  protected void processWindowEvent(WindowEvent e) {
    // Window closing goes through close() and super is not called, so the window is not disposed
    // while a read is running.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    else {
      super.processWindowEvent(e);
    }
  }

  /**
   * Chiude il frame.
   */
  void close() {
    // While a read thread holds the static lock, the close request is ignored and the dialog stays
    // open.
    if (!execThread) {
      dispose();
    }
  }

  /**
   * Eventi legati alla Dialog.
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == buttonChiudi) {
      close();
    }
  }

  /**
   * Alla visualizzazione del frame.
   *
   * @param e WindowEvent
   */
  void this_windowOpened(WindowEvent e) {
    buttonChiudi.requestFocus();
    // A read is started as soon as the window opens, so the status appears without pressing the
    // button.
    leggiStato();
  }

  /**
   * Pulsante per leggere lo stato del sistema di AI.
   *
   * @param e ActionEvent
   */
  void buttonLeggi_actionPerformed(ActionEvent e) {
    leggiStato();
  }

  /**
   * Legge lo stato del sistema di antintrusione.
   */
  private void leggiStato() {
    // Each call creates and starts a new thread; the dialog reference is handed to HostThread.
    StatoAIThread stato = new StatoAIThread(this);
    stato.start();
  }

  /**
   * Thread per la lettura dello stato del sistema di allarme.
   */
  class StatoAIThread extends HostThread implements HostThreadInterface {

    /**
     * Costruttore.
     *
     * @param dlg JDialog
     */
    private StatoAIThread(JDialog dlg) {
      super(dlg);
    }

    /**
     * Lock/Unlock del Thread.
     *
     * @return boolean
     */
    public boolean getLock() {
      // Returns the static flag, so the lock state is the same for all dialogs of this class.
      return execThread;
    }

    /**
     * Set Lock del Thread.
     *
     * @param value boolean
     */
    public void setLock(boolean value) {
      execThread = value;
    }

    /**
     * Esegue il thread.
     */
    public void runThread() {
      // The busy cursor is stopped again after the try/catch, on both the success path and every
      // caught exception.
      elabCursor.start();
      try {
        // Pulisce il testo
        textStato.setText("");

        // The progress bar uses a scale of 10. It moves to 1 here, to 5 once the port is open and
        // to 6 after the write. It reaches 10 when decoding ends and is reset to 0 at the end.
        progressBar.setMaximum(10);
        progressBar.setValue(1);

        // Inizializza il metodo di comunicazione seriale
        GsmSerial.openComunication(frmModulo.getSerialParam());

        // The port is open at this point, so the bar shows 1 + 4 = 5.
        progressBar.setValue(progressBar.getValue() + 4);

        // Legge lo stato del sistema
        GsmMessage message = new GsmMessage((byte) 125, (byte) 126, 0);

        // Scrive il messaggio
        GsmSerial.writeMessage(message);
        // A value of 6 means the write returned and the response data is read next.
        progressBar.setValue(progressBar.getValue() + 1);

        // INSERITO ('1' = si, '0' = no)
        textStato.append(" ");
        // Each of the five status bytes is decoded the same way: 49 (ASCII '1') gives the positive
        // text and 48 (ASCII '0') gives the negative text. Any other byte is shown as its own
        // character, so a byte of 63 would appear as "?".
        if (message.getDatiResponse(0) == 49) {
          textStato.append(GsmLang.getInstance().getTranslation("AIStatoInserito"));
        }
        else if (message.getDatiResponse(0) == 48) {
          textStato.append(GsmLang.getInstance().
                           getTranslation("AIStatoDisinserito"));
        }
        else {
          // Casting the byte to char shows unexpected values as they are rather than dropping
          // them.
          textStato.append(String.valueOf( (char) message.getDatiResponse(0)));
        }
        // Every line after the first starts with a space, matching the leading space appended
        // before the first status.
        textStato.append("\n ");
        // PARZIALIZZATO
        if (message.getDatiResponse(1) == 49) {
          textStato.append(GsmLang.getInstance().
                           getTranslation("AIStatoParzializzato"));
        }
        else if (message.getDatiResponse(1) == 48) {
          textStato.append(GsmLang.getInstance().
                           getTranslation("AIStatoNoParzializzato"));
        }
        else {
          textStato.append(String.valueOf( (char) message.getDatiResponse(1)));
        }
        textStato.append("\n ");
        // ALLARME INTRUSIONE
        if (message.getDatiResponse(2) == 49) {
          textStato.append(GsmLang.getInstance().
                           getTranslation("AIStatoAllarmeIntrusione"));
        }
        else if (message.getDatiResponse(2) == 48) {
          textStato.append(GsmLang.getInstance().
                           getTranslation("AIStatoNoAllarmeIntrusione"));
        }
        else {
          textStato.append(String.valueOf( (char) message.getDatiResponse(2)));
        }
        textStato.append("\n ");
        // ALLARME TAMPER
        if (message.getDatiResponse(3) == 49) {
          textStato.append(GsmLang.getInstance().
                           getTranslation("AIStatoAllarmeTamper"));
        }
        else if (message.getDatiResponse(3) == 48) {
          textStato.append(GsmLang.getInstance().
                           getTranslation("AIStatoNoAllarmeTamper"));
        }
        else {
          textStato.append(String.valueOf( (char) message.getDatiResponse(3)));
        }
        textStato.append("\n ");
        // MEMORIA
        if (message.getDatiResponse(4) == 49) {
          textStato.append(GsmLang.getInstance().getTranslation("AIStatoMemoria"));
        }
        else if (message.getDatiResponse(4) == 48) {
          textStato.append(GsmLang.getInstance().
                           getTranslation("AIStatoNoMemoria"));
        }
        else {
          textStato.append(String.valueOf( (char) message.getDatiResponse(4)));
        }

        // The bar is set to the maximum only after all five bytes have been written to the text
        // area.
        progressBar.setValue(progressBar.getMaximum());
        // Chiude il metodo di comunicazione seriale
        GsmSerial.closeComunication();
      }
      catch (GsmOpenException exOpen) {
        // On an open failure only the error is shown. Each later failure ends with
        // closeComunicationError, the message-specific one taking the exception, before the error
        // is shown.
        HostMsg.showError(exOpen);
      }
      catch (GsmMessageException exMsg) {
        GsmSerial.closeComunicationError(exMsg);
        // The error text is built through the GSM language instance, so it appears in the same
        // language as the rest of the dialog.
        HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
      }
      catch (Exception ex) {
        GsmSerial.closeComunicationError();
        HostMsg.showError(ex);
      }
      // This runs after every caught exception as well as on success, so the cursor and the bar
      // are always restored.
      elabCursor.stop();
      progressBar.setValue(0);
    }
  }

  /**
   * Alla modifica dei dimensionamenti della dialog.
   *
   * @param e ComponentEvent
   */
  void this_componentResized(ComponentEvent e) {
    // Example: if the pane is shrunk to 200x150 against a 270x200 minimum, both sides are raised.
    // The preferred size becomes 270x200 and pack() grows the dialog back.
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
    // pack() runs only when a side was below the minimum, which keeps larger user sizes as they
    // are.
    if (changeSize) {
      contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
      pack();
    }
  }

  /**
   * Alla pressione dei tasti.
   *
   * @param e KeyEvent
   */
  void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_F1) { //Help Fast
    }
  }

}
