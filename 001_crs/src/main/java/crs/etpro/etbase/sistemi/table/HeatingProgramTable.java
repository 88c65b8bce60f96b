/*
 * Stores heating program rows, each carrying a zone index and weekday, in the database, and
 * converts them to and from a fixed 20-byte binary layout. Rows are built in memory by
 * createRecord and flagged for insertion; updateList later inserts the flagged rows and updates
 * the rest. Packing writes the zone index and weekday into the first two bytes, then fits 72
 * two-bit values into 18 bytes, four per byte from the low bits up; unpacking reverses this. Both
 * database versions share this layout, so the conversion methods return their input. All query
 * methods reuse one static query object.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.HeatingProgram;
import crs.etpro.db.tableQuery.HeatingProgramQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.record.ClimaticZoneRecord;
import crs.etpro.etbase.sistemi.record.HeatingProgramRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;

import java.util.List;

/**
 * Tabella delle fasce orarie del programma di riscaldamento, per zona e
 * giorno della settimana.
 */

public class HeatingProgramTable extends DbTableCentrale implements IWeekdayTable {

	private static final boolean DEBUG_CODE = true;

	//Message constants used to test the
	//correctness of procedure parameters
	public static final String MSG_SET_ZONE_INDEX = "The value of 'zoneIndex' must be a cardinal."; //$NON-NLS-1$
	public static final String MSG_SET_WEEKDAY = "The value of 'weekday' must be a cardinal."; //$NON-NLS-1$
	public static final String MSG_GET_DATA_OVER = "The index is larger than 'data' length"; //$NON-NLS-1$
	public static final String MSG_DATA_NOT_VALID = "The value of 'data' it isn't correct."; //$NON-NLS-1$
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record"; //$NON-NLS-1$

	/**
	 * Number of packed data bytes; each holds four 2-bit values, giving 72 unpacked entries.
	 */
	public static final int FIELD_DATA_SIZE = 18;

	/**
	 * Two header bytes (zone index and weekday) plus FIELD_DATA_SIZE data bytes.
	 */
	private static final int RECORD_SIZE = 20;
	private static final int INDEX = 8; // Table index
	/**
	 * The key covers bytes 0 and 1, which hold the zone index and weekday as written by
	 * packRecordDb1.
	 */
	private static final int KEY_OFFSET = 0; // Key offset
	private static final int KEY_LENGTH = 2; // Key length
	private static final int MAX_RECORDS = 280; // Max records
	private static final int AGE = 0; // Age
	private static final int IS_VALID = 1; // Is valid

	/**
	 * Shared by all instances; getQuery overwrites its filters on every call.
	 */
	private static HeatingProgramQuery query = new HeatingProgramQuery();

	/**
	 * Starts at 1 and is overwritten by the int constructor and by
	 * getPhysicalTableRecordSize(int).
	 */
	protected int databaseVersion = 1; // versione database centrale

	/**
	 * Costruttore con la versione del database della centrale
	 */
	public HeatingProgramTable (int _dbCentraleByMe){
		super();
		//determinare la versione dei database solo se è stato inizializzato
		if (!(String.valueOf(_dbCentraleByMe)).equals(null)){
			// Stores the supplied value, while the no-argument constructor keeps the initial 1.
			databaseVersion = _dbCentraleByMe;
		}
	}

	public HeatingProgramTable (){
		super();
	}		
	
	@Override
	protected IGenericRecord getNewRecord() {
		return new HeatingProgramRecord();
	}

	/**
	 * Return the class of the database table record
	 */
	@Override
	protected Class getClassRecord() {
		return HeatingProgram.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null);
	}

	/**
	 * Sets all three filters, so a null argument clears a filter left by an earlier call. Use the
	 * returned query before building another.
	 */
	private HeatingProgramQuery getQuery(Integer id, Integer idCentrale,
			Integer zoneIndex) {
		query.setIdHeatingProgram(id);
		query.setIdCentraleByMe(idCentrale);
		query.setZoneIndex(zoneIndex);

		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(null, idCentrale, null);
	}

	/**
	 * Filters by both central and zone, returning the rows of every weekday stored for that zone.
	 */
	public List<HeatingProgramRecord> dbSelectByZone(int idCentrale,
			int zoneIndex) throws Exception {
		return (List<HeatingProgramRecord>) dbSelectByQuery(getQuery(null,
				idCentrale, zoneIndex));
	}

	public void dbDeleteByZone(int idCentrale, int zoneIndex) throws Exception {
		super.dbDeleteByQuery(getQuery(null, idCentrale, zoneIndex));
	}

	/**
	 * Interface entry point: the generic record must be a ClimaticZoneRecord, or the cast throws.
	 */
	@Override
	public HeatingProgramRecord createRecord(IGenericRecord recZone, int weekday)
			throws Exception {
		return createRecord((ClimaticZoneRecord)recZone, null, weekday);
	}

	/**
	 * Copies an existing row into a new one for the given weekday, with no zone record applied.
	 */
	public HeatingProgramRecord createRecord(HeatingProgramRecord recHeating,
			int weekday) throws Exception {
		return createRecord(null, recHeating, weekday);
	}

	/**
	 * Starts from a copy of recHeating when one is given, otherwise from the record defaults; zone
	 * data then overrides the copied central and zone index. The weekday is always set, and the
	 * row is flagged toInsert so that updateList inserts it rather than updating it.
	 */
	private HeatingProgramRecord createRecord(ClimaticZoneRecord recZone,
			HeatingProgramRecord recHeating, int weekday) throws Exception {
		HeatingProgramRecord recordNew = (HeatingProgramRecord) newRecord();

		if (recHeating != null) {
			RecordUtility.copyRecord(recHeating, recordNew);
		} else {
			recordNew.setDefault();
		}

		if (recZone != null) {
			recordNew.setIdCentraleByMe(recZone.getIdCentraleByMe());
			recordNew.setZoneIndex(recZone.getZoneIndex());
		}
		recordNew.setWeekday(weekday);
		recordNew.setToInsert(true);

		return recordNew;
	}

	/**
	 * A flagged row is inserted with a generated key, and its flag is cleared only after the
	 * insert succeeds, so a second call updates it. If an insert throws, the exception ends the
	 * loop and the remaining rows stay unsaved.
	 */
	public void updateList(List<HeatingProgramRecord> list) throws Exception {
		if (list != null) {
			for (HeatingProgramRecord record : list) {
				if (record.getToInsert()) {
					dbInsertWithAutoKey(record);
					record.setToInsert(false);
				} else {
					dbUpdate(record);
				}
			}
		}
	}

	/**
	 * Returns an array of bytes containing the packed record (version DB1)
	 */
	@Override
	public byte[] packRecord(IGenericRecord record) throws Exception {
		return packRecordDb1(record);
	}

	@Override
	public IGenericRecord unpackRecord(byte[] packedRecord) throws Exception {
		return unpackRecordDb1(packedRecord);
	}


	/**
	 * Return packed record version DB1
	 */
	public byte[] packRecordDb1(IGenericRecord record) throws Exception {
		///////////////////////////////////////////////////////////////////
		// Init
		///////////////////////////////////////////////////////////////////
		byte[] record_field = new byte[RECORD_SIZE];
		// Must hold at least 72 entries, and only the low two bits of each are packed.
		byte[] data = ((HeatingProgramRecord) record).getDataArray(); // 72

		///////////////////////////////////////////////////////////////////
		// Pack
		///////////////////////////////////////////////////////////////////
		record_field = ARMBinary.setCardinal8(record_field, ((HeatingProgramRecord) record).getZoneIndex(), 0); // 1
		record_field = ARMBinary.setCardinal8(record_field, ((HeatingProgramRecord) record).getWeekday(), 1); // 1

		// Four 2-bit values per byte
		for (int i = 0; i < FIELD_DATA_SIZE; i++) {
			record_field[i+2] = (byte) (((byte)(data[i*4] & 3) + 
					((byte)(data[i*4+1] & 3)<<2) +
					((byte)(data[i*4+2] & 3)<<4) + 
					((byte)(data[i*4+3] & 3)<<6)) & 0xff);
		}

		return record_field;
	}	
	
	/**
	 * The extra argument is ignored, so every caller gets the DB1 layout.
	 */
	@Override
	public byte[] packRecord(IGenericRecord record, int i) throws Exception {
		return packRecordDb1(record);
	}


	/**
	 * Return unpacked record version DB1
	 */
	public IGenericRecord unpackRecordDb1(byte[] packedRecord) throws Exception {
		///////////////////////////////////////////////////////////////////
		// Init
		///////////////////////////////////////////////////////////////////
		HeatingProgramRecord recordNew = new HeatingProgramRecord();
		byte[] data = new byte[FIELD_DATA_SIZE*4]; // 72

		///////////////////////////////////////////////////////////////////
		// Check
		///////////////////////////////////////////////////////////////////
		if (packedRecord.length != RECORD_SIZE) {
			throw new Exception(MSG_INVALID_PACKED_RECORD);
		}

		///////////////////////////////////////////////////////////////////
		// Unpack
		///////////////////////////////////////////////////////////////////
		recordNew.setZoneIndex(ARMBinary.getCardinal8(packedRecord, 0)); // 1
		recordNew.setWeekday(ARMBinary.getCardinal8(packedRecord, 1)); // 1

		// Reverses the packing: 57 yields 57 & 3 = 1, (57 >> 2) & 3 = 2, (57 >> 4) & 3 = 3 and (57
		// >> 6) & 3 = 0. The mask also removes sign-extended bits when the byte is negative.
		for (int i = 0; i < FIELD_DATA_SIZE; i++) {
			data[i*4] = (byte)(packedRecord[i+2] & 3);
			data[i*4+1] = (byte)((packedRecord[i+2] >> 2) & 3);
			data[i*4+2] = (byte)((packedRecord[i+2] >> 4) & 3);
			data[i*4+3] = (byte)((packedRecord[i+2] >> 6) & 3);
		}

		recordNew.setDataArray(data);

		return recordNew;	
	}

	@Override
	public IGenericRecord unpackRecord(byte[] packedRecord, int version) throws Exception {
		// The version argument is ignored, and the DB1 layout is used.
		return unpackRecordDb1(packedRecord);
	}
	
	@Override
	public int getPhysicalTableRecordSize() {
		return RECORD_SIZE;
	}

	@Override
	public int getPhysicalTableIndex() {
		return INDEX;
	}

	@Override
	public int getPhysicalTableKeyOffset() {
		return KEY_OFFSET;
	}

	@Override
	public int getPhysicalTableKeyLength() {
		return KEY_LENGTH;
	}

	@Override
	public int getPhysicalTableMaxRecords() {
		return MAX_RECORDS;
	}

	@Override
	public int getPhysicalTableAge() {
		return AGE;
	}

	@Override
	public int getPhysicalTableIsValid() {
		return IS_VALID;
	}

	/**
	 * Ritorna la dimensione utilizzata da questa tabella per 
	 * il database identificato da idCentraleByMe
	 */
	@Override
	public int getPhysicalTableRecordSize(int idCentraleByMe) {
		// Assigns the argument to databaseVersion, then returns the fixed 20-byte size, which does
		// not depend on it.
		databaseVersion = idCentraleByMe;
		return getPhysicalTableRecordSize();
	}

	/////////////////////////////////////////////
	///////// le versioni hanno lo stesso formato
	////////////////////////////////////////////
	
	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] packedRecord)
			throws Exception {
		// Returns the same array instance, not a copy, so changes to the result also affect the
		// input.
		return packedRecord;
	}


	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] packedRecord)
			throws Exception {
		return packedRecord;
	}

	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe)
	throws Exception {
		//recupero centrale
		DBMSCentrale dbmsC = new DBMSCentrale();
		// Builds a new DBMSCentrale on each call and hands the lookup to it.
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}
	
		
}
