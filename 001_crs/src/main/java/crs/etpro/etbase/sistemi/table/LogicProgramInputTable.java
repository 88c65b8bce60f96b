/*
 * Maps logic program input records, which pair two inputs with a condition for one program,
 * between object form and a 12-byte layout keyed by program index, and supplies the physical table
 * parameters (index 10, up to 16 records). Before saving, validateRecord checks that group or
 * scene inputs name an index and that two active inputs have a condition. Lookups by id, centrale
 * or program all fill one static LogicProgramInputQuery, while the group and scene searches load
 * the centrale's whole list and scan it in memory. createRecord builds a new input from its parent
 * program record.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.LogicProgramInput;
import crs.etpro.db.tableQuery.LogicProgramInputQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.LogicProgramInputRecord;
import crs.etpro.etbase.sistemi.record.LogicProgramRecord;

import java.util.Iterator;
import java.util.List;

public class LogicProgramInputTable extends DbTableCentrale {

	private static final boolean DEBUG_CODE = true;

	public static final String MSG_SET_PROGRAM_INDEX = "The value of 'programIndex' must be a cardinal.";
	public static final String MSG_SET_INPUT1_GROUP_INDEX = "The value of 'input1GroupIndex' must be a cardinal.";
	public static final String MSG_SET_INPUT2_GROUP_INDEX = "The value of 'input2GroupIndex' must be a cardinal.";
	public static final String MSG_SET_INPUT1_GROUP_ADDRESS = "The value of 'input1GroupAddress' must be a cardinal.";
	public static final String MSG_SET_INPUT2_GROUP_ADDRESS = "The value of 'input2GroupAddress' must be a cardinal.";
	public static final String MSG_SET_INPUT1_TYPE = "The value of 'input1Type' must be a cardinal.";
	public static final String MSG_SET_INPUT2_TYPE = "The value of 'input2Type' must be a cardinal.";
	public static final String MSG_SET_INPUT_CONDITION = "The value of 'inputCondition' must be a cardinal.";
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";

	/**
	 * 12 bytes: programIndex at 0, the two group indexes at 1-2 and 3-4, the two group addresses
	 * at 5-6 and 7-8, the two input types at 9 and 10, and inputCondition at 11.
	 */
	private static final int RECORD_SIZE = 12;
	private static final int INDEX = 10;
	private static final int KEY_OFFSET = 0;
	/**
	 * Offset 0 and length 1 make the programIndex byte the key.
	 */
	private static final int KEY_LENGTH = 1;
	private static final int MAX_RECORDS = 16;
	private static final int AGE = 0;
	private static final int IS_VALID = 1;

	/**
	 * Shared static query. getQuery resets all three criteria on each call, so the last call's
	 * values are the ones any later use sees.
	 */
	private static LogicProgramInputQuery query = new LogicProgramInputQuery();
	
	protected int databaseVersion = 1;
	
	public LogicProgramInputTable(int _dbCentraleByMe) {
		if (!String.valueOf(_dbCentraleByMe).equals(null))
			this.databaseVersion = _dbCentraleByMe;
	}

	public LogicProgramInputTable() {
	}

	@Override
	protected IGenericRecord getNewRecord() {
		return new LogicProgramInputRecord();
	}

	@Override
	protected Class getClassRecord() {
		return LogicProgramInput.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null);
	}

	/**
	 * Every criterion is set on each call, with null passed for those a caller does not filter on.
	 */
	private LogicProgramInputQuery getQuery(Integer id, Integer idCentrale,
			Integer programIndex) {
		query.setIdLogicProgramInput(id);
		query.setIdCentraleByMe(idCentrale);
		query.setProgramIndex(programIndex);

		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(null, idCentrale, null);
	}
	


	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang)
			throws Exception {
		// A null record passes without checks. An input of group or scene type needs an index of
		// at least 0, and the error names input 1 or 2.
		if (record != null) {
			LogicProgramInputRecord recProgram = (LogicProgramInputRecord) record;

			if (LogicProgramInputRecord.isGroupOrScene(recProgram.getInput1Type())) {
				if (recProgram.getInput1GroupIndex() < 0) {
					throw new Exception(lang.getTranslation("MsgInsNomeIngresso",
							new Object[] { "1" }));
				}
			}
			if (LogicProgramInputRecord.isGroupOrScene(recProgram.getInput2Type())) {
				if (recProgram.getInput2GroupIndex() < 0) {
					throw new Exception(lang.getTranslation("MsgInsNomeIngresso",
							new Object[] { "2" }));
				}
			}
			// The condition is required only when both inputs are active. For example, two active
			// inputs with condition 0 throw MsgInsCondizione, while making either input inactive
			// lets condition 0 pass.
			if (!LogicProgramInputRecord.isNotActive(recProgram.getInput1Type())
					&& !LogicProgramInputRecord.isNotActive(recProgram.getInput2Type()) && 
						recProgram.getInputCondition().intValue() == 0) {
				throw new Exception(lang.getTranslation("MsgInsCondizione"));
			}
		}
	}

	/**
	 * Narrows the base result to LogicProgramInputRecord elements so callers in this class need no
	 * further casts.
	 */
	@Override
	public List<LogicProgramInputRecord> dbSelectByQuery(IGenericQuery query)
			throws Exception {
		return (List<LogicProgramInputRecord>) super.dbSelectByQuery(query);
	}

	@Override
	public List<LogicProgramInputRecord> dbSelectByCentrale(int idCentrale)
			throws Exception {
		return (List<LogicProgramInputRecord>) super.dbSelectByCentrale(idCentrale);
	}

	/**
	 * Filters by centrale and program index together and returns the first match, or null when
	 * there is none.
	 */
	public LogicProgramInputRecord dbSelectByProgram(int idCentraleByMe,
			int programIndex) throws Exception {
		LogicProgramInputRecord input = null;
		List<LogicProgramInputRecord> l = dbSelectByQuery(getQuery(null, idCentraleByMe, programIndex));
		if (l.size() > 0)
			input = l.get(0);
		return input;
	}

	public LogicProgramInputRecord dbSelectByGroup(int idCentraleByMe, int groupIndex) throws Exception {
		return dbSelectByGroupOrScene(true, idCentraleByMe, groupIndex);
	}

	public LogicProgramInputRecord dbSelectByScene(int idCentraleByMe, int sceneIndex) throws Exception {
		return dbSelectByGroupOrScene(false, idCentraleByMe, sceneIndex);
	}

	/**
	 * Scans the centrale's records in list order and returns the first whose input 1, or failing
	 * that input 2, has the requested kind (group when group is true, scene otherwise) and the
	 * given index. It returns null when the list is null or nothing matches. For example, a search
	 * for group 3 finds a record whose input 1 is scene 3 only if its input 2 is group 3.
	 */
	private LogicProgramInputRecord dbSelectByGroupOrScene(boolean group, int idCentraleByMe, 
			int index) throws Exception {
		
		LogicProgramInputRecord recProgramInput = null;
		
		List<LogicProgramInputRecord> listaInput = dbSelectByCentrale(idCentraleByMe);
		if (listaInput != null) {
			LogicProgramInputRecord input;
			Iterator it = listaInput.iterator();
			while (it.hasNext()) {				
				input = (LogicProgramInputRecord) it.next();
				if (((group && LogicProgramInputRecord.isGroup(input.getInput1Type())) || 
						(!group && LogicProgramInputRecord.isScene(input.getInput1Type())))
						&& index == input.getInput1GroupIndex()) {
					recProgramInput = input;
					break;
				} else {
					if (((group && LogicProgramInputRecord.isGroup(input.getInput2Type())) ||
						(!group && LogicProgramInputRecord.isScene(input.getInput2Type())))
						&& index == input.getInput2GroupIndex()) {
						recProgramInput = input;
						break;						
					}
				}
			}
		}
		
		return recProgramInput;	
	}

	/**
	 * Deletes the rows that the query for this centrale and program index selects.
	 */
	public void dbDeleteByProgram(int idCentraleByMe, int programIndex)
			throws Exception {
		super.dbDeleteByQuery(getQuery(null, idCentraleByMe, programIndex));
	}

	/**
	 * recProgram is the parent program and must be a LogicProgramRecord. When it is given, the new
	 * input takes its centrale id and program index; otherwise the input keeps its defaults.
	 */
	public LogicProgramInputRecord createRecord(IGenericRecord recProgram)
			throws Exception {

		LogicProgramInputRecord recordNew = (LogicProgramInputRecord) newRecord();
		recordNew.setDefault();
		if (recProgram != null) {
			recordNew.setIdCentraleByMe(((LogicProgramRecord) recProgram)
					.getIdCentraleByMe());
			recordNew.setProgramIndex(((LogicProgramRecord) recProgram)
					.getProgramIndex());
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
	 * Writes the fields in layout order into a new 12-byte array, reusing the array ARMBinary
	 * returns after each write.
	 */
	public byte[] packRecordDb1(IGenericRecord record) throws Exception {
		byte[] packed = new byte[RECORD_SIZE];

		packed = ARMBinary.setCardinal8(packed,
				((LogicProgramInputRecord) record).getProgramIndex(), 0);
		packed = ARMBinary.setCardinal16(packed,
				((LogicProgramInputRecord) record).getInput1GroupIndex(), 1);
		packed = ARMBinary.setCardinal16(packed,
				((LogicProgramInputRecord) record).getInput2GroupIndex(), 3);
		packed = ARMBinary.setCardinal16(packed,
				((LogicProgramInputRecord) record).getInput1GroupAddress(), 5);
		packed = ARMBinary.setCardinal16(packed,
				((LogicProgramInputRecord) record).getInput2GroupAddress(), 7);
		packed = ARMBinary.setCardinal8(packed,
				((LogicProgramInputRecord) record).getInput1Type(), 9);
		packed = ARMBinary.setCardinal8(packed,
				((LogicProgramInputRecord) record).getInput2Type(), 10);
		packed = ARMBinary.setCardinal8(packed,
				((LogicProgramInputRecord) record).getInputCondition(), 11);
		return packed;
	}
	
	/**
	 * dbVersion is ignored, and every version packs through packRecordDb1.
	 */
	@Override
	public byte[] packRecord(IGenericRecord record, int dbVersion)
			throws Exception {
		return packRecordDb1(record);
	}

	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
		LogicProgramInputRecord record = new LogicProgramInputRecord();

		// Arrays that are not exactly 12 bytes are refused before any read, which keeps offsets up
		// to 11 in range.
		if (packed.length != RECORD_SIZE)
			throw new Exception(MSG_INVALID_PACKED_RECORD);

		record.setProgramIndex(ARMBinary.getCardinal8(packed, 0));
		record.setInput1GroupIndex(ARMBinary.getCardinal16(packed, 1));
		record.setInput2GroupIndex(ARMBinary.getCardinal16(packed, 3));
		record.setInput1GroupAddress(ARMBinary.getCardinal16(packed, 5));
		record.setInput2GroupAddress(ARMBinary.getCardinal16(packed, 7));
		record.setInput1Type(ARMBinary.getCardinal8(packed, 9));
		record.setInput2Type(ARMBinary.getCardinal8(packed, 10));
		record.setInputCondition(ARMBinary.getCardinal8(packed, 11));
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
	 * Stores the argument as databaseVersion. The size returned is 12 whatever the value.
	 */
	@Override
	public int getPhysicalTableRecordSize(int idCentrale) {
		this.databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}

	/**
	 * Both versions use the 12-byte layout, so the array is returned unchanged.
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

		// The version choice is left to a new DBMSCentrale created for each call.
		DBMSCentrale dbmsC = new DBMSCentrale();

		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}
	
	

}
