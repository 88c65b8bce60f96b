/*
 * Shows a dialog that sends one group an on or off command over the GSM serial link. The
 * constructor stores the parent module, the group record and the device panel. It builds the Swing
 * layout in jbInit, then myjbInit fills in the label, the icons and the preselected radio button
 * from the record, and pack sizes the window. Pressing Invia opens the serial port with the
 * module's parameters and builds a message from command byte 122, the device id looked up by the
 * record's index, and the chosen state byte. It writes the message and closes the port. Chiudi and
 * the window close box both end in close().
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.GruppiRecord;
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

//*********************************************************************
//!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
// Finestra di controllo gruppi
//
//!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
public
class DlgComandaGruppo
  extends HostDialog
  implements ActionListener
{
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
  JRadioButton buttonAttiva = new JRadioButton();
  JRadioButton buttonDisattiva = new JRadioButton();
  JButton buttonInvia = new JButton();
  ButtonGroup buttonGroupAttivaDisattiva = new ButtonGroup();

  GridLayout gridLayout1 = new GridLayout();
  JLabel labelGruppo = new JLabel();

  /**
   * Set once in the constructor and read later by myjbInit and by the send handler. A null record
   * makes myjbInit throw, and the constructor only prints that exception.
   */
  private FrmModulo frmModulo = null;
  private GruppiRecord recGruppo = null;
  private PanelDbDetail panelDispGruppi = null;

  /**
   * Busy cursor for this dialog, started and stopped around the serial exchange in
   * buttonInvia_actionPerformed.
   */
  private HostElabCursor elabCursor = new HostElabCursor(this);

  //-----------------------------------------------------------------------
  public
  DlgComandaGruppo(FrmModulo parent, GruppiRecord record, PanelDbDetail panelDisp)
  {
    super(parent);
    // Window events must be enabled so that processWindowEvent receives WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    frmModulo = parent;
    recGruppo = record;
    panelDispGruppi = panelDisp;
    try {
        // jbInit must run before myjbInit, because myjbInit sets icons and text on components that
        // jbInit has configured and placed.
        jbInit();
        myjbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }

    // Sizing happens only after both init steps, so the preferred content size of 230x200 takes
    // effect.
    pack();
  }

  //-----------------------------------------------------------------------
  private
  void jbInit()
    throws Exception
  {
    contentPane = (JPanel)this.getContentPane();
    setTitle(GsmLang.getInstance().getTranslation("TitleComandaGruppo"));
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
    contentPane.setLayout(borderLayout2);
    contentPane.setPreferredSize(new Dimension(230, 200));
    // This minimum is not enforced by Swing itself; this_componentResized reads it and re-packs
    // the dialog when the user shrinks it below 220x180.
    contentPane.setMinimumSize(new Dimension(220, 180));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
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
    // Attiva is the default choice. myjbInit switches to Disattiva when the record's state calls
    // for it.
    buttonAttiva.setSelected(true);
    buttonAttiva.setFocusPainted(false);
    buttonAttiva.setText(GsmLang.getInstance().getTranslation("DescStatoGruppoAttivo"));
    buttonAttiva.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonDisattiva.setFocusPainted(false);
    buttonDisattiva.setText(GsmLang.getInstance().getTranslation("DescStatoGruppoDisattivo"));
    buttonDisattiva.addKeyListener(new java.awt.event.KeyAdapter() {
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
    gridLayout1.setColumns(1);
    gridLayout1.setRows(2);
    insetsPanel1.add(buttonInvia, null);
    contentPane.add(panel1, BorderLayout.CENTER);
    insetsPanel1.add(buttonChiudi, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    // The on/off panel sits in grid row 2 with weight 1.0 in both directions, so it takes all
    // spare space. The label in row 1 has vertical weight 0 and keeps its natural height.
    panel2.add(panelOnOff,
               new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
          ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 20, 10, 20), 0, 0));
    panelOnOff.add(buttonAttiva, null);
    panelOnOff.add(buttonDisattiva, null);
    panel2.add(labelGruppo,
               new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
          ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(20, 20, 0, 20), 0, 0));
    // The button group makes the two radio buttons mutually exclusive, so
    // buttonAttiva.isSelected() alone is enough to decide the state byte sent.
    buttonGroupAttivaDisattiva.add(buttonAttiva);
    buttonGroupAttivaDisattiva.add(buttonDisattiva);
  }

  //-----------------------------------------------------------------------
  private
  void myjbInit()
    throws Exception
  {
    buttonInvia.setIcon(new ImageIcon(Utility.getEtBaseImage("configura_20.gif")));
    buttonChiudi.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
    
    labelGruppo.setText(recGruppo.getDescGruppo());
    // A record state of 1 preselects Disattiva. Any other state leaves Attiva selected as set in
    // jbInit.
    if (recGruppo.getStato() == 1)
      buttonDisattiva.setSelected(true);
    
    // per la gestione "help"
    this.setHelp(contentPane, "comandagruppo");
  }

  //-----------------------------------------------------------------------
  protected
  void processWindowEvent(WindowEvent e)
  {
    // Closing from the window box runs close() first, then the superclass handles the event as
    // usual.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    super.processWindowEvent(e);
  }

  //-----------------------------------------------------------------------
  void close()
  {
    dispose();
  }

  //-----------------------------------------------------------------------
  public
  void actionPerformed(ActionEvent e)
  {
    // Only Chiudi is registered with this listener. Invia has its own anonymous listener.
    if (e.getSource() == buttonChiudi) {
      close();
    }
  }

  //-----------------------------------------------------------------------
  void this_windowOpened(WindowEvent e)
  {
    // Gives the send button keyboard focus as soon as the dialog appears.
    buttonInvia.requestFocus();
  }

  //-----------------------------------------------------------------------
  void buttonInvia_actionPerformed(ActionEvent e)
  {
    elabCursor.start();
    try {
      // If opening fails, this throws GsmOpenException. That exception is caught below without any
      // close call, since the port never opened.
      GsmSerial.openComunication(frmModulo.getSerialParam());

      GsmMessage message = new GsmMessage((byte) 122);
      // The device id comes from the panel, looked up by the record's index, not from the record
      // directly.
      message.add(panelDispGruppi.getIdFromIndex(recGruppo.getIndice().intValue()));
      // '1' = attiva, '0' = disattiva
      message.add(
        buttonAttiva.isSelected() ? (byte) 49 : (byte) 48);

      GsmSerial.writeMessage(message, 0, 0, false);

      // The port is closed normally, and the confirmation shown, only after the write has returned
      // without an exception.
      GsmSerial.closeComunication(false);

      HostMsg.showInfo(
        GsmLang.getInstance().getTranslation("MsgInvioMess"),
        GsmLang.getInstance().getTranslation("TitleMsgInvioMess"));
    } catch(GsmOpenException exOpen) {
      HostMsg.showError(exOpen);
    } catch(GsmMessageException exMsg) {
      // Message errors close the port through the error path with the exception, then show its
      // text translated through GsmLang.
      GsmSerial.closeComunicationError(exMsg);
      HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
    } catch(Exception ex) {
      // Any other failure also closes the port through the error path before the error is shown.
      GsmSerial.closeComunicationError();
      HostMsg.showError(ex);
    }
    // Each catch falls through to here, so the busy cursor stops after success or any caught
    // failure.
    elabCursor.stop();
  }

  /**
   * Keeps the content pane at least its minimum size. For example, resizing to 200x190 against a
   * 220x180 minimum raises the width to 220, sets the preferred size to 220x190 and re-packs. A
   * size already at or above both minimums changes nothing.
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
      contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
      this.pack();
    }
  }

  void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode()==java.awt.event.KeyEvent.VK_F1) {
    }
  }

}
