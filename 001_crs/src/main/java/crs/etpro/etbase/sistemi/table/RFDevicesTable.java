/*
 * Maps RF device records to a fixed-width binary layout for a control panel's physical table, and
 * runs the matching database operations. The size, physical index and record limit of that table
 * depend on databaseVersion: version 1 or 2 uses the 9-byte layout, and any other value uses the
 * 10-byte layout with flags. A restore flow shares the listDeviceSaved snapshot. saveDevice must
 * run first; countDevice and restoreDeviceTopologicPosition read that snapshot, and clear discards
 * it.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.tableQuery.RFDevicesQuery;
import crs.etpro.db.tableUtil.IByMeCentraleDao;
import crs.etpro.db.tableUtil.IRFDevicesDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.RFDevicesRecord;
import crs.etpro.modules.db.GatewayStorage;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JProgressBar;

public class RFDevicesTable extends DbTableCentrale implements IRestoreTable
{
	// Costanti.

	private static final boolean DEBUG_CODE = true;

	/**
	 * Stringa di errore "SetSerial".
	 */
	public static final String MSG_SET_SERIAL = "The value of 'serial' must be a cardinal.";

	/**
	 * Stringa di errore "SetInterfacePhysicalAddress".
	 */
	public static final String MSG_SET_INTERFACE_PHYSICAL_ADDRESS = "The value of 'interfacePhysicalAddress' must be a cardinal.";

	/**
	 * Stringa di errore "SetGroupIndex".
	 */
	public static final String MSG_SET_GROUP_INDEX = "The value of 'groupIndex' must be a cardinal.";

	/**
	 * Stringa di errore "SetType".
	 */
	public static final String MSG_SET_TYPE = "The value of 'type' must be a cardinal.";

	/**
	 * Stringa di errore "SetFlags".
	 */
	public static final String MSG_SET_FLAGS = "The value of 'flags' must be a cardinal.";

	/**
	 * Stringa di errore "Invalid Record".
	 */
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";

	
	/**
	 * Dimensione del record.
	 */
	private static final int RECORD_SIZE_DB1 = 9;

	/**
	 * Dimensione del record.
	 */
	private static final int RECORD_SIZE_DB2 = 9;

	/**
	 * Dimensione del record.
	 */
	private static final int RECORD_SIZE_DB3 = 10;

	/**
	 * Indice della tabella fisica.
	 */
	private static final int INDEX_DB1 = 22;

	/**
	 * Indice della tabella fisica.
	 */
	private static final int INDEX_DB2 = 21;

	/**
	 * Indice della tabella fisica.
	 */
	private static final int INDEX_DB3 = 21;
	
	/**
	 * The key starts at byte 0 and spans 6 bytes, covering the 4-byte serial and the 2-byte
	 * interface physical address in both layouts.
	 */
	private static final int KEY_OFFSET = 0;
	
	private static final int KEY_LENGTH = 6;
	
	private static final int MAX_RECORDS_DB1 = 320;

	/**
	 * Numero massimo di record.
	 */
	private static final int MAX_RECORDS_DB2 = 320;
	/**
	 * Numero massimo di record.
	 */
	private static final int MAX_RECORDS_DB3 = 350;
	
	private static final int AGE = 0;
	
	private static final int IS_VALID = 1;

	/**
	 * Chooses which layout the no-argument physical-table getters report; it stays 1 unless a
	 * constructor or getPhysicalTableRecordSize(int) sets it.
	 */
	protected int databaseVersion = 1;
	
	
	/**
	 * Snapshot of the RF device table taken by saveDevice; it stays null until then and after
	 * clear.
	 */
	private List<RFDevices> listDeviceSaved = null;

	public RFDevicesTable(int version)
	{
		super();
		if(!String.valueOf(version).equals(null))
		{
			databaseVersion = version;
		}
	}

	public RFDevicesTable()
	{
		super();
	}
	
	
	/**
	 * Restituisce una istanza del record.
	 * 
	 * @return Istanza del record.
	 */
	protected IGenericRecord getNewRecord()
	{
		return new RFDevicesRecord();
	}

	@Override
	protected Class getClassRecord()
	{
		return RFDevices.class;
	}

	@Override
	public void dbDeleteByCentrale(int idCentrale) throws Exception
	{
		// The generic DAO does the whole-table select and the per-row deletes, and the typed DAO
		// does the per-centrale delete.
		IGenericDao dao = Utils.findDBFactory().getDao(RFDevices.class);
		IRFDevicesDao deviceDAO = Utils.findDBFactory().getTypedDao(IRFDevicesDao.class);
		deviceDAO.deleteFromCentrale(idCentrale);
		// After the centrale's links are removed, every RF device is reloaded and any device with
		// no remaining base station is deleted.
		List<RFDevices> rfDevList = dao.select(new RFDevicesQuery());
		for(RFDevices rfDevice:rfDevList){
			if(rfDevice.getBaseStations().isEmpty()){
				dao.delete(rfDevice);
			}
		}
	}

	@Override
	protected IGenericQuery getQueryById(Integer id)
	{
		RFDevicesQuery query = new RFDevicesQuery();
		query = query.setIdRFDevices(id);
		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale)
	{
		// The query carries no filter, so the argument is ignored and all RF device rows match.
		return new RFDevicesQuery();
	}

	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception
	{

	}

	public RFDevicesRecord createRecord(IGenericRecord recProgram) throws Exception
	{
		RFDevicesRecord recordNew = (RFDevicesRecord) newRecord();
		recordNew.setDefault();
		if (recProgram != null)
		{
			// recProgram must be an RFDevicesRecord or the cast throws; only its idCentraleByMe is
			// carried over onto the defaults.
			recordNew.setIdCentraleByMe(((RFDevicesRecord) recProgram).getIdCentraleByMe());
		}
		return recordNew;
	}
	
	
	@Override
	public void dbInsertWithAutoKey(IGenericRecord record, Impianto plant) throws SQLException
	{
		// Records of any other type are skipped without error.
		if (record != null && record instanceof RFDevicesRecord)
		{
			IRFDevicesDao deviceDAO = (IRFDevicesDao)Utils.findDBFactory().getDao(getClassRecord());
			RFDevicesRecord rfDevices = (RFDevicesRecord)record;
			//tipo virtuale calcolato dal tipo rilevato e dall'indirizzo fisico dell'interfaccia
			int type = new GatewayStorage().getFlattenedType(plant.getId(), rfDevices.getType(), rfDevices.getInterfacePhysicalAddress());

			// The stored type is the flattened value computed just above, not the record's own
			// type. The flags value is stored too, even though the 9-byte layout does not carry
			// it.
			deviceDAO.insertRFDevice(rfDevices.getIdCentraleByMe(), rfDevices.getSerial(),
					rfDevices.getInterfacePhysicalAddress(), rfDevices.getGroupIndex(), rfDevices.getFlags(), type);
			
			LOG.finest("RFDevicesTable.dbInsertWithAutoKey()--->" + record);
			
			// The record is added to the in-memory list only after the DAO insert returns.
			addListRecord(record);

		}
	}


	
	public List<RFDevicesRecord> dbSelectByCentrale(int idCentrale) throws Exception
	{
		IByMeCentraleDao dao = (IByMeCentraleDao) Utils.findDBFactory().getDao(ByMeCentrale.class);
		List<RFDevices> list = dao.enrolledRFDevices(idCentrale);
		return (List<RFDevicesRecord>) duplicate(list);
	}


	public byte[] packRecord(IGenericRecord record) throws Exception
	{
		// Always uses the 9-byte layout, whatever databaseVersion holds.
		return packRecordDb1(record);
	}
	 
	public IGenericRecord unpackRecord(byte[] packed) throws Exception
	{
		return unpackRecordDb1(packed);
	}
	

	public byte[] packRecordDb1(IGenericRecord record) throws Exception
	{
		byte[] packed;
		packed = new byte[RECORD_SIZE_DB1];
		// Layout: bytes 0-3 hold the serial, 4-5 the interface physical address, 6-7 the group
		// index and byte 8 the type, giving 9 bytes in total.
		packed = ARMBinary.setCardinal32(packed, ((RFDevicesRecord) record).getSerial(), KEY_OFFSET);
		packed = ARMBinary.setCardinal16(packed, ((RFDevicesRecord) record).getInterfacePhysicalAddress(), 4);
		packed = ARMBinary.setCardinal16(packed, ((RFDevicesRecord) record).getGroupIndex(), 6);
		packed = ARMBinary.setCardinal8(packed, ((RFDevicesRecord) record).getType(), 8);
		return packed;
	}

	public byte[] packRecordDb3(IGenericRecord record) throws Exception
	{
		byte[] packed;
		packed = new byte[RECORD_SIZE_DB3];
		packed = ARMBinary.setCardinal32(packed, ((RFDevicesRecord) record).getSerial(), 0);
		packed = ARMBinary.setCardinal16(packed, ((RFDevicesRecord) record).getInterfacePhysicalAddress(), 4);
		packed = ARMBinary.setCardinal16(packed, ((RFDevicesRecord) record).getGroupIndex(), 6);
		packed = ARMBinary.setCardinal8(packed, ((RFDevicesRecord) record).getType(), 8);
		// Byte 9 adds the flags, which is why this layout is 10 bytes long.
		packed = ARMBinary.setCardinal8(packed, ((RFDevicesRecord) record).getFlags(), 9);
		return packed;
	}
	
	public byte[] packRecord(IGenericRecord record, int version) throws Exception
	{
		// Versions 1 and 2 share the 9-byte layout, and every other value, including 0 or 3, falls
		// to the 10-byte one.
		if(version == 1 || version == 2)
			return packRecordDb1(record); 
		else
			return packRecordDb3(record);
	}

    public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception
	{
		RFDevicesRecord record = new RFDevicesRecord();

		// A buffer of the wrong length is rejected before any field is read; flags keep the value
		// the new record starts with.
		if (packed.length != RECORD_SIZE_DB1)
			throw new Exception(MSG_INVALID_PACKED_RECORD);

		record.setSerial(ARMBinary.getCardinal32(packed, 0));
		record.setInterfacePhysicalAddress(ARMBinary.getCardinal16(packed, 4));
		record.setGroupIndex(ARMBinary.getCardinal16(packed, 6));
		record.setType(ARMBinary.getCardinal8(packed, 8));

		return record;
	}
    
    public IGenericRecord unpackRecordDb3(byte[] packed) throws Exception
	{
		RFDevicesRecord record = new RFDevicesRecord();

		// Only exactly 10 bytes are accepted; for example, a 9-byte record fails here.
		if (packed.length != RECORD_SIZE_DB3)
			throw new Exception(MSG_INVALID_PACKED_RECORD);

		record.setSerial(ARMBinary.getCardinal32(packed, 0));
		record.setInterfacePhysicalAddress(ARMBinary.getCardinal16(packed, 4));
		record.setGroupIndex(ARMBinary.getCardinal16(packed, 6));
		record.setType(ARMBinary.getCardinal8(packed, 8));
		record.setFlags(ARMBinary.getCardinal8(packed, 9));

		return record;
	}
	
	public IGenericRecord unpackRecord(byte[] packed, int version) throws Exception
	{
		if(version == 1 || version == 2)
			return unpackRecordDb1(packed); 
		else
			return unpackRecordDb3(packed);
	}

	@Override
	public int getPhysicalTableRecordSize()
	{
		int result = RECORD_SIZE_DB1;
		// Version 1 gives 9, version 2 gives 9, and any other value gives 10.
		switch (databaseVersion)
		{
			case 1:
				result = RECORD_SIZE_DB1;
				break;
			case 2:
				result = RECORD_SIZE_DB2;	
				break;
			default:
				result = RECORD_SIZE_DB3;
				break;
		}
		return result;
	}


	@Override
	public int getPhysicalTableIndex()
	{
		int result = INDEX_DB1;
		// Version 1 gives 22; version 2 and every other value give 21.
		switch (databaseVersion)
		{
			case 1:
				result = INDEX_DB1;
				break;
			case 2:
				result = INDEX_DB2;	
				break;
			default:
				result = INDEX_DB3;
				break;
		}
		return result;
	}


	@Override
	public int getPhysicalTableKeyOffset()
	{
		return KEY_OFFSET;
	}


	@Override
	public int getPhysicalTableKeyLength()
	{
		return KEY_LENGTH;
	}


	@Override
	public int getPhysicalTableMaxRecords()
	{
		int result = MAX_RECORDS_DB1;
		// Versions 1 and 2 allow 320 records; any other value allows 350.
		switch (databaseVersion)
		{
			case 1:
				result = MAX_RECORDS_DB1;
				break;
			case 2:
				result = MAX_RECORDS_DB2;	
				break;
			default:
				result = MAX_RECORDS_DB3;
				break;
		}
		return result;
	}


	
	@Override
	public int getPhysicalTableAge()
	{
		return AGE;
	}


	@Override
	public int getPhysicalTableIsValid()
	{
		return IS_VALID;
	}
	
	public int getPhysicalTableRecordSize(int idCentrale)
	{
		// Side effect: this overwrites databaseVersion, so later calls to the index and max-record
		// getters also follow the value passed here.
		databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}

	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception
	{
		// il formato non cambia tra le versioni 1 e 2
		return packed1;
	}
	
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception
	{
		// il formato non cambia tra le versioni 1 e 2
		return packed2;
	}
	


	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception
	{
		DBMSCentrale dbmsC = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}

	@Override
	public void saveDevice(int idCentrale) throws Exception
	{
		List<RFDevices> result = Utils.findDBFactory().getDao(RFDevices.class).select(new RFDevicesQuery());
		listDeviceSaved = result;
	}
	@Override
	public int countDevice(boolean topologic)
	{
		int count = 0;
		// Returns 0 until saveDevice has run. With topologic true, only devices with a nonzero
		// idTopologic count: for example, 5 saved with 2 at zero gives 3.
		if(listDeviceSaved != null)
		{
			if(topologic)
			{
				for(RFDevices record : listDeviceSaved)
					count += (record.getIdTopologic().intValue() != 0) ? 1 : 0;
			}
			else
			{
				count = listDeviceSaved.size();
			}
		}
		return count;
	}

	@Override
	public void restoreDeviceTopologicPosition(int idCentrale, JProgressBar pb) throws Exception
	{
		if(listDeviceSaved != null)
		{
			Topologic topologicDestination = null;
			
			/*legge tabella corrente*/
			IGenericDao dao = Utils.findDBFactory().getDao(RFDevices.class);
			List<RFDevices> list = dao.select(new RFDevicesQuery());
			if(list != null)
			{
				/*per ogni record salvato con posizione topologica cerca il corrispondente nella tabella corrente 
				 * e lo sposta in base alla posizione originale*/
				IDeviceInterfaceDao deviceinterfaceDao = Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class);
				
				Map<Integer, Topologic> topologicCache = getTopologicCache();
				for(RFDevices recSaved : listDeviceSaved)
				{
					// Saved devices with idTopologic 0 have no position to restore and are passed
					// over, but they still advance the progress bar.
					if(recSaved.getIdTopologic().intValue() != 0)
					{
						topologicDestination = topologicCache.get(recSaved.getIdTopologic());
						for(RFDevices rec : list)
						{
							// A current row matches a saved one on both serial and type; only the
							// first match is considered, because of the break below.
							if( Utility.isEqual(rec.getSerial(), recSaved.getSerial()) 
								&& Utility.isEqual(rec.getType(), recSaved.getType()))
							{
								// The move is issued only when the current position differs from
								// the saved one.
								if(!Utility.isEqual(rec.getIdTopologic(), recSaved.getIdTopologic()))
								{
									deviceinterfaceDao.move(rec, topologicDestination);
								}
								break;
							}
						}
					}
					if(pb != null)
						pb.setValue(pb.getValue() + 10);
				}
			}
		}
	}
	
	
	@Override
	public void clear()
	{
		super.clear();
		if(listDeviceSaved != null)
		{
			// Emptying and then nulling the list makes countDevice return 0 and the restore do
			// nothing until saveDevice runs again.
			listDeviceSaved.clear();
			listDeviceSaved = null;
		}
	}
}
