/*
 * Maps load manager event records between their object form and a fixed 7-byte binary layout, and
 * supplies the physical table parameters (index 26, up to 80 records, 4-byte key) that the
 * DbTableCentrale base uses. Database lookups go through one static LoadManagerEventQuery that
 * getQuery refills on each call, so every instance shares it. The version-taking pack and unpack
 * methods and both version conversions all use the same single layout, so no byte layout here
 * depends on databaseVersion.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.LoadManagerEvent;
import crs.etpro.db.tableQuery.LoadManagerEventQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.LoadManagerEventRecord;

public class LoadManagerEventTable extends DbTableCentrale {

	private static final boolean DEBUG_CODE = true;

	 public static final String MSG_SET_EVENT_TYPE = "The value of 'eventTime' must be a cardinal.";
	 public static final String MSG_SET_GROUP_ID = "The value of 'groupId' must be a cardinal.";
	 public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";

     public static final int GROUP_AUTO_OFF = 0;
     public static final int GROUP_AUTO_ON = 1;
     public static final int GROUP_FORCED_OFF = 2;
     public static final int GROUP_FORCED_ON = 3;
     public static final int GROUP_CLEAR = 4;
     public static final int EVENT_LIST_CLEARED = 5;
	    
	 /**
	  * Seven bytes: eventTime takes offsets 0-3, eventType offset 4 and groupId offsets 5-6.
	  */
	 private static final int RECORD_SIZE = 7;

	private static final int INDEX = 26;
	/**
	 * With offset 0 and length 4, the key is the four eventTime bytes.
	 */
	private static final int KEY_OFFSET = 0;
	private static final int KEY_LENGTH = 4;
	private static final int MAX_RECORDS = 80;
	private static final int AGE = 0;
	private static final int IS_VALID = 1;

	/**
	 * Static, so all instances and calls share and overwrite one query object. A returned query
	 * holds only the criteria of the latest getQuery call.
	 */
	private static LoadManagerEventQuery query = new LoadManagerEventQuery();
	
	protected int databaseVersion = 1;
	
	/**
	 * The argument becomes databaseVersion, while the no-argument constructor keeps the default of
	 * 1.
	 */
	public LoadManagerEventTable(int _dbCentraleByMe) {
		if (!String.valueOf(_dbCentraleByMe).equals(null))
			this.databaseVersion = _dbCentraleByMe;
	}

	public LoadManagerEventTable() {
	}

	@Override
	protected IGenericRecord getNewRecord() {
		return new LoadManagerEventRecord();
	}

	@Override
	protected Class getClassRecord() {
		return LoadManagerEvent.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null);
	}

	/**
	 * Sets both criteria every time, so nothing from an earlier call stays on the shared query.
	 * getQueryById passes a null centrale and getQueryByIdCentraleByMe passes a null event id.
	 */
	private LoadManagerEventQuery getQuery(Integer idLoadManagerEvent,
			Integer idCentrale) {
		query.setIdLoadManagerEvent(idLoadManagerEvent);
		query.setIdCentraleByMe(idCentrale);

		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(null, idCentrale);
	}

	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang)
			throws Exception {
		
	}

	/**
	 * Starts from the record defaults and, when recProgram is given, copies its centrale id.
	 * recProgram must then be a LoadManagerEventRecord or the cast throws ClassCastException.
	 */
	public LoadManagerEventRecord createRecord(IGenericRecord recProgram)
			throws Exception {

		LoadManagerEventRecord recordNew = (LoadManagerEventRecord) newRecord();
		recordNew.setDefault();
		if (recProgram != null) {
			recordNew.setIdCentraleByMe(((LoadManagerEventRecord) recProgram)
					.getIdCentraleByMe());
		}

		return recordNew;
	}

	@Override
	public byte[] packRecord(IGenericRecord record) throws Exception {
		return packRecordDb1(record);
	}
	
	@Override
	public IGenericRecord unpackRecord(byte[] packed) throws Exception {
		return unpackRecordDb1(packed);
	}
	
	/**
	 * Writes each field at its fixed offset in a new 7-byte array, reusing the array ARMBinary
	 * returns after each step.
	 */
	public byte[] packRecordDb1(IGenericRecord record) throws Exception {
		byte[] packed = new byte[RECORD_SIZE];

		packed = ARMBinary.setCardinal32(packed,
				((LoadManagerEventRecord) record).getEventTime(), 0);
		packed = ARMBinary.setCardinal8(packed,
				((LoadManagerEventRecord) record).getEventType(), 4);
		packed = ARMBinary.setCardinal16(packed,
				((LoadManagerEventRecord) record).getGroupId(), 5);

		return packed;
	}
	
	/**
	 * dbVersion is ignored, because every version packs with the same 7-byte layout.
	 */
	@Override
	public byte[] packRecord(IGenericRecord record, int dbVersion)
			throws Exception {
		return packRecordDb1(record);
	}

	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
		LoadManagerEventRecord record = new LoadManagerEventRecord();

		// Any array other than exactly 7 bytes is rejected before reading, so the fixed offsets
		// below stay in range.
		if (packed.length != RECORD_SIZE)
			throw new Exception(MSG_INVALID_PACKED_RECORD);

				
		record.setEventTime(ARMBinary.getCardinal32(packed, 0));
		record.setEventType(ARMBinary.getCardinal8(packed, 4));
		record.setGroupId(ARMBinary.getCardinal16(packed, 5));

		return record;
	}
	
	@Override
	public IGenericRecord unpackRecord(byte[] packed, int dbVersion)
			throws Exception {
		return unpackRecordDb1(packed);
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
	 * Stores the argument as databaseVersion before returning the size, which is 7 for every
	 * value.
	 */
	@Override
	public int getPhysicalTableRecordSize(int idCentrale) {
		this.databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}

	/**
	 * Returned unchanged because both database versions share the 7-byte layout.
	 */
	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
		return packed1;
	}

	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
		return packed2;
	}

	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {

		// A new DBMSCentrale is created for each call and the version choice is left to it.
		DBMSCentrale dbmsC = new DBMSCentrale();

		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}
	

}
