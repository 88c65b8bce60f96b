/*
 * Converts message-handling records to and from a 6-byte physical table format and validates them.
 * It follows the same pattern as its sibling tables: a static shared GestioneMessaggiQuery filled
 * by getQuery, selects in DbTableCentrale, and sorting by indice for the UI. The table index in
 * the central database depends on databaseVersion, which is set by the int constructor or by
 * getPhysicalTableRecordSize(int). Calling that method before getPhysicalTableIndex therefore
 * changes the index returned.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.GestioneMessaggi;
import crs.etpro.db.tableQuery.GestioneMessaggiQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.GestioneMessaggiRecord;

import java.util.List;

public class GestioneMessaggiTable extends DbTableCentrale implements IDbTableUI
{

	private static final boolean DEBUG_CODE = true;

	public static final String MSG_INVALID_PACKED_RECORD   = "Invalid packed record";

	public static final String MSG_SET_INDEX               = "The value of 'index' must be a cardinal.";
	public static final String MSG_SET_GROUP_INDEX         = "The value of 'groupIndex' must be a cardinal.";
	public static final String MSG_SET_GROUP_ADDRESS       = "The value of 'groupAddress' must be a cardinal.";
	public static final String MSG_SET_TEMPO               = "The value of 'tempo' must be a cardinal.";

	/**
	 * The 6 bytes are gmIndex (1), groupIndex (2), groupAddress (2) and tempo (1).
	 */
	private static final int  RECORD_SIZE                  = 6;

	/**
	 * getPhysicalTableIndex returns INDEX_DB1 only when databaseVersion is 1 and INDEX_DB2 for any
	 * other value.
	 */
	private static final int  INDEX_DB1                    = 21;
	private static final int  INDEX_DB2                    = 20;
	private static final int  KEY_OFFSET                   = 0;
	private static final int  KEY_LENGTH                   = 1;
	private static final int  MAX_RECORDS                  = 5;
	private static final int  AGE                          = 0;
	private static final int  IS_VALID                     = 1;

	/**
	 * Shared by all instances; each getQuery call overwrites both filters.
	 */
	private static GestioneMessaggiQuery query          = new GestioneMessaggiQuery(); 

	protected int databaseVersion = 1;

	public GestioneMessaggiTable(int _dbCentraleByMe)
	{
		if (!String.valueOf(_dbCentraleByMe).equals(null) )
			databaseVersion = _dbCentraleByMe;
	}

	public GestioneMessaggiTable()
	{
	}

	protected IGenericRecord getNewRecord()
	{
		return new GestioneMessaggiRecord();
	}

	@Override
	protected Class getClassRecord()
	{
		return GestioneMessaggi.class;
	}

	@Override
	public int getMaxRecords()
	{
		return MAX_RECORDS;
	}
	// records
	@Override
	protected IGenericQuery getQueryById(Integer id)
	{
		// Permette di selezionare per id.
		return getQuery(id, null);
	}

	private GestioneMessaggiQuery getQuery(Integer idGestioneMessaggi, Integer idCentrale)
	{
		// Passing null clears a filter, so getQueryById(3) selects by id alone.
		query.setIdGestioneMessaggi(idGestioneMessaggi);
		query.setIdCentraleByMe(idCentrale);
		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale)
	{
		return getQuery(null, idCentrale);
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
		return dbSelectByQuerySortIndice(query);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<GestioneMessaggiRecord> dbSelectByQuery(IGenericQuery query) throws Exception
	{
		return  (List<GestioneMessaggiRecord>)super.dbSelectByQuery(query);
	}

	private List<GestioneMessaggiRecord> dbSelectByQuerySortIndice(IGenericQuery query) throws Exception
	{
		return (List<GestioneMessaggiRecord>)sortByIndice(dbSelectByQuery(query));
	}

	// Utility:
	public int getIndiceFree() throws Exception
	{
		// Passes 0 to the base overload; slots in this table are counted from 0, as validateRecord
		// accepts indice 0..4.
		return super.getIndiceFree(getList(), 0);
	}
	public void sortByGmIndex()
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
		GestioneMessaggiRecord recMessaggio = (GestioneMessaggiRecord)record;
		// Unlike external commands, indice is 0-based: with MAX_RECORDS 5 the values 0..4 pass and
		// 5 is rejected.
		if (recMessaggio.getIndice() < 0 || recMessaggio.getIndice() >= getMaxRecords())
			throw new Exception(lang.getTranslation("MsgErrIndiceMessaggio", new Object[]{String.valueOf(recMessaggio.getIndice())}));
		// A groupIndex of 0 is allowed without the range check; any other value must be 1..31, so
		// 32 fails.
		if (recMessaggio.getGroupIndex() != 0 && (recMessaggio.getGroupIndex() < 1  || recMessaggio.getGroupIndex() > 31))
			throw new Exception(
							lang.getTranslation("MsgErrGroupIndex", new Object[]{recMessaggio.getGroupIndex()}) 
							+ lang.getTranslation("MsgRangeValori", new Object[]{ 1, 31 }));
		// Tempo must be 0..121, so 122 fails; the translated message appends the allowed range.
		if (recMessaggio.getTempo() < 0  || recMessaggio.getTempo() > 121)
			throw new Exception(
							lang.getTranslation("MsgErrTempo", new Object[]{recMessaggio.getTempo()}) 
							+ lang.getTranslation("MsgRangeValori", new Object[]{ 0, 121 }));
	}

	public GestioneMessaggiRecord createRecord(IGenericRecord recProgram) throws Exception
	{
		// Defaults are applied first, then idCentraleByMe is copied from recProgram when given;
		// recProgram must be a GestioneMessaggiRecord.
		GestioneMessaggiRecord recordNew = (GestioneMessaggiRecord) newRecord();
		//  fisse di default
		recordNew.setDefault();
		// scrivo il link associato
		if (recProgram != null)
			recordNew.setIdCentraleByMe(((GestioneMessaggiRecord)recProgram).getIdCentraleByMe());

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
		byte[] packed = new byte[RECORD_SIZE];
		packed = ARMBinary.setCardinal8(packed, ((GestioneMessaggiRecord)record).getGmIndex(), 0);
		// groupIndex and groupAddress are two bytes each, at offsets 1 and 3, so tempo lands at 5.
		packed = ARMBinary.setCardinal16(packed, ((GestioneMessaggiRecord)record).getGroupIndex(), 1);
		packed = ARMBinary.setCardinal16(packed, ((GestioneMessaggiRecord)record).getGroupAddress(), 3);
		packed = ARMBinary.setCardinal8(packed, ((GestioneMessaggiRecord)record).getTempo(), 5);
		
		return packed;
	}

	@Override 
	public byte[] packRecord(IGenericRecord record, int i) throws Exception 
	{
		return packRecordDb1(record);
	}

	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception
	{
		GestioneMessaggiRecord record = new GestioneMessaggiRecord();

		// Any length other than 6 is rejected before reading.
		if (packed.length != RECORD_SIZE)
			throw new Exception(MSG_INVALID_PACKED_RECORD);

		record.setGmIndex(ARMBinary.getCardinal8(packed, 0));
		record.setGroupIndex(ARMBinary.getCardinal16(packed, 1));
		record.setGroupAddress(ARMBinary.getCardinal16(packed, 3));
		record.setTempo(ARMBinary.getCardinal8(packed, 5));
		return record;
	}
	
	@Override 
	public IGenericRecord unpackRecord(byte[] packed, int i) throws Exception 
	{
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
		// For example, after getPhysicalTableRecordSize(2) this returns 20; with the default
		// version of 1 it returns 21.
		if(databaseVersion == 1)
			return INDEX_DB1;
		else
			return INDEX_DB2;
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
		// This side effect is what switches getPhysicalTableIndex between the two indices; the
		// size stays 6.
		databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}	
	/*
	*	Metodi dichiarati nella classe astratta che forniscono funzionalità particolari
	*/

	// Vuoto. Non ci sono campi da adattare.
	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception 
	{
		// The record layout is the same in both versions; only the table index differs, so the
		// bytes are returned unchanged.
		return packed1;
	}

	// Vuoto. Non ci sono campi da adattare.
	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception 
	{
		return packed2;
	}

	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception 
	{
		DBMSCentrale dbmsC = new DBMSCentrale();
		// A new DBMSCentrale is created on every call, and its XML lookup decides the version.
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}
}
