/*
 * Maps arming-unit records between their database form and a fixed-size packed byte layout, and
 * keeps them tied to users. Records are built by createRecord or dbInsertFromUtente, and removed
 * or detached by dbDeleteByUtente. All of these go through the base table's insert, update, delete
 * and select calls, with filters set on one query object shared by every instance. packRecord and
 * unpackRecord convert to and from the version 1 layout, while their dbVersion overloads choose
 * between the 32-zone-flag layout and the 16-pin-flag layout. The physical-table getters report
 * size, index and capacity from databaseVersion, which getPhysicalTableRecordSize(int) overwrites.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.SaiArmingUnit;
import crs.etpro.db.tableQuery.SaiArmingUnitQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.PasswordRecord;
import crs.etpro.etbase.sistemi.record.SaiArmingUnitRecord;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SaiArmingUnitTable extends DbTableCentrale {
	private static final boolean DEBUG_CODE = true;

	public static final String MSG_SET_PHYSICAL_ADDRESS = "The value of physicalAddress must be a cardinal.";
	public static final String MSG_SET_INDICE_UTENTE = "The value of 'indiceUtente' must be a cardinal.";
	public static final String MSG_GET_LINKED_ZONES_OVER = "The index is larger than 'linkedZones' length";
	public static final String MSG_LINKED_ZONES_NOT_VALID = "The value of 'linkedZones' it isn't correct.";
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
	public static final String MSG_PIN_PARZIAL_NOT_VALID = "The value of 'pinParzial' isn't valid.";
	public static final String MSG_GET_PIN_PARZIAL_OVER = "The index is larger than 'pinParzial' length.";

	/**
	 * Number of packed bytes holding zone flags; each byte carries eight flags, so 4 bytes hold 32
	 * flags, stored right after the three leading bytes.
	 */
	public static final int FIELD_LINKED_ZONES_SIZE = 4;
	public static final int MAXNUMEROUTENTI = 20;
	/**
	 * Two packed bytes for pin flags, eight per byte, so 16 flags, matching the 16-entry array
	 * built in dbInsertFromUtente.
	 */
	public static final int FIELD_PIN_PARZIAL_SIZE = 2;

	/**
	 * Version 1 layout: 2 bytes physical address, 1 byte user index, 4 bytes zone flags, 7 in all;
	 * the other layouts replace the zone bytes with 2 pin bytes, giving 5.
	 */
	private static final int RECORD_SIZE_DB1 = 7;
	private static final int RECORD_SIZE_DB2 = 5;
	private static final int RECORD_SIZE_DB3 = 5;

	private static final int INDEX_DB1 = 15;
	private static final int INDEX_DB2 = 15;
	private static final int INDEX_DB3 = 15;

	private static final int KEY_OFFSET = 0;
	/**
	 * The key spans bytes 0 to 2, that is the physical address and the user index together.
	 */
	private static final int KEY_LENGTH = 3;

	private static final int MAX_RECORDS_DB1 = 36;
	private static final int MAX_RECORDS_DB2 = 36;
	private static final int MAX_RECORDS_DB3 = 36;

	private static final int AGE = 0;
	private static final int IS_VALID = 1;

	/**
	 * Static, so every instance shares and mutates one query; each getQuery call overwrites all
	 * three filters, so a returned query must be used before the next call.
	 */
	private static SaiArmingUnitQuery query = new SaiArmingUnitQuery();

	/**
	 * Drives the physical-table getters: 1 and unlisted values mean 7-byte records, 2 to 7 mean
	 * 5-byte records.
	 */
	protected int databaseVersion = 1;

	public SaiArmingUnitTable(int _dbCentraleByMe) {
		// String.valueOf of an int is never null, so this test passes for every argument and the
		// argument becomes databaseVersion.
		if (!String.valueOf(_dbCentraleByMe).equals(null))
			databaseVersion = _dbCentraleByMe;
	}

	public SaiArmingUnitTable() {
	}

	@Override
	protected IGenericRecord getNewRecord() {
		return new SaiArmingUnitRecord();
	}

	@Override
	protected Class getClassRecord() {
		return SaiArmingUnit.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null);
	}

	/**
	 * Callers pass null for the filters they don't need; for example, getQueryById fills only the
	 * id and getQueryByIdCentraleByMe only the centrale.
	 */
	private SaiArmingUnitQuery getQuery(Integer idSaiArmingUnit, Integer idCentrale, Integer indiceUtente) {
		query.setIdSaiArmingUnit(idSaiArmingUnit);
		query.setIdCentraleByMe(idCentrale);
		query.setIndiceUtente(indiceUtente);
		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(null, idCentrale, null);
	}

	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {

	}

	/**
	 * The new record gets default values and, when a template is given, only its centrale id;
	 * recProgram must be a SaiArmingUnitRecord or the cast throws ClassCastException.
	 */
	public SaiArmingUnitRecord createRecord(IGenericRecord recProgram) throws Exception {
		SaiArmingUnitRecord recordNew = (SaiArmingUnitRecord) newRecord();

		recordNew.setDefault();
		if (recProgram != null) {
			recordNew.setIdCentraleByMe(((SaiArmingUnitRecord) recProgram).getIdCentraleByMe());
		}

		return recordNew;
	}

	/**
	 * Creates a user's unlinked arming-unit row: physical address 0, the user's index and
	 * centrale, and a 16-flag pin string whose only set flag is the last. Returns null without
	 * touching the database when recUtente is null.
	 */
	public SaiArmingUnitRecord dbInsertFromUtente(PasswordRecord recUtente) throws SQLException {
		SaiArmingUnitRecord recArmingUnit = null;

		if (recUtente != null) {
			recArmingUnit = (SaiArmingUnitRecord) this.newRecord();
			recArmingUnit.setIdCentraleByMe(recUtente.getIdCentraleByMe());
			recArmingUnit.setPhysicalAddress(0);
			recArmingUnit.setIndiceUtente(recUtente.getIndice());

			byte[] pinParzialArray = new byte[16];

			for (int i = 0; i < 16; i++)
				pinParzialArray[i] = 0;

			// If the string converts back to the same entries, packRecordDb3 turns this array into
			// byte 3 = 0x00 and byte 4 = 0x80.
			pinParzialArray[(pinParzialArray.length) - 1] = 1;
			recArmingUnit.setPinParzial(HexAsciiArrays.asString(pinParzialArray));

			this.dbInsertWithAutoKey(recArmingUnit);
		}
		return recArmingUnit;
	}

	/***
	 * Elimina in cascade tutti i link tra le zone e l'utente
	 * 
	 * @param recUtente
	 * @throws Exception
	 */
	public void dbDeleteByUtente(PasswordRecord recUtente) throws Exception {

		if (recUtente != null) {

			// Selects the rows of the user's centrale that carry the user's index.
			final List<SaiArmingUnitRecord> list = this.dbSelectByQuery(SaiArmingUnitTable.this.getQuery(null, recUtente.getIdCentraleByMe(), recUtente.getIndice()));

			if (!Utility.isEmpty(list))
				for (SaiArmingUnitRecord record : list) {
					// Rows with physical address 0, such as those made by dbInsertFromUtente, are
					// deleted; rows with a nonzero address are kept and detached by setting their
					// user index to 0.
					if (record.getPhysicalAddress() == 0)
						this.dbDelete(record);
					else {
						record.setIndiceUtente(0);
						this.dbUpdate(record);
					}
				}
		}
	}

	@Override
	public byte[] packRecord(IGenericRecord record) throws Exception {
		// The single-argument forms always use the version 1 layout, whatever databaseVersion
		// holds.
		return packRecordDb1(record);
	}

	@Override
	public IGenericRecord unpackRecord(byte[] packed) throws Exception {
		return unpackRecordDb1(packed);
	}

	public byte[] packRecordDb1(IGenericRecord record) throws Exception {
		byte[] packed = new byte[RECORD_SIZE_DB1];

		// The loop below reads entries 0 to 31 of this array and keeps only the low bit of each.
		byte[] linkedZonesArray = HexAsciiArrays.asByteArray(((SaiArmingUnit) record).getLinkedZones(), 32);

		packed = ARMBinary.setCardinal16(packed, ((SaiArmingUnit) record).getPhysicalAddress(), 0);
		packed = ARMBinary.setCardinal8(packed, ((SaiArmingUnit) record).getIndiceUtente(), 2);

		for (int i = 0; i < FIELD_LINKED_ZONES_SIZE; i++) {
			// Flag i*8+j goes to bit j of byte 3+i; for example, flags 0 and 2 set with flags 1
			// and 3 to 7 clear give byte 3 = 0b00000101 = 5.
			packed[i + 3] = (byte) (((linkedZonesArray[i * 8] & 1) + ((linkedZonesArray[i * 8 + 1] & 1) << 1) + ((linkedZonesArray[i * 8 + 2] & 1) << 2) + ((linkedZonesArray[i
					* 8 + 3] & 1) << 3) + ((linkedZonesArray[i * 8 + 4] & 1) << 4) + ((linkedZonesArray[i * 8 + 5] & 1) << 5) + ((linkedZonesArray[i * 8 + 6] & 1) << 6) + ((linkedZonesArray[i
					* 8 + 7] & 1) << 7)) & 0xFF);
		}

		return packed;
	}

	public byte[] packRecordDb3(IGenericRecord record) throws Exception {
		byte[] packed = new byte[RECORD_SIZE_DB3];

		byte[] pinParzialArray = new byte[16];

		pinParzialArray = HexAsciiArrays.asByteArray(((SaiArmingUnit) record).getPinParzial(), 16);

		packed = ARMBinary.setCardinal16(packed, ((SaiArmingUnit) record).getPhysicalAddress(), 0);
		packed = ARMBinary.setCardinal8(packed, ((SaiArmingUnit) record).getIndiceUtente(), 2);

		for (int i = 0; i < FIELD_PIN_PARZIAL_SIZE; i++) {
			// Same bit order as the zone flags: flag i*8+j goes to bit j of byte 3+i, so the 16
			// flags fill bytes 3 and 4.
			packed[i + 3] = (byte) ((pinParzialArray[i * 8] & 1) + ((pinParzialArray[i * 8 + 1] & 1) << 1) + ((pinParzialArray[i * 8 + 2] & 1) << 2) + ((pinParzialArray[i * 8 + 3] & 1) << 3)
					+ ((pinParzialArray[i * 8 + 4] & 1) << 4) + ((pinParzialArray[i * 8 + 5] & 1) << 5) + ((pinParzialArray[i * 8 + 6] & 1) << 6) + ((pinParzialArray[i * 8 + 7] & 1) << 7));
		}

		return packed;
	}

	@Override
	public byte[] packRecord(IGenericRecord record, int dbVersion) throws Exception {
		// Version 1 chooses the zone layout; every other value, 2 included, chooses the 5-byte pin
		// layout.
		if (dbVersion == 1)
			return packRecordDb1(record);
		else
			return packRecordDb3(record);
	}

	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
		SaiArmingUnitRecord record = new SaiArmingUnitRecord();

		byte[] linkedZonesArray = new byte[FIELD_LINKED_ZONES_SIZE * 8];

		// Checked before any parsing, so a 5-byte pin record passed here throws instead of being
		// misread.
		if (packed.length != RECORD_SIZE_DB1) {
			throw new Exception(MSG_INVALID_PACKED_RECORD);
		}

		record.setPhysicalAddress(ARMBinary.getCardinal16(packed, 0));
		record.setIndiceUtente(ARMBinary.getCardinal8(packed, 2));

		for (int i = 0; i < FIELD_LINKED_ZONES_SIZE; i++) {
			// Inverse of packRecordDb1: bit j of byte 3+i becomes entry i*8+j as 0 or 1, so byte 5
			// yields entries 1,0,1,0,0,0,0,0; the shift sign-extends negative bytes, but masking
			// with 1 keeps only the wanted bit.
			linkedZonesArray[i * 8] = (byte) (packed[i + 3] & 1);
			linkedZonesArray[i * 8 + 1] = (byte) ((packed[i + 3] >> 1) & 1);
			linkedZonesArray[i * 8 + 2] = (byte) ((packed[i + 3] >> 2) & 1);
			linkedZonesArray[i * 8 + 3] = (byte) ((packed[i + 3] >> 3) & 1);
			linkedZonesArray[i * 8 + 4] = (byte) ((packed[i + 3] >> 4) & 1);
			linkedZonesArray[i * 8 + 5] = (byte) ((packed[i + 3] >> 5) & 1);
			linkedZonesArray[i * 8 + 6] = (byte) ((packed[i + 3] >> 6) & 1);
			linkedZonesArray[i * 8 + 7] = (byte) ((packed[i + 3] >> 7) & 1);
		}

		record.setLinkedZones(HexAsciiArrays.asString(linkedZonesArray));

		return record;
	}

	public IGenericRecord unpackRecordDb3(byte[] packed) throws Exception {
		SaiArmingUnitRecord record = new SaiArmingUnitRecord();

		final byte[] pinParzialArray = new byte[FIELD_PIN_PARZIAL_SIZE * 8];

		// A 7-byte zone record is rejected here.
		if (packed.length != RECORD_SIZE_DB3) {
			throw new Exception(MSG_INVALID_PACKED_RECORD);
		}

		record.setPhysicalAddress(ARMBinary.getCardinal16(packed, 0));
		record.setIndiceUtente(ARMBinary.getCardinal8(packed, 2));

		for (int i = 0; i < FIELD_PIN_PARZIAL_SIZE; i++) {
			pinParzialArray[i * 8] = (byte) (packed[i + 3] & 1);
			pinParzialArray[i * 8 + 1] = (byte) ((packed[i + 3] >> 1) & 1);
			pinParzialArray[i * 8 + 2] = (byte) ((packed[i + 3] >> 2) & 1);
			pinParzialArray[i * 8 + 3] = (byte) ((packed[i + 3] >> 3) & 1);
			pinParzialArray[i * 8 + 4] = (byte) ((packed[i + 3] >> 4) & 1);
			pinParzialArray[i * 8 + 5] = (byte) ((packed[i + 3] >> 5) & 1);
			pinParzialArray[i * 8 + 6] = (byte) ((packed[i + 3] >> 6) & 1);
			pinParzialArray[i * 8 + 7] = (byte) ((packed[i + 3] >> 7) & 1);
		}

		record.setPinParzial(HexAsciiArrays.asString(pinParzialArray));

		return record;
	}

	@Override
	public IGenericRecord unpackRecord(byte[] packed, int dbVersion) throws Exception {

		if (dbVersion == 1)
			return unpackRecordDb1(packed);

		else
			return unpackRecordDb3(packed);
	}

	@Override
	public int getPhysicalTableRecordSize() {
		// Versions 2 to 7 all yield 5 bytes, since RECORD_SIZE_DB2 and RECORD_SIZE_DB3 are equal;
		// 1 and any other value yield 7.
		switch (databaseVersion) {
		case 1:
			return RECORD_SIZE_DB1;
		case 2:
			return RECORD_SIZE_DB2;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			return RECORD_SIZE_DB3;
		default:
			return RECORD_SIZE_DB1;
		}
	}

	@Override
	public int getPhysicalTableIndex() {
		// Every branch returns 15, as the three index constants are equal.
		switch (databaseVersion) {
		case 1:
			return INDEX_DB1;
		case 2:
			return INDEX_DB2;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			return INDEX_DB3;
		default:
			return INDEX_DB1;
		}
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
		// Every branch returns 36, as the three capacity constants are equal.
		switch (databaseVersion) {
		case 1:
			return MAX_RECORDS_DB1;
		case 2:
			return MAX_RECORDS_DB2;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			return MAX_RECORDS_DB3;
		default:
			return MAX_RECORDS_DB1;
		}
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
		// Side effect: the argument replaces databaseVersion, so later calls to
		// getPhysicalTableIndex and getPhysicalTableMaxRecords use it too.
		databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}

	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
		// Returns the same array unchanged.
		return packed1;
	}

	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
		return packed2;
	}

	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {
		// Builds a new DBMSCentrale for each call; the version comes from its
		// chooseCentraleFromXml.
		DBMSCentrale dbmsC = new DBMSCentrale();

		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}

	@Override
	public List<SaiArmingUnitRecord> dbSelectByQuery(IGenericQuery query) throws Exception {

		// Unchecked cast of the base result; the list's elements are taken to be
		// SaiArmingUnitRecord.
		return (List<SaiArmingUnitRecord>) super.dbSelectByQuery(query);
	}

	@Override
	public List<SaiArmingUnitRecord> dbSelectByCentrale(int idCentrale) throws Exception {
		return (List<SaiArmingUnitRecord>) super.dbSelectByCentrale(idCentrale);
	}

	/**
	 * Ordina la lista in base al valore di indiceUtente
	 * 
	 * @param list
	 * @return
	 * @throws Exception
	 */
	public List<SaiArmingUnitRecord> sortByIndiceUtente(List<SaiArmingUnitRecord> list) throws Exception {

		// Sorts in place by ascending indiceUtente and returns the same list; Collections.sort is
		// stable, so rows with equal index keep their order. A null list is returned as null.
		if (list != null) {
			Collections.sort(list, new Comparator() {
				public int compare(Object o1, Object o2) {
					int index1 = ((SaiArmingUnitRecord) o1).getIndiceUtente();
					int index2 = ((SaiArmingUnitRecord) o2).getIndiceUtente();

					if (index1 == index2)
						return 0;
					else if (index1 < index2)
						return -1;
					else
						return 1;
				}
			});
		}
		return list;
	}
}
