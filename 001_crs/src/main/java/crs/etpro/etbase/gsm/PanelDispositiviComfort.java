/*
 * Provides the detail panel for the comfort devices of a home system, which belongs to the
 * communicator currently selected in GSM panel 0. The panel builds the form, copies values between
 * the widgets and a ComfortRecord, and rejects duplicate indexes or addresses. It also talks to
 * the device through GsmSerial and Firmware. importaDispositivo reads one slot into the database,
 * and configuraDispositivo writes a record back or erases its slot. Deleting a record that is
 * already on the device only flags it as cancelled, and the next configuration run erases the slot
 * and removes the row. initialize must run before any query, because it fetches the linked panels
 * the other methods read.
 */
package crs.etpro.etbase.gsm;

import java.util.List;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.Firmware;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.UnicodeUtilities;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComfortRecord;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.record.VocaliRecord;
import crs.etpro.etbase.sistemi.table.ComfortTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
import crs.etpro.etbase.sistemi.ui.HostComboBoxHex;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.TitledBorder;

/**
 * Edits ComfortRecord rows through the base detail-panel callbacks. The hooks
 * isGestEtichettaVocale, isGestUnicode and getNByteZona decide whether the voice row exists,
 * whether labels travel as hex-encoded unicode and how many digits the zone field has.
 */
public class PanelDispositiviComfort extends PanelDbDetail implements PanelDispositiviAD {

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel labelDescComfort = new JLabel();
  HostTextField textDescComfort = new HostTextField();
  JLabel labelEtichettaVoce = new JLabel();
  HostTextField textEtichettaVoce = new HostTextField();
  JLabel labelEtichettaSmsPred = new JLabel();
  HostTextField textEtichettaSmsPred = new HostTextField();
  JLabel labelEtichettaSmsUtente = new JLabel();
  HostTextField textEtichettaSmsUtente = new HostTextField();
  JButton buttonFile = new JButton();
  JLabel labelNComfort1 = new JLabel();
  JLabel labelNComfort2 = new JLabel();
  HostComboBox comboNComfort = new HostComboBox();
  JPanel panelDatiNum = new JPanel();
  JPanel panelDatiConfig = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  TitledBorder titledBorder1;
  JLabel labelArea = new JLabel();
  HostComboBoxHex comboArea = new HostComboBoxHex();
  JLabel labelLinea = new JLabel();
  HostComboBoxHex comboLinea = new HostComboBoxHex();
  JLabel labelCentrale = new JLabel();
  HostComboBoxHex comboCentrale = new HostComboBoxHex();
  JLabel labelZona = new JLabel();
  HostComboBox comboZona = new HostComboBox();
  /**
   * These five labels get no text and sit in row 4. Giving columns 3 and 4 a horizontal weight of
   * 1.0 spreads the extra width over the columns above them.
   */
  JLabel labelNonVis1 = new JLabel();
  JLabel labelNonVis2 = new JLabel();
  JLabel labelNonVis3 = new JLabel();
  JLabel labelNonVis4 = new JLabel();
  JLabel labelNonVis5 = new JLabel();
  
  /**
   * Panel whose current record is the communicator that owns the comfort rows. It stays null until
   * initialize runs, and every query path checks it for null.
   */
  private PanelDb panelGsm = null;
  /**
   * Panel at index 25 that is reloaded after every insert, update, delete or import, so its view
   * follows this table.
   */
  private PanelDb panelTestComfort = null;
  
  // ------------------------------------------------------------------------------------------

  protected DbTable createDbTable() { return new ComfortTable(); }
  
  /**
   * Narrows the base table to ComfortTable, so the comfort-specific checks and limits can be
   * called without casts.
   */
  public ComfortTable getDbTable() { return (ComfortTable) super.getDbTable(); }

  /**
   * The order matters: the linked panels are fetched first, jbInit sets the label texts, and
   * initPanel then reads those texts for the filter captions. An exception is only printed, so a
   * failure leaves the panel partly built.
   */
  public void initialize() {
    this.panelGsm = frmModulo.getPanelDb(0);
    this.panelTestComfort = frmModulo.getPanelDb(25);
    try {
      jbInit();
      myjbInit();
      initPanel();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the form. Every editable component forwards key presses to panelDetail_keyPressed. The
   * combos also forward through their editor component, because typed keys reach the editor rather
   * than the combo when it is editable.
   */
  void jbInit() throws Exception {
    setLayout(borderLayout1);
    setSize(new Dimension(467, 285));
    panelDati2.setLayout(gridBagLayout1);
    labelDescComfort.setText(frmModulo.getLang().getTranslation("LabDescComfort"));
    labelEtichettaVoce.setText(frmModulo.getLang().getTranslation("LabEtichettaVocale"));
    textDescComfort.setToolTipText(frmModulo.getLang().getTranslation("HintDescComfort"));
    textDescComfort.setColumns(23);
    textDescComfort.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    textEtichettaVoce.setToolTipText(frmModulo.getLang().getTranslation("HintEtichettaVocale"));
    textEtichettaVoce.setColumns(23);
    textEtichettaVoce.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    labelEtichettaSmsPred.setText(frmModulo.getLang().getTranslation("LabEtichettaSmsPred"));
    textEtichettaSmsPred.setColumns(10);
    textEtichettaSmsPred.setToolTipText(frmModulo.getLang().getTranslation("HintEtichettaSmsPred"));
    textEtichettaSmsPred.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    labelEtichettaSmsUtente.setText(frmModulo.getLang().getTranslation("LabEtichettaSmsUtente"));
    textEtichettaSmsUtente.setColumns(10);
    textEtichettaSmsUtente.setToolTipText(frmModulo.getLang().getTranslation("HintEtichettaSmsUtente"));
    textEtichettaSmsUtente.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    buttonFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonFile_actionPerformed(e);
      }
    });
    buttonFile.setFocusPainted(false);
    buttonFile.setToolTipText(frmModulo.getLang().getTranslation("HintButtonFileVocale"));
    buttonFile.setPreferredSize(new Dimension(25, 25));
    buttonFile.setMinimumSize(new Dimension(25, 25));
    buttonFile.setMaximumSize(new Dimension(25, 25));
    buttonFile.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    labelNComfort1.setText(frmModulo.getLang().getTranslation("LabNComfort1"));
    labelNComfort2.setText(frmModulo.getLang().getTranslation("LabNComfort2"));
    comboNComfort.setToolTipText(frmModulo.getLang().getTranslation("HintNComfort"));
    comboNComfort.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        comboNComfort_itemStateChanged(e);
      }
    });
    comboNComfort.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    comboNComfort.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    titledBorder1 = new TitledBorder(frmModulo.getLang().getTranslation("LabDatiConfigurazione"));
    labelArea.setText(frmModulo.getLang().getTranslation("LabArea"));
    labelLinea.setText(frmModulo.getLang().getTranslation("LabLinea"));
    labelCentrale.setText(frmModulo.getLang().getTranslation("LabCentrale"));
    labelZona.setText(frmModulo.getLang().getTranslation("LabZonaClimatica"));
    comboArea.setToolTipText(frmModulo.getLang().getTranslation("HintArea"));
    comboArea.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    comboArea.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    comboLinea.setToolTipText(frmModulo.getLang().getTranslation("HintLinea"));
    comboLinea.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    comboLinea.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    comboCentrale.setToolTipText(frmModulo.getLang().getTranslation("HintCentrale"));
    comboCentrale.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    comboCentrale.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    comboZona.setToolTipText(frmModulo.getLang().getTranslation("HintZonaClimatica"));
    comboZona.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    comboZona.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    panelDatiNum.setLayout(gridBagLayout3);
    panelDatiConfig.setLayout(gridBagLayout2);
    panelDatiConfig.setBorder(titledBorder1);
    add(panelDati2, BorderLayout.CENTER);
    panelDati2.add(labelDescComfort, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(textDescComfort, new GridBagConstraints(1, 0, 4, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    // The voice-label row and its file button are added only when voice labels are handled, so
    // subclasses that return false never show that row.
    if (isGestEtichettaVocale()) {
      panelDati2.add(labelEtichettaVoce, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      panelDati2.add(textEtichettaVoce, new GridBagConstraints(1, 1, 4, 1, 1.0, 1.0
              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      panelDati2.add(buttonFile, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
    }
    panelDati2.add(labelEtichettaSmsPred, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(textEtichettaSmsPred, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelDati2.add(labelEtichettaSmsUtente, new GridBagConstraints(2, 2, 1, 1, 0.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(textEtichettaSmsUtente, new GridBagConstraints(3, 2, 2, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
    // The index column gets a weight of 0.2 against 1.0 for the configuration block, so most of
    // the extra width goes to the address combos.
    panelDati2.add(panelDatiNum, new GridBagConstraints(0, 3, 1, 1, 0.2, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 5), 0, 0));
    panelDatiNum.add(labelNComfort1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
    panelDatiNum.add(labelNComfort2, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDatiNum.add(comboNComfort, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(panelDatiConfig, new GridBagConstraints(1, 3, 4, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    panelDatiConfig.add(labelArea, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDatiConfig.add(comboArea, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelDatiConfig.add(labelLinea, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(comboLinea, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(labelCentrale, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(comboCentrale, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(labelZona, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
    panelDatiConfig.add(comboZona, new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
    panelDati2.add(labelNonVis1, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelNonVis2, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelNonVis3, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelNonVis4, new GridBagConstraints(3, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelNonVis5, new GridBagConstraints(4, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
  }
  
  /**
   * Limits the user SMS label to 10 characters, the same width configuraDispositivo uses when it
   * writes a non-unicode label.
   */
  void myjbInit() throws Exception {
    buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
    textEtichettaSmsUtente.setMaxLength(10);
  }

  /**
   * Field names and captions are paired by position. The index filter shows both index labels
   * joined by a space. Button 14 calls configuraComfort by method name, button 8 is shown only
   * with voice labels, and the extra toolbar button calls copiaComfort. The combos are filled from
   * the table limits, and the index runs from 1 to getMaxRecords.
   */
  private void initPanel() throws Exception {
    mainPanel.setFilter(new String[]{
      "descComfort","etichettaSmsPred","etichettaSmsUtente","indice","area","linea","centrale","zonaClimatica"}, 
      new String[]{
      labelDescComfort.getText(),labelEtichettaSmsPred.getText(),labelEtichettaSmsUtente.getText(),
      labelNComfort1.getText() + " " + labelNComfort2.getText(),
      labelArea.getText(),labelLinea.getText(),labelCentrale.getText(),labelZona.getText()
      });
    mainPanel.hasButton(7,true);
    mainPanel.hasButton(8,isGestEtichettaVocale());
    mainPanel.setMethodButton(14,this,"configuraComfort");
    mainPanel.addToolbarButton("Copia.gif",frmModulo.getLang().getTranslation("HintButtonCopiaComfort"),this,"copiaComfort",false,-3);
    // combo box
    comboNComfort.addElements(1, getDbTable().getMaxRecords());
    comboArea.addElements(getDbTable().getValueAD().getMinArea(),getDbTable().getValueAD().getMaxArea());
    comboLinea.addElements(getDbTable().getValueAD().getMinLinea(),getDbTable().getValueAD().getMaxLinea());
    comboCentrale.addElements(getDbTable().getValueAD().getValuesCentrale());
    comboZona.addElements(getDbTable().getValueAD().getMinZonaClimatica(),getDbTable().getValueAD().getMaxZonaClimatica());
  }

  /**
   * Returns null when GSM panel 0 is missing or has no current communicator.
   */
  private SistemaADomesticaRecord getCurrentSistemaADomestica() {
    ComunicatoreRecord recComunicatore = panelGsm != null ? (ComunicatoreRecord) panelGsm.getCurrentRecord() : null;
    return recComunicatore != null ? recComunicatore.getSistemaADomesticaRecord() : null;
  }
  
  public IGenericQuery getQuery() {
    SistemaADomesticaRecord recSistema = getCurrentSistemaADomestica();
    // Passes -1 as the system id when no home system is selected.
    return getDbTable().getQueryForUI(recSistema != null ? recSistema.getIdSistemaADomestica().intValue() : -1);
  }
  
  public IGenericQuery getQueryCanc(int idSistema, boolean cancellato) {
    return getDbTable().getQueryCanc(idSistema, cancellato);
  }

  public Component getFocusComponent() {
    return textDescComfort;
  }

  // ------------------------------------------------------------------------------------------

  // preparazione per edit
  public void writeFields(IGenericRecord record) throws Exception {
    // A null record leaves every field unchanged.
    if (record != null) {
      ComfortRecord recordComfort = (ComfortRecord) record;
      textDescComfort.setText(recordComfort.getDescComfort());
      if (isGestEtichettaVocale())
        textEtichettaVoce.setText(recordComfort.getEtichettaVoce());
      textEtichettaSmsPred.setText(recordComfort.getEtichettaSmsPred());
      textEtichettaSmsUtente.setText(recordComfort.getEtichettaSmsUtente());
      // The combos are cleared first, so a stored value that fails its range check shows as blank
      // instead of keeping the previous record's selection.
      clearComboBox();
      if (getDbTable().checkNComfort(recordComfort.getIndice())) {
        comboNComfort.setSelectedItem(String.valueOf(recordComfort.getIndice()));
      }
      if (getDbTable().getValueAD().checkArea(recordComfort.getArea())) {
        comboArea.setSelectedValue(recordComfort.getArea());
      }
      if (getDbTable().getValueAD().checkLinea(recordComfort.getLinea())) {
        comboLinea.setSelectedValue(recordComfort.getLinea());
      }
      if (getDbTable().getValueAD().checkCentrale(recordComfort.getCentrale())) {
        comboCentrale.setSelectedValue(recordComfort.getCentrale());
      }
      if (getDbTable().getValueAD().checkZonaClimatica(recordComfort.getZonaClimatica())) {
        // The zone combo is a plain HostComboBox, so it is selected by the decimal string, while
        // the hex combos take the numeric value.
        comboZona.setSelectedItem(String.valueOf(recordComfort.getZonaClimatica()));
      }
    }
  }

  // controllo duplicati
  public void checkEdit(IGenericRecord record) throws Exception {
    // Compares the record against every row in the table list except the row with the same id, so
    // saving a record unchanged never clashes with itself.
    if (record != null) {
      ComfortRecord recComfort = (ComfortRecord) record;
      for (ComfortRecord rec : (List<ComfortRecord>)getDbTable().getList()) {
        if (! Utility.isEqual(recComfort.getIdComfort(), rec.getIdComfort())) {
          // Two rows may not share an index. The message names the existing row's description.
          if (Utility.isEqual(recComfort.getIndice(), rec.getIndice())) {
            throw new Exception(frmModulo.getLang().getTranslation(
              "MsgEsisteNComfort",new Object[]{rec.getDescComfort()}));
          }
          // A clash needs all four values, area, line, unit and climate zone, to match. Rows that
          // differ in any one of them can coexist.
          if (Utility.isEqual(recComfort.getArea(), rec.getArea()) &&
              Utility.isEqual(recComfort.getLinea(), rec.getLinea()) &&
              Utility.isEqual(recComfort.getCentrale(), rec.getCentrale()) &&
              Utility.isEqual(recComfort.getZonaClimatica(), rec.getZonaClimatica())) {
            throw new Exception(frmModulo.getLang().getTranslation(
              "MsgEsisteComfort",new Object[]{rec.getDescComfort()}));
          }
        }
      }
    }
  }

  // lettura dati
  public void readFields(IGenericRecord record) throws Exception {
    // The record must not be null. Each getter followed by intValue below also needs a non-null
    // Integer, or it throws a NullPointerException.
    ComfortRecord recordComfort = (ComfortRecord) record;
    recordComfort.setDescComfort(textDescComfort.getText());
    if (isGestEtichettaVocale())
      recordComfort.setEtichettaVoce(recordComfort.getConfig().check(textEtichettaVoce.getText(),recordComfort.getEtichettaVoce()));
    // The predefined SMS label is copied as it stands, without the check, because the user cannot
    // edit that field.
    recordComfort.setEtichettaSmsPred(textEtichettaSmsPred.getText());
    recordComfort.setEtichettaSmsUtente(recordComfort.getConfig().check(textEtichettaSmsUtente.getText(),recordComfort.getEtichettaSmsUtente()));
    // readIntValue reads the selected combo entry as an int, and it goes through the same check as
    // the labels.
    recordComfort.setIndice(recordComfort.getConfig().check(comboNComfort.readIntValue(), recordComfort.getIndice().intValue()));
    recordComfort.setArea(recordComfort.getConfig().check(comboArea.readIntValue(), recordComfort.getArea().intValue()));
    recordComfort.setLinea(recordComfort.getConfig().check(comboLinea.readIntValue(), recordComfort.getLinea().intValue()));
    recordComfort.setCentrale(recordComfort.getConfig().check(comboCentrale.readIntValue(), recordComfort.getCentrale().intValue()));
    recordComfort.setZonaClimatica(recordComfort.getConfig().check(comboZona.readIntValue(), recordComfort.getZonaClimatica().intValue()));
  }

  // ------------------------------------------------------------------------------------------

  // pre inserimento
  public void beforeInsert(IGenericRecord record) throws Exception {
    // The table fills in the predefined SMS label. A new row starts unprogrammed, so deleting it
    // before configuration removes it at once.
    ComfortRecord recComfort = (ComfortRecord) record;
    getDbTable().setEtichettaSmsPred(recComfort);
    recComfort.setProgrammato(false);
  }

  // post inserimento
  public void afterInsert(IGenericRecord record) throws Exception {
    refreshPanel();
  }

  // post aggiornamento
  public void afterUpdate(IGenericRecord record) throws Exception {
    refreshPanel();
  }

  // pre cancellazione
  public boolean beforeDelete(IGenericRecord record) throws Exception {
    // A record already on the device is flagged as cancelled and the panel is marked for
    // configuration. Returning false keeps the row until configuraDispositivo erases the device
    // slot and deletes it. An unprogrammed record returns true and is deleted normally.
    ComfortRecord recComfort = (ComfortRecord) record;
    if (recComfort.getProgrammato()) {
      recComfort.setCancellato(true);
      mainPanel.setPanelToConfig(true);
      return false;
    }
    return true;
  }

  // post cancellazione
  public void afterDelete(IGenericRecord record) throws Exception {
    refreshPanel();
  }

  // aggiornamento pannelli correlati
  private void refreshPanel() {
    // Refreshes the linked panel only if FrmModulo provided one at index 25.
    if (panelTestComfort != null) {
      panelTestComfort.refreshPanel();
    }
  }

  // ------------------------------------------------------------------------------------------

  // set defaults
  public void setDefaults() throws Exception {
    // Proposes the first free index, and selects it only if checkNComfort accepts it.
    int indice = getDbTable().getIndiceFree();
    if (getDbTable().checkNComfort(indice))
      comboNComfort.setSelectedItem(String.valueOf(indice));
  }

  /**
   * The SMS and voice labels are enabled only for indexes up to getMaxRecordsSms. For example,
   * with that limit at 8 a record with index 10 gets them disabled. Without a current record, the
   * next free index decides instead.
   */
  public void enableFields(boolean set) throws Exception {
    textDescComfort.setEnabled(set);
    boolean setEtichetta = set;
    if (set) {
      ComfortRecord record = (ComfortRecord) mainPanel.getCurrentRecord();
      if (record != null) {
        setEtichetta = (record.getIndice().intValue() <= getDbTable().getMaxRecordsSms());
      }
      else {
        setEtichetta = (getDbTable().getIndiceFree() <= getDbTable().getMaxRecordsSms());
      }
    }
    enableEtichette(setEtichetta);
    comboNComfort.setEnabled(set);
    comboArea.setEnabled(set);
    comboLinea.setEnabled(set);
    comboCentrale.setEnabled(set);
    comboZona.setEnabled(set);
    comboNComfort.setEditable(set);
    // Area, line and unit can only be picked from their lists and are never typed, while the index
    // and zone combos become editable together with the form.
    comboArea.setEditable(false);
    comboLinea.setEditable(false);
    comboCentrale.setEditable(false);
    comboZona.setEditable(set);
  }
  
  /**
   * The voice and predefined SMS text fields stay disabled in every case. The voice label changes
   * only through the file dialog, and the predefined label only through the table. The flag
   * controls just the user label and the file button.
   */
  private void enableEtichette(boolean set) {
    textEtichettaVoce.setEnabled(false);
    textEtichettaSmsPred.setEnabled(false);
    textEtichettaSmsUtente.setEnabled(set);
    buttonFile.setEnabled(set);
  }

  public void clearFields() throws Exception {
    textDescComfort.setText("");
    textEtichettaVoce.setText("");
    textEtichettaSmsPred.setText("");
    textEtichettaSmsUtente.setText("");
    clearComboBox();
  }

  /**
   * Index -1 removes the selection, so each combo shows blank.
   */
  private void clearComboBox() {
    comboNComfort.setSelectedIndex(-1);
    comboArea.setSelectedIndex(-1);
    comboLinea.setSelectedIndex(-1);
    comboCentrale.setSelectedIndex(-1);
    comboZona.setSelectedIndex(-1);
  }

  // ------------------------------------------------------------------------------------------

  void buttonFile_actionPerformed(ActionEvent e) {
    // Opens the file association dialog, starting from the voice label currently shown.
    associaFileVocale(textEtichettaVoce.getText());
  }

  // associa file vocale con sms
  private String associaFileVocale(String fileVocale) {
    // The modal dialog blocks until it is closed. Whatever name it returns, possibly unchanged, is
    // written into the voice field and returned to the caller.
    DlgAssociaFileVocale dlg = new DlgAssociaFileVocale(frmModulo,fileVocale);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
    fileVocale = dlg.getFileVocaleSelez();
    textEtichettaVoce.setText(fileVocale);
    return fileVocale;
  }

  // ------------------------------------------------------------------------------------------

  // registrazione messaggio
  public void registraMessaggio() {
    // With no voice label, the user is asked to pick a file first. The recorder opens only if that
    // leaves a non-blank name.
    String fileVocale = textEtichettaVoce.getText();
    if (fileVocale == null || fileVocale.trim().length() <= 0)
      fileVocale = associaFileVocale(fileVocale);
    if (fileVocale != null && fileVocale.trim().length() > 0) {
      attivaRegistratore(fileVocale,true);
    }
  }
  
  /**
   * Opens the recorder dialog modally for the given file. canRecord is passed through to the
   * dialog.
   */
  public void attivaRegistratore(String fileVocale, boolean canRecord) {
    DlgRegistratore dlg = new DlgRegistratore(frmModulo,fileVocale,canRecord);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }
  
  // ------------------------------------------------------------------------------------------

  public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    // Imports against the home system of the current communicator. The method always returns true,
    // and any failure reaches the caller as an exception.
    importaDispositivo(indice,record,getCurrentSistemaADomestica(),pb,npb);
    return true;
  }

  // importazione dispositivo
  public void importaDispositivo(int indice, IGenericRecord record, SistemaADomesticaRecord recSistema, JProgressBar pb, int npb) throws Exception {
    // The progress share is split into three steps, and the remainder goes on the last one. For
    // example, npb 10 gives ipb 3 and restopb 1, so the steps add 3, 3 and 4.
    int ipb = npb / 3;
    int restopb = npb - ipb * 3;
    ComfortRecord recComfort = (ComfortRecord) record;
    if (recComfort != null) {
      // A stored record overrides the passed slot number with its own index.
      indice = recComfort.getIndice();
    }
    // Queries the slot with the '6' selector. The reply string datiGruppo carries the address
    // block that is parsed below.
    GsmMessage message = new GsmMessage((byte) 81,(byte) 84,2);
    message.add(getIdFromIndex(indice));
    message.add((byte) '6');
    GsmSerial.writeMessage(message);
    String datiGruppo = message.getDatiResponse();
    addpb(pb,ipb);
    boolean toInsert = false;
    // Reconciles the database with the device. An empty slot deletes the existing row. A filled
    // slot with no row creates a default record to insert. A filled slot with an existing row
    // falls through to the update. An empty slot with no row does nothing.
    if (recComfort != null && PanelDispositiviCentrali.noDatiGruppo(datiGruppo)) {
      getDbTable().dbDelete(recComfort);
      recComfort = null;
    }
    else if (recComfort == null && ! PanelDispositiviCentrali.noDatiGruppo(datiGruppo)) {
      recComfort = getDbTable().createRecordWithDefault(recSistema,indice,frmModulo.getLang());
      toInsert = true;
    }
    addpb(pb,ipb);
    if (recComfort != null) {
      recComfort.setProgrammato(true);
      recComfort.setArea(Integer.parseInt(datiGruppo.substring(0,2).trim()));
      recComfort.setLinea(Integer.parseInt(datiGruppo.substring(2,4).trim()));
      recComfort.setCentrale(Integer.parseInt(datiGruppo.substring(4,7).trim()));
      recComfort.setZonaClimatica(Integer.parseInt(datiGruppo.substring(7).trim()));
      // etichette
      if (recComfort.getIndice().intValue() <= getDbTable().getMaxRecordsSms()) {
        String etichettaSmsPred = "";
        String etichettaSmsUtente = "";
        boolean unicode = isGestUnicode() ? FrmParametriComunicatore.isGsm01942Unicode() : false;
        message = new GsmMessage((byte) 81,(byte) 84,2);
        message.add(getIdFromIndex(indice));
        // Selector '8' reads the labels as hex-encoded unicode, and '5' reads them as plain text.
        message.add(unicode ? (byte) '8' : (byte) '5');
        GsmSerial.writeMessage(message);
        // Byte 2 is a digit character whose value is the predefined label's length, since
        // subtracting 48 maps '0' to 0. The label's characters follow from byte 3. The next byte
        // is the user label's length, and its characters start at 4 + lung1. For example, with
        // lung1 3 the label fills bytes 3-5, the length is at byte 6 and the user label starts at
        // byte 7.
        int lung1 = message.getDatiResponse(2) - 48;
        // A negative length leaves both labels empty.
        if (lung1 >= 0) {
          for (int n = 0; n < lung1; n++) {
            etichettaSmsPred += (char) message.getDatiResponse(3 + n);
          }
          int lung2 = message.getDatiResponse(2 + lung1 + 1) - 48;
          if (lung2 > 0) {
            for (int n = 0; n < lung2; n++) {
              etichettaSmsUtente += (char) message.getDatiResponse(4 + lung1 + n);
            }
          }
          // In unicode mode both labels arrive as hex text and are converted back to characters.
          if (unicode) {
            etichettaSmsPred = UnicodeUtilities.strhexToStrchar(etichettaSmsPred);
            etichettaSmsUtente = UnicodeUtilities.strhexToStrchar(etichettaSmsUtente);
          }
        }
        recComfort.setEtichettaSmsPred(etichettaSmsPred);
        recComfort.setEtichettaSmsUtente(etichettaSmsUtente);
        if (isGestEtichettaVocale()) {
          // file vocale
          byte[] msg = Firmware.readMessage(frmModulo.getSerialParam().getCodiceUtente(),getIdVocalFromIndex(recComfort.getIndice()));
          if (msg != null && msg.length > 0) {
            if (Utility.isEmpty(recComfort.getEtichettaVoce()))
              recComfort.setEtichettaVoce(VocaliRecord.getNomeFileVocale("Comfort" + recComfort.getIndice(),recComfort.getIdComfort()));
            DlgRegistratore.createFileVocale(recComfort.getEtichettaVoce(),msg,frmModulo);
          }
          else {
            recComfort.setEtichettaVoce(null);
          }
        }
      }
      // salvataggio
      if (toInsert) {
        // A newly created record is validated before it is inserted. An existing record is
        // updated.
        getDbTable().validateRecord(recComfort,frmModulo.getLang());
        getDbTable().dbInsert(recComfort);
      }
      else {
        getDbTable().dbUpdate(recComfort);
      }
    }
    // The final progress step adds the remainder, so the total is exactly npb.
    refreshPanel();
    addpb(pb,(ipb + restopb));
  }

  // ------------------------------------------------------------------------------------------
  
  public void configuraComfort() {
    // Runs from toolbar button 14 and asks mainPanel to start the configuration run.
    mainPanel.configura(true);
  }

  /**
   * Entry point for each record during a configuration run, delegated unchanged.
   */
  public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    configuraDispositivo(indice,record,pb,npb);
  }
  
  /**
   * Handles three cases. A null record erases slot indice. A cancelled record erases its slot only
   * if it was programmed, then deletes the row. Any other record is written to the device and
   * marked as programmed.
   */
  public void configuraDispositivo(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    ComfortRecord recComfort = (ComfortRecord) record;
    if (recComfort == null) {
      eliminaConfigurazione(indice);
      addpb(pb,npb);
    }
    else if (recComfort.getCancellato()) {
      // Splits the progress in two. For example, npb 5 gives ipb 2 and restopb 1, so the steps add
      // 2 and 3.
      int ipb = npb / 2;
      int restopb = npb - ipb * 2;
      if (recComfort.getProgrammato()) {
        eliminaConfigurazione(recComfort.getIndice());
      }
      addpb(pb,ipb);
      // cancellazione record
      getDbTable().dbDelete(recComfort);
      addpb(pb,(ipb + restopb));
    }
    else { // comfort configurato
      int ipb = npb / 3;
      int restopb = npb - ipb * 3;
      // prima scrive etichette
      if (recComfort.getIndice().intValue() <= getDbTable().getMaxRecordsSms()) {
        boolean unicode = isGestUnicode() ? FrmParametriComunicatore.isGsm01942Unicode() : false;
        GsmMessage message;
        // An empty user label sends message 83 to clear the label block. Otherwise message 80
        // writes it: in unicode it is converted to hex with width 40, and as plain text it uses
        // width 10.
        if (Utility.isEmpty(recComfort.getEtichettaSmsUtente())) {
          message = new GsmMessage((byte) 83);
          message.add(getIdFromIndex(recComfort.getIndice().intValue()));
          message.add(unicode ? (byte) '8' : (byte) '5');
        }
        else {
          message = new GsmMessage((byte) 80);
          message.add(getIdFromIndex(recComfort.getIndice().intValue()));
          if (unicode) {
            message.add((byte) '8');
            message.add(UnicodeUtilities.strcharToStrhex(recComfort.getEtichettaSmsUtente()),40);
          }
          else {
            message.add((byte) '5');
            message.add(recComfort.getEtichettaSmsUtente(),10);
          }
        }
        GsmSerial.writeMessage(message);
        addpb(pb,ipb);
        if (isGestEtichettaVocale()) {
          // e file vocale
          byte[] msg = DlgRegistratore.getByteFileVocale(recComfort.getEtichettaVoce());
          // If the voice file write fails, a translated error is thrown before the record is
          // marked programmed, so it stays unprogrammed.
          if (! Firmware.writeMessage(frmModulo.getSerialParam().getCodiceUtente(),getIdVocalFromIndex(recComfort.getIndice()),msg)) {
            throw new Exception(frmModulo.getLang().getTranslation("MsgGsmCronoWriteVocale"));
          }
        }
        addpb(pb,ipb);
      }
      else {
        // Slots beyond the SMS range skip both label steps but still advance 2 * ipb, so the total
        // progress stays npb.
        addpb(pb,(ipb * 2));
      }
      // dati
      GsmMessage message = new GsmMessage((byte) 80);
      message.add(getIdFromIndex(recComfort.getIndice().intValue()));
      message.add((byte) '6');
      message.add(recComfort.getArea().intValue(),2);
      message.add(recComfort.getLinea().intValue(),2);
      message.add(recComfort.getCentrale().intValue(),3);
      message.add(recComfort.getZonaClimatica().intValue(),getNByteZona());
      GsmSerial.writeMessage(message);
      addpb(pb,(ipb + restopb));
      // update per indicare configurato
      recComfort.setProgrammato(true);
      getDbTable().dbUpdate(recComfort);
    }
  }

  /**
   * Number of digits sent for the climate zone. Subclasses can override it.
   */
  protected int getNByteZona() { return 1; }
  
  // -----------------------------------------------------------------------------

  public void eliminaConfigurazione(int indice) throws Exception {
    // Label and voice data are erased only for slots within the SMS range, and voice data is
    // erased by writing null. The address block is then erased for every slot.
    if (indice <= getDbTable().getMaxRecordsSms()) {
      boolean unicode = isGestUnicode() ? FrmParametriComunicatore.isGsm01942Unicode() : false;
      GsmMessage message = new GsmMessage((byte) 83);
      message.add(getIdFromIndex(indice));
      message.add(unicode ? (byte) '8' : (byte) '5');
      GsmSerial.writeMessage(message);
      if (isGestEtichettaVocale()) {
        // e file vocale
        if (! Firmware.writeMessage(frmModulo.getSerialParam().getCodiceUtente(),getIdVocalFromIndex(indice),null)) {
          throw new Exception(frmModulo.getLang().getTranslation("MsgGsmCronoWriteVocale"));
        }
      }
    }
    GsmMessage message = new GsmMessage((byte) 83);
    message.add(getIdFromIndex(indice));
    message.add((byte) '6');
    GsmSerial.writeMessage(message);
  }
  
  /**
   * Maps slots 1 to 40 to consecutive device ids from 49 to 88, so the id is the index plus 48.
   * Any other index returns 0.
   */
  public byte getIdFromIndex(int indice) {
    byte idCrono = 0;
    switch (indice) {
      case 1: idCrono = 49; break;
      case 2: idCrono = 50; break;
      case 3: idCrono = 51; break;
      case 4: idCrono = 52; break;
      case 5: idCrono = 53; break;
      case 6: idCrono = 54; break;
      case 7: idCrono = 55; break;
      case 8: idCrono = 56; break;
      case 9: idCrono = 57; break;
      case 10: idCrono = 58; break;
      case 11: idCrono = 59; break;
      case 12: idCrono = 60; break;
      case 13: idCrono = 61; break;
      case 14: idCrono = 62; break;
      case 15: idCrono = 63; break;
      case 16: idCrono = 64; break;
      case 17: idCrono = 65; break;
      case 18: idCrono = 66; break;
      case 19: idCrono = 67; break;
      case 20: idCrono = 68; break;
      case 21: idCrono = 69; break;
      case 22: idCrono = 70; break;
      case 23: idCrono = 71; break;
      case 24: idCrono = 72; break;
      case 25: idCrono = 73; break;
      case 26: idCrono = 74; break;
      case 27: idCrono = 75; break;
      case 28: idCrono = 76; break;
      case 29: idCrono = 77; break;
      case 30: idCrono = 78; break;
      case 31: idCrono = 79; break;
      case 32: idCrono = 80; break;
      case 33: idCrono = 81; break;
      case 34: idCrono = 82; break;
      case 35: idCrono = 83; break;
      case 36: idCrono = 84; break;
      case 37: idCrono = 85; break;
      case 38: idCrono = 86; break;
      case 39: idCrono = 87; break;
      case 40: idCrono = 88; break;
    }
    return idCrono;
  }
  
  /**
   * Maps slots 1 to 8 to voice ids 8 to 15, so the id is the index plus 7. Any other index returns
   * -1, which is passed to Firmware unchanged.
   */
  private int getIdVocalFromIndex(int indice) {
    int idComfort = -1;
    switch (indice) {
      case 1: idComfort = 8; break;
      case 2: idComfort = 9; break;
      case 3: idComfort = 10; break;
      case 4: idComfort = 11; break;
      case 5: idComfort = 12; break;
      case 6: idComfort = 13; break;
      case 7: idComfort = 14; break;
      case 8: idComfort = 15; break;
    }
    return idComfort;
  }

  /**
   * Hook that decides whether the voice-label row, button and device voice messages are used. It
   * returns true here.
   */
  protected boolean isGestEtichettaVocale() { return true; }

  /**
   * Hook that decides whether the labels travel as hex-encoded unicode. It returns false here, so
   * plain text is used.
   */
  protected boolean isGestUnicode() { return false; }

  // ------------------------------------------------------------------------------------------
  
  // report singolo record
  public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception {
    ComfortRecord recComfort = (ComfortRecord) record;
    if (recComfort != null) {
      print.setLabels(new String[]{
        frmModulo.getLang().getTranslation("LabDescComfort") + ": ",
        isGestEtichettaVocale() ? frmModulo.getLang().getTranslation("LabEtichettaVocale") + ": " : "",
        frmModulo.getLang().getTranslation("LabEtichettaSmsPred") + ": ",
        frmModulo.getLang().getTranslation("LabEtichettaSmsUtente") + ": ",
        frmModulo.getLang().getTranslation("ColCentrale") + ": ",
        frmModulo.getLang().getTranslation("LabZonaClimatica") + ": "
      });
      print.tab(5);
      print.pr("[" + String.valueOf(recComfort.getIndice()) + "]");
      print.tab(9);
      print.prlabel(0);
      print.prnl(recComfort.getDescComfort());
      if (isGestEtichettaVocale()) {
        print.tab(9);
        print.prlabel(1);
        print.prnl(recComfort.getEtichettaVoce());
      }
      print.tab(9);
      print.prlabel(2);
      print.prnl(recComfort.getEtichettaSmsPred());
      print.tab(9);
      print.prlabel(3);
      print.prnl(recComfort.getEtichettaSmsUtente());
      print.tab(9);
      print.prlabel(4);
      print.prnl(String.valueOf(recComfort.getArea()) + "." + 
                 String.valueOf(recComfort.getLinea()) + "." + 
                 String.valueOf(recComfort.getCentrale()));
      print.tab(9);
      print.prlabel(5);
      print.prnl(recComfort.getZonaClimatica().intValue());
      print.nl();
    }
  }
  
  // ------------------------------------------------------------------------------------------
  
  public void copiaComfort() {
    // Opens the copy dialog modally with the main panel and the descComfort field name.
    DlgCopiaDispositivoADomestica dlg = new DlgCopiaDispositivoADomestica(frmModulo,mainPanel,"descComfort");
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }
  
  // ------------------------------------------------------------------------------------------

  public boolean help() { return true; }

  /**
   * Reacts only while the combo is enabled and only to SELECTED events, so DESELECTED events and
   * changes made while it is disabled are ignored. An index above getMaxRecordsSms disables and
   * clears the voice and user labels. The predefined label is always reloaded from the table for
   * the chosen index.
   */
  void comboNComfort_itemStateChanged(ItemEvent e) {
    if (comboNComfort.isEnabled()) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        int num = comboNComfort.readIntValue();
        boolean set = (num <= getDbTable().getMaxRecordsSms());
        enableEtichette(set);
        if (! set) {
          textEtichettaVoce.setText("");
          textEtichettaSmsUtente.setText("");
        }
        textEtichettaSmsPred.setText(getDbTable().getEtichettaSmsPred(num));
      }
    }
  }

}
