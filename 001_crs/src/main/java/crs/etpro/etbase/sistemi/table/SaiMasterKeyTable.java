package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.SaiMasterKey;
import crs.etpro.db.tableQuery.SaiMasterKeyQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.record.SaiMasterKeyRecord;

/**
 * <p>Table associated to the record <code>SaiMasterKeyRecord</code></p>
 */
public class SaiMasterKeyTable extends DbTableCentrale {
	private static final boolean DEBUG_CODE = true;
	public static final String MSG_SET_KEY_INDEX="The value of 'keyIndex' must be a cardinal.";
	public static final String MSG_GET_KEY_CODE_OVER="The index is larger than 'keyCode' length";
	public static final String MSG_KEY_CODE_NOT_VALID="The value of 'keyCode' it isn't correct.";
	public static final String MSG_SET_TIPO_CHIAVE_MASTER="The value of 'tipoChiaveMaster' must be an enum.";
	public static final String MSG_INVALID_PACKED_RECORD="Invalid packed record";

	private static final int RECORD_SIZE=8;
	private static final int INDEX=13;
	private static final int KEY_OFFSET=0;
	private static final int KEY_LENGTH=1;
	private static final int MAX_RECORDS=24;
	private static final int AGE = 0;	
	private static final int IS_VALID = 1;	

	/**
	 * One query object is shared by all instances of this class, and getQuery overwrites its
	 * fields on each call, so a returned query is only meaningful until the next getQuery call.
	 */
	private static SaiMasterKeyQuery query = new SaiMasterKeyQuery();
	protected int databaseVersion = 1;

	public SaiMasterKeyTable(int _dbCentraleByMe){
		super();
		// String.valueOf of an int never returns null and equals(null) is always false, so this
		// branch never returns and databaseVersion is always set.
		if(String.valueOf(_dbCentraleByMe).equals(null))
			return ;
		databaseVersion=_dbCentraleByMe;
	}
	public SaiMasterKeyTable(){
		super();
	}
	@Override
	protected IGenericRecord getNewRecord(){
		return new SaiMasterKeyRecord();
	}
	

	@Override
	protected Class getClassRecord() {
		return SaiMasterKey.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null);
	}
	
	/**
	 * Passing null for one id and a value for the other selects either by record id or by central.
	 */
	private SaiMasterKeyQuery getQuery(Integer idSaiMasterKey,Integer idCentrale) {
		query.setIdSaiMasterKey(idSaiMasterKey);
		query.setIdCentraleByMe(idCentrale);
		return query;
	}	
	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(null, idCentrale);
	}
	
	
	///////////////////////////pack unpack///////////
	
	@Override
	public byte[] packRecord(IGenericRecord record) throws Exception {
		return this.packRecordDb1(record);
	}
	
	@Override
	public IGenericRecord unpackRecord(byte[] b) throws Exception {
		return this.unpackRecordDb1(b);
	}
	
	/**
	 * <p>This function return a packed record. </p>
	 * This function pack the <code>SaiMasterKeyRecord</code>: the key index as an unsigned char,
	 *  the 6 bytes of the key code and the master key type as an unsigned char.
	 * @param record - The record to pack.
	 * @return - return <code>byte[]</code>
	 * @throws Exception
	 */
	public byte[] packRecordDb1(IGenericRecord record) throws Exception {

		byte[] packed = new byte[RECORD_SIZE];
		
		packed=ARMBinary.setCardinal8(packed, ((SaiMasterKeyRecord) record).getKeyIndex(), 0);
		// The key code is turned into exactly 6 bytes and copied to offsets 1-6, between the index
		// byte and the type byte.
		System.arraycopy(  HexAsciiArrays.asByteArray(((SaiMasterKeyRecord) record).getKeyCode(), 6), 0, packed, 1, 6);
		// Type goes in the last byte, index 7, so RECORD_SIZE must remain 8.
		packed=ARMBinary.setCardinal8(packed, ((SaiMasterKeyRecord) record).getTipoChiaveMaster(), 7);

		return packed;
	}
	
	@Override
	public byte[] packRecord(IGenericRecord record, int databaseVersion) throws Exception {
		return this.packRecordDb1(record);
	}
	
	/**
	 * <p>This function return a unpacked record. </p>
	 * This function unpack the bytes in <code>SaiMasterKeyRecord</code>.
	 * @param packed - The record to unpack.
	 * @return - return <code>IGenericRecord</code>
	 * @throws Exception
	 */
	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
		SaiMasterKeyRecord record = new SaiMasterKeyRecord();
		byte[] temp = new byte[6];
		
		// Any length other than 8 is rejected before reading, so a short array never gives a
		// partly filled record.
		if (packed.length != RECORD_SIZE)
			throw new Exception(MSG_INVALID_PACKED_RECORD);
		
		record.setKeyIndex(ARMBinary.getCardinal8(packed, 0));
		System.arraycopy(packed, 1, temp, 0, 6);
		record.setKeyCode(HexAsciiArrays.asString(temp));
		record.setTipoChiaveMaster(ARMBinary.getCardinal8(packed, 7));
		
		return record;
	}
	
	@Override
	public IGenericRecord unpackRecord(byte[] packed, int databaseVersion) throws Exception {
		return this.unpackRecordDb1(packed);
	}

	////////////////////parameter of database //////////////
	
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
		return IS_VALID ;
	}
	
	@Override
	public int getPhysicalTableRecordSize(int _databaseVersion) {		
		// Records the requested version, but the size returned is 8 for every version.
		this.databaseVersion=_databaseVersion;
		return getPhysicalTableRecordSize();
	}

	/**
	 * Returns the record unchanged.
	 * @return byte packed1
	 * @throws Exception
	 */	
	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
		return packed1;
	}

	/**
	 * Returns the record unchanged.
	 * @return byte packed2
	 * @throws Exception
	 */
	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
		return packed2;
	}

	/**
	 * For database operation is necessary find the versione of database programmed from the file xml.
	 * <p>
	 * @param idCentraleByMe
	 * @return int-values for database version.
	 * @throws Exception
	 */
	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {
		DBMSCentrale dbmsC = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);		
	}
	

}
