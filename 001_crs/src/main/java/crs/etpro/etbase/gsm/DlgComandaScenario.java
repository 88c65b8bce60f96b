/*
 * Shows a dialog that triggers one scenario over the GSM serial link. Its structure matches the
 * group command dialog: the constructor stores the module, the scenario record and the device
 * panel, then jbInit builds the layout and myjbInit fills in the label and icons. Pressing Attiva
 * opens the port with the module's serial parameters and a delay, sends command byte 123 followed
 * only by the device id looked up from the record's index, and closes the port. The dialog sets no
 * initial focus, and it has no state selector.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ScenariRecord;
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

//*********************************************************************
//!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
// Finestra di controllo scenari
//
//!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
public
class DlgComandaScenario
  extends HostDialog
  implements ActionListener
{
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
  JLabel labelScenario = new JLabel();

  /**
   * Set once in the constructor and used by myjbInit and by the send handler.
   */
  private FrmModulo frmModulo = null;
  private ScenariRecord recScenario = null;
  private PanelDbDetail panelDispScenari = null;

  /**
   * Computed once per dialog, then passed both when opening the port and when writing the message.
   */
  private int comDelay = Utility.getComDelay(2);
  
  private HostElabCursor elabCursor = new HostElabCursor(this);

  //-----------------------------------------------------------------------
  public
  DlgComandaScenario(FrmModulo parent, ScenariRecord record, PanelDbDetail panelDisp)
  {
    super(parent);
    // Enabled so that processWindowEvent sees WINDOW_CLOSING and calls close().
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    frmModulo = parent;
    recScenario = record;
    panelDispScenari = panelDisp;
    try {
        jbInit();
        myjbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }

    // Packing after both init steps applies the preferred content size of 230x140.
    pack();
  }

  //-----------------------------------------------------------------------
  private
  void jbInit()
    throws Exception
  {
    contentPane = (JPanel)this.getContentPane();
    setTitle(GsmLang.getInstance().getTranslation("TitleComandaScenario"));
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
    contentPane.setPreferredSize(new Dimension(230, 140));
    // This 220x100 minimum is enforced only by this_componentResized, which re-packs whenever the
    // pane gets smaller.
    contentPane.setMinimumSize(new Dimension(220, 100));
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
    // Attiva here is a plain button that sends right away. It has no state of its own.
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
    // The scenario label is the only component in panel2, placed at grid row 0 and stretched
    // horizontally.
    panel2.add(labelScenario,
               new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
          ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(20, 20, 0, 20), 0, 0));
  }

  //-----------------------------------------------------------------------
  private
  void myjbInit()
    throws Exception
  {
    buttonAttiva.setIcon(new ImageIcon(Utility.getEtBaseImage("configura_20.gif")));
    buttonChiudi.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
    
    labelScenario.setText(recScenario.getDescScenario());

    // per la gestione "help"
    this.setHelp(contentPane, "comandascenario");
  }

  //-----------------------------------------------------------------------
  protected
  void processWindowEvent(WindowEvent e)
  {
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
    // Only Chiudi is registered with this listener. Attiva has its own anonymous listener.
    if (e.getSource() == buttonChiudi) {
      close();
    }
  }

  //-----------------------------------------------------------------------
  void buttonAttiva_actionPerformed(ActionEvent e)
  {
    elabCursor.start();
    try {
      // Unlike the group dialog, this open call also takes comDelay.
      GsmSerial.openComunication(frmModulo.getSerialParam(), comDelay);

      GsmMessage message = new GsmMessage((byte) 123);
      // The message carries just the command byte and the device id, with no on/off byte.
      message.add(panelDispScenari.getIdFromIndex(recScenario.getIndice().intValue()));

      GsmSerial.writeMessage(message, 0, comDelay);
      
      // Reached only when the write did not throw. The success message follows.
      GsmSerial.closeComunication(false);

      HostMsg.showInfo(
        GsmLang.getInstance().getTranslation("MsgInvioMess"),
        GsmLang.getInstance().getTranslation("TitleMsgInvioMess"));
    } catch(GsmOpenException exOpen) {
      // An open failure needs no close, because the port was never opened.
      HostMsg.showError(exOpen);
    } catch(GsmMessageException exMsg) {
      // Message errors close the port through the error path with the exception, then show text
      // translated through GsmLang.
      GsmSerial.closeComunicationError(exMsg);
      HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
    } catch(Exception ex) {
      GsmSerial.closeComunicationError();
      HostMsg.showError(ex);
    }
    // Every catch falls through to here, so the cursor stops whatever the outcome.
    elabCursor.stop();
  }

  /**
   * Clamps the content pane to its minimum. For example, 250x80 against a 220x100 minimum becomes
   * a preferred size of 250x100, followed by a re-pack.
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
