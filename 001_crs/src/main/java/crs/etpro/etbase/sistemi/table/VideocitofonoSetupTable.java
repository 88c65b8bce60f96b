package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.VideocitofonoSetup;
import crs.etpro.db.tableQuery.VideocitofonoSetupQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.VideocitofonoSetupRecord;

import java.sql.SQLException;
import java.util.Arrays;

/**
 * Single-record setup table for the video door phone. The 81-byte record holds a 1-byte key, four
 * 15-byte button labels, four 1-byte icon codes and a 16-byte icon set.
 */
public class VideocitofonoSetupTable extends DbTableCentrale {
	private static final boolean DEBUG_CODE = true;

	public static final String MSG_SET_CHIAVE = "The value of 'chiave' must be a cardinal.";
	public static final String MSG_GET_ICON_LEFT_TOP_OVER = "The index is larger than 'iconLeftTop' length";
	public static final String MSG_ICON_LEFT_TOP_NOT_VALID = "The value of 'iconLeftTop' it isn't correct.";
	public static final String MSG_GET_ICON_LEFT_BOTTOM_OVER = "The index is larger than 'iconLeftBottom' length";
	public static final String MSG_ICON_LEFT_BOTTOM_NOT_VALID = "The value of 'iconLeftBottom' it isn't correct.";
	public static final String MSG_GET_ICON_RIGTH_TOP_OVER = "The index is larger than 'iconRightTop' length";
	public static final String MSG_ICON_RIGHT_TOP_NOT_VALID = "The value of 'iconRightTop' it isn't correct.";
	public static final String MSG_GET_ICON_RIGTH_BOTTOM_OVER = "The index is larger than 'iconRightBottom' length";
	public static final String MSG_ICON_RIGHT_BOTTOM_NOT_VALID = "The value of 'iconRightBottom' it isn't correct.";
	public static final String MSG_ICON_SET_NOT_VALID = "The value of 'iconButtonSet' it isn't correct.";
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";

	// Physical Table info seen by Gui
	private static final int RECORD_SIZE = 81;								/*Dimensione del record in byte*/	
	private static final int INDEX_DB1 = 24;								/*Indice del database in Data Base Image*/	
	private static final int INDEX_DB2 = 23;								/*Indice del database in Data Base Image*/	
	private static final int INDEX_DB3 = 23;								/*Indice del database in Data Base Image*/
	private static final int KEY_OFFSET = 0;								/*Offset della chiave nel record */	
	private static final int KEY_LENGTH = 1;								/*Lunghezza della chiave*/	
	private static final int MAX_RECORDS = 1;								/*Numero massimo di record nella tabella Videocitofono*/	
	private static final int AGE = 0;
	private static final int IS_VALID = 1;
	/**
	 * These lengths define the packed offsets. Key 1 plus 4 × 15 labels gives 61, so the icons sit
	 * at 61 to 64 and the icon set at 65 to 80, for 81 bytes in total. Changing any of these
	 * lengths moves every later offset in both pack and unpack.
	 */
	public static final int BUTTON_NAME_LENGTH = 15;						/*Lunghezza stringa descrizione pulsante*/	
	public static final int BUTTON_ICON_LENGTH = 1;							/*Lunghezza stringa identificativo icona pulsante*/	
	public static final int BUTTON_INFO_LENGTH = 16;						/*Lunghezza stringa informativa pulsante*/	
	
	private static VideocitofonoSetupQuery query = new VideocitofonoSetupQuery();
	
	/* Versione del database delle Tabelle */
	protected int databaseVersion=1;

	/**
	 *	validazione dei dati memorizzabili nel record post edit
	 *	@param record: record da validare
	 *	@param lang: dizionario per tradurre i messaggi di errore
	 *	@return void 
	 */
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
		// Nessuna validazione richiesta
	}

	/* Sostituisce con uno spazio i caratteri di controllo (codice < 32) */
	private String filterASCII(String toFilter) {
		// A null input gives an empty string. Any char below 32 becomes a space, so the length is
		// preserved. For example, "A\tB" becomes "A B".
		StringBuffer result = new StringBuffer();
		
		if(toFilter==null)
			return "";
		
		for( int index = 0; index < toFilter.length(); index++ ) {
			int c = toFilter.charAt( index );
			if( c < 32 ) c = 32;
			result.append( (char) c );
		}
		return result.toString();
	}

	/** Constructor */
	public VideocitofonoSetupTable(int _dbCentraleByMe) {
		super();
		if (!(String.valueOf(_dbCentraleByMe).equals(null)))
			databaseVersion = _dbCentraleByMe;

	}

	/** Costruttore */
	public VideocitofonoSetupTable() {
		super();
	}

	/** 
	* Crea un nuovo record Videocitofono vuoto
	*/
	protected IGenericRecord getNewRecord() {
		return new VideocitofonoSetupRecord();
	}
	
	protected Class getClassRecord() { 
		return VideocitofonoSetup.class;
	}

	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id);
	}
	private VideocitofonoSetupQuery getQuery(Integer idCentrale) {
		// Only the control unit filter exists here, so getQueryById also filters by control unit
		// id. The static query is shared and is overwritten on each call.
		query.setIdCentraleByMe(idCentrale);
		return query;
	}

	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(idCentrale);
	}
	
	/**
	 * Only the control unit id is copied from the source record. All other fields keep the values
	 * set by setDefault, and a null source keeps the default id.
	 */
	public VideocitofonoSetupRecord createRecord(IGenericRecord recProgram) throws Exception {
		VideocitofonoSetupRecord recordNew = (VideocitofonoSetupRecord) newRecord();
		recordNew.setDefault();
		if (recProgram != null)
			recordNew.setIdCentraleByMe(((VideocitofonoSetupRecord) recProgram).getIdCentraleByMe());
		return recordNew;
	}
	
	/**
	 * The plant argument is not used. The record is inserted with the key it already carries.
	 */
	public void dbInsertWithAutoKey(IGenericRecord record, Impianto plant) throws SQLException {
		dbInsert(record);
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
		byte[] packed = new byte[RECORD_SIZE];

		// The zero fill means any byte not written below stays 0x00 in the stored record.
		Arrays.fill(packed, (byte) 0x00);

		// Creo gli array di byte per le stringhe
		byte[] buttonNDName;
		byte[] buttonSDName;
		byte[] buttonNEName;
		byte[] buttonSEName;
		byte[] iconNDName;
		byte[] iconSDName;
		byte[] iconNEName;
		byte[] iconSEName;
		byte[] iconSet;

		// Chiave
		packed = ARMBinary.setCardinal8(packed, ((VideocitofonoSetupRecord) record).getChiave(), 0);
		
		// Descrizione del primo pulsante
		buttonNDName = ARMBinary.setString(((VideocitofonoSetupRecord) record).getButtonLeftTop().trim(), BUTTON_NAME_LENGTH);
		// Each label is trimmed, then sized to BUTTON_NAME_LENGTH by setString. The labels are
		// copied at offsets 1, 16, 31 and 46, each 15 bytes after the previous one. The getters
		// are dereferenced, so a null label throws.
		System.arraycopy(buttonNDName, 0, packed, 1, BUTTON_NAME_LENGTH);

		// Descrizione del secondo pulsante
		buttonSDName = ARMBinary.setString(((VideocitofonoSetupRecord) record).getButtonLeftBottom().trim(), BUTTON_NAME_LENGTH);
		System.arraycopy(buttonSDName, 0, packed, 16, BUTTON_NAME_LENGTH);

		// Descrizione del terzo pulsante
		buttonNEName = ARMBinary.setString(((VideocitofonoSetupRecord) record).getButtonRightTop().trim(), BUTTON_NAME_LENGTH);
		System.arraycopy(buttonNEName, 0, packed, 31, BUTTON_NAME_LENGTH);

		// Descrizione del quarto pulsante
		buttonSEName = ARMBinary.setString(((VideocitofonoSetupRecord) record).getButtonRightBottom().trim(), BUTTON_NAME_LENGTH);
		System.arraycopy(buttonSEName, 0, packed, 46, BUTTON_NAME_LENGTH);

		// Icona primo pulsante
		iconNDName = HexAsciiArrays.asByteArray(((VideocitofonoSetupRecord) record).getIconLeftTop(), 1);
		// Each icon is converted from its hex text into exactly 1 byte and stored at offsets 61 to
		// 64, one per button in the order left top, left bottom, right top, right bottom.
		System.arraycopy(iconNDName, 0, packed, 61, 1);

		// Icona secondo pulsante
		iconSDName = HexAsciiArrays.asByteArray(((VideocitofonoSetupRecord) record).getIconLeftBottom(), 1);
		System.arraycopy(iconSDName, 0, packed, 62, 1);

		// Icona terzo pulsante
		iconNEName = HexAsciiArrays.asByteArray(((VideocitofonoSetupRecord) record).getIconRightTop(), 1);
		System.arraycopy(iconNEName, 0, packed, 63, 1);

		// Icona quarto pulsante
		iconSEName = HexAsciiArrays.asByteArray(((VideocitofonoSetupRecord) record).getIconRightBottom(), 1);
		System.arraycopy(iconSEName, 0, packed, 64, 1);

		// Codice IconSet
		iconSet = HexAsciiArrays.asByteArray(((VideocitofonoSetupRecord) record).getButtonIconSet(), 16);
		// The icon set is 16 bytes from hex text, filling offsets 65 to 80. This is the tail of
		// the 81-byte record.
		System.arraycopy(iconSet, 0, packed, 65, 16);

		return packed;
	}

	/**
	 * Converte il record in uso nella rappresentazione in array di byte della versione 1 del database.
	 * 
	 *  @param record:	record nella versione in uso.
	 * 	@return: record nella versione del database 1 rappresentata in array di byte. 
	 */
	public byte[] packRecord(IGenericRecord record, int i) throws Exception {
		return packRecordDb1(record);
	}

	/**
	 * Converte la rappresentazione dei dati dalla versione 1 del database nella versione in uso.
	 * 
	 *  @param packed:	record nella versione del database 1 rappresentata in array di byte.
	 * 	@return: record nella versione in uso. 
	 */
	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
		VideocitofonoSetupRecord record = new VideocitofonoSetupRecord();
		byte[] BLTName = new byte[BUTTON_NAME_LENGTH];
		byte[] BLBName = new byte[BUTTON_NAME_LENGTH];
		byte[] BRTName = new byte[BUTTON_NAME_LENGTH];
		byte[] BRBName = new byte[BUTTON_NAME_LENGTH];
		byte[] ILTName = new byte[BUTTON_ICON_LENGTH];
		byte[] ILBName = new byte[BUTTON_ICON_LENGTH];
		byte[] IRTName = new byte[BUTTON_ICON_LENGTH];
		byte[] IRBName = new byte[BUTTON_ICON_LENGTH];
		byte[] ISet = new byte[BUTTON_INFO_LENGTH];

		// The length check comes before any arraycopy, so a wrong-sized buffer fails with a
		// message instead of an index error partway through filling the record.
		if (packed.length != RECORD_SIZE)
			throw new Exception(MSG_INVALID_PACKED_RECORD);

		// Chiave
		record.setChiave(ARMBinary.getCardinal8(packed, 0));

		// Descrizione del primo pulsante 
		System.arraycopy(packed, 1 , BLTName, 0, BUTTON_NAME_LENGTH);
		// The offsets here mirror packRecordDb1 exactly. Labels are read back through getString,
		// so the trimming done when packing is not undone.
		record.setButtonLeftTop(ARMBinary.getString(BLTName));

		// Descrizione del secondo pulsante
		System.arraycopy(packed, 16 , BLBName, 0, BUTTON_NAME_LENGTH);
		record.setButtonLeftBottom(ARMBinary.getString(BLBName));

		// Descrizione del terzo pulsante
		System.arraycopy(packed, 31 , BRTName, 0, BUTTON_NAME_LENGTH);
		record.setButtonRightTop(ARMBinary.getString(BRTName));

		// Descrizione del quarto pulsante
		System.arraycopy(packed, 46, BRBName, 0, BUTTON_NAME_LENGTH);
		record.setButtonRightBottom(ARMBinary.getString(BRBName));

		// Icona primo pulsante
		System.arraycopy(packed, 61, ILTName, 0, BUTTON_ICON_LENGTH);
		// Icons and the icon set are read back as hex text, the inverse of the asByteArray calls
		// used when packing.
		record.setIconLeftTop(HexAsciiArrays.asString(ILTName));

		// Icona secondo pulsante
		System.arraycopy(packed, 62, ILBName, 0, BUTTON_ICON_LENGTH);
		record.setIconLeftBottom(HexAsciiArrays.asString(ILBName));

		// Icona terzo pulsante
		System.arraycopy(packed, 63, IRTName, 0, BUTTON_ICON_LENGTH);
		record.setIconRightTop(HexAsciiArrays.asString(IRTName));

		// Icona quarto pulsante
		System.arraycopy(packed, 64, IRBName, 0, BUTTON_ICON_LENGTH);
		record.setIconRightBottom(HexAsciiArrays.asString(IRBName));
		
		// Stringa informativa associata all'iconSet utilizzato
		System.arraycopy(packed, 65 , ISet , 0, BUTTON_INFO_LENGTH);
		record.setButtonIconSet(HexAsciiArrays.asString(ISet));

		return record;
	}

	/**
	 * Converte la rappresentazione dei dati dalla versione 1 del database nella versione in uso.
	 * 
	 *  @param packed:	record nella versione del database 1 rappresentata in array di byte.
	 * 	@return: record nella versione in uso. 
	 */
	public IGenericRecord unpackRecord(byte[] packed, int i) throws Exception {
		// The extra argument is ignored. Decoding is the same for every version.
		return unpackRecord(packed);
	}

	/**
	 * Restituisce la dimensione in byte del record nel database del dbms
	 * 
	 * @return dimensione in byte del record nel database del dbms
	 */
	public int getPhysicalTableRecordSize() {
		// The size is 81 for every database version, unlike the index below, which depends on the
		// version.
		return RECORD_SIZE;
	}

	/**
	 * Restituisce l'indice del database associato alla tabella.
	 * 
	 * @return indice del database associato alla tabella.
	 */
	public int getPhysicalTableIndex() {
		// Version 1 maps to index 24, and versions 2 through 7 map to 23. Any other value,
		// including 0 or a future version, falls back to the version-1 index, so a new version
		// with index 23 needs its own case.
		int result = 0;
		switch (databaseVersion) {
			case 1:
				result = INDEX_DB1;
				break;
			case 2:
				result = INDEX_DB2;
				break;
			case 3:
				result = INDEX_DB3;
				break;
			case 4:
				result = INDEX_DB3;
				break;
			case 5:
				result = INDEX_DB3;
				break;
			case 6:
				result = INDEX_DB3;
				break;
			case 7:
				result = INDEX_DB3;
				break;
			default:
				result = INDEX_DB1;
		}
		return result;
	}

	/**
	 * Restituisce l'offset della chiave nel record
	 * 
	 * @return l'offset della chiave nel record
	 */
	public int getPhysicalTableKeyOffset() {
		return KEY_OFFSET;
	}

	/**
	 * Restituisce la lunghezza della chiave nel record
	 * 
	 * @return lunghezza della chiave nel record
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
		// This assigns the argument to databaseVersion, which changes what getPhysicalTableIndex
		// returns afterwards even though the size itself does not depend on it.
		databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}

	/**
	 * Passa dalla vecchia alla nuova struttura del database del dbms
	 * 
	 * @param packed1:
	 *            byte relativi al dbeValue del videocitofono della versione 1
	 * @return byte relativi al dbeValue del videocitofono della versione 2
	 */
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
		// The layout does not change between versions 1 and 2, so the bytes pass through unchanged
		// in both directions.
		return packed1;
	}

	/**
	 * Passa dalla nuova alla vecchia struttura del database del dbms
	 * 
	 * @param packed2:
	 *            byte relativi al dbeValue del videocitofono della versione 2
	 * @return byte relativi al dbeValue del videocitofono della versione 1
	 */
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
		return packed2;
	}

	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {
		DBMSCentrale dbmsC = new crs.etpro.etbase.sistemi.DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}
}
