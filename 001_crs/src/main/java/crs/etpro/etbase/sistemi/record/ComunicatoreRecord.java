/*
 * Wraps a Comunicatore row held in m_obj, not inherited, and links it to the radio,
 * home-automation and intrusion system records it belongs to. validate checks the fields in a
 * fixed order and throws at the first failure, with a message translated through LangInterface.
 * The version code's prefix switches features: 01913 selects 57600 baud and the change signal in
 * getSerialParam, and 019136 or 019422 turn on the A.R. alarm time checks. Static helpers test
 * firmware strings by their last characters. dbReplaceDispFrom copies devices from another
 * communicator through four table classes, one after the other.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Comunicatore;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.SerialParam;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.table.CronoProgramTable;
import crs.etpro.etbase.sistemi.table.Cronotermostati01913Table;
import crs.etpro.etbase.sistemi.table.IngressiDigitaliTable;
import crs.etpro.etbase.sistemi.table.ReleTable;

public class ComunicatoreRecord implements IRecordConfig, IGenericRecord {

  public static final int OFF = 0;
  public static final int ON = 1;

  // versioni software di firmware che supportano i relè paramterici
  private static final String[] VERSFW_01942 = {"C", "D"};
  // versioni software di firmware che supportano la comunicazione con
  // carattere Unicode
  private static final String[] VERSFW_UNICODE = {"D"};
  /**
   * Default absence and restore times for the A.R. alarm; TEMPO_AR_MIN and TEMPO_AR_MAX bound them
   * in the error messages, and validate compares against the literals 1 and 3600, which equal
   * them.
   */
  public static final int TEMPO_ASSENZA_DEFAULT = 5;
  public static final int TEMPO_RIPRISTINO_DEFAULT = 5;
  public static final int TEMPO_AR_MIN = 1;
  public static final int TEMPO_AR_MAX = 3600;

  /**
   * The three system links start null, and each getIdX returns -1 and each existsX returns false
   * until its setter is called.
   */
  private SistemaRadioRecord sistemaRadioRecord = null;
  private SistemaADomesticaRecord sistemaADomesticaRecord = null;
  private SistemaAntintrusioneRecord sistemaAntintrusioneRecord = null;
  private RecordConfig config = new RecordConfig();
  /**
   * All communicator fields are read and written through this wrapped row.
   */
  private Comunicatore m_obj;

  /**
   * Tamper, redirection and mode default to OFF, while the access point and the A.R. alarm default
   * to ON with both times at 5; the phone id of -1 makes validate fail only if redirection is
   * later switched ON.
   */
  public ComunicatoreRecord() {
    m_obj = new Comunicatore();
    m_obj.setIdComunicatore(Integer.valueOf(-1));
    m_obj.setIdImpianto(Integer.valueOf(-1));
    m_obj.setTamper(Integer.valueOf(OFF));
    m_obj.setRidirezione(Integer.valueOf(OFF));
    m_obj.setIdNumeroTelefono(Integer.valueOf(-1));
    m_obj.setModalita(Integer.valueOf(OFF));
    m_obj.setPuntoAccesso(Integer.valueOf(ON));
    m_obj.setAllarmeAR(Integer.valueOf(ON));
    m_obj.setTempoAssenzaAR(Integer.valueOf(TEMPO_ASSENZA_DEFAULT));
    m_obj.setTempoRipristinoAR(Integer.valueOf(TEMPO_RIPRISTINO_DEFAULT));
  }

  /**
   * Keeps the given instance itself, so changes made through this record also show in orig.
   */
  public ComunicatoreRecord(Comunicatore orig) {
    m_obj = orig;
  }

  public Comunicatore getObject() {
    return m_obj;
  }

  public void setObject(Comunicatore newObj) throws Exception {
    RecordUtility.copyRecord(newObj, m_obj);
  }

  public RecordConfig getConfig() {
    return config;
  }

  public void setConfig(RecordConfig config) {
    this.config = config;
  }

  public void setSistemaRadioRecord(SistemaRadioRecord recSistema) {
    sistemaRadioRecord = recSistema;
  }

  public SistemaRadioRecord getSistemaRadioRecord() {
    return sistemaRadioRecord;
  }

  public int getIdSistemaRadio() {
    return getSistemaRadioRecord() != null ? getSistemaRadioRecord().getIdSistemaRadio()
        .intValue() : -1;
  }

  public boolean existsSistemaRadio() {
    return getSistemaRadioRecord() != null;
  }

  public void setSistemaADomesticaRecord(SistemaADomesticaRecord recSistema) {
    sistemaADomesticaRecord = recSistema;
  }

  public SistemaADomesticaRecord getSistemaADomesticaRecord() {
    return sistemaADomesticaRecord;
  }

  public int getIdSistemaADomestica() {
    return getSistemaADomesticaRecord() != null ? getSistemaADomesticaRecord()
        .getIdSistemaADomestica().intValue() : -1;
  }

  public boolean existsADomestica() {
    return getSistemaADomesticaRecord() != null;
  }

  public void setSistemaAntintrusioneRecord(SistemaAntintrusioneRecord recSistema) {
    sistemaAntintrusioneRecord = recSistema;
  }

  public SistemaAntintrusioneRecord getSistemaAntintrusioneRecord() {
    return sistemaAntintrusioneRecord;
  }

  public int getIdSistemaAntintrusione() {
    return getSistemaAntintrusioneRecord() != null ? getSistemaAntintrusioneRecord()
        .getIdSistemaAntintrusione().intValue() : -1;
  }

  public boolean existsAntintrusione() {
    return getSistemaAntintrusioneRecord() != null;
  }

  /**
   * Each Integer field is unboxed, so a null one throws a NullPointerException instead of a
   * translated message. The checks come in order: for example, a negative idComunicatore is
   * reported before a missing description.
   */
  public void validate(LangInterface lang) throws Exception {
    if (m_obj.getIdComunicatore().intValue() < 0) {
      throw new Exception(lang.getTranslation("MsgErrIdComunicatore",
          new Object[] {String.valueOf(m_obj.getIdComunicatore())}));
    }

    if (m_obj.getIdImpianto().intValue() < 0) {
      throw new Exception(lang.getTranslation("MsgErrIdImpianto",
          new Object[] {String.valueOf(m_obj.getIdImpianto())}));
    }

    if (Utility.isEmpty(m_obj.getDescrizione())) {
      throw new Exception(lang.getTranslation("MsgInsDescComunicatore"));
    }

    checkCodiceUtente(m_obj.getCodiceUtente(), lang);

    // The version code is required only when Utility.gestVersione() returns true.
    if (Utility.gestVersione() && Utility.isEmpty(m_obj.getCodiceVersione()))
      throw new Exception(lang.getTranslation("MsgInsVersioneComunicatore"));

    if ((m_obj.getTamper().intValue() != OFF) && (m_obj.getTamper().intValue() != ON)) {
      throw new Exception(lang.getTranslation("MsgErrTamper", new Object[] {
          String.valueOf(m_obj.getTamper()), String.valueOf(OFF), String.valueOf(ON)}));
    }

    if ((m_obj.getRidirezione().intValue() != OFF) && (m_obj.getRidirezione().intValue() != ON)) {
      throw new Exception(lang.getTranslation("MsgErrRidirezione", new Object[] {
          String.valueOf(m_obj.getRidirezione()), String.valueOf(OFF), String.valueOf(ON)}));
    }

    // Redirection ON needs a non-negative phone id, so the constructor default of -1 fails here.
    if ((m_obj.getRidirezione().intValue() == ON) && (m_obj.getIdNumeroTelefono().intValue() < 0)) {
      throw new Exception(lang.getTranslation("MsgInsTelRidirezSms"));
    }

    if ((m_obj.getModalita().intValue() != OFF) && (m_obj.getModalita().intValue() != ON)) {
      throw new Exception(lang.getTranslation("MsgErrModalitaGsm", new Object[] {
          String.valueOf(m_obj.getModalita()), String.valueOf(OFF), String.valueOf(ON)}));
    }

    // ALLARME AVARIA RETE (A.R.)
    if ((m_obj.getAllarmeAR().intValue() != OFF) && (m_obj.getAllarmeAR().intValue() != ON)) {
      throw new Exception(lang.getTranslation("MsgErrAllarmeAR", new Object[] {
          String.valueOf(m_obj.getAllarmeAR()), String.valueOf(OFF), String.valueOf(ON)}));
    }

    // The 1..3600 range is checked only for versions starting with 019136 or 019422 and with the
    // alarm ON; for example, tempoAssenzaAR 0 on such a version throws MsgErrTempoAssenza, and
    // with the alarm OFF any time passes.
    if ((isVers019136() || isVers019422()) && (m_obj.getAllarmeAR().intValue() == ON)) {
      if ((m_obj.getTempoAssenzaAR().intValue() < 1)
          || (m_obj.getTempoAssenzaAR().intValue() > 3600)) {
        throw new Exception(lang.getTranslation("MsgErrTempoAssenza", new Object[] {
            Integer.valueOf(TEMPO_AR_MIN), Integer.valueOf(TEMPO_AR_MAX)}));
      }
      if ((m_obj.getTempoRipristinoAR().intValue() < 1)
          || (m_obj.getTempoRipristinoAR().intValue() > 3600)) {
        throw new Exception(lang.getTranslation("MsgErrTempoRipristino", new Object[] {
            Integer.valueOf(TEMPO_AR_MIN), Integer.valueOf(TEMPO_AR_MAX)}));
      }
    }
  }

  /**
   * The code must be 4 to 10 characters, all digits: "12345" passes, "123" fails on length and
   * "12a4" on the digit test. Character.isDigit also accepts non-ASCII Unicode digits.
   */
  public static void checkCodiceUtente(String codUtente, LangInterface lang) throws Exception {
    if (Utility.isEmpty(codUtente)) {
      throw new Exception(lang.getTranslation("MsgInsCodiceUtente"));
    }

    int len = codUtente.length();
    if ((len < 4) || (len > 10)) {
      throw new Exception(lang.getTranslation("MsgErrLungCodiceUtente"));
    }

    for (int i = 0; i < len; i++) {
      if (!Character.isDigit(codUtente.charAt(i))) {
        throw new Exception(lang.getTranslation("MsgErrNumCodiceUtente"));
      }
    }
  }

  // versioni con finestre temporali
  public boolean isVers01942() {
    // The prefix tests overlap: a code starting with 019422 is also 01942, and one starting with
    // 019136 is also 01913, so it gets 57600 baud too.
    return ((m_obj.getCodiceVersione() != null) && (m_obj.getCodiceVersione().startsWith("01942")));
  }

  // versioni con il relè parametrico e controllo tempo acceso
  public boolean isVers019422() {
    return ((m_obj.getCodiceVersione() != null) && (m_obj.getCodiceVersione().startsWith("019422")));
  }

  // versioni con possibilità di crono termostato
  public boolean isVers01913() {
    return ((m_obj.getCodiceVersione() != null) && (m_obj.getCodiceVersione().startsWith("01913")));
  }

  // versioni con il tempo a.r.
  public boolean isVers019136() {
    return ((m_obj.getCodiceVersione() != null) && (m_obj.getCodiceVersione().startsWith("019136")));
  }

  /**
   * Stops at the first listed suffix that matches: a version ending in "C" or "D" is true, and
   * null is false. Since the Unicode list holds only "D", every Unicode-capable version also
   * passes this test.
   */
  public static boolean isFwVers01942(String fwVers) {
    boolean is01942 = false;

    if (fwVers != null) {
      int i = 0;
      while ((!is01942) && (i < VERSFW_01942.length)) {
        if (fwVers.endsWith(VERSFW_01942[i])) {
          is01942 = true;
        }
        i++;
      }
    }

    return is01942;
  }

  public static boolean isFwVersUnicode(String fwVers) {
    boolean isUnicode = false;

    if (fwVers != null) {
      int i = 0;
      while ((!isUnicode) && (i < VERSFW_UNICODE.length)) {
        if (fwVers.endsWith(VERSFW_UNICODE[i])) {
          isUnicode = true;
        }
        i++;
      }
    }

    return isUnicode;
  }

  public SerialParam getSerialParam() {
    // Baud rate and change signal both follow isVers01913, so 57600 baud always comes with the
    // change signal on.
    SerialParam recParam = SerialParam.getInstance();
    recParam.setBaudRate(isVers01913() ? 57600 : 9600);
    recParam.setChangeSignal(isVers01913());
    recParam.setCodiceUtente(m_obj.getCodiceUtente());

    // i primi 5 byte della versione identificano la versione del firmware
    String vers = m_obj.getCodiceVersione();
    try {
      // Keeps the first 5 characters; a shorter or null version makes substring throw, the
      // exception is swallowed and the value passes through unchanged ("0191" stays "0191", null
      // stays null).
      vers = vers.substring(0, 5);
    }
    catch (Exception ex) {
    }
    recParam.setCodiceVersione(vers);
    return recParam;
  }

  /**
   * Passes recComunicatore first and this record second to relays, digital inputs,
   * chronothermostats and then crono programs; an exception from any step stops the later ones,
   * leaving the earlier replacements done.
   */
  public void dbReplaceDispFrom(ComunicatoreRecord recComunicatore) throws Exception {
    new ReleTable().dbReplaceRele(recComunicatore, this);

    new IngressiDigitaliTable().dbReplaceIngressi(recComunicatore, this);

    new Cronotermostati01913Table().dbReplaceCronotermostati(recComunicatore, this);

    new CronoProgramTable().dbReplaceProgram(recComunicatore, this);
  }

}
