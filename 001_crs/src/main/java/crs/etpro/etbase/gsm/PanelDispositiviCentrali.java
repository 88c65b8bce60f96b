/*
 * Edits the "centrali" records of the home-automation system picked in the GSM panel, and programs
 * them on the device over GsmSerial. The form builds a CentraliRecord from a description, an index
 * number and area, linea and centrale combos, and checks it against the other rows before saving.
 * Import reads each index from the device to create, update or delete local rows. Configure writes
 * rows back and marks them programmed, and the two associa actions clear and reimport comfort or
 * scenario devices in a background job. initialize must run first, because it fetches the sibling
 * panels that most later calls rely on.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.PanelDispositivi;
import crs.etpro.etbase.sistemi.SistemiThread;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.CentraliRecord;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.table.CentraliTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
import crs.etpro.etbase.sistemi.ui.HostComboBoxHex;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;
import crs.etpro.modules.db.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.TitledBorder;

/**
 * Detail half of a PanelDb: the inherited mainPanel drives the form through the read, write, check
 * and before/after hooks below, and through the import and configure entry points used for the
 * device.
 */
public class PanelDispositiviCentrali extends PanelDbDetail implements PanelDispositiviAD {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();

  //panelDati
  JLabel labelDescCentrale = new JLabel();
  HostTextField textDescCentrale = new HostTextField();
  JLabel labelNCentrale1 = new JLabel();
  JLabel labelNCentrale2 = new JLabel();
  HostComboBox comboNCentrale = new HostComboBox();

  //panelDatiConfig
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
  JLabel labelNonVis1 = new JLabel();
  JLabel labelNonVis2 = new JLabel();
  JLabel labelNonVis3 = new JLabel();
  JLabel labelNonVis4 = new JLabel();

  /**
   * Sibling panels taken by fixed position from frmModulo in initialize; they stay null until
   * then. panelGsm supplies the current communicator and so the current system, and
   * panelTestCentrali is reloaded after every change here.
   */
  private PanelDb panelGsm = null;
  private PanelDb panelComfort = null;
  private PanelDb panelScenari = null;
  private PanelDb panelTestCentrali = null;
  
  /**
   * Static, so it is shared by every instance; AssociaThread sets it through setLock, and canClose
   * refuses to close while it is true.
   */
  private static boolean execThread = false;


  protected DbTable createDbTable() {
    return new CentraliTable();
  }

  public CentraliTable getDbTable() {
    return (CentraliTable) super.getDbTable();
  }

  /**
   * The sibling panels are looked up before the UI is built. Any exception from building is only
   * printed, so a failure leaves a partly built panel rather than an error for the caller.
   */
  public void initialize() {
    panelGsm = frmModulo.getPanelDb(0);
    panelComfort = frmModulo.getPanelDb(19);
    panelScenari = frmModulo.getPanelDb(20);
    panelTestCentrali = frmModulo.getPanelDb(24);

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
   * Every input forwards key presses to the inherited panelDetail_keyPressed. Each combo gets the
   * listener twice, once on itself and once on its editor component, because an editable combo
   * delivers typed keys to the editor and not to the combo.
   */
  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(467, 285));

    panelDati2.setLayout(gridBagLayout1);
    labelDescCentrale.setText(GsmLang.getInstance().getTranslation("LabDescCentrale"));
    textDescCentrale.setToolTipText(GsmLang.getInstance().getTranslation("HintDescCentrale"));
    textDescCentrale.setColumns(23);
    textDescCentrale.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });

    labelNCentrale1.setText(GsmLang.getInstance().getTranslation("LabNCentrale1"));
    labelNCentrale2.setText(GsmLang.getInstance().getTranslation("LabNCentrale2"));
    comboNCentrale.setToolTipText(GsmLang.getInstance().getTranslation("HintNCentrale"));
    comboNCentrale.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    comboNCentrale.getEditor().getEditorComponent().addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });

    titledBorder1 = new TitledBorder(GsmLang.getInstance().getTranslation("LabDatiConfigurazione"));
    labelArea.setText(GsmLang.getInstance().getTranslation("LabArea"));
    labelLinea.setText(GsmLang.getInstance().getTranslation("LabLinea"));
    labelCentrale.setText(GsmLang.getInstance().getTranslation("LabCentrale"));
    comboArea.setToolTipText(GsmLang.getInstance().getTranslation("HintArea"));
    comboArea.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    comboArea.getEditor().getEditorComponent().addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    
    comboLinea.setToolTipText(GsmLang.getInstance().getTranslation("HintLinea"));
    comboLinea.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
    	  panelDetail_keyPressed(e);
      }
    });
    comboLinea.getEditor().getEditorComponent().addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    
    comboCentrale.setToolTipText(GsmLang.getInstance().getTranslation("HintCentrale"));
    comboCentrale.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
    	  panelDetail_keyPressed(e);
      }
    });
    comboCentrale.getEditor().getEditorComponent().addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });

    panelDatiNum.setLayout(gridBagLayout3);
    panelDatiConfig.setLayout(gridBagLayout2);
    panelDatiConfig.setBorder(titledBorder1);

    // Row 0 holds the description, which spans columns 1 to 3. Row 1 holds the index block in
    // column 0 and the titled config block across columns 1 to 3.
    this.add(panelDati2, BorderLayout.CENTER);

    panelDati2.add(labelDescCentrale, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(textDescCentrale, new GridBagConstraints(1, 0, 3, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    panelDati2.add(panelDatiNum, new GridBagConstraints(0, 1, 1, 1, 0.2, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 10, 5), 0, 0));
    panelDatiNum.add(labelNCentrale1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDatiNum.add(labelNCentrale2, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDatiNum.add(comboNCentrale, new GridBagConstraints(0, 2, 3, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    panelDati2.add(panelDatiConfig, new GridBagConstraints(1, 1, 3, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    panelDatiConfig.add(labelArea, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
    panelDatiConfig.add(comboArea, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 5), 0, 0));
    panelDatiConfig.add(labelLinea, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 0, 0));
    panelDatiConfig.add(comboLinea, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 5), 0, 0));
    panelDatiConfig.add(labelCentrale, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 0, 0));
    panelDatiConfig.add(comboCentrale, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 5), 0, 0));

    // Four empty labels with zero vertical weight fill row 2 so that each of columns 0 to 3 has a
    // fixed horizontal weight (0, 1, 1, 1), which keeps the spanning components above aligned.
    panelDati2.add(labelNonVis1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelNonVis2, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelNonVis3, new GridBagConstraints(2, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelNonVis4, new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
  }

  void myjbInit() throws Exception {
  }

  /**
   * Filter field names and their captions are paired by position, so both arrays must keep the
   * same order; the index caption joins its two label lines with a space.
   */
  private void initPanel() throws Exception {
    mainPanel.setFilter(new String[] { "descCentrale", "indice", "area", "linea", "centrale" }
          ,new String[] { labelDescCentrale.getText()
                         ,labelNCentrale1.getText()+" "+labelNCentrale2.getText()
                         ,labelArea.getText()
                         ,labelLinea.getText()
                         ,labelCentrale.getText() });

    // Handlers are given as method name strings, so renaming configuraCentrale, copiaCentrale,
    // associaComfort or associaScenari means changing these strings too.
    mainPanel.setMethodButton(14, this, "configuraCentrale");

    mainPanel.addToolbarButton("Copia.gif", GsmLang.getInstance().getTranslation("HintButtonCopiaCentrale")
                             ,this, "copiaCentrale", false, -3);

    mainPanel.addToolbarButton("AssociaComfort.gif", GsmLang.getInstance().getTranslation("HintButtonAssociaComfort")
                             ,this, "associaComfort", true, -3);

    mainPanel.addToolbarButton("AssociaScenari.gif", GsmLang.getInstance().getTranslation("HintButtonAssociaScenari")
                             ,this, "associaScenari", true, -3);
    
    // Index choices run from 1 to the table's record limit. Area and linea take a numeric min..max
    // range, and centrale takes an explicit list of values, all from getValueAD.
    comboNCentrale.addElements(1, getDbTable().getMaxRecords());
    comboArea.addElements(getDbTable().getValueAD().getMinArea()
                         ,getDbTable().getValueAD().getMaxArea());
    comboLinea.addElements(getDbTable().getValueAD().getMinLinea()
    					  ,getDbTable().getValueAD().getMaxLinea());
    comboCentrale.addElements(getDbTable().getValueAD().getValuesCentrale());
  }

  /**
   * Blocks closing while an associa job holds the shared lock.
   */
  public boolean canClose() {
    return !execThread;
  }

  /**
   * Null-safe chain: returns null when there is no GSM panel, no current communicator, or no
   * system on it.
   */
  private SistemaADomesticaRecord getCurrentSistemaADomestica() {
    ComunicatoreRecord recComunicatore = (panelGsm != null ? (ComunicatoreRecord) panelGsm.getCurrentRecord() : null);
    return (recComunicatore != null ? recComunicatore.getSistemaADomesticaRecord() : null);
  }

  /**
   * When no system is selected, -1 is passed as the system id to build the UI query.
   */
  public IGenericQuery getQuery() {
    SistemaADomesticaRecord recSistema = getCurrentSistemaADomestica();
    return getDbTable().getQueryForUI(recSistema != null ? recSistema.getIdSistemaADomestica().intValue() : -1);
  }

  public IGenericQuery getQueryCanc(int idSistema, boolean cancellato) {
    return getDbTable().getQueryCanc(idSistema, cancellato);
  }

  public Component getFocusComponent() {
    return textDescCentrale;
  }

  /**
   * The combos are cleared first, so a stored value that fails its range check leaves that combo
   * empty instead of showing the previous record's choice. The index is selected as a string item,
   * while the hex combos are selected by value.
   */
  public void writeFields(IGenericRecord record) throws Exception {
    if (record != null) {
      CentraliRecord recordCentrale = (CentraliRecord) record;
      textDescCentrale.setText(recordCentrale.getDescCentrale());

      clearComboBox();
      
      if (getDbTable().checkNCentrale(recordCentrale.getIndice()))
        comboNCentrale.setSelectedItem(String.valueOf(recordCentrale.getIndice()));
      if (getDbTable().getValueAD().checkArea(recordCentrale.getArea()))
        comboArea.setSelectedValue(recordCentrale.getArea());
      if (getDbTable().getValueAD().checkLinea(recordCentrale.getLinea()))
        comboLinea.setSelectedValue(recordCentrale.getLinea());
      if (getDbTable().getValueAD().checkCentrale(recordCentrale.getCentrale()))
        comboCentrale.setSelectedValue(recordCentrale.getCentrale());
    }
  }

  /**
   * Scans every row of the table and skips the one with the same id, which is the record itself. A
   * duplicate index is reported first. Otherwise the same area, linea and centrale triple is
   * reported. For example, editing id 3 with index 2 while id 5 also has index 2 raises
   * MsgEsisteNCentrale naming id 5's description.
   */
  public void checkEdit(IGenericRecord record) throws Exception {
    if (record != null) {
      CentraliRecord recCentrale = (CentraliRecord) record;
      for (Iterator i = getDbTable().getList().iterator(); i.hasNext();) {
        CentraliRecord rec = (CentraliRecord) i.next();
        if ( !Utility.isEqual(recCentrale.getIdCentrale(), rec.getIdCentrale()) ) {
          if (Utility.isEqual(recCentrale.getIndice(), rec.getIndice()))
            throw new Exception(GsmLang.getInstance().getTranslation("MsgEsisteNCentrale", new Object[] { rec.getDescCentrale() } ));
          else
          if (    Utility.isEqual(recCentrale.getArea(), rec.getArea())
               && Utility.isEqual(recCentrale.getLinea(), rec.getLinea())
               && Utility.isEqual(recCentrale.getCentrale(), rec.getCentrale()) )
            throw new Exception(GsmLang.getInstance().getTranslation("MsgEsisteCentrale", new Object[] { rec.getDescCentrale() } ));
        }
      }
    }
  }

  /**
   * Each combo value is passed with the record's current value to getConfig().check, and the
   * result is stored. The record therefore needs non-null index, area, linea and centrale before
   * this runs, because intValue is called on each.
   */
  public void readFields(IGenericRecord record) throws Exception {
    CentraliRecord recordCentrale = (CentraliRecord) record;

    recordCentrale.setDescCentrale(textDescCentrale.getText());
    recordCentrale.setIndice(recordCentrale.getConfig()
    						       .check(comboNCentrale.readIntValue(), recordCentrale.getIndice().intValue()));
    recordCentrale.setArea(recordCentrale.getConfig()
    						.check(comboArea.readIntValue(), recordCentrale.getArea().intValue()));
    recordCentrale.setLinea(recordCentrale.getConfig()
    						  .check(comboLinea.readIntValue(), recordCentrale.getLinea().intValue()));
    recordCentrale.setCentrale(recordCentrale.getConfig()
    						   .check(comboCentrale.readIntValue(), recordCentrale.getCentrale().intValue()));
  }

  /**
   * New rows start as not programmed, so only a later configure or import marks them as present on
   * the device.
   */
  public void beforeInsert(IGenericRecord record) throws Exception {
    CentraliRecord recCentrale = (CentraliRecord) record;
    recCentrale.setProgrammato(false);
  }

  public void afterInsert(IGenericRecord record) throws Exception {
    refreshPanel();
  }

  public void afterUpdate(IGenericRecord record) throws Exception {
    refreshPanel();
  }

  /**
   * A programmed row is not removed yet. It is flagged cancellato, the panel is put into config
   * mode, and false is returned. configuraDispositivo later sees the flag, erases it on the device
   * and deletes the row. An unprogrammed row returns true and is deleted straight away.
   */
  public boolean beforeDelete(IGenericRecord record) throws Exception {
    CentraliRecord recCentrale = (CentraliRecord) record;

    if (recCentrale.getProgrammato()) {
      recCentrale.setCancellato(true);
      mainPanel.setPanelToConfig(true);
      return false;
    }

    return true;
  }

  public void afterDelete(IGenericRecord record) throws Exception {
    refreshPanel();
  }
  
  /**
   * Keeps the test panel in step after inserts, updates, deletes and imports; it does nothing if
   * that panel was not found.
   */
  private void refreshPanel() {
    if (panelTestCentrali != null)
      panelTestCentrali.refreshPanel();
  }

  /**
   * Proposes the first free index, but selects it only when it falls within the combo's range.
   */
  public void setDefaults() throws Exception {
    int indice = getDbTable().getIndiceFree();
    if (getDbTable().checkNCentrale(indice))
      comboNCentrale.setSelectedItem(String.valueOf(indice));
  }

  /**
   * Only the index combo accepts typed text; the area, linea and centrale combos stay non-editable
   * even when enabled, so they can only be picked from their lists.
   */
  public void enableFields(boolean set) throws Exception {
    textDescCentrale.setEnabled(set);
    comboNCentrale.setEnabled(set);
    comboArea.setEnabled(set);
    comboLinea.setEnabled(set);
    comboCentrale.setEnabled(set);
    
    comboNCentrale.setEditable(set);
    comboArea.setEditable(false);
    comboLinea.setEditable(false);
    comboCentrale.setEditable(false);
  }

  public void clearFields() throws Exception {
    textDescCentrale.setText("");
    clearComboBox();
  }

  /**
   * Index -1 removes the selection from each combo.
   */
  private void clearComboBox() {
    comboNCentrale.setSelectedIndex(-1);
    comboArea.setSelectedIndex(-1);
    comboLinea.setSelectedIndex(-1);
    comboCentrale.setSelectedIndex(-1);
  }

  /**
   * Imports against the system currently chosen in the GSM panel. It returns true whenever no
   * exception is thrown; device errors propagate to the caller.
   */
  public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    importaDispositivo(indice, record, getCurrentSistemaADomestica(), pb, npb);
    return true;
  }

  /**
   * The progress share npb is split into three steps plus the remainder. For npb = 100, ipb = 33
   * and restopb = 1, so the steps add 33, 33 and finally 34, for 100 in total.
   */
  public void importaDispositivo(int indice, IGenericRecord record, SistemaADomesticaRecord recSistema, JProgressBar pb, int npb) throws Exception {
    int ipb = npb / 3;
    int restopb = npb - ipb * 3;

    CentraliRecord recCentrale = (CentraliRecord) record;
    // A given record's stored index overrides the indice argument.
    if (recCentrale != null)
      indice = recCentrale.getIndice();

    // Query frame for one centrale: its device id from getIdFromIndex, followed by the same fixed
    // byte 54 that the configure and erase frames also use.
    GsmMessage message = new GsmMessage((byte) 115, (byte) 116, 2);
    message.add(getIdFromIndex(indice));
    message.add((byte) 54);

    boolean commandResponse = false;

    // A "TF1R" error gets a second check against response frame type 105. An "ERR" from that check
    // is taken as the device being absent. Any other outcome rethrows the first exception.
    try {
      GsmSerial.writeMessage(message);
    }
    catch (GsmMessageException ex1) { // can be error ERR => dispositivo non presente
      String error = ex1.getError();
      if (error != null && error.compareTo("TF1R") == 0) {
        message.setTipoFrameResponse((byte) 105);
        try {
          message.checkResponse();
        }
        catch (GsmMessageException ex2) { // dispositivo non presente
          error = ex2.getError();
          if (error != null && error.compareTo("ERR") == 0)
            commandResponse = true;
        }
      }

      if (!commandResponse)
        throw ex1;
    }

    addpb(pb, ipb);

    // When the device is absent, an existing local row is removed and recCentrale is cleared, so
    // nothing is updated below.
    if (commandResponse) { // non presente
      if (recCentrale != null) {
        getDbTable().dbDelete(recCentrale);
        recCentrale = null;
      }
      addpb(pb, ipb);
    }
    else {
      // The response text is read by position: characters 0–2 give area, 2–4 give linea, and the
      // rest gives centrale, each trimmed. For example, "0502012" gives area 5, linea 2 and
      // centrale 12. The widths 2, 2 and 3 match those sent by configuraDispositivo.
      String datiGruppo = message.getDatiResponse();

      boolean toInsert = false;

      // crea il gruppo se non esiste
      if (recCentrale == null && !noDatiGruppo(datiGruppo)) {
        recCentrale = getDbTable().createRecordWithDefault(recSistema, indice, GsmLang.getInstance());
        toInsert = true;
      }
      addpb(pb, ipb);

      if (recCentrale != null) {
        recCentrale.setProgrammato(true);
        recCentrale.setArea(Integer.parseInt(datiGruppo.substring(0, 2).trim()));
        recCentrale.setLinea(Integer.parseInt(datiGruppo.substring(2, 4).trim()));
        recCentrale.setCentrale(Integer.parseInt(datiGruppo.substring(4).trim()));

        // New rows are validated before insert; existing rows go straight to an update.
        if (toInsert) {
          getDbTable().validateRecord(recCentrale, GsmLang.getInstance());
          getDbTable().dbInsert(recCentrale);
        }
        else
          getDbTable().dbUpdate(recCentrale);
      }
    }

    refreshPanel();

    addpb(pb, ipb + restopb);
  }

  /**
   * True only for a non-empty string made entirely of '0' characters: "0000000" gives true and
   * "0001000" gives false. Null and "" both give false.
   */
  public static boolean noDatiGruppo(String datiGruppo) {
    int len = datiGruppo != null ? datiGruppo.length() : 0;
    int nZero = 0;
    for (int i=0; i<len; i++) {
      if (datiGruppo.charAt(i) == '0')
        nZero++;
    }
    return len > 0 && len == nZero;
  }

  /**
   * Toolbar handler that starts the inherited configure run, which calls configura for the rows.
   */
  public void configuraCentrale() {
    mainPanel.configura(true);
  }

  /**
   * Commits through mainPanel only after the device write and the row update have both succeeded;
   * an exception skips the commit.
   */
  public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    configuraDispositivo(indice, record, pb, npb);
    
    mainPanel.commit();
  }

  /**
   * Three cases. A null record erases that index on the device. A cancellato record is erased only
   * if it was programmed, and its row is then deleted. Any other record is written to the device
   * and marked programmed. Progress is split in halves, for example npb = 5 gives 2 and then 3.
   */
  public void configuraDispositivo(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    CentraliRecord recCentrale = (CentraliRecord) record;

    if (recCentrale == null) {
      eliminaConfigurazione(indice);
      addpb(pb, npb);
    }
    else {
      int ipb = npb / 2;
      int restopb = npb - ipb * 2;

      if (recCentrale.getCancellato()) {
        if (recCentrale.getProgrammato())
          eliminaConfigurazione(recCentrale.getIndice());
        addpb(pb, ipb);
        
        getDbTable().dbDelete(recCentrale);
        
        addpb(pb, ipb + restopb);
      }
      else {
        // Configure frame: id byte, the fixed 54, then area and linea with width 2 and centrale
        // with width 3.
        GsmMessage message = new GsmMessage((byte) -123);
        message.add(getIdFromIndex(recCentrale.getIndice().intValue()));
        message.add((byte) 54);
        message.add(recCentrale.getArea().intValue(), 2);
        message.add(recCentrale.getLinea().intValue(), 2);
        message.add(recCentrale.getCentrale().intValue(), 3);

        GsmSerial.writeMessage(message);

        addpb(pb, ipb);
        
        // The programmed flag is set only after writeMessage returns, so a failed write leaves the
        // row as it was.
        recCentrale.setProgrammato(true);
        getDbTable().dbUpdate(recCentrale);

        addpb(pb, ipb + restopb);
      }
    }
  }

  /**
   * Erase frame for one index; it is used for rows removed locally and for indices that have no
   * record.
   */
  public void eliminaConfigurazione(int indice) throws Exception {
    GsmMessage message = new GsmMessage((byte) 117);
    message.add(getIdFromIndex(indice));
    message.add((byte) 54);

    GsmSerial.writeMessage(message);
  }

  /**
   * Indices 1 to 8 map to bytes 49 to 56, that is indice + 48, so index 3 gives 51. Any other
   * index falls through the switch and gives 0.
   */
  public byte getIdFromIndex(int indice) {
    byte idCentrale = 0;
    switch (indice) {
      case 1:	idCentrale = 49;
      	break;
      case 2:	idCentrale = 50;
      	break;
      case 3:	idCentrale = 51;
      	break;
      case 4:	idCentrale = 52;
      	break;
      case 5:	idCentrale = 53;
      	break;
      case 6:	idCentrale = 54;
      	break;
      case 7:	idCentrale = 55;
      	break;
      case 8:	idCentrale = 56;
      	break;
    }
    return idCentrale;
  }

  /**
   * Runs only with a current row and after a yes in the confirmation dialog. The comfort panel and
   * frame type 118 are handed to an AssociaThread started through getSistemiElab().elab.
   */
  public void associaComfort() {
    if (mainPanel.getCurrentRecord() != null) {
      String title = GsmLang.getInstance().getTranslation("TitleMsgConfAssociaComfort");
      int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgConfAssociaComfort"), title);
      if (button == JOptionPane.YES_OPTION) {
        AssociaThread associa = new AssociaThread();
        associa.setParam(panelComfort, (byte) 118);
        mainPanel.getSistemiElab().elab(associa, mainPanel.getCurrentRecord(), title, false);
      }
    }
  }

  /**
   * Same flow as associaComfort, but with the scenari panel and frame type 119.
   */
  public void associaScenari() {
    if (mainPanel.getCurrentRecord() != null) {
      String title = GsmLang.getInstance().getTranslation("TitleMsgConfAssociaScenari");
      int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgConfAssociaScenari"), title);
      if (button == JOptionPane.YES_OPTION) {
        AssociaThread associa = new AssociaThread();
        associa.setParam(panelScenari, (byte) 119);
        mainPanel.getSistemiElab().elab(associa, mainPanel.getCurrentRecord(), title, false);
      }
    }
  }

  /**
   * Background job for the associa actions. Its lock is the static execThread, so canClose and
   * every instance see the same busy state.
   */
  class AssociaThread extends SistemiThread {
    private PanelDb panel;
    private byte tipoFrame;

    private void setParam(PanelDb panel, byte tipoFrame) {
      this.panel = panel;
      this.tipoFrame = tipoFrame;
    }

    public boolean getLock() {
      return execThread;
    }

    public void setLock(boolean value) {
      execThread = value;
    }

    /**
     * The progress bar goes to 120: 5 at start, plus 10 once the port is open, plus 100 handed to
     * associaDispositivi, for 115 at the end. msgEnd stays null on any error. An open failure only
     * shows the error, a message error passes the exception to closeComunicationError, and any
     * other error closes without it.
     */
    public String runSistemiThread() {
      String msgEnd = null;
      JProgressBar pbElab = getDlgElab().getProgressBar();
      pbElab.setMaximum(120);
      pbElab.setValue(5);

      try {
        GsmSerial.openComunication(frmModulo.getSerialParam());

        pbElab.setValue(pbElab.getValue() + 10);

        associaDispositivi(panel, tipoFrame, pbElab, 100);

        GsmSerial.closeComunication(false);

        msgEnd = GsmLang.getInstance().getTranslation("MsgOkAssociaDispositivi");
      }
      catch (GsmOpenException exOpen) {
        HostMsg.showError(exOpen);
      }
      catch (GsmMessageException exMsg) {
        GsmSerial.closeComunicationError(exMsg);
        HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
      }
      catch (Exception ex) {
        GsmSerial.closeComunicationError();
        HostMsg.showError(ex);
      }

      return msgEnd;
    }
  }

  /**
   * npb is split into quarters, 25 each for npb = 100. Existing devices are cleared by deleteAll
   * before the transaction starts. Inside the transaction the cancelled rows of this system are
   * deleted, the association frame for this centrale is sent, and all devices are reimported with
   * the last quarter.
   */
  private void associaDispositivi(PanelDb panelDb, byte tipoFrame, JProgressBar pb, int npb) throws Exception {
    CentraliRecord recCentrale = (CentraliRecord) mainPanel.getCurrentRecord();
    if (recCentrale != null) {
      int ipb = npb / 4;

      boolean transaction = false;

      // Switches the UI to the target tab and selects its table before working on it; its detail
      // must be a PanelDispositivi for getQueryCanc.
      frmModulo.selectedTab(panelDb.getIndexPanel(), panelDb);
      panelDb.selectTable();

      PanelDispositivi panelDisp = (PanelDispositivi) panelDb.getPanelDbDetail();

      try {
        // azzera i dispositivi
        panelDb.deleteAll();
        addpb(pb, ipb);

        Utils.findDBFactory().getDefaultDao().startTransaction();
        transaction = true;

        panelDb.getDbTable().dbDeleteByQuery(panelDisp.getQueryCanc(recCentrale.getIdSistemaADomestica(), Boolean.TRUE));
        addpb(pb, ipb);

        GsmMessage message = new GsmMessage(tipoFrame);
        message.add(getIdFromIndex(recCentrale.getIndice().intValue()));
        GsmSerial.writeMessage(message);
        addpb(pb, ipb);

        panelDb.importaDatiAll(pb, ipb);

        Utils.findDBFactory().getDefaultDao().commit();
      }
      finally {
        if (transaction)
          Utils.findDBFactory().getDefaultDao().endTransaction();

        panelDb.refreshPanel();
      }
    }
  }

  /**
   * Labels are set in the order that prlabel indexes 0 to 3 use below. The index is printed in
   * brackets after tab(5), then one label and value per line after tab(9).
   */
  public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception {
    CentraliRecord recCentrale = (CentraliRecord) record;
    if (recCentrale != null) {
      print.setLabels(new String[] { GsmLang.getInstance().getTranslation("LabDescCentrale") + ": "
                                   , GsmLang.getInstance().getTranslation("LabArea") + ": "
                                   , GsmLang.getInstance().getTranslation("LabLinea") + ": "
                                   , GsmLang.getInstance().getTranslation("LabCentrale") + ": " });
      print.tab(5);
      print.pr("["+String.valueOf(recCentrale.getIndice())+"]");

      // stampa dati master
      print.tab(9);
      print.prlabel(0);
      print.prnl(recCentrale.getDescCentrale());

      print.tab(9);
      print.prlabel(1);
      print.prnl(recCentrale.getArea().intValue());

      print.tab(9);
      print.prlabel(2);
      print.prnl(recCentrale.getLinea().intValue());

      print.tab(9);
      print.prlabel(3);
      print.prnl(recCentrale.getCentrale().intValue());

      print.nl();
    }
  }

  /**
   * Returns the int held by an Integer, and -1 for null or any other type.
   */
  private int getInt(Object o) {
    return (o != null && o instanceof Integer ? ((Integer) o).intValue() : -1);
  }

  /**
   * Opens the copy dialog modally, so this call returns only after the dialog closes;
   * "descCentrale" is the field name passed to it.
   */
  public void copiaCentrale() {
    DlgCopiaDispositivoADomestica dlg = new DlgCopiaDispositivoADomestica(frmModulo, mainPanel, "descCentrale");
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);    
  }

  /**
   * Always reports true.
   */
  public boolean help() {
    return true;
  }

}
