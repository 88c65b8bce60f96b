/*
 * Maps interface-communicator rows to and from the 7-byte records of a central unit's physical
 * table and keeps each row tied to a device description. Lookups by physical address first find
 * the DeviceDescription for the central unit and address, then select the matching interface row.
 * Inserts go ahead only when exactly one device description matches, and its id becomes the record
 * id. Packing reads the physical address back from that device description rather than from the
 * record. The static query is reset on each getQuery call, and databaseVersion, set by the
 * constructor or by getPhysicalTableRecordSize(int), picks the physical table index.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.warnings.Alert;
import crs.etpro.core.warnings.DeleteRecordAlert;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.InterfacciaComunicatore;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.InterfacciaComunicatoreQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.InterfacciaComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.PasswordRecord;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

public class InterfacciaComunicatoreTable extends DbTableCentrale {


	/**
	 * Always true here, so the insert warning is always logged and the asserts are compiled in;
	 * the asserts still run only when the JVM enables assertions.
	 */
	private final static boolean DEBUG_CODE = true;


	public static final String MSG_SET_INTERFACE_PHYSICAL_ADDRESS = "The value of 'interfacePhysicalAddress' must be a cardinal."; 
	public static final String MSG_SET_INDICE_UTENTE = "The value of 'indiceUtente' must be a cardinal.";
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";


	/**
	 * Packed layout: bytes 0-3 codice, bytes 4-5 physical address, byte 6 user index.
	 */
	private static final int RECORD_SIZE = 7;

	/**
	 * Physical table index for version 1 and for any version not listed in getPhysicalTableIndex.
	 */
	private static final int INDEX_DB1 = 27;
	private static final int INDEX_DB2 = 25;
	private static final int INDEX_DB3 = 25;
	/**
	 * The key spans bytes 0-5, that is codice plus physical address, leaving the user index out.
	 */
	private static final int KEY_OFFSET = 0;
	private static final int KEY_LENGTH = 6;
	private static final int MAX_RECORDS = 5;
	private static final int AGE = 0;
	private static final int IS_VALID = 1;

	/**
	 * Shared by every instance; getQuery overwrites all its filters before each use, so a returned
	 * query must be used before the next getQuery call.
	 */
	private static InterfacciaComunicatoreQuery query = new InterfacciaComunicatoreQuery();

	/**
	 * Chooses the physical table index; stays 1 unless a constructor or
	 * getPhysicalTableRecordSize(int) changes it.
	 */
	protected int databaseVersion = 1;


	/**
	 * Stores the given value as databaseVersion, which then drives getPhysicalTableIndex.
	 */
	public InterfacciaComunicatoreTable(int _dbCentraleByMe) {

		super();

		if ((String.valueOf(_dbCentraleByMe)).equals(null)) {

		} else {

			this.databaseVersion = _dbCentraleByMe;
		}
	}


	public InterfacciaComunicatoreTable() {

	}


	@Override
	protected IGenericRecord getNewRecord() {

		return new InterfacciaComunicatoreRecord();
	}


	@Override
	protected Class getClassRecord() {

		return InterfacciaComunicatore.class;
	}


	@Override
	protected IGenericQuery getQueryById(Integer id) {

		return getQuery(id, null, null);
	}


	/**
	 * All three filters are set on every call, nulls included, so no filter from an earlier call
	 * carries over.
	 */
	private InterfacciaComunicatoreQuery getQuery(Integer idInterfacciaComunicatore, Integer idCentrale, Integer indiceUtente) {
		query.setIdInterfacciaComunicatore(idInterfacciaComunicatore);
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
	 * Returns null when no device description or no interface row matches; otherwise it returns
	 * the first record selected for that interface id and central unit.
	 */
	public InterfacciaComunicatoreRecord dbSelectByPhysicalAddress(int idCentrale,
			int interfacePhysicalAddress) throws Exception {
		InterfacciaComunicatore ic = calculateInterfacciaComunicatore(idCentrale,
				interfacePhysicalAddress);

		if (ic == null) {
			return null;
		}

		List<InterfacciaComunicatoreRecord> list = this.dbSelectByQuery(getQuery(ic.getIdInterfacciaComunicatore(), idCentrale, null));

		if (list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}

	}


	/**
	 * Builds a defaulted record; a given program record must be an InterfacciaComunicatoreRecord,
	 * and only its central unit id is copied.
	 */
	public InterfacciaComunicatoreRecord createRecord(IGenericRecord recProgram) throws Exception {

		InterfacciaComunicatoreRecord recordNew = (InterfacciaComunicatoreRecord) this.newRecord();
		recordNew.setDefault();

		if (recProgram != null) {
			recordNew.setIdCentraleByMe(((InterfacciaComunicatoreRecord) recProgram).getIdCentraleByMe());
		}

		return recordNew;
	}





	/**
	 * Rows are not removed: every interface of the user's central unit that points at the user's
	 * index is set to index 0 and updated. A null user does nothing.
	 */
	public void dbDeleteByUtente(PasswordRecord recUtente) throws Exception {
		if (recUtente != null) {
			List<InterfacciaComunicatoreRecord> list = this.dbSelectByQuery(getQuery(null, recUtente.getIdCentraleByMe(), recUtente.getIndice()));
			if (!Utility.isEmpty(list)) {
				for (InterfacciaComunicatoreRecord record : list) {
					record.setIndiceUtente(0);
					this.dbUpdate(record);
				}
			}
		}
	}


	@Override
	public void dbInsert(IGenericRecord record) throws SQLException {
		
		// Null records and records of another type are ignored without any error.
		if ((record == null) || !(record instanceof InterfacciaComunicatoreRecord)) {
			return;
		}
		InterfacciaComunicatoreRecord recInterfacciaComunicatore = (InterfacciaComunicatoreRecord) record;

		List<DeviceDescription> deviceDescriptionList = getDeviceDescriptionList(
				recInterfacciaComunicatore.getIdCentraleByMe(), recInterfacciaComunicatore
				.getInterfacePhysicalAddress());

		// Zero or several matching device descriptions mean no insert, only a logged warning; with
		// exactly one match its id becomes the interface id.
		if (deviceDescriptionList.size() == 1) {
			recInterfacciaComunicatore.setIdInterfacciaComunicatore(deviceDescriptionList.get(0).getId());
			super.dbInsert(recInterfacciaComunicatore);
		} else if (DEBUG_CODE) {
			LOG.warning("Inserting in InterfacciaCommunicatoreTable, the DeviceDescriptionList contains "
					+ deviceDescriptionList.size() + " but one and only one device was expected.");
		}
		return;
	}


	@Override
	public void dbInsertWithAutoKey(IGenericRecord record, Impianto plant) throws SQLException {

		// Unlike dbInsert, a record of another type fails here with ClassCastException.
		InterfacciaComunicatoreRecord icRecord = (InterfacciaComunicatoreRecord) record;
		// This check is by plant rather than by central unit; a missing device raises a
		// delete-record alert and the insert is skipped.
		if (! checkDeviceDescriptionPresent(icRecord, plant)) {

			WarningManager.getDefault().addAlert(createDeviceDescriptionNotPresentAlert(icRecord));
			return;
		}

		// dbInsert still requires exactly one device for the record's central unit and address.
		dbInsert(record);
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

		DatabaseFactory databaseFactory= new DatabaseFactory();
		IGenericDao<DeviceDescription, DeviceDescriptionQuery> dao=databaseFactory.getDao(DeviceDescription.class);

		DeviceDescriptionQuery q= new DeviceDescriptionQuery();
		q.setIdDeviceDescription(((InterfacciaComunicatoreRecord) record).getIdInterfacciaComunicatore());
		// The device description is found by the interface id; if none matches, get(0) below
		// throws IndexOutOfBoundsException.
		List<DeviceDescription> deviceDescriptionList = dao.select(q);

		if (DEBUG_CODE) {
			assert deviceDescriptionList.size() == 1 : "The DeviceDescriptionList contains "
				+ deviceDescriptionList.size() + " but only one device was expected.";
		}

		int phisicalAddress = deviceDescriptionList.get(0).getPhysicalAddress();

		// The physical address comes from the device description, not from the record; each setter
		// writes into the same array at its offset: address at 4, codice at 0, user index at 6.
		packed = ARMBinary.setCardinal16(packed, phisicalAddress, 4);
		packed = ARMBinary.setCardinal32(packed, ((InterfacciaComunicatoreRecord) record)
				.getCodice().intValue(), 0);
		packed = ARMBinary.setCardinal8(packed, ((InterfacciaComunicatoreRecord) record)
				.getIndiceUtente().intValue(), 6);

		return packed;
	}


	/**
	 * The version argument is ignored; every version uses the Db1 layout.
	 */
	@Override
	public byte[] packRecord(IGenericRecord record, int version) throws Exception {

		return packRecordDb1(record);
	}


	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
		
		InterfacciaComunicatoreRecord record = new InterfacciaComunicatoreRecord();

		// Any length other than 7 bytes is rejected before anything is read.
		if (packed.length != RECORD_SIZE) {

			throw new Exception(MSG_INVALID_PACKED_RECORD);
		}

		// Reads the offsets packRecordDb1 writes; here the physical address comes straight from
		// bytes 4-5.
		record.setInterfacePhysicalAddress(ARMBinary.getCardinal16(packed, 4));
		record.setCodice(ARMBinary.getCardinal32(packed, 0));
		record.setIndiceUtente(ARMBinary.getCardinal8(packed, 6));

		record.setIdCentraleByMe(ARMBinary.getCardinal8(packed, 6));

		return record;
	}


	/**
	 * Two lookups: device descriptions for the central unit and address, then the interface row
	 * whose id equals the first device's id. Returns null if either lookup is empty; further
	 * device matches are ignored.
	 */
	private InterfacciaComunicatore calculateInterfacciaComunicatore(int idCentrale,
			int physicalAddress) throws SQLException {

		List<DeviceDescription> deviceDescriptionList = getDeviceDescriptionList(idCentrale,
				physicalAddress);

		if (deviceDescriptionList.isEmpty()) {
			return null;
		}

		int idInterfacciaComunicatore = deviceDescriptionList.get(0).getIdDeviceDescription();

		DatabaseFactory databaseFactory= new DatabaseFactory();
		IGenericDao<InterfacciaComunicatore, InterfacciaComunicatoreQuery> daoIc=databaseFactory.getDao(InterfacciaComunicatore.class);
		InterfacciaComunicatoreQuery icq= new InterfacciaComunicatoreQuery();
		icq.setIdInterfacciaComunicatore(idInterfacciaComunicatore);

		List<InterfacciaComunicatore> interfacciaComunicatoreList = daoIc.select(icq);

		if (DEBUG_CODE) {
			assert interfacciaComunicatoreList.size() <= 1 : "The InterfacciaComunicatoreList must contain max one element, but "
				+ interfacciaComunicatoreList.size() + " are present.";
		}

		if (interfacciaComunicatoreList.size() == 0) {
			return null;
		}

		return interfacciaComunicatoreList.get(0);
	}


	/**
	 * Filters by both physical address and central unit; each caller decides how many matches it
	 * accepts.
	 */
	private List<DeviceDescription> getDeviceDescriptionList(int idCentrale, int physicalAddress) throws SQLException {
		DatabaseFactory databaseFactory= new DatabaseFactory();
		IGenericDao<DeviceDescription, DeviceDescriptionQuery> daoDd=databaseFactory.getDao(DeviceDescription.class);
		DeviceDescriptionQuery dDq= new DeviceDescriptionQuery();
		dDq.setPhysicalAddress(physicalAddress);
		dDq.setIdCentraleByMe(idCentrale);

		return daoDd.select(dDq);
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

		// Example: version 2 gives 25, versions 3 to 7 give 25, and version 1, 0 or 8 gives 27.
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
		// results; the size returned is always 7.
		this.databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}


	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
		// The input array is returned as is, with no conversion.
		return packed1;
	}


	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
		return packed2;
	}


	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception
	{
		// A new DBMSCentrale is created for each call.
		DBMSCentrale dbmsC  = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<InterfacciaComunicatoreRecord> dbSelectByQuery( IGenericQuery query) throws Exception
	{
		// Only narrows the list type of what the base class selects.
		return (List<InterfacciaComunicatoreRecord>) super.dbSelectByQuery(query);
	}


	/**
	 * Static and run before insertion; true when at least one device description exists for the
	 * plant and the record's physical address.
	 */
	private static boolean checkDeviceDescriptionPresent(final InterfacciaComunicatoreRecord record, final Impianto plant) throws SQLException {
		final IGenericDao dao = Utils.findDBFactory().getDao(DeviceDescription.class);

		final DeviceDescriptionQuery q = new DeviceDescriptionQuery();

		q.setIdImpianto(plant.getId());
		q.setPhysicalAddress(record.getInterfacePhysicalAddress());

		return !dao.select(q).isEmpty();
	}


	private Alert createDeviceDescriptionNotPresentAlert(final InterfacciaComunicatoreRecord record)  {
		// In both translated texts every %hexPh% is replaced by the upper-case hex text of the
		// address; the short text serves as both the alert message and its short localized
		// message.
		String longMsg = HostLang.getInstance().getTranslation("DeleteInterfacciaComunicatoreAlert_LongDescription");

		final String physicalAddress = CoreUtils.toHex16(record.getInterfacePhysicalAddress()).toUpperCase(Locale.ENGLISH);

		longMsg = longMsg.replaceAll("%hexPh%", physicalAddress);

		String shortMsg = HostLang.getInstance().getTranslation("DeleteInterfacciaComunicatoreAlert_ShortDescription");
		shortMsg = shortMsg.replaceAll("%hexPh%", physicalAddress);

		return new DeleteRecordAlert(shortMsg).setShortLocalizedMessage(shortMsg).setLongLocalizedMessage(longMsg);
	}
}
