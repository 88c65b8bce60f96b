/*
 * Maps line rows, each an area, a line number and a real flag, to and from the 3-byte records of a
 * central unit's physical table. Pack and unpack use one layout for every version, while
 * databaseVersion only picks the physical table index. When built with insertDevice true,
 * dbInsertWithAutoKey also creates a router device description for each real line, through one
 * DeviceDescriptionTable shared by all instances. The static query is shared too and is reset by
 * getQuery before each use.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Lines;
import crs.etpro.db.tableQuery.LinesQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.LinesRecord;

import java.sql.SQLException;
import java.util.Locale;

public class LinesTable extends DbTableCentrale {

	private static final boolean DEBUG_CODE = true;

	public static final String MSG_SET_AREA = "The value of 'area' must be a cardinal.";
	public static final String MSG_SET_LINE = "The value of 'line' must be a cardinal.";
	public static final String MSG_SET_REAL = "The value of 'real' must be a cardinal.";
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";

	/**
	 * Layout: byte 0 area, byte 1 line, byte 2 real flag, each an 8-bit cardinal.
	 */
	private static final int RECORD_SIZE = 3;

	private static final int INDEX_DB1 = 18;
	private static final int INDEX_DB2 = 17;
	private static final int INDEX_DB3 = 17;
	private static final int KEY_OFFSET = 0;
	/**
	 * The key is area plus line, so the real flag is not part of it.
	 */
	private static final int KEY_LENGTH = 2;
	private static final int MAX_RECORDS = 241;
	private static final int AGE = 0;
	private static final int IS_VALID = 1;

	/**
	 * Set only by the boolean constructor; with the other constructors device auto-insertion stays
	 * off.
	 */
	private boolean autoInsertDevice = false;
	/**
	 * Created on first use by getDeviceDescriptionTable and shared by all LinesTable instances.
	 */
	private static DeviceDescriptionTable tblDeviceDescription = null;


	private static LinesQuery query = new LinesQuery();

	protected int databaseVersion = 1;


	/**
	 * The given value becomes databaseVersion, used by getPhysicalTableIndex.
	 */
	public LinesTable(int _dbCentraleByMe) {

		super();

		if ((String.valueOf(_dbCentraleByMe)).equals(null)) {

		} else {

			this.databaseVersion = _dbCentraleByMe;
		}
	}

	public LinesTable() {

	}

	public LinesTable(boolean insertDevice) {
		super();
		this.autoInsertDevice = insertDevice;
	}


	@Override
	protected IGenericRecord getNewRecord() {

		return new LinesRecord();
	}


	@Override
	protected Class getClassRecord() {

		return Lines.class;
	}


	@Override
	protected IGenericQuery getQueryById(Integer id) {

		return getQuery(id, null);
	}


	/**
	 * Both filters of the shared query are overwritten, nulls included, so earlier filters do not
	 * carry over.
	 */
	private LinesQuery getQuery(Integer idLines, Integer idCentrale) {
		query.setIdLines(idLines);
		query.setIdCentraleByMe(idCentrale);
		return query;
	}


	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {

		return getQuery(null, idCentrale);

	}


	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception { }


	/**
	 * A given program record must be a LinesRecord; only its central unit id is copied.
	 */
	public LinesRecord createRecord(IGenericRecord recProgram) throws Exception {

		LinesRecord recordNew = (LinesRecord) this.newRecord();
		recordNew.setDefault();

		if (recProgram != null) {
			recordNew.setIdCentraleByMe(((LinesRecord) recProgram).getIdCentraleByMe());
		}

		return recordNew;
	}


	@Override
	public void dbInsertWithAutoKey(IGenericRecord record, Impianto plant) throws SQLException {
		// The line row is inserted before any device description is built.
		super.dbInsertWithAutoKey(record, plant);

		if (autoInsertDevice) {
			Lines lines = (Lines) record;
			// Only lines whose real value is 1 get a router device; a null real throws
			// NullPointerException.
			if (lines.getReal().intValue() == 1) {
				DeviceDescriptionRecord deviceDescription = (DeviceDescriptionRecord) getDeviceDescriptionTable().newRecord();
				deviceDescription.setIdCentraleByMe(lines.getIdCentraleByMe());
				deviceDescription.setDeviceType(new Integer(ByMeCentraleTable.ROUTER_DEVICE_TYPE));
				deviceDescription.setVersion(new Integer(10));

				Integer area = lines.getArea();
				Integer linea = lines.getLine();
				String s = new String(Integer.toHexString((area).intValue()).toUpperCase(Locale.ENGLISH)
						+ Integer.toHexString((linea).intValue()).toUpperCase(Locale.ENGLISH) + "00");

				try
				{
					deviceDescription.setPhysicalAddress(Utility.hexToInt(s));
				} catch (Exception ex) {
					// Parse failures are rethrown as SQLException to fit the method signature.
					throw new SQLException(ex);
				}

				// The device goes through DeviceDescriptionTable's own auto-key insert for the
				// same plant.
				getDeviceDescriptionTable().dbInsertWithAutoKey(deviceDescription, plant);
			}
		}
	}


	private static DeviceDescriptionTable getDeviceDescriptionTable() {
		if (tblDeviceDescription == null) {
			tblDeviceDescription = new DeviceDescriptionTable();
		}
		return tblDeviceDescription;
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
	 * The record must be a LinesRecord with non-null area, line and real.
	 */
	public byte[] packRecordDb1(IGenericRecord record) throws Exception {

		byte[] packed = new byte[RECORD_SIZE];

		packed = ARMBinary.setCardinal8(packed, ((LinesRecord) record).getArea().intValue(), 0);
		packed = ARMBinary.setCardinal8(packed, ((LinesRecord) record).getLine().intValue(), 1);

		packed = ARMBinary.setCardinal8(packed, ((LinesRecord) record).getReal().intValue(), 2);

		return packed;
	}


	@Override
	public byte[] packRecord(IGenericRecord record, int version) throws Exception {

		// The version argument is ignored; every version uses the Db1 layout.
		return packRecordDb1(record);
	}


	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {

		LinesRecord record = new LinesRecord();

		// Anything but exactly 3 bytes is rejected.
		if (packed.length != RECORD_SIZE) {

			throw new Exception(MSG_INVALID_PACKED_RECORD);
		}

		record.setArea(ARMBinary.getCardinal8(packed, 0));

		record.setLine(ARMBinary.getCardinal8(packed, 1));

		record.setReal(ARMBinary.getCardinal8(packed, 2));

		return record;
	}


	@Override
	public IGenericRecord unpackRecord(byte[] packed, int version) throws Exception {

		return unpackRecordDb1(packed);
	}


	@Override
	public int getPhysicalTableRecordSize() {

		return RECORD_SIZE;
	}


	@Override
	public int getPhysicalTableIndex() {

		// Example: version 1 or an unlisted version gives 18, versions 2 to 7 give 17.
		int result = INDEX_DB1;

		switch (this.databaseVersion)
		{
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
				break;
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


	@Override
	public int getPhysicalTableRecordSize(int idCentrale) {
		// Side effect: the argument becomes databaseVersion, changing later getPhysicalTableIndex
		// results; the size returned is always 3.
		this.databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}


	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
		// The input array is returned unchanged, with no conversion.
		return packed1;
	}


	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
		return packed2;
	}


	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception
	{
		// A new DBMSCentrale is asked for the version on each call.
		DBMSCentrale dbmsC  = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}

}
