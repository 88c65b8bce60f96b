/*
 * Shows a dialog for one relay, where the user picks on or off with two radio buttons and sends
 * that choice over the GSM serial link. The constructor casts the record to ReleRecord and builds
 * the layout in jbInit. myjbInit then sets the icons, the relay description and the preselected
 * state from the record. The send handler opens the link with the module's serial parameters and a
 * delay from Utility.getComDelay. It writes a message of command code, relay id and requested
 * state, closes the link and reports the result. Closing the window or pressing the close button
 * disposes the dialog.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ReleRecord;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Dialog comanda dispositivo: consente di accendere o spegnere un rele.
 *
 */
public class DlgComandaDispositivo extends HostDialog implements ActionListener {
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JButton buttonChiudi = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel panelOnOff = new JPanel();
  JRadioButton buttonON = new JRadioButton();
  JRadioButton buttonOFF = new JRadioButton();
  GridLayout gridLayout1 = new GridLayout();
  JButton buttonInvia = new JButton();
  ButtonGroup buttonGroupONOFF = new ButtonGroup();
  JLabel labelDispositivo = new JLabel();

  // Dati passati dal costruttore
  private FrmModulo frmModulo = null; // Form chiamante
  private ReleRecord recRele = null; // Record del dispositivo rele
  /**
   * Turns the record's index into the relay id sent in the message; it is used only by the send
   * handler.
   */
  private PanelDbDetail panelDispRele = null; // Panel del detail per recuperare l'id

  /**
   * Computed once for each dialog and reused for both the open and the write in
   * buttonInvia_actionPerformed.
   */
  private int comDelay = Utility.getComDelay(3);

  /**
   * Started before the link is opened and stopped after the send has ended, whether it succeeds or
   * fails in any of the caught ways.
   */
  private HostElabCursor elabCursor = new HostElabCursor(this);

  /**
   * Costruttore.
   */
  public DlgComandaDispositivo(FrmModulo parent, IGenericRecord record,
                               PanelDbDetail panelDisp) {
    super(parent);
    // Lets processWindowEvent receive WINDOW_CLOSING without a registered WindowListener.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    // A record of any other type makes this cast throw ClassCastException from the constructor
    // itself, because the cast runs outside the try below.
    recRele = (ReleRecord) record;
    panelDispRele = panelDisp;
    // jbInit has to come before myjbInit, which sets icons, text and the selected radio on the
    // components jbInit prepares. Exceptions are only printed, and the dialog is still packed.
    try {
      jbInit();
      myjbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    pack();

  }

  //Component initialization
  private void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    this.setTitle(GsmLang.getInstance().getTranslation("TitleComandaDispositivo"));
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
    contentPane.setPreferredSize(new Dimension(230, 200));
    // The layout does not enforce this minimum; this_componentResized restores it after the window
    // is shrunk.
    contentPane.setMinimumSize(new Dimension(220, 180));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    // Only the close button has the dialog as its listener; the send button gets an anonymous
    // listener that calls buttonInvia_actionPerformed.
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
    // ON is the default choice; myjbInit switches to OFF only when the relay's stored state is 1.
    buttonON.setSelected(true);
    buttonON.setFocusPainted(false);
    buttonON.setText(GsmLang.getInstance().getTranslation("DescStatoOn"));
    buttonON.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonOFF.setFocusPainted(false);
    buttonOFF.setText(GsmLang.getInstance().getTranslation("DescStatoOff"));
    buttonOFF.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    panelOnOff.setLayout(gridLayout1);
    panelOnOff.setBorder(BorderFactory.createEtchedBorder());
    buttonInvia.setText(GsmLang.getInstance().getTranslation("Invia"));
    buttonInvia.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonInvia_actionPerformed(e);
      }
    });
    buttonInvia.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // One column and two rows place ON above OFF inside the etched panel.
    gridLayout1.setColumns(1);
    gridLayout1.setRows(2);

    insetsPanel1.add(buttonInvia, null);
    contentPane.add(panel1, BorderLayout.CENTER);
    insetsPanel1.add(buttonChiudi, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    // The on/off panel sits in row 1 even though it is added before the label in row 0. Only this
    // panel has weighty 1, so it takes all the spare height, while both cells stretch across the
    // width.
    panel2.add(panelOnOff,
               new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                      , GridBagConstraints.WEST
                                      , GridBagConstraints.BOTH,
                                      new Insets(10, 20, 10, 20), 0, 0));
    panelOnOff.add(buttonON, null);
    panelOnOff.add(buttonOFF, null);
    panel2.add(labelDispositivo,
               new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                      , GridBagConstraints.WEST
                                      , GridBagConstraints.HORIZONTAL,
                                      new Insets(20, 20, 0, 20), 0, 0));

    // Grouping makes the two radios exclusive. It happens here, before myjbInit, so when myjbInit
    // selects OFF the ON selection made above is cleared.
    buttonGroupONOFF.add(buttonON);
    buttonGroupONOFF.add(buttonOFF);
  }

  /**
   * Metodo per le personalizzazioni di apparenza.
   *
   */
  private void myjbInit() throws Exception {

    // Impostiamo le icone sui pulsanti
    buttonInvia.setIcon(new ImageIcon(Utility.getEtBaseImage("configura_20.gif")));
    buttonChiudi.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));

    // Descrizione del dispositivo
    labelDispositivo.setText(recRele.getDescRele());

    // Stato corrente
    if (recRele.getStato() == 1) {
      buttonOFF.setSelected(true);
    }

    // Eventuale impostazione di help context sensitive
    setHelp(contentPane, "comandadisp");
  }

  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Closing from the window frame takes the same path as the close button.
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
   * Invia il messaggio.
   */
  void buttonInvia_actionPerformed(ActionEvent e) {

    elabCursor.start();
    try {
      // Spediamo l'ordine di attivazione / disattivazione
      GsmSerial.openComunication(frmModulo.getSerialParam(), comDelay);
      GsmMessage message = new GsmMessage((byte) 86);
      // A null index throws here and ends in the generic Exception handler, which closes the link
      // with an error.
      message.add(panelDispRele.getIdFromIndex(recRele.getIndice().intValue()));
      // Stato richiesto: '1' acceso, '0' spento
      message.add(buttonON.isSelected() ? (byte) 49 : (byte) 48);
      // Uses the same comDelay passed to the open above.
      GsmSerial.writeMessage(message, 0, comDelay);

      // Comunicazione riuscita
      GsmSerial.closeComunication(false);
      // The confirmation appears only after both the write and the normal close have returned
      // without throwing.
      HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgInvioMess"),
                   GsmLang.getInstance().
                   getTranslation("TitleMsgInvioMess"));
    }
    catch (GsmOpenException exOpen) {
      HostMsg.showError(exOpen);
    }
    catch (GsmMessageException exMsg) {
      // The failing message exception is handed to the error close and then translated through
      // GsmLang for the error dialog.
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
    // Example with the minimum of 220 by 180: a pane dragged to 200 by 250 gets width 220 and
    // keeps height 250. That becomes the new preferred size, replacing the initial 230 by 200, and
    // the dialog is repacked. At 240 by 190 both limits are met and nothing happens.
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
      // pack() sizes the window from the preferred size, so the preferred size must be set first
      // for the enlarged pane to take effect.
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
