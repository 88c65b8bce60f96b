package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.LogicProgram;
import crs.etpro.db.tableQuery.LogicProgramQuery;
import crs.etpro.db.tableUtil.specificImpl.ImplLogicProgramDao;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.record.LogicProgramRecord;
import crs.etpro.modules.db.Utils;

import java.util.List;

/**
 * Table of logic programs for one centrale, at most 16 records keyed on the one-byte programIndex.
 * Its record layout has two forms: version 1 to 5 records are 19 bytes, version 6 and later are
 * 35.
 */
public class LogicProgramTable extends DbTableCentrale implements IDbTableUI {

   // SET DEBUG_CODE
   private static final boolean DEBUG_CODE = true;

   // Public message
   public static final String MSG_SET_PROGRAM_INDEX = "The value of 'programIndex' must be a cardinal.";
   /**
    * These messages are public; only MSG_INVALID_PACKED_RECORD is thrown in this class.
    */
   public static final String MSG_SET_TIME_TYPE = "The value of 'timeType' must be a cardinal.";
   public static final String MSG_SET_PAUSE_FLAG ="The value of 'Pauseflag' must be a cardinal.";
   public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
   
   // Constant
   public static final int TIME_NONE = 0;
   /**
    * timeType codes run from 0 to 4; TIME_MAX_VALUE is one past the last valid code.
    */
   public static final int TIME_WEEK_CLOCK = 1;
   public static final int TIME_PERIODICAL_CLOCK = 2;
   public static final int TIME_CYCLICAL_CLOCK = 3;
   public static final int TIME_TIMER = 4;
   public static final int TIME_MAX_VALUE = 5;
   
   // Field size
   public static final int FIELD_PROGRAM_NAME_SIZE = 15;
    // Field version DD6
   private static final int FIELD_PROGRAM_NAME_SIZE_DB6 = 32;

   // Physical table
    // Field version DD1
   // Record size
   private static final int RECORD_SIZE = 19;
    // Field version DD6
   private static final int RECORD_SIZE_DB6 = 35;
   // Index number
   private static final int INDEX_DB1 = 25;
   /**
    * Versions 2 to 7 share index 24, while version 1 and any version outside 1 to 7 use index 25.
    */
   private static final int INDEX_DB2 = 24;
   private static final int INDEX_DB3 = 24;
   // Key offset
   private static final int KEY_OFFSET = 0;  // programIndex
   // Key length
   private static final int KEY_LENGTH = 1;  // programIndex
   // Max number of record
   private static final int MAX_RECORDS = 16;
   // Age field offset
   private static final int AGE = 0;
   // Validity field offset
   private static final int IS_VALID = 1;
   // Packed record structure
    // Field version DD1
   // programIndex    -->  offset = 0x00  Cardinal8
   // timeType        -->  offset = 0x01  Cardinal8
   // Pauseflag       -->  offset = 0x02  Cardinal8
   // programName     -->  offset = 0x03  StringN(15)
    // Field version DD6
   // programIndex    -->  offset = 0x00  Cardinal8
   // timeType        -->  offset = 0x01  Cardinal8
   // Pauseflag       -->  offset = 0x02  Cardinal8
   // programName     -->  offset = 0x03  StringUtf16(32)
   

   // Cached query object
   private static LogicProgramQuery query = new LogicProgramQuery();
   // Database version
   protected int databaseVersion = 1;

   public LogicProgramTable() {
   }
   
   public LogicProgramTable(int _dbCentraleByMe) {
       this();
       // String.valueOf of an int is never null, so this test always passes and the argument
       // always becomes databaseVersion.
       if (!String.valueOf(_dbCentraleByMe).equals(null)) {
           databaseVersion = _dbCentraleByMe;
       }
   }
   
   /**
    * @see crs.etpro.etbase.sistemi.table.DbTable#getNewRecord
    */
   protected IGenericRecord getNewRecord() {
      return new LogicProgramRecord();
   }
   /**
    * @see crs.etpro.etbase.sistemi.table.DbTable#getClassRecord
    */
   protected Class getClassRecord() {
      return LogicProgram.class;
   }

   /**
    * @see crs.etpro.etbase.sistemi.table.DbTable#getQueryById
    */
   protected IGenericQuery getQueryById(Integer id) {
      // getQuery writes into the shared static query, so a query returned earlier by this class
      // changes under its holder.
      return getQuery(id, null, null);
   }
   /**
    * Return a query for db search the index number.
    * Can be search by idLogicProgram, idCentraleByMe, programIndex. 
    * @param id Is for the db primary key.
    * @param idCentrale
    * @param programIndex
    * @return
    */
   private LogicProgramQuery getQuery(Integer id, Integer idCentrale, Integer programIndex) {
      // All three fields are set on each call, including the nulls, so no filter from an earlier
      // search carries over.
      query.setIdLogicProgram(id);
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
   /**
    * @see crs.etpro.etbase.sistemi.table.DbTableCentrale#getMaxRecords
    */
   public int getMaxRecords() {
      return MAX_RECORDS;
   }
   
   
   // Methods for UI access
    // -------------------------
   /**
    * @see crs.etpro.etbase.sistemi.table.DbTableCentrale#selectForUI
    */
   public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
      // A null query selects with centrale -1. A query whose idCentraleByMe is null throws on the
      // unboxing.
      int idCentrale = (query != null) ? ((LogicProgramQuery)query).getIdCentraleByMe().intValue() : -1;
      return dbSelectByCentrale(idCentrale);
   }
   /**
    * @see crs.etpro.etbase.sistemi.table.DbTableCentrale#getQueryForUI
    */
   public IGenericQuery getQueryForUI(Integer idCentrale) {
      return getQuery(null, idCentrale, null);
   }
   
   // New method
    // ----------
   
   /**
    * Select the records for a centrale, if the centrale is valid.
    * @param idCentrale
    * @return List of the valid records
    * @throws Exception
    */
   public List<LogicProgramRecord> dbSelectByCentrale(int idCentrale) 
                                      throws Exception {
      
      // Select
      List<LogicProgram> list = ((ImplLogicProgramDao)Utils.findDBFactory().getDao(getClassRecord()))
                                                                                   .selectByCentrale(idCentrale);
                                                                                   
      // A null list from the DAO is logged as size 0 and then passed to duplicate unchanged.
      LOG.finest(String.format("LogicProgramTable.dbSelectByCentrale(%s)--->%s", 
                             idCentrale, (list != null) ? list.size() : 0));
      // Duplicate the list
      return duplicate((List)list);
   }

   /**
    * Search and return what is the first free index
    * @param idCentrale
    * @return
    * @throws Exception
    */
   public int dbSelectFreeIndex(int idCentrale) 
      throws Exception {
    // The free index is computed by the DAO and is filtered only on the centrale; id and
    // programIndex are cleared first.
    return ((ImplLogicProgramDao)Utils.findDBFactory().getDao(getClassRecord())).selectFreeIndex(
                                                                                getQuery(null, idCentrale, null));    
   }   
   
   // Overloaded methods
    // ------------------
   
   /**
    * @see crs.etpro.etbase.sistemi.table.DbTable#dbDelete
    */
   public void dbDelete(IGenericRecord record) throws Exception {
      // A null record is ignored and nothing is deleted.
      if (record != null) {
         LogicProgramRecord recProgram = (LogicProgramRecord)record;
         
         // Delete records from child tables
         new LogicProgramInputTable().dbDeleteByProgram(recProgram.getIdCentraleByMe(),
                                                        recProgram.getProgramIndex());
         // The input, output and time rows of the program go first, matched on centrale and
         // programIndex, and the program row is deleted last.
         new LogicProgramOutputTable().dbDeleteByProgram(recProgram.getIdCentraleByMe(),
                                                         recProgram.getProgramIndex());
         new LogicProgramTimeTable().dbDeleteByProgram(recProgram.getIdCentraleByMe(),
                                                           recProgram.getProgramIndex());
         // Delete this record
         super.dbDelete(recProgram);
      }
   }
 
   
    // pack & unpack default
    public byte[] packRecord(IGenericRecord record) throws Exception {
      // The version-less overloads always use the 19-byte form, whatever databaseVersion is.
      return packRecordDb1(record);
    }
    public IGenericRecord unpackRecord(byte[] packed) throws Exception {
      return unpackRecordDb1(packed);
    }
    // pack & unpack version DD1
    public byte[] packRecordDb1(IGenericRecord record) throws Exception {
      // Alloc a new byte array
      byte[] packed = new byte[RECORD_SIZE];

      // Each Cardinal8 field takes one byte, at offsets 0, 1 and 2. The name starts at offset 3,
      // so 3 + 15 = 19 bytes in all.
      packed = ARMBinary.setCardinal8(packed, ((LogicProgramRecord)record).getProgramIndex(), 0);
      packed = ARMBinary.setCardinal8(packed, ((LogicProgramRecord)record).getTimeType(), 1);
      packed = ARMBinary.setCardinal8(packed, ((LogicProgramRecord)record).getPauseflag(), 2);

      // ProgramName
      System.arraycopy(ARMBinary.setString(((LogicProgramRecord)record).getProgramName(), FIELD_PROGRAM_NAME_SIZE), 0, 
                                                                    packed, 3, FIELD_PROGRAM_NAME_SIZE);
      
      // Return the packed record
      return packed;
    }
    // pack & unpack version DD6
    public byte[] packRecordDb6(IGenericRecord record) throws Exception {
        // Alloc a new byte array
        byte[] packed = new byte[RECORD_SIZE_DB6];

        // Same header as the 19-byte form. The name field is 32 bytes from offset 3, so 3 + 32 =
        // 35.
        packed = ARMBinary.setCardinal8(packed, ((LogicProgramRecord)record).getProgramIndex(), 0);
        packed = ARMBinary.setCardinal8(packed, ((LogicProgramRecord)record).getTimeType(), 1);
        packed = ARMBinary.setCardinal8(packed, ((LogicProgramRecord)record).getPauseflag(), 2);

        // ProgramName
        System.arraycopy(ARMBinary.setStringUtf16(((LogicProgramRecord)record).getProgramName(), FIELD_PROGRAM_NAME_SIZE_DB6), 0, 
                                                                      packed, 3, FIELD_PROGRAM_NAME_SIZE_DB6);
        
        // Return the packed record
        return packed;
    }
    // pack choose version
    public byte[] packRecord(IGenericRecord record, int version) throws Exception {
      byte[] packed;
      // Any version of 6 or more picks the 35-byte form; every lower or negative version picks the
      // 19-byte form.
      if (version >= 6)
          {packed = packRecordDb6(record);}
      else
          {packed = packRecordDb1(record);}
      return packed;
    }
    
    // unpack version DD1
    public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
      LogicProgramRecord record = new LogicProgramRecord();
      byte name[] = new byte[FIELD_PROGRAM_NAME_SIZE];
      
      // Verify the correctness of the data passed as parameter.
      // lancia l'eccezione se la lunghezza dell'array di byte passato come parametro 
      // non è 19 (lunghezza totale della record)
      if (packed.length != RECORD_SIZE)
         throw new Exception(MSG_INVALID_PACKED_RECORD);

      // The length check above runs first, so these reads never go past the 19-byte array.
      record.setProgramIndex(ARMBinary.getCardinal8(packed, 0));
      record.setTimeType(ARMBinary.getCardinal8(packed, 1));
      record.setPauseflag(ARMBinary.getCardinal8(packed, 2));

      // PrgramName
      System.arraycopy(packed, 3, name, 0, FIELD_PROGRAM_NAME_SIZE);
      record.setProgramName(ARMBinary.getString(name));
      
      return record;
    }
    // unpack version DD6
    public IGenericRecord unpackRecordDb6(byte[] packed) throws Exception {
        LogicProgramRecord record = new LogicProgramRecord();
        byte name[] = new byte[FIELD_PROGRAM_NAME_SIZE_DB6];
        
        // Verify the correctness of the data passed as parameter.
        // lancia l'eccezione se la lunghezza dell'array di byte passato come parametro 
        // non è 35 (lunghezza totale della record)
        if (packed.length != RECORD_SIZE_DB6)
           throw new Exception(MSG_INVALID_PACKED_RECORD);

        // The 35-byte form has the same three header bytes; only the name width and its encoding
        // differ.
        record.setProgramIndex(ARMBinary.getCardinal8(packed, 0));
        record.setTimeType(ARMBinary.getCardinal8(packed, 1));
        record.setPauseflag(ARMBinary.getCardinal8(packed, 2));

        // PrgramName
        System.arraycopy(packed, 3, name, 0, FIELD_PROGRAM_NAME_SIZE_DB6);
        record.setProgramName(ARMBinary.getStringUtf16(name));
        
        return record;
      }
    // unpack choose version
    public IGenericRecord unpackRecord(byte[] packed, int version) throws Exception {
      IGenericRecord record;
      // The version threshold must match packRecord(record, version), or a record will fail the
      // length check.
      if (version >= 6)
          {record = unpackRecordDb6(packed);}
      else
          {record = unpackRecordDb1(packed);}
      return record;
    }

    public int getPhysicalTableRecordSize() {
      // This depends on databaseVersion, which the one-argument overload below changes.
      if (databaseVersion >= 6)
          {return RECORD_SIZE_DB6;} else {return RECORD_SIZE;}
    }
    public int getPhysicalTableIndex() {
        int result = INDEX_DB1;
        switch (databaseVersion)
        {
            // Cases 3 to 7 fall through to the same index.
            case 1 : result = INDEX_DB1; break;
            case 2 : result = INDEX_DB2; break;
            case 3 : 
            case 4 : 
            case 5 : 
            case 6 : 
            case 7 : result = INDEX_DB3; break;
            default : result = INDEX_DB1;
        }
        return result;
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
        // Despite the parameter name, this value is stored as databaseVersion, so it changes the
        // result of later calls that use databaseVersion.
        databaseVersion = idCentrale;
        return getPhysicalTableRecordSize();
    }
    public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
        // The layout does not change between versions 1 and 2, so the bytes are returned as they
        // are.
        return packed1;
    } 
    public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
        return packed2;
    }
    
    @Override
    public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception{
        // A new DBMSCentrale is made on every call.
        DBMSCentrale dbmsC = new DBMSCentrale();
        return dbmsC.chooseCentraleFromXml(idCentraleByMe);
    }
}
