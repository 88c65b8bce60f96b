/*
 * Shows a dialog that names one control unit and, when the activate button is pressed, sends that
 * unit a single command over the GSM serial link. The constructor keeps the calling module, the
 * unit's record and the detail panel. It then lays out the components in jbInit and adds the icons
 * and the unit's description in myjbInit. The activate handler opens the link with the module's
 * serial parameters, writes one message made of the command code and the unit's id, closes the
 * link and reports the result. The close button and the window's close box both dispose the
 * dialog.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.CentraliRecord;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog comando centrale: consente di attivare la centrale a distanza.
 *
 */
public class DlgComandaCentrale extends HostDialog implements ActionListener {

  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton buttonAttiva = new JButton();
  JButton buttonChiudi = new JButton();
  JLabel labelCentrale1 = new JLabel();
  JLabel labelCentrale2 = new JLabel();

  // Dati passati dal costruttore
  private FrmModulo frmModulo = null;               // Finestra chiamante
  private CentraliRecord recCentrale = null;        // Record della centrale
  /**
   * Turns the record's index into the id carried by the command; it is read only in
   * buttonAttiva_actionPerformed.
   */
  private PanelDbDetail panelDispCentrali = null;   // Panel detail per recuperare l'id

  /**
   * Started just before the link is opened and stopped after the send ends, whether it succeeds or
   * fails in any of the caught ways.
   */
  private HostElabCursor elabCursor = new HostElabCursor(this);


  //Construct the dialog
  public DlgComandaCentrale(FrmModulo parent, CentraliRecord record,
                            PanelDbDetail panelDisp) {

    super(parent);
    // Needed so that processWindowEvent receives window events, including WINDOW_CLOSING, even
    // though no WindowListener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    recCentrale = record;
    panelDispCentrali = panelDisp;

    // jbInit must run first, because myjbInit sets icons and text on the components jbInit has
    // laid out. An exception in either, such as a null record, is only printed, and the dialog is
    // still packed with whatever was set before the failure.
    try {
      jbInit();
      myjbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // Sizes the dialog from the content pane's preferred 400 by 140 plus the dialog's insets.
    pack();

  }

  //Component initialization
  private void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    this.setTitle(GsmLang.getInstance().getTranslation("TitleComandaCentrale"));
    this.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    this.addComponentListener(new java.awt.event.ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        this_componentResized(e);
      }
    });
    contentPane.setLayout(borderLayout2);
    contentPane.setPreferredSize(new Dimension(400, 140));
    // The layout does not enforce this minimum; this_componentResized reads it and grows the pane
    // back when the window is made smaller.
    contentPane.setMinimumSize(new Dimension(350, 110));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    labelCentrale1.setText(GsmLang.getInstance().getTranslation("LabComandaCentrale"));
    // The close button uses the dialog itself as its listener, while the activate button below
    // gets an anonymous listener, so actionPerformed receives only close-button events.
    buttonChiudi.addActionListener(this);
    buttonChiudi.setText(GsmLang.getInstance().getTranslation("Chiudi"));
    buttonChiudi.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    insetsPanel1.setLayout(flowLayout1);
    flowLayout1.setHgap(20);
    flowLayout1.setVgap(20);
    buttonAttiva.setText(GsmLang.getInstance().getTranslation("Attiva"));
    buttonAttiva.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonAttiva_actionPerformed(e);
      }
    });
    buttonAttiva.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });

    insetsPanel1.add(buttonAttiva, null);
    contentPane.add(panel1, BorderLayout.CENTER);
    insetsPanel1.add(buttonChiudi, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    // Two cells in one row: the fixed caption in column 0 has weightx 0, and the unit description
    // in column 1 has weightx 1, so all extra width goes to the description.
    panel2.add(labelCentrale1,
               new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.WEST
                                      , GridBagConstraints.HORIZONTAL,
                                      new Insets(20, 20, 0, 5), 0, 0));
    panel2.add(labelCentrale2,
               new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                                      , GridBagConstraints.WEST
                                      , GridBagConstraints.HORIZONTAL,
                                      new Insets(20, 0, 0, 20), 0, 0));
  }


  /**
   * Metodo per le personalizzazioni di apparenza.
   *
   */
  private void myjbInit() throws Exception {

    // Impostiamo le icone sui pulsanti
    buttonAttiva.setIcon(new ImageIcon(Utility.getEtBaseImage("configura_20.gif")));
    buttonChiudi.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));

    // Descrizione dalla centrale
    labelCentrale2.setText(recCentrale.getDescCentrale());

    // Eventuale impostazione di help context sensitive
    setHelp(contentPane, "comandacentrale");
  }

  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Closing from the window frame goes through close(), the same path the close button takes.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    super.processWindowEvent(e);
  }

  //Close the dialog
  void close() {
    dispose();
  }

  //Actions on button press
  public void actionPerformed(ActionEvent e) {

    if (e.getSource() == buttonChiudi) {
      this.close();
    }
  }

  /**
   * Attiva la centrale.
   */
  void buttonAttiva_actionPerformed(ActionEvent e) {

    elabCursor.start();
    try {
      // If opening fails, the GsmOpenException handler shows the error without closing the link;
      // failures after the open close it through closeComunicationError.
      GsmSerial.openComunication(frmModulo.getSerialParam());
      // Codice del comando di attivazione centrale
      GsmMessage message = new GsmMessage((byte) -116);
      // A null index throws here, and the generic Exception handler then closes the link with an
      // error.
      message.add(panelDispCentrali.getIdFromIndex(recCentrale.getIndice().
          intValue()));
      GsmSerial.writeMessage(message);
      GsmSerial.closeComunication(false);
      // The info message appears only after both the write and the normal close have returned
      // without throwing.
      HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgInvioMess"),
                   GsmLang.getInstance().
                   getTranslation("TitleMsgInvioMess"));
    }
    catch (GsmOpenException exOpen) {
      HostMsg.showError(exOpen);
    }
    catch (GsmMessageException exMsg) {
      // The message exception goes to the error close and is then translated through GsmLang for
      // display.
      GsmSerial.closeComunicationError(exMsg);
      HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
    }
    catch (Exception ex) {
      GsmSerial.closeComunicationError();
      HostMsg.showError(ex);
    }

    // Reached after success and after each of the three handlers, so the cursor started above is
    // stopped on all of those paths.
    elabCursor.stop();
  }

  /**
   * Quando viene ridimensionata la finestra controlliamo le dimensioni
   * del componente principale.
   */
  void this_componentResized(ComponentEvent e) {
    // Example with the minimum of 350 by 110: a pane shrunk to 300 by 140 has only its width
    // raised, to 350, so the preferred size becomes 350 by 140 and the dialog is repacked. A pane
    // of 380 by 120 already meets both limits, so nothing changes.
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
      // The preferred size must be set before pack(), because pack() sizes the window from it; the
      // new value also replaces the initial 400 by 140.
      contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
      this.pack();
    }
  }

  /**
   * Pressione di un tasto: il caso F1 non esegue alcuna azione.
   */
  void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_F1) {
    }
  }
}
