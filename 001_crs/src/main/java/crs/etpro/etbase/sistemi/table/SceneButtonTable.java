/*
 * Maps the scene-button rows of a central unit between database records and fixed-size binary
 * records. Every query goes through one static SceneButtonQuery, so each getQuery call rewrites
 * both of its filters. Inserts through dbInsertWithAutoKey must pass a device-presence check and a
 * field check; a record that fails either is not stored, and a localized alert goes to the
 * WarningManager. There are two binary layouts: a 7-byte one and an 8-byte one that adds a version
 * byte. databaseVersion chooses the physical record size, and getPhysicalTableRecordSize(int)
 * reassigns it.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.warnings.Alert;
import crs.etpro.core.warnings.DeleteRecordAlert;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.record.SceneButtonRecord;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SceneButtonTable extends DbTableCentrale {

	private static final boolean DEBUG_CODE = true;

	public static final String MSG_SET_SCENE_INDEX = "The value of 'sceneIndex' must be a cardinal.";
	public static final String MSG_SET_PHYSICAL_ADDRESS = "The value of 'physicalAddress' must be a cardinal.";
	public static final String MSG_SET_FUNCTIONAL_BLOCK_INDEX = "The value of 'functionalBlockIndex' must be a cardinal.";
	public static final String MSG_SET_UP = "The value of 'up' must be a cardinal.";
	public static final String MSG_SET_DEVICE_TYPE = "The value of 'deviceType' must be a cardinal.";
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
	public static final String MSG_SET_VERSION = "The value of 'version' must be a cardinal.";

	// Lunghezza dati (in byte)
	public static final int DATA_LENGHT = 64;
	// Lunghezza record DB1
	private static final int RECORD_SIZE_DB1 = 7;
	// Lunghezza record DB2
	private static final int RECORD_SIZE_DB2 = 8;
	// Lunghezza record DB3
	private static final int RECORD_SIZE_DB3 = 8;
	// Indice della tabella
	private static final int INDEX = 6;
	// Offset inizio chiave
	private static final int KEY_OFFSET = 0;
	// Lunghezza chiave
	private static final int KEY_LENGTH = 5;
	// Numero massimo di record
	private static final int MAX_RECORDS = 128;
	// Età
	private static final int AGE = 0;
	// Validità
	private static final int IS_VALID = 1;

	// per l'accesso alla tabella
	private static SceneButtonQuery query = new SceneButtonQuery();

	/*
	 * Numero di versione dell'archivio
	 */
	protected int databaseVersion = 1;

	//*******************************************************************************
	// Construttore
	//*******************************************************************************
	public SceneButtonTable(int _dbCentraleByMe) {
		// The given value becomes databaseVersion, which getPhysicalTableRecordSize later maps to
		// a record size.
		if (!String.valueOf(_dbCentraleByMe).equals(null)) {
			databaseVersion = _dbCentraleByMe;
		}
	}

	/**
	 * databaseVersion keeps its initial 1 here, so getPhysicalTableRecordSize returns the 7-byte
	 * size.
	 */
	public SceneButtonTable() {
	}

	protected IGenericRecord getNewRecord() {
		return new SceneButtonRecord();
	}

	protected Class getClassRecord() {
		return SceneButton.class;
	}

	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null);
	}

	/**
	 * The id is the table key idCentraleByMe, so id and idCentrale both write that filter: id is
	 * used when given, otherwise idCentrale. The query is a shared static instance.
	 */
	private SceneButtonQuery getQuery(Integer id, Integer idCentrale, Integer sceneIndex) {
		query.setIdCentraleByMe(id != null ? id : idCentrale);
		query.setSceneIndex(sceneIndex);
		return query;
	}

	/**
	 * Passing null for sceneIndex matters because the query object is shared: it clears any scene
	 * filter left by an earlier dbSelectBySceneIndex.
	 */
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(null, idCentrale, null);
	}

	public int getMaxRecords() {
		return MAX_RECORDS;
	}

	/**
	 * Builds the same filter as getQueryByIdCentraleByMe: all scene buttons of one central unit,
	 * with no scene restriction.
	 */
	public IGenericQuery getQueryForUI(Integer idCentrale) {
		return getQuery(null, idCentrale, null);
	}

	/**
	 * Legge in base all'indice
	 * @param nIdCentrale id della centrale
	 * @param nSceneIndex indice dello scenario
	 * @return record
	 * @throws Exception errore
	 */
	public SceneButtonRecord dbSelectBySceneIndex(int nIdCentrale,
			int nSceneIndex) throws Exception {
		// The query filters on both the central id and the scene index.
		@SuppressWarnings("unchecked")
		List<SceneButtonRecord> vett = (List<SceneButtonRecord>) dbSelectByQuery(getQuery(null,
				nIdCentrale, nSceneIndex));
		// If nothing matches, the result is null, not an exception; if several rows match, only
		// the first is returned.
		return vett.size() > 0 ? vett.get(0) : null;
	}

	/**
	 * The device check runs first, so a record that fails both checks raises only the
	 * device-not-present alert. A rejected record is skipped silently for the caller: no exception
	 * is thrown and nothing is inserted.
	 */
	@Override
	public void dbInsertWithAutoKey(IGenericRecord record, Impianto plant)
			throws SQLException {
		//controllo consistenza
		SceneButtonRecord sbRecord = ((SceneButtonRecord) record);

		if (!checkDeviceDescriptionPresent(sbRecord, plant)) {
			WarningManager.getDefault().addAlert(
					createDeviceDescriptionNotPresentAlert(sbRecord));
			return;
		}
		if (!checkRecordConsistence(sbRecord)) {
			WarningManager.getDefault().addAlert(
					createInconsistentRecordAlert(sbRecord));
			return;
		}
		dbInsert(record);
	}

	/**
	 * Ordina per indice
	 */
	@SuppressWarnings("unchecked")
	public void sortScenari() {
		List<SceneButtonRecord> vett = (List<SceneButtonRecord>) getList();
		if (vett != null) {
			// The comparator compares explicitly instead of subtracting indices. Unboxing
			// getSceneIndex throws NullPointerException if a record has no scene index.
			Collections.sort(vett, new Comparator() {
				// NB le differenze possono causare il riciclo degli interi
				public int compare(Object obj1, Object obj2) {
					int res = 0;
					int nScenario1 = ((SceneButtonRecord) obj1).getSceneIndex();
					int nScenario2 = ((SceneButtonRecord) obj2).getSceneIndex();
					if (nScenario1 < nScenario2)
						res = -1;
					else if (nScenario1 > nScenario2)
						res = 1;
					return res;
				}

				public boolean equals(Object obj) {
					return (this == obj);
				}
			});
		}
	}

	/**
	 * Converte in binario
	 * @param record record da convertire
	 * @return record in binario
	 * @throws Exception errore
	 */
	public byte[] packRecord(IGenericRecord record) throws Exception {
		// Always uses the 7-byte layout, whatever databaseVersion holds; packRecord(record,
		// dbCentrale) picks the layout explicitly.
		return packRecordDb1(record);
	}

	/**
	 * Converte dal binario
	 * @param binValues record in binario
	 * @return record
	 * @throws Exception errore
	 */
	public IGenericRecord unpackRecord(byte[] binValues) throws Exception {
		// Always reads the 7-byte layout, whatever databaseVersion holds.
		return unpackRecordDb1(binValues);
	}

	/**
	 * Layout: byte 0 scene index, bytes 1-2 physical address, byte 3 functional block index, byte
	 * 4 up, bytes 5-6 device type, 7 bytes in all.
	 */
	public byte[] packRecordDb1(IGenericRecord record) throws Exception {
		byte[] binValues = new byte[RECORD_SIZE_DB1];

		int offset = 0;
		binValues = ARMBinary
				.setCardinal8(binValues,
						((SceneButtonRecord) record).getSceneIndex(), offset);
		offset += 1;

		binValues = ARMBinary
				.setCardinal16(
						binValues,
						((SceneButtonRecord) record).getPhysicalAddress(),
						offset);
		offset += 2;

		binValues = ARMBinary.setCardinal8(binValues,
				((SceneButtonRecord) record).getFunctionalBlockIndex(), offset);
		offset += 1;

		binValues = ARMBinary.setCardinal8(binValues,
				((SceneButtonRecord) record).getUp(), offset);
		offset += 1;

		binValues = ARMBinary.setCardinal16(binValues,
				((SceneButtonRecord) record).getDeviceType(), offset);

		return binValues;
	}

	/**
	 * Same fields as packRecordDb1 at the same offsets, plus the version at byte 7, for 8 bytes in
	 * all.
	 */
	public byte[] packRecordDb3(IGenericRecord record) throws Exception {
		byte[] binValues = new byte[RECORD_SIZE_DB3];

		int offset = 0;
		binValues = ARMBinary
				.setCardinal8(binValues,
						((SceneButtonRecord) record).getSceneIndex(), offset);
		offset += 1;

		binValues = ARMBinary
				.setCardinal16(
						binValues,
						((SceneButtonRecord) record).getPhysicalAddress(),
						offset);
		offset += 2;

		binValues = ARMBinary.setCardinal8(binValues,
				((SceneButtonRecord) record).getFunctionalBlockIndex(), offset);
		offset += 1;

		binValues = ARMBinary.setCardinal8(binValues,
				((SceneButtonRecord) record).getUp(), offset);
		offset += 1;

		binValues = ARMBinary.setCardinal16(binValues,
				((SceneButtonRecord) record).getDeviceType(), offset);
		offset += 2;

		binValues = ARMBinary.setCardinal8(binValues,
				((SceneButtonRecord) record).getVersion(), offset);
		offset += 1;

		return binValues;
	}

	/**
	 * Only 1 selects the 7-byte layout; any other value, including 2, produces 8 bytes, which
	 * matches the size getPhysicalTableRecordSize reports for versions 2 to 7.
	 */
	public byte[] packRecord(IGenericRecord record, int dbCentrale) throws Exception {

		if (dbCentrale == 1) {
			return packRecordDb1(record);
		} else {
			return packRecordDb3(record);
		}

	}

	public IGenericRecord unpackRecordDb1(byte[] binValues) throws Exception {
		SceneButtonRecord record = new SceneButtonRecord();

		int offset = 0;
		record.setSceneIndex(ARMBinary.getCardinal8(binValues, offset));
		offset += 1;

		record.setPhysicalAddress(ARMBinary.getCardinal16(binValues, offset));
		offset += 2;

		record.setFunctionalBlockIndex(ARMBinary.getCardinal8(binValues,
				offset));
		offset += 1;

		record.setUp(ARMBinary.getCardinal8(binValues, offset));
		offset += 1;

		record.setDeviceType(ARMBinary.getCardinal16(binValues, offset));

		return record;
	}

	public IGenericRecord unpackRecordDb3(byte[] binValues) throws Exception {
		SceneButtonRecord record = new SceneButtonRecord();
		// The length is checked before any field is read, so only an array of exactly 8 bytes is
		// decoded.
		if (binValues.length != RECORD_SIZE_DB3) {
			throw new Exception(MSG_INVALID_PACKED_RECORD);
		}
		int offset = 0;
		record.setSceneIndex(ARMBinary.getCardinal8(binValues, offset));
		offset += 1;

		record.setPhysicalAddress(ARMBinary.getCardinal16(binValues, offset));
		offset += 2;

		record.setFunctionalBlockIndex(ARMBinary.getCardinal8(binValues,
				offset));
		offset += 1;

		record.setUp(ARMBinary.getCardinal8(binValues, offset));
		offset += 1;

		record.setDeviceType(ARMBinary.getCardinal16(binValues, offset));
		offset += 2;

		record.setVersion(ARMBinary.getCardinal8(binValues, offset));
		offset += 1;

		return record;
	}

	/**
	 * As in packRecord(record, dbCentrale), 1 selects the 7-byte reader and every other value
	 * selects the 8-byte reader with its length check.
	 */
	public IGenericRecord unpackRecord(byte[] binValues, int dbCentrale) throws Exception {

		if (dbCentrale == 1) {
			return unpackRecordDb1(binValues);
		} else {
			return unpackRecordDb3(binValues);
		}

	}

	/**
	 * Version 2 gives 8 bytes, versions 3 to 7 give 8, and anything else (1, 0, negative, 8 or
	 * higher) falls back to 7.
	 */
	public int getPhysicalTableRecordSize() {
		int recordSize = RECORD_SIZE_DB1;

		switch (databaseVersion) {
		case 2:
			recordSize = RECORD_SIZE_DB2;
			break;

		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			recordSize = RECORD_SIZE_DB3;
			break;

		default:
			recordSize = RECORD_SIZE_DB1;
			break;
		}
		return recordSize;
	}

	public int getPhysicalTableIndex() {
		return INDEX;
	}

	public int getPhysicalTableKeyOffset() {
		return KEY_OFFSET;
	}

	/**
	 * The 5-byte key at offset 0 covers scene index (1 byte), physical address (2), functional
	 * block index (1) and up (1), and leaves out the device type and version.
	 */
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

	/**
	 * The argument is stored in databaseVersion, so the change outlives this call. After passing
	 * 3, for example, this returns 8, and later calls to the no-argument form also return 8.
	 */
	public int getPhysicalTableRecordSize(int idCentrale) {
		int rtnSize = RECORD_SIZE_DB1;
		// set database version for actual import
		databaseVersion = idCentrale;
		rtnSize = getPhysicalTableRecordSize();
		return rtnSize;
	}

	/**
	 * Returns the same array unchanged; no conversion between layouts happens here.
	 */
	public byte[] unpackAndPackRecordFrom1To2(byte[] vValues) throws Exception {
		return vValues;
	}

	public byte[] unpackAndPackRecordFrom2To1(byte[] vValues) throws Exception {
		return vValues;
	}

	/**
	 * Each call delegates to a new DBMSCentrale.
	 */
	public int findVersionDbCentraleByMeFromXml( int _idCentraleByMe ) throws Exception {
		DBMSCentrale dbmsC = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml( _idCentraleByMe );
	}
	
	/**
	 * Does nothing, so each record keeps whatever key it already carries.
	 */
	public void setPrimaryKey(IGenericRecord record) throws Exception {
	}

	/**
	 * A zero or negative value in any of the three fields makes dbInsertWithAutoKey skip the
	 * insert. Scene index 0 is one example.
	 */
	private boolean checkRecordConsistence(SceneButtonRecord record) {
		// indirizzo fisico, indice scena e indice blocco funzionale devono essere positivi
		return record.getPhysicalAddress() > 0
				&& record.getSceneIndex() > 0
				&& record.getFunctionalBlockIndex() > 0;
	}

	/**
	 * Verifica che il dispositivo sia presente nell'impianto o nel DeviceDescription
	 * @param record record da verificare
	 * @param plant impianto
	 * @return <code>true</code> se il dispositivo è presente
	 * @throws SQLException errore
	 */
	private boolean checkDeviceDescriptionPresent(SceneButtonRecord record, Impianto plant)
			throws SQLException {

		IDeviceInterfaceDao diDao = Utils.findDBFactory().getTypedDao(
				IDeviceInterfaceDao.class);

		// The plant must not be null, since its id is read at once.
		int plantId = plant.getId();
		int phAddr = record.getPhysicalAddress();
		int idConfigurator = record.getIdCentraleByMe();
		DeviceDescriptionQuery q = new DeviceDescriptionQuery();
		q.setIdImpianto(plantId);
		q.setPhysicalAddress(phAddr);
		// The device first counts as present if the device-interface table has any row for this
		// plant and physical address.
		boolean isDevicePresent = !diDao.select(q).isEmpty();


		if (!isDevicePresent) {
			// cerco il dispositivo anche nel DeviceDescription
			IDeviceDescriptionDao ddDao = Utils.findDBFactory().getTypedDao(
					IDeviceDescriptionDao.class);
			// The fallback lookup uses the physical address with the record's idCentraleByMe
			// rather than the plant id.
			DeviceDescription deviceDescription = ddDao.findInterfaceStation(
					phAddr, idConfigurator);
			isDevicePresent = (deviceDescription != null);
		}

		return isDevicePresent;

	}

	private Alert createInconsistentRecordAlert(SceneButtonRecord record) {
		String longMsg = HostLang.getInstance()
				.getTranslation("DeleteSceneActivatorAlert_0Value_LongDescription");
		String sceneIndex = record.getSceneIndex().toString();
		// CoreUtils.toHex16 gives hexadecimal text, upper-cased with Locale.ENGLISH so the text
		// does not depend on the default locale.
		String physicalAddress = CoreUtils.toHex16(record.getPhysicalAddress())
				.toUpperCase(Locale.ENGLISH);
		String functionalBlockIndex = record.getFunctionalBlockIndex().toString();

		// replaceAll treats %n% as a regex; the values put in are plain digits or hex text, so
		// they are inserted as they are.
		longMsg = longMsg.replaceAll("%1%", sceneIndex);
		longMsg = longMsg.replaceAll("%2%", physicalAddress);
		longMsg = longMsg.replaceAll("%3%", functionalBlockIndex);
		String shortMsg = HostLang
				.getInstance()
				.getTranslation("DeleteSceneActivatorAlert_0Value_ShortDescription");
		shortMsg = shortMsg.replaceAll("%1%", sceneIndex);
		shortMsg = shortMsg.replaceAll("%2%", physicalAddress);
		shortMsg = shortMsg.replaceAll("%3%", functionalBlockIndex);
		return new DeleteRecordAlert(shortMsg)
				.setShortLocalizedMessage(shortMsg)
				.setLongLocalizedMessage(longMsg);

	}

	/**
	 * Builds the same kind of alert as createInconsistentRecordAlert, but from the
	 * device-not-present texts, which take only the scene index and the address.
	 */
	private Alert createDeviceDescriptionNotPresentAlert(
			SceneButtonRecord record) {
		String longMsg = HostLang.getInstance().getTranslation(
				"DeleteSceneActivatorAlert_LongDescription");
		String sceneIndex = record.getSceneIndex().toString();
		String physicalAddress = CoreUtils.toHex16(record.getPhysicalAddress())
				.toUpperCase(Locale.ENGLISH);
		longMsg = longMsg.replaceAll("%1%", sceneIndex);
		longMsg = longMsg.replaceAll("%2%", physicalAddress);
		String shortMsg = HostLang.getInstance().getTranslation(
				"DeleteSceneActivatorAlert_ShortDescription");
		shortMsg = shortMsg.replaceAll("%1%", sceneIndex);
		shortMsg = shortMsg.replaceAll("%2%", physicalAddress);
		return new DeleteRecordAlert(shortMsg)
				.setShortLocalizedMessage(shortMsg)
				.setLongLocalizedMessage(longMsg);
	}

}
