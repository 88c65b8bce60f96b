/*
 * Builds a dialog for entering a new permission into the record passed in by the caller. On
 * construction the table is asked for a free index, which is written into that record and shown
 * read-only; the user then types a panel number and picks a camera. When OK is pressed, both
 * values are written into the same record and checked by the table. They are then compared with
 * every record already stored for the same central unit, and only after a Yes confirmation is the
 * okNuovoPermesso flag set and the dialog disposed. The record is changed in place even when the
 * dialog is later cancelled or validation fails, so the caller must check isOkNuovoPermesso.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.VideoPanelRecord;
import crs.etpro.etbase.sistemi.table.VideoPanelTable;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;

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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Implements ActionListener only for the cancel button; OK has its own anonymous listener that
 * calls buttonOk_actionPerformed.
 */
public class DlgNuovoPermesso extends HostDialog implements ActionListener {

  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel panelButton = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  JButton buttonOk = new JButton();
  JButton buttonAnnulla = new JButton();
  JLabel labelId = new JLabel();
  JLabel labelTarga = new JLabel();
  JLabel labelTelecamera = new JLabel();
  JLabel labelTargaDescr = new JLabel();
  JLabel labelTelecameraDescr = new JLabel();
  /**
   * Shows the free index chosen in dlgInit and is disabled, so the user cannot change the id.
   */
  HostTextField textId = new HostTextField();
  HostTextField textTarga = new HostTextField(true);
  HostComboBox comboTelecamera = new HostComboBox();

  private FrmModulo frmModulo = null;
  private PanelParametriPermessi panelPermessi = null;
  /**
   * Shared with the caller: dlgInit sets the vp index, and OK sets the panel and camera index on
   * this same object.
   */
  private VideoPanelRecord recPermesso = null;
  private VideoPanelTable tblPermessi = null;

  /**
   * Becomes true only after validation, the duplicate checks and a Yes answer; it stays false on
   * cancel, on window close and on any exception.
   */
  private boolean okNuovoPermesso = false;

  public DlgNuovoPermesso(FrmModulo parent, PanelParametriPermessi panelPermessi,
      VideoPanelRecord recPermesso, VideoPanelTable tblPermessi) {
    super(parent);
    // Needed so that processWindowEvent receives WINDOW_CLOSING for this dialog.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    this.frmModulo = parent;
    this.panelPermessi = panelPermessi;
    this.recPermesso = recPermesso;
    this.tblPermessi = tblPermessi;

    // The order matters: components are built first, then icons and help, then values. An
    // exception skips the later steps but is only printed, and pack still runs.
    try {
      jbInit();
      myjbInit();
      dlgInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  private void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    this.setTitle(ByMeLang.getInstance().getTranslation("TitleNuovoPermesso"));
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
    // The preferred size gives the initial 300x350 through pack; the minimum of 250x200 is
    // enforced by this_componentResized.
    contentPane.setPreferredSize(new Dimension(300, 350));
    contentPane.setMinimumSize(new Dimension(250, 200));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    panelButton.setLayout(flowLayout2);
    buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
    buttonOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    buttonOk.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonAnnulla.addActionListener(this);
    buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
    buttonAnnulla.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    flowLayout2.setHgap(20);
    flowLayout2.setVgap(20);
    labelId.setText(ByMeLang.getInstance().getTranslation("ColId"));
    labelTarga.setText(ByMeLang.getInstance().getTranslation("ColTarga"));
    labelTelecamera.setText(ByMeLang.getInstance().getTranslation("ColTelecamera"));
    labelTargaDescr.setText("");
    labelTelecameraDescr.setText("");
    textId.setToolTipText(ByMeLang.getInstance().getTranslation("HintVpIndex"));
    textId.setEnabled(false);
    textId.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    textTarga.setToolTipText(ByMeLang.getInstance().getTranslation("HintTarga"));
    textTarga.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // On leaving the field, the text is parsed (empty gives 0) and its description is shown below
    // it; text that is not a number raises an error message instead.
    textTarga.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {

        try {
          labelTargaDescr.setText(VideoPanelRecord.getPanelIndexDescr(stringToInt(textTarga
              .getText()), ByMeLang.getInstance()));
        } catch (Exception ex) {
          HostMsg.showError(ex);
        }
      }
    });
    comboTelecamera.setToolTipText(ByMeLang.getInstance().getTranslation("HintTelecamera"));
    comboTelecamera.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    comboTelecamera.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        comboTelecamera_itemStateChanged(e);
      }
    });
    contentPane.add(panel1, BorderLayout.CENTER);
    panelButton.add(buttonOk, null);
    panelButton.add(buttonAnnulla, null);
    panel1.add(panelButton, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    panel2.add(labelId, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST,
        GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panel2.add(labelTarga, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST,
        GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panel2.add(labelTelecamera, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
        GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panel2.add(textId, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
    panel2.add(textTarga, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
    panel2.add(labelTargaDescr, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 10), 0, 0));
    panel2.add(comboTelecamera, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0,
        GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
    panel2.add(labelTelecameraDescr, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 10, 10), 0, 0));
    // Makes Enter trigger the OK path from any field.
    this.getRootPane().setDefaultButton(buttonOk);
  }

  private void myjbInit() throws Exception {
    buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));

    setHelp(contentPane, "parampermessi");
  }

  private void dlgInit() throws Exception {
    // The free index is fixed here once, so the same number appears in the id field and in the OK
    // confirmation message.
    recPermesso.setVpIndex(tblPermessi.getIndiceFree());
    textId.setText(String.valueOf(recPermesso.getVpIndex()));

    comboTelecamera.addElements(0, 16);
    comboTelecamera.setSelectedIndex(0);
  }

  /**
   * On WINDOW_CLOSING the dialog is disposed before the default processing, leaving
   * okNuovoPermesso false.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    super.processWindowEvent(e);
  }

  private void close() {
    this.dispose();
  }

  public void actionPerformed(ActionEvent e) {
    // Only the cancel button is registered with this listener.
    if (e.getSource() == buttonAnnulla) {
      close();
    }
  }

  /**
   * Clamps each dimension of the content pane to its minimum and repacks only if one was too
   * small. For example, a resize to 200x300 gives a preferred size of 250x300 followed by pack.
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

  void this_windowOpened(WindowEvent e) {
    // Puts the cursor straight in the panel number field, since the id field is not editable.
    textTarga.requestFocus();
  }

  void comboTelecamera_itemStateChanged(ItemEvent e) {
    try {
      // Only SELECTED events update the label, so the DESELECTED event for the previous item does
      // not overwrite it.
      if (e.getStateChange() == ItemEvent.SELECTED) {
        labelTelecameraDescr.setText(VideoPanelRecord.getTlcIndexDescr(comboTelecamera
            .readIntValue(), ByMeLang.getInstance()));
      }
    } catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Any exception along this path (parse, validation, duplicate check) is shown to the user and
   * leaves the dialog open with the flag still false.
   */
  void buttonOk_actionPerformed(ActionEvent e) {
    try {

      // An empty field becomes 0 here, so validateRecord receives 0 rather than an error from
      // parsing.
      recPermesso.setPanelIndex(stringToInt(textTarga.getText()));
      recPermesso.setTlcIndex(comboTelecamera.readIntValue());

      tblPermessi.validateRecord(recPermesso, ByMeLang.getInstance());

      // --- Controllo che non esistano già permessi per la targa + telecamera
      List<VideoPanelRecord> listaPermessi = tblPermessi.dbSelectByCentrale(recPermesso
          .getIdCentraleByMe());

      // The loop keeps no result: a matching panel and camera pair can only stop the insert by
      // checkDataIsEqual throwing, which skips the confirmation.
      for (VideoPanelRecord record : listaPermessi) {
        record.checkDataIsEqual(recPermesso.getPanelIndex(), recPermesso.getTlcIndex(),
            ByMeLang.getInstance());
      }

      // --- chiedo conferma permesso
      int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfInsPermesso",
          new Object[] { Integer.valueOf(recPermesso.getVpIndex()) }), ByMeLang.getInstance()
          .getTranslation("TitleNuovoPermesso"));
      // Only Yes sets the flag and closes; No leaves the dialog open so the values can be edited.
      if (button == JOptionPane.YES_OPTION) {

        okNuovoPermesso = true;
        close();
      }
    } catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  // ###################### Utilità ###########################
  private int stringToInt(String text) throws Exception {
    int numero = 0;
    if (!Utility.isEmpty(text)) {
      try {
        numero = Integer.parseInt(text);
      } catch (NumberFormatException ex) {
        throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNumero"));
      }
    }
    return numero;
  }

  /**
   * Intended to be read after the dialog has closed; it is true only if the user confirmed the
   * insert.
   */
  public boolean isOkNuovoPermesso() {
    return okNuovoPermesso;
  }

  /**
   * The key listeners of the dialog, buttons and input controls all route here; only F1 is tested.
   */
  void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_F1) {
    }
  }
}
