/*
 * Detail panel that edits one scenario record of a home-automation system attached to a GSM
 * communicator, and moves that record to and from the device. The Swing form is built once in
 * initialize: layout, then icon and length limit, then filter, toolbar and combo ranges. After
 * that the framework calls writeFields, readFields, checkEdit and the insert, update and delete
 * hooks on the current ScenariRecord. importaDispositivo reads a scenario slot over GsmSerial and
 * inserts, updates or deletes the local row. configuraDispositivo and eliminaConfigurazione write
 * or clear the slot, using getIdFromIndex and getIdVocalFromIndex to turn the 1-based scenario
 * index into protocol codes.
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
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.ScenariRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.record.VocaliRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.ScenariTable;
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
 * Bridges the ScenariRecord fields and the GSM scenario slots; voice and Unicode handling switch
 * on the two protected hooks near the end of the class.
 */
public class PanelDispositiviScenari extends PanelDbDetail implements PanelDispositiviAD {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel labelDescScenario = new JLabel();
  /**
   * Every editable component forwards key presses to panelDetail_keyPressed, so keyboard
   * navigation behaves the same across the whole detail form.
   */
  HostTextField textDescScenario = new HostTextField();
  JLabel labelEtichettaVoce = new JLabel();
  HostTextField textEtichettaVoce = new HostTextField();
  JLabel labelEtichettaSmsPred = new JLabel();
  HostTextField textEtichettaSmsPred = new HostTextField();
  JLabel labelEtichettaSmsUtente = new JLabel();
  HostTextField textEtichettaSmsUtente = new HostTextField();
  HostTextField textEtichettaSms  = new HostTextField();
  JButton buttonFile = new JButton();
  JLabel labelNScenario1 = new JLabel();
  JLabel labelNScenario2 = new JLabel();
  /**
   * Holds the scenario index, filled with 1..getMaxRecords(); indices at or below
   * getMaxRecordsSms() also carry SMS and voice labels.
   */
  HostComboBox comboNScenario = new HostComboBox();
  JPanel panelDatiNum = new JPanel();
  JPanel panelDatiConfig = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  TitledBorder titledBorder1;
  JLabel labelArea = new JLabel();
  /**
   * The hex combos are driven through setSelectedValue and readIntValue rather than by item text.
   */
  HostComboBoxHex comboArea = new HostComboBoxHex();
  JLabel labelLinea = new JLabel();
  HostComboBoxHex comboLinea = new HostComboBoxHex();
  JLabel labelCentrale = new JLabel();
  HostComboBoxHex comboCentrale = new HostComboBoxHex();
  JLabel labelIdScenario = new JLabel();
  HostComboBox comboIdScenario = new HostComboBox();
  /**
   * Textless labels on grid row 4; the last two have horizontal weight and fill, which sets how
   * spare width is shared among columns 3 and 4.
   */
  JLabel labelNonVis1 = new JLabel();
  JLabel labelNonVis2 = new JLabel();
  JLabel labelNonVis3 = new JLabel();
  JLabel labelNonVis4 = new JLabel();
  JLabel labelNonVis5 = new JLabel();

  /**
   * Panel 0 of the module; its current record is the communicator that picks which system's
   * scenarios are listed and imported.
   */
  private PanelDb panelGsm = null;
  /**
   * Panel 26 of the module; it is refreshed after every insert, update, delete and import so it
   * sees the changed scenario list.
   */
  private PanelDb panelTestScenari = null;

  /**
   * Crea la tabella associata al pannello.
   */
  protected DbTable createDbTable() {
    return new ScenariTable();
  }

  /**
   * Ritorna la tabella effettivamente letta dal pannello
   */
  public ScenariTable getDbTable() {
    // Safe cast only because createDbTable always returns a ScenariTable.
    return (ScenariTable) super.getDbTable();
  }
  
 /**
  * Inizializza il pannello e i pannelli collegati.
  */
  public void initialize() {
    // The linked panels are looked up before the form is built, so getQuery and refreshPanel can
    // use them from the first load; either may be null.
    panelGsm = frmModulo.getPanelDb(0);
    panelTestScenari = frmModulo.getPanelDb(26);
    // The three steps must run in this order: initPanel reads label texts set in jbInit. Any
    // exception is only printed, which can leave the panel partly built.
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
  * Inizializza il pannello.
  *
  * @throws Exception
  */
  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(467,285));
    panelDati2.setLayout(gridBagLayout1);
    // All visible texts and tooltips come from the module's language table by key, so a missing
    // key only shows up at run time.
    labelDescScenario.setText(frmModulo.getLang().getTranslation("LabDescScenario"));
    labelEtichettaVoce.setText(frmModulo.getLang().getTranslation("LabEtichettaVocale"));
    textDescScenario.setToolTipText(frmModulo.getLang().getTranslation("HintDescScenario"));
    textDescScenario.setColumns(23);
    textDescScenario.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    textEtichettaVoce.setToolTipText(frmModulo.getLang().getTranslation("HintEtichettaVocale"));
    textEtichettaVoce.setColumns(23);
    textEtichettaVoce.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    labelEtichettaSmsPred.setText(frmModulo.getLang().getTranslation("LabEtichettaSmsPred"));
    textEtichettaSmsPred.setColumns(10);
    textEtichettaSmsPred.setToolTipText(frmModulo.getLang().getTranslation("HintEtichettaSmsPred"));
    textEtichettaSmsPred.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    labelEtichettaSmsUtente.setText(frmModulo.getLang().getTranslation("LabEtichettaSmsUtente"));
    textEtichettaSmsUtente.setColumns(10);
    textEtichettaSmsUtente.setToolTipText(frmModulo.getLang().getTranslation("HintEtichettaSmsUtente"));
    textEtichettaSmsUtente.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    buttonFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PanelDispositiviScenari.this.buttonFile_actionPerformed(e);
      }
    });
    buttonFile.setFocusPainted(false);
    buttonFile.setToolTipText(frmModulo.getLang().getTranslation("HintButtonFileVocale"));
    buttonFile.setPreferredSize(new Dimension(25, 25));
    buttonFile.setMinimumSize(new Dimension(25, 25));
    buttonFile.setMaximumSize(new Dimension(25, 25));
    buttonFile.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    titledBorder1 = new TitledBorder(frmModulo.getLang().getTranslation("LabDatiConfigurazione"));
    labelNScenario1.setText(frmModulo.getLang().getTranslation("LabNumeroScenario1"));
    labelNScenario2.setText(frmModulo.getLang().getTranslation("LabNumeroScenario2"));
    labelArea.setText(frmModulo.getLang().getTranslation("LabArea"));
    labelLinea.setText(frmModulo.getLang().getTranslation("LabLinea"));
    labelCentrale.setText(frmModulo.getLang().getTranslation("LabCentrale"));
    labelIdScenario.setText(frmModulo.getLang().getTranslation("LabIdentifScenario"));
    comboNScenario.setToolTipText(frmModulo.getLang().getTranslation("HintNumeroScenario"));
    comboNScenario.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        PanelDispositiviScenari.this.comboNScenario_itemStateChanged(e);
      }
    });
    comboNScenario.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    // The editable combos get input through their editor component, so the listener is attached
    // there as well as on the combo itself.
    comboNScenario.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    comboArea.setToolTipText(frmModulo.getLang().getTranslation("HintArea"));
    comboArea.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    comboArea.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    comboLinea.setToolTipText(frmModulo.getLang().getTranslation("HintLinea"));
    comboLinea.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    comboLinea.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    comboCentrale.setToolTipText(frmModulo.getLang().getTranslation("HintCentrale"));
    comboCentrale.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    comboCentrale.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    comboIdScenario.setToolTipText(frmModulo.getLang().getTranslation("HintIdentifScenario"));
    comboIdScenario.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    comboIdScenario.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        PanelDispositiviScenari.this.panelDetail_keyPressed(e);
      }
    });
    panelDatiNum.setLayout(gridBagLayout3);
    panelDatiConfig.setLayout(gridBagLayout2);
    panelDatiConfig.setBorder(titledBorder1);
    this.add(panelDati2, BorderLayout.CENTER);
    panelDati2.add(labelDescScenario,  new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(textDescScenario,   new GridBagConstraints(1, 0, 4, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    // The voice-label row and its file button are laid out only when voice labels are handled; the
    // fields still exist and are cleared, but stay off screen otherwise.
    if (isGestEtichettaVocale()) {
      panelDati2.add(labelEtichettaVoce,  new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      panelDati2.add(textEtichettaVoce,   new GridBagConstraints(1, 1, 4, 1, 1.0, 1.0
              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      panelDati2.add(buttonFile, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
    }
    panelDati2.add(labelEtichettaSmsPred,
            new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(textEtichettaSmsPred,
            new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
                    , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 5), 0, 0));
    panelDati2.add(labelEtichettaSmsUtente,
            new GridBagConstraints(2, 2, 1, 1, 0.0, 1.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(textEtichettaSmsUtente,
            new GridBagConstraints(3, 2, 2, 1, 1.0, 1.0
                    , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 5, 0, 0), 0, 0));
    // Row 3 pairs the narrow index column (weight 0.2) with the configuration box spanning columns
    // 1 to 4.
    panelDati2.add(panelDatiNum,
            new GridBagConstraints(0, 3, 1, 1, 0.2, 1.0
                    , GridBagConstraints.WEST, GridBagConstraints.BOTH,
                    new Insets(0, 0, 5, 5), 0, 0));
    panelDatiNum.add(labelNScenario1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
    panelDatiNum.add(labelNScenario2, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDatiNum.add(comboNScenario, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(panelDatiConfig,
            new GridBagConstraints(1, 3, 4, 1, 1.0, 1.0
                    , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
    panelDatiConfig.add(labelArea, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDatiConfig.add(comboArea, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelDatiConfig.add(labelLinea, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
    panelDatiConfig.add(comboLinea, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(labelCentrale, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
    panelDatiConfig.add(comboCentrale, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(labelIdScenario, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
    panelDatiConfig.add(comboIdScenario, new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0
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

  void myjbInit() throws Exception {
    // The button gets an icon here instead of text; without it the fixed 25x25 button would show
    // nothing.
    buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
    // Ten characters matches the width used when the user SMS label is written in the non-Unicode
    // format in configuraDispositivo.
    textEtichettaSmsUtente.setMaxLength(10);
  }
  
  private void initPanel() throws Exception  {
    // The two arrays are parallel: each record field name is paired with the label text at the
    // same position, so both must be changed together. The index entry joins its two label lines
    // with a space.
    mainPanel.setFilter(
            new String[] { "descScenario", "etichettaSmsPred", "etichettaSmsUtente", "indice",
                           "area", "linea", "centrale", "identifScenario" },
            new String[] { labelDescScenario.getText(), labelEtichettaSmsPred.getText(),
                           labelEtichettaSmsUtente.getText(),
                           labelNScenario1.getText()+" "+labelNScenario2.getText(),
                           labelArea.getText(), labelLinea.getText(), labelCentrale.getText(),
                           labelIdScenario.getText() });
    mainPanel.hasButton(7, true);
    // Button 8 follows the voice-label hook, so it disappears when a panel does not handle voice
    // labels.
    mainPanel.hasButton(8, isGestEtichettaVocale());
    // The handler is bound by method name, so renaming configuraScenario or copiaScenario would
    // quietly break these buttons.
    mainPanel.setMethodButton(14, this, "configuraScenario");
    mainPanel.addToolbarButton("Copia.gif", frmModulo.getLang().getTranslation("HintButtonCopiaScenario"),
            this, "copiaScenario", false, -3);
    // Combo ranges come from the table and its value helper, so each combo offers only what the
    // checks in writeFields accept.
    comboNScenario.addElements(1, getDbTable().getMaxRecords());
    comboArea.addElements(getDbTable().getValueAD().getMinArea(),
                          getDbTable().getValueAD().getMaxArea());
    comboLinea.addElements(getDbTable().getValueAD().getMinLinea(),
                           getDbTable().getValueAD().getMaxLinea());
    comboCentrale.addElements(getDbTable().getValueAD().getValuesCentrale());
    comboIdScenario.addElements(getDbTable().getValueAD().getMinIdentifScenario(),
                                getDbTable().getValueAD().getMaxIdentifScenario());
  }

  /**
   * Ritorna il record associato al comunicatore
   */
  private SistemaADomesticaRecord getCurrentSistemaADomestica() {
    // Both the linked panel and its current record may be missing; either case yields null instead
    // of an exception.
    ComunicatoreRecord recComunicatore =
      panelGsm != null ? (ComunicatoreRecord)panelGsm.getCurrentRecord() : null;
    return recComunicatore != null ? recComunicatore.getSistemaADomesticaRecord() : null;
  }
  
  /**
   * Ritorna la query da eseguire.
   *
   * @return la query
   */
  public IGenericQuery getQuery() {
    SistemaADomesticaRecord recSistema = getCurrentSistemaADomestica();
    // With no communicator selected, -1 is passed as the system id, which leaves the query without
    // a real system to match.
    return getDbTable().getQueryForUI(
      recSistema != null ? recSistema.getIdSistemaADomestica().intValue() : -1);
  }
  
  /**
   * Ritorna la query filtrata per sistema e stato di cancellazione.
   *
   * @return la query
   */
  public IGenericQuery getQueryCanc(int idSistema, boolean cancellato) {
    return getDbTable().getQueryCanc(idSistema, cancellato);
  }
  
  /**
   * Ritorna il componente da attivare quando si fa il tab/shift-tab sul
   * pannello detail.
   */
  public Component getFocusComponent() {
    return textDescScenario;
  }
  
  /**
   * Does nothing on a null record, so the previous contents stay on screen in that case.
   */
  public void writeFields(IGenericRecord record) throws Exception {
    if (record != null) {
      ScenariRecord recordScenario = (ScenariRecord)record;
      textDescScenario.setText(recordScenario.getDescScenario());
      if (isGestEtichettaVocale()) {
        textEtichettaVoce.setText(recordScenario.getEtichettaVoce());
      }
      textEtichettaSmsPred.setText(recordScenario.getEtichettaSmsPred());
      textEtichettaSmsUtente.setText(recordScenario.getEtichettaSmsUtente());
      // Combos are reset first, so a stored value that fails its range check shows as an empty
      // selection and not as the previous record's value.
      clearComboBox();
      if (getDbTable().checkNScenario(recordScenario.getIndice())) {
        comboNScenario.setSelectedItem(String.valueOf(recordScenario.getIndice()));
      }
      if (getDbTable().getValueAD().checkArea(recordScenario.getArea())) {
        comboArea.setSelectedValue(recordScenario.getArea());
      }
      if (getDbTable().getValueAD().checkLinea(recordScenario.getLinea())) {
        comboLinea.setSelectedValue(recordScenario.getLinea());
      }
      if (getDbTable().getValueAD().checkCentrale(recordScenario.getCentrale())) {
        comboCentrale.setSelectedValue(recordScenario.getCentrale());
      }
      if (getDbTable().getValueAD().checkIdentifScenario(recordScenario.getIdentifScenario())) {
        // The index and identifier combos are selected by item text, hence the String.valueOf; the
        // hex combos take the int value directly.
        comboIdScenario.setSelectedItem(String.valueOf(recordScenario.getIdentifScenario()));
      }
    }
  }

  /**
   * Rejects the edit when another record (a different idScenario) in the loaded list has the same
   * index, or the same area, linea, centrale and identifier all together. The message names the
   * clashing scenario's description.
   */
  public void checkEdit(IGenericRecord record) throws Exception {
    if (record != null) {
      ScenariRecord recScenario = (ScenariRecord)record;
      for (ScenariRecord rec : (List<ScenariRecord>)getDbTable().getList()) {
        // The record being edited is skipped by its id, so saving it unchanged does not clash with
        // its own stored copy.
        if (!Utility.isEqual(recScenario.getIdScenario(), rec.getIdScenario())) {
          if (Utility.isEqual(recScenario.getIndice(), rec.getIndice())) {
            throw new Exception(frmModulo.getLang().getTranslation(
              "MsgEsisteNScenario", new Object[] {rec.getDescScenario()}));
          }
          if (Utility.isEqual(recScenario.getArea(), rec.getArea()) &&
              Utility.isEqual(recScenario.getLinea(), rec.getLinea()) &&
              Utility.isEqual(recScenario.getCentrale(), rec.getCentrale()) &&
              Utility.isEqual(recScenario.getIdentifScenario(), rec.getIdentifScenario())) {
            throw new Exception(frmModulo.getLang().getTranslation(
              "MsgEsisteScenario", new Object[] {rec.getDescScenario()}));
          }
        }
      }
    }
  }
  
  /**
   * Each field goes through the record config's check with the record's current value, and the
   * result is stored; only the description and the predefined SMS label are copied straight from
   * the form.
   */
  public void readFields(IGenericRecord record) throws Exception {
    ScenariRecord recordScenario = (ScenariRecord)record;
    recordScenario.setDescScenario(textDescScenario.getText());
    if (isGestEtichettaVocale()) {
      // The voice label is read back only when voice handling is on, so a panel without it never
      // overwrites the stored value.
      recordScenario.setEtichettaVoce(recordScenario.getConfig().
        check(textEtichettaVoce.getText(), recordScenario.getEtichettaVoce()));
    }
    recordScenario.setEtichettaSmsPred(textEtichettaSmsPred.getText());
    recordScenario.setEtichettaSmsUtente(recordScenario.getConfig().
      check(textEtichettaSmsUtente.getText(), recordScenario.getEtichettaSmsUtente()));
    // intValue on the current values means these record getters must not return null at this
    // point.
    recordScenario.setIndice(recordScenario.getConfig().
      check(comboNScenario.readIntValue(), recordScenario.getIndice().intValue()));
    recordScenario.setArea(recordScenario.getConfig().
      check(comboArea.readIntValue(), recordScenario.getArea().intValue()));
    recordScenario.setLinea(recordScenario.getConfig().
      check(comboLinea.readIntValue(), recordScenario.getLinea().intValue()));
    recordScenario.setCentrale(recordScenario.getConfig().
      check(comboCentrale.readIntValue(), recordScenario.getCentrale().intValue()));
    recordScenario.setIdentifScenario(recordScenario.getConfig().
      check(comboIdScenario.readIntValue(), recordScenario.getIdentifScenario().intValue()));
  }
  
  public void beforeInsert(IGenericRecord record) throws Exception {
    ScenariRecord recordScenario = (ScenariRecord)record;
    // The predefined SMS label is set by the table and not taken from the form, whose field is
    // never enabled.
    getDbTable().setEtichettaSmsPred(recordScenario);
    // A new record is marked as not yet sent to the communicator; beforeDelete and
    // configuraDispositivo branch on this flag.
    recordScenario.setProgrammato(false);
  }
  
  public void afterInsert(IGenericRecord record) throws Exception{
    refreshPanel();
  }
  
  public void afterUpdate(IGenericRecord record) throws Exception{
    refreshPanel();
  }

  /**
   * A scenario already programmed on the device is only flagged cancelled, and the panel is
   * switched to configuration and false returned. configuraDispositivo later clears the device
   * slot and deletes the row. Unprogrammed records return true and take the plain delete path.
   */
  public boolean beforeDelete(IGenericRecord record) throws Exception {
    ScenariRecord recScenario = (ScenariRecord)record;
    if (recScenario.getProgrammato()) {
      recScenario.setCancellato(true);
      mainPanel.setPanelToConfig(true);
      return false;
    }
    return true;
  }
  
  public void afterDelete(IGenericRecord record) throws Exception {
    refreshPanel();
  }
  
  private void refreshPanel() {
    if (panelTestScenari != null) {
      panelTestScenari.refreshPanel();
    }
  }
  
  public void setDefaults() throws Exception {
    // The first free index is preselected only if it passes the table's index check; otherwise the
    // combo stays as it was.
    int indice = getDbTable().getIndiceFree();
    if (getDbTable().checkNScenario(indice)) {
      comboNScenario.setSelectedItem(String.valueOf(indice));
    }
  }
  
  /**
   * When enabling, the label fields are switched on only for scenarios whose index is within the
   * SMS range. The current record's index is used, or the next free index when there is no record,
   * as for a new insert.
   */
  public void enableFields(boolean set) throws Exception {
    textDescScenario.setEnabled(set);
    boolean setEtichetta = set;
    if (set) {
      ScenariRecord record = (ScenariRecord)mainPanel.getCurrentRecord();
      if (record != null) {
        // For example, with getMaxRecordsSms() at 8, index 8 enables the labels and index 9 leaves
        // them disabled.
        setEtichetta = record.getIndice().intValue() <= getDbTable().getMaxRecordsSms();
      }
      else {
        setEtichetta = getDbTable().getIndiceFree() <= getDbTable().getMaxRecordsSms();
      }
    }
    enableEtichette(setEtichetta);
    comboNScenario.setEnabled(set);
    comboArea.setEnabled(set);
    comboLinea.setEnabled(set);
    comboCentrale.setEnabled(set);
    comboIdScenario.setEnabled(set);
    comboNScenario.setEditable(set);
    // Area, linea and centrale can only be chosen from their lists, never typed, while index and
    // identifier accept typed values when enabled.
    comboArea.setEditable(false);
    comboLinea.setEditable(false);
    comboCentrale.setEditable(false);
    comboIdScenario.setEditable(set);
  }
  
  /**
   * The voice text and predefined SMS text are always read-only: the voice name is set through the
   * file dialog and the predefined label comes from the table. Only the user SMS text and the file
   * button follow the flag.
   */
  private void enableEtichette(boolean set) {
    textEtichettaVoce.setEnabled(false);
    textEtichettaSmsPred.setEnabled(false);
    textEtichettaSmsUtente.setEnabled(set);
    buttonFile.setEnabled(set);
  }
  
  public void clearFields() throws Exception {
    textDescScenario.setText("");
    // The voice field is cleared even when it is not laid out, so no stale value can be read back
    // later.
    textEtichettaVoce.setText("");
    textEtichettaSmsPred.setText("");
    textEtichettaSmsUtente.setText("");
    clearComboBox();
  }

  private void clearComboBox() {
    // Index -1 clears the selection of each combo.
    comboNScenario.setSelectedIndex(-1);
    comboArea.setSelectedIndex(-1);
    comboLinea.setSelectedIndex(-1);
    comboCentrale.setSelectedIndex(-1);
    comboIdScenario.setSelectedIndex(-1);
  }

  void buttonFile_actionPerformed(ActionEvent e) {
    associaFileVocale(textEtichettaVoce.getText());
  }

  /**
   * Opens a modal dialog, so the next line runs only after it closes. Whatever the dialog returns,
   * even null or empty, replaces the voice field and is returned.
   */
  private String associaFileVocale(String fileVocale) {
    DlgAssociaFileVocale dlg = new DlgAssociaFileVocale(frmModulo, fileVocale);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
    fileVocale = dlg.getFileVocaleSelez();
    textEtichettaVoce.setText(fileVocale);
    return fileVocale;
  }

  /**
   * With no voice file named yet, the user is first asked to pick one; if none is picked, the
   * recorder is not opened.
   */
  public void registraMessaggio() {
    String fileVocale = textEtichettaVoce.getText();
    if (fileVocale == null || fileVocale.trim().length() <= 0) {
      fileVocale = associaFileVocale(fileVocale);
    }
    if (fileVocale != null && fileVocale.trim().length() > 0) {
      attivaRegistratore(fileVocale, true);
    }
  }

  /**
   * Modal, so the caller blocks until the recorder dialog is closed; canRecord is handed to the
   * dialog unchanged.
   */
  public void attivaRegistratore(String fileVocale, boolean canRecord) {
    DlgRegistratore dlg = new DlgRegistratore(frmModulo, fileVocale, canRecord);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }

  /**
   * Lettura del comunicatore per importare i dati degli scenari.
   *
   * @param indice l'indice dello scenario da leggere; se il record è
   * specificato si usa il valore da esso restituito
   * @param record se specificato, il record da aggiornare
   * @param pb la progress-bar da utilizzare nell'operazione
   * @param npb il numero dei punti progress della progress-bar
   *
   * @return un flag di controllo
   *
   * @throws Exception
   */
  public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb)
    throws Exception {
    // Imports against the system of the currently selected communicator, which may be null; the
    // result is always true, and failures come back as exceptions.
    importaDispositivo(indice, record, getCurrentSistemaADomestica(), pb, npb);
    return true;
  }

  /**
   * Lettura del comunicatore per importare i dati degli scenari.
   *
   * @param indice l'indice dello scenario da leggere nella tabella dei dispositivi; se il record è
   * specificato si usa il valore da esso restituito
   * @param record se specificato, il record da aggiornare
   * @param recSistema il sistema associato allo scenario da importare (può essere null)
   * @param pb la progress-bar da utilizzare nell'operazione
   * @param npb il numero dei punti progress della progress-bar
   *
   * @throws Exception
   */
  public void importaDispositivo(int indice, IGenericRecord record, SistemaADomesticaRecord recSistema,
                                 JProgressBar pb, int npb) throws Exception {
    // The progress budget is split into three steps, with the remainder added to the last. For npb
    // 10: ipb 3, restopb 1, then steps of 3, 3 and 4, which total 10.
    int ipb = npb / 3;
    int restopb = npb - (ipb * 3);
    ScenariRecord recScenario = (ScenariRecord)record;
    // An existing record overrides the passed index, so the read always targets that record's
    // slot.
    if (recScenario != null) {
      indice = recScenario.getIndice();
    }
    // Recupera i dati di indirizzamento dello scenario
    GsmMessage message = new GsmMessage((byte) 111, (byte) -125, 2);
    // The slot is addressed by the protocol code for the index; an index outside 1..32 gives code
    // 0.
    message.add(getIdFromIndex(indice));
    message.add((byte) 54);
    GsmSerial.writeMessage(message);
    // The response holds the slot's addressing data, parsed below by fixed positions.
    String datiGruppo = message.getDatiResponse();
    addpb(pb, ipb);
    boolean toInsert = false;
    // Four cases: a record but no data on the device deletes the row; no record but data creates
    // one to insert; record and data update it; neither leaves nothing to do.
    if (recScenario != null &&
        PanelDispositiviCentrali.noDatiGruppo(datiGruppo)) {
      getDbTable().dbDelete(recScenario);
      recScenario = null;
    }
    else if (recScenario == null &&
             !PanelDispositiviCentrali.noDatiGruppo(datiGruppo)) {
      recScenario = getDbTable().createRecordWithDefault(
        recSistema, indice, frmModulo.getLang());
      toInsert = true;
    }
    addpb(pb, ipb);
    // Positions 0-2, 2-4, 4-7 and from 7 on give area, linea, centrale and identifier, trimmed.
    // For example "0102003004" gives 1, 2, 3 and 4. A part that is not numeric makes parseInt
    // throw and stops the import.
    if (recScenario != null) {
      recScenario.setProgrammato(true);
      recScenario.setArea(
        Integer.parseInt(datiGruppo.substring(0, 2).trim()));
      recScenario.setLinea(
        Integer.parseInt(datiGruppo.substring(2, 4).trim()));
      recScenario.setCentrale(
        Integer.parseInt(datiGruppo.substring(4, 7).trim()));
      recScenario.setIdentifScenario(
        Integer.parseInt(datiGruppo.substring(7).trim()));
      // Label data is read only for slots within the SMS range; for higher indices the stored
      // labels and voice name are kept as they were.
      if (recScenario.getIndice().intValue() <= getDbTable().getMaxRecordsSms()) {
        String etichettaSmsPred = "";
        String etichettaSmsUtente = "";
        boolean unicode = isGestUnicode() ? FrmParametriComunicatore.isGsm01942Unicode() : false;
        message = new GsmMessage((byte) 111, (byte) -125, 2);
        message.add(getIdFromIndex(indice));
        // The byte after the slot code picks the Unicode or plain label request; the same pair of
        // values is used when writing and clearing.
        message.add(unicode ? (byte) 56 : (byte) 53);
        GsmSerial.writeMessage(message);
        // The response carries two length-prefixed strings. Byte 2 minus 48 is the predefined
        // label length; its characters start at byte 3, and the user label's length byte follows
        // at 3 + lung1. For lung1 2: characters at 3 and 4, user length at 5, user characters from
        // 6.
        int lung1 = message.getDatiResponse(2) - 48;
        // A negative length leaves both labels empty, and those empty strings still overwrite the
        // record below.
        if (lung1 >= 0) {
          for (int n = 0; n < lung1; n++) {
            etichettaSmsPred += (char)message.getDatiResponse(3 + n);
          }
          int lung2 = message.getDatiResponse(2 + lung1 + 1) - 48;
          if (lung2 > 0) {
            for (int n = 0; n < lung2; n++) {
              etichettaSmsUtente += (char)message.getDatiResponse(4 + lung1 + n);
            }
          }
          // In Unicode mode each label arrives as a hex string and is turned back into characters.
          if (unicode) {
            etichettaSmsPred = UnicodeUtilities.strhexToStrchar(etichettaSmsPred);
            etichettaSmsUtente = UnicodeUtilities.strhexToStrchar(etichettaSmsUtente);
          }
        }
        recScenario.setEtichettaSmsPred(etichettaSmsPred);
        recScenario.setEtichettaSmsUtente(etichettaSmsUtente);
        if (isGestEtichettaVocale()) {
          // The voice message is read by user code and vocal id; scenarios above index 8 get vocal
          // id -1.
          byte[] msg =
            Firmware.readMessage(
              frmModulo.getSerialParam().getCodiceUtente(),
              getIdVocalFromIndex(recScenario.getIndice()));
          // A non-empty voice message is saved to a file, creating a file name from the index and
          // id when the record has none. An empty or missing one clears the voice name.
          if (msg != null && msg.length > 0) {
            if (Utility.isEmpty(recScenario.getEtichettaVoce())) {
              recScenario.setEtichettaVoce(VocaliRecord.getNomeFileVocale("Scenari"+recScenario.getIndice(),
                                                                          recScenario.getIdScenario()));
            }
            DlgRegistratore.createFileVocale(recScenario.getEtichettaVoce(),
                                             msg,
                                             frmModulo);
          }
          else {
            recScenario.setEtichettaVoce(null);
          }
        }
      }
      // New records are validated before insert; existing ones are updated directly. Either way
      // the record is marked programmed, since its contents came from the device.
      if (toInsert) {
        getDbTable().validateRecord(recScenario, frmModulo.getLang());
        getDbTable().dbInsert(recScenario);
      }
      else {
        getDbTable().dbUpdate(recScenario);
      }
    }
    // Refresh and the last progress step run even when nothing was inserted or updated, so the bar
    // always advances by the full npb.
    refreshPanel();
    addpb(pb, ipb + restopb);
  }
  
  public void configuraScenario() {
    // Bound by name to toolbar button 14 in initPanel.
    mainPanel.configura(true);
  }
  
  /**
   * Configurazione del comunicatore.
   *
   * @param indice l'indice dello scenario da configurare nella tabella dei dispositivi
   * @param record il record da configurare
   * @param pb la progress-bar da utilizzare nell'operazione
   * @param npb il numero dei punti progress della progress-bar
   *
   * @throws Exception
   */
  public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb)
    throws Exception {
    configuraDispositivo(indice, record, pb, npb);
  }
  
  /**
   * Configurazione del comunicatore.
   *
   * @param indice l'indice dello scenario da configurare nella tabella dei dispositivi
   * @param record il record da configurare
   * @param pb la progress-bar da utilizzare nell'operazione
   * @param npb il numero dei punti progress della progress-bar
   *
   * @throws Exception
   */
  public void configuraDispositivo(int indice, IGenericRecord record, JProgressBar pb, int npb)
    throws Exception {
    // Three cases: no record clears the slot at the given index; a record flagged cancelled is
    // cleared from the device if programmed, then deleted; otherwise the record's labels, voice
    // and addressing are written.
    ScenariRecord recScenario = (ScenariRecord)record;
    if (recScenario == null) {
      eliminaConfigurazione(indice);
      addpb(pb, npb);
    }
    else if (recScenario.getCancellato()) {
      // Two progress steps here, the remainder going to the second. For npb 7: 3 then 4.
      int ipb = npb / 2;
      int restopb = npb - (ipb * 2);
      // A record that never reached the device has no slot to clear, so only the local row is
      // deleted.
      if (recScenario.getProgrammato()) {
        eliminaConfigurazione(recScenario.getIndice());
      }
      addpb(pb, ipb);
      getDbTable().dbDelete(recScenario);
      addpb(pb, ipb + restopb);
    }
    else {
      GsmMessage message;
      int ipb = npb / 3;
      int restopb = npb - (ipb * 3);
      // Only slots within the SMS range get labels and voice; others skip those writes but still
      // advance the bar by two steps, so the total stays npb.
      if (recScenario.getIndice().intValue() <= getDbTable().getMaxRecordsSms()) {
        boolean unicode = isGestUnicode() ? FrmParametriComunicatore.isGsm01942Unicode() : false;
        // An empty user label is sent as a clear request for that slot, not as an empty write.
        if (Utility.isEmpty(recScenario.getEtichettaSmsUtente())) {
          message = new GsmMessage((byte) -124);
          message.add(getIdFromIndex(recScenario.getIndice().intValue()));
          message.add(unicode ? (byte) 56 : (byte) 53);
        }
        else {
          message = new GsmMessage((byte) 110);
          message.add(getIdFromIndex(recScenario.getIndice().intValue()));
          // Unicode labels go out as a hex string with field width 40; plain labels use width 10,
          // the same limit set on the text field.
          if (unicode) {
            message.add((byte) 56);
            message.add(UnicodeUtilities.strcharToStrhex(recScenario.getEtichettaSmsUtente()),
              40);
          }
          else {
            message.add((byte) 53);
            message.add(recScenario.getEtichettaSmsUtente(), 10);
          }
        }
        GsmSerial.writeMessage(message);
        addpb(pb, ipb);
        if (isGestEtichettaVocale()) {
          byte[] msg = DlgRegistratore.getByteFileVocale(recScenario.getEtichettaVoce());
          // A failed voice write throws before the addressing write, so the record is not marked
          // programmed and can be configured again.
          if (!Firmware.writeMessage(
                 frmModulo.getSerialParam().getCodiceUtente(),
                 getIdVocalFromIndex(recScenario.getIndice()), msg)) {
            throw new Exception(frmModulo.getLang().getTranslation("MsgGsmScenarioWriteVocale"));
          }
        }
        addpb(pb, ipb);
      }
      else {
        addpb(pb, ipb * 2);
      }
      // Addressing fields use widths 2, 2, 3 and 3, the same layout that importaDispositivo parses
      // by position.
      message = new GsmMessage((byte) 110);
      message.add(getIdFromIndex(recScenario.getIndice().intValue()));
      message.add((byte) 54);
      message.add(recScenario.getArea().intValue(), 2);
      message.add(recScenario.getLinea().intValue(), 2);
      message.add(recScenario.getCentrale().intValue(), 3);
      message.add(recScenario.getIdentifScenario().intValue(), 3);
      GsmSerial.writeMessage(message);
      addpb(pb, ipb + restopb);
      // The record is marked programmed and saved only after every write has gone through.
      recScenario.setProgrammato(true);
      getDbTable().dbUpdate(recScenario);
    }
  }
  
  /**
   * Elimina la configurazione del comunicatore.
   *
   * @param indice l'indice dello scenario da configurare nella tabella dei dispositivi
   *
   * @throws Exception
   */
  public void eliminaConfigurazione(int indice) throws Exception {
    // Cancella etichetta sms utente e messaggio vocale
    if (indice <= getDbTable().getMaxRecordsSms()) {
      // Labels and voice are cleared only for slots within the SMS range, mirroring
      // configuraDispositivo; the addressing data below is cleared for every index.
      boolean unicode = isGestUnicode() ? FrmParametriComunicatore.isGsm01942Unicode() : false;
      GsmMessage message = new GsmMessage((byte) -124);
      message.add(getIdFromIndex(indice));
      message.add(unicode ? (byte) 56 : (byte) 53);
      GsmSerial.writeMessage(message);
      if (isGestEtichettaVocale()) {
        // Writing a null message clears the voice message for the slot; a failure throws before
        // the addressing data is cleared.
        if (!Firmware.writeMessage(
               frmModulo.getSerialParam().getCodiceUtente(),
               getIdVocalFromIndex(indice), null)) {
          throw new Exception(frmModulo.getLang().getTranslation("MsgGsmScenarioWriteVocale"));
        }
      }
    }
    // Cancella i dati di indirizzamento
    GsmMessage message = new GsmMessage((byte) -124);
    message.add(getIdFromIndex(indice));
    message.add((byte) 54);
    GsmSerial.writeMessage(message);
  }
  
  /**
   * Ritorna il codice dello scenario nel protocollo GSM (0 se l'indice non è valido).
   */
  public byte getIdFromIndex(int indice) {
    // Indices 1 to 32 map to index plus 48 (1 to 49, 32 to 80); any other index, including 0 and
    // negatives, gives 0.
    byte idScenario = 0;
    switch (indice) {
      case 1:
        idScenario = 49;
        break;
      case 2:
        idScenario = 50;
        break;
      case 3:
        idScenario = 51;
        break;
      case 4:
        idScenario = 52;
        break;
      case 5:
        idScenario = 53;
        break;
      case 6:
        idScenario = 54;
        break;
      case 7:
        idScenario = 55;
        break;
      case 8:
        idScenario = 56;
        break;
      case 9:
        idScenario = 57;
        break;
      case 10:
        idScenario = 58;
        break;
      case 11:
        idScenario = 59;
        break;
      case 12:
        idScenario = 60;
        break;
      case 13:
        idScenario = 61;
        break;
      case 14:
        idScenario = 62;
        break;
      case 15:
        idScenario = 63;
        break;
      case 16:
        idScenario = 64;
        break;
      case 17:
        idScenario = 65;
        break;
      case 18:
        idScenario = 66;
        break;
      case 19:
        idScenario = 67;
        break;
      case 20:
        idScenario = 68;
        break;
      case 21:
        idScenario = 69;
        break;
      case 22:
        idScenario = 70;
        break;
      case 23:
        idScenario = 71;
        break;
      case 24:
        idScenario = 72;
        break;
      case 25:
        idScenario = 73;
        break;
      case 26:
        idScenario = 74;
        break;
      case 27:
        idScenario = 75;
        break;
      case 28:
        idScenario = 76;
        break;
      case 29:
        idScenario = 77;
        break;
      case 30:
        idScenario = 78;
        break;
      case 31:
        idScenario = 79;
        break;
      case 32:
        idScenario = 80;
        break;
      default:
        break;
    }
    return idScenario;
  }
  
  /**
   * Ritorna l'identificativo del messaggio vocale dello scenario (-1 se l'indice non è valido).
   */
  private int getIdVocalFromIndex(int indice) {
    // Only indices 1 to 8 have a voice message id, mapped to index plus 23 (1 to 24, 8 to 31); any
    // other index gives -1.
    int idScenario = -1;
    switch (indice) {
      case 1:
        idScenario = 24;
        break;
      case 2:
        idScenario = 25;
        break;
      case 3:
        idScenario = 26;
        break;
      case 4:
        idScenario = 27;
        break;
      case 5:
        idScenario = 28;
        break;
      case 6:
        idScenario = 29;
        break;
      case 7:
        idScenario = 30;
        break;
      case 8:
        idScenario = 31;
        break;
      default:
        break;
    }
    return idScenario;
  }

  /**
   * Protected so a subclass can change it; here voice labels are always handled, which decides the
   * voice row, toolbar button 8, and the voice reads and writes.
   */
  protected boolean isGestEtichettaVocale() {
    return true;
  }
  
  /**
   * Unicode labels are off here, so the GSM parameter is never consulted and the plain label
   * format is always used.
   */
  protected boolean isGestUnicode() {
    return false;
  }
  
  /**
   * Funzione di stampa della configurazione.
   *
   * @param print la classe di stampa
   * @param record il record da stampare
   * @param frmModulo il form che lo contiene
   *
   * @throws Exception
   */
  public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception {
    // Nothing is printed for a null record.
    ScenariRecord recScenario = (ScenariRecord)record;
    if (recScenario != null) {
      // Labels are addressed by position through prlabel, so the voice slot stays in the array as
      // an empty string even when unused, keeping later indices fixed.
      print.setLabels(new String[] {
                      frmModulo.getLang().getTranslation("LabDescScenario")+": ",
                      isGestEtichettaVocale() ? frmModulo.getLang().getTranslation("LabEtichettaVocale")+": " : "",
                      frmModulo.getLang().getTranslation("LabEtichettaSmsPred")+": ",
                      frmModulo.getLang().getTranslation("LabEtichettaSmsUtente")+": ",
                      frmModulo.getLang().getTranslation("ColCentrale")+": ",
                      frmModulo.getLang().getTranslation("LabIdentifScenario")+": " });
      print.tab(5);
      print.pr("["+String.valueOf(recScenario.getIndice())+"]");
      print.tab(9);
      print.prlabel(0);
      print.prnl(recScenario.getDescScenario());
      if (isGestEtichettaVocale()) {
        print.tab(9);
        print.prlabel(1);
        print.prnl(recScenario.getEtichettaVoce());
      }
      print.tab(9);
      print.prlabel(2);
      print.prnl(recScenario.getEtichettaSmsPred());
      print.tab(9);
      print.prlabel(3);
      print.prnl(recScenario.getEtichettaSmsUtente());
      print.tab(9);
      print.prlabel(4);
      // Area, linea and centrale are printed together as one dotted address under the centrale
      // caption.
      print.prnl(
        String.valueOf(recScenario.getArea())+"."+
        String.valueOf(recScenario.getLinea())+"."+
        String.valueOf(recScenario.getCentrale()));
      print.tab(9);
      print.prlabel(5);
      print.prnl(recScenario.getIdentifScenario().intValue());
      print.nl();
    }
  }
  
  public void copiaScenario() {
    // The copy dialog works on the main panel's records and gets the description field name, whose
    // text it is given to handle.
    DlgCopiaDispositivoADomestica dlg = new DlgCopiaDispositivoADomestica(frmModulo, mainPanel, "descScenario");
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }

  /**
   * Conferma se esiste la pagina di help per il pannello
   */
  public boolean help() {
    return true;
  }

  void comboNScenario_itemStateChanged(ItemEvent e) {
    // Only real selections made while the combo is enabled are handled, so selections set while it
    // is disabled leave the label fields alone.
    if (comboNScenario.isEnabled() &&
        e.getStateChange() == ItemEvent.SELECTED) {
      int num = comboNScenario.readIntValue();
      boolean set = num <= getDbTable().getMaxRecordsSms();
      enableEtichette(set);
      // Moving to an index beyond the SMS range clears the voice and user labels, since those
      // slots have no labels on the device.
      if (!set) {
        textEtichettaVoce.setText("");
        textEtichettaSmsUtente.setText("");
      }
      // The predefined label always follows the selected index, taken from the table for the new
      // index.
      textEtichettaSmsPred.setText(getDbTable().getEtichettaSmsPred(num));
    }
  }
}
