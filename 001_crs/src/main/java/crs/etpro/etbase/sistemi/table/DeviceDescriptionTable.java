/*
 * Converts the device descriptions of a central unit between database rows and packed binary
 * records. Version 1 records are 4 bytes: a 16-bit physical address followed by a 16-bit device
 * type. Later layouts are 5 bytes and add an 8-bit version. Every query goes through one static
 * DeviceDescriptionQuery, and getQuery overwrites its filter fields on each call. An insert needs
 * a positive physical address and an address not held by a different device type; the DAO then
 * stores the record and it joins the in-memory list. saveDevice takes a snapshot that countDevice
 * and restoreDeviceTopologicPosition read, and clear drops it.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.swing.JProgressBar;

/**
 * Tabllals per i dispositivi della centrale presenti
 * 
 * 
 * Keys;
 * 1 Physical Address
 */

public class DeviceDescriptionTable extends DbTableCentrale implements IRestoreTable {

    private static final boolean DEBUG_CODE = true;
	
	public static final String MSG_SET_PHYSICAL_ADDRESS = "The value of 'physicalAddress' must be a cardinal.";
	public static final String MSG_SET_DEVICE_TYPE = "The value of 'deviceType' must be a cardinal.";
	
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
	public static final String MSG_SET_VERSION = "Invalid 'version' value";

	public static final int NULL_DEVICE_TYPE = 0;

//	-----------------------------------------------------------
//	Physical table parameters
//	-----------------------------------------------------------

	private static final int RECORD_SIZE_DB1 = 4;
	/**
	 * Size used for database version 2, which has the layout of version 3.
	 */
	private static final int RECORD_SIZE_DB2 = 5;
	private static final int RECORD_SIZE_DB3 = 5;

	private static final int INDEX = 0;
	
	/**
	 * The key is the 16-bit physical address held in bytes 0-1 of each packed record.
	 */
	private static final int KEY_OFFSET = 0;
	private static final int KEY_LENGTH = 2;

	private static final int MAX_RECORDS = 255;

	private static final int AGE = 0;
	private static final int IS_VALID = 1;
	
	/**
	 * Shared by every instance of this table, so a query returned earlier changes when getQuery is
	 * next called.
	 */
	private static DeviceDescriptionQuery query = new DeviceDescriptionQuery();

	/**
	 * Selects the packed record size in getPhysicalTableRecordSize; it is 1 unless the constructor
	 * or getPhysicalTableRecordSize(int) sets it.
	 */
	protected int databaseVersion = 1;

	/**
	 * Snapshot of the central's records taken by saveDevice; it is null before that call and after
	 * clear.
	 */
	private List<DeviceDescriptionRecord> listDeviceSaved = null;
	
	/**
	 * The argument becomes databaseVersion, which picks the record size.
	 */
	public DeviceDescriptionTable(int _dbCentraleByMe) {
	    if (!String.valueOf(_dbCentraleByMe).equals(null))
	        databaseVersion = _dbCentraleByMe;
	}

	public DeviceDescriptionTable() {

	}

	protected IGenericRecord getNewRecord() {
		return new DeviceDescriptionRecord();
	}

	protected Class getClassRecord() {
		return DeviceDescription.class;
	}

	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null, null);
	}

	/**
	 * All four fields are written even when null, so a filter from an earlier call never carries
	 * over.
	 */
	private DeviceDescriptionQuery getQuery(Integer id, Integer idCentrale, Integer physicalAddress, Integer deviceType) {
		query.setIdDeviceDescription(id);
		query.setIdCentraleByMe(idCentrale);
		query.setPhysicalAddress(physicalAddress);
		query.setDeviceType(deviceType);
		return query;
	}

	public List<DeviceDescriptionRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
		return (List<DeviceDescriptionRecord>) super.dbSelectByQuery(query);
	}
	
    public List<DeviceDescriptionRecord> dbSelectByCentrale(int idCentrale) throws Exception {	
        return (List<DeviceDescriptionRecord>)super.dbSelectByCentrale(idCentrale);
	}

    
    public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
        return  getQuery(null, idCentrale, null, null);
    }
	
	/**
	 * Gives the first record matching the central and physical address, or null when nothing
	 * matches.
	 */
	public DeviceDescriptionRecord dbSelectDevice(int idCentrale, int physicalAddress) throws Exception {
		List<DeviceDescriptionRecord> list = dbSelectByQuery(getQuery(null, idCentrale, physicalAddress, null));
		return list.size() > 0 ? list.get(0) : null;
	}
	
	public DeviceDescriptionRecord dbSelectByDeviceType(int idCentrale, int deviceType) throws Exception {
		List<DeviceDescriptionRecord> list = dbSelectByQuery(getQuery(null, idCentrale, null, deviceType));
		return list.size() > 0 ? list.get(0) : null;
	}
	
	public void dbInsert(IGenericRecord record) throws SQLException {
	    dbInsertWithAutoKey(record);
	}
	
	/**
	 * Does nothing for a null record. A record whose physical address is zero or negative is
	 * logged and skipped.
	 */
	@Override
    public void dbInsertWithAutoKey(IGenericRecord record, Impianto plant)
            throws SQLException {
        if (record == null)
            return;
	    if (!this.checkRecordConsistence(record)) {
	        LOG.warning("Invalid DeviceDescription record: physicalAddres ["+0+"]");
	        return;
	    }
	    if (record!=null && record instanceof DeviceDescription) {
	         DeviceDescription ddRecord=(DeviceDescription)record;
	        // Throws the unchecked DevicePresentYetException, which escapes this method even
	        // though only SQLException is declared.
	        checkAddressIsUnique(ddRecord);
	        IDeviceInterfaceDao dao = (IDeviceInterfaceDao) Utils.findDBFactory()
                .getDao(DeviceDescription.class);
	        // Without an explicit plant, the current plant from CoreUtils receives the insert.
	        if ( plant == null ) {
	            plant=CoreUtils.getCurrentPlant(); 
	        }
	        
	        dao.insertIntoPlant(plant, (DeviceDescription)record);

	        LOG.finest("DeviceDescriptionTable.dbInsertWithAutoKey()--->"+record);
    	    
    	    // The record enters the in-memory list only after the DAO insert returns without an
    	    // exception.
    	    addListRecord(record);
	    }
    }

    /**
     * Always uses the 4-byte version 1 layout, whatever databaseVersion holds; packRecord(record,
     * dbVersion) chooses by version.
     */
    public byte[] packRecord(IGenericRecord record) throws Exception {
		return packRecordDb1(record);
	}
	
	public IGenericRecord unpackRecord(byte [] packed) throws Exception {
		return unpackRecordDb1(packed);
	}

	/**
	 * Address in bytes 0-1, device type in bytes 2-3.
	 */
	public byte[] packRecordDb1(IGenericRecord record) throws Exception {
		byte[] packed = new byte[RECORD_SIZE_DB1];
		packed = ARMBinary.setCardinal16(packed, ((DeviceDescriptionRecord)record).getPhysicalAddress(), 0);
		packed = ARMBinary.setCardinal16(packed, ((DeviceDescriptionRecord)record).getDeviceType(), 2);
		return packed;
	}

    /**
     * Same as version 1 plus the record version as one byte at offset 4.
     */
    public byte[] packRecordDb3(IGenericRecord record) throws Exception {
        byte[] packed = new byte[RECORD_SIZE_DB3];
        packed = ARMBinary.setCardinal16(packed, ((DeviceDescriptionRecord)record).getPhysicalAddress(), 0);
        packed = ARMBinary.setCardinal16(packed, ((DeviceDescriptionRecord)record).getDeviceType(), 2);
        packed = ARMBinary.setCardinal8(packed, ((DeviceDescriptionRecord)record).getVersion(), 4);
        return packed;
    }
	
	/**
	 * Only dbVersion 1 gives 4 bytes; any other value, for example 2 or 7, gives the 5-byte
	 * layout.
	 */
	public byte[] packRecord(IGenericRecord record, int dbVersion) throws Exception {
		if ( dbVersion==1 )
			return packRecordDb1(record);
		
		return packRecordDb3(record);
	}

	public IGenericRecord unpackRecordDb1(byte [] packed) throws Exception {
		DeviceDescriptionRecord record = new DeviceDescriptionRecord();
		// The length is checked before any field is read, so a 5-byte record passed here throws
		// instead of being partly read.
		if (packed.length != RECORD_SIZE_DB1) throw new Exception(MSG_INVALID_PACKED_RECORD);
		record.setPhysicalAddress(ARMBinary.getCardinal16(packed, 0));
		record.setDeviceType(ARMBinary.getCardinal16(packed, 2));

		return record;
	}
	
    public IGenericRecord unpackRecordDb3(byte [] packed) throws Exception {
        DeviceDescriptionRecord record = new DeviceDescriptionRecord();
        if (packed.length != RECORD_SIZE_DB3) throw new Exception(MSG_INVALID_PACKED_RECORD);
        record.setPhysicalAddress(ARMBinary.getCardinal16(packed, 0));
        record.setDeviceType(ARMBinary.getCardinal16(packed, 2));
        record.setVersion(ARMBinary.getCardinal8(packed, 4));
        
        return record;
    }
	
	public IGenericRecord unpackRecord(byte [] packed, int dbVersion) throws Exception {
		if ( dbVersion==1 )
			return unpackRecordDb1(packed);
			
		return unpackRecordDb3(packed);
	}
	
	/**
	 * Version 1 gives 4 bytes and versions 2 to 7 give 5. Any other value, such as 0 or 8, falls
	 * back to 4.
	 */
	public int getPhysicalTableRecordSize() {
	    int result=RECORD_SIZE_DB1;
	    switch (databaseVersion) {
        case 1:
            result = RECORD_SIZE_DB1;
            break;
        case 2:
            result = RECORD_SIZE_DB2;
            break;
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
            result = RECORD_SIZE_DB3;
            break;
        default:
            result = RECORD_SIZE_DB1;
            break;
        }
	    return result;
	}
	
	public int getPhysicalTableIndex() {
		return INDEX;
	}
	
	public int getPhysicalTableKeyOffset() {
		return KEY_OFFSET;
	}
	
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
     * The argument is stored as databaseVersion, so later calls to getPhysicalTableRecordSize()
     * also report the size for this value.
     */
    public int getPhysicalTableRecordSize(int idCentrale) {
        databaseVersion = idCentrale;
        return getPhysicalTableRecordSize();
    }

    /**
     * Version 2 adds the version byte to the 4-byte version 1 layout: it is written as 0 going up
     * and dropped going down.
     */
    public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
        return packRecordDb3(unpackRecordDb1(packed1));
    }

    /**
     * The input must be exactly 5 bytes or unpackRecordDb3 throws; the 4-byte result holds only
     * the address and type.
     */
    public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
        return packRecordDb1(unpackRecordDb3(packed2));
    }

    public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {
        DBMSCentrale dbmsC=new DBMSCentrale();
        return dbmsC.chooseCentraleFromXml(idCentraleByMe);
    }

    /**
     * Replaces any earlier snapshot with the central's current records.
     */
    public void saveDevice(int idCentrale) throws Exception {
        listDeviceSaved = dbSelectByCentrale(idCentrale);
    }
    
    /**
     * With topologic true, counts saved records whose idTopologic is not 0; otherwise counts all
     * of them. Gives 0 when no snapshot exists.
     */
    public int countDevice(boolean topologic) {
        int count=0;
        if (listDeviceSaved!=null) {
            if (topologic) {
                for(DeviceDescriptionRecord record : listDeviceSaved) {
                    count+=record.getIdTopologic()==0 ? 0 : 1;
                }
            } else {
                count=listDeviceSaved.size();
            }
        }
        return count;
    }
    
    /**
     * For each saved record attached to a topologic, finds the stored device with the same
     * physical address and device type and moves it back to that topologic. Does nothing without a
     * snapshot from saveDevice.
     */
    public void restoreDeviceTopologicPosition(int idCentrale, JProgressBar pb) throws Exception {
        
        if (listDeviceSaved!=null) {
            IGenericDao dao = Utils.findDBFactory().getDao(DeviceDescription.class);
            DeviceDescriptionQuery ddQuery=new DeviceDescriptionQuery();
            ddQuery.setIdCentraleByMe(idCentrale);
     
            // Current rows of the central are read again, so moves apply to what is stored now
            // rather than to the snapshot.
            List<DeviceDescription>list = (List<DeviceDescription>) dao.select(ddQuery);

            if (list!=null) {
                // Get Dao
                IDeviceInterfaceDao deviceinterfaceDao = Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class);

                // get Cache
                Map <Integer, Topologic> topologicCache = getTopologicCache();
                
                
                // for each record saved check 
                for(DeviceDescriptionRecord recSaved : listDeviceSaved) {
            	   
               	   // check for device connect to topologic
                   if (recSaved.getIdTopologic().intValue() != 0) {
            		  // Topologic by saved record 
                      Topologic topologicDestination = topologicCache.get(recSaved.getIdTopologic());
                      
                      // Search DeviceDescription on DB
                      for(DeviceDescription deviceDescriptionToMove : list) {
                          // A device matches on physical address and device type together; only
                          // the first match is handled because of the break.
                          if (Utility.isEqual(deviceDescriptionToMove.getPhysicalAddress(), recSaved.getPhysicalAddress()) && 
                              Utility.isEqual(deviceDescriptionToMove.getDeviceType(), recSaved.getDeviceType())){
                              // Check if move is Ok
                              if (!Utility.isEqual( deviceDescriptionToMove.getIdTopologic(), topologicDestination.getIdTopologic()))
                                  deviceinterfaceDao.move(deviceDescriptionToMove, topologicDestination);
                              break;
                          }
                      }
                   }
                   // The bar advances by 10 for every saved record, including those with no
                   // topologic.
                   if (pb!=null)
                       pb.setValue(pb.getValue()+10);
                }
            }
        }
    }

    /**
     * Also empties and drops the saved snapshot, so countDevice returns 0 until saveDevice runs
     * again.
     */
    @Override
    public void clear() {
        super.clear();
        if (listDeviceSaved!=null) {
            listDeviceSaved.clear();
            listDeviceSaved=null;
        }
    }
    
    private boolean checkRecordConsistence(IGenericRecord record) {
        DeviceDescriptionRecord r=(DeviceDescriptionRecord)record;
        return r.getPhysicalAddress()>0;
    }
    
    /**
     * The search filters on physical address only, not on central. It passes when no row matches,
     * or when exactly one does with the same device type. Otherwise it throws. For example,
     * address 0x1203 stored once with type 5 passes a new type 5 but throws for type 6. With two
     * or more matches the exception's stored device is null.
     */
    private void checkAddressIsUnique(DeviceDescription record) throws SQLException {
        IGenericDao <DeviceDescription, DeviceDescriptionQuery> dao = Utils.findDBFactory().getDao(DeviceDescription.class);      
        DeviceDescriptionQuery ddQuery=new DeviceDescriptionQuery();
        ddQuery.setPhysicalAddress(record.getPhysicalAddress());
        List<DeviceDescription>devicePresentYet = dao.select(ddQuery);
        DeviceDescription oldRecord=null;
        if (devicePresentYet.isEmpty())
            return;
        else {
        	if (devicePresentYet.size()==1) {
        		oldRecord=devicePresentYet.get(0);
        		if (record.getDeviceType().equals(oldRecord.getDeviceType()))
        			return;
        	}
        }
        throw new DevicePresentYetException(record, oldRecord, "FatalError: The Device is present Yet on plant. ");
    }

    /**
     * Reads the address from bytes 0-1; for address 0x3A05, (0x3A05 & 0xF000) >> 12 gives area 3.
     */
    public Integer getArea(byte[] packed) throws Exception {
        Integer address=ARMBinary.getCardinal16(packed, 0);
        Integer area=(address & 0xF000)>>12 ; // area is the top nibble of the address
        return area;
    }
    
    public Integer getLine( byte[] packed) {
        Integer address=ARMBinary.getCardinal16(packed, 0);
        Integer line=(address & 0x0F00)>>8 ;  // line is the second nibble of the address
        return line;
    }
    
}
