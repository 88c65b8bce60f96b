package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.VideoPanel;
import crs.etpro.db.tableQuery.VideoPanelQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.VideoPanelRecord;

import java.util.List;

/**
 * Table for the video panel records of a control unit. Each record packs into 3 bytes: the panel
 * index at byte 0, the panel ID at byte 1 and the camera number at byte 2. Byte 0 is also the key.
 */
public class VideoPanelTable extends DbTableCentrale implements IDbTableUI {

	private static final boolean DEBUG_CODE = true;

	public static final String MSG_SET_INDEX = "The value of index must be a cardinal.";
	public static final String MSG_SET_PANEL_INDEX = "The value of 'panelIndex' must be a cardinal.";
	public static final String MSG_SET_TLC_INDEX = "The value of 'tlcIndex' must be a cardinal.";
	public static final String MSG_INVALID_PACKED_RECORD = "invalid packed record length";

	// Physical Table info seen by Gui
	private static final int RECORD_SIZE = 3;									/* Dimensione del record VideoPanel in byte */
	private static final int INDEX = 30;										/*Indice del database video panel in DBImage */	
	private static final int KEY_OFFSET = 0;									/*Offset della chiave nel record videopanel*/
	private static final int KEY_LENGTH = 1;									/*Lunghezza chiave nel record videopanel*/
	/**
	 * Upper bound for the index checked in validateRecord. The valid range is 1 to 16 inclusive.
	 */
	private static final int MAX_RECORDS = 16;									/*Numero massimo di record nel database video panel */
	private static final int AGE = 0;
	private static final int IS_VALID = 1;
	
	private static VideoPanelQuery query = new VideoPanelQuery();
	
	/* Versione del database delle Tabelle */
	protected int databaseVersion=1;

	/** Constructor */
	public VideoPanelTable(int _dbCentraleByMe) {
		super();
		if (!(String.valueOf(_dbCentraleByMe).equals(null)))
			databaseVersion = _dbCentraleByMe;
	}

	/** Costruttore */
	public VideoPanelTable() {
		super();
	}

	/** 
	* Crea un nuovo record VideoPanel vuoto
	*/
	protected IGenericRecord getNewRecord() {
		return new VideoPanelRecord();
	}
	
	protected Class getClassRecord() { 
		return VideoPanel.class;
	}
	
	public int getMaxRecords() {
		return MAX_RECORDS;
	}

	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null);
	}
	/**
	 * Both setters run on every call, so a field the caller does not want is set to null rather
	 * than kept from an earlier call. The query object is a single static instance shared by all
	 * tables of this type, so each call overwrites the filters of the previous one.
	 */
	private VideoPanelQuery getQuery(Integer idVideoPanel, Integer idCentrale) {
		query.setIdVideoPanel(idVideoPanel);
		query.setIdCentraleByMe(idCentrale);
		return query;
	}

	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(null, idCentrale);
	}
	
	//begin IDBTableUI
	public IGenericQuery getQueryForUI(Integer idCentrale) {
		return getQueryByIdCentraleByMe(idCentrale);
	}
	
	public java.util.List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
		return dbSelectByQuerySortIndice(query);
	}
	//end IDBTableUI
	
	@SuppressWarnings("unchecked")
	public List<VideoPanelRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
		return (List<VideoPanelRecord>) super.dbSelectByQuery(query);
	}
	
	/**
	 * The records are sorted by index before they reach the UI, so rows appear in ascending index
	 * order whatever order the select returns.
	 */
	private List<VideoPanelRecord> dbSelectByQuerySortIndice(IGenericQuery query) throws Exception {
		return (List<VideoPanelRecord>) sortByIndice(dbSelectByQuery(query));
	}

	@SuppressWarnings("unchecked")
	public List<VideoPanelRecord> dbSelectByCentrale(int idCentrale) throws Exception {
		return (List<VideoPanelRecord>) super.dbSelectByCentrale(idCentrale);
	}

	/**
	 * Cerca un indice libero
	 * 
	 * @return int : indice libero
	 */
	public int getIndiceFree() throws Exception {
		return super.getIndiceFree(getList());
	}
	
	/**
	 * Sort ascending Video Panel list by vp_index
	 */
	public void sortByVpIndex() {
		super.sortByIndice(getList());
	}

	/**
	 * A null record is accepted without error. The checks run in order, and the first failing one
	 * throws with a translated message, so only one error is reported at a time.
	 */
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
		if (record != null) {

			VideoPanelRecord recVideoPanel = (VideoPanelRecord) record;

			// Controllo indice
			if ((recVideoPanel.getIndice().intValue() < 1) || (recVideoPanel.getIndice().intValue() > getMaxRecords()))
				throw new Exception(lang.getTranslation("MsgErrIndiceVideoPanel", new Object[] { String
						.valueOf(recVideoPanel.getIndice()) }));

			// Controllo ID targa
			if (!recVideoPanel.checkPanelIndex())
				throw new Exception(lang.getTranslation("MsgErrIDTarga", new Object[] { recVideoPanel
						.getPanelIndex() }));

			// Controllo num. telecamera
			if (!recVideoPanel.checkTlcIndex())
				throw new Exception(lang.getTranslation("MsgErrNTelecamera", new Object[] { recVideoPanel
						.getTlcIndex() }));
		}
	}

	/**
	 * The new record takes its defaults first, then only the control unit id is copied from the
	 * given record. A null argument leaves the id at its default value.
	 */
	public VideoPanelRecord createRecord(IGenericRecord recProgram) throws Exception {
		VideoPanelRecord recordNew = (VideoPanelRecord) newRecord();
		recordNew.setDefault();
		if (recProgram != null)
			recordNew.setIdCentraleByMe(((VideoPanelRecord) recProgram).getIdCentraleByMe());
		return recordNew;
	}

	/**
	 * Converte il record in uso nella rappresentazione in array di byte della versione 1 del database.
	 * 
	 *  @param record:	record nella versione in uso.
	 * 	@return: record nella versione del database 1 rappresentata in array di byte. 
	 */
	public byte[] packRecord(IGenericRecord record) throws Exception {
		return packRecordDb1(record);
	}
	
	/**
	 * Converte la rappresentazione dei dati dalla versione 1 del database nella versione in uso.
	 * 
	 *  @param packed:	record nella versione del database 1 rappresentata in array di byte.
	 * 	@return: record nella versione in uso. 
	 */
	public IGenericRecord unpackRecord(byte[] packed) throws Exception {
		return unpackRecordDb1(packed);
	}

	/**
	 * Converte la rappresentazione dei dati dalla versione in uso nella versione 1 del database.
	 * 
	 *  @param record:	record nella versione in uso.
	 * 	@return: 		record nella versione del database 1 rappresentata in array di byte.
	 */
	public byte[] packRecordDb1(IGenericRecord record) throws Exception {
		// Fixed layout of 3 bytes, one 8-bit cardinal per field at offsets 0, 1 and 2. The order
		// must match unpackRecordDb1 exactly, or the fields will swap on a round trip.
		byte[] packed = new byte[RECORD_SIZE];

		packed = ARMBinary.setCardinal8(packed, ((VideoPanelRecord) record).getVpIndex(), 0);
		packed = ARMBinary.setCardinal8(packed, ((VideoPanelRecord) record).getPanelIndex(), 1);
		packed = ARMBinary.setCardinal8(packed, ((VideoPanelRecord) record).getTlcIndex(), 2);

		return packed;
	}
	
	/**
	 * Converte il record in uso nella rappresentazione in array di byte della versione 1 del database.
	 * 
	 *  @param record: record nella versione in uso.
	 * 	@return: 		record nella versione del database 1 rappresentata in array di byte. 
	 */
	public byte[] packRecord(IGenericRecord record, int i) throws Exception {
		return packRecordDb1(record);
	}

	/**
	 * Converte la rappresentazione dei dati dalla versione 1 del database nella versione in uso.
	 * 
	 *  @param packed: record nella versione del database 1 rappresentata in array di byte.
	 * 	@return: 		record nella versione in uso. 
	 */
	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
		VideoPanelRecord record = new VideoPanelRecord();

		// Rejects any array that is not exactly RECORD_SIZE bytes before reading, so a short
		// buffer never reaches getCardinal8.
		if (packed.length != RECORD_SIZE)
			throw new Exception(MSG_INVALID_PACKED_RECORD);

		record.setVpIndex(ARMBinary.getCardinal8(packed, 0));
		record.setPanelIndex(ARMBinary.getCardinal8(packed, 1));
		record.setTlcIndex(ARMBinary.getCardinal8(packed, 2));

		return record;
	}

	/**
	 * Converte la rappresentazione dei dati dalla versione 1 del database nella versione in uso. Attualmente è identica alle precedenti
	 * per cui chiama semplicemente il metodo <code>unpackRecordDb1(packed)</code>.
	 * @param packed: record nella versione del database 1 rappresentata in array di byte.
	 * @param i: non utilizzato.
	 * @return: record nella versione in uso. 
	 */
	public IGenericRecord unpackRecord(byte[] packed, int i) throws Exception {
		return unpackRecordDb1(packed);
	}

	/**
	 * Restituisce la dimensione in byte del record nel database del dbms
	 * 
	 * @return dimensione in byte del record nel database del dbms
	 */
	public int getPhysicalTableRecordSize() {
		// Every version branch currently returns the same 3-byte size. A new version with a
		// different layout needs its own case here.
		int result = 0;
		switch (databaseVersion) {
			case 1:
				result = RECORD_SIZE;
				break;
			case 2:
				result = RECORD_SIZE;
				break;
			default:
				result = RECORD_SIZE;
		}
		return result;
	}

	/**
	 * Restituisce l'indice del database associato alla tabella.
	 * 
	 * @return indice del database associato alla tabella.
	 */
	public int getPhysicalTableIndex() {
		// The table index is the same for every database version.
		int result = 0;
		switch (databaseVersion) {
			case 1:
				result = INDEX;
				break;
			case 2:
				result = INDEX;
				break;
			default:
				result = INDEX;
		}
		return result;
	}

	/**
	 * Restituisce l'offset della chiave nel record del database del dbms
	 * 
	 * @return l'offset della chiave nel record del database del dbms
	 */
	public int getPhysicalTableKeyOffset() {
		return KEY_OFFSET;
	}

	/**
	 * Restituisce la lunghezza della chiave nel record del database del dbms
	 * 
	 * @return lunghezza della chiave nel record del database del dbms
	 */
	public int getPhysicalTableKeyLength() {
		return KEY_LENGTH;
	}

	/**
	 * Restituisce il numero di record del database del dbms
	 * 
	 * @return numero di record del database del dbms
	 */
	public int getPhysicalTableMaxRecords() {
		return MAX_RECORDS;
	}

	/**
	 * Restituisce lo sfasamento in byte in cui si trova AGE rispetto all'inizio del record di una nuova riga della tabella.
	 * 
	 * @return sfasamento in byte in cui si trova AGE rispetto all'inizio del record di una nuova riga della tabella.
	 */
	public int getPhysicalTableAge() {
		return AGE;
	}

	/**
	 * Restituisce lo sfasamento in byte in cui si trova IS_VALID rispetto all'inizio del record di una nuova riga della tabella.
	 * 
	 * @return sfasamento in byte in cui si trova IS_VALID rispetto all'inizio del record di una nuova riga della tabella.
	 */
	public int getPhysicalTableIsValid() {
		return IS_VALID;
	}

	/**
	 * Restituisce la dimensione in byte del record nel database del dbms in funzione del tipo di centrale
	 * 
	 * @param idCentrale: id della centrale
	 * @return dimensione in byte del record nel database del dbms
	 */
	public int getPhysicalTableRecordSize(int idCentrale) {
		// This call changes databaseVersion for the whole object, so it also affects later calls
		// to getPhysicalTableIndex.
		databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}

	/**
	 * Passa dalla vecchia alla nuova struttura del database del dbms
	 * 
	 * @param packed1:
	 *            byte relativi al dbeValue del videoPanel della versione 1
	 * @return byte relativi al dbeValue del videoPanel della versione 2
	 */
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
		// The record layout is identical in versions 1 and 2, so the bytes are returned unchanged
		// in both directions.
		return packed1;
	}

	/**
	 * Passa dalla nuova alla vecchia struttura del database del dbms
	 * 
	 * @param packed2:
	 *            byte relativi al dbeValue del videoPanel della versione 2
	 * @return byte relativi al dbeValue del videoPanel della versione 1
	 */
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
		return packed2;
	}

	/**
	 * Creates a new DBMSCentrale on each call and asks it for the database version tied to the
	 * given control unit.
	 */
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {
		DBMSCentrale dbmsC = new crs.etpro.etbase.sistemi.DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}
}
