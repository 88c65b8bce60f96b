/*
 * Maps audio zone records between the configurator database and a fixed 13-byte binary layout for
 * a central unit's physical table. Reads and deletes go through a lazily obtained audio zone DAO,
 * and selected lists are then sorted by zone index. Unpacking leaves the receivers group and
 * master receiver as raw numbers on an AudioZoneRecord. dbBindReceiversGroup is the path that
 * resolves a group index and a physical address into a group description and a device description,
 * then binds them to the zone through the DAO. The physical-table getters expose constants for the
 * slot size, table index, key span and capacity.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioZoneDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.AudioZoneRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AudioZoneTable extends DbTableCentrale{ 
	
	private static final boolean DEBUG_CODE = true;
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
	
	/**
	 * Sum of the field widths written by packRecordDb1: seven 8-bit fields and three 16-bit
	 * fields, 7 + 3 * 2 = 13 bytes.
	 */
	private static final int RECORD_SIZE = 13;
	private static final int INDEX = 32;
	private static final int KEY_OFFSET = 0;
	/**
	 * The key spans bytes 0 to 4, which in the packed layout hold the zone index, the receivers
	 * group index and the master physical address.
	 */
	private static final int KEY_LENGTH = 5;
	private static final int MAX_RECORDS = 64;
	private static final int AGE = 0;
	private static final int IS_VALID = 1;

	/**
	 * Cached per instance on the first call to getDao.
	 */
	private IAudioZoneDao zoneDao = null;
	/**
	 * Static, so one GroupDescriptionTable is shared by every AudioZoneTable and is created on the
	 * first call to getGroupDescriptionTable.
	 */
	private static GroupDescriptionTable tblGroupDescription = null;
	
	protected int databaseVersion = 4;
	
	public AudioZoneTable(int _dbCentraleByMe) {
		 super();
		 if (!String.valueOf(_dbCentraleByMe).equals(null)) {
			 databaseVersion = _dbCentraleByMe;
		 }
	}
	
	public AudioZoneTable() {
		 super();
	}
	
	/**
	 * Asks the factory for the typed DAO only on the first call and reuses it afterwards.
	 */
	private IAudioZoneDao getDao() {
		if(zoneDao == null) {
			zoneDao = Utils.findDBFactory().getTypedDao(IAudioZoneDao.class);
		}
		return zoneDao;
	}

	@Override
	protected IGenericRecord getNewRecord() {
		return new AudioZone();
	}

	@Override
	protected Class getClassRecord() {
		return AudioZone.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return null;
	}

	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return null;
	}


	@Override
	public List<AudioZone> dbSelectByCentrale(int idCentrale) throws Exception {
		// If the DAO returns null, the log shows size 0 and null is passed on unchanged through
		// sortByZoneIndex.
		List<AudioZone>list = getDao().findForConfigurator(idCentrale);
		Utility.logInfo("AudioZoneTable.dbSelectByCentrale(" +  idCentrale + ")"
				+ "--->list.size=" + (list != null ? list.size() : 0));
		return sortByZoneIndex(list);
	}

	/**
	 * sort audio zone list by zone index (ascending order)
	 */
	public List<AudioZone> sortByZoneIndex(List<AudioZone> list) {
		// Sorts in place and returns the same list object, or null for null input.
		// Collections.sort is stable, so zones with equal indices keep their DAO order; for
		// example, indices 3, 1, 2 become 1, 2, 3.
		if (list != null) {
			Collections.sort(list, new Comparator<AudioZone>() {
				@Override
                public int compare(AudioZone audioZone1, AudioZone audioZone2) {
					int index1 = audioZone1.getZoneIndex();
					int index2 = audioZone2.getZoneIndex();
					if (index1 < index2) return -1;
					else if (index1 > index2) return 1;
					else return 0;
				}
			});
		}
		return list;
	}

	@Override
	public void dbDeleteByCentrale(int idCentrale) throws Exception {
		Utility.logInfo("AudioZoneTable.dbDeleteByCentrale(" + idCentrale + ")");
		getDao().delForConfigurator(idCentrale);
	}

	/**
	 * select devices group by centralina and group index and master receiver by physical address,
	 * then bind them to the audio zone
	 */
	public void dbBindReceiversGroup( 
			AudioZone audioZone, 
			int idCentrale, 
			int groupIndex,
			int physicalAddress)
					throws Exception, IllegalArgumentException {
		// A null zone skips all lookups and binding. Both lookups run before the DAO call, so a
		// missing master receiver raises IllegalArgumentException from findReceiverDevDescr and
		// nothing is bound.
		if (audioZone != null) {
			Utility.logInfo("AudioZoneTable.dbBindReceiversGroup() zoneIndex=" + audioZone.getZoneIndex()
					+ " idCentrale=" + idCentrale + " groupIndex=" + groupIndex+ " physicalAddress=" + physicalAddress);
			// The group description comes from the shared GroupDescriptionTable and is keyed by
			// central unit and group index.
			GroupDescriptionRecord groupDescription = 
					getGroupDescriptionTable().dbSelectByGroupIndex(idCentrale, groupIndex);
			DeviceDescription masterReceiverDevDescr = 
					findReceiverDevDescr(audioZone, idCentrale, physicalAddress);
			getDao().bindReceiversGroup(audioZone, groupDescription, masterReceiverDevDescr);
		}
	}
	
	
	/**
	 * select master receiver device description by physical address
	 */
	protected DeviceDescription findReceiverDevDescr( 
			AudioZone audioZone, 
			int idCentrale, 
			int physicalAddress)
					throws SQLException, IllegalArgumentException {
		// Stays null, and is returned as null, only when audioZone is null; otherwise a device is
		// found or an exception is thrown.
		DeviceDescription masterReceiver = null;
		if (audioZone != null) {
			Utility.logInfo("AudioZoneTable.dbLinkWithDeviceDescription() zoneIndex=" + audioZone.getZoneIndex()
					+ " idCentrale=" + idCentrale + " physicalAddress=" + physicalAddress);
			DeviceDescriptionQuery physicalAddressQuery=new DeviceDescriptionQuery();
			physicalAddressQuery.setIdCentraleByMe(idCentrale);
			physicalAddressQuery.setPhysicalAddress(physicalAddress);
			// The query matches on both the central unit id and the physical address; when several
			// devices match, the first one in the DAO's order is used.
			List<DeviceDescription> deviceList = getDao().select(physicalAddressQuery);
			if (Utility.isEmpty(deviceList)) {
				throw new IllegalArgumentException(
						"Master receiver with physicalAddress " + physicalAddress
						+ " not found for audio zone " + audioZone.getZoneIndex() + "!");				
			}
			masterReceiver = deviceList.get(0);
		}
		return masterReceiver;
	}


	private static GroupDescriptionTable getGroupDescriptionTable() {
		if (tblGroupDescription == null) {
			tblGroupDescription = new GroupDescriptionTable();
		}
		return tblGroupDescription;		
	}
	
	
	/**
	 * Accepts every record, since no checks are performed.
	 */
	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
	}

	@Override
	public byte[] packRecord(IGenericRecord record) throws Exception {
		// This overload and packRecord(record, version) both use the version 1 layout, whatever
		// version is passed.
		return packRecordDb1(record);
	}

	@Override
	public IGenericRecord unpackRecord(byte[] packed) throws Exception {
		return unpackRecordDb1(packed);
	}

	
	// -------------------------------------------------------------------------------
	// Database version 1
	// -------------------------------------------------------------------------------

	public byte[] packRecordDb1(IGenericRecord record) throws Exception {
		Utility.logInfo("AudioZoneTable.packRecord(" + RecordUtility.print(record) + ")");
		// Layout by byte offset: 0 zone index, 1-2 receivers group index, 3-4 master physical
		// address, 5 priority, 6 ChActive, 7-8 sleep time, 9 MaxVol, 10 MaxVolPwrOn, 11
		// MaxVolCall, 12 MaxVolMute.
		byte[] packed = new byte[RECORD_SIZE];
		AudioZone recAudioZone = (AudioZone)record;
		// Each ARMBinary setter returns an array that replaces packed, so the result of every step
		// is kept.
		packed= ARMBinary.setCardinal8 (packed, recAudioZone.getZoneIndex(), 0);
		// A zone with no receivers group or no master writes 0 in that field, so on unpacking it
		// cannot be told apart from a real index or address of 0.
		packed= ARMBinary.setCardinal16(packed, 
			(recAudioZone.getReceiversGroup() != null) 
				? recAudioZone.getReceiversGroup().getGroupIndex() 
				: 0, 1);
		packed= ARMBinary.setCardinal16(packed, 
				(recAudioZone.getMaster() != null) 
					? recAudioZone.getMaster().getPhysicalAddress() 
					: 0, 3);
		packed= ARMBinary.setCardinal8 (packed, recAudioZone.getPriority().value(), 5);
		packed= ARMBinary.setCardinal8 (packed, recAudioZone.getChActive(), 6);
		packed= ARMBinary.setCardinal16(packed, recAudioZone.getSleepTime(), 7);
		packed= ARMBinary.setCardinal8 (packed, recAudioZone.getMaxVol(), 9);
		packed= ARMBinary.setCardinal8 (packed, recAudioZone.getMaxVolPwrOn(), 10);
		packed= ARMBinary.setCardinal8 (packed, recAudioZone.getMaxVolCall(), 11);
		packed= ARMBinary.setCardinal8 (packed, recAudioZone.getMaxVolMute(), 12);
		return packed;
	}

	public byte[] packRecord(IGenericRecord record, int version) throws Exception{
		return packRecordDb1(record);
	}

	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception{
		AudioZone audioZone = new AudioZone();
		AudioZoneRecord record = new AudioZoneRecord(audioZone);
		// Rejects any length other than exactly 13 bytes before reading a field; for example, a
		// 12-byte input throws with MSG_INVALID_PACKED_RECORD.
		if (packed.length != RECORD_SIZE)
			throw new Exception(MSG_INVALID_PACKED_RECORD);
		audioZone.setZoneIndex(ARMBinary.getCardinal8(packed, 0)); 
		// The group index and physical address are stored as numbers to link on the wrapper record
		// instead of being resolved here, so the AudioZone's own group and master are left unset.
		record.setGroupIndexToLink(ARMBinary.getCardinal16(packed, 1)); 
		record.setPhysicalAddressToLink(ARMBinary.getCardinal16(packed, 3)); 
		// Priority is rebuilt with AudioZone.Priority.valueOf from the stored byte, the
		// counterpart of the value() call used when packing.
		audioZone.setPriority(AudioZone.Priority.valueOf(ARMBinary.getCardinal8(packed, 5)));
		audioZone.setChActive(ARMBinary.getCardinal8(packed, 6)); 
		audioZone.setSleepTime(ARMBinary.getCardinal16(packed, 7)); 
		audioZone.setMaxVol(ARMBinary.getCardinal8(packed, 9)); 
		audioZone.setMaxVolPwrOn(ARMBinary.getCardinal8(packed, 10)); 
		audioZone.setMaxVolCall(ARMBinary.getCardinal8(packed, 11)); 
		audioZone.setMaxVolMute(ARMBinary.getCardinal8(packed, 12)); 
		Utility.logInfo("AudioZoneTable.unpackRecord(" + RecordUtility.print(audioZone) + ")"
				+ " groupIndexToLink=" + record.getGroupIndexToLink()
				+ " physicalAddressToLink=" + record.getPhysicalAddressToLink());
		// Returns the AudioZoneRecord wrapper, not the bare AudioZone, so the values to link
		// travel with the zone.
		return record;
	}
 
	public IGenericRecord unpackRecord(byte[] packed, int version) throws Exception{
		return unpackRecordDb1(packed);
	}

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
	public int getPhysicalTableRecordSize(int idCentrale) {
		this.databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}

	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
		return packed1;
	}

	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
		return packed2;
	}

	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {
		// Builds a new DBMSCentrale on each call and returns whatever its chooseCentraleFromXml
		// gives for the id.
		DBMSCentrale dbmsC = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}
	
}
