/*
 * Manages NumeriTelefono rows that belong to a Comunicatore: lookup queries, validation, inserts
 * filled with defaults, and bulk import from an XML host table. Every query goes through getQuery,
 * which rewrites all three filter fields of one static query object shared by every instance, so
 * each call clears the filters it does not set. Imports through dbCreateFromXml reset the
 * in-memory list that findRecordFromXml and findIdFromXml search when they map XML ids to database
 * ids.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.NumeriTelefono;
import crs.etpro.db.tableQuery.NumeriTelefonoQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.NumeriTelefonoRecord;

import host.sistemi.tracciati.RecComunicatore;
import host.sistemi.tracciati.RecNumeriTelefono;

import java.util.ArrayList;
import java.util.List;

public class NumeriTelefonoTable extends DbTable implements IDbTableUI {

	private static final boolean DEBUG_CODE = true;
	
    /**
     * Upper bound for indice: valid slots per Comunicatore run from 1 to 8, and setDefault,
     * validateRecord and dbInsertWithDefault all enforce this range.
     */
    private static final int MAX_RECORDS = 8;  
	
	/**
	 * One object is shared by all instances, so a query returned earlier changes whenever getQuery
	 * runs again.
	 */
	private static NumeriTelefonoQuery query = new NumeriTelefonoQuery();

	@Override
	protected IGenericRecord getNewRecord() {
		return new NumeriTelefonoRecord();
	}

	@Override
	protected Class getClassRecord() {
		return NumeriTelefono.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null);
	}

	private NumeriTelefonoQuery getQuery(Integer idNumeroTelefono, Integer idComunicatore, Integer indice) {
		query.setIdNumeroTelefono(idNumeroTelefono);		
		query.setIdComunicatore(idComunicatore);
		query.setIndice(indice);
		return query;
	}

	@Override
	public int getMaxRecords() {
		return MAX_RECORDS;
	}	
	
	/**
	 * Leaves the record untouched when it is null or when indice is outside 1..8. Otherwise the
	 * description becomes the "DescTelefonoDefault" translation filled with the index; for
	 * example, indice 3 passes "3".
	 */
	protected void setDefault(NumeriTelefonoRecord record, int indice, LangInterface lang) {

		if (record == null) 
			return;

		if (indice <= 0 || indice > getMaxRecords())
			return;
		
		record.setIndice(indice);
		record.setDescNumeroTelefono(lang.getTranslation("DescTelefonoDefault",
				new Object[]{String.valueOf(record.getIndice())}));
	}

	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {

		if (record == null)
			return;
		else if (!(record instanceof NumeriTelefono))
			return;

		NumeriTelefono r = (NumeriTelefono) record;

		if (r.getIdNumeroTelefono().intValue() < 0) {
			throw new Exception(lang.getTranslation("MsgErrIdTelefono",
					new Object[]{String.valueOf(r.getIdNumeroTelefono())}));
			
		}
		
		if (r.getIdComunicatore().intValue() < 0) {
			throw new Exception(lang.getTranslation("MsgErrIdComunicatore",
					new Object[]{String.valueOf(r.getIdComunicatore())}));
			
		}

		if (r.getIndice().intValue() < 1 || r.getIndice().intValue() > getMaxRecords()) {
			throw new Exception(lang.getTranslation("MsgErrIndiceTelefono",
					new Object[]{String.valueOf(r.getIndice())}));
			
		}
		
        if (Utility.isEmpty(r.getDescNumeroTelefono())) {
        	throw new Exception(lang.getTranslation("MsgInsDescTelefono",
        			new Object[]{String.valueOf(r.getIndice())}));

        }
	}

	@Override
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
		return dbSelectByQuerySortIndice(query);
	}


	@Override
	public IGenericQuery getQueryForUI(Integer idComunicatore) {
		return getQuery(null, idComunicatore, null);
	}
	
	
	
	@Override
	public List<NumeriTelefonoRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
		return (List<NumeriTelefonoRecord>) super.dbSelectByQuery(query);
	}	


	/**
	 * The inherited sortByIndice orders the results by indice; the UI listing and
	 * dbSelectByComunicatore both use this ordering.
	 */
	private List<NumeriTelefonoRecord> dbSelectByQuerySortIndice(IGenericQuery query) throws Exception {
		return (List<NumeriTelefonoRecord>) sortByIndice(dbSelectByQuery(query));
	}

	@Override
	public NumeriTelefonoRecord dbSelectById(int idNumeroTelefono) throws Exception {
		return (NumeriTelefonoRecord) super.dbSelectById(idNumeroTelefono);
	}

	public List<NumeriTelefonoRecord> dbSelectByComunicatore(int idComunicatore) throws Exception {
		return dbSelectByQuerySortIndice(getQuery(null, idComunicatore, null));
	}

	public NumeriTelefonoRecord dbSelectByIndice(int idComunicatore, int indice) throws Exception {
		List<NumeriTelefonoRecord> resultSet = dbSelectByQuery(getQuery(null, idComunicatore, indice));
		// Only the first matching row is returned, and an empty result yields null rather than an
		// exception.
		return (resultSet.size() > 0) ? resultSet.get(0) : null;
	}

	
	public NumeriTelefonoRecord dbInsertWithDefault(int idComunicatore, int indice, LangInterface lang) throws Exception {
		return dbInsertWithDefault(idComunicatore, indice, null, lang);
	}
	/**
	 * Returns null without touching the database when indice is out of range. The key is set
	 * before validateRecord so that its id check sees the assigned key. Validation runs before
	 * dbInsert, so a row that fails it is never written. A null numNumeroTelefono leaves whatever
	 * value newRecord produced.
	 */
	public NumeriTelefonoRecord dbInsertWithDefault(int idComunicatore, int indice, String numNumeroTelefono, LangInterface lang) throws Exception {
		NumeriTelefonoRecord r = null;
		if (indice <= 0 || indice > getMaxRecords())
			return r;
		
		r = (NumeriTelefonoRecord) newRecord();
		r.setIdComunicatore(idComunicatore);
		setDefault(r, indice, lang);
		if (numNumeroTelefono != null)
			r.setNumNumeroTelefono(numNumeroTelefono);
		setPrimaryKey(r);
		validateRecord(r, lang);
		dbInsert(r);
		
		return r;
	}
	
	
	
	public void dbDeleteByComunicatore(int idComunicatore) throws Exception {
		dbDeleteByQuery(getQuery(null, idComunicatore, null));
	}

	
	
	
	protected void dbCreateFromXml(RecComunicatore recXmlComunicatore, ComunicatoreRecord recComunicatore, HostTable tblXmlNumeriTelefono) throws Exception {
		try {
			RecNumeriTelefono recXmlNumeriTelefono;
			NumeriTelefonoRecord recNumeriTelefono;

			// The list is cleared before the null checks, so even a call with missing inputs
			// leaves an empty list rather than mappings from an earlier import.
			initList();

			if (recXmlComunicatore == null || recComunicatore == null || tblXmlNumeriTelefono == null)
				return;

			// Each XML phone number record is inserted with a new key; the XML id is kept for lookups
			recXmlNumeriTelefono = (RecNumeriTelefono) tblXmlNumeriTelefono.firstRecord(1);			
			while (recXmlNumeriTelefono != null) {

				recNumeriTelefono = (NumeriTelefonoRecord) newRecord();
				// New rows are linked to the database id of the Comunicatore that already exists,
				// not to its XML id.
				recNumeriTelefono.setIdComunicatore(recComunicatore.getObject().getIdComunicatore());
				recNumeriTelefono.setIndice(recXmlNumeriTelefono.indice);
				recNumeriTelefono.setDescNumeroTelefono(recXmlNumeriTelefono.descNumeroTelefono);
				recNumeriTelefono.setNumNumeroTelefono(recXmlNumeriTelefono.numNumeroTelefono);
				recNumeriTelefono.setIdXml(recXmlNumeriTelefono.idNumeroTelefono);
				dbInsertWithAutoKey(recNumeriTelefono);

				recXmlNumeriTelefono = (RecNumeriTelefono) tblXmlNumeriTelefono.nextRecord(1);
			}
		}
		catch (Exception ex) {
			// Any failure, including one from a single insert partway through the loop, comes out
			// as a new Exception that carries only the text from getErrorMsg.
			throw new Exception(getErrorMsg(ex));
		}
	}	
		
	
	public int findIdFromXml(int idXml)  {
		NumeriTelefonoRecord recNumeroTelefono = findRecordFromXml(idXml);
		// -1 means that no record in the list carries this XML id.
		return (recNumeroTelefono != null) ? recNumeroTelefono.getIdNumeroTelefono().intValue() : -1;
	}

	public NumeriTelefonoRecord findRecordFromXml(int idXml)  {
		NumeriTelefonoRecord recNumeroTelefono = null;

		// The list holds only what was added since the last initList reset; when it is empty,
		// every lookup returns null.
		if (Utility.isEmpty(getList()))
			return null;

		// If two records share an XML id, the first match wins.
		for (NumeriTelefonoRecord r : this.getList()) {
			if (idXml == r.getIdXml()) {
				recNumeroTelefono = r;
				break;
			}
		}
		return recNumeroTelefono;
	}

	
	
	private void initList() throws Exception {
		super.setList(new ArrayList<NumeriTelefonoRecord>());
	}
	
	@Override
	public List<NumeriTelefonoRecord> getList() {
		return (List<NumeriTelefonoRecord>) super.getList();
	}

}
