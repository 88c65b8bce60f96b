/*
 * Maps the channel-description rows of one central unit (idCentraleByMe) between database records
 * and a fixed 6-byte packed form. Most selection methods fill the one static
 * ChannelDescriptionQuery through getQuery and pass it to the inherited dbSelectByQuery. The
 * sorted selections instead call the ImplChannelDescriptionDao taken from the DB factory.
 * packRecord, unpackRecord and their version overloads all use the version-1 layout, and the
 * physical-table getters report that layout's size, key span and limits. Because the query object
 * is static, every instance and every call reuse it, so a query must be used before the next
 * getQuery call refills it.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.core.util.DbUtils;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableUtil.specificImpl.ImplChannelDescriptionDao;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.modules.db.Utils;

import java.util.List;

public class ChannelDescriptionTable extends DbTableCentrale {

   //constants ------------------------------------------------------------------------------------
    private static final boolean DEBUG_CODE = true;
    public static final String MSG_SET_CHANNEL_INFO = "The value of 'channelInfo' must be an enum.";
    public static final String MSG_SET_GROUP_INDEX = "The value of 'groupIndex' must be a cardinal.";
    public static final String MSG_SET_PHYSICAL_ADDRESS = "The value of 'physicalAddress' must be a cardinal.";
    public static final String MSG_SET_FUNCTIONAL_BLOCK_INDEX = "The value of 'functionalBlockIndex' must be a cardinal.";
    public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
    
    
    //-- TO BE HARDCODED PER TABLE--------------------------------------------------------------
    private static final int RECORD_SIZE = 6;
    private static final int INDEX = 1;
    /**
     * The key starts at byte 1 and, with KEY_LENGTH 5, covers bytes 1 to 5 of the 6-byte record:
     * groupIndex, physicalAddress and functionalBlockIndex. channelInfo, at byte 0, stays outside
     * the key.
     */
    private static final int KEY_OFFSET = 1;
    private static final int KEY_LENGTH = 5;
    private static final int MAX_RECORDS = DbUtils.MAX_NUM_DB_RECORDS_OF_CHANNEL_DESCRIPTION_TABLE;
    private static final int AGE = 0;
    private static final int IS_VALID = 1;
    

	/**
	 * Static, so one query object is shared by every instance of this table and is overwritten by
	 * each getQuery call.
	 */
	private static ChannelDescriptionQuery query = new ChannelDescriptionQuery();
    
	/**
	 * Starts at 1 and is written only by the int constructor and by
	 * getPhysicalTableRecordSize(int).
	 */
	protected int databaseVersion = 1;
		//database versioning for add/removal of records to the DB ---------------------------------

    //end constants -------------------------------------------------------------------------------
    
    
    public ChannelDescriptionTable(int _dbCentraleByMe) {
        super();
        // String.valueOf never yields null and equals(null) is false, so the int argument always
        // ends up in databaseVersion. The no-argument constructor leaves it at 1.
        if(String.valueOf(_dbCentraleByMe).equals(null))
            {;}
        else
        	databaseVersion = _dbCentraleByMe;
    }   

    public ChannelDescriptionTable() {
        super();
    }     
   
    //Override 
    protected IGenericRecord getNewRecord() { return new ChannelDescriptionRecord(); }    
    protected Class getClassRecord() { return ChannelDescription.class; }    
    /**
     * Only the id criterion is set; the other five are cleared to null.
     */
    protected IGenericQuery getQueryById(Integer id) { return getQuery(id, null, null, null, null, null); }
    
    
    /**
     * Every call writes all six criteria and sets the unused ones to null, so no criterion from an
     * earlier call survives. The returned object is the shared static query, not a new one.
     */
    private ChannelDescriptionQuery getQuery(Integer id, Integer idCentrale, Integer groupIndex, Integer channelInfo, Integer physicalAddress, Integer functionalBlockIndex) {
        query.setIdChannelDescription(id);
        query.setIdCentraleByMe(idCentrale);
        query.setGroupIndex(groupIndex);
        query.setChannelInfo(channelInfo);
        query.setPhysicalAddress(physicalAddress);
        query.setFunctionalBlockIndex(functionalBlockIndex);
        return query;
    }
    
    
    public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
        return getQuery(null, idCentrale, null, null, null, null);
    }
    
    
    /**
     * Narrows the inherited result to ChannelDescriptionRecord elements with an unchecked cast;
     * the list contents are not checked here.
     */
    public List<ChannelDescriptionRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
        return (List<ChannelDescriptionRecord>)super.dbSelectByQuery(query);
    }
  
        
    public List<ChannelDescriptionRecord> dbSelectByGroup(int idCentrale, int groupIndex) throws Exception {
        return dbSelectByQuery(getQuery(null, idCentrale, groupIndex, null, null, null));
    }
    
    
    /**
     * Returns the first match, or null when the query yields null or an empty list. Other matches
     * are dropped, whereas dbSelectListByChannel returns them all.
     */
    public ChannelDescriptionRecord dbSelectByChannel(int idCentrale, int groupIndex, int channelInfo) throws Exception {
        List<ChannelDescriptionRecord> list = dbSelectByQuery(getQuery(null, idCentrale, groupIndex, channelInfo, null, null));
        return list != null && list.size() > 0 ? list.get(0) : null;
    }
    
    
    public List<ChannelDescriptionRecord> dbSelectListByChannel(int idCentrale, int groupIndex, int channelInfo) throws Exception {
        return dbSelectByQuery(getQuery(null, idCentrale, groupIndex, channelInfo, null, null));
    }
    
    
    public List<ChannelDescriptionRecord> dbSelectByIdCentraleSortPhysicalAddressChannelInfo(int idCentrale) throws Exception {
        // Bypasses the shared query. The DAO registered for ChannelDescription must be an
        // ImplChannelDescriptionDao, or this cast throws ClassCastException. The logged count is 0
        // when the DAO returns null.
        List<ChannelDescription> list = ((ImplChannelDescriptionDao)Utils.findDBFactory().getDao(getClassRecord())).selectByIdCentraleSortPhysicalAddressChannelInfo(idCentrale);
        LOG.finest("ChannelDescriptionTable.dbSelectByIdCentraleSortPhysicalAddressChannelInfo(" + idCentrale + ")--->" + (list != null ? list.size() : 0));
        // The entity list goes through the inherited duplicate call and the result is cast to the
        // record list type, the same way as in the other sorted selections.
        return (List<ChannelDescriptionRecord>)duplicate((List)list);
    }
    
    
    public List<ChannelDescriptionRecord> dbSelectByIdCentraleSortGroupIndex(int idCentrale) throws Exception {
        List<ChannelDescription> list = ((ImplChannelDescriptionDao)Utils.findDBFactory().getDao(getClassRecord())).selectByIdCentraleSortGroupIndex(idCentrale);
        LOG.finest("ChannelDescriptionTable.dbSelectByIdCentraleSortGroupIndex(" + idCentrale + ")--->" + (list != null ? list.size() : 0));
        return (List<ChannelDescriptionRecord>)duplicate((List)list);
    }
    
    
    public List<ChannelDescriptionRecord> dbSelectByIdCentraleSortPhysicalAddress(int idCentrale) throws Exception {
        List<ChannelDescription> list = ((ImplChannelDescriptionDao)Utils.findDBFactory().getDao(getClassRecord())).selectByIdCentraleSortPhysicalAddress(idCentrale);
        LOG.finest("ChannelDescriptionTable.selectByIdCentraleSortPhysicalAddress(" + idCentrale + ")--->" + (list != null ? list.size() : 0));
        return (List<ChannelDescriptionRecord>)duplicate((List)list);
    }
    
    
    public List<ChannelDescriptionRecord> dbSelectByIdCentralePhysicalAddressSortGroupIndex(int idCentrale, int physicalAddress) throws Exception {
        // Unlike the other sorted selections, this DAO call takes the shared query, filled only
        // with the central id and the physical address.
        List<ChannelDescription> list = ((ImplChannelDescriptionDao)Utils.findDBFactory().getDao(getClassRecord())).selectByIdCentralePhysicalAddressSortGroupIndex(getQuery(null, idCentrale, null, null, physicalAddress, null));
        LOG.finest("ChannelDescriptionTable.dbSelectByIdCentralePhysicalAddressSortGroupIndex(" + idCentrale + ", " + physicalAddress + ")--->" + (list != null ? list.size() : 0));
        return (List<ChannelDescriptionRecord>)duplicate((List)list);
    }
    
    
    public List<ChannelDescriptionRecord> dbSelectByIdCentralePhysicalAddressFB(int idCentrale, int physicalAddress, int functionalBlock) throws Exception {
        // Filters on central id, physical address and functional block together; group index and
        // channel info are left null.
        return dbSelectByQuery(getQuery(null, idCentrale, null, null, physicalAddress, functionalBlock));
    }

    
    //pack/unpack methods ****************************************************************************  
    public byte[] packRecord(IGenericRecord record) throws Exception {
    	// Always uses the version-1 layout, whatever databaseVersion holds.
    	return packRecordDb1(record);
    }
    
    public IGenericRecord unpackRecord(byte[] packed) throws Exception {
    	return unpackRecordDb1(packed);
    }
    
    //Version 1
    public byte[] packRecordDb1(IGenericRecord record) throws Exception {
        // Layout of the 6 bytes: channelInfo at 0 (8 bits), groupIndex at 1-2 (16 bits),
        // physicalAddress at 3-4 (16 bits), functionalBlockIndex at 5 (8 bits). The record must be
        // a ChannelDescriptionRecord, or these casts fail.
        byte[]packed = new byte[RECORD_SIZE];
        packed = ARMBinary.setCardinal8(packed, ((ChannelDescriptionRecord)record).getChannelInfo(), 0);
        packed = ARMBinary.setCardinal16(packed, ((ChannelDescriptionRecord)record).getGroupIndex(), 1);
        packed = ARMBinary.setCardinal16(packed, ((ChannelDescriptionRecord)record).getPhysicalAddress(), 3);
        packed = ARMBinary.setCardinal8(packed, ((ChannelDescriptionRecord)record).getFunctionalBlockIndex(), 5);
        return packed;
    }
    
    /**
     * The version argument is not consulted; the version-1 layout is packed.
     */
    public byte[] packRecord(IGenericRecord record, int databaseVersion) throws Exception {
    	return packRecordDb1(record);
    }
    
  //Version 1
    public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
        ChannelDescriptionRecord record = new ChannelDescriptionRecord();
        // Rejects any array whose length is not exactly 6. For example, a 5-byte array throws
        // MSG_INVALID_PACKED_RECORD before any field is read. The offsets below mirror
        // packRecordDb1.
        if (packed.length != RECORD_SIZE) throw new Exception(MSG_INVALID_PACKED_RECORD);
        record.setChannelInfo(ARMBinary.getCardinal8(packed, 0));
        record.setGroupIndex(ARMBinary.getCardinal16(packed, 1));
        record.setPhysicalAddress(ARMBinary.getCardinal16(packed, 3));
        record.setFunctionalBlockIndex(ARMBinary.getCardinal8(packed, 5));
        return record;
    }
    
    /**
     * The version argument is not consulted; the version-1 layout is unpacked.
     */
    public IGenericRecord unpackRecord(byte[] packed, int databaseVersion) throws Exception {
    	return unpackRecordDb1(packed);
    }
    
 // HardCoded method ******************************************************************************** 
    public int getPhysicalTableRecordSize() { return RECORD_SIZE; }
    public int getPhysicalTableIndex() { return INDEX; }
    public int getPhysicalTableKeyOffset() { return KEY_OFFSET; }
    public int getPhysicalTableKeyLength() { return KEY_LENGTH; }
    public int getPhysicalTableMaxRecords() { return MAX_RECORDS; }
    public int getPhysicalTableAge() { return AGE; }
    public int getPhysicalTableIsValid() { return IS_VALID; }
    
    // methods for database modification ************************************************
    public int getPhysicalTableRecordSize(int _databaseVersion) 
    {
    	// Side effect: the requested version is stored in databaseVersion. The size returned is
    	// RECORD_SIZE, 6, for any version passed.
    	databaseVersion = _databaseVersion;
    	return getPhysicalTableRecordSize();
    } 
    
    /**
     * Returns the very array it receives, so a record's bytes stay identical between versions 1
     * and 2. The caller gets no copy, and any change to the result also changes the input.
     */
    public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception
	{
    	byte[]packedTemp;

    	packedTemp = packed1;
    	return packedTemp;
	}

	/**
	 * Same pass-through in the other direction: the input array itself is returned.
	 */
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception
	{
		byte[] packedTemp, packed1 ;

		packedTemp = packed2;
		packed1 = packedTemp;
		return packed1;
	}
	
	
	// xml version -----------------------------------------------
	
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception
	{
		// A new DBMSCentrale is built on every call, and the version for the given central id is
		// whatever its chooseCentraleFromXml returns.
		DBMSCentrale dbmsC = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}
    
    //  end pack/unpack -------------------------------------------------------------------------------------------------
    
    
}
