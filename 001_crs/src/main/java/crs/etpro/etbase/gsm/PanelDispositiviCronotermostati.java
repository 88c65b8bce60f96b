/*
 * Edits the thermostat records of the radio system selected in the GSM panel, and moves their
 * labels and voice files to and from the device over the serial link. Swing fields are filled from
 * a record in writeFields and copied back in readFields. Device import builds a request message,
 * parses length-prefixed labels from the response, then stores them and any voice file it reads.
 * Device configuration sends the user label, or a delete request when that label is empty, and
 * then writes the voice file. Inserts, updates, deletes and copies all refresh the test panel
 * taken from the module at index 16.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.Firmware;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.CronotermostatiRecord;
import crs.etpro.etbase.sistemi.record.VocaliRecord;
import crs.etpro.etbase.sistemi.table.CronotermostatiTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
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

/**
 * Detail panel for one thermostat record. Its record list and queries come from
 * CronotermostatiTable, and the current radio system comes from the GSM panel.
 */
public class PanelDispositiviCronotermostati extends PanelDbDetail {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel labelDescCronotermostato = new JLabel();
  HostTextField textDescCronotermostato = new HostTextField();
  JLabel labelEtichettaVoce = new JLabel();
  HostTextField textEtichettaVoce = new HostTextField();
  JLabel labelEtichettaSmsPred = new JLabel();
  HostTextField textEtichettaSmsPred = new HostTextField();
  JLabel labelEtichettaSmsUtente = new JLabel();
  HostTextField textEtichettaSmsUtente = new HostTextField();
  JButton buttonFile = new JButton();
  JLabel labelNCronotermostato = new JLabel();
  HostComboBox comboNCronotermostato = new HostComboBox();

  /**
   * GSM panel, module index 0. Its current ComunicatoreRecord supplies the radio system id used
   * for queries and imports.
   */
  private PanelDb panelGsm = null;
  /**
   * Test panel, module index 16. It is refreshed after every change to the record set, and every
   * use checks it for null first.
   */
  private PanelDb panelTestCrono = null;
  
  protected DbTable createDbTable() {
    return new CronotermostatiTable();
  }

  public CronotermostatiTable getDbTable() {
    return (CronotermostatiTable)super.getDbTable();
  }

  public PanelDispositiviCronotermostati() {
  }

  /**
   * Looks up both sibling panels before building the UI. Any exception is printed and swallowed,
   * so a failure can leave the panel half built.
   */
  public void initialize() {

    panelGsm = frmModulo.getPanelDb(0);
    panelTestCrono = frmModulo.getPanelDb(16);
    
    try {
      // Must come before initPanel, which reads the label texts set here and uses them as filter
      // captions.
      jbInit();
      myjbInit();
      initPanel();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(467, 285));
    panelDati2.setLayout(gridBagLayout2);
    labelDescCronotermostato.setText(frmModulo.getLang().getTranslation("LabDescCronotermostato"));
    labelEtichettaVoce.setText(frmModulo.getLang().getTranslation("LabEtichettaVocale"));
    textDescCronotermostato.setToolTipText(frmModulo.getLang().getTranslation("HintDescCronotermostato"));
    textDescCronotermostato.setColumns(23);
    // Every editable field and the button send key presses to panelDetail_keyPressed, so the
    // detail panel's key handling works from any control.
    textDescCronotermostato.addKeyListener(new KeyAdapter() {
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
    textEtichettaSmsPred.setColumns(23);
    textEtichettaSmsPred.setToolTipText(frmModulo.getLang().getTranslation("HintEtichettaSmsPred"));
    textEtichettaSmsPred.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    labelEtichettaSmsUtente.setText(frmModulo.getLang().getTranslation("LabEtichettaSmsUtente"));
    textEtichettaSmsUtente.setColumns(23);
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
    labelNCronotermostato.setText(frmModulo.getLang().getTranslation("LabNCronotermostato"));
    comboNCronotermostato.setMinimumSize(new Dimension(80, 21));
    comboNCronotermostato.setPreferredSize(new Dimension(80, 21));
    comboNCronotermostato.setToolTipText(frmModulo.getLang().getTranslation("HintNCronotermostato"));
    comboNCronotermostato.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        comboNCronotermostato_itemStateChanged(e);
      }
    });
    comboNCronotermostato.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    // The combo box is editable, so typed keys reach the editor component rather than the combo
    // itself. It needs its own listener.
    comboNCronotermostato.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    this.add(panelDati2, BorderLayout.CENTER);
    panelDati2.add(labelDescCronotermostato, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(textDescCronotermostato, new GridBagConstraints(1, 0, 3, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelEtichettaVoce, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(textEtichettaVoce, new GridBagConstraints(1, 1, 3, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(buttonFile, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    panelDati2.add(labelEtichettaSmsPred, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0,
                                                                 GridBagConstraints.WEST,
                                                                 GridBagConstraints.NONE,
                                                                 new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(textEtichettaSmsPred, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0,
                                                                GridBagConstraints.WEST,
                                                                GridBagConstraints.HORIZONTAL,
                                                                new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(labelEtichettaSmsUtente, new GridBagConstraints(2, 2, 1, 1, 0.0, 1.0,
                                                                   GridBagConstraints.WEST,
                                                                   GridBagConstraints.NONE,
                                                                   new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(textEtichettaSmsUtente, new GridBagConstraints(3, 2, 1, 1, 1.0, 1.0,
                                                                  GridBagConstraints.WEST,
                                                                  GridBagConstraints.HORIZONTAL,
                                                                  new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelNCronotermostato, new GridBagConstraints(0, 3, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(comboNCronotermostato, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
  }

  void myjbInit() throws Exception {
    buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
    // Ten characters matches the length that configuraCronotermostato passes when it sends the
    // user label to the device.
    textEtichettaSmsUtente.setMaxLength(10);
  }

  private void initPanel() throws Exception {
    // Filter field names and captions are paired by position: four names, four label texts.
    mainPanel.setFilter(new String[] {"descCronotermostato", "etichettaSmsPred", "etichettaSmsUtente", "indice"},
                        new String[] {labelDescCronotermostato.getText(), labelEtichettaSmsPred.getText(), 
                                      labelEtichettaSmsUtente.getText(), labelNCronotermostato.getText()});
    mainPanel.hasButton(8, true);
    // Clicking the toolbar button calls copiaCronotermostato by its name on this panel.
    mainPanel.addToolbarButton("Copia.gif", frmModulo.getLang().getTranslation("HintButtonCopiaCrono"), this,
                               "copiaCronotermostato", false, -3);

    // Fills the combo with the numbers 1 up to the table's maximum record count. For example, with
    // a maximum of 8 the choices are 1..8.
    comboNCronotermostato.addElements(1, getDbTable().getMaxRecords());
  }
  
  /**
   * Returns -1 when there is no GSM panel or it has no current record, so queries and imports then
   * use -1 as the radio system id.
   */
  private int getCurrentIdSistemaRadio() {
    ComunicatoreRecord recComunicatore = panelGsm != null ? (ComunicatoreRecord)panelGsm.getCurrentRecord() : null;
    return recComunicatore != null ? recComunicatore.getIdSistemaRadio() : -1;
  }

  public IGenericQuery getQuery() {
    return getDbTable().getQueryForUI(getCurrentIdSistemaRadio());
  }
  
  public Component getFocusComponent() {
    return textDescCronotermostato;
  }

  public void writeFields(IGenericRecord record) throws Exception {
    if (record != null) {
      CronotermostatiRecord recordCrono = (CronotermostatiRecord) record;
      textDescCronotermostato.setText(recordCrono.getDescCronotermostato());
      textEtichettaVoce.setText(recordCrono.getEtichettaVoce());
      textEtichettaSmsPred.setText(recordCrono.getEtichettaSmsPred());
      textEtichettaSmsUtente.setText(recordCrono.getEtichettaSmsUtente());
      // Clears the selection first, so a number from the previous record does not stay shown when
      // this record's index fails checkNCronotermostato.
      clearComboBox();
      if (getDbTable().checkNCronotermostato(recordCrono.getIndice().intValue()))
        comboNCronotermostato.setSelectedItem(String.valueOf(recordCrono.getIndice()));
    }
  }

  public void checkEdit(IGenericRecord record) throws Exception {
    if (record != null) {
      CronotermostatiRecord recordCrono = (CronotermostatiRecord) record;
      // Looks up any record that already uses this index in the same radio system. It is a
      // conflict only if that record has a different id, which lets a record keep its own index
      // when edited.
      CronotermostatiRecord rec = getDbTable().dbSelectByIndice(recordCrono.getIdSistemaRadio(), recordCrono.getIndice().intValue());
      if (rec != null && !Utility.isEqual(rec.getIdCronotermostato(), recordCrono.getIdCronotermostato()))
        throw new Exception(frmModulo.getLang().getTranslation("MsgEsisteCronotermostato", new Object[] {rec.getDescCronotermostato()}));
    }
  }

  public void beforeInsert(IGenericRecord record) throws Exception {
    // The table fills in the predefined SMS label before the insert, because the user cannot edit
    // that field.
    getDbTable().setEtichettaSmsPred((CronotermostatiRecord)record);
  }
  
  public void afterInsert(IGenericRecord record) throws Exception {
    if (panelTestCrono != null)
      panelTestCrono.refreshPanel();
  }

  public void afterDelete(IGenericRecord record) throws Exception {
    if (panelTestCrono != null)
      panelTestCrono.refreshPanel();
  }
  
  public void readFields(IGenericRecord record) throws Exception {

    CronotermostatiRecord recordCrono = (CronotermostatiRecord) record;
    recordCrono.setDescCronotermostato(textDescCronotermostato.getText());
    // For the voice label, user label and index, the edited value and the record's current value
    // both go through the record config's check, and the result is stored.
    recordCrono.setEtichettaVoce(recordCrono.getConfig().check(textEtichettaVoce.getText(), recordCrono.getEtichettaVoce()));
    recordCrono.setEtichettaSmsPred(textEtichettaSmsPred.getText());
    recordCrono.setEtichettaSmsUtente(recordCrono.getConfig().check(textEtichettaSmsUtente.getText(), recordCrono.getEtichettaSmsUtente()));
    recordCrono.setIndice(recordCrono.getConfig().check(comboNCronotermostato.readIntValue(), recordCrono.getIndice().intValue()));

  }

  public void afterUpdate(IGenericRecord record) throws Exception {
    if (panelTestCrono != null)
      panelTestCrono.refreshPanel();
  }
  
  public void setDefaults() throws Exception {

    // Determina il primo numero di cronotermostato libero
    int indice = getDbTable().getIndiceFree();
    if (getDbTable().checkNCronotermostato(indice))
      comboNCronotermostato.setSelectedItem(String.valueOf(indice));

  }

  public void enableFields(boolean set) throws Exception {
    textDescCronotermostato.setEnabled(set);
    // Always disabled: the voice label is set only through the file dialog, and the predefined SMS
    // label is filled from the selected number.
    textEtichettaVoce.setEnabled(false);   // gestito da bottone per la associazione file
    textEtichettaSmsPred.setEnabled(false); // gestito da proprieta
    textEtichettaSmsUtente.setEnabled(set);
    buttonFile.setEnabled(set);
    comboNCronotermostato.setEnabled(set);
    comboNCronotermostato.setEditable(set);
  }

  public void clearFields() throws Exception {
    textDescCronotermostato.setText("");
    textEtichettaVoce.setText("");
    textEtichettaSmsPred.setText("");
    textEtichettaSmsUtente.setText("");
    clearComboBox();
  }

  private void clearComboBox() {
    // Index -1 means no item is selected.
    comboNCronotermostato.setSelectedIndex(-1);
  }

  void buttonFile_actionPerformed(ActionEvent e) {
    associaFileVocale(textEtichettaVoce.getText());
  }

  /**
   * The modal dialog blocks until it closes. Whatever file it returns is written into the voice
   * field and returned.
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

  public void registraMessaggio() {
    String fileVocale = textEtichettaVoce.getText();
    // If no voice file is set, the user is first asked to pick one. The recorder opens only if a
    // non-blank name comes out of that.
    if (fileVocale == null || fileVocale.trim().length() <= 0) { // se il file non e' presente, chiedo di associarlo al registratore 
      fileVocale = associaFileVocale(fileVocale);             // nel quale registrare
    }
    if (fileVocale != null && fileVocale.trim().length() > 0)
      attivaRegistratore(fileVocale, true);
  }

  public void attivaRegistratore(String fileVocale, boolean canRecord) {
    DlgRegistratore dlg = new DlgRegistratore(frmModulo, fileVocale, canRecord);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }

  public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    // The radio system id is read here, at import time, from the GSM panel's current record.
    importaDatiCronotermostato(indice, (CronotermostatiRecord)record, getCurrentIdSistemaRadio(), pb, npb);
    return true;
  }

  /**
   * If a record is given, its own index replaces the indice argument. Half of npb is added to the
   * progress bar after the device exchange and the other half at the end.
   */
  protected void importaDatiCronotermostato(int indice, CronotermostatiRecord recCronotermostato, int idSistemaRadio,
                                         JProgressBar pb, int npb) throws Exception {

    // legge eventuali etichette predefinita e utente associate al cronotermostato
    if (recCronotermostato != null)
      indice = recCronotermostato.getIndice().intValue();
    GsmMessage message = new GsmMessage((byte)81, (byte)84, 2);
    message.add(getIdFromIndex(indice));
    // The request is the device id from getIdFromIndex, followed by the fixed byte 53.
    message.add((byte)53);
    // write and read message
    GsmSerial.writeMessage(message);
    addpb(pb, npb/2);
    String etichettaSmsPred = "";
    String etichettaSmsUtente = "";
    // Response byte 2 is an ASCII digit giving the length of the predefined label, so '2' gives
    // lung1 = 2. A byte below '0' gives a negative length, and both labels then stay empty.
    int lung1 = (int)message.getDatiResponse(2) - '0';
    if (lung1 >= 0) {
      for (int n=0; n<lung1; n++)
        etichettaSmsPred += (char)message.getDatiResponse(3+n);
      // The user label length sits right after the predefined label, at index 3+lung1, and its
      // characters start at 4+lung1. For example, with lung1 = 2 the predefined label is at bytes
      // 3 and 4, the length at byte 5, and the user label from byte 6.
      int lung2 = (int)message.getDatiResponse(2+lung1+1) - '0';
      if (lung2 > 0) {
        for (int n=0; n<lung2; n++)
          etichettaSmsUtente += (char)message.getDatiResponse(4+lung1+n);
      }
    }

    // A new record is inserted only if the device reported a non-empty predefined label.
    if (recCronotermostato == null) {
      if (etichettaSmsPred != null && etichettaSmsPred.length() > 0)
        recCronotermostato = getDbTable().dbInsertWithDefault(idSistemaRadio, indice, frmModulo.getLang());
    }
    if (recCronotermostato != null) {
      recCronotermostato.setEtichettaSmsPred(etichettaSmsPred);
      recCronotermostato.setEtichettaSmsUtente(etichettaSmsUtente);

      // legge il file vocale associato al cronotermostato
      byte[] msg = Firmware.readMessage(frmModulo.getSerialParam().getCodiceUtente(),
                                        getIdVocalFromIndex(recCronotermostato.getIndice().intValue()));
      if (msg != null && msg.length > 0) { // lettura messaggio ok
        // If the record has no voice file name, one is built from "Crono" plus the index and the
        // record id before the device audio is saved.
        if (Utility.isEmpty(recCronotermostato.getEtichettaVoce()))
          // l'etichetta message e' vuota ma potrebbe esistere nel computer in altra directory
          recCronotermostato.setEtichettaVoce(VocaliRecord.getNomeFileVocale("Crono" + recCronotermostato.getIndice(), 
                                                                             recCronotermostato.getIdCronotermostato()));
        DlgRegistratore.createFileVocale(recCronotermostato.getEtichettaVoce(), msg, frmModulo);
      }
      else // non ho letto il messaggio
        recCronotermostato.setEtichettaVoce(null);
    }

    getDbTable().dbUpdate(recCronotermostato);

    addpb(pb, npb/2);
  }

  /**
   * Casts the generic record and hands it on. A null record goes through as null.
   */
  public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    configuraCronotermostato(indice, (CronotermostatiRecord)record, pb, npb);
  }

  /**
   * A null record sends nothing and adds the whole npb to the progress bar at once.
   */
  protected void configuraCronotermostato(int indice, CronotermostatiRecord recCronotermostato, JProgressBar pb, int npb) throws Exception {

    // passo l'etichetta invio messaggio al cronotermostato

    if (recCronotermostato == null)
      addpb(pb, npb);
    else {

      GsmMessage message;
      // An empty user label sends message type 83 without a label. Otherwise type 80 is sent, with
      // the label passed at length 10. Both start with the device id and byte 53, as in the import
      // request.
      if (Utility.isEmpty(recCronotermostato.getEtichettaSmsUtente())) {
        // cancella l'etichetta utente
        message = new GsmMessage((byte)83);
        message.add(getIdFromIndex(recCronotermostato.getIndice().intValue()));
        message.add((byte)53);
      }
      else { // scrive l'etichetta utente
        message = new GsmMessage((byte)80);
        message.add(getIdFromIndex(recCronotermostato.getIndice().intValue()));
        message.add((byte)53);
        message.add(recCronotermostato.getEtichettaSmsUtente(), 10);
      }

      GsmSerial.writeMessage(message);
      addpb(pb, npb/2);


      // passo il file vocale associato al cronotermostato
      byte[] msg = DlgRegistratore.getByteFileVocale(recCronotermostato.getEtichettaVoce());
      // The voice file bytes go to the slot from getIdVocalFromIndex. A false result stops the
      // configuration with a translated error, after the label message has already been sent.
      if (!Firmware.writeMessage(frmModulo.getSerialParam().getCodiceUtente(),
                                 getIdVocalFromIndex(recCronotermostato.getIndice().intValue()), msg))
        throw new Exception(frmModulo.getLang().getTranslation("MsgGsmCronoWrite"));

      addpb(pb, npb/2);
    }
  }

  protected int getNumCronoConfig() throws Exception {
    // Asks the device for a count and parses the response text as an int. A null response gives 0,
    // and non-numeric text throws NumberFormatException.
    GsmMessage message = new GsmMessage((byte)82, (byte)85, 0);
    GsmSerial.writeMessage(message);
    String num = message.getDatiResponse();
    return num != null ? Integer.parseInt(num) : 0;
  }

  /**
   * Indices 1..8 map to the ASCII digits '1'..'8' (bytes 49..56), so index 3 gives 51. Any other
   * index gives 0.
   */
  public byte getIdFromIndex(int indice) {
    byte idCrono = (byte)0;
    switch (indice) {
      case 1:
        idCrono = 49;
        break;
      case 2:
        idCrono = 50;
        break;
      case 3:
        idCrono = 51;
        break;
      case 4:
        idCrono = 52;
        break;
      case 5:
        idCrono = 53;
        break;
      case 6:
        idCrono = 54;
        break;
      case 7:
        idCrono = 55;
        break;
      case 8:
        idCrono = 56;
        break;
    }
    return idCrono;
  }

  /**
   * Indices 1..8 map to voice slots 8..15 (index + 7), so index 3 gives 10. Any other index gives
   * -1.
   */
  private int getIdVocalFromIndex(int indice) {
    int idCrono = -1;
    switch (indice) {
      case 1:
        idCrono = 8;
        break;
      case 2:
        idCrono = 9;
        break;
      case 3:
        idCrono = 10;
        break;
      case 4:
        idCrono = 11;
        break;
      case 5:
        idCrono = 12;
        break;
      case 6:
        idCrono = 13;
        break;
      case 7:
        idCrono = 14;
        break;
      case 8:
        idCrono = 15;
        break;
    }
    return idCrono;
  }

  public void copiaCronotermostato() {
    // The dialog copies records through mainPanel, using descCronotermostato as the field to show.
    // The test panel is refreshed once the modal dialog closes.
    DlgCopiaDispositivoRadioclima dlg = new DlgCopiaDispositivoRadioclima(frmModulo, mainPanel, "descCronotermostato");
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
    if (panelTestCrono != null)
      panelTestCrono.refreshPanel();
  }
  
  public boolean help() { return true; }

  void comboNCronotermostato_itemStateChanged(ItemEvent e) {
    // Reacts only to SELECTED events on an enabled combo, so a programmatic selection while the
    // fields are disabled does not overwrite the predefined label loaded from the record.
    if (comboNCronotermostato.isEnabled() && e.getStateChange() == ItemEvent.SELECTED) {
      int num = comboNCronotermostato.readIntValue();
      // The predefined label always follows the chosen number, taken from the table's label for
      // that number.
      textEtichettaSmsPred.setText(getDbTable().getEtichettaSmsPred(num));
    }
  }


  public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception {
    CronotermostatiRecord recCronotermostato = (CronotermostatiRecord) record;
    if (recCronotermostato != null) {
      // prlabel(0..3) below use these four captions in this order.
      print.setLabels(new String[] {
                      frmModulo.getLang().getTranslation("LabDescCronotermostato") + ": ",
                      frmModulo.getLang().getTranslation("LabEtichettaVocale") + ": ",
                      frmModulo.getLang().getTranslation("LabEtichettaSmsPred") + ": ",
                      frmModulo.getLang().getTranslation("LabEtichettaSmsUtente") + ": "
                      });
      // Prints the index in brackets at column 5, then each caption and value on its own line at
      // column 9.
      print.tab(5);print.pr("[" + String.valueOf(recCronotermostato.getIndice()) + "]");
      print.tab(9);print.prlabel(0);print.prnl(recCronotermostato.getDescCronotermostato());
      print.tab(9);print.prlabel(1);print.prnl(recCronotermostato.getEtichettaVoce());
      print.tab(9);print.prlabel(2);print.prnl(recCronotermostato.getEtichettaSmsPred());
      print.tab(9);print.prlabel(3);print.prnl(recCronotermostato.getEtichettaSmsUtente());
      print.nl();
    }
  }

}
