/*
 * Maps a control unit's user password records between database rows and fixed-size binary records.
 * The DB1 layout is 28 bytes, and the DB6/DB7 layouts are 52 bytes, chosen by database version.
 * Every query goes through one static PasswordQuery whose two ids are reset on each call, and UI
 * reads come back sorted by indice. An insert may also add a matching arming-unit row, and a
 * delete first removes the user's rows in three linked tables. The databaseVersion field sets the
 * physical record size and index. The conversion methods clear user names at fixed indices after a
 * database upgrade.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Password;
import crs.etpro.db.tableQuery.PasswordQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.PasswordRecord;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

public class PasswordTable extends DbTableCentrale implements IDbTableUI {
	public static final String DEFAULT_USER_NAMES_DB7 = "";// per il DB7 il nome "utente default" è vuoto
	/**
	 * Sent by DB6 and DB7 packing in place of the stored password whenever the record is the
	 * event-programming one.
	 */
	public static final String PASSWORD_PROGRAMMA_EVENTI = "11111";
	private static final boolean DEBUG_CODE = true;

	public static final String MSG_SET_INDICE = "The value of 'indice' must be a cardinal.";
	public static final String MSG_SET_USER_MASK = "The value of 'userMask' must be a cardinal.";
	public static final String MSG_SET_ABILITAZIONI = "The value of 'abilitazioni' must be a cardinal.";
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
	/**
	 * Byte widths of the name and password fields: DB1 packs 15 + 9 bytes after the 4-byte header,
	 * and DB6/DB7 pack 30 + 18.
	 */
	private static final int USERNAMESIZE = 15; // DB1
	private static final int USERNAMESIZE_DB6 = 30; // DB6
	private static final int PASSWORD_MAX_SIZE = 9; // DB1
	private static final int PASSWORD_MAX_SIZE_DB6 = 18; // DB6
	public static final int MAXNUMEROUTENTI = 20;
	// L'indice 0 è riservato a SAI per la password di programmazione eventi
	private static final int RECORD_SIZE = 28;
	/**
	 * The DB1 size is 28 = 1 indice + 1 userMask + 2 abilitazioni + 15 name + 9 password. DB6 and
	 * DB7 share 52 bytes, so unpackRecord can read both with the DB6 layout.
	 */
	private static final int RECORD_SIZE_DB6 = 52; // = 30+18+2+1+1
	private static final int RECORD_SIZE_DB7 = 52;

	//FILE OFFSET
	private static final int INDEX_DB1 = 20;
	/**
	 * getPhysicalTableIndex returns INDEX_DB1 only when databaseVersion is exactly 1, and
	 * INDEX_DB2 for every other version.
	 */
	private static final int INDEX_DB2 = 19;
	private static final int KEY_OFFSET = 0;
	private static final int KEY_LENGTH = 1;
	private static final int MAX_RECORDS = 20;
	private static final int AGE = 0;
	private static final int IS_VALID = 1;

	/**
	 * A single instance shared by all PasswordTable objects; getQuery overwrites its ids, so a
	 * query returned earlier reflects the latest call.
	 */
	private static PasswordQuery query = new PasswordQuery();

	/**
	 * Picks the physical record size (52 bytes from version 6 up, else 28) and the physical index.
	 * It is not used by the version-taking pack and unpack methods.
	 */
	protected int databaseVersion = 1;
	/**
	 * When true, each insert also creates the user's row in the arming-unit table.
	 */
	private boolean insertOtherTables = true; 

	/**
	 * These linked tables are static, so every PasswordTable instance shares them for cascading
	 * inserts and deletes.
	 */
	private static SaiArmingUnitTable tableArmingUnit = new SaiArmingUnitTable();
	private static InterfacciaComunicatoreTable tableInterfacciaComunicatore = new InterfacciaComunicatoreTable();
	private static SaiRfRemoteControlTable tableSaiRfRemoteControl = new SaiRfRemoteControlTable();

	public PasswordTable(int dbCentraleByMe) {
		this(dbCentraleByMe, true);
	}
	/**
	 * Stores the version argument in databaseVersion and the insert-cascade flag.
	 */
	public PasswordTable(int dbCentraleByMe, boolean insertOtherTables) {
		if (!String.valueOf(dbCentraleByMe).equals(null))
			databaseVersion = dbCentraleByMe;
		setInsertOtherTables(insertOtherTables);
	}
	public PasswordTable() {
		this(true);
	}
	/**
	 * Leaves databaseVersion at its default of 1.
	 */
	public PasswordTable(boolean insertOtherTables) {
		setInsertOtherTables(insertOtherTables);
	}

	@Override
	protected IGenericRecord getNewRecord() {
		return new PasswordRecord();
	}

	@Override
    @SuppressWarnings("rawtypes")
	protected Class getClassRecord() {
		return Password.class;
	}

	@Override
    protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null);
	}

	/**
	 * Sets both ids on the shared query; a null id presumably leaves that filter out, so (null,
	 * idCentrale) selects all users of one unit.
	 */
	private PasswordQuery getQuery(Integer idPassword, Integer idCentrale) {
		query.setIdPassword(idPassword);
		query.setIdCentraleByMe(idCentrale);
		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(null, idCentrale);
	}

	@Override
	public int getMaxRecords() {
		return MAXNUMEROUTENTI;
	}

	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
		// A null record passes without error. A non-default user with an empty name fails with a
		// translated message that carries its indice.
		if (record != null) {
			PasswordRecord recUtente = (PasswordRecord)record;
			if (Utility.isEmpty(recUtente.getNomeUtente()) && !recUtente.isUtenteDefault())
				throw new Exception(lang.getTranslation("MsgInsNomeUtente", new Object[]{String.valueOf(recUtente.getIndice())}));
		}
	}

	@Override
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
		return dbSelectByQuerySortIndice(query);
	}
	
	@Override
	public IGenericQuery getQueryForUI(Integer idCentrale) {
		return getQuery(null, idCentrale);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<PasswordRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
		return (List<PasswordRecord>)super.dbSelectByQuery(query);
	}

	@SuppressWarnings("unchecked")
	private List<PasswordRecord> dbSelectByQuerySortIndice(IGenericQuery query) throws Exception {
		return (List<PasswordRecord>)sortByIndice(dbSelectByQuery(query));
	}

	@Override
	public List<PasswordRecord> dbSelectByCentrale(int idCentrale) throws Exception {
		return dbSelectByQuerySortIndice(getQueryByIdCentraleByMe(idCentrale));
	}

	public PasswordRecord dbInsertWithDefault(int idCentrale, int indice, LangInterface lang) throws Exception {
		PasswordRecord record = null;
		// Only indices 1..20 are inserted. For example, indice 0 or 21 skips the insert and
		// returns null.
		if (indice > 0 && indice <= getMaxRecords()) { // Indice = 0 è la password programma eventi
			record = createRecord(idCentrale, databaseVersion, indice, lang);
			// The key is set before validation and insert so the row is stored with it. Afterwards
			// the record is flagged as no longer new.
			setPrimaryKey(record);
			validateRecord(record, lang);
			dbInsert(record);
			record.setNewRecord(false);
		}
		return record;
	}

	@Override
	public void dbInsertWithAutoKey(IGenericRecord record, Impianto plant) throws SQLException {
		super.dbInsertWithAutoKey(record, plant);
		if (isInsertOtherTables())
			tableArmingUnit.dbInsertFromUtente((PasswordRecord)record);
	}

	@Override
	public void dbInsert(IGenericRecord record) throws SQLException {
		super.dbInsert(record);
		if (isInsertOtherTables())
			tableArmingUnit.dbInsertFromUtente((PasswordRecord)record);
	}

	@Override
	public void dbDelete(IGenericRecord record) throws Exception {
		// Dependent rows are deleted first. If one of those deletes throws, the password row
		// itself is left in place.
		tableArmingUnit.dbDeleteByUtente((PasswordRecord)record);
		tableInterfacciaComunicatore.dbDeleteByUtente((PasswordRecord)record);
		tableSaiRfRemoteControl.dbDeleteByUtente((PasswordRecord)record);
		super.dbDelete(record);
	}

	/**
	 * Returns a default record, copying only the unit id from the given record when one is passed.
	 */
	public PasswordRecord createRecord(IGenericRecord recPassword) throws Exception {
		PasswordRecord recordNew = (PasswordRecord)newRecord();
		recordNew.setDefault();
		if (recPassword != null)
			recordNew.setIdCentraleByMe(((PasswordRecord)recPassword).getIdCentraleByMe());
		recordNew.setNewRecord(true);
		return recordNew;
	}

	public PasswordRecord createRecord(int idCentrale, int dbVersion, int indice, LangInterface lang) throws Exception {
		PasswordRecord recordNew = (PasswordRecord)newRecord();
		recordNew.setIdCentraleByMe(idCentrale);
		recordNew.setDefaultFromIndice(dbVersion, indice, lang);
		recordNew.setNewRecord(true);
		return recordNew;
	}

	// Elimina i record con indice duplicato (lista ordinata per indice)
	@Override
	public void dbUpdateAfterInsertData(Impianto plant, int idCentrale) throws Exception {
		// For sorted indices 1,1,2, the first 1 sets indice, the second 1 is deleted, and 2 is
		// kept, so only the first row per indice survives.
		int indice = -1;
		List<PasswordRecord> list = dbSelectByCentrale(idCentrale);
		for (PasswordRecord record : list) {
			if (indice == record.getIndice())
				dbDeleteById(record.getIdPassword());
			else
				indice = record.getIndice();
		}
	}

	private boolean isInsertOtherTables() {
		return insertOtherTables;
	}
	private void setInsertOtherTables(boolean insertOtherTables) {
		this.insertOtherTables = insertOtherTables;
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

		Arrays.fill(packed, (byte)0);

		//assegno i campi del record al pacchetto
		packed = ARMBinary.setCardinal8(packed, ((PasswordRecord)record).getIndice(), 0);
		packed = ARMBinary.setCardinal8(packed, ((PasswordRecord)record).getUserMask(), 1);
		packed = ARMBinary.setCardinal16(packed, ((PasswordRecord)record).getAbilitazioni(), 2);
		// versione DB1 invia il nome di default al posto del nome vero che tanto non c'é in DB1
		System.arraycopy(ARMBinary.setString(((PasswordRecord)record).getNomeUtenteDefault(HostLang.getInstance()).trim(), USERNAMESIZE), 0, packed, 4, USERNAMESIZE);
		// The password starts at offset 4 + 15 = 19 and fills up to the last byte, 27.
		System.arraycopy(ARMBinary.setString(((PasswordRecord)record).getPassword().trim(), PASSWORD_MAX_SIZE), 0, packed, 4 + USERNAMESIZE, PASSWORD_MAX_SIZE);
		return packed;
	}

	public byte[] packRecordDb6(IGenericRecord record) throws Exception {
		byte[] packed = new byte[RECORD_SIZE_DB6];
		Arrays.fill(packed, (byte)0);

		packed = ARMBinary.setCardinal8(packed, ((PasswordRecord)record).getIndice(), 0);
		packed = ARMBinary.setCardinal8(packed, ((PasswordRecord)record).getUserMask(), 1);
		packed = ARMBinary.setCardinal16(packed, ((PasswordRecord)record).getAbilitazioni(), 2);
		// versione DB6 invece per gli utenti fissi invia il nome di default
		System.arraycopy(ARMBinary.setStringUtf16(((PasswordRecord)record).getNomeUtenteDefault(HostLang.getInstance()).trim(), USERNAMESIZE_DB6), 0, packed, 4, USERNAMESIZE_DB6);
		// The password starts at offset 4 + 30 = 34 and ends at byte 51.
		System.arraycopy(ARMBinary.setStringUtf16(passwordDB6((PasswordRecord)record), PASSWORD_MAX_SIZE_DB6), 0, packed, 4 + USERNAMESIZE_DB6, PASSWORD_MAX_SIZE_DB6);
		return packed;
	}

	public byte[] packRecordDb7(IGenericRecord record) throws Exception {
		byte[] packed = new byte[RECORD_SIZE_DB7];
		Arrays.fill(packed, (byte)0);

		PasswordRecord password = (PasswordRecord)record;
		packed = ARMBinary.setCardinal8(packed, password.getIndice(), 0);
		packed = ARMBinary.setCardinal8(packed, password.getUserMask(), 1);
		packed = ARMBinary.setCardinal16(packed, password.getAbilitazioni(), 2);

		// Unlike DB6, DB7 sends the user's own trimmed name, and default users get
		// DEFAULT_USER_NAMES_DB7 instead.
		System.arraycopy(ARMBinary.setStringUtf16(nomeUtenteDB7(password), USERNAMESIZE_DB6), 0, packed, 4, USERNAMESIZE_DB6);
		System.arraycopy(ARMBinary.setStringUtf16(passwordDB7(password), PASSWORD_MAX_SIZE_DB6), 0, packed, 4 + USERNAMESIZE_DB6, PASSWORD_MAX_SIZE_DB6);
		return packed;
	}
	
	/**
	 * Chooses the DB7 name: default users get the constant, others their stored name trimmed.
	 */
	private String nomeUtenteDB7(PasswordRecord password) {
		if (password.isUtenteDefault())
			return DEFAULT_USER_NAMES_DB7;
		return password.getNomeUtente().trim();
	}

	/**
	 * The event-programming record sends the fixed password, and any other record sends its own
	 * trimmed password.
	 */
	private String passwordDB7(PasswordRecord password) {
		if (password.isProgrammaEventi())
			return PASSWORD_PROGRAMMA_EVENTI;
		return password.getPassword().trim();
	}

	/**
	 * Same choice as passwordDB7, used by the DB6 layout.
	 */
	private String passwordDB6(PasswordRecord password) {
		if (password.isProgrammaEventi())
			return PASSWORD_PROGRAMMA_EVENTI;
		return password.getPassword().trim();
	}
	
	@Override
	public byte[] packRecord(IGenericRecord record, int dbVersion) throws Exception {
		byte[] packed;
		// Version 7 or higher packs DB7, exactly 6 packs DB6, and anything else, such as 5, packs
		// the 28-byte DB1 layout.
		if (dbVersion >= 7)
			packed = packRecordDb7(record);
		else if (dbVersion == 6)
			packed = packRecordDb6(record);
		else
			packed = packRecordDb1(record);
		return packed;
	}

	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
		PasswordRecord record = new PasswordRecord();
		// Sized to the whole record so it can take either the name or the password; it is cleared
		// before the password copy so no name bytes remain after it.
		byte[] name = new byte[RECORD_SIZE];

		//check della dimensione del pacchetto
		if (packed.length != RECORD_SIZE)
			throw new Exception(MSG_INVALID_PACKED_RECORD);

		// The header is read back from the same offsets packing writes: indice at 0, userMask at
		// 1, abilitazioni as 16 bits at 2.
		record.setIndice(ARMBinary.getCardinal8(packed, 0));
		record.setUserMask(ARMBinary.getCardinal8(packed, 1));
		record.setAbilitazioni(ARMBinary.getCardinal16(packed, 2));

		System.arraycopy(packed, 4, name, 0, USERNAMESIZE);
		record.setNomeUtente(ARMBinary.getString(name));
		Arrays.fill(name, (byte)0);
		// Copies the 9 password bytes from offset 19 into the zeroed buffer, leaving the rest of
		// the buffer zero.
		System.arraycopy(packed, 4 + USERNAMESIZE, name, 0, PASSWORD_MAX_SIZE);
		record.setPassword(ARMBinary.getString(name));
		return record;
	}

	public IGenericRecord unpackRecordDb6(byte[] packed) throws Exception {
		PasswordRecord record = new PasswordRecord();
		// Shared buffer as in DB1; it is cleared before the 18-byte password copy.
		byte[] name = new byte[RECORD_SIZE_DB6];

		//check della dimensione del pacchetto
		if (packed.length != RECORD_SIZE_DB6)
			throw new Exception(MSG_INVALID_PACKED_RECORD);

		// Same 4-byte header as DB1; the UTF-16 name then follows at offset 4 and the password at
		// 34.
		record.setIndice(ARMBinary.getCardinal8(packed, 0));
		record.setUserMask(ARMBinary.getCardinal8(packed, 1));
		record.setAbilitazioni(ARMBinary.getCardinal16(packed, 2));

		System.arraycopy(packed, 4, name, 0, USERNAMESIZE_DB6);
		record.setNomeUtente(ARMBinary.getStringUtf16(name));
		Arrays.fill(name, (byte)0);
		// Copies the 18 password bytes from offset 34 into the cleared buffer.
		System.arraycopy(packed, 4 + USERNAMESIZE_DB6, name, 0, PASSWORD_MAX_SIZE_DB6);
		record.setPassword(ARMBinary.getStringUtf16(name));
		return record;
	}
	
	@Override
	public IGenericRecord unpackRecord(byte[] packed, int dbVersion) throws Exception {
        IGenericRecord record;
        // Version 6 and up, DB7 included, use the 52-byte DB6 reader, and lower versions use DB1.
        // Any other length throws MSG_INVALID_PACKED_RECORD.
        if (dbVersion >= 6)
            record = unpackRecordDb6(packed);
        else
            record = unpackRecordDb1(packed);
        return record;
    }
	
	@Override
	public int getPhysicalTableRecordSize() {
		// For example, databaseVersion 7 gives 52 and version 5 gives 28.
		if (databaseVersion >= 6)
			return RECORD_SIZE_DB6;
		else
			return RECORD_SIZE;
	}

	@Override
	public int getPhysicalTableRecordSize(int idCentrale) {
		databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}

	@Override
	public int getPhysicalTableIndex() {
		// Version 1 maps to table 20, and every other value, 0 or negative included, maps to table
		// 19.
		if (databaseVersion == 1)
			return INDEX_DB1;
		else
			return INDEX_DB2;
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

	// Il record viene restituito invariato
	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
		return packed1;
	}

	// Il record viene restituito invariato
	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
		return packed2;
	}

	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {
		// Each call creates a new DBMSCentrale and returns its choice for the given unit id.
		DBMSCentrale dbmsC = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}

	// Il DB6 ha aumentato la dimensione del nomeUtente da 15 a 30 caratteri
	public void convertDb5ToDb6(int idCentrale) throws Exception {
		// Clears the stored names of users 1 and 2 so they hold empty names after moving to DB6.
		emptyUserName(idCentrale, 1);
		emptyUserName(idCentrale, 2);
	}
	
    public void convertDb6ToDb7(int idCentrale) throws Exception {
		// Clears only user 3's name for the DB7 step.
		emptyUserName(idCentrale, 3);
	}

	private void emptyUserName(int idCentrale, int userIndex) throws Exception, SQLException {
		// A unit without a user at this index is silently skipped.
		for (PasswordRecord record : dbSelectByCentrale(idCentrale)) {
			// Every record with this indice is updated, duplicates included, and each one costs
			// one dbUpdate.
			if (record.getIndice() == userIndex) {
				record.setNomeUtente("");
				dbUpdate(record);
			}
		}
	}

}
