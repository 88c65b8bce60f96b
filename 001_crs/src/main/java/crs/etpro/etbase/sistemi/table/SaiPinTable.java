package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.SaiPin;
import crs.etpro.db.tableQuery.SaiPinQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.SaiPinRecord;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>Table associated to the record <code>SaiPinRecord</code></p>
 * <code> public class SaiPinTable extends DbTableCentrale ..</code>
 *<br> Set the data(pack/unpack) and the parameter of the database.
 *
 */


public class SaiPinTable extends DbTableCentrale {
	private static final boolean DEBUG_CODE = true;

	public static final String MSG_SET_ID_PIN="The value of idPin must be a cardinal.";
	public static final String MSG_GET_KEY_CODE_OVER="The index is larger than 'keyCode' length";
	public static final String MSG_GET_PIN_PARZIAL_OVER="The index is larger than 'pinParzial' length";
	public static final String MSG_KEY_CODE_NOT_VALID="The value of 'keyCode' it isn't correct.";
	public static final String MSG_PIN_PARZIAL_NOT_VALID="The value of 'pinParzial' it isn't correct.";
	public static final String MSG_INVALID_PACKED_RECORD="Invalid packed record";

	
	public static final int FIELD_KEY_CODE_SIZE=4;
	public static final int FIELD_PIN_PARZIAL_SIZE=2;
	public static final int MAX_NUMBER_PIN = 30;

	/**
	 * 1 idPin byte + FIELD_KEY_CODE_SIZE (4) + FIELD_PIN_PARZIAL_SIZE (2) = 7.
	 */
	private static final int RECORD_SIZE=7;
	private static final int INDEX=28;
	private static final int KEY_OFFSET=0;
	/**
	 * The key covers bytes 0-4, that is idPin plus the 4 key code bytes.
	 */
	private static final int KEY_LENGTH=5;
	/**
	 * Table capacity equals MAX_NUMBER_PIN, 30 records.
	 */
	private static final int MAX_RECORDS=MAX_NUMBER_PIN;
	private static final int AGE = 0;
	private static final int IS_VALID = 1;	                                                                

	/**
	 * One query object is shared by all instances of this class, and getQuery overwrites its
	 * fields on each call, so a returned query is only meaningful until the next getQuery call.
	 */
	private static SaiPinQuery query = new SaiPinQuery();
	
	protected int databaseVersion = 1;

	public SaiPinTable(int _dbCentraleByMe) {
		super();
		// String.valueOf of an int never returns null and equals(null) is always false, so this
		// branch never returns and databaseVersion is always set.
		if (String.valueOf(_dbCentraleByMe).equals(null))
			return;
		databaseVersion = _dbCentraleByMe;
	}
	
	public SaiPinTable() {
		super();
	}

	@Override
	protected IGenericRecord getNewRecord() {
		return new SaiPinRecord();
	}
	
	@Override
	protected Class getClassRecord() {
		return SaiPin.class;
	}
	
	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null);
	}
	
	private SaiPinQuery getQuery(Integer idSaiPin, Integer idCentrale) {
		query.setIdSaiPin(idSaiPin);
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

	public SaiPinRecord createRecord(IGenericRecord recProgram) throws Exception {
		SaiPinRecord recordNew = (SaiPinRecord) newRecord();
		// Starts from defaults. Only idCentraleByMe is copied from recProgram, and only when
		// recProgram is not null.
		recordNew.setDefault();
		if (recProgram != null)
			recordNew.setIdCentraleByMe(((SaiPinRecord) recProgram).getIdCentraleByMe());
		return recordNew;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SaiPinRecord> dbSelectByCentrale(int idCentrale) throws Exception {
		return (List<SaiPinRecord>) super.dbSelectByCentrale(idCentrale);
	}

	/**
	 * List Sort By IdPin
	 * 
	 * @param list
	 * @return the list sorted
	 */
	@SuppressWarnings("unchecked")
	public List<SaiPinRecord> sortByIdPin(List<SaiPinRecord> list) {
		if (list != null) {
			// Ascending by idPin. A null list is returned as null, and equal ids compare as 0.
			// Explicit comparisons are used instead of id1 - id2.
			Collections.sort(list, new Comparator() {
				public int compare(Object o1, Object o2) {
					int id1 = ((SaiPinRecord) o1).getIdPin();
					int id2 = ((SaiPinRecord) o2).getIdPin();
					if (id1 == id2)
						return 0;
					else if (id1 < id2)
						return -1;
					return 1;
				}
			});

		}
		return list;
	}
	
	///////////////////////////pack unpack///////////
	/**
	 * This function return a packed record. </p>
	 * This function pack the <code>SaiPinRecord</code>.
	 * @param record The record to pack.
	 * @return - return <code>byte[]</code>
	 * @throws Exception
	 */
	@Override
	public byte[] packRecord(IGenericRecord record) throws Exception {
		return this.packRecordDb1(record);
	}
	
	/**
	 * This function return a unpacked record. </p>
	 * This function unpack in the <code>SaiPinRecord</code>.
	 * @param packed -The record to unpack.
	 * @return - return <code>IGenericRecord</code>
	 * @throws Exception
	 */
	@Override
	public IGenericRecord unpackRecord(byte[] b) throws Exception {
		return this.unpackRecordDb1(b);
	}

	/**
	 * <p>This function return a packed record. </p>
	 * This function pack the <code>SaiPinRecord</code>, where the 16 bytes of pinParzial
	 *  are packed as single bits into 2 bytes.<br> 
	 * @param record The record to pack.
	 * @return - return <code>byte[]</code>
	 * @throws Exception
	 */
	public byte[] packRecordDb1(IGenericRecord record) throws Exception {

		byte[] packed = new byte[RECORD_SIZE];
		// This allocation is replaced on the next line. pinParzial must decode to at least 16
		// bytes, or the loop below throws ArrayIndexOutOfBoundsException.
		byte[] pinParzialArray = new byte[FIELD_PIN_PARZIAL_SIZE*8];//16byte
		pinParzialArray = HexAsciiArrays.asByteArray( ((SaiPinRecord) record).getPinParzial());
		packed = ARMBinary.setCardinal8(packed, ((SaiPinRecord) record).getIdPin(), 0);
		System.arraycopy(  HexAsciiArrays.asByteArray(((SaiPinRecord) record).getKeyCode(), FIELD_KEY_CODE_SIZE), 0, packed, 1, FIELD_KEY_CODE_SIZE);
		// Packs each group of 8 flag bytes into one byte, least significant bit first, keeping
		// only bit 0 of each flag. Example: flags 1,0,1,0,0,0,0,0 give 0x05. Output goes to bytes
		// 5 and 6.
		for(int i = 0; i<FIELD_PIN_PARZIAL_SIZE;i++){
			packed[i+1+FIELD_KEY_CODE_SIZE]=(byte)(( ((pinParzialArray[0+i*8] & 0x01) ) +
					           ((pinParzialArray[1+i*8] & 0x01) <<1 ) +
					           ((pinParzialArray[2+i*8] & 0x01) <<2 ) +
							   ((pinParzialArray[3+i*8] & 0x01) <<3 ) + 
						       ((pinParzialArray[4+i*8] & 0x01) <<4 ) + 
						       ((pinParzialArray[5+i*8] & 0x01) <<5 ) + 
						       ((pinParzialArray[6+i*8] & 0x01) <<6 ) + 
						       ((pinParzialArray[7+i*8] & 0x01) <<7 ) ) & 0x0ff);
		}
		return packed;
	}
	/**
	 * The function that compress a record in a byte[]
	 * @param record The record to pack.
	 * @return - return <code>byte[]</code>
	 * @throws Exception
	 */
	@Override
	public byte[] packRecord(IGenericRecord record, int databaseVersion) throws Exception {
		return this.packRecordDb1(record);
	}

	/**
	 * <p>This function return a unpacked record. </p>
	 * This function unpack the bytes in <code>SaiPinRecord</code>,
	 *  where each bit of the 2 pinParzial bytes is unpacked to one byte (16 bytes).<br>						
	 *  @param packed 
	 * @return <code>IGenericRecord</code>
	 * @throws Exception
	 */
	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
		SaiPinRecord record = new SaiPinRecord();
		byte[] keyCodeArray = new byte[FIELD_KEY_CODE_SIZE];
		byte[] pinParzialArray = new byte[FIELD_PIN_PARZIAL_SIZE*8];//16
		
		// Any length other than 7 is rejected, so the fixed offsets below stay in range.
		if (packed.length != RECORD_SIZE)
			throw new Exception(MSG_INVALID_PACKED_RECORD);
		
		record.setIdPin(ARMBinary.getCardinal8(packed, 0));
		
		System.arraycopy(packed, 1, keyCodeArray, 0, FIELD_KEY_CODE_SIZE);
		
		record.setKeyCode(HexAsciiArrays.asString(keyCodeArray));

		// Inverse of the packing loop: bit n of byte 5+i becomes flag i*8+n, always 0 or 1.
		// Example: 0x05 gives 1,0,1,0,0,0,0,0.
		for(int i = 0; i<FIELD_PIN_PARZIAL_SIZE;i++){
			pinParzialArray[i*8+0] =(byte) (packed[i+1+FIELD_KEY_CODE_SIZE] & 0x01);
			pinParzialArray[i*8+1] =(byte) ((packed[i+1+FIELD_KEY_CODE_SIZE] >> 1) & 0x01);
			pinParzialArray[i*8+2] =(byte) ((packed[i+1+FIELD_KEY_CODE_SIZE] >> 2) & 0x01);
			pinParzialArray[i*8+3] =(byte) ((packed[i+1+FIELD_KEY_CODE_SIZE] >> 3) & 0x01);
			pinParzialArray[i*8+4] =(byte) ((packed[i+1+FIELD_KEY_CODE_SIZE] >> 4) & 0x01);
			pinParzialArray[i*8+5] =(byte) ((packed[i+1+FIELD_KEY_CODE_SIZE] >> 5) & 0x01);
			pinParzialArray[i*8+6] =(byte) ((packed[i+1+FIELD_KEY_CODE_SIZE]  >> 6) & 0x01);
			pinParzialArray[i*8+7] =(byte) ((packed[i+1+FIELD_KEY_CODE_SIZE] >> 7) & 0x01);		
		}

		record.setPinParzial(HexAsciiArrays.asString(pinParzialArray));
		
		return record;
	}
	
	/**
	 * The function that decompress a byte[] in a record
	 * @param packed The record to unpack.
	 * @return - return <code>IGenericRecord</code>
	 * @throws Exception
	 */
	@Override
	public IGenericRecord unpackRecord(byte[] packed, int databaseVersion) throws Exception {
		return this.unpackRecordDb1(packed);
	}

	////////////////////parameter of database //////////////
	
	/**
	 * Return int values has number of byte of table.
	 * @return  <code>int RECORD_SIZE</code>
	 */
	@Override
	public int getPhysicalTableRecordSize() {
		return RECORD_SIZE;
	}
	
	
	/**
	 * Return the index of the physical table.
	 * @return - return <code>int INDEX</code>
	 */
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
	
	/**
	 * Return int RECORD_SIZE associate to the versione specify.
	 * @return - return <code>int RECORD_SIZE</code>
	 */
	@Override
	public int getPhysicalTableRecordSize(int _databaseVersion) {
		// Records the requested version, but the size returned is 7 for every version.
		this.databaseVersion = _databaseVersion;
		return getPhysicalTableRecordSize();
	}
	
	
	
	/**
	 * Returns the record unchanged.
	 * @return byte packed1
	 * @throws Exception
	 */
	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1)
			throws Exception {
		return packed1;
	}
	
	/**
	 * Returns the record unchanged.
	 * @return byte packed2
	 * @throws Exception
	 */
	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2)
			throws Exception {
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
