/*
 * Maps the single StatoSistema record of a central unit to and from a fixed 6-byte packed form,
 * and builds queries and default records for it. The packed layout is the same for every database
 * version. Byte 0 holds chiaveStatoSistema, byte 1 holds zonaZero, and bytes 2 to 5 hold the
 * statoZone string converted through HexAsciiArrays. The version-conversion methods return their
 * input unchanged. The physical-table getters report index 29, at most one record, and a key at
 * offset 0 with length 1.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.StatoSistema;
import crs.etpro.db.tableQuery.StatoSistemaQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.StatoSistemaRecord;

import java.sql.SQLException;

public class StatoSistemaTable extends DbTableCentrale
{
  private static final boolean DEBUG_CODE = true;

  public static final String MSG_SET_CHIAVE_STATO_SISTEMA = "The value of 'chiaveStatoSistema' must be a cardinal.";
  public static final String MSG_SET_ZONA_ZERO = "The value of 'zonaZero' must be a cardinal.";

  public static final String MSG_GET_STATO_ZONE_OVER = "The index is larger than 'statoZone' length";
  public static final String MSG_STATO_ZONE_NOT_VALID = "The value of 'statoZone' it isn't correct.";
  public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";

  public static final int FIELD_STATO_ZONE_SIZE = 4;
  
  /**
   * 1 key byte, plus 1 byte for zonaZero, plus FIELD_STATO_ZONE_SIZE bytes of statoZone;
   * unpackRecordDb1 rejects any other length.
   */
  private static final int RECORD_SIZE = 6;
  private static final int INDEX = 29;
  private static final int KEY_OFFSET = 0;
  private static final int KEY_LENGTH = 1;
  private static final int MAX_RECORDS = 1;
  private static final int AGE = 0;
  private static final int IS_VALID = 1;

  /**
   * Shared by all instances; each getQuery call overwrites its idCentraleByMe.
   */
  private static StatoSistemaQuery query = new StatoSistemaQuery();

  /**
   * Defaults to 1 and is overwritten by the int constructor and by
   * getPhysicalTableRecordSize(int); the packing methods use the version-1 layout regardless of
   * it.
   */
  protected int databaseVersion = 1;

  public StatoSistemaTable(int _dbCentraleByMe)
  {
    if (!String.valueOf(_dbCentraleByMe).equals(null))
    {
      databaseVersion = _dbCentraleByMe;
    }
  }
  public StatoSistemaTable()
  {
  }

  @Override
  protected IGenericRecord getNewRecord()
  {
    return new StatoSistemaRecord();
  }

  @Override
  protected Class getClassRecord()
  {
    return StatoSistema.class;
  }

  @Override
  protected IGenericQuery getQueryById( Integer id)
  {
    return getQuery( id);
  }

  private StatoSistemaQuery getQuery( Integer idCentrale)
  {
    query.setIdCentraleByMe( idCentrale);

    return query;
  }

  @Override
  public IGenericQuery getQueryByIdCentraleByMe( Integer idCentrale)
  {
    return getQuery( idCentrale);
  }

  /**
   * Accepts every record without checks.
   */
  @Override
  public void validateRecord( IGenericRecord record, LangInterface lang) throws Exception
  {
  }

  public StatoSistemaRecord createRecord( IGenericRecord recProgram) throws Exception
  {
    StatoSistemaRecord recordNew = (StatoSistemaRecord) newRecord();

    // Starts from the record defaults and copies only idCentraleByMe from recProgram, which must
    // then be a StatoSistemaRecord or the cast fails.
    recordNew.setDefault();

    if (recProgram != null)
    {
      recordNew.setIdCentraleByMe( ((StatoSistemaRecord)recProgram).getIdCentraleByMe());
    }

    return recordNew;
  }

  @Override
  public void dbInsertWithAutoKey(IGenericRecord record, Impianto plant) throws SQLException
  {
    // Inserts with the key already held in the record; the plant argument is not used.
    dbInsert(record);
  }

  @Override
  public byte[] packRecord( IGenericRecord record) throws Exception
  {

    return packRecordDb1(record);
  }

  @Override
  public IGenericRecord unpackRecord( byte []packed) throws Exception
  {
    return unpackRecordDb1(packed);
  }

  public byte[] packRecordDb1( IGenericRecord record) throws Exception
  {
    int offset = 0;
    byte[] packed = new byte[RECORD_SIZE];
    String temp;

    // offset++ passes the current position and then advances it, so the two cardinals land in
    // bytes 0 and 1 and the copy below starts at byte 2.
    packed = ARMBinary.setCardinal8( packed, ((StatoSistemaRecord)record).getChiaveStatoSistema(), offset++);
    packed = ARMBinary.setCardinal8( packed, ((StatoSistemaRecord)record).getZonaZero(), offset++);

    temp =  ((StatoSistemaRecord)record).getStatoZone();

    // Exactly FIELD_STATO_ZONE_SIZE bytes of the converted statoZone are copied into bytes 2 to 5.
    System.arraycopy(HexAsciiArrays.asByteArray(temp, FIELD_STATO_ZONE_SIZE),0,packed,offset,FIELD_STATO_ZONE_SIZE);

    return packed;

  }

  @Override
  public byte[] packRecord( IGenericRecord record, int dbVersion ) throws Exception
  {

    // dbVersion is ignored, so every version gets the version-1 layout.
    return packRecordDb1(record);
  }

  public IGenericRecord unpackRecordDb1( byte[] packed) throws Exception
  {

    StatoSistemaRecord record = new StatoSistemaRecord();
    int offset = 0;
    byte[] temp = new byte[FIELD_STATO_ZONE_SIZE];

    // The length is checked before any byte is read, so a short or long buffer never reaches the
    // accesses below.
    if (packed.length != RECORD_SIZE)
    {
      throw new Exception( MSG_INVALID_PACKED_RECORD);
    }

    record.setChiaveStatoSistema( ARMBinary.getCardinal8( packed, offset++));
    record.setZonaZero( ARMBinary.getCardinal8( packed, offset++));

    System.arraycopy(packed,offset,temp,0,FIELD_STATO_ZONE_SIZE);
    record.setStatoZone(HexAsciiArrays.asString(temp));

    return record;
  }

  @Override
  public IGenericRecord unpackRecord( byte[] packed, int dbVersion) throws Exception
  {
    return unpackRecordDb1( packed);
  }

  @Override
  public int getPhysicalTableRecordSize()
  {
    return RECORD_SIZE;
  }

  @Override
  public int getPhysicalTableIndex()
  {
    return INDEX;
  }

  @Override
  public int getPhysicalTableKeyOffset()
  {
    return KEY_OFFSET;
  }

  @Override
  public int getPhysicalTableKeyLength()
  {
    return KEY_LENGTH;
  }

  @Override
  public int getPhysicalTableMaxRecords()
  {
    return MAX_RECORDS;
  }

  @Override
  public int getPhysicalTableAge()
  {
    return AGE;
  }

  @Override
  public int getPhysicalTableIsValid()
  {
    return IS_VALID;
  }

  @Override
  public int getPhysicalTableRecordSize(int idCentrale)
  {
    // Stores the argument as databaseVersion before returning the fixed size, so this getter has a
    // side effect.
    databaseVersion = idCentrale;
    
    
    return(getPhysicalTableRecordSize());
  }

  @Override
  public byte[] unpackAndPackRecordFrom1To2( byte[] packed1) throws Exception
  {

    // No conversion is done; the same array is returned.
    return packed1;

  }

  @Override
  public byte[] unpackAndPackRecordFrom2To1( byte[] packed2) throws Exception
  {

    return packed2;

  }

  @Override
  public int findVersionDbCentraleByMeFromXml(final int idCentraleByMe) throws Exception
  {
    // Delegates to a new DBMSCentrale, which chooses the version for the given central unit from
    // the XML data.
    DBMSCentrale dbmsC = new DBMSCentrale();

    // Ti restituisce la versione  
    return (dbmsC.chooseCentraleFromXml(idCentraleByMe));  


  }

}
