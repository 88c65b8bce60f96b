/*
 * Maps the 512 per-light on/off entries of each scene between the database and a 65-byte binary
 * record. The record is one sceneIndex byte followed by 64 bytes holding eight lights each, lowest
 * bit first. Group rows are kept in step with scene descriptions: dbInsertFromScene creates a row
 * for a scene that has none, and dbDeleteSceneGroup removes rows by central and scene index.
 * Lookups share one static SceneGroupQuery, which getQuery overwrites on each call. The layout
 * does not depend on the database version: every pack and unpack variant uses the same format.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.tableQuery.SceneGroupQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.record.SceneGroupRecord;

import java.sql.SQLException;
import java.util.List;

public class SceneGroupTable extends DbTableCentrale {
	private static final boolean DEBUG_CODE = true;

	private static final int FIELD_DATA_SIZE = 64; // L'array è di 65 byte, il primo byte specifica il sceneIndex, il resto sono 64 byte con 8 luci ciascuna, 512 luci per scena
	private static final int RECORD_SIZE = 1 + FIELD_DATA_SIZE; // sceneIndex field + data field = 65
	private static final int INDEX = 5;
	private static final int KEY_OFFSET = 0;
	private static final int KEY_LENGTH = 1;
	private static final int MAX_RECORDS = 33;
	private static final int AGE = 0;
	private static final int IS_VALID = 1;
	
	/**
	 * Shared across instances; each getQuery call resets all three criteria on it.
	 */
	private static SceneGroupQuery query = new SceneGroupQuery();

	/* ---------------------- number of DBMS Centrale-------------------------------*/
	protected int databaseVersion = 1;

	/** ---- NON RIMUOVERE DA QUI ---- **/
	public SceneGroupTable(int _dbCentraleByMe) {
		if (!String.valueOf(_dbCentraleByMe).equals(null)) {
			this.databaseVersion = _dbCentraleByMe;
		}
	}

	public SceneGroupTable() {
		super();
	}
	/** ---- NON RIMUOVERE FINO A QUI ---- **/
	
	@Override
	protected IGenericRecord getNewRecord() {
		return new SceneGroupRecord();
	}

	@Override
	protected Class getClassRecord() {
		return SceneGroup.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null);
	}

	
	//	-----------------------------------------------------------
	private SceneGroupQuery getQuery(Integer id, Integer idCentrale, Integer indexScene) {
		query.setIdSceneGroup(id);
		query.setIdCentraleByMe(idCentrale);
		query.setSceneIndex(indexScene);
		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(null, idCentrale, null);
	}

	//	-----------------------------------------------------------

	public SceneGroupRecord dbSelectSceneGroup(int idCentrale, int indexScene) throws Exception {
		List<SceneGroupRecord> list = (List<SceneGroupRecord>) dbSelectByQuery(getQuery(null, idCentrale, indexScene));
		// First match, or null when the central has no group for that scene.
		return (list.size() > 0) ? list.get(0) : null;
	}

	public List<SceneGroupRecord> dbSelectSceneGroup(int idCentrale) throws Exception {
		return (List<SceneGroupRecord>) dbSelectByQuery(getQuery(null, idCentrale, null));
	}

	@Override
	public void dbInsertWithAutoKey(IGenericRecord record, Impianto impianto) throws SQLException {
		// A record whose sceneIndex is 0 is not inserted and no error is raised; any other index
		// goes to the base insert.
		if (((SceneGroupRecord)record).getSceneIndex() != 0) {
			super.dbInsertWithAutoKey(record, impianto);
		}
	}

	public void dbInsertFromScene(SceneDescriptionRecord sceneDescriptionRecord) throws Exception {
		if (sceneDescriptionRecord != null) {
			// The lookup uses the scene's central and index, so a second call for the same scene
			// finds the row and inserts nothing.
			SceneGroupRecord sceneGroupRecord = 
				dbSelectSceneGroup(sceneDescriptionRecord.getIdCentraleByMe(),
						sceneDescriptionRecord.getSceneIndex());
			if (sceneGroupRecord == null) {
				sceneGroupRecord = (SceneGroupRecord) newRecord();
				sceneGroupRecord.setIdCentraleByMe(sceneDescriptionRecord.getIdCentraleByMe());
				sceneGroupRecord.setSceneIndex(sceneDescriptionRecord.getSceneIndex());
				sceneGroupRecord.setDataArray(sceneGroupRecord.getDataArray());
				dbInsertWithAutoKey(sceneGroupRecord);
			}
		}
	}

	public void dbDeleteSceneGroup(SceneDescriptionRecord sceneDescriptionRecord) throws Exception {
		if (sceneDescriptionRecord != null) {
			// Deletes every group row matching the scene's central and index; a null scene does
			// nothing.
			dbDeleteByQuery(
					getQuery(
							null, 
							sceneDescriptionRecord.getIdCentraleByMe(),
							sceneDescriptionRecord.getSceneIndex()));
		}
	}

	@Override
	public byte[] packRecord(IGenericRecord record) throws Exception {
		// Without a version argument, packing and unpacking go straight to the single layout.
		return packRecordDb1(record);
	}

	@Override
	public IGenericRecord unpackRecord(byte[] pc) throws Exception {
		return unpackRecordDb1(pc);
	}
	

	
	public byte[] packRecordDb1(IGenericRecord record) throws Exception {
		byte[] pc = new byte[RECORD_SIZE];
		SceneGroupRecord sceneGroupRecord = (SceneGroupRecord) record;
		// dataArray must hold at least 512 entries, one per light, because the loop reads up to
		// index 63*8+7 = 511; only bit 0 of each entry is kept.
		byte[] dataArray = sceneGroupRecord.getDataArray();
		// sceneIndex
		pc = ARMBinary.setCardinal8(pc, sceneGroupRecord.getSceneIndex(), 0);

		// each data byte packs 8 lights, one bit each
		for (int i = 0; i < FIELD_DATA_SIZE; i++) {
			// Light i*8+k goes to bit k of byte i+1; with lights 0 and 2 on and the rest off, the
			// byte is 1+4 = 5. The & 0xFF masks the whole sum because + binds tighter than &.
			pc[i+1] = (byte) (
					(dataArray[i*8] & 0x01) + 			// 1
					((dataArray[i*8+1] & 0x01)<<1) + 	// 2
					((dataArray[i*8+2] & 0x01)<<2) + 	// 4
					((dataArray[i*8+3] & 0x01)<<3) + 	// 8
					((dataArray[i*8+4] & 0x01)<<4) + 	// 16
					((dataArray[i*8+5] & 0x01)<<5) + 	// 32
					((dataArray[i*8+6] & 0x01)<<6) + 	// 64
					((dataArray[i*8+7] & 0x01)<<7)	& 	// 128
					0xFF
			);
		}

		return pc;
	}

	@Override
	public byte[] packRecord(IGenericRecord record, int dbCentraleByMe) throws Exception {
		// The version argument is ignored, since every central uses the same 65-byte layout.
		return packRecordDb1(record);
	}


	public IGenericRecord unpackRecordDb1(byte[] pc) throws Exception {
		SceneGroupRecord sceneGroupRecord = new SceneGroupRecord();
		// One entry per light: 64*8 = 512.
		byte[] dataArray = new byte[512];
		// sceneIndex
		sceneGroupRecord.setSceneIndex(ARMBinary.getCardinal8(pc, 0));

		System.arraycopy(pc, 1, dataArray, 0, FIELD_DATA_SIZE);

		// Each byte i+1 expands into eight 0/1 entries at i*8 through i*8+7, the reverse of
		// packRecordDb1; a byte of 5 gives 1,0,1,0,0,0,0,0. pc must hold at least 65 bytes or
		// indexing throws, and bytes beyond 64 are not read.
		for (int i = 0; i < FIELD_DATA_SIZE; i++) {
			dataArray[i*8] = (byte) (pc[i+1] & 0x01);			//1
			dataArray[i*8+1] = (byte) ((pc[i+1] >> 1) & 0x01);	//2
			dataArray[i*8+2] = (byte) ((pc[i+1] >> 2) & 0x01);	//4
			dataArray[i*8+3] = (byte) ((pc[i+1] >> 3) & 0x01);	//8
			dataArray[i*8+4] = (byte) ((pc[i+1] >> 4) & 0x01);	//16
			dataArray[i*8+5] = (byte) ((pc[i+1] >> 5) & 0x01);	//32
			dataArray[i*8+6] = (byte) ((pc[i+1] >> 6) & 0x01);	//64
			dataArray[i*8+7] = (byte) ((pc[i+1] >> 7) & 0x01);	//128
		}
		sceneGroupRecord.setDataArray(dataArray);
		return sceneGroupRecord;
	}

	@Override
	public IGenericRecord unpackRecord(byte[] pc, int dbCentraleByMe) throws Exception {
		return unpackRecordDb1(pc);
	}	

	//	-----------------------------------------------------------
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
		return IS_VALID;
	}

	@Override
	public int getPhysicalTableRecordSize(int dbCentraleByMe) {
		// The version is stored on the table, but the returned size stays 65 for every version.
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
