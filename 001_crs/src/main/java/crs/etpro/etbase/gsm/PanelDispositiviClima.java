/*
 * Shows, edits, prints and transfers over the serial link the settings of one temperature device
 * entry that belongs to the communicator selected in a linked panel: a description, two SMS
 * labels, upper and lower temperature thresholds with their alarm switches, and a thermal
 * differential. Temperatures are kept as integers in tenths of a degree, and formatTemperatura and
 * readTemperatura convert between that form and the decimal text shown in fields and printouts.
 * importaDatiCronotermostato sends six query messages, stores each reply in the record by its code
 * byte, and saves the record. configuraCronotermostato and ripristinaDefaultCronotermostati build
 * 'S' and 'P' messages, either from a record or from fixed values. initialize must run before
 * anything else, because it resolves the linked panels and builds the widgets that every other
 * method reads or writes.
 */
package crs.etpro.etbase.gsm;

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
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.Cronotermostati01913Record;
import crs.etpro.etbase.sistemi.table.Cronotermostati01913Table;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Detail panel whose record type is Cronotermostati01913Record; each cast in this class assumes
 * records of that type.
 */
public class PanelDispositiviClima extends PanelDbDetail {

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel labelDescCronotermostato = new JLabel();
  HostTextField textDescCronotermostato = new HostTextField();
  JLabel labelEtichettaSmsPred = new JLabel();
  HostTextField textEtichettaSmsPred = new HostTextField();
  JLabel labelEtichettaSmsUtente = new JLabel();
  HostTextField textEtichettaSmsUtente = new HostTextField();

  TitledBorder titledBorderAllarmi;
  TitledBorder titledBorderSogliaSup;
  TitledBorder titledBorderSogliaInf;
  JPanel panelAllarmi = new JPanel();
  JPanel panelSogliaSup = new JPanel();
  JPanel panelSogliaInf = new JPanel();
  GridBagLayout gridBagLayoutAllarmi = new GridBagLayout();
  GridBagLayout gridBagLayoutSup = new GridBagLayout();
  GridBagLayout gridBagLayoutInf = new GridBagLayout();
  JLabel labelTemperaturaSup = new JLabel();
  JLabel labelTemperaturaInf = new JLabel();
  JLabel labelDifferenziale = new JLabel();
  HostTextField textTemperaturaSup = new HostTextField();
  HostTextField textTemperaturaInf = new HostTextField();
  HostTextField textDifferenziale = new HostTextField();
  JCheckBox checkAbilitaSup = new JCheckBox();
  JCheckBox checkAbilitaInf = new JCheckBox();

  /**
   * Panel taken from frmModulo slot 0. Its current record supplies the communicator id that
   * filters the query and keys newly imported records.
   */
  private PanelDb panelGsm = null;
  /**
   * Panel taken from frmModulo slot 11. comandaDispositivo refreshes it after the command dialog
   * reports a database update; it may be null.
   */
  private PanelDb panelProgramma = null;

  protected DbTable createDbTable() {
    return new Cronotermostati01913Table();
  }

  public Cronotermostati01913Table getDbTable() {
    return (Cronotermostati01913Table)super.getDbTable();
  }

  /**
   * Inizializza il pannello e i pannelli collegati.
   */
  public void initialize() {

    // The linked panels are fetched before the widgets are built, so getCurrentIdComunicatore can
    // use them as soon as the panel starts querying.
    panelGsm = frmModulo.getPanelDb(0);
    panelProgramma = frmModulo.getPanelDb(11);

    try {
      // Order matters: initPanel reads the label texts that jbInit sets, and myjbInit relies on
      // the fields jbInit has configured.
      jbInit();
      myjbInit();
      initPanel();
    }
    catch(Exception ex) {
      // A failure is only printed, so the panel can be left partly built and with no filter set.
      ex.printStackTrace();
    }
  }

  /**
   * Builds the widget tree. panelDati2 has the description on row 0, the two SMS labels on row 1,
   * and the alarm group on row 2, which gets four times the vertical weight. The alarm group nests
   * the upper-threshold box, the lower-threshold box and the differential field.
   */
  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(467, 285));
    panelDati2.setLayout(gridBagLayout2);
    labelDescCronotermostato.setText(GsmLang.getInstance().getTranslation("LabDescCronotermostato"));
    textDescCronotermostato.setToolTipText(GsmLang.getInstance().getTranslation("HintDescCronotermostato"));
    textDescCronotermostato.setColumns(23);
    // Every editable widget forwards key presses to the inherited panelDetail_keyPressed, so any
    // new field needs the same listener to behave like the others.
    textDescCronotermostato.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    labelEtichettaSmsPred.setText(GsmLang.getInstance().getTranslation("LabEtichettaSmsPred"));
    textEtichettaSmsPred.setColumns(23);
    textEtichettaSmsPred.setToolTipText(GsmLang.getInstance().getTranslation("HintEtichettaSmsPred"));
    textEtichettaSmsPred.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    labelEtichettaSmsUtente.setText(GsmLang.getInstance().getTranslation("LabEtichettaSmsUtente"));
    textEtichettaSmsUtente.setColumns(23);
    textEtichettaSmsUtente.setToolTipText(GsmLang.getInstance().getTranslation("HintEtichettaSmsUtente"));
    textEtichettaSmsUtente.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    titledBorderAllarmi = new TitledBorder(GsmLang.getInstance().getTranslation("LabAllarmiTemperatura"));
    titledBorderSogliaSup = new TitledBorder(GsmLang.getInstance().getTranslation("LabSogliaSuperiore"));
    titledBorderSogliaInf = new TitledBorder(GsmLang.getInstance().getTranslation("LabSogliaInferiore"));
    labelTemperaturaSup.setText(GsmLang.getInstance().getTranslation("LabTemperatura"));
    labelTemperaturaInf.setText(GsmLang.getInstance().getTranslation("LabTemperatura"));
    labelDifferenziale.setText(GsmLang.getInstance().getTranslation("LabDifferenzialeTermico"));
    textTemperaturaSup.setToolTipText(GsmLang.getInstance().getTranslation("HintTemperaturaSup"));
    textTemperaturaSup.setColumns(10);
    textTemperaturaSup.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    textTemperaturaInf.setToolTipText(GsmLang.getInstance().getTranslation("HintTemperaturaInf"));
    textTemperaturaInf.setColumns(10);
    textTemperaturaInf.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    textDifferenziale.setToolTipText(GsmLang.getInstance().getTranslation("HintDifferenzialeTermico"));
    textDifferenziale.setColumns(10);
    textDifferenziale.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    checkAbilitaSup.setBorder(BorderFactory.createEtchedBorder());
    checkAbilitaSup.setToolTipText(GsmLang.getInstance().getTranslation("HintAllarmeSogliaSup"));
    checkAbilitaSup.setBorderPainted(true);
    checkAbilitaSup.setFocusPainted(false);
    checkAbilitaSup.setHorizontalAlignment(SwingConstants.CENTER);
    checkAbilitaSup.setMargin(new Insets(0, 0, 0, 0));
    // A trailing space is appended to the translated text, which is shared by both alarm
    // checkboxes.
    checkAbilitaSup.setText(GsmLang.getInstance().getTranslation("LabAbilitaAllarme") + " ");
    checkAbilitaSup.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    checkAbilitaInf.setBorder(BorderFactory.createEtchedBorder());
    checkAbilitaInf.setToolTipText(GsmLang.getInstance().getTranslation("HintAllarmeSogliaInf"));
    checkAbilitaInf.setBorderPainted(true);
    checkAbilitaInf.setFocusPainted(false);
    checkAbilitaInf.setHorizontalAlignment(SwingConstants.CENTER);
    checkAbilitaInf.setMargin(new Insets(0, 0, 0, 0));
    checkAbilitaInf.setText(GsmLang.getInstance().getTranslation("LabAbilitaAllarme") + " ");
    checkAbilitaInf.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    panelAllarmi.setLayout(gridBagLayoutAllarmi);
    panelAllarmi.setBorder(titledBorderAllarmi);
    panelSogliaSup.setLayout(gridBagLayoutSup);
    panelSogliaSup.setBorder(titledBorderSogliaSup);
    panelSogliaInf.setLayout(gridBagLayoutInf);
    panelSogliaInf.setBorder(titledBorderSogliaInf);

    this.add(panelDati2, BorderLayout.CENTER);
    // The label column has weight 0 and the text columns weight 1, so extra width goes to the
    // fields; the description spans the three columns that row 1 splits between the two label
    // pairs.
    panelDati2.add(labelDescCronotermostato, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(textDescCronotermostato, new GridBagConstraints(1, 0, 3, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelEtichettaSmsPred, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(textEtichettaSmsPred, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(labelEtichettaSmsUtente, new GridBagConstraints(2, 1, 1, 1, 0.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(textEtichettaSmsUtente, new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(panelAllarmi, new GridBagConstraints(0, 2, 4, 1, 1.0, 4.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    panelAllarmi.add(panelSogliaSup, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 10, 5, 10), 0, 0));
    panelAllarmi.add(panelSogliaInf, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10, 5, 10), 0, 0));
    panelAllarmi.add(labelDifferenziale, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
    panelAllarmi.add(textDifferenziale, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
    panelSogliaSup.add(checkAbilitaSup, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0, 0));
    panelSogliaSup.add(labelTemperaturaSup, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    panelSogliaSup.add(textTemperaturaSup, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
    panelSogliaInf.add(checkAbilitaInf, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0, 0));
    panelSogliaInf.add(labelTemperaturaInf, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    panelSogliaInf.add(textTemperaturaInf, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
  }

  void myjbInit() throws Exception {
    // 20 characters matches the width used when configuraCronotermostato writes the user label in
    // non-Unicode form.
    textEtichettaSmsUtente.setMaxLength(20);
  }

  private void initPanel() throws Exception {
    // Column names and captions are paired by position, so both arrays must keep the same order
    // and length.
    mainPanel.setFilter(new String[] {"descCronotermostato", "etichettaSmsPred", "etichettaSmsUtente"},
       new String[] {labelDescCronotermostato.getText(), labelEtichettaSmsPred.getText(), labelEtichettaSmsUtente.getText()});
    mainPanel.hasButton(5, false);
    mainPanel.hasButton(6, false);
    mainPanel.hasButton(16, true);
    mainPanel.hasButton(17, true);
  }

  /**
   * Returns -1 when the linked panel is missing or has no current record. getQuery then passes -1
   * on, and an import inserts new records with -1 as their communicator id.
   */
  private int getCurrentIdComunicatore() {
    ComunicatoreRecord recordCom = (panelGsm != null ? (ComunicatoreRecord)panelGsm.getCurrentRecord() : null);
    return (recordCom != null ? recordCom.getObject().getIdComunicatore().intValue() : -1);
  }

  /**
   * Limits the list to the entries of the communicator currently selected in panelGsm.
   */
  public IGenericQuery getQuery() {
    return getDbTable().getQueryForUI(getCurrentIdComunicatore());
  }

  public Component getFocusComponent() {
    return textDescCronotermostato;
  }

  /**
   * Scrive un oggetto su un dettaglio.
   */
  public void writeFields(IGenericRecord record) throws Exception {

    if(record != null) {

      // A null record leaves the fields untouched rather than clearing them; clearFields does the
      // clearing.
      Cronotermostati01913Record recordCrono =  (Cronotermostati01913Record)record;

      textDescCronotermostato.setText(recordCrono.getDescCronotermostato());
      textEtichettaSmsPred.setText(recordCrono.getEtichettaSmsPred());
      textEtichettaSmsUtente.setText(recordCrono.getEtichettaSmsUtente());
      // Stored tenths become decimal text, for example 215 is shown as "21.5".
      textTemperaturaSup.setText(formatTemperatura(recordCrono.getTempTsup()));
      textTemperaturaInf.setText(formatTemperatura(recordCrono.getTempTinf()));
      textDifferenziale.setText(formatTemperatura(recordCrono.getDeltaTemp()));
      // Only the value 1 checks a box; any other stored value leaves it unchecked.
      checkAbilitaSup.setSelected(recordCrono.getAllarmeTsup().intValue() == 1);
      checkAbilitaInf.setSelected(recordCrono.getAllarmeTinf().intValue() == 1);
    }
  }

  /**
   * Legge un oggetto da un dettaglio.
   */
  public void readFields(IGenericRecord record) throws Exception {

    // The description and predefined label are stored directly, while the other values pass
    // through getConfig().check together with the record's current value, and the result of check
    // is what gets stored.
    Cronotermostati01913Record recordCrono = (Cronotermostati01913Record)record;

    recordCrono.setDescCronotermostato(textDescCronotermostato.getText());
    recordCrono.setEtichettaSmsPred(textEtichettaSmsPred.getText());
    // The user label is not converted; its length is bounded by the field's 20-character limit.
    recordCrono.setEtichettaSmsUtente(recordCrono.getConfig().check(textEtichettaSmsUtente.getText(), recordCrono.getEtichettaSmsUtente()));
    // readTemperatura throws a translated error for text that is not a number, which aborts the
    // read before the later fields are processed and leaves earlier setters already applied.
    int temperatura = readTemperatura(textTemperaturaSup.getText());
    recordCrono.setTempTsup(recordCrono.getConfig().check(temperatura, recordCrono.getTempTsup().intValue()));
    temperatura = readTemperatura(textTemperaturaInf.getText());
    recordCrono.setTempTinf(recordCrono.getConfig().check(temperatura, recordCrono.getTempTinf().intValue()));
    temperatura = readTemperatura(textDifferenziale.getText());
    recordCrono.setDeltaTemp(recordCrono.getConfig().check(temperatura, recordCrono.getDeltaTemp().intValue()));
    // A checkbox becomes 1 or 0, the same encoding that writeFields and configuraCronotermostato
    // test against.
    recordCrono.setAllarmeTsup(recordCrono.getConfig().check(checkAbilitaSup.isSelected() ? 1 : 0, recordCrono.getAllarmeTsup().intValue()));
    recordCrono.setAllarmeTinf(recordCrono.getConfig().check(checkAbilitaInf.isSelected() ? 1 : 0, recordCrono.getAllarmeTinf().intValue()));
  }

  /**
   * Abilita o disabilita i componenti del dettaglio (l'etichetta SMS predefinita resta sempre disabilitata).
   */
  public void enableFields(boolean set) throws Exception {
    textDescCronotermostato.setEnabled(set);
    textEtichettaSmsPred.setEnabled(false);
    textEtichettaSmsUtente.setEnabled(set);
    textTemperaturaSup.setEnabled(set);
    textTemperaturaInf.setEnabled(set);
    textDifferenziale.setEnabled(set);
    checkAbilitaSup.setEnabled(set);
    checkAbilitaInf.setEnabled(set);
  }

  /**
   * Pulisce il dettaglio.
    */
  public void clearFields() throws Exception {
    textDescCronotermostato.setText("");
    textEtichettaSmsPred.setText("");
    textEtichettaSmsUtente.setText("");
    textTemperaturaSup.setText("");
    textTemperaturaInf.setText("");
    textDifferenziale.setText("");
    checkAbilitaSup.setSelected(false);
    checkAbilitaInf.setSelected(false);
  }

  /**
   * Importa da un filo seriale i dati dell'entita'.
   * @param record Record da aggiornare (puo' essere null).
   * @param npb Avanzamento totale da applicare alla progress bar.
   */
  public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    // Always reports success; any failure in the transfer surfaces as an exception instead.
    importaDatiCronotermostato(indice, (Cronotermostati01913Record)record, getCurrentIdComunicatore(), pb, npb);
    return true;
  }

  protected void importaDatiCronotermostato(int indice, Cronotermostati01913Record recCronotermostato, int idComunicatore, JProgressBar pb, int npb) throws Exception {

    // Half the progress budget goes to sending the queries and half to the replies, and the
    // rounding remainders are added at the end. For npb=20: ipb=10, restopb=0, ipb2=10/6=1, and
    // restopb becomes 0+(10-6)=4, so 10+6+4=20 in total.
    int ipb = npb/2;
    int restopb = npb - (ipb*2);

    // When a record exists, its own index replaces the one passed in, so the queries target the
    // stored entry.
    if(recCronotermostato != null)
      indice = recCronotermostato.getIndice();

    // Richiede i messaggi necessari a determinare i dati.

    boolean unicode = isGestUnicode();
    // Six queries, each made of the entry id byte plus a code byte. The first asks for the two SMS
    // labels in plain or Unicode form; the others ask for the upper threshold, lower threshold,
    // differential and the two alarm switches.
    GsmMessage[] messages = GsmMessage.newMessages(6, (byte)'Q', (byte)'T', 2);
    messages[0].add(getIdFromIndex(indice)); messages[0].add(unicode ? (byte)'8' : (byte)'5');
    messages[1].add(getIdFromIndex(indice)); messages[1].add((byte)'9');
    messages[2].add(getIdFromIndex(indice)); messages[2].add((byte)':');
    messages[3].add(getIdFromIndex(indice)); messages[3].add((byte)';');
    messages[4].add(getIdFromIndex(indice)); messages[4].add((byte)'<');
    messages[5].add(getIdFromIndex(indice)); messages[5].add((byte)'=');
    // The replies are read from the same message objects after this call, through getDatiResponse.
    GsmSerial.writeMessage(messages);
    addpb(pb, ipb);

    // A missing record is inserted with defaults only after the queries have been written, and it
    // is saved with the parsed values by dbUpdate at the end. A parse error in between leaves the
    // default row in the table.
    if(recCronotermostato == null)
      recCronotermostato = getDbTable().dbInsertWithDefault(idComunicatore, indice, GsmLang.getInstance());

    int ipb2 = ipb/messages.length;
    restopb += ipb - (ipb2 * messages.length);
    for(int i=0; i<messages.length; i++) {
      String temp;
      // Replies are dispatched by the byte at response position 1, not by their place in the
      // array, so a reply with any other code is skipped and only the progress bar advances.
      switch(messages[i].getDatiResponse(1)) {

        // Etichette SMS
        case '5':
        case '8':
          String etichettaSmsPred = "";
          String etichettaSmsUtente = "";
          // Layout: position 2 is the length of the predefined label as a digit, followed by that
          // many characters, then a digit for the user label length, then its characters. With
          // lung1=3 the predefined label is at 3..5, the second length is at 6, and the user label
          // starts at 7.
          int lung1 = messages[i].getDatiResponse(2) - '0';
          if(lung1 >= 0) {
            for(int n=0; n<lung1; n++)
              etichettaSmsPred += (char)messages[i].getDatiResponse(3+n);
            // A negative first length skips parsing entirely, and both labels are stored as empty
            // strings.
            int lung2 = messages[i].getDatiResponse(2+lung1+1) - '0';
            if(lung2 > 0) {
              for(int n=0; n<lung2; n++)
                etichettaSmsUtente += (char)messages[i].getDatiResponse(4+lung1+n);
            }
            // In Unicode mode the received characters are hex text and are converted back to
            // characters, for both labels.
            if(unicode) {
              etichettaSmsPred = UnicodeUtilities.strhexToStrchar(etichettaSmsPred);
              etichettaSmsUtente = UnicodeUtilities.strhexToStrchar(etichettaSmsUtente);
            }
          }
          recCronotermostato.setEtichettaSmsPred(etichettaSmsPred);
          recCronotermostato.setEtichettaSmsUtente(etichettaSmsUtente);
          break;

        // Temperatura soglia superiore
        case '9':
          temp = messages[i].getDatiResponse();
          // The whole response text is parsed as an integer in tenths; a null response stores 0,
          // while non-numeric text throws NumberFormatException out of the import.
          recCronotermostato.setTempTsup(temp != null ? Integer.parseInt(temp) : 0);
          break;

        // Temperatura soglia inferiore
        case ':':
          temp = messages[i].getDatiResponse();
          recCronotermostato.setTempTinf(temp != null ? Integer.parseInt(temp) : 0);
          break;

        // Differenziale termico
        case ';':
          temp = messages[i].getDatiResponse();
          recCronotermostato.setDeltaTemp(temp != null ? Integer.parseInt(temp) : 0);
          break;

        // Abilitazione allarme alla temperatura soglia superiore
        case '<':
          // The switch character sits at response position 2; '1' enables the alarm and anything
          // else disables it.
          recCronotermostato.setAllarmeTsup(messages[i].getDatiResponse(2) == '1' ? 1 : 0);
          break;

        // Abilitazione allarme alla temperatura soglia inferiore
        case '=':
          recCronotermostato.setAllarmeTinf(messages[i].getDatiResponse(2) == '1' ? 1 : 0);
          break;
      }
      addpb(pb, ipb2);
    }
    // A single save after all six replies, so the record reaches the database with every parsed
    // field at once.
    getDbTable().dbUpdate(recCronotermostato);

    // Adds the accumulated rounding remainder so the total advance equals npb.
    addpb(pb, restopb);
  }

  /**
   * Setta sul GSM i dati dell'entita'.
   * @param record Record da cui leggere i dati da settare (se null avanza solo la progress bar).
   * @param npb Avanzamento totale da applicare alla progress bar.
   */
  public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    configuraCronotermostato(indice, (Cronotermostati01913Record)record, pb, npb);
  }

  protected void configuraCronotermostato(int indice, Cronotermostati01913Record recCronotermostato, JProgressBar pb, int npb) throws Exception {

    // With no record, nothing is sent, but the full budget is still applied so the caller's
    // overall progress stays consistent.
    if(recCronotermostato == null)
      addpb(pb, npb);
    else {

      // For npb=25: ipb=12 and restopb=1, so 12 is added after the label message and 13 after the
      // rest.
      int ipb = npb/2;
      int restopb = npb - (ipb*2);

      // Etichetta SMS utente
      GsmMessage message;
      boolean unicode = isGestUnicode();
      // An empty user label sends an 'S' message with only the id and the form code. A non-empty
      // label sends a 'P' message that carries the text as well.
      if(Utility.isEmpty(recCronotermostato.getEtichettaSmsUtente())) {
        message = new GsmMessage((byte)'S');
        message.add(getIdFromIndex(recCronotermostato.getIndice().intValue()));
        message.add(unicode ? (byte)'8' : (byte)'5');
      }
      else {
        message = new GsmMessage((byte)'P');
        message.add(getIdFromIndex(recCronotermostato.getIndice().intValue()));
        switch(unicode ? 8 : 5) {
          case 8:
            message.add((byte)'8');
            // In Unicode form the label is sent as hex text with width 80; in plain form it is
            // sent as is with width 20.
            message.add(UnicodeUtilities.strcharToStrhex(recCronotermostato.getEtichettaSmsUtente()), 80);
            break;
          default:
            message.add((byte)'5');
            message.add(recCronotermostato.getEtichettaSmsUtente(), 20);
            break;
        }
      }
      GsmSerial.writeMessage(message);
      addpb(pb, ipb);

      // Altri dati
      GsmMessage[] messages = GsmMessage.newMessages(5, (byte)'P');
      // Each value is written as a number with a fixed width: 3 for both thresholds, 2 for the
      // differential. The alarms are written as the characters '1' or '0'.
      messages[0].add(getIdFromIndex(recCronotermostato.getIndice().intValue())); messages[0].add((byte)'9'); messages[0].add(recCronotermostato.getTempTsup().intValue(), 3);
      messages[1].add(getIdFromIndex(recCronotermostato.getIndice().intValue())); messages[1].add((byte)':'); messages[1].add(recCronotermostato.getTempTinf().intValue(), 3);
      messages[2].add(getIdFromIndex(recCronotermostato.getIndice().intValue())); messages[2].add((byte)';'); messages[2].add(recCronotermostato.getDeltaTemp().intValue(), 2);
      messages[3].add(getIdFromIndex(recCronotermostato.getIndice().intValue())); messages[3].add((byte)'<'); messages[3].add(recCronotermostato.getAllarmeTsup().intValue() == 1 ? (byte)'1' : (byte)'0');
      messages[4].add(getIdFromIndex(recCronotermostato.getIndice().intValue())); messages[4].add((byte)'='); messages[4].add(recCronotermostato.getAllarmeTinf().intValue() == 1 ? (byte)'1' : (byte)'0');
      GsmSerial.writeMessage(messages);

      // Adds the second half together with the rounding remainder so the total equals npb.
      addpb(pb, ipb + restopb);
    }
  }

  /**
   * Ripristina i dati di default sul GSM, se previsto.
   */
  public void ripristinaDefaultCronotermostati() throws Exception {
    // Does nothing unless getMaxRecords reports at least one entry; no progress bar is involved
    // here.
    int maxRecords = getMaxRecords();
    if(maxRecords > 0) {

      // Determina se utilizzare gli Unicode
      boolean unicode = isGestUnicode();

      GsmMessage message;
      // Indices run from 1, because getIdFromIndex maps index 1 to a valid id.
      for(int i=0; i<maxRecords; i++) {
        byte idCrono = getIdFromIndex(i+1);

        // Etichetta SMS utente
        message = new GsmMessage((byte)'S');
        message.add(idCrono);
        message.add(unicode ? (byte)'8' : (byte)'5');
        GsmSerial.writeMessage(message);

        GsmMessage[] messages = GsmMessage.newMessages(4, (byte)'P');
        // Fixed values are written: 400 to the upper-threshold code (shown as 40.0 by
        // formatTemperatura) and 0 to the lower one. Both alarm switches are turned off, and the
        // user label is cleared by the 'S' message above.
        messages[0].add(idCrono); messages[0].add((byte)'9'); messages[0].add(400, 3);
        messages[1].add(idCrono); messages[1].add((byte)':'); messages[1].add(0, 3);
        messages[2].add(idCrono); messages[2].add((byte)'<'); messages[2].add((byte)'0');
        messages[3].add(idCrono); messages[3].add((byte)'='); messages[3].add((byte)'0');
        GsmSerial.writeMessage(messages);
      }
    }
  }

  /**
   * Only index 1 maps to the id byte '1'; every other index returns 0.
   */
  public byte getIdFromIndex(int indice) {
    byte idCrono = 0;
    switch(indice) {
      case 1:
        idCrono = '1';
        break;
    }
    return idCrono;
  }

  public void statoDispositivo(IGenericRecord record) {
    // The last argument false opens the dialog for status viewing only, and nothing is refreshed
    // afterward.
    DlgStatoCronoComunicatore dlg = new DlgStatoCronoComunicatore(frmModulo, (Cronotermostati01913Record)record, this, false);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }

  public void comandaDispositivo(IGenericRecord record) {
    // The last argument true opens the dialog in command mode. The dialog is shown as modal, so
    // the refresh check below runs only after it closes.
    DlgStatoCronoComunicatore dlg = new DlgStatoCronoComunicatore(frmModulo, (Cronotermostati01913Record)record, this, true);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
    // The schedule panel is reloaded only if the dialog reports that it changed the database.
    if(dlg.isDbUpdate() && panelProgramma != null)
      panelProgramma.refreshPanel();
  }

  public boolean help() {
    return true;
  }

  /**
   * Returns false here, so the Unicode branches ('8' codes and hex conversion) run only in a
   * subclass that overrides this method.
   */
  protected boolean isGestUnicode() throws Exception {
    return false;
  }

  /**
   * Inserts a decimal point before the last digit of the tenths value. 215 gives "21.5", 5 gives
   * "0.5", 0 gives "0.0", and -5 gives "-.5", because the leading zero is added only when the last
   * digit is also the first character.
   */
  private String formatTemperatura(int temp) {
    String temperatura = "";
    String s = String.valueOf(temp);
    for(int i=0; i<s.length(); i++) {
      // The point and the optional zero are added just before the last digit.
      if(i == s.length()-1) {
        if(i == 0)
          temperatura = temperatura + "0";
        temperatura = temperatura + '.';
      }
      temperatura = temperatura + s.charAt(i);
    }
    return temperatura;
  }

  /**
   * The inverse of formatTemperatura: a comma is accepted as the decimal separator, and the value
   * is scaled to tenths.
   */
  private int readTemperatura(String temperatura) throws Exception {
    try {
      if(temperatura != null) {
        temperatura = temperatura.replace(',', '.');
        temperatura = temperatura.trim();
      }
      // Null, empty or blank text reads as 0, so clearing a field stores 0 rather than raising an
      // error.
      double doubleValue = Double.parseDouble(temperatura != null && temperatura.length() > 0 ? temperatura : "0");
      // The cast truncates toward zero, so "21.56" becomes 215 and extra decimals are dropped.
      return (int)(doubleValue * 10);
    }
    catch(NumberFormatException ex) {
      throw new Exception(GsmLang.getInstance().getTranslation("MsgErrValore", new Object[] {temperatura}));
    }
  }

  // Stampa
  public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception {
    // Each index selects a caption from the array passed to setLabels, so the two must stay
    // aligned.
    int NLAB_DESC = 0;
    int NLAB_ETICHETTA_PRED = 1;
    int NLAB_ETICHETTA_UTENTE = 2;
    int NLAB_SOGLIA_SUP = 3;
    int NLAB_SOGLIA_INF = 4;
    int NLAB_TEMP_SOGLIA = 5;
    int NLAB_DIFFERENZIALE = 6;

    Cronotermostati01913Record recCronotermostato = (Cronotermostati01913Record)record;
    if(recCronotermostato != null) {

      // Etichette
      print.setLabels(new String[] {GsmLang.getInstance().getTranslation("LabDescCronotermostato") + ": ",
                                    GsmLang.getInstance().getTranslation("LabEtichettaSmsPred") + ": ",
                                    GsmLang.getInstance().getTranslation("LabEtichettaSmsUtente") + ": ",
                                    GsmLang.getInstance().getTranslation("LabSogliaSuperiore") + ": ",
                                    GsmLang.getInstance().getTranslation("LabSogliaInferiore") + ": ",
                                    "    " + GsmLang.getInstance().getTranslation("LabTemperatura") + ": ",
                                    GsmLang.getInstance().getTranslation("LabDifferenzialeTermico") + ": "
                                   });
      // Indice
      print.tab(5);
      // The entry index is printed in brackets at column 5, and the labelled lines follow at
      // column 9.
      print.pr("[" + String.valueOf(recCronotermostato.getIndice()) + "]");

      // NLAB_DESC
      print.tab(9);
      print.prlabel(NLAB_DESC);
      print.prnl(recCronotermostato.getDescCronotermostato());

      // NLAB_ETICHETTA_PRED
      print.tab(9);
      print.prlabel(NLAB_ETICHETTA_PRED);
      print.prnl(recCronotermostato.getEtichettaSmsPred());

      // NLAB_ETICHETTA_UTENTE
      print.tab(9);
      print.prlabel(NLAB_ETICHETTA_UTENTE);
      print.prnl(recCronotermostato.getEtichettaSmsUtente());

      // NLAB_SOGLIA_SUP
      print.tab(9);
      print.prlabel(NLAB_SOGLIA_SUP);
      // The alarm state is printed as a translated enabled or disabled word, followed by its
      // threshold on the next line.
      print.prnl(recCronotermostato.getAllarmeTsup().intValue() == 1 ? GsmLang.getInstance().getTranslation("LabAbilitata") : GsmLang.getInstance().getTranslation("LabDisabilitata"));

      // NLAB_TEMP_SOGLIA
      print.tab(9);
      print.prlabel(NLAB_TEMP_SOGLIA);
      print.prnl(formatTemperatura(recCronotermostato.getTempTsup().intValue()));

      // NLAB_SOGLIA_INF
      print.tab(9);
      print.prlabel(NLAB_SOGLIA_INF);
      print.prnl(recCronotermostato.getAllarmeTinf().intValue() == 1 ? GsmLang.getInstance().getTranslation("LabAbilitata") : GsmLang.getInstance().getTranslation("LabDisabilitata"));

      // NLAB_TEMP_SOGLIA
      print.tab(9);
      // The temperature caption (index 5) is reused for both thresholds; its four leading spaces
      // indent it under the threshold heading.
      print.prlabel(NLAB_TEMP_SOGLIA);
      print.prnl(formatTemperatura(recCronotermostato.getTempTinf().intValue()));

      // NLAB_DIFFERENZIALE
      print.tab(9);
      print.prlabel(NLAB_DIFFERENZIALE);
      print.prnl(formatTemperatura(recCronotermostato.getDeltaTemp().intValue()));

      // Ultima riga
      print.nl();
    }
  }
}
