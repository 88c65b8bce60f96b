/*
 * Converts logic-program output records between database rows and a fixed-size binary layout, and
 * looks them up or deletes them by central id, program index, group or scene. Every lookup goes
 * through one static query object: getQuery overwrites its three criteria and then hands it to the
 * inherited select or delete. Database versions 1 and 2 use a 13-byte layout. Any other version
 * uses a 14-byte layout whose last byte holds the two Tapparelle flags. The instance field
 * databaseVersion sets the reported record size; it is set by the constructor or by
 * getPhysicalTableRecordSize(int).
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.LogicProgramOutput;
import crs.etpro.db.tableQuery.LogicProgramOutputQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.LogicProgramOutputRecord;
import crs.etpro.etbase.sistemi.record.LogicProgramRecord;

import java.util.Iterator;
import java.util.List;

public class LogicProgramOutputTable extends DbTableCentrale {
	private final static boolean DEBUG_CODE = true;
	
	// static messages
	public static final String MSG_SET_PROGRAM_INDEX = "The value of 'programIndex' must be a cardinal.";
	public static final String MSG_SET_OUTPUT1_GROUP_INDEX = "The value of 'output1GroupIndex' must be a cardinal.";
	public static final String MSG_SET_OUTPUT2_GROUP_INDEX = "The value of 'output2GroupIndex' must be a cardinal.";
	public static final String MSG_SET_OUTPUT1_GROUP_ADDRESS = "The value of 'output1GroupAddress' must be a cardinal.";
	public static final String MSG_SET_OUTPUT2_GROUP_ADDRESS = "The value of 'output2GroupAddress' must be a cardinal.";
	public static final String MSG_SET_OUTPUT1_TYPE = "The value of 'output1Type' must be a cardinal.";
	public static final String MSG_SET_OUTPUT2_TYPE = "The value of 'output2Type' must be a cardinal.";
	public static final String MSG_SET_MINUTE_LENGTH = "The value of 'minuteLength' must be a cardinal.";
	public static final String MSG_SET_HOUR_LENGTH = "The value of 'hourLength' must be a cardinal.";
	/**
	 * Of these messages, only MSG_INVALID_PACKED_RECORD is thrown within this class, by the unpack
	 * methods when the byte count is wrong.
	 */
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
	public static final String MSG_SET_ACTUATOR = "Invalid Actuator: it must be a cardinal.";
	public static final String MSG_SET_OUT1_TAPPARELLE = "Invalid  out1Tapparelle: it must be a cardinal.";
	public static final String MSG_SET_OUT2_TAPPARELLE = "Invalid out2Tapparelle: it must be a cardinal.";
	// static physical table values
    private static final int INDEX = 11;
	/**
	 * The key is the single byte at offset 0 of a packed record, which is where both layouts store
	 * programIndex.
	 */
	private static final int KEY_OFFSET = 0;
	private static final int KEY_LENGTH = 1;
	/**
	 * Upper bound on stored records, reported through getPhysicalTableMaxRecords for the inherited
	 * table logic.
	 */
	private static final int MAX_RECORDS = 16;
	private static final int AGE = 0;
	private static final int IS_VALID = 1;
	
	// dimensione del record per versione del database: D1 e D2 uguali, D3 aggiunge un byte di flag
	private static final int DB1_PHYSICAL_RECORD_SIZE = 13;
	private static final int DB2_PHYSICAL_RECORD_SIZE = 13;
	private static final int DB3_PHYSICAL_RECORD_SIZE = 14;
	
	
	// »»»»»»» HERE INSTANTIATE THE SPECIFIC QUERY SINGLETON FOR THIS TABLE
	private static LogicProgramOutputQuery query = new LogicProgramOutputQuery();
    /**
     * Defaults to 1, so a table built with the no-argument constructor reports the 13-byte record
     * size until the version is changed.
     */
    protected int databaseVersion= 1;
	// ======================
	// --- constructors -----
	// ======================
	public LogicProgramOutputTable (int dbCentraleByMe)
	{
		if(! String.valueOf(dbCentraleByMe).equals(null))
		{
			// The value is stored with no range check; any value other than 1 or 2 makes
			// getPhysicalTableRecordSize report the 14-byte size.
			this.databaseVersion = dbCentraleByMe;
		}
	}
	
	public LogicProgramOutputTable ()
	{
		
	}
	
	@Override
	protected IGenericRecord getNewRecord() {
		return new LogicProgramOutputRecord();
	}

	@Override
	protected Class getClassRecord() {
		return LogicProgramOutput.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null);
	}

	/**
	 * Sets all three criteria on every call, so a null passed here clears any value left by an
	 * earlier call. The returned object is the single static instance shared by every
	 * LogicProgramOutputTable, so each call replaces the criteria of any query obtained earlier.
	 */
	private LogicProgramOutputQuery getQuery(Integer id, Integer idCentrale, Integer programIndex) {
		query.setIdLogicProgramOutput(id);
		query.setIdCentraleByMe(idCentrale);
		query.setProgramIndex(programIndex);
		return query;
	}
	
	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(null, idCentrale, null);
	}
	
	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
		if (record != null) {
			LogicProgramOutputRecord recProgram = (LogicProgramOutputRecord) record;
			// A null record passes without checks. An output whose type is a group or scene must
			// have a non-negative group index; otherwise the translated message names the output,
			// "1" or "2".
			if (LogicProgramOutputRecord.isGroupOrScene(recProgram.getOutput1Type()) && recProgram.getOutput1GroupIndex() < 0)
				throw new Exception(lang.getTranslation("MsgInsNomeUscita",new Object[]{"1"}));
			if (LogicProgramOutputRecord.isGroupOrScene(recProgram.getOutput2Type()) && recProgram.getOutput2GroupIndex() < 0)
				throw new Exception(lang.getTranslation("MsgInsNomeUscita",new Object[]{"2"}));
		}
	}

	// »»»»»»» HERE ALL THE SPECIFIC DBMS SOLUTE METHODS

	@Override
	@SuppressWarnings("unchecked")
	public List<LogicProgramOutputRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
		return (List<LogicProgramOutputRecord>) super.dbSelectByQuery(query);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<LogicProgramOutputRecord> dbSelectByCentrale(int idCentrale) throws Exception {
		return (List<LogicProgramOutputRecord>) super.dbSelectByCentrale(idCentrale);
	}

	public LogicProgramOutputRecord dbSelectByProgram(int idCentrale, int programIndex) throws Exception {
		// Filters on central id and program index together, with no record id.
		List<LogicProgramOutputRecord> list = dbSelectByQuery(getQuery(null, idCentrale, programIndex));
		// Only the first match is returned, and null is returned when nothing matches.
		return list.size() > 0 ? list.get(0) : null;
	}

	public LogicProgramOutputRecord dbSelectByGroup(int idCentrale, int groupIndex) throws Exception {
		return dbSelectByGroupOrScene(true, idCentrale, groupIndex);
	}

	public LogicProgramOutputRecord dbSelectByScene(int idCentrale, int sceneIndex) throws Exception {
		return dbSelectByGroupOrScene(false, idCentrale, sceneIndex);
	}

	/**
	 * Shared by dbSelectByGroup and dbSelectByScene. The flag chooses whether isGroup or isScene
	 * tests the output type, and the index must equal that output's group index.
	 */
	private LogicProgramOutputRecord dbSelectByGroupOrScene(boolean group, int idCentrale, int index) throws Exception {
		LogicProgramOutputRecord recProgramOutput = null;
		
		// Loads every record of the central and filters in memory. When the list is null or has no
		// match, the method returns null.
		List<LogicProgramOutputRecord> list = dbSelectByCentrale(idCentrale);
		if(list != null) {
			for (LogicProgramOutputRecord record : list ) {
				// Output 1 is tested before output 2 in each record, and the loop stops at the
				// first match. For example, when looking for group 5, a record whose output 2 is
				// group 5 is returned only if no earlier record matched on either output.
				if (((group && LogicProgramOutputRecord.isGroup(record.getOutput1Type())) || !group && LogicProgramOutputRecord.isScene(record.getOutput1Type())) && index == record.getOutput1GroupIndex()) {
					recProgramOutput = record;
					break;
				}
				if (((group && LogicProgramOutputRecord.isGroup(record.getOutput2Type())) || !group && LogicProgramOutputRecord.isScene(record.getOutput2Type())) && index == record.getOutput2GroupIndex()) {
					recProgramOutput = record;
					break;				}
			}
		}
		return recProgramOutput;
	}

	public void dbDeleteByProgram(int idCentrale, int programIndex) throws Exception {
		super.dbDeleteByQuery(getQuery(null, idCentrale, programIndex));
	}

	public LogicProgramOutputRecord createRecord(IGenericRecord recProgram) throws Exception {
		// setDefault runs first, so every field the program record does not supply keeps its
		// default value.
		LogicProgramOutputRecord recordNew = (LogicProgramOutputRecord)newRecord();
		recordNew.setDefault();
		if (recProgram!=null) {
			// The argument is cast to LogicProgramRecord, so passing any other non-null record
			// type throws a ClassCastException.
			recordNew.setIdCentraleByMe(((LogicProgramRecord)recProgram).getIdCentraleByMe());
			recordNew.setProgramIndex(((LogicProgramRecord)recProgram).getProgramIndex());
		}
		return recordNew;
	}

	@Override
	public byte[] packRecord(IGenericRecord record) throws Exception {
		return packRecordDb1(record); // default  - if no DB version is specified previous version is applied
	}
	
	@Override
	public IGenericRecord unpackRecord(byte[] bytesRecord) throws Exception {
		return unpackRecordDb1(bytesRecord);
	}
	
	// Le versioni DB 1 e 2 sono identiche.
	// La versione 3 mantiene i primi 13 bytes e aggiunge un byte con i flag delle tapparelle.
	
	// --- Pack Record -----------------------------------------------------------
	
	public byte[] packRecordDb1(IGenericRecord record) throws Exception {
		// Layout: byte 0 programIndex, bytes 1–2 output 1 group index, 3–4 output 2 group index,
		// 5–6 output 1 group address, 7–8 output 2 group address, 9 and 10 the two output types,
		// 11 minuteLength, 12 hourLength; 13 bytes in all.
		byte[] packedRecord = new byte[DB1_PHYSICAL_RECORD_SIZE];
		packedRecord = ARMBinary.setCardinal8(packedRecord, ((LogicProgramOutputRecord)record).getProgramIndex(), 0);
		packedRecord = ARMBinary.setCardinal16(packedRecord, ((LogicProgramOutputRecord)record).getOutput1GroupIndex(), 1);
		packedRecord = ARMBinary.setCardinal16(packedRecord, ((LogicProgramOutputRecord)record).getOutput2GroupIndex(), 3);
		packedRecord = ARMBinary.setCardinal16(packedRecord, ((LogicProgramOutputRecord)record).getOutput1GroupAddress(), 5);
		packedRecord = ARMBinary.setCardinal16(packedRecord, ((LogicProgramOutputRecord)record).getOutput2GroupAddress(), 7);
		packedRecord = ARMBinary.setCardinal8(packedRecord, ((LogicProgramOutputRecord)record).getOutput1Type(), 9);
		packedRecord = ARMBinary.setCardinal8(packedRecord, ((LogicProgramOutputRecord)record).getOutput2Type(), 10);
		packedRecord = ARMBinary.setCardinal8(packedRecord, ((LogicProgramOutputRecord)record).getMinuteLength(), 11);
		packedRecord = ARMBinary.setCardinal8(packedRecord, ((LogicProgramOutputRecord)record).getHourLength(), 12);
	
		return packedRecord;
	}
	
	@Override
	public byte[] packRecord(IGenericRecord record, int dbVersion) throws Exception
	{
		// Only versions 1 and 2 get the 13-byte layout. Version 3 and any other value, including 0
		// or a negative one, fall to the 14-byte layout.
		if(dbVersion == 1 || dbVersion == 2)
		{
			return packRecordDb1(record);
		}
		else
		{
			return packRecordDb3(record);
		}
	}
	
	public byte[] packRecordDb3(IGenericRecord record) throws Exception {
		byte[] packedRecord = new byte[DB3_PHYSICAL_RECORD_SIZE];
		packedRecord = ARMBinary.setCardinal8(packedRecord, ((LogicProgramOutputRecord)record).getProgramIndex(), 0);
		packedRecord = ARMBinary.setCardinal16(packedRecord, ((LogicProgramOutputRecord)record).getOutput1GroupIndex(), 1);
		packedRecord = ARMBinary.setCardinal16(packedRecord, ((LogicProgramOutputRecord)record).getOutput2GroupIndex(), 3);
		packedRecord = ARMBinary.setCardinal16(packedRecord, ((LogicProgramOutputRecord)record).getOutput1GroupAddress(), 5);
		packedRecord = ARMBinary.setCardinal16(packedRecord, ((LogicProgramOutputRecord)record).getOutput2GroupAddress(), 7);
		packedRecord = ARMBinary.setCardinal8(packedRecord, ((LogicProgramOutputRecord)record).getOutput1Type(), 9);
		packedRecord = ARMBinary.setCardinal8(packedRecord, ((LogicProgramOutputRecord)record).getOutput2Type(), 10);
		packedRecord = ARMBinary.setCardinal8(packedRecord, ((LogicProgramOutputRecord)record).getMinuteLength(), 11);
		packedRecord = ARMBinary.setCardinal8(packedRecord, ((LogicProgramOutputRecord)record).getHourLength(), 12);
		// Only the lowest bit of each flag is kept: output 1 goes to bit 0 and output 2 to bit 4.
		// For example, flags 1 and 1 give 1 + (1 << 4) = 17, and a flag value of 3 is stored as 1.
		packedRecord = ARMBinary.setCardinal8(packedRecord,((((LogicProgramOutputRecord)record).getFlagsOut1Tapparelle() & 1) + ((((LogicProgramOutputRecord)record).getFlagsOut2Tapparelle() & 1) << 4)), 13);
		return packedRecord;
	}
	
	public IGenericRecord unpackRecordDb1(byte[] bytesRecord) throws Exception {
		LogicProgramOutputRecord record = new LogicProgramOutputRecord();
		// The array length must match exactly. A 14-byte version 3 record passed here throws
		// instead of being cut down to 13 bytes.
		if (bytesRecord.length != DB1_PHYSICAL_RECORD_SIZE) throw new Exception(MSG_INVALID_PACKED_RECORD);
		
		record.setProgramIndex(ARMBinary.getCardinal8(bytesRecord, 0));
		record.setOutput1GroupIndex(ARMBinary.getCardinal16(bytesRecord, 1));
		record.setOutput2GroupIndex(ARMBinary.getCardinal16(bytesRecord, 3));
		record.setOutput1GroupAddress(ARMBinary.getCardinal16(bytesRecord, 5));
		record.setOutput2GroupAddress(ARMBinary.getCardinal16(bytesRecord, 7));
		record.setOutput1Type(ARMBinary.getCardinal8(bytesRecord, 9));
		record.setOutput2Type(ARMBinary.getCardinal8(bytesRecord, 10));
		record.setMinuteLength(ARMBinary.getCardinal8(bytesRecord, 11));
		record.setHourLength(ARMBinary.getCardinal8(bytesRecord, 12));
		
		return record;	
	}
	@Override
	public IGenericRecord unpackRecord(byte[] bytesRecord, int dbVersion) throws Exception 
	{
		// Mirrors packRecord(record, dbVersion): versions 1 and 2 read 13 bytes, and every other
		// version expects 14 bytes.
		if(dbVersion == 1 || dbVersion == 2)
		{
			return unpackRecordDb1(bytesRecord);
		}
		else
		{
			return unpackRecordDb3(bytesRecord);
		}
	}
	
	public IGenericRecord unpackRecordDb3(byte[] bytesRecord) throws Exception {
		LogicProgramOutputRecord record = new LogicProgramOutputRecord();
		// The length must be exactly 14, so a 13-byte record from version 1 or 2 is rejected here.
		if (bytesRecord.length != DB3_PHYSICAL_RECORD_SIZE) throw new Exception(MSG_INVALID_PACKED_RECORD);
		
		record.setProgramIndex(ARMBinary.getCardinal8(bytesRecord, 0));
		record.setOutput1GroupIndex(ARMBinary.getCardinal16(bytesRecord, 1));
		record.setOutput2GroupIndex(ARMBinary.getCardinal16(bytesRecord, 3));
		record.setOutput1GroupAddress(ARMBinary.getCardinal16(bytesRecord, 5));
		record.setOutput2GroupAddress(ARMBinary.getCardinal16(bytesRecord, 7));
		record.setOutput1Type(ARMBinary.getCardinal8(bytesRecord, 9));
		record.setOutput2Type(ARMBinary.getCardinal8(bytesRecord, 10));
		record.setMinuteLength(ARMBinary.getCardinal8(bytesRecord, 11));
		record.setHourLength(ARMBinary.getCardinal8(bytesRecord, 12));
		// Bit 0 of byte 13 is output 1's flag and bit 4 is output 2's flag, so each flag comes
		// back as 0 or 1. For example, byte 17 gives 1 and 1, and the other bits are ignored.
		record.setFlagsOut1Tapparelle(ARMBinary.getCardinal8(bytesRecord, 13) & 1);
		record.setFlagsOut2Tapparelle((ARMBinary.getCardinal8(bytesRecord, 13) >> 4) & 1);
		return record;	
	}
	
	// --- getPhysical Table parameters -----------------------------------------------------------
	@Override
	public int  getPhysicalTableRecordSize () { return (databaseVersion==1 || databaseVersion ==2)? DB1_PHYSICAL_RECORD_SIZE : DB3_PHYSICAL_RECORD_SIZE;}

	/**
	 * Index of the physical table, returned as a fixed constant for the inherited table logic.
	 */
	@Override
	public int  getPhysicalTableIndex      () { return INDEX;           }
	
	@Override
	public int  getPhysicalTableKeyOffset  () { return KEY_OFFSET;      }
	
	@Override
	public int  getPhysicalTableKeyLength  () { return KEY_LENGTH;      }
	
	@Override
	public int  getPhysicalTableMaxRecords () { return MAX_RECORDS;     }

	@Override
	public int  getPhysicalTableAge        () { return AGE;             }

	@Override
	public int  getPhysicalTableIsValid    () { return IS_VALID;        }

	@Override
	public int getPhysicalTableRecordSize(int version) 
	{
		// As a side effect, this overwrites databaseVersion, so later calls to the no-argument
		// getPhysicalTableRecordSize also report the size for this version.
		this.databaseVersion = version;
        return getPhysicalTableRecordSize();
	}

	// --- DbVersion ----------------------------------------------------------
	
	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] b1) throws Exception {
		// invariant records
		return b1;
	};
	/**
	 * Both conversions between versions 1 and 2 return the very array they receive, because the
	 * two layouts are the same; a caller that changes the result also changes the input.
	 */
	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] b2) throws Exception {
		// invariant records
		return b2;
	};

	@Override
	public int findVersionDbCentraleByMeFromXml(int idDbCentralebyMe) throws Exception {
		// Builds a new DBMSCentrale on each call and returns whatever version
		// chooseCentraleFromXml gives for the id; this table keeps no state from it.
		DBMSCentrale dbmsC = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idDbCentralebyMe);
	}
}
