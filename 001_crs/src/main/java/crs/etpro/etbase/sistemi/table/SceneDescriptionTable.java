/*
 * Maps scene description rows of a central unit between the database and fixed-size binary
 * records, and answers lookups by central and scene index. Database reads go either through a DAO
 * found via Utils or through base class query methods. Both kinds of read share one static
 * SceneDescriptionQuery, which getQuery overwrites on every call. Packing writes the index, the
 * group address, a flags byte, a fixed-width name and a two-byte icon, and unpacking reads them
 * back from the same offsets. From version 6 upward the name is 32 bytes of UTF-16 and the record
 * is 38 bytes; below that the name is 16 bytes and the record 22.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableUtil.specificImpl.ImplSceneDescriptionDAO;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.modules.db.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SceneDescriptionTable extends DbTableCentrale implements IDbTableUI {
	private static final boolean DEBUG_CODE = true;
	
	/**
	 * Capacity reported both by getMaxRecords for the UI and as the physical table's maximum
	 * record count.
	 */
	private static final int MAX_RECORDS = 32;
	/** Position of the first field (sceneIndex) of a packed record: offsets are counted from it. */
	private static final int FLASH_INDEX_ADDRESS = 0;

	public static final String MSG_SET_SCENE_INDEX = "The value of 'sceneIndex' must be a cardinal.";
	public static final String MSG_SET_SCENE_GROUP_ADDRESS = "The value of 'sceneGroupAddress' must be a cardinal.";
	public static final String MSG_SET_SCENE_FLAGS_GLOBAL = "The value of 'sceneFlagsGlobal' must be a cardinal.";
	public static final String MSG_SET_SCENE_FLAGS_LOCAL = "The value of 'sceneFlagsLocal' must be a cardinal.";
	public static final String MSG_SCENE_NAME_SMALL = "The value of 'sceneName' is too small";
	public static final String MSG_SCENE_NAME_LARGE = "The value of 'sceneName' is too large";
	public static final String MSG_GET_SCENE_ICON_OVER = "The index is larger than 'sceneIcon' length";
	public static final String MSG_SCENE_ICON_NOT_VALID = "The value of 'sceneIcon' it isn't correct.";
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";

	/**
	 * Name widths in bytes for the two layouts; they set the icon offset at 4 plus the name width,
	 * which is 20 below version 6 and 36 from version 6.
	 */
	private static final int FIELD_SCENE_NAME_SIZE = 16;
	private static final int FIELD_SCENE_NAME_SIZE_DB6 = 32;
	public static final int FIELD_SCENE_ICON_SIZE = 2;
	private static final int RECORD_SIZE = 22; // 1+2+1+16+2
	private static final int RECORD_SIZE_DB6 = 38; // 1+2+1+32+2
	/**
	 * Descriptor values handed to the physical table layer through the getPhysicalTable getters;
	 * the key is the single sceneIndex byte at offset 0.
	 */
	private static final int INDEX = 4;
	private static final int KEY_OFFSET = 0;
	private static final int KEY_LENGTH = 1;
	private static final int AGE = 0;
	private static final int IS_VALID = 1;

	/**
	 * One instance shared by this class and its subclasses; getQuery changes it and returns it, so
	 * a returned query holds its criteria only until the next getQuery call.
	 */
	private static SceneDescriptionQuery query = new SceneDescriptionQuery();

	/* ---------------------- number of DBMS Centrale-------------------------------*/
	protected int databaseVersion = 1;

	/** ---- NON RIMUOVERE DA QUI ---- **/
	public SceneDescriptionTable(int _dbCentraleByMe) {
		if (!String.valueOf(_dbCentraleByMe).equals(null)) {
			this.databaseVersion = _dbCentraleByMe;
		}
	}

	public SceneDescriptionTable() {
		super();
	}

	/** ---- NON RIMUOVERE FINO A QUI ---- **/
	
	@Override
	protected IGenericRecord getNewRecord() {
		return new SceneDescriptionRecord();
	}

	@Override
	protected Class getClassRecord() {
		return SceneDescription.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null);
	}

	//	-----------------------------------------------------------
	private SceneDescriptionQuery getQuery(Integer id, Integer idCentrale, Integer indexScene) {
		// Each criterion is overwritten, nulls included, so no value from an earlier call on the
		// shared query survives.
		query.setIdSceneDescription(id);
		query.setIdCentraleByMe(idCentrale);
		query.setSceneIndex(indexScene);
		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(null, idCentrale, null);
	}

	//	-----------------------------------------------------------
	@Override
	public int getMaxRecords() {
		return MAX_RECORDS;
	}


	@Override
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
		// A null query falls back to central id -1.
		int idCentrale = query != null ? ((SceneDescriptionQuery)query).getIdCentraleByMe() : -1;
		return dbSelectByCentrale(idCentrale);
	}

	@Override
	public IGenericQuery getQueryForUI(Integer idCentrale) {
		return getQuery(null, idCentrale, null);
	}

	public List<SceneDescriptionRecord> dbSelectByCentrale(int idCentrale) throws Exception {
		// The DAO is looked up by the SceneDescription class and cast to ImplSceneDescriptionDAO
		// to reach its sorted selections.
		ImplSceneDescriptionDAO daoSceneDescription = (ImplSceneDescriptionDAO)Utils.findDBFactory().getDao(getClassRecord());

		List<SceneDescription> ll = daoSceneDescription.selectByCentraleSortIndex(idCentrale);
		// The base class duplicate() result is cast to records; the log counts the rows the DAO
		// returned, or 0 when the DAO returned null.
		List<SceneDescriptionRecord> ll_ = (List<SceneDescriptionRecord>)duplicate((List)ll);
		LOG.finest(String.format("SceneDescriptionTable.dbSelectByCentrale(%s)--->%s", idCentrale, (ll != null ? ll.size() : 0)));
		return ll_;
	}

	public List<SceneDescriptionRecord> dbSelectByCentraleSortName(int idCentrale) throws Exception {
		ImplSceneDescriptionDAO daoSceneDescription = (ImplSceneDescriptionDAO)Utils.findDBFactory().getDao(getClassRecord());

		// Same steps as dbSelectByCentrale, but the DAO orders the rows by name.
		List<SceneDescription> ll = daoSceneDescription.selectByCentraleSortName(idCentrale);
		List<SceneDescriptionRecord> ll_ = (List<SceneDescriptionRecord>)duplicate((List)ll);
		LOG.finest(String.format("SceneDescriptionTable.dbSelectByCentrale(%s)--->%s", idCentrale, (ll != null ? ll.size() : 0)));
		return ll_;
	}
	
	public SceneDescriptionRecord dbSelectBySceneIndex(int idCentrale, int indexScene) throws Exception {
		// Filters on both central and scene index and returns the first row, or null when none
		// matches; any further matches are ignored.
		List<SceneDescriptionRecord> list = (List<SceneDescriptionRecord>) dbSelectByQuery(getQuery(null, idCentrale, indexScene));
		return (list.size() > 0) ? list.get(0) : null;
	}

	/**
	 * Search the first free index.
	 */
	public int dbSelectFreeIndex(int idCentrale) throws Exception {
		ImplSceneDescriptionDAO daoSceneDescription = (ImplSceneDescriptionDAO)Utils.findDBFactory().getDao(getClassRecord());
		// The free-index search itself runs in the DAO, given a query filtered only by central.
		return daoSceneDescription.selectFreeIndex(getQuery(null, idCentrale, null));
	}

	/**
	 * Sort the SceneDescriptions in list by scene index.
	 */
	public void sortScenari() {
		// Sorts the base class list in place, ascending by sceneIndex; a null list is left alone,
		// and a record with a null sceneIndex makes intValue() throw NullPointerException.
		List<SceneDescriptionRecord> list = (List<SceneDescriptionRecord>)getList();

		if (list != null) {			
			Collections.sort(list, new Comparator() {
				@Override
				public int compare(Object arg0, Object arg1) {

					SceneDescriptionRecord r1 = (SceneDescriptionRecord) arg0; 
					SceneDescriptionRecord r2 = (SceneDescriptionRecord) arg1; 

					int index1 = r1.getSceneIndex().intValue();
					int index2 = r2.getSceneIndex().intValue();
					// Explicit comparison instead of subtraction keeps the sign right for any pair
					// of ints.
					if (index1 < index2) return -1;
					else if (index1 > index2) return 1;
					else return 0;
				}

				@Override
				public boolean equals(Object obj) { return super.equals(obj);}
			});
		}
	}

	@Override
	public byte[] packRecord(IGenericRecord record) throws Exception {
		// Without a version argument, packing and unpacking use the pre-6 layout whatever
		// databaseVersion holds.
		return packRecordDb1(record);
	}

	@Override
	public IGenericRecord unpackRecord(byte[] pc) throws Exception {
		return unpackRecordDb1(pc);
	}
	
	public byte[] packRecordDb1(IGenericRecord record) throws Exception {
		
		// index tracks the write position; since FLASH_INDEX_ADDRESS is 0, each offset index -
		// FLASH_INDEX_ADDRESS equals index.
		int index = FLASH_INDEX_ADDRESS;
		byte[] pc = new byte[RECORD_SIZE];
		Arrays.fill(pc, (byte)0);

		// sceneIndex
		pc = ARMBinary.setCardinal8(pc, ((SceneDescription)record).getSceneIndex(), 0);
		// sceneIndex fills byte 0, and the group address goes into bytes 1 and 2.
		index++;

		// sceneGroupAddress
		pc = ARMBinary.setCardinal16(pc, ((SceneDescription)record).getSceneGroupAddress(), index - FLASH_INDEX_ADDRESS);
		index+=2;

		// sceneFlags
		int sceneFlags = ((((SceneDescription)record).getSceneFlagsLocal()&0x01)<<1) + (((SceneDescription)record).getSceneFlagsGlobal()&0x01);
		// Byte 3 holds global in bit 0 and local in bit 1, and the masks drop all other bits; for
		// local=1 and global=1 the byte is (1<<1)+1 = 3.
		pc = ARMBinary.setCardinal8(pc, sceneFlags, index - FLASH_INDEX_ADDRESS);
		index++;

		// sceneName - fixed length string
		String name =  ((SceneDescription)record).getSceneName();
		byte[] pnomec = ARMBinary.setString(name, FIELD_SCENE_NAME_SIZE);
		// The name fills bytes 4 to 19; if setString returns fewer than FIELD_SCENE_NAME_SIZE
		// bytes, arraycopy throws.
		System.arraycopy(pnomec, 0, pc, index - FLASH_INDEX_ADDRESS, FIELD_SCENE_NAME_SIZE);
		index = index + FIELD_SCENE_NAME_SIZE;

		// the displayed icon number 
		String icondata = ((SceneDescription)record).getSceneIcon();
		// The icon string becomes two bytes written at offsets 20 and 21, which completes the
		// 22-byte record.
		byte[] picrs = HexAsciiArrays.asByteArray(icondata, FIELD_SCENE_ICON_SIZE);
		System.arraycopy(picrs, 0, pc, index - FLASH_INDEX_ADDRESS, FIELD_SCENE_ICON_SIZE);
		return pc;
	}


	/**
	 * Same steps as packRecordDb1, except the name is 32 bytes of UTF-16, so the icon moves to
	 * bytes 36 and 37 of a 38-byte record.
	 */
	public byte[] packRecordDb6(IGenericRecord record) throws Exception {
		int index = FLASH_INDEX_ADDRESS;
		byte[] pc = new byte[RECORD_SIZE_DB6];
		Arrays.fill(pc, (byte)0);

		// sceneIndex
		pc = ARMBinary.setCardinal8(pc, ((SceneDescription)record).getSceneIndex(), 0);
		index++;
		
		// sceneGroupAddress
		pc = ARMBinary.setCardinal16(pc, ((SceneDescription)record).getSceneGroupAddress(), index - FLASH_INDEX_ADDRESS);
		index+=2;

		// sceneFlags
		int sceneFlags = ((((SceneDescription)record).getSceneFlagsLocal()&0x01)<<1) + (((SceneDescription)record).getSceneFlagsGlobal()&0x01);
		pc = ARMBinary.setCardinal8(pc, sceneFlags, index - FLASH_INDEX_ADDRESS);
		index++;

		// sceneName - fixed length UTF-16 string
		String name =  ((SceneDescription)record).getSceneName();
		byte[] pnomec = ARMBinary.setStringUtf16(name, FIELD_SCENE_NAME_SIZE_DB6);
		System.arraycopy(pnomec, 0, pc, index - FLASH_INDEX_ADDRESS, FIELD_SCENE_NAME_SIZE_DB6);
		index = index + FIELD_SCENE_NAME_SIZE_DB6;

		// the displayed icon number 
		String icondata = ((SceneDescription)record).getSceneIcon();
		byte[] picrs = HexAsciiArrays.asByteArray(icondata, FIELD_SCENE_ICON_SIZE);
		System.arraycopy(picrs, 0, pc, index - FLASH_INDEX_ADDRESS, FIELD_SCENE_ICON_SIZE);

		return pc;
	}


	@Override
	public byte[] packRecord(IGenericRecord record, int dbCentraleByMe) throws Exception {
		// Versions 6 and above get the 38-byte layout; anything lower, including 0 or a negative
		// value, gets 22 bytes.
		if(dbCentraleByMe >= 6){
			return packRecordDb6(record);
		}else {
			return packRecordDb1(record);
		}
	}

	
	
	/**
	 * Reverses packRecordDb1 using fixed offsets; an array whose length is not exactly 22 is
	 * rejected before any field is read.
	 */
	public IGenericRecord unpackRecordDb1(byte[] pc) throws Exception {
		SceneDescriptionRecord record = new SceneDescriptionRecord();
		byte[] arrayIcon = new byte[FIELD_SCENE_ICON_SIZE];
		byte[] arrayName = new byte[FIELD_SCENE_NAME_SIZE];

		if (pc.length != RECORD_SIZE) {
			throw new Exception(MSG_INVALID_PACKED_RECORD);
		}

		// Byte 3 is read twice below: %2 takes bit 0 as global, and >>1 followed by %2 takes bit 1
		// as local; a flags byte of 2 gives global 0 and local 1.
		record.setSceneIndex(ARMBinary.getCardinal8(pc, 0));
		record.setSceneGroupAddress(ARMBinary.getCardinal16(pc, 1));
		// sceneFlagsGlobal
		record.setSceneFlagsGlobal( ARMBinary.getCardinal8(pc, 3)%2 );

		// sceneFlagsLocal
		record.setSceneFlagsLocal( (ARMBinary.getCardinal8(pc, 3) >> 1)%2 );

		// sceneName - fixed length string
		System.arraycopy(pc, 4, arrayName, 0, FIELD_SCENE_NAME_SIZE);
		record.setSceneName(ARMBinary.getString(arrayName));

		// the displayed icon number 
		System.arraycopy(pc, 20, arrayIcon, 0, FIELD_SCENE_ICON_SIZE);
		// Icon bytes 20 and 21 are turned back into a string by HexAsciiArrays.
		record.setSceneIcon(HexAsciiArrays.asString(arrayIcon));

		return record;
	}

	public IGenericRecord unpackRecordDb6(byte[] pc) throws Exception {
		SceneDescriptionRecord record = new SceneDescriptionRecord();
		byte[] arrayIcon = new byte[FIELD_SCENE_ICON_SIZE];
		byte[] arrayName = new byte[FIELD_SCENE_NAME_SIZE_DB6];

		// Only 38-byte arrays pass this check, so a 22-byte pre-6 record fails here; the caller
		// must pick the unpacker that matches the record's version.
		if (pc.length != RECORD_SIZE_DB6) {
			throw new Exception(MSG_INVALID_PACKED_RECORD);
		}

		record.setSceneIndex(ARMBinary.getCardinal8(pc, 0));
		
		record.setSceneGroupAddress(ARMBinary.getCardinal16(pc, 1));
		// sceneFlagsGlobal
		record.setSceneFlagsGlobal( ARMBinary.getCardinal8(pc, 3)%2 );

		// sceneFlagsLocal
		record.setSceneFlagsLocal( (ARMBinary.getCardinal8(pc, 3) >> 1)%2 );

		// sceneName - fixed length UTF-16 string
		System.arraycopy(pc, 4, arrayName, 0, FIELD_SCENE_NAME_SIZE_DB6);
		record.setSceneName(ARMBinary.getStringUtf16(arrayName));

		// the displayed icon number 
		System.arraycopy(pc, 4+FIELD_SCENE_NAME_SIZE_DB6, arrayIcon, 0, FIELD_SCENE_ICON_SIZE);
		// The icon bytes were copied from offset 4+32 = 36.
		record.setSceneIcon(HexAsciiArrays.asString(arrayIcon));
		return record;
	}

	@Override
	public IGenericRecord unpackRecord(byte[] pc, int dbCentraleByMe) throws Exception {
		// Uses the same threshold of 6 as packRecord, so packing and unpacking for one version use
		// the same layout.
		if(dbCentraleByMe >= 6){
			return unpackRecordDb6(pc);
		}else {
			return unpackRecordDb1(pc);
		}
	}	

	//	-----------------------------------------------------------
	@Override
	public int getPhysicalTableRecordSize() {
		// Depends on databaseVersion as last set by the constructor or by
		// getPhysicalTableRecordSize(int), not on a per-call argument.
		if(databaseVersion >= 6){
			return RECORD_SIZE_DB6;
		}else {
			return RECORD_SIZE;
		}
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
	public int getPhysicalTableRecordSize(int dbCentraleByMe) {
		// The version stays stored on the table, so later calls to the no-argument getter return
		// this same size.
		this.databaseVersion = dbCentraleByMe;
		return getPhysicalTableRecordSize();
	}

	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] pai) throws Exception {
		// Both conversions return the input array unchanged.
		return pai;
	}

	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] pai) throws Exception {
		return pai;
	}

	/*
	 * To choose the version of dbCentrale for each CentraleByMe  from XML file.
	 */
	@Override
	public int findVersionDbCentraleByMeFromXml(int centraleByMeId) throws Exception {
		// Each call creates a new DBMSCentrale and returns the version its XML lookup gives for
		// the central id.
		DBMSCentrale dbmsC = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(centraleByMeId);
	}

}
