/*
 * Converts the single load manager priority record of a centrale between its object form and a
 * 17-byte layout: one key byte followed by 16 group bytes. Unlike the other table parameters, the
 * physical table index depends on databaseVersion, which the constructor or
 * getPhysicalTableRecordSize(int) sets, so the version must be set before getPhysicalTableIndex is
 * read. Queries filter only by centrale id through one static LoadManagerPriorityQuery shared by
 * all instances. Since MAX_RECORDS is 1, reads take the first row the centrale has.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.LoadManagerPriority;
import crs.etpro.db.tableQuery.LoadManagerPriorityQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.LoadManagerPriorityRecord;

import java.sql.SQLException;
import java.util.List;

public class LoadManagerPriorityTable extends DbTableCentrale {

	private static final boolean DEBUG_CODE = true;

	public static final String MSG_SET_KEY = "The value of 'key' must be a cardinal.";

	public static final String MSG_GET_GROUP_OVER = "The index is larger than 'group' length";
	public static final String MSG_GROUP_NOT_VALID = "The value of 'group' it isn't correct.";

	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";

	public static final int FIELD_GROUP_SIZE = 8;

	/**
	 * One key byte plus FIELD_GROUP_SIZE * 2 = 16 group bytes gives 17.
	 */
	private static final int RECORD_SIZE = 1 + FIELD_GROUP_SIZE * 2;
	private static final int INDEX_DB1 = 23;
	private static final int INDEX_DB2 = 22;
	private static final int INDEX_DB3 = 22;	
	private static final int KEY_OFFSET = 0;
	private static final int KEY_LENGTH = 1;
	/**
	 * One record per table, and dbSelectRecordByCentrale likewise returns only the first row
	 * found.
	 */
	private static final int MAX_RECORDS = 1;
	private static final int AGE = 0;
	private static final int IS_VALID = 1;

	/**
	 * Static and shared, so each getQuery call overwrites its centrale filter for every instance.
	 */
	private static LoadManagerPriorityQuery query = new LoadManagerPriorityQuery();
	
	protected int databaseVersion = 1;
	
	public LoadManagerPriorityTable(int _dbCentraleByMe) {
		if (!String.valueOf(_dbCentraleByMe).equals(null))
			this.databaseVersion = _dbCentraleByMe;
	}

	public LoadManagerPriorityTable() {
	}

	@Override
	protected IGenericRecord getNewRecord() {
		return new LoadManagerPriorityRecord();
	}

	@Override
	protected Class getClassRecord() {
		return LoadManagerPriority.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		// The id is passed on as the centrale id filter, the only criterion this query carries.
		return getQuery(id);
	}

	private LoadManagerPriorityQuery getQuery(Integer idCentrale) {
		query.setIdCentraleByMe(idCentrale);

		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(idCentrale);
	}


	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang)
			throws Exception {		
	}

	public LoadManagerPriorityRecord createRecord(IGenericRecord recProgram)
			throws Exception {
		LoadManagerPriorityRecord recordNew = (LoadManagerPriorityRecord) newRecord();
		recordNew.setDefault();
		if (recProgram != null) {
			recordNew.setIdCentraleByMe(((LoadManagerPriorityRecord) recProgram).getIdCentraleByMe());
		}
		return recordNew;
	}
	
	/**
	 * The plant argument is not used, and the record is inserted as given through dbInsert.
	 */
	@Override
	public void dbInsertWithAutoKey(IGenericRecord record, Impianto plant) 
			throws SQLException {
		
		dbInsert(record);
	}
	
	/**
	 * Returns the first record of the centrale, or null when it has none.
	 */
	public LoadManagerPriorityRecord dbSelectRecordByCentrale(int idCentraleByMe) throws Exception {
		LoadManagerPriorityRecord recLoadManagerPriority = null;
		List<LoadManagerPriorityRecord> l = (List<LoadManagerPriorityRecord>) dbSelectByCentrale(idCentraleByMe);
		if (l.size() > 0)
			recLoadManagerPriority = l.get(0);
		return recLoadManagerPriority;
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
	 * The record must be a LoadManagerPriority. The array from HexAsciiArrays.asByteArray must
	 * hold at least 16 bytes or System.arraycopy throws IndexOutOfBoundsException. Only its first
	 * 16 bytes land at offsets 1-16, after the key byte at offset 0.
	 */
	public byte[] packRecordDb1(IGenericRecord record) throws Exception {
		byte[] packed = new byte[RECORD_SIZE];

		packed = ARMBinary.setCardinal8(packed,
				((LoadManagerPriority) record).getIdkey(), 0);
		System.arraycopy(HexAsciiArrays.asByteArray(((LoadManagerPriority) record).getGrp()), 0,
				packed, 1, FIELD_GROUP_SIZE * 2);

		return packed;
	}
	
	/**
	 * dbVersion is ignored, so every version gets the 17-byte layout.
	 */
	@Override
	public byte[] packRecord(IGenericRecord record, int dbVersion)
			throws Exception {
		return packRecordDb1(record);
	}

	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
		LoadManagerPriorityRecord record = new LoadManagerPriorityRecord();

		// Only 17-byte arrays are accepted, which keeps the reads at offset 0 and offsets 1-16 in
		// range.
		if (packed.length != RECORD_SIZE)
			throw new Exception(MSG_INVALID_PACKED_RECORD);
				
		record.setIdkey(ARMBinary.getCardinal8(packed, 0));
		record.setGrp(HexAsciiArrays.asString(packed, 1, FIELD_GROUP_SIZE * 2));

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

	/**
	 * Picks the index from databaseVersion: 1 and any value outside 1-7 give 23, 2 gives 22, and 3
	 * through 7 also give 22. For example, a table built with version 5 reports 22, and one left
	 * at the default reports 23.
	 */
	@Override		
	public int getPhysicalTableIndex() {
		int result = INDEX_DB1;
		
		switch (this.databaseVersion) {
		case 1:
			result = INDEX_DB1;
			break;
		case 2:
			result = INDEX_DB2;
			break;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			result = INDEX_DB3;
			break;
		default:
			result = INDEX_DB1;
		}
		
		return result;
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
	 * Also sets databaseVersion, so this call changes what getPhysicalTableIndex returns
	 * afterwards. The size stays 17.
	 */
	@Override
	public int getPhysicalTableRecordSize(int idCentrale) {
		this.databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}

	/**
	 * The layout is the same in both versions, so the array is returned as is.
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

		DBMSCentrale dbmsC = new DBMSCentrale();

		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}


}
