/*
 * Maps external-command records to and from the fixed 9-byte physical table format of a central
 * unit and checks their fields before they are stored. Queries go through getQuery, which fills
 * one static ExternalCommandQuery shared by every instance. Selects run in the DbTableCentrale
 * base class and are sorted by indice for the UI. packRecord and unpackRecord always use the
 * version-1 layout. The byte conversions between database versions 1 and 2 return their input
 * unchanged.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ExternalCommand;
import crs.etpro.db.tableQuery.ExternalCommandQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.ExternalCommandRecord;

import java.util.List;

public class ExternalCommandTable extends DbTableCentrale implements IDbTableUI
{
	private static final boolean DEBUG_CODE = true;

	public static final String MSG_SET_COMMAND_INDEX            = "The value of 'commandIndex' must be a cardinal.";
	public static final String MSG_SET_APPLICATION_DOMAIN       = "The value of 'applicationDomain' must be a cardinal.";
	public static final String MSG_SET_PHYSICAL_ADDRESS         = "The value of 'physicalAddress' must be a cardinal.";
	public static final String MSG_SET_DIRECTION                = "The value of 'direction' must be a cardinal.";
	public static final String MSG_SET_COMMAND                  = "The value of 'command' must be a cardinal.";
	public static final String MSG_SET_INDEX                    = "The value of 'index' must be a cardinal.";
	public static final String MSG_SET_GROUP_INDEX              = "The value of 'index' must be a cardinal.";
	public static final String MSG_SET_GROUP_ADDRESS            = "The value of 'index' must be a cardinal.";
	
	
	public static final String MSG_INVALID_PACKED_RECORD        = "Invalid packed record";

	private static final int   RECORD_SIZE                      = 9;

	private static final int   INDEX                            = 29;
	/**
	 * KEY_OFFSET 0 with KEY_LENGTH 1 makes the first packed byte, command_index, the record key in
	 * the physical table.
	 */
	private static final int   KEY_OFFSET                       = 0;
	private static final int   KEY_LENGTH                       = 1;
	/**
	 * MAX_RECORDS bounds indice in validateRecord (1..16), and MAX_RECORDS_TOUCH bounds it in
	 * validateTouchRecord (1..8).
	 */
	private static final int   MAX_RECORDS                      = 16;
	private static final int   MAX_RECORDS_TOUCH                = 8;
	private static final int   AGE                              = 0;
	private static final int   IS_VALID                         = 1;

	 /**
	  * One query object shared by all instances; each getQuery call overwrites its four filters,
	  * so use a returned query before the next call.
	  */
	 private static ExternalCommandQuery query                   = new ExternalCommandQuery();

	protected int databaseVersion = 1;

	/**
	 * Stores the argument as databaseVersion; the no-argument constructor keeps the default of 1.
	 */
	public ExternalCommandTable(int _dbCentraleByMe)
	{
		if (!String.valueOf(_dbCentraleByMe).equals(null) )
			databaseVersion = _dbCentraleByMe;
	}

	public ExternalCommandTable()
	{
	}

	protected IGenericRecord getNewRecord()
	{
		return new ExternalCommandRecord();
	}

	@Override
	protected Class getClassRecord()
	{
		return ExternalCommand.class;
	}

	@Override
	public int getMaxRecords()
	{
		return MAX_RECORDS;
	}

	public int getMaxRecordsTouch()
	{
		return MAX_RECORDS_TOUCH;
	}
	// records
	@Override
	protected IGenericQuery getQueryById(Integer id)
	{
		// Permette di selezionare per id.
		return getQuery(id, null, null, null);
	}

	/**
	 * All four filters are set on every call, and null clears one, so filters from an earlier call
	 * never carry over. For example, getQueryById(5) leaves only idExternalCommand set.
	 */
	private ExternalCommandQuery getQuery(Integer idExternalCommand, Integer idCentrale, Integer applicationDomain, Integer command)
	{
		query.setIdExternalCommand(idExternalCommand);
		query.setIdCentraleByMe(idCentrale);
		query.setApplication_domain(applicationDomain);
		query.setCommand(command);
		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale)
	{
		return getQuery(null, idCentrale, null, null);
	}

	/* INTERFACE IDbTableUI */
	@Override
	public IGenericQuery getQueryForUI(Integer idCentrale)
	{
		return getQueryByIdCentraleByMe(idCentrale);
	}

	@Override
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception
	{
		// Sorted by indice so the UI lists commands in slot order.
		return dbSelectByQuerySortIndice(query);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ExternalCommandRecord> dbSelectByQuery(IGenericQuery query) throws Exception
	{
		return  (List<ExternalCommandRecord>)super.dbSelectByQuery(query);
	}

	private List<ExternalCommandRecord> dbSelectByQuerySortIndice(IGenericQuery query) throws Exception
	{
		// The cast is unchecked; the list comes from dbSelectByQuery, so its elements are
		// ExternalCommandRecord.
		return (List<ExternalCommandRecord>)sortByIndice(dbSelectByQuery(query));
	}

	// Special
	/*
	 * Comandi selezionati per centrale e domain
	 */
	public List<ExternalCommandRecord> dbSelectByDomain(int idCentrale, int applicationDomain) throws Exception
	{
		// Leaves id and command null, so only centrale and application domain restrict the result.
		return dbSelectByQuery(getQuery(null, idCentrale, applicationDomain, null));
	}

	/*
	 * Comandi selezionati per centrale, domain e comando
	 */
	public List<ExternalCommandRecord> dbSelectByDomainCommand(int idCentrale, int applicationDomain, int command) throws Exception
	{
		// Adds the command value to the domain filter. Each call reuses the shared query,
		// overwriting any filter set before.
		return dbSelectByQuery(getQuery(null, idCentrale, applicationDomain, command));
	}

	// Utility:
	public int getIndiceFree() throws Exception
	{
		return super.getIndiceFree(getList());
	}
	public void sortByCommandIndex()
	{
		super.sortByIndice(getList());
	}

	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception
	{
		/*
		* se record nullo, ritorno  
		*/
		if (record == null)
			return;
		// The checks run in order and stop at the first failure; any record that is not an
		// ExternalCommandRecord throws ClassCastException here.
		ExternalCommandRecord recCommand = (ExternalCommandRecord)record;
		// Slots are 1-based, so with MAX_RECORDS 16 an indice of 0 or 17 is rejected.
		if (recCommand.getIndice() < 1 || recCommand.getIndice() > getMaxRecords())
			throw new Exception(lang.getTranslation("MsgErrIndiceComandoEsterno", new Object[]{String.valueOf(recCommand.getIndice())}));
		// The allowed range comes from the record's own min/max getters, not from this table, and
		// the message appends the translated range.
		if (recCommand.getExIndex() < recCommand.getExIndexMin() || recCommand.getExIndex() > recCommand.getExIndexMax())
			throw new Exception(
							lang.getTranslation("MsgErrExIndex", new Object[]{recCommand.getExIndex()}) 
							+ lang.getTranslation("MsgRangeValori", 
											new Object[]{ recCommand.getExIndexMin() , recCommand.getExIndexMax() }));
		if (recCommand.getGroupIndex() < recCommand.getGroupIndexMin() || recCommand.getGroupIndex() > recCommand.getGroupIndexMax())
			throw new Exception(
							lang.getTranslation("MsgErrGroupIndex", new Object[]{recCommand.getGroupIndex()}) 
							+ lang.getTranslation("MsgRangeValori", 
													new Object[]{ recCommand.getGroupIndexMin() , recCommand.getGroupIndexMax() }));

	}
	
	/**
	 * Stricter check for the touch variant. Indice must be 1..8, idCentraleByMe and groupIndex
	 * must be positive, command must not be negative, and exIndex must be within the record's
	 * range.
	 */
	public void validateTouchRecord(IGenericRecord record, LangInterface lang) throws Exception
	{
		/*
		* se record nullo, ritorno  
		*/
		if (record == null)
			return;
		ExternalCommandRecord recCommand = (ExternalCommandRecord)record;
		if (recCommand.getIndice() < 1 || recCommand.getIndice() > getMaxRecordsTouch())
			throw new Exception(lang.getTranslation("MsgErrIndiceComandoEsterno", new Object[]{String.valueOf(recCommand.getIndice())}));
		if (recCommand.getIdCentraleByMe() <= 0)
			throw new Exception(lang.getTranslation("MsgInsCentraleComando", new Object[]{recCommand.getCommand_index()}));
		// Unlike validateRecord, this check uses no min/max range: any groupIndex of at least 1
		// passes.
		if (recCommand.getGroupIndex() <= 0)
			throw new Exception(lang.getTranslation("MsgInsGruppoComando", new Object[]{recCommand.getCommand_index()}));
		if (recCommand.getCommand() < 0)
			throw new Exception(lang.getTranslation("MsgInsComandoComando", new Object[]{recCommand.getCommand_index()}));
		if (recCommand.getExIndex() < recCommand.getExIndexMin() || recCommand.getExIndex() > recCommand.getExIndexMax())
			throw new Exception(lang.getTranslation("MsgErrExIndex", new Object[]{recCommand.getExIndex()}));
	}
	
	public ExternalCommandRecord createRecord(IGenericRecord recProgram) throws Exception
	{
		// The base class supplies the new record, which is cast to ExternalCommandRecord. Defaults
		// are applied before idCentraleByMe is copied from recProgram, so the link survives the
		// defaults.
		ExternalCommandRecord recordNew = (ExternalCommandRecord) newRecord();
		//  fisse di default
		recordNew.setDefault();
		// scrivo il link associato
		if (recProgram != null)
			recordNew.setIdCentraleByMe(((ExternalCommandRecord)recProgram).getIdCentraleByMe());
		
	    return recordNew;
	}

	//	********Metodi astratti che devono essere implementati*******

	@Override
	public byte[]  packRecord(IGenericRecord record) throws Exception
	{
		return packRecordDb1(record);
	}

	@Override
	public IGenericRecord unpackRecord(byte[] packed) throws Exception
	{
		return unpackRecordDb1(packed);
	}
	
	//	****codifica 1	
	public byte[] packRecordDb1(IGenericRecord record) throws Exception
	{
		// The layout uses five single-byte fields at offsets 0..4, then groupIndex at 5..6 and
		// groupAddress at 7..8, for 9 bytes in all. This must match unpackRecordDb1 offset for
		// offset.
		byte[] packed = new byte[RECORD_SIZE];

		packed = ARMBinary.setCardinal8(packed, ((ExternalCommandRecord)record).getCommand_index(), 0);
		packed = ARMBinary.setCardinal8(packed, ((ExternalCommandRecord)record).getApplication_domain(), 1);
		packed = ARMBinary.setCardinal8(packed, ((ExternalCommandRecord)record).getDirection(), 2);
		packed = ARMBinary.setCardinal8(packed, ((ExternalCommandRecord)record).getCommand(), 3);
		packed = ARMBinary.setCardinal8(packed, ((ExternalCommandRecord)record).getExIndex(), 4);
		// The 16-bit fields take two bytes each, which is why groupAddress starts at 7 rather than
		// 6.
		packed = ARMBinary.setCardinal16(packed, ((ExternalCommandRecord)record).getGroupIndex(), 5);
		packed = ARMBinary.setCardinal16(packed, ((ExternalCommandRecord)record).getGroupAddress(), 7);

		return packed;
	}

	@Override 
	public byte[] packRecord(IGenericRecord record, int i) throws Exception 
	{
		// The int argument is ignored; every record uses the version-1 layout.
		return packRecordDb1(record);
	}

	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception
	{
		ExternalCommandRecord record = new ExternalCommandRecord();

		// Rejects any array that is not exactly 9 bytes before reading, so a short buffer never
		// gives a partly filled record.
		if (packed.length != RECORD_SIZE)
			throw new Exception(MSG_INVALID_PACKED_RECORD);

		record.setCommand_index(ARMBinary.getCardinal8(packed, 0));
		record.setApplication_domain(ARMBinary.getCardinal8(packed, 1));
		record.setDirection(ARMBinary.getCardinal8(packed, 2));
		record.setCommand(ARMBinary.getCardinal8(packed, 3));
		record.setExIndex(ARMBinary.getCardinal8(packed, 4));
		record.setGroupIndex(ARMBinary.getCardinal16(packed, 5));
		record.setGroupAddress(ARMBinary.getCardinal16(packed, 7));

		return record;
	}
	
	@Override 
	public IGenericRecord unpackRecord(byte[] packed, int i) throws Exception 
	{
	// The int argument is ignored here as well.
	return unpackRecordDb1(packed);
	}

	@Override
	public int getPhysicalTableRecordSize()
	{
		return RECORD_SIZE;
	}

	@Override
	public int getPhysicalTableIndex()
	{
		return INDEX;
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
		return MAX_RECORDS;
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

	@Override 
	public int getPhysicalTableRecordSize(int idCentrale) 
	{
		// Stores the argument as databaseVersion before returning. In this class the size is 9
		// whatever that value is.
		databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}	
	//Metodi dichiarati nella classe astratta che forniscono funzionalità particolari

	// Vuoto. Non ci sono campi da adattare.
	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception 
	{
		// Both versions share the same 9-byte layout, so the bytes pass through unchanged.
		return  packed1;
	}

	// Vuoto. Non ci sono campi da adattare.
	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception 
	{
		return  packed2;
	}

	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception 
	{
		// A fresh DBMSCentrale is created for each call; the version comes from its XML lookup for
		// the given centrale.
		DBMSCentrale dbmsC = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}
}
