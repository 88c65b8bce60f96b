package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.IAudioTxDao;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.AudioTxRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.modules.db.Utils;

import java.util.List;

/**
 * Implementazione tabella fisica tx della SCS. Contiene le definizioni tecniche
 * della tabella fisica e fornisce l'API da esperno in grado di lavorare con la
 * tabella virtuale equivalente sul PC per mantenere il parallelismo, quando
 * possibile.
 */
public class AudioTxTable extends DbTableCentrale {

  /**
   * Report dei messaggi di debug "locali"?
   */
  private static final boolean DEBUG_CODE = true;

  /**
   * Messaggio di errore per un pacchetto record sbagliato.
   */
  public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";

   // ========================================================
   // == Elementi relativi agli Avvisatori Vocali --------------------------------

  private IAudioTxDao txDao = null;
  /**
   * Shared across all instances and created lazily without synchronization.
   */
  private static GroupDescriptionTable tblGroupDescription = null;

  /**
   * Versione di default del database.
   */
  protected int databaseVersion = 4;

  /**
   * String.valueOf never returns null, so the version is always taken from the argument.
   */
  public AudioTxTable(int _dbCentraleByMe) {
    String strID = String.valueOf(_dbCentraleByMe);
    if (!strID.equals(null)) {
       databaseVersion = _dbCentraleByMe;
    }
  }

  public AudioTxTable() {
  }

  // ===================================================================
  // == Elementi relativi agli Avvisatori Vocali -------------

  /**
   * Ritorna il DAO per accedere alle tabelle.
   */
  private IAudioTxDao getDao() {
    if (txDao == null) {
      // Looked up once per instance on first use and then reused.
      txDao = Utils.findDBFactory().getTypedDao(IAudioTxDao.class);
    }
    return txDao;
  }

  @Override
  protected IGenericRecord getNewRecord() {
    return new AudioTx();
  }

  @Override
  protected Class getClassRecord() {
    return AudioTx.class;
  }

  @Override
  protected IGenericQuery getQueryById(Integer id) {
    // No id query is provided; access goes through the DAO instead.
    return null;
  }

  @Override
  public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
    return null;
  }

  @Override
  public List<AudioTx> dbSelectByCentrale(int idCentrale) throws Exception {
    List<AudioTx> list = getDao().findAllAudioTransmitters(idCentrale);
    Utility.logInfo("AudioTxTable.dbSelectByCentrale(" + idCentrale + ")--->list.size=" + (list != null ? list.size() : 0));
    return list;
  }

  @Override
  public void dbDeleteByCentrale(int idCentrale) throws Exception {
    Utility.logInfo("AudioTxTable.dbDeleteByCentrale(" + idCentrale + ")");
    getDao().removeAllAudioTransmitters(idCentrale);
  }

  /**
   * Dato un record di tipo tx/audio lo sistema appropriatamente sulla relativa
   * descrizione di gruppo.
   *
   * @param audioTx record di tipo tx per il quale deve essere costruita la
   * struttura corretta di dati.
   * @param idCentrale identificativo della centrale di cui fa parte il record,
   * serve per ricavare la chiave IdGruppo in base al numero di gruppo.
   * @param groupIndex indice del gruppo a cui collegare se stesso.
   */
  public void dbLinkToGroupDescription(
          AudioTx audioTx,
          int idCentrale,
          int groupIndex) throws Exception {
    if (audioTx != null) {
      Utility.logInfo("AudioTxTable.dbLinkToGroupDescription()"
              + " idCentrale=" + idCentrale + " groupIndex=" + groupIndex);
      // The transmitter is bound to whatever record the group-index lookup returns for this panel.
      GroupDescriptionRecord groupDescription = getGroupDescriptionTable().dbSelectByGroupIndex(
              idCentrale,
              groupIndex);
      getDao().bindAudioTransmitterToGroup(audioTx, groupDescription);
    }
  }

  private static GroupDescriptionTable getGroupDescriptionTable() {
    if (tblGroupDescription == null) {
      tblGroupDescription = new GroupDescriptionTable() ;
    }
    return tblGroupDescription;
  }

    /**
   * Nel caso di records relativi a trasmettitori audio (TX) non c'e' nulla da
   * validare, quindi la validazione e' sempre confermata.
   *
   * @param record record di tipo audio tx su cui validare il contenuto.
   * @throws Exception nel caso in cui il record contenesse informazioni non
   * corrette oppure l'applicativo server non riuscisse a completare l'analisi
   * correttamente.
   */
  @Override
  public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
  }

   // ===================================================================
   // == Pack e Unpack dei Records ---------------------------------------------------

  @Override
  public byte[] packRecord(IGenericRecord audioTx) throws Exception {
     // Every version uses the same 7-byte layout.
     return packRecordDb1(audioTx);
  }

  @Override
  public IGenericRecord unpackRecord(byte[] packed) throws Exception {
    return unpackRecordDb1(packed);
  }

  /**
   * Impacchetta il record specificato sul dispositivo remoto con
   * l'organizzazione che si aspetta.
   * @param record: Una trasmittente da impacchettare.
   * @return Il pacchetto contenente l'impacchettamento.
   * @see AudioTx per l'API per estrarre i dati.
   */
  public byte[] packRecordDb1(IGenericRecord record) throws Exception {
    Utility.logInfo("AudioTxTable.packRecord(" + RecordUtility.print(record) + ")");

    // Layout: bytes 0-1 physical address, 2 channel number, 3 channel info, 4-5 group index, 6
    // flags.
    byte[] packed = new byte[RECORD_SIZE];

    AudioTx recAudioTx = (AudioTx)record;

    packed = ARMBinary.setCardinal16(packed, recAudioTx.getPhysicalAddress(), 0);
    packed = ARMBinary.setCardinal8(packed,   recAudioTx.getAudioChNum(), 2);
    packed = ARMBinary.setCardinal8(packed,   recAudioTx.getChannelInfo(), 3);
    // A transmitter with no group is written as group index 0.
    packed = ARMBinary.setCardinal16(packed, (recAudioTx.getGroupDescription() != null? recAudioTx.getGroupDescription().getGroupIndex() : 0), 4);
    packed = ARMBinary.setCardinal8(packed,  recAudioTx.getFlags(), 6);

    return packed;
  }

  @Override
  public byte[] packRecord(IGenericRecord record, int version) throws Exception {
    return packRecordDb1(record);
  }

  /**
   * Estrae i dati "nel formato previsto" dal dispositivo remoto.
   * @param packed: Il recordo impacchettato obbligato in lunghezza RECORD_SIZE
   * @return Il record con i dati "proprii" (e' una trasmittente) correttamente estratti.
   * @see AudioTx per l'API per inserire i dati.
   */
  public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
    AudioTx audioTx = new AudioTx();
    AudioTxRecord record = new AudioTxRecord(audioTx);

    // Only an exact 7-byte packet is accepted.
    if (packed.length != RECORD_SIZE) {
      throw new Exception(MSG_INVALID_PACKED_RECORD);
    }

    audioTx.setPhysicalAddress(ARMBinary.getCardinal16(packed, 0));
    audioTx.setAudioChNum(ARMBinary.getCardinal8(packed, 2));

    // The group is not resolved here; the index is kept so it can be linked later through
    // dbLinkToGroupDescription.
    record.setGroupIndexToLink(ARMBinary.getCardinal16(packed, 4));

    // Byte 3, the channel info.
    audioTx.setChannelInfo(ARMBinary.getCardinal8(packed, 3));
    audioTx.setFlags((byte) ARMBinary.getCardinal8(packed, 6));

    Utility.logInfo("AudioTxTable.unpackRecord(" + RecordUtility.print(audioTx) + ") GroupIndexToLink=" + record.getGroupIndexToLink());

    return record;
  }

  @Override
  public IGenericRecord unpackRecord(byte[] packed, int version) throws Exception {
    return unpackRecordDb1(packed);
  }

   // ===================================================================
   // == Costanti Utili -------------------------------------------------------------

  // Costanti della trasmittente.
  private static final int RECORD_SIZE  = 7;  ///< Dimensione in byte del record sulla centrale.
  /**
   * Table number of this table on the SCS.
   */
  private static final int INDEX        = 33; ///< Indice della tabella sulla SCS.
  private static final int KEY_OFFSET   = 0; ///< Offset in cui inizia la chiave.
  private static final int KEY_LENGTH   = 2;   ///< Lunghezza in byte della chiave.
  /**
   * Fixed capacity on the panel, whatever the database version.
   */
  private static final int MAX_RECORDS  = 4; ///< Numero massimo possibile di records gestibili da questa tabella.
  private static final int AGE          = 0; ///< Offset per l'età della tabella.
  private static final int IS_VALID     = 1; ///< Offset per il flag di validità della tabella.

   // ===================================================================
   // == Parametri della Tabella --------------------------------------------

  /**
   * Imposta la versione del database e restituisce la dimensione in byte
   * del record.
   *
   * @param idCentrale :versione del database da impostare.
   * @return la dimensione in byte.
   */
  @Override
  public int getPhysicalTableRecordSize(int idCentrale) {
    // Despite the name, the argument is stored as the database version; the record size stays 7.
    this.databaseVersion = idCentrale;
    return getPhysicalTableRecordSize();
  }

  /**
   * Ritorna la dimensione del singolo record sulla centrale.
   *
   * @return la dimensione in byte.
   */
  @Override
  public int getPhysicalTableRecordSize() {
    return RECORD_SIZE;
  }

  /**
   * Restituisce l'indice della tabella relativa a questi records.
   *
   * @return l'indice della tabella.
   */
  @Override
  public int getPhysicalTableIndex() {
    return INDEX;
  }

  /**
   * Restituisce l'offset in cui inizia la chiave.
   *
   * @return l'offset in byte della chiave.
   */
  @Override
  public int getPhysicalTableKeyOffset() {
    return KEY_OFFSET;
  }

  /**
   * Specifica la lunghezza della chiave che si utilizza in questa tabella.
   *
   * @return il numero di byte utilizzati per la chiave (valore unsigned).
   */
  @Override
  public int getPhysicalTableKeyLength() {
    return KEY_LENGTH;
  }

  /**
   * Restituisce il numero massimo di possibili records per la tabella.
   * @return il numero di possibili records.
   */
  @Override
  public int getPhysicalTableMaxRecords() {
    return MAX_RECORDS;

  }

  /**
   * Restituisce in che offset sono le informazioni sull'età.
   * @return in che offset sono le informazioni sull'età.
   */
  @Override
  public int getPhysicalTableAge() {
     return AGE;
  }

  /**
   * Restituisce in che offset si trova il flag di conferma della tabella.
   * @return in che offset si trova il flag di conferma della tabella.
   */
  @Override
  public int getPhysicalTableIsValid() {
    return IS_VALID;
  }

  /**
   * Conversione da pacchetto v1 a v2: il pacchetto resta invariato.
   *
   * @param packed1 pacchetto vecchio.
   * @return record nel nuovo formato.
   * @throws Exception se la conversione non può essere effettuata.
   */
  @Override
  public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
    // Versions 1 and 2 share the same layout, so the same array is returned unchanged.
    return packed1;
  }

  /**
   * Conversione da pacchetto v2 a v1: il pacchetto resta invariato.
   *
   * @param packed2: pacchetto in formato 2.
   * @return : pacchetto in formato 1.
   */
  @Override
  public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
    // Same array returned: the layout does not change between versions.
    return packed2;
  }

  /**
   * Restituisce la versione del database della centrale ricavata dall'XML.
   *
   * @param idCentraleByMe identificativo della centrale.
   * @return la versione del database.
   */
  @Override
  public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {
    DBMSCentrale dbmsC = new DBMSCentrale();
    // The version is read from the panel's XML on each call; the stored databaseVersion is not
    // used.
    return(dbmsC.chooseCentraleFromXml(idCentraleByMe));
  }
}
