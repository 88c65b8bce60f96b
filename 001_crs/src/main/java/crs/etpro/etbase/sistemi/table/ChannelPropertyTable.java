/*
 * Converts the channel-property rows of a central unit between database records and an 11-byte
 * packed form whose last 4 bytes carry the data string. The two selections fill the static
 * ChannelPropertyQuery through getQuery and pass it to the inherited dbSelectByQuery. Every pack
 * and unpack entry point, versioned or not, uses the version-1 layout, and the physical-table
 * getters describe that layout's size, key span and limits. The query object is shared by all
 * instances, so each getQuery call replaces the criteria of the previous one.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.core.util.DbUtils;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.record.ChannelPropertyRecord;

import java.util.List;

public class ChannelPropertyTable extends DbTableCentrale {

    //constants ------------------------------------------------------------------------------------
    private static final boolean DEBUG_CODE = true;
    
    public static final String MSG_SET_PHYSICAL_ADDRESS = "The value of 'physicalAddress' must be a cardinal.";
    public static final String MSG_SET_FUNCTIONAL_BLOCK_INDEX = "The value of 'functionalBlockIndex' must be a cardinal.";
    public static final String MSG_SET_PROPERTY_ID = "The value of 'propertyId' must be a cardinal.";
    public static final String MSG_SET_OBJECT_ID = "The value of 'objectId' must be a cardinal.";
    public static final String MSG_SET_NUMBER_OF_ELEMENTS = "The value of 'numberOfElements' must be a cardinal.";
    public static final String MSG_SET_START_INDEX = "The value of 'startIndex' must be a cardinal.";
    public static final String MSG_GET_DATA_OVER = "The index is larger than 'data' length";
    public static final String MSG_DATA_NOT_VALID = "The value of 'data' it isn't correct.";

    public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
    /**
     * Width in bytes of the data field, which sits at bytes 7 to 10 of the packed record. Both the
     * string-to-bytes conversion and the array copies use this width.
     */
    public static final int FIELD_DATA_SIZE = 4;

    //-- TO BE HARDCODED PER TABLE--------------------------------------------------------------
    private static final int RECORD_SIZE = 11;
    private static final int INDEX = 3;
    /**
     * The key starts at byte 0 and spans 5 bytes: physicalAddress (0-1), functionalBlockIndex (2),
     * propertyId (3) and objectId (4).
     */
    private static final int KEY_OFFSET = 0;
    private static final int KEY_LENGTH = 5;
    private static final int MAX_RECORDS = DbUtils.MAX_NUM_DB_RECORDS_OF_CHANNEL_PROPERTY_TABLE;
    private static final int AGE = 0;
    private static final int IS_VALID = 1;

    /**
     * Static, so all instances share this one query object and each getQuery call overwrites it.
     */
    private static ChannelPropertyQuery query = new ChannelPropertyQuery();
    
	/**
	 * Starts at 1 and is written only by the int constructor and by
	 * getPhysicalTableRecordSize(int).
	 */
	protected int databaseVersion = 1;
		//database versioning for add/removal of records to the DB ---------------------------------

    //end constants -------------------------------------------------------------------------------

    
    public ChannelPropertyTable(int _dbCentraleByMe) {
        super();
        // The condition is always false for a String from valueOf, so the argument always becomes
        // databaseVersion.
        if(String.valueOf(_dbCentraleByMe).equals(null))
            {;}
        else
        	databaseVersion = _dbCentraleByMe;
    }   
    
    public ChannelPropertyTable() {
        super();
    }      
    
    
    //Override 
    protected IGenericRecord getNewRecord() { return new ChannelPropertyRecord(); }    
    protected Class getClassRecord() { return ChannelProperty.class; }    
    protected IGenericQuery getQueryById(Integer id) { return getQuery(id, null, null, null, null, null); }

    
    /**
     * Sets all six criteria on every call, with null for the unused ones. functionalBlockIndex and
     * numberOfElements are not criteria of this query.
     */
    private ChannelPropertyQuery getQuery(Integer idChannelProperty, Integer idCentrale, Integer physicalAddress, Integer propertyId, Integer objectId, Integer startIndex) {
        query.setIdChannelProperty(idChannelProperty);
        query.setIdCentraleByMe(idCentrale);
        query.setPhysicalAddress(physicalAddress);
        query.setPropertyId(propertyId);
        query.setObjectId(objectId);
        query.setStartIndex(startIndex);
        return query;
    }
    
    
    public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
        return getQuery(null, idCentrale, null, null, null, null);
    }

    
    /**
     * Unchecked cast of the inherited result to ChannelPropertyRecord elements; filters on the
     * central id and physical address only.
     */
    public List<ChannelPropertyRecord> dbSelectByPhysicalAddress(int idCentrale, int physicalAddress) throws Exception {
        return (List<ChannelPropertyRecord>)dbSelectByQuery(getQuery(null, idCentrale, physicalAddress, null, null, null));
    }

    
    /**
     * Filters on five values at once: central id, physicalAddress, propertyId, objectId and
     * startIndex.
     */
    public List<ChannelPropertyRecord> dbSelectByPropertyId(int idCentrale, int physicalAddress, int propertyId, int objectId, int startIndex) throws Exception {
        return (List<ChannelPropertyRecord>)dbSelectByQuery(getQuery(null, idCentrale, physicalAddress, propertyId, objectId, startIndex));
    }
    
    //pack/unpack methods ****************************************************************************
    public byte[] packRecord(IGenericRecord record) throws Exception {
    	return packRecordDb1(record);
    }
    
    public IGenericRecord unpackRecord(byte[] packed) throws Exception {
    	return unpackRecordDb1(packed);
    }
    
  //Version 1
    public byte[] packRecordDb1(IGenericRecord record) throws Exception {
        byte[] packed = new byte[RECORD_SIZE];
        // The record must be a ChannelProperty, otherwise this cast throws ClassCastException.
        ChannelProperty cp = (ChannelProperty)record;
        // Layout: physicalAddress at 0-1 (16 bits); functionalBlockIndex, propertyId, objectId,
        // numberOfElements and startIndex as single bytes at 2 to 6; data at 7 to 10.
        packed = ARMBinary.setCardinal16(packed, cp.getPhysicalAddress(), 0);
        packed = ARMBinary.setCardinal8(packed, cp.getFunctionalBlockIndex(), 2);
        packed = ARMBinary.setCardinal8(packed, cp.getPropertyId(), 3);
        packed = ARMBinary.setCardinal8(packed, cp.getObjectId(), 4);
        packed = ARMBinary.setCardinal8(packed, cp.getNumberOfElements(), 5);
        packed = ARMBinary.setCardinal8(packed, cp.getStartIndex(), 6);
        String data = cp.getData();
        // The data string is converted to FIELD_DATA_SIZE bytes, and exactly 4 are copied to
        // offsets 7-10. If the converted array were shorter than 4, arraycopy would throw
        // IndexOutOfBoundsException.
        System.arraycopy(HexAsciiArrays.asByteArray(data, FIELD_DATA_SIZE), 0, packed, 7, FIELD_DATA_SIZE);
        return packed;
    }

    public byte[] packRecord(IGenericRecord record, int databaseVersion) throws Exception {
    	return packRecordDb1(record);
    }

  //Version 1
    public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
        ChannelPropertyRecord record = new ChannelPropertyRecord();
        byte[] temp = new byte[FIELD_DATA_SIZE];
        
        // Any array not exactly 11 bytes long is rejected with MSG_INVALID_PACKED_RECORD before
        // fields are read.
        if (packed.length != RECORD_SIZE) throw new Exception(MSG_INVALID_PACKED_RECORD);
        record.setPhysicalAddress(ARMBinary.getCardinal16(packed, 0));
        record.setFunctionalBlockIndex(ARMBinary.getCardinal8(packed, 2));
        record.setPropertyId(ARMBinary.getCardinal8(packed, 3));
        record.setObjectId(ARMBinary.getCardinal8(packed, 4));
        record.setNumberOfElements(ARMBinary.getCardinal8(packed, 5));
        record.setStartIndex(ARMBinary.getCardinal8(packed, 6));
        // Copies bytes 7-10 into temp, which HexAsciiArrays.asString turns back into the data
        // string, reversing the packing step.
        System.arraycopy(packed, 7, temp, 0, FIELD_DATA_SIZE);
        record.setData(HexAsciiArrays.asString(temp));
        return record;
    }
    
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
    	// Side effect: stores the requested version; the size returned is always RECORD_SIZE, 11.
    	databaseVersion = _databaseVersion;
    	return getPhysicalTableRecordSize();
    } 
	
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception
	{
    	byte []packedTemp ;
 
    	// Returns the input array itself, so the bytes are the same for versions 1 and 2 and the
    	// caller shares the array.
    	packedTemp = packed1;
    	return packedTemp;
	}

	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception
	{	
		byte []packedTemp, packed1;
		
		// The same pass-through from version 2 to 1: no copy and no change.
		packedTemp = packed2;
    	packed1 = packedTemp;
    	return packed1;
	}
	
	// xml version -----------------------------------------------
	
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception
	{
		// A fresh DBMSCentrale is created on each call, and the version comes from its
		// chooseCentraleFromXml.
		DBMSCentrale dbmsC = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}
    
    //  end pack/unpack -------------------------------------------------------------------------------------------------

}
