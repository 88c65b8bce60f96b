package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.LogicProgramTime;
import crs.etpro.db.tableQuery.LogicProgramTimeQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.record.LogicProgramRecord;
import crs.etpro.etbase.sistemi.record.LogicProgramTimeRecord;

import java.util.List;

/**
 * Per-day timing rows of a logic program, keyed on programIndex and weekday. There are at most 112
 * rows, 20 bytes each.
 */
public class LogicProgramTimeTable extends DbTableCentrale implements IWeekdayTable {

   // SET DEBUG_CODE
   private static final boolean DEBUG_CODE = true;

   // Public message
   public static final String MSG_SET_PROGRAM_INDEX = "The value of 'programIndex' must be a cardinal.";
   /**
    * Only MSG_INVALID_PACKED_RECORD is thrown in this class.
    */
   public static final String MSG_SET_WEEKDAY = "The value of 'weekday' must be a cardinal.";
   public static final String MSG_GET_DATA_OVER = "The index is larger than 'data' length";
   public static final String MSG_DATA_NOT_VALID = "The value of 'data' it isn't correct.";
   public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
   
   // Constant
   public static final int PROGRAM_EVENT_SIZE = 18;
   
   // Physical table
   // Record size
   private static final int RECORD_SIZE = 20;
   // Index number
   private static final int INDEX = 12;
   // Key offset
   private static final int KEY_OFFSET = 0;  // programIndex, weekday
   // Key length
   private static final int KEY_LENGTH = 2;  // programIndex, weekday
   // Max number of record
   private static final int MAX_RECORDS = 112;
   // Age field offset
   private static final int AGE = 0;
   // Validity field offset
   private static final int IS_VALID = 1;
   // Packed record structure
   // programIndex           -->  offset = 0x00  Cardinal8
   // weekday                -->  offset = 0x01  Cardinal8
   // data                   -->  offset = 0x02  18 bytes
   // (bit mapped; 144 bits in all)
   //
   // Cached query object
   private static LogicProgramTimeQuery query = new LogicProgramTimeQuery();
   // Database version
   protected int databaseVersion = 1;
   
   /**
    * databaseVersion does not change the layout here; every pack and unpack uses the 20-byte form.
    */
   public LogicProgramTimeTable() {
   }
   
   /**
    * @see crs.etpro.etbase.sistemi.table.DbTable#getNewRecord
    */
   protected IGenericRecord getNewRecord() {
      return new LogicProgramTimeRecord();
   }
   /**
    * @see crs.etpro.etbase.sistemi.table.DbTable#getClassRecord
    */
   protected Class getClassRecord() {
      return LogicProgramTime.class;
   }

   /**
    * @see crs.etpro.etbase.sistemi.table.DbTable#getQueryById
    */
   protected IGenericQuery getQueryById(Integer id) {
      return getQuery(id, null, null);
   }
   /**
    * Return a query for db search the index number.
    * Can be search by idLogicProgramTime, idCentraleByMe, programIndex. 
    * @param id Is for the db primary key.
    * @param idCentrale
    * @param programIndex
    * @return
    */
   private LogicProgramTimeQuery getQuery(Integer id, Integer idCentrale, Integer programIndex) {
      // This writes into the shared static query, and all three fields are set so no earlier
      // filter carries over.
      query.setIdLogicProgramTime(id);
      query.setIdCentraleByMe(idCentrale);
      query.setProgramIndex(programIndex);
      return query;
   }
   
   /**
    * @see crs.etpro.etbase.sistemi.table.DbTableCentrale#getQueryByIdCentraleByMe
    */
   public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
      return getQuery(null, idCentrale, null);
   }
   
   
   // New methods
    // -----------

   /**
    * Select the equal program index records for a centrale, if the centrale is valid.
    * @param idCentrale
    * @param programIndex
    * @return List of the valid records
    * @throws Exception
    */
   public List<LogicProgramTimeRecord> dbSelectByProgram(int idCentrale, int programIndex) throws Exception {
      return dbSelectByQuery(getQuery(null, idCentrale, programIndex));
   }
   
   public void dbDeleteByProgram(int idCentrale, int programIndex) throws Exception {
      // Called by LogicProgramTable.dbDelete before the parent row is removed.
      super.dbDeleteByQuery(getQuery(null, idCentrale, programIndex));
   }

   /**
    * @see crs.etpro.etbase.sistemi.table.IWeekdayTable#createRecord
    */
   public LogicProgramTimeRecord createRecord(IGenericRecord recProgram, int weekday) throws Exception {
      LogicProgramTimeRecord recordNew;
      // Allocate a new record
      recordNew = (LogicProgramTimeRecord)newRecord();
      // Set the default value
      recordNew.setDefault();
      // A null program leaves idCentraleByMe and programIndex at the values set by setDefault.
      if (recProgram != null) {
         recordNew.setIdCentraleByMe(((LogicProgramRecord)recProgram).getIdCentraleByMe());
         recordNew.setProgramIndex(((LogicProgramRecord)recProgram).getProgramIndex());
      }
      recordNew.setWeekday(weekday);
      // Marked for insert so that updateList inserts it rather than updates it.
      recordNew.setToInsert(true);
      return recordNew;
   }
   
   // Overloaded methods, for pack, unpack and general feature of table.
    // --------------------------------
    
    // pack & unpack default
    public byte[] packRecord(IGenericRecord record) throws Exception {
      return packRecordDb1(record);
    }
    public IGenericRecord unpackRecord(byte[] packed) throws Exception {
      return unpackRecordDb1(packed);
    }
    // pack & unpack version DD1
    public byte[] packRecordDb1(IGenericRecord record) throws Exception {
      // Alloc a new byte array
      byte[] packed = new byte[RECORD_SIZE];
      // Get the data array (one byte per bit)
      byte[] dataArray = ((LogicProgramTimeRecord)record).getDataArray();
      // Load the 2 byte
      packed = ARMBinary.setCardinal8(packed, ((LogicProgramTimeRecord)record).getProgramIndex(), 0);
      // The getDataArray call above expects at least 144 entries, 18 bytes times 8 bits. Only the
      // low bit of each entry is kept.
      packed = ARMBinary.setCardinal8(packed, ((LogicProgramTimeRecord)record).getWeekday(), 1);
      // Load the data array
      for (int i = 0; i < PROGRAM_EVENT_SIZE; i++)
         packed[(i + 2)] =
            (byte)(((dataArray[(8 * i)] & 0x01)) |
                   ((dataArray[(8 * i) + 1] & 0x01) << 1) |
                   ((dataArray[(8 * i) + 2] & 0x01) << 2) |
                   ((dataArray[(8 * i) + 3] & 0x01) << 3) |
                   ((dataArray[(8 * i) + 4] & 0x01) << 4) |
                   ((dataArray[(8 * i) + 5] & 0x01) << 5) |
                   ((dataArray[(8 * i) + 6] & 0x01) << 6) |
                   ((dataArray[(8 * i) + 7] & 0x01) << 7) &
                  0xFF);

      // Return the packed record
      return packed;
    }
    // pack choose version (always DD1)
    public byte[] packRecord(IGenericRecord record, int version) throws Exception {
      // There is one layout, so the version is ignored.
      return packRecordDb1(record);
    }
    
    // unpack version DD1
    public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
      LogicProgramTimeRecord record = new LogicProgramTimeRecord();
      // Create a byte array to store the data.
      byte[] dataArray = new byte[144];

      // Verify the correctness of the data passed as parameter.
      // lancia l'eccezione se la lunghezza dell'array di byte passato come parametro 
      // non è 20 (lunghezza totale della record)
      if (packed.length != RECORD_SIZE)
         throw new Exception(MSG_INVALID_PACKED_RECORD);

      
      // Create 144 byte array like {00000000, 00000001, 00000000, ... , 00000000}
      record.setProgramIndex(ARMBinary.getCardinal8(packed, 0));
      record.setWeekday(ARMBinary.getCardinal8(packed, 1));
      // Entry 8*i + b is bit b of data byte i, least significant bit first. For example, packed[2]
      // = 0x05 sets dataArray[0] and dataArray[2] to 1.
      for (int i = 0; i < PROGRAM_EVENT_SIZE; i++) {
         dataArray[(8 * i)] = (byte)(packed[i + 2] & 0x01);
         dataArray[(8 * i) + 1] = (byte)((packed[i + 2] >> 1) & 0x01);
         dataArray[(8 * i) + 2] = (byte)((packed[i + 2] >> 2) & 0x01);
         dataArray[(8 * i) + 3] = (byte)((packed[i + 2] >> 3) & 0x01);
         dataArray[(8 * i) + 4] = (byte)((packed[i + 2] >> 4) & 0x01);
         dataArray[(8 * i) + 5] = (byte)((packed[i + 2] >> 5) & 0x01);
         dataArray[(8 * i) + 6] = (byte)((packed[i + 2] >> 6) & 0x01);
         dataArray[(8 * i) + 7] = (byte)((packed[i + 2] >> 7) & 0x01);
      }
      // The record keeps the 144 flags as a string, not as a byte array.
      record.setData(HexAsciiArrays.asString(dataArray));
      return record;
    }
    // unpack choose version (always DD1)
    public IGenericRecord unpackRecord(byte[] packed, int version) throws Exception {
      return unpackRecordDb1(packed);
    }

   public int getPhysicalTableRecordSize() {
      return RECORD_SIZE;
   }

   public int getPhysicalTableIndex() {
      return INDEX;
   }

   public int getPhysicalTableKeyOffset() {
      return KEY_OFFSET;
   }

   public int getPhysicalTableKeyLength() {
      return KEY_LENGTH;
   }

   public int getPhysicalTableMaxRecords() {
      return MAX_RECORDS;
   }

   public int getPhysicalTableAge() {
      return AGE;
   }

   public int getPhysicalTableIsValid() {
      return IS_VALID;
   }
   public int getPhysicalTableRecordSize(int idCentrale) {
       databaseVersion = idCentrale;
       return getPhysicalTableRecordSize();
   }
   /**
    * With one layout the bytes pass through unchanged.
    */
   public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
       return packed1;
   } 
   public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
       return packed2;
   }
    
   @Override
   public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception{
       DBMSCentrale dbmsC = new DBMSCentrale();
       return dbmsC.chooseCentraleFromXml(idCentraleByMe);
   }
    
   public void updateList(List<LogicProgramTimeRecord> list) throws Exception {
      if (list != null) {
         for (LogicProgramTimeRecord record : list)
             if (record.getToInsert()) {
                dbInsertWithAutoKey(record);
                record.setToInsert(false);
             } else {
                dbUpdate(record);
             }
      }
   }
   
   /**
    * The unchecked cast relies on duplicate returning records of the same type.
    */
   public List<LogicProgramTimeRecord> duplicateList(List<LogicProgramTimeRecord> list) throws Exception {
      return (List<LogicProgramTimeRecord>)duplicate(list);
   }
}
