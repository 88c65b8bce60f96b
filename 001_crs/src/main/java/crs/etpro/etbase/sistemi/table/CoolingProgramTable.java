/*
 * Maps cooling-program rows between the database and a fixed 20-byte binary record. Record
 * creation, selection, deletion and insert-or-update go through the base table, and all filters
 * are built on one static query object that getQuery rewrites before each use. createRecord marks
 * new records with the toInsert flag; updateList reads that flag to choose insert or update, then
 * clears it. Packing stores the zone index in byte 0, the weekday in byte 1, and 72 two-bit values
 * in the remaining 18 bytes, and unpacking reverses this. Both version conversions return the
 * input bytes unchanged.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.CoolingProgram;
import crs.etpro.db.tableQuery.CoolingProgramQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.record.ClimaticZoneRecord;
import crs.etpro.etbase.sistemi.record.CoolingProgramRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;

import java.util.List;

public class CoolingProgramTable extends DbTableCentrale implements IWeekdayTable
{
    private static final boolean DEBUG_CODE = true;
    
	public static final String MSG_SET_ZONE_INDEX = "The value of 'zoneIndex' must be a cardinal.";
	public static final String MSG_SET_WEEKDAY = "The value of 'weekday' must be a cardinal.";
	public static final String MSG_GET_DATA_OVER = "The index is larger than 'data' length";
	public static final String MSG_DATA_NOT_VALID = "The value of 'data' it isn't correct.";
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
	
	/**
	 * Each of these 18 bytes holds four 2-bit values, giving the 72-entry data array used by
	 * packing and unpacking.
	 */
	public static final int FIELD_DATA_SIZE = 18;

	// tracciato record per record: campi di gestione coda
	private static final int RECORD_SIZE = 20;
	private static final int INDEX = 9;
	private static final int KEY_OFFSET = 0;
	private static final int KEY_LENGTH = 2;
	private static final int MAX_RECORDS = 280;
	private static final int AGE = 0;
	private static final int IS_VALID = 1;
	
	/**
	 * A single instance is shared by every table object, so a query returned by getQuery changes
	 * on the next getQuery call from any instance.
	 */
	private static CoolingProgramQuery query=new CoolingProgramQuery();

	protected int databaseVersion=1;

	
	/**
	 * The default constructor leaves databaseVersion at 1; this one stores the given value in it.
	 */
	public CoolingProgramTable(int _dbCentraleByMe) 
	{ 
		super();
		if (!String.valueOf(_dbCentraleByMe).equals(null))
			databaseVersion = _dbCentraleByMe;
	}

	public CoolingProgramTable() 
	{ 
		super();
	}

	
	@Override
	protected IGenericRecord getNewRecord() {

		return new CoolingProgramRecord();
	}

	@Override
	protected Class getClassRecord() {

		return CoolingProgram.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {

		return getQuery(id,null,null); 
	}

	/**Get (and reset) the query filter to SELECT and DELETE*/
	private CoolingProgramQuery getQuery(Integer id,Integer idCentrale,Integer zoneIndex) {

		query.setIdCoolingProgram(id);
		query.setIdCentraleByMe(idCentrale);
		query.setZoneIndex(zoneIndex);
		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {

		return this.getQuery(null,idCentrale,null); 
	}

	/**
	 * Select List of Record from Zone
	 * @param idCentrale the Zone Centrale
	 * @param zoneIndex the number of Zone
	 * @return List<CoolingProgramRecord>
	 * @throws Exception 
	 */
	public List<CoolingProgramRecord> dbSelectByZone (int idCentrale, int zoneIndex) throws Exception
	{
		// The cast assumes the base select builds its records through getNewRecord, which makes
		// CoolingProgramRecord.
		return (List<CoolingProgramRecord>)dbSelectByQuery(getQuery(null,idCentrale,zoneIndex));		
	}
	
	/**Delete from Zone*/
	public void dbDeleteByZone(int idCentrale,int zoneIndex) throws Exception {

		super.dbDeleteByQuery(getQuery(null,idCentrale, zoneIndex));
	}	
	
	/**Create new Record*/
	@Override
	public CoolingProgramRecord createRecord(IGenericRecord recZone,int weekday) throws Exception {

		return createRecord((ClimaticZoneRecord)recZone,null,weekday);
	}

	/**Create new Record*/
	public CoolingProgramRecord createRecord(CoolingProgramRecord recCooling,int weekday) throws Exception {

		return createRecord(null,recCooling,weekday);
	}

	/**
	 * The order matters: the copy or defaults come first, so the zone id and zone index, and then
	 * the weekday, override whatever was copied. For example, createRecord(recCooling, 3) keeps
	 * the copied zone and data but sets weekday to 3.
	 */
	private CoolingProgramRecord createRecord(ClimaticZoneRecord recZone,CoolingProgramRecord recCooling,int weekday) throws Exception {

		//Prepare new Record
		CoolingProgramRecord recordNew = (CoolingProgramRecord)newRecord();
		if (recCooling!=null)
			RecordUtility.copyRecord(recCooling,recordNew);
		else
			recordNew.setDefault();
		
		//Set the specified value
		if (recZone!=null) {
			recordNew.setIdCentraleByMe(recZone.getIdCentraleByMe());
			recordNew.setZoneIndex(recZone.getZoneIndex());
		}
		recordNew.setWeekday(weekday);
		recordNew.setToInsert(true);
		return recordNew;
	}
	
	/**
	 * Update (or Insert if it's new) record 
	 */
	public void updateList(List<CoolingProgramRecord> list) throws Exception 
	{
		if (list!=null) 
		{
			for (CoolingProgramRecord record:list) 
			{
				//because is new (not present in DB) and not I update, but INSERT automatically
				if (record.getToInsert()) 
				    {
					    // Clearing the flag after the insert makes a later updateList call on the
					    // same list update the row rather than insert it again.
					    dbInsertWithAutoKey(record);
					    record.setToInsert(false);
				    }
				else
					//because not is new I Update the record present in DB
					dbUpdate(record);
			}
		}
	}
	
    @Override
    public byte[] packRecord(IGenericRecord record) throws Exception
	{	return packRecordDb1(record); }
	
    @Override
    public IGenericRecord unpackRecord (byte[] packed) throws Exception
	{	return unpackRecordDb1(packed); }
    
	public byte[] packRecordDb1(IGenericRecord record) throws Exception
	{
		byte[] packed= new byte[RECORD_SIZE];
		// The loop reads indices 0 to 71, so the array must hold at least 72 entries.
		byte[] dataArray =  ((CoolingProgramRecord)record).getDataArray();

		packed = ARMBinary.setCardinal8(packed,((CoolingProgram)record).getZoneIndex(),0);
		packed = ARMBinary.setCardinal8(packed,((CoolingProgram)record).getWeekday(),1);
		
		//I dati vanno dalla posizione 2 alla 19, quattro valori a 2 bit per byte
		for (int i = 0; i < FIELD_DATA_SIZE; i++)
		{
			// Only the low 2 bits of each value are kept, and the first value goes lowest. For
			// example, values 1,2,3,0 give 1 + 8 + 48 + 0 = 57 (0x39).
			packed[i+2] = (byte)((((dataArray[(i*4)] & 0x03)) + ((dataArray[(i*4)+1] & 0x03) << 2) + 
                    ((dataArray[(i*4)+2] & 0x03) << 4) + ((dataArray[(i*4)+3] & 0x03) << 6)) & 0xFF);
		}
		
		return packed;
	}
	
	/**
	 * The index argument is not used; the version-1 layout is always produced.
	 */
	@Override
	public byte[] packRecord(IGenericRecord record, int i) throws Exception
    {
        return packRecordDb1(record);
    }
	
	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception
	{
		CoolingProgramRecord record = new CoolingProgramRecord();
		byte[] dataArray=new byte[72];

		// This check runs before any read, so bytes 2 to 19 are known to exist.
		if (packed.length != RECORD_SIZE)
			throw new Exception(MSG_INVALID_PACKED_RECORD);
		
		record.setZoneIndex(ARMBinary.getCardinal8(packed, 0));
		record.setWeekday(ARMBinary.getCardinal8(packed, 1));
		
		for (int i = 0; i < FIELD_DATA_SIZE; i++)
		{
			// Masking with 0x03 after each shift discards sign extension from negative bytes. For
			// example, 0x39 gives 1,2,3,0, and 0xC0 gives 0,0,0,3.
			dataArray[i*4] = (byte)(packed[i+2] & 0x03); 
			dataArray[i*4+1] = (byte)((packed[i+2] >> 2) & 0x03); 
			dataArray[i*4+2] = (byte)((packed[i+2] >> 4) & 0x03);
			dataArray[i*4+3] = (byte)((packed[i+2] >> 6) & 0x03); 
		}
		record.setDataArray(dataArray);		
		return record;
	}	
	
	/**
	 * As with packing, the index is not used and only the version-1 layout is read.
	 */
	@Override
	public IGenericRecord unpackRecord(byte[] packed, int i) throws Exception
    {
        return unpackRecordDb1(packed);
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
	
	//memorizza la versione del database e restituisce la dimensione del record
	@Override
	public int getPhysicalTableRecordSize(int idCentrale) 
	{
		databaseVersion = idCentrale;
		
		return getPhysicalTableRecordSize();
	}
	
	/**
	 * The layout is the same in both versions, so the same array is returned without copying.
	 */
	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1)throws Exception 
	{
		//nel caso di non modifiche tra i due database faccio il return della stringa, ovvero return packed1
		return packed1;
	}
	
	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception 
	{
		return packed2;
	}
	
	/**
	 * A new DBMSCentrale is built on every call, and the version lookup is delegated to it.
	 */
	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception
	{		
		DBMSCentrale dbmsC = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}

}
