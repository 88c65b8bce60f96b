/*
 * Maps event-log records to and from a fixed 9-byte packed layout and supplies the physical-table
 * parameters for them. There is one layout, so neither the dbVersion arguments nor databaseVersion
 * change how records are packed or sized. Queries come from one static SaiEventQuery shared by
 * every instance, whose id and centrale filters getQuery overwrites on each call. The public
 * constants give event codes and a capacity of 80 events.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.SaiEvent;
import crs.etpro.db.tableQuery.SaiEventQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.SaiEventRecord;

public class SaiEventTable extends DbTableCentrale {
	private static final boolean DEBUG_CODE = true;

	public static final String MSG_SET_PHYSICAL_ADDRESS = "The value of 'physicalAddress' must be a cardinal.";
	public static final String MSG_SET_EVENT_TYPE = "The value of 'eventType' must be a cardinal.";
	public static final String MSG_SET_ZONA_ALLARME = "The value of 'zonaAllarme' must be a cardinal.";
	public static final String MSG_SET_STATO_EVENTO = "The value of 'statoEvento' must be a cardinal.";
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";

	/**
	 * Event codes from 0 to 8; no constant uses 7.
	 */
	public static final int ATTIVAZIONE = 0;
	public static final int DISATTIVAZIONE = 1;
	public static final int WALK_TEST = 2;
	public static final int CHECK_DISPOSITIVI = 3;
	public static final int CAMBIO_PIN = 4;
	public static final int LOGIN_USER = 5;
	public static final int NO_ALLARME = 6;
	public static final int CANCELLAZIONE_LISTA_EVENTI = 8;

	/**
	 * Generic alarm codes run from 0x15 (21) to 0x27 (39), and each has a specific counterpart 30
	 * higher: ALLARME_INTRUSIONE_GENERICO 21 pairs with ALLARME_INTRUSIONE 51, and
	 * ALLARME_ANTIPANICO_GENERICO 39 pairs with ALLARME_ANTIPANICO 69.
	 */
	public static final int ALLARME_INTRUSIONE_GENERICO = 0x15;
	public static final int ALLARME_TAMPER_GENERICO = 0x16;
	public static final int ALLARME_MICROSWITCH_GENERICO = 0x17;
	public static final int ALLARME_ANTIFIAMMA_GENERICO = 0x18;
	public static final int ALLARME_ANTISCHIUMA_GENERICO = 0x19;
	public static final int ALLARME_FILAMENTO_ROTTO_GENERICO = 0x1A;
	public static final int ALLARME_MANCANZA_SPEAKER_GENERICO = 0x1B;
	public static final int ALLARME_MANCANZA_RETE_GENERICO = 0x1C;
	public static final int ALLARME_BATTERIA_BASSA_GENERICO = 0x1D;
	public static final int ALLARME_TAMPER_ESTERNO_GENERICO = 0x1E;
	public static final int ALLARME_TAPPARELLE_GENERICO = 0x1F;
	public static final int ALLARME_TECNICO_GENERICO = 0x20;
	public static final int ALLARME_INTRUSIONE_RF_GENERICO = 0x21;
	public static final int ALLARME_TAMPER_RF_GENERICO = 0x22;
	public static final int ALLARME_TECNICO_RF_GENERICO = 0x23;
	public static final int ALLARME_BATTERIA_BASSA_RF_GENERICO = 0x24;
	public static final int DEVICE_FAULT_GENERICO = 0x25;
	public static final int DEVICE_FAULT_RF_GENERICO = 0x26;
	public static final int ALLARME_ANTIPANICO_GENERICO = 0x27;

	public static final int ALLARME_INTRUSIONE = 51;
	public static final int ALLARME_TAMPER = 52;
	public static final int ALLARME_MICROSWITCH = 53;
	public static final int ALLARME_ANTIFIAMMA = 54;
	public static final int ALLARME_ANTISCHIUMA = 55;
	public static final int ALLARME_FILAMENTO_ROTTO = 56;
	public static final int ALLARME_MANCANZA_SPEAKER = 57;
	public static final int ALLARME_MANCANZA_RETE = 58;
	public static final int ALLARME_BATTERIA_BASSA = 59;
	public static final int ALLARME_TAMPER_ESTERNO = 60;
	public static final int ALLARME_TAPPARELLE = 61;
	public static final int ALLARME_TECNICO = 62;
	public static final int ALLARME_INTRUSIONE_RF = 63;
	public static final int ALLARME_TAMPER_RF = 64;
	public static final int ALLARME_TECNICO_RF = 65;
	public static final int ALLARME_BATTERIA_BASSARF = 66;
	public static final int DEVICE_FAULT = 67;
	public static final int DEVICE_FAULTRF = 68;
	public static final int ALLARME_ANTIPANICO = 69;
	/**
	 * These three codes, 79 to 81, have no generic counterpart.
	 */
	public static final int ALLARME_TAMPER_INGR1 = 79;
	public static final int ALLARME_TAMPER_INGR2 = 80;
	public static final int ALLARME_TAMPER_INGR3 = 81;

	public static final int NUOVO_ALLARME = 0;
	public static final int VECCHIO_ALLARME = 1;

	/**
	 * Same value as MAX_RECORDS.
	 */
	public static final int MAXNUMBEROFEVENTS = 80;

	/**
	 * Layout: bytes 0-3 event time, 4-5 physical address, 6 event type, 7 zona allarme, 8 stato
	 * evento.
	 */
	private static final int RECORD_SIZE = 9;

	private static final int INDEX = 16;

	private static final int KEY_OFFSET = 0;
	/**
	 * The key is the first four bytes, that is the event time alone.
	 */
	private static final int KEY_LENGTH = 4;

	private static final int MAX_RECORDS = 80;

	private static final int AGE = 0;
	private static final int IS_VALID = 1;

	/**
	 * Static and shared by every instance; getQuery overwrites both filters, so use the returned
	 * query before calling getQuery again.
	 */
	private static SaiEventQuery query = new SaiEventQuery();

	protected int databaseVersion = 1;

	public SaiEventTable(int _dbCentraleByMe) {
		// String.valueOf of an int is never null, so the argument always becomes databaseVersion;
		// no layout choice in this class reads that value.
		if (!String.valueOf(_dbCentraleByMe).equals(null))
			databaseVersion = _dbCentraleByMe;
	}

	public SaiEventTable() {
	}

	@Override
	protected IGenericRecord getNewRecord() {
		return new SaiEventRecord();
	}

	@Override
	protected Class getClassRecord() {
		return SaiEvent.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null);
	}

	private SaiEventQuery getQuery(Integer idSaiEvent, Integer idCentrale) {
		query.setIdSaiEvent(idSaiEvent);
		query.setIdCentraleByMe(idCentrale);
		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(null, idCentrale);
	}

	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {

	}

	/**
	 * recProgram must be a SaiEventRecord or the cast throws; only its centrale id is copied onto
	 * the defaulted record.
	 */
	public SaiEventRecord createRecord(IGenericRecord recProgram) throws Exception {
		SaiEventRecord recordNew = (SaiEventRecord) newRecord();

		recordNew.setDefault();
		if (recProgram != null) {
			recordNew.setIdCentraleByMe(((SaiEventRecord) recProgram).getIdCentraleByMe());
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

	public byte[] packRecordDb1(IGenericRecord record) throws Exception {
		byte[] packed = new byte[RECORD_SIZE];

		// Fields are written at fixed offsets with no gaps, 4+2+1+1+1 = 9 bytes, filling the array
		// exactly.
		packed = ARMBinary.setCardinal32(packed, ((SaiEventRecord) record).getEventTime(), 0);
		packed = ARMBinary.setCardinal16(packed, ((SaiEventRecord) record).getPhysicalAddress(), 4);
		packed = ARMBinary.setCardinal8(packed, ((SaiEventRecord) record).getEventType(), 6);
		packed = ARMBinary.setCardinal8(packed, ((SaiEventRecord) record).getZonaAllarme(), 7);
		packed = ARMBinary.setCardinal8(packed, ((SaiEventRecord) record).getStatoEvento(), 8);

		return packed;
	}

	@Override
	public byte[] packRecord(IGenericRecord record, int dbVersion) throws Exception {
		// dbVersion is ignored; every version uses the same 9-byte layout.
		return packRecordDb1(record);
	}

	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
		SaiEventRecord record = new SaiEventRecord();

		// A buffer of any other length throws before any field is read, so partial records are
		// never returned.
		if (packed.length != RECORD_SIZE) {
			throw new Exception(MSG_INVALID_PACKED_RECORD);
		}

		// Mirrors the offsets used in packRecordDb1, so the same five fields are read back from
		// the same positions.
		record.setEventTime(ARMBinary.getCardinal32(packed, 0));
		record.setPhysicalAddress(ARMBinary.getCardinal16(packed, 4));
		record.setEventType(ARMBinary.getCardinal8(packed, 6));
		record.setZonaAllarme(ARMBinary.getCardinal8(packed, 7));
		record.setStatoEvento(ARMBinary.getCardinal8(packed, 8));

		return record;
	}

	@Override
	public IGenericRecord unpackRecord(byte[] packed, int dbVersion) throws Exception {
		return unpackRecordDb1(packed);
	}

	@Override
	public int getPhysicalTableRecordSize() {
		// Fixed at 9 bytes regardless of databaseVersion.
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

	@Override
	public int getPhysicalTableRecordSize(int idCentrale) {
		// Stores the argument as databaseVersion, but the returned size stays 9.
		databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}

	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
		// Returns the same array unchanged, as there is only one layout to convert between.
		return packed1;
	}

	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
		return packed2;
	}

	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {
		// Builds a new DBMSCentrale for each call; its chooseCentraleFromXml supplies the version.
		DBMSCentrale dbmsC = new DBMSCentrale();

		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}
}
