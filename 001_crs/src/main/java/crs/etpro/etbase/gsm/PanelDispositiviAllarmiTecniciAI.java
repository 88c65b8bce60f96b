/*
 * Provides the Swing detail panel for technical-alarm records of the intrusion system linked to
 * the current communicator, and keeps those records in step with a GSM device over the serial
 * link. initialize builds the controls through jbInit, myjbInit and initPanel. writeFields and
 * readFields copy data between a record and the controls, while the insert, update and delete
 * hooks validate records and refresh the linked panel. importaDispositivo reads a slot's label,
 * user description and hex address from the device into the table. configuraDispositivo writes
 * them back and marks the record programmed. Deleting a programmed record is deferred: it is only
 * flagged cancellato, and configuraDispositivo later erases it from the device and then from the
 * table.
 */
package crs.etpro.etbase.gsm;

import java.util.List;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.UnicodeUtilities;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.AllarmiTecniciRecord;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;
import crs.etpro.etbase.sistemi.table.AllarmiTecniciTableAI;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.ui.AddrVerifier;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.TitledBorder;

public class PanelDispositiviAllarmiTecniciAI extends PanelDbDetail implements PanelDispositiviAI {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel labelDescAllarme = new JLabel();
  HostTextField textDescAllarme = new HostTextField();
  JLabel labelEtichettaSmsPred = new JLabel();
  HostTextField textEtichettaSmsPred = new HostTextField();
  JLabel labelDescAllarmeUtente = new JLabel();
  HostTextField textDescAllarmeUtente = new HostTextField();
  JLabel labelNAllarme = new JLabel();
  HostComboBox comboNAllarme = new HostComboBox();
  JPanel panelDatiNum = new JPanel();
  JPanel panelDatiConfig = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  TitledBorder titledBorder1;
  JLabel labelIndirizzoGruppo = new JLabel();
  HostTextField textIndirizzo = new HostTextField();

  /**
   * Panel whose current record is the ComunicatoreRecord that scopes every query and new record
   * here; null until initialize runs, and every use checks for that.
   */
  private PanelDb panelGsm = null;
  /**
   * Sibling panel that refreshAD repaints after any insert, update, delete or import changes the
   * alarm table.
   */
  private PanelDb panelAllarmiAD = null;

  //Construct the panel
  public PanelDispositiviAllarmiTecniciAI() {
  }

  /**
   * Supplies the table used by getDbTable, so the cast there always holds for this panel.
   */
  protected DbTable createDbTable() {
    return new AllarmiTecniciTableAI();
  }

  public AllarmiTecniciTableAI getDbTable() {
    return (AllarmiTecniciTableAI)super.getDbTable();
  }

  //Component initialization
  public void initialize() {
    // Both sibling panels are looked up before the UI is built, so queries and refreshes made
    // during initPanel can already see them.
    panelGsm = frmModulo.getPanelDb(0);
    panelAllarmiAD = frmModulo.getPanelDb(22);
    try {
      jbInit();
      myjbInit();
      // inizializza il pannello
      initPanel();
    }
    catch(Exception ex) {
      // Any failure while building the UI is only printed, so the panel may appear partly built
      // rather than stopping the module.
      ex.printStackTrace();
    }
  }
  //Component initialization
  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(467, 285));
    panelDati2.setLayout(gridBagLayout1);
    labelDescAllarme.setText(GsmLang.getInstance().getTranslation("LabDescAllarme"));
    textDescAllarme.setToolTipText(GsmLang.getInstance().getTranslation("HintDescAllarme"));
    textDescAllarme.setColumns(23);
    // Each editable control forwards key presses to panelDetail_keyPressed so keyboard handling is
    // the same in every field.
    textDescAllarme.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    labelEtichettaSmsPred.setText(GsmLang.getInstance().getTranslation("LabEtichettaSmsPred"));
    textEtichettaSmsPred.setColumns(10);
    textEtichettaSmsPred.setToolTipText(GsmLang.getInstance().getTranslation("HintEtichettaSmsPred"));
    textEtichettaSmsPred.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    labelDescAllarmeUtente.setText(GsmLang.getInstance().getTranslation("LabDescAllarmeUtente"));
    textDescAllarmeUtente.setColumns(10);
    textDescAllarmeUtente.setToolTipText(GsmLang.getInstance().getTranslation("HintDescAllarmeUtente"));
    textDescAllarmeUtente.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    labelNAllarme.setText(GsmLang.getInstance().getTranslation("LabNAllarme"));
    comboNAllarme.setToolTipText(GsmLang.getInstance().getTranslation("HintNAllarme"));
    comboNAllarme.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        comboNAllarme_itemStateChanged(e);
      }
    });
    comboNAllarme.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    // An editable combo sends keys to its editor component, so the listener is attached there too,
    // or keys typed into the text part would be missed.
    comboNAllarme.getEditor().getEditorComponent().addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    titledBorder1 = new TitledBorder(GsmLang.getInstance().getTranslation("LabDatiConfigurazione"));
    labelIndirizzoGruppo.setText(GsmLang.getInstance().getTranslation("LabIndirizzoGruppo"));
    textIndirizzo.setToolTipText(GsmLang.getInstance().getTranslation("HintIndirizzoGruppo"));
    textIndirizzo.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    panelDatiNum.setLayout(gridBagLayout3);
    panelDatiConfig.setLayout(gridBagLayout2);
    panelDatiConfig.setBorder(titledBorder1);
    this.add(panelDati2, BorderLayout.CENTER);
    panelDati2.add(labelDescAllarme, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(textDescAllarme, new GridBagConstraints(1, 0, 3, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelEtichettaSmsPred, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(textEtichettaSmsPred, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
    // The user-description pair fills columns 2 and 3 of row 1 only when the feature is on;
    // otherwise the SMS label field is the last cell of that row.
    if (isGestDescrizioneUtente()) {
      panelDati2.add(labelDescAllarmeUtente, new GridBagConstraints(2, 1, 1, 1, 0.0, 1.0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
      panelDati2.add(textDescAllarmeUtente, new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0
              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    }
    panelDati2.add(panelDatiNum, new GridBagConstraints(0, 2, 2, 1, 0.2, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 10), 0, 0));
    panelDatiNum.add(labelNAllarme, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
    panelDatiNum.add(comboNAllarme, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(panelDatiConfig, new GridBagConstraints(2, 2, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    panelDatiConfig.add(labelIndirizzoGruppo, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(textIndirizzo, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
  }

  void myjbInit() throws Exception {
    // The limit of 10 matches the 10 characters that configuraDispositivo writes for the user
    // description (40 hex characters in Unicode mode).
    textDescAllarmeUtente.setMaxLength(10);
    textIndirizzo.setInputVerifier(new AddrVerifier());
    // Four characters match the four-character field that configuraDispositivo sends for the group
    // address.
    textIndirizzo.setMaxLength(4);
  }

  // inizializza il pannello
  private void initPanel() throws Exception {
    // imposta i filtri
    mainPanel.setFilter(
      new String[] {"descAllarme", "etichettaSmsPred", "descAllarmeUtente", "indice", "gruppoHex"},
      new String[] {labelDescAllarme.getText(), labelEtichettaSmsPred.getText(),
                    labelDescAllarmeUtente.getText(),
                    labelNAllarme.getText(), labelIndirizzoGruppo.getText()}
      );

    // The two button calls use numeric button ids of the shared main panel, and configuraAllarme
    // and copiaAllarme are passed by name as strings, so renaming either method means changing
    // these strings as well.
    mainPanel.hasButton(8, false);
    mainPanel.setMethodButton(14, this, "configuraAllarme");
    mainPanel.addToolbarButton("Copia.gif", GsmLang.getInstance().getTranslation("HintButtonCopiaAllarme"), this,
                              "copiaAllarme", false, -3);

    // The combo offers alarm numbers from 1 up to the table's record limit, which getIdFromIndex
    // then maps to device ids.
    comboNAllarme.addElements(1, getDbTable().getMaxRecords());
  }

  // recupera il record corrente del sistema di antintrusione
  private SistemaAntintrusioneRecord getCurrentSistemaAntintrusione() {
    // Returns null when the communicator panel is missing or has no current record, and callers
    // then substitute -1.
    ComunicatoreRecord recComunicatore = panelGsm != null ? (ComunicatoreRecord)panelGsm.getCurrentRecord() : null;
    return recComunicatore != null ? recComunicatore.getSistemaAntintrusioneRecord() : null;
  }

  public IGenericQuery getQuery() {
    SistemaAntintrusioneRecord recSistema = getCurrentSistemaAntintrusione();
    // With no current system the query is built for id -1.
    return getDbTable().getQueryForUI(recSistema != null ? recSistema.getIdSistemaAntintrusione().intValue() : -1);
  }

  // ritorna la query degli allarmi del sistema filtrati per stato di cancellazione
  public IGenericQuery getQueryCanc(int idSistema, boolean cancellato) {
    // Lets callers list the alarms of a system, split by whether they are flagged cancellato.
    return getDbTable().getQueryCanc(idSistema, cancellato);
  }

  //Return the component that will gain focus on start insert
  public Component getFocusComponent() {
    return textDescAllarme;
  }

  //Write properties
  public void writeFields(IGenericRecord record) throws Exception {
    // A null record leaves the controls untouched.
    if (record != null) {
      AllarmiTecniciRecord recordAllarme = (AllarmiTecniciRecord) record;
      // legge i dati dal record e li mette nei controlli
      textDescAllarme.setText(recordAllarme.getDescAllarme());
      textEtichettaSmsPred.setText(recordAllarme.getEtichettaSmsPred());
      if (isGestDescrizioneUtente())
        textDescAllarmeUtente.setText(recordAllarme.getDescAllarmeUtente());
      // Resets the combo and address before filling them, so that a record with an invalid number
      // or an empty address does not keep the previous record's values.
      clearMyFields();
      // The combo is set only when checkNAllarme accepts the number, which avoids selecting an
      // item the combo doesn't hold.
      if (getDbTable().checkNAllarme(recordAllarme.getIndice()))
        comboNAllarme.setSelectedItem(String.valueOf(recordAllarme.getIndice()));
      if (!Utility.isEmpty(recordAllarme.getGruppoHex()))
        textIndirizzo.setText(recordAllarme.getGruppoHex());
    }
  }

  // lancia un'eccezione se esiste gią un allarme con lo stesso numero o indirizzo
  public void checkEdit(IGenericRecord record) throws Exception {
    if (record != null) {
      AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord) record;

      // Checks the edited record against every other row in the table's list, skipping itself by
      // id. A repeated alarm number throws MsgEsisteNAllarme. Otherwise the same group number
      // together with the same hex address throws MsgEsisteAllarme, and the addresses are compared
      // by isEqual, ignoring case.
      for (AllarmiTecniciRecord rec : (List<AllarmiTecniciRecord>)getDbTable().getList())
        if (!Utility.isEqual(recAllarme.getIdAllarmeTecnico(), rec.getIdAllarmeTecnico())) {
          if (Utility.isEqual(recAllarme.getIndice(), rec.getIndice()))
            throw new Exception(GsmLang.getInstance().getTranslation("MsgEsisteNAllarme", new Object[] {rec.getDescAllarme()}));
          else if (Utility.isEqual(recAllarme.getGruppoNum(), rec.getGruppoNum()) && isEqual(recAllarme.getGruppoHex(), rec.getGruppoHex()))
            throw new Exception(GsmLang.getInstance().getTranslation("MsgEsisteAllarme", new Object[] {rec.getDescAllarme()}));
        }
    }
  }

  // crea il record
  public IGenericRecord createRecord(IGenericRecord recordCopy) throws Exception {
    // After the base record is created, it is linked to the current system's communicator, or to
    // -1 if there is none.
    IGenericRecord record = super.createRecord(recordCopy);
    if (record != null) {
      SistemaAntintrusioneRecord recSistema = getCurrentSistemaAntintrusione();
      ((AllarmiTecniciRecord)record).setIdComunicatore(recSistema != null ? recSistema.getIdComunicatore().intValue() : -1);
    }
    return record;
  }

  // chiamato prima dell'inserimento del record, eventuali modifiche o controlli vengono qui
  public void beforeInsert(IGenericRecord record) throws Exception {
    AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord)record;
    // Fills the link to the domestic system and the default SMS label from table data before the
    // row is written.
    getDbTable().setIdSistemaADomesticaFromComunicatore(recAllarme);
    getDbTable().setEtichettaSmsPred(recAllarme);
    // forza l'update per il configuratore a non programmato
    recAllarme.setProgrammato(false);
  }
  // chiamato dopo l'inserimento del record, eventuali modifiche o controlli vengono qui
  public void afterInsert(IGenericRecord record) throws Exception {
    // Inserts, updates and deletes all end by refreshing the linked panel, so that it shows the
    // same rows as this table.
    refreshAD();
  }

  // chiamato dopo la modifica del record, eventuali controlli vengono qui
  public void afterUpdate(IGenericRecord record) throws Exception {
    refreshAD();
  }

  /**
   * Compares two strings ignoring case and treats null as empty. null and "" are equal, "a1F" and
   * "A1F" are equal, and "A1" and "A10" differ on length before any text comparison is made.
   */
  public boolean isEqual(String str1, String str2) {
    int len1 = str1 != null ? str1.length() : 0;
    int len2 = str2 != null ? str2.length() : 0;
    if (len1 != len2)
      return false;
    else
      return len1 > 0 ? str1.toUpperCase().equals(str2.toUpperCase()) : true;
  }

  // legge i dati dai campi e li mette nel record
  public void readFields(IGenericRecord record) throws Exception {
    AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord)record;
    // copia i dati dal modulo al record
    recAllarme.setDescAllarme(textDescAllarme.getText());
    recAllarme.setEtichettaSmsPred(textEtichettaSmsPred.getText());
    // The user description is read only when the feature is on, so a record edited with the
    // feature off keeps its stored value.
    if (isGestDescrizioneUtente())
      recAllarme.setDescAllarmeUtente(recAllarme.getConfig().check(textDescAllarmeUtente.getText(), recAllarme.getDescAllarmeUtente()));
    // readIntValue gives the combo's selected number, and the config check combines it with the
    // record's current index.
    recAllarme.setIndice(recAllarme.getConfig().check(comboNAllarme.readIntValue(), recAllarme.getIndice().intValue()));
    // disabilita l'impostazione del gruppo
    recAllarme.setGruppoNum(0);
    recAllarme.setGruppoHex(recAllarme.getConfig().check(textIndirizzo.getText(), recAllarme.getGruppoHex()));
  }

  // chiamato prima dell'eliminazione del record, eventuali modifiche o controlli vengono qui
  public boolean beforeDelete(IGenericRecord record) throws Exception {
    // A programmed record is only flagged and the main panel is told a configuration is pending,
    // and the method returns false. A record never sent to the device returns true.
    // configuraDispositivo later erases a flagged record from the device and then deletes it from
    // the table.
    AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord)record;
    // se programmato va eliminato anche dal dispositivo
    if (recAllarme.getProgrammato()) {
      // segna il record come cancellato
      recAllarme.setCancellato(true);
      // imposta il pannello da configurare
      mainPanel.setPanelToConfig(true);
      return false;
    }
    else
      return true;
  }
  // chiamato dopo l'eliminazione del record, eventuali modifiche o controlli vengono qui
  public void afterDelete(IGenericRecord record) throws Exception {
    refreshAD();
  }

  /**
   * Safe to call before initialize has found the sibling panel; it does nothing while that panel
   * is null.
   */
  private void refreshAD() {
    if (panelAllarmiAD != null)
      panelAllarmiAD.refreshPanel();
  }

  // imposta i valori di default
  public void setDefaults() throws Exception {
    // Proposes the first free alarm number, and puts that number into the default description text
    // as well. The combo is set only when the number passes checkNAllarme.
    int indice = getDbTable().getIndiceFree();
    textDescAllarme.setText(GsmLang.getInstance().getTranslation("DescAllarmeDefault", new Object[] {String.valueOf(indice)}));
    if (getDbTable().checkNAllarme(indice))
      comboNAllarme.setSelectedItem(String.valueOf(indice));
  }

  //Enabled fields
  public void enableFields(boolean set) throws Exception {
    textDescAllarme.setEnabled(set);
    // The SMS label is never edited by hand: it stays disabled and comboNAllarme_itemStateChanged
    // fills it from the selected number.
    textEtichettaSmsPred.setEnabled(false);
    textDescAllarmeUtente.setEnabled(set);
    textIndirizzo.setEnabled(set);
    comboNAllarme.setEnabled(set);
    // The combo follows the enabled state, and it is also made editable so a number can be typed
    // as well as picked.
    comboNAllarme.setEditable(set);
  }

  //Clear fields
  public void clearFields() throws Exception {
    textDescAllarme.setText("");
    textEtichettaSmsPred.setText("");
    textDescAllarmeUtente.setText("");
    textIndirizzo.setText("");
    clearMyFields();
  }

  /**
   * Shared by clearFields and writeFields; index -1 leaves the combo with no selection.
   */
  private void clearMyFields() {
    comboNAllarme.setSelectedIndex(-1);
    textIndirizzo.setText("");
  }


  // importa i dati da GSM
  public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    // Always returns true; any failure reaches the caller as an exception from importaDispositivo
    // instead.
    importaDispositivo(indice, record, getCurrentSistemaAntintrusione(), pb, npb);
    return true;
  }

  // importa il dispositivo alla posizione specificata
  public void importaDispositivo(int indice, IGenericRecord record, SistemaAntintrusioneRecord recSistema,
      JProgressBar pb, int npb) throws Exception {
    GsmMessage[] messages;

    // The progress budget is split into three steps, with the remainder going to the last one.
    // With npb 10 each step is 3 and the last gets 3 + 1 = 4, so the bar always advances by
    // exactly npb.
    final int ipb = npb / 3;
    final int restopb = npb - ipb * 3;

    // record may be null when the device slot has no matching row; when it is not null its stored
    // index overrides the indice argument.
    AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord) record;

    // calcola l'indice
    if (recAllarme != null)
      indice = recAllarme.getIndice();

    // allarme tecnico 1 - 8
    messages = GsmMessage.newMessages(1, (byte)0x6B, (byte)0x6C, 2);
    // The first request asks the device for the slot's group address, and the reply data is taken
    // as the hex address.
    messages[0].add(getIdFromIndex(indice));
    messages[0].add((byte)0x37);
    GsmSerial.writeMessage(messages);
    addpb(pb, ipb);
    // gruppoNum stays 0 in this method, so only the hex address decides the branches below and is
    // written back.
    int gruppoNum = 0;
    String gruppoHex = messages[0].getDatiResponse();

    // cancella il precedente allarme se l'indirizzo non coincide con nessuno
    if (recAllarme != null && gruppoNum == 0 && !getDbTable().existsGruppoHex(gruppoHex)) {
      // elimina il dispositivo
      getDbTable().dbDelete(recAllarme);
      recAllarme = null;
    }
    else
    // inserisce con valori di default
    if (recAllarme == null && (gruppoNum > 0 || getDbTable().existsGruppoHex(gruppoHex)))
      recAllarme = getDbTable().dbInsertWithDefault(recSistema, indice, gruppoNum, gruppoHex, GsmLang.getInstance());
    addpb(pb, ipb);

    // aggiorna il dispositivo
    if (recAllarme != null) {
      recAllarme.setProgrammato(true);

      // aggiorna i dati di allarme
      if (isGestDescrizioneUtente()) {
        // descrizione predefinita e descrizione utente
        String etichettaSmsPred = "";
        String descAllarmeUtente = "";
        // The Unicode setting chooses the sub-code of the request and whether the reply text is
        // decoded from hex.
        boolean unicode = FrmParametriComunicatore.isGsm01942Unicode();

        GsmMessage message = new GsmMessage((byte)0x6B, (byte)0x6C, 2);
        message.add(getIdFromIndex(indice));
        message.add(unicode ? (byte)0x38 : (byte)0x35);
        GsmSerial.writeMessage(message);
        // Reply byte 2 is a digit character and subtracting '0' turns it into the label length.
        // The label follows from byte 3, then comes a second length digit, then the user
        // description. With a label length of 3 the label is in bytes 3 to 5, its length digit at
        // 6 and the description from byte 7.
        int lung1 = message.getDatiResponse(2) - '0';
        // A negative value means byte 2 was not a digit, and then both texts are left empty.
        if (lung1 >= 0) {
          for (int n = 0; n < lung1; n++)
            etichettaSmsPred += (char) message.getDatiResponse(3 + n);
          int lung2 = message.getDatiResponse(2+lung1+1) - '0';
          if (lung2 > 0)
            for (int n = 0; n < lung2; n++)
              descAllarmeUtente += (char) message.getDatiResponse(4 + lung1 + n);
        }
        // converte da unicode
        if (unicode) {
          etichettaSmsPred = UnicodeUtilities.strhexToStrchar(etichettaSmsPred);
          descAllarmeUtente = UnicodeUtilities.strhexToStrchar(descAllarmeUtente);
        }
        recAllarme.setEtichettaSmsPred(etichettaSmsPred);
        recAllarme.setDescAllarmeUtente(descAllarmeUtente);
      }
      recAllarme.setGruppoNum(gruppoNum);
      // The hex address is stored only when there is no numbered group; with gruppoNum 0, as here,
      // it is always the address read from the device.
      recAllarme.setGruppoHex(gruppoNum > 0 ? "" : gruppoHex);

      // aggiorna il dispositivo con i nuovi dati
      getDbTable().dbUpdate(recAllarme);
    }

    // aggiorna il pannello degli allarmi AD
    refreshAD();

    // The last step adds the remainder so the three steps together equal npb.
    addpb(pb, ipb + restopb);
  }

  // configura l'allarme
  public void configuraAllarme() {
    // Invoked by name from the main panel's button, set up in initPanel; it hands control to the
    // main panel, which drives configura for each device.
    mainPanel.configura(true);
  }

  // configura il dispositivo alla posizione specificata
  public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    configuraDispositivo(indice, record, pb, npb);
  }

  // configura il dispositivo alla posizione specificata
  public void configuraDispositivo(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    GsmMessage message;

    AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord) record;
    // gestione cancellazione di un dispositivo su GSM
    if (recAllarme == null) {
      eliminaConfigurazione(indice);
      addpb(pb, npb);
    }
    else {
      // Two progress steps with the remainder in the second. npb 7 gives steps of 3 and 4.
      final int ipb = npb / 2;
      final int restopb = npb - ipb * 2;

      // Completes a deletion deferred by beforeDelete. The device is cleared only if the record
      // was programmed, and the row is then removed from the table.
      if (recAllarme.getCancellato()) {
        // elimina la configurazione se programmata
        if (recAllarme.getProgrammato())
          eliminaConfigurazione(recAllarme.getIndice());
        addpb(pb, ipb);

        // cancella l'allarme
        getDbTable().dbDelete(recAllarme);
        addpb(pb, ipb + restopb);
      }
      else {
        // aggiorna i dati di allarme
        if (isGestDescrizioneUtente()) {
          // tipo di configurazione descrizione utente: true = UNICODE
          boolean unicode = FrmParametriComunicatore.isGsm01942Unicode();
          // configura la descrizione utente
          if (Utility.isEmpty(recAllarme.getDescAllarmeUtente())) {
            message = new GsmMessage((byte)0x6d);
            message.add(getIdFromIndex(recAllarme.getIndice().intValue()));
            message.add(unicode ? (byte)0x38 : (byte)0x35);
          }
          else {
            message = new GsmMessage((byte)0x6a);
            message.add(getIdFromIndex(recAllarme.getIndice().intValue()));
            if (unicode) {
              message.add((byte)0x38);
              message.add(UnicodeUtilities.strcharToStrhex(recAllarme.getDescAllarmeUtente()), 10*4);
            }
            else {
              message.add((byte)0x35);
              message.add(recAllarme.getDescAllarmeUtente(), 10);
            }
          }
          GsmSerial.writeMessage(message);
        }
        // This progress step is counted even when the description feature is off and no message
        // was sent.
        addpb(pb, ipb);

        // configura il gruppo
        message = new GsmMessage((byte)0x6a);
        message.add(getIdFromIndex(recAllarme.getIndice().intValue()));
        // A positive group number is sent in three characters under one sub-code. Otherwise the
        // four-character hex address is sent under the sub-code that importaDispositivo uses to
        // read it back.
        if (recAllarme.getGruppoNum().intValue() > 0) {
          message.add((byte)0x36);
          message.add(recAllarme.getGruppoNum().intValue(), 3);
        }
        else {
          message.add((byte)0x37);
          message.add(recAllarme.getGruppoHex(), 4);
        }
        GsmSerial.writeMessage(message);
        addpb(pb, ipb + restopb);

        // aggiorna il dispositivo con lo stato programmato
        recAllarme.setProgrammato(true);
        getDbTable().dbUpdate(recAllarme);
      }
    }
  }

  // elimina la configurazione dell'allarme specificato
  public void eliminaConfigurazione(int indice) throws Exception {
    // Builds one or two clear requests: the first removes the slot's active configuration. The
    // second, sent only when user descriptions are managed, clears the description using the
    // Unicode or plain sub-code that matches the current setting.
    GsmMessage[] messages = GsmMessage.newMessages(isGestDescrizioneUtente() ? 2 : 1, (byte)0x6d);
    // cancella la config attiva
    messages[0].add(getIdFromIndex(indice));
    messages[0].add((byte)0x37);
    // cancella la descrizione utente
    if (isGestDescrizioneUtente()) {
      boolean unicode = FrmParametriComunicatore.isGsm01942Unicode();
      messages[1].add(getIdFromIndex(indice));
      messages[1].add(unicode ? (byte)0x38 : (byte)0x35);
    }

    GsmSerial.writeMessage(messages);
  }

  // ritorna l'id dall'indice allarme (1 - 8)
  public byte getIdFromIndex(int indice) {
    byte idAllarme = 0;

    // Only alarm numbers 1 to 8 have a device id; any other value, including 0 or a negative
    // number, returns 0.
    switch (indice) {
      case 1: idAllarme = (byte)0x31; break;
      case 2: idAllarme = (byte)0x32; break;
      case 3: idAllarme = (byte)0x33; break;
      case 4: idAllarme = (byte)0x34; break;
      case 5: idAllarme = (byte)0x35; break;
      case 6: idAllarme = (byte)0x36; break;
      case 7: idAllarme = (byte)0x37; break;
      case 8: idAllarme = (byte)0x38; break;
    }

    return idAllarme;
  }
  
  /**
   * Always true here; every user-description branch in the layout, field copy, import,
   * configuration and report depends on it, so an override returning false switches that feature
   * off everywhere.
   */
  protected boolean isGestDescrizioneUtente() {
    return true;
  }

  // genera il report per il modulo specificato
  public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception {
    AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord) record;
    if (recAllarme != null) {
      // The five labels are set in this fixed order and read back by prlabel(0) to prlabel(4).
      // Slot 2 is left empty when descriptions are off, so that the indices of the later labels
      // stay the same.
      print.setLabels(new String[] {GsmLang.getInstance().getTranslation("LabDescAllarme") + ": ",
                                    GsmLang.getInstance().getTranslation("LabEtichettaSmsPred") + ": ",
                                    isGestDescrizioneUtente() ? GsmLang.getInstance().getTranslation("LabDescAllarmeUtente") + ": " : "",
                                    GsmLang.getInstance().getTranslation("LabValoreGruppo") + ": ",
                                    GsmLang.getInstance().getTranslation("LabIndirizzoGruppo") + ": "
                                    });

      print.tab(5);
      print.pr("[" + String.valueOf(recAllarme.getIndice()) + "]");

      print.tab(9); print.prlabel(0); print.prnl(recAllarme.getDescAllarme());
      print.tab(9); print.prlabel(1); print.prnl(recAllarme.getEtichettaSmsPred());
      if (isGestDescrizioneUtente()) {
        print.tab(9); print.prlabel(2); print.prnl(recAllarme.getDescAllarmeUtente());
      }
      print.tab(9); print.prlabel(3); print.prnl(recAllarme.getGruppoNum().intValue());
      print.tab(9); print.prlabel(4); print.prnl(recAllarme.getGruppoHex());
      print.nl();
    }
  }

  // attiva la finestra di copia dell'allarme
  public void copiaAllarme() {
    // The dialog is given the field used as a description when copying. Because it is modal,
    // setVisible blocks until the user closes it.
    DlgCopiaDispositivoAntintrusione dlg = new DlgCopiaDispositivoAntintrusione(frmModulo, mainPanel, "descAllarme");
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }

  // false per disabilitare l'help in linea
  public boolean help() {
    return true;
  }

  // aggiorna l'etichetta predefinita corrente in base al comboNAllarme
  void comboNAllarme_itemStateChanged(ItemEvent e) {
    // Reacts only to a selection made while the combo is enabled. When the combo is disabled a
    // change of selection leaves the label text as it was written, and the deselect event that
    // comes with every change is ignored.
    if (comboNAllarme.isEnabled() && e.getStateChange() == ItemEvent.SELECTED) {
      int num = comboNAllarme.readIntValue();
      textEtichettaSmsPred.setText(getDbTable().getEtichettaSmsPred(num));
    }
  }
}
