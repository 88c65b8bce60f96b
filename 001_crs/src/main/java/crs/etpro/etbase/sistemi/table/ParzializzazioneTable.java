/*
 * Handles Parzializzazione records of a CentraleByMe in two forms: database rows, read through the
 * query and DAO helpers, and fixed-size byte records whose layout depends on a database version.
 * Every binary layout has one id byte, then four bytes holding 32 zone flags, then the name. The
 * name takes 20 bytes for versions below 6 (25 in total) and 40 UTF-16 bytes from version 6 (45 in
 * total). The instance field databaseVersion drives the getPhysicalTable* sizes, and unpacking
 * checks the packed length against it, so it must match the version of the bytes being read.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Parzializzazione;
import crs.etpro.db.tableQuery.ParzializzazioneQuery;
import crs.etpro.db.tableUtil.specificImpl.ImplParzializzazioneDao;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.modules.db.Utils;

import java.util.List;

public class ParzializzazioneTable extends DbTableCentrale implements IDbTableUI {

	private static final boolean DEBUG_CODE = true;	
	
	public static final String MSG_SET_ID_PARZIALIZZAZIONE = "The value of idParzializzazione must be a cardinal.";
	public static final String MSG_GET_ZONE_MASK_OVER = "The index is larger than 'zoneMask' length";
	public static final String MSG_GET_PARZ_NAME_OVER = "The index is larger than 'parzName' length";
	public static final String MSG_ZONE_MASK_NOT_VALID = "The value of 'zoneMask' it isn't correct.";
	public static final String MSG_PARZ_NAME_NOT_VALID = "The value of 'parzName' it isn't correct.";
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
	
	/**
	 * Four mask bytes hold 32 zone flags, eight per byte.
	 */
	public static final int FIELD_ZONE_MASK_SIZE = 4;
	private static final int FIELD_PARZ_NAME_SIZE = 20;
	private static final int FIELD_PARZ_NAME_SIZE_DB6 = 40;

	/**
	 * Record size is 1 id byte + 4 mask bytes + 20 name bytes = 25; the DB6 size uses a 40-byte
	 * name, giving 45.
	 */
	private static final int RECORD_SIZE_DB1 = 25;
	private static final int RECORD_SIZE_DB2 = 25;
	private static final int RECORD_SIZE_DB3 = 25;
	private static final int RECORD_SIZE_DB6 = 45;
	
	/**
	 * These index, key and capacity values are equal for every version, so the switches below
	 * return the same numbers for all of them.
	 */
	private static final int INDEX_DB1 = 27;
	private static final int INDEX_DB2 = 27;
	private static final int INDEX_DB3 = 27;
	private static final int KEY_OFFSET_DB1 = 0;
	private static final int KEY_OFFSET_DB2 = 0;
	private static final int KEY_OFFSET_DB3 = 0;
	private static final int KEY_LENGTH_DB1 = 1;
	private static final int KEY_LENGTH_DB2 = 1;
	private static final int KEY_LENGTH_DB3 = 1;
	private static final int MAX_RECORDS_DB1 = 9;
	private static final int MAX_RECORDS_DB2 = 9;
	private static final int MAX_RECORDS_DB3 = 9;
	
    private static final int MAX_RECORDS = 9;
    private static final int AGE = 0;
    private static final int IS_VALID = 1;
	
	private static ParzializzazioneQuery query = new ParzializzazioneQuery();

	/**
	 * Stays at version 1 when the no-argument constructor is used.
	 */
	protected int databaseVersion = 1;
	
	/**
	 * The given version becomes databaseVersion.
	 */
	public ParzializzazioneTable(int _dbCentraleByMe) 
	{		
		if (!String.valueOf(_dbCentraleByMe).equals(null))
			databaseVersion = _dbCentraleByMe;
	}
	
	public ParzializzazioneTable() 
	{					
	}
	
	private ImplParzializzazioneDao getDao() throws Exception {
		// Looks up the DAO registered for the Parzializzazione class and casts it to the specific
		// implementation that offers the sorted query.
		return (ImplParzializzazioneDao) Utils.findDBFactory().getDao(ParzializzazioneTable.this.getClassRecord());
	}
	
	@Override
	protected IGenericRecord getNewRecord() {
		return new ParzializzazioneRecord();
	}

	@Override
	protected Class getClassRecord() {
		return Parzializzazione.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null);
	}

	/**
	 * Writes all three filters into the one static query, so any filter not given is reset to
	 * null; the returned object is shared and changes on the next call.
	 */
	private ParzializzazioneQuery getQuery(Integer idKeyParzializzazione, Integer idCentraleByMe,
				Integer idParzializzazione) {
		query.setIdKeyParzializzazione(idKeyParzializzazione);		
		query.setIdCentraleByMe(idCentraleByMe);
		query.setIdParzializzazione(idParzializzazione);		
		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(null, idCentrale, null);
	}
	
	@Override
	public int getMaxRecords() { 
		return MAX_RECORDS;
	}

	@Override
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
		return dbSelectByQuerySortIndice(query);
	}

	@Override
	public IGenericQuery getQueryForUI(Integer idCentrale) {
		return getQueryByIdCentraleByMe(idCentrale);
	}
	
	
	@Override
	public List<ParzializzazioneRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
		return (List<ParzializzazioneRecord>) super.dbSelectByQuery(query);
	}


	private List<ParzializzazioneRecord> dbSelectByQuerySortIndice(IGenericQuery query) throws Exception {
		return (List<ParzializzazioneRecord>) sortByIndice(dbSelectByQuery(query));
	}
	
	public List<ParzializzazioneRecord> dbSelectByIdCentraleByMeSortParzializzazione (int idCentraleByMe) throws Exception {
		
		// Unlike dbSelectByQuery, this goes straight to the DAO and copies the raw rows into the
		// returned list through duplicate.
		List<Parzializzazione> rows = getDao().selectByIdCentraleByMeSortParzializzazione(
				getQuery(null,idCentraleByMe,null));
		// Logs the row count at FINEST level, or 0 when the DAO returns null.
		if (DEBUG_CODE) LOG.finest("ParzializzazioneTable.dbSelectByIdCentraleByMeSortParzializzazione("+idCentraleByMe+")--->"+(rows!= null?rows.size():0));
		return (List<ParzializzazioneRecord>) duplicate((List) rows);
	}

	public ParzializzazioneRecord dbSelectParzializzazione(int idCentrale, int idParzializzazione) throws Exception {
		List<ParzializzazioneRecord> resultSet = dbSelectByQuery(getQuery(null, idCentrale, idParzializzazione));
		return (resultSet.size() > 0) ? resultSet.get(0) : null;
	}
	
	/**
	 * Builds an unsaved record in memory: it is flagged as new and filled with the record's own
	 * defaults for indice, and nothing is written to the database.
	 */
	public ParzializzazioneRecord createRecord(int idCentrale, int indice) throws Exception 
	{
		ParzializzazioneRecord parz = (ParzializzazioneRecord)this.newRecord();
		parz.setIdCentraleByMe(idCentrale);
		parz.setDefault(indice);
		parz.setNewRecord(true);
		return parz;
	}

	
	
	@Override
	public byte[] packRecord(IGenericRecord record) throws Exception  {		
		return packRecordDb1(record);
	}

	@Override
	public IGenericRecord unpackRecord(byte[] packed) throws Exception {
		return unpackRecordDb1(packed);
	}	

	
	public byte[] packRecordDb1(IGenericRecord record) throws Exception  
	{
		int i;
		byte[] packed = new byte[RECORD_SIZE_DB1];
		// The array must hold at least 32 entries, because the loop reads indices 0 to 31.
		byte[] zoneMaskArray = ((ParzializzazioneRecord) record).getArrayByteZoneMask();
 
		packed = ARMBinary.setCardinal8(packed, ((ParzializzazioneRecord) record).getIdParzializzazione(), 0);
		// Every 8 zone flags are packed into one byte, lowest zone in bit 0
		for (i = 0; i < FIELD_ZONE_MASK_SIZE; i++) {			
			// For example, flags set for zones 0 and 2 with the rest of zones 0..7 clear give 1 +
			// 4 = 0x05 in packed[1]. Only the low bit of each flag counts.
			packed[i+1] = (byte) 
				(( (zoneMaskArray[i * 8] & 0x01) 			+ 
				 ((zoneMaskArray[i * 8 + 1] & 0x01) << 1)  	+ 
				 ((zoneMaskArray[i * 8 + 2] & 0x01) << 2) 	+ 
				 ((zoneMaskArray[i * 8 + 3] & 0x01) << 3)   + 
				 ((zoneMaskArray[i * 8 + 4] & 0x01) << 4) 	+ 
				 ((zoneMaskArray[i * 8 + 5] & 0x01) << 5)	+ 
				 ((zoneMaskArray[i * 8 + 6] & 0x01) << 6)	+
				 ((zoneMaskArray[i * 8 + 7] & 0x01) << 7) ) & 0xFF); 
		}
		
		// The trimmed name goes to bytes 5..24; a null name throws NullPointerException on trim.
		System.arraycopy(ARMBinary.setString(((ParzializzazioneRecord) record).getParzName().trim(),FIELD_PARZ_NAME_SIZE),0,
						 packed,1 + FIELD_ZONE_MASK_SIZE,FIELD_PARZ_NAME_SIZE);

		return packed;
	}
	
	private byte[] packRecordDb6(IGenericRecord record) throws Exception  
	{
		int i;
		byte[] packed = new byte[RECORD_SIZE_DB6];
		byte[] zoneMaskArray = ((ParzializzazioneRecord) record).getArrayByteZoneMask();
 
		packed = ARMBinary.setCardinal8(packed, ((ParzializzazioneRecord) record).getIdParzializzazione(), 0);
		// Every 8 zone flags are packed into one byte, lowest zone in bit 0
		for (i = 0; i < FIELD_ZONE_MASK_SIZE; i++) {			
			packed[i+1] = (byte) 
				(( (zoneMaskArray[i * 8] & 0x01) 			+ 
				 ((zoneMaskArray[i * 8 + 1] & 0x01) << 1)  	+ 
				 ((zoneMaskArray[i * 8 + 2] & 0x01) << 2) 	+ 
				 ((zoneMaskArray[i * 8 + 3] & 0x01) << 3)   + 
				 ((zoneMaskArray[i * 8 + 4] & 0x01) << 4) 	+ 
				 ((zoneMaskArray[i * 8 + 5] & 0x01) << 5)	+ 
				 ((zoneMaskArray[i * 8 + 6] & 0x01) << 6)	+
				 ((zoneMaskArray[i * 8 + 7] & 0x01) << 7) ) & 0xFF); 
		}
		
		// From version 6 on the name is stored as UTF-16
		System.arraycopy(ARMBinary.setStringUtf16(((ParzializzazioneRecord) record).getParzName().trim(),FIELD_PARZ_NAME_SIZE_DB6),0,
						 packed,1 + FIELD_ZONE_MASK_SIZE,FIELD_PARZ_NAME_SIZE_DB6);

		return packed;
	}	
	
    /**
     * Versions below 6, including 0 and negative values, use the 20-byte name layout; version 6
     * and above use the 40-byte UTF-16 layout.
     */
    @Override
    public byte[] packRecord(IGenericRecord record, int databaseVersion) throws Exception  {
    	
    	byte[] packed;
    	
    	if (databaseVersion < 6)
    		packed  = packRecordDb1(record);
		else
			packed = packRecordDb6(record);
		
		return packed;
    }
	
			
	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception  
	{
		ParzializzazioneRecord record = new ParzializzazioneRecord();
		int i;
		byte[] zoneMaskArray = new byte[FIELD_ZONE_MASK_SIZE * 8];
		byte[] parzNameArray = new byte[ParzializzazioneTable.FIELD_PARZ_NAME_SIZE];

		// The expected length comes from the instance's databaseVersion, not from any version a
		// caller passed to unpackRecord. A 25-byte record is therefore accepted only while
		// databaseVersion is 1 to 5 or a value the switch does not list.
		if (packed.length != getPhysicalTableRecordSize()) 			
			throw new Exception(MSG_INVALID_PACKED_RECORD);
		
		record.setIdParzializzazione(ARMBinary.getCardinal8(packed, 0));

		// Expand each mask byte into 8 zone flags
		for (i = 0; i < FIELD_ZONE_MASK_SIZE; i++) {
			// For example, packed[1] = 0x81 sets the flags for zones 0 and 7. Masking with 0x01
			// also discards the sign bits that a negative byte carries after the shift.
			zoneMaskArray[i * 8] 	 = (byte)  (packed[i+1] &  0x01);
			zoneMaskArray[i * 8 + 1] = (byte) ((packed[i+1] >> 1) &  0x01);
			zoneMaskArray[i * 8 + 2] = (byte) ((packed[i+1] >> 2) &  0x01);
			zoneMaskArray[i * 8 + 3] = (byte) ((packed[i+1] >> 3) &  0x01);
			zoneMaskArray[i * 8 + 4] = (byte) ((packed[i+1] >> 4) &  0x01);
			zoneMaskArray[i * 8 + 5] = (byte) ((packed[i+1] >> 5) &  0x01);
			zoneMaskArray[i * 8 + 6] = (byte) ((packed[i+1] >> 6) &  0x01);
			zoneMaskArray[i * 8 + 7] = (byte) ((packed[i+1] >> 7) &  0x01);
		}
		
		// HexAsciiArrays turns the 32 flags into the text form of the zone mask.
		record.setZoneMask(HexAsciiArrays.asString(zoneMaskArray));
		System.arraycopy(packed,1 + FIELD_ZONE_MASK_SIZE,parzNameArray,0,FIELD_PARZ_NAME_SIZE);
		record.setParzName(ARMBinary.getString(parzNameArray));		
		
		return record;
	}
	
	private IGenericRecord unpackRecordDb6(byte[] packed) throws Exception  
	{
		ParzializzazioneRecord record = new ParzializzazioneRecord();
		int i;
		
		final int cMAX_BITMASK_DB6 = FIELD_ZONE_MASK_SIZE * 8;
		byte[] zoneMaskArray = new byte[cMAX_BITMASK_DB6]; 
		byte[] parzNameArray = new byte[FIELD_PARZ_NAME_SIZE_DB6];

		// The same length check applies here: 45 bytes pass only when databaseVersion is 6 or 7.
		if (packed.length != getPhysicalTableRecordSize()) 			
			throw new Exception(MSG_INVALID_PACKED_RECORD);
		
		record.setIdParzializzazione(ARMBinary.getCardinal8(packed, 0));

		// Expand each mask byte into 8 zone flags
		for (i = 0; i < FIELD_ZONE_MASK_SIZE; i++) {
			zoneMaskArray[i * 8] 	 = (byte)  (packed[i+1] &  0x01);
			zoneMaskArray[i * 8 + 1] = (byte) ((packed[i+1] >> 1) &  0x01);
			zoneMaskArray[i * 8 + 2] = (byte) ((packed[i+1] >> 2) &  0x01);
			zoneMaskArray[i * 8 + 3] = (byte) ((packed[i+1] >> 3) &  0x01);
			zoneMaskArray[i * 8 + 4] = (byte) ((packed[i+1] >> 4) &  0x01);
			zoneMaskArray[i * 8 + 5] = (byte) ((packed[i+1] >> 5) &  0x01);
			zoneMaskArray[i * 8 + 6] = (byte) ((packed[i+1] >> 6) &  0x01);
			zoneMaskArray[i * 8 + 7] = (byte) ((packed[i+1] >> 7) &  0x01);
		}
		
		record.setZoneMask(HexAsciiArrays.asString(zoneMaskArray));
		System.arraycopy(packed,1 + FIELD_ZONE_MASK_SIZE,parzNameArray,0,FIELD_PARZ_NAME_SIZE_DB6);
		record.setParzName(ARMBinary.getStringUtf16(parzNameArray));		
		
		return record;
	}
    
	@Override
	public IGenericRecord unpackRecord(byte[] packed, int databaseVersion) throws Exception  {
    	
    	IGenericRecord record;
    	
    	if (databaseVersion < 6)
    		record  = unpackRecordDb1(packed);
		else
			record = unpackRecordDb6(packed);
		
		return record;
    }

    

	@Override
	public int getPhysicalTableRecordSize() {
		int resultSize = RECORD_SIZE_DB1;
		
		// Versions 3 to 5 share the DB3 size and versions 6 and 7 share the DB6 size; any other
		// value, such as 0 or 8, falls back to the DB1 size of 25.
		switch (this.databaseVersion)
		{
		case 1: resultSize = RECORD_SIZE_DB1; break;
		case 2: resultSize = RECORD_SIZE_DB2; break;
		case 3: 
		case 4: 
		case 5: resultSize = RECORD_SIZE_DB3; break;
		case 6: 
		case 7: resultSize = RECORD_SIZE_DB6; break;
		default: 	
			resultSize = RECORD_SIZE_DB1; 
		}
		
		return resultSize;
		
	} 	

	@Override
	public int getPhysicalTableIndex() {
		
		int indexSize = INDEX_DB1;
		
		switch (this.databaseVersion)
		{
		case 1: indexSize  = INDEX_DB1; break;
		case 2: indexSize  = INDEX_DB2; break;
		case 3: 
		case 4:		
		case 5: indexSize   = INDEX_DB3; break;
		case 6: 				
		case 7: indexSize   = INDEX_DB3; break;
		default: 	
			indexSize = INDEX_DB1; 
		}
				
		return indexSize;		
	} 	

	@Override
	public int getPhysicalTableKeyOffset() {
		
		int keyOffset = KEY_OFFSET_DB1;
		
		switch (this.databaseVersion)
		{
		case 1: keyOffset = KEY_OFFSET_DB1; break;
		case 2: keyOffset = KEY_OFFSET_DB2; break;
		case 3:
		case 4:
		case 5: keyOffset = KEY_OFFSET_DB3; break;
		case 6:
		case 7: keyOffset = KEY_OFFSET_DB3; break;
		default: 	
			keyOffset = KEY_OFFSET_DB1; 
		}
		
		return keyOffset;		
	} 	

	@Override
	public int getPhysicalTableKeyLength() {
		
		int keyLength = KEY_LENGTH_DB1;
		
		switch (this.databaseVersion)
		{
		case 1: keyLength = KEY_LENGTH_DB1; break;
		case 2: keyLength = KEY_LENGTH_DB2; break;
		case 3:
		case 4:
		case 5: keyLength = KEY_LENGTH_DB3; break;
		case 6:
		case 7: keyLength = KEY_LENGTH_DB3; break;
		default: 	
			keyLength = KEY_LENGTH_DB1; 
		}
		
		return keyLength;
		
	}

	@Override
	public int getPhysicalTableMaxRecords() {

		int maxRecords = MAX_RECORDS_DB1;
		
		switch (this.databaseVersion)
		{
		case 1: maxRecords = MAX_RECORDS_DB1; break;
		case 2: maxRecords = MAX_RECORDS_DB2; break;
		case 3:
		case 4:
		case 5: maxRecords = MAX_RECORDS_DB3; break;
		case 6:
		case 7: maxRecords = MAX_RECORDS_DB3; break;
		default:
		maxRecords = MAX_RECORDS_DB1;
		}

		return maxRecords;

	} 	

	@Override
	public int getPhysicalTableAge() {
		return AGE;
	}

	@Override
	public int getPhysicalTableIsValid() {
		return IS_VALID;
	}
	
	@Override
	public int getPhysicalTableRecordSize(int databaseVersion) {
		// Side effect: stores the version on the instance, which changes what every other
		// getPhysicalTable* method and both unpack length checks use afterwards.
		this.databaseVersion = databaseVersion;
		return this.getPhysicalTableRecordSize();
	}
	
	
	/**
	 * Both conversions between versions 1 and 2 return the input unchanged, because those two
	 * layouts have the same size and fields.
	 */
	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] packedRecord) throws Exception {
	 	
		return packedRecord;
	}

	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] packedRecord) throws Exception {
	 	
		return packedRecord;
	}
	
	
	/**
	 * Returns whatever chooseCentraleFromXml on a new DBMSCentrale gives for the XML CentraleByMe
	 * id.
	 */
	@Override
	public int findVersionDbCentraleByMeFromXml(int idXmlCentraleByMe) throws Exception 
	{
		DBMSCentrale dbmsC = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idXmlCentraleByMe);		
	}

}
