/*
 * Maps radio-system thermostat records (Cronotermostati) between the database, the UI and an
 * imported XML host table, on top of the generic DbTable machinery. One shared static query object
 * is refilled by getQuery with id, radio-system id and indice filters for every select and delete.
 * Records are numbered by an indice from 1 to 8; setDefault and checkNCronotermostato enforce that
 * range, and getEtichettaSmsPred derives an SMS label from it. A default insert runs setDefault,
 * setPrimaryKey, validateRecord and dbInsert in that order, while copies and XML imports let the
 * database assign the key.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Cronotermostati;
import crs.etpro.db.tableQuery.CronotermostatiQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.CronotermostatiRecord;
import crs.etpro.etbase.sistemi.record.SistemaRadioRecord;

import host.sistemi.tracciati.RecCronotermostati;
import host.sistemi.tracciati.RecSistemaRadio;

import java.util.List;

public class CronotermostatiTable extends DbTable implements IDbTableUI 
{
    /**
     * With this set to true, every assert(DEBUG_CODE || ...) in this class passes whatever its
     * condition, so the explicit if checks are what guard the code.
     */
    private static final boolean DEBUG_CODE = true;
    /**
     * Upper bound of the 1-based indice; it is returned by getMaxRecords and used by both range
     * checks.
     */
    private static final int MAX_RECORDS = 8;
    private static final String ETICHETTA_SMS = "C";
    //
    private static CronotermostatiQuery query = new CronotermostatiQuery();
    //
    @Override
    protected IGenericRecord getNewRecord() {
        return new CronotermostatiRecord();
    }
    //
    @Override
    protected Class getClassRecord() {
        return Cronotermostati.class;
    }
    //
    @Override
    protected IGenericQuery getQueryById(Integer id) {
        assert(DEBUG_CODE || id >= 0);
        // Radio-system id and indice are left null so only the id filters; dbSelectAll passes a
        // null id here too, which leaves all three filters null.
        return getQuery(id, null, null);
    }
    //
    private CronotermostatiQuery getQuery(Integer idCronotermostato, Integer idSistemaRadio, Integer indice) {
        // All three filters are written on each call, so no value from an earlier query survives;
        // the same object is returned every time, so a caller holding it sees it change on the
        // next call.
        query.setIdCronotermostato(idCronotermostato);
        query.setIdSistemaRadio(idSistemaRadio);
        query.setIndice(indice);
        return query;
    }
    //
    public int getMaxRecords() {
        return MAX_RECORDS;
    }
	//
	public void setDefault(CronotermostatiRecord record, int i, LangInterface lang) {
		assert(DEBUG_CODE || record != null);
		assert(DEBUG_CODE || i > 0 && i <= getMaxRecords());
		// Null records and out-of-range indices, such as 0 or 9 with MAX_RECORDS at 8, are left
		// untouched rather than rejected.
		if (record != null && i > 0 && i <= getMaxRecords()) {
			record.setIndice(i);
			// The description comes from the translation key with the indice as its only argument;
			// indice 3 is passed as the string "3".
			record.setDescCronotermostato(lang.getTranslation("DescCronotermostatoDefault", new Object[] {String.valueOf(i)}));
		}
	}	
    //
	public void setEtichettaSmsPred(CronotermostatiRecord record) {
		assert(DEBUG_CODE || record != null);
		if (record != null) {
			record.setEtichettaSmsPred(getEtichettaSmsPred(record.getIndice()));
		}
	}	
    //
	public String getEtichettaSmsPred(int nCronotermostato) {
		// For example indice 3 yields "C3"; no range check is made here.
		return ETICHETTA_SMS + nCronotermostato;	
	}
    //
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
		// Records that are not Cronotermostati pass without any check.
		if (record != null && record instanceof Cronotermostati) { 
			Cronotermostati recCrono = (Cronotermostati) record; 
			// Checks run in this order and the first failure throws, so a record with a negative
			// id and an empty description reports only the id.
			if (recCrono.getIdCronotermostato() < 0) {
				String s = String.valueOf(recCrono.getIdCronotermostato());
				throw new Exception(lang.getTranslation("MsgErrIdCronotermostato", new Object[]{s}));
			}
			if (recCrono.getIdSistemaRadio() < 0) {
				String s = String.valueOf(recCrono.getIdSistemaRadio());
				throw new Exception(lang.getTranslation("MsgErrIdSistemaRadio", new Object[]{s}));			
			}
			if (!checkNCronotermostato(recCrono.getIndice())) {
				String s = String.valueOf(recCrono.getIndice());
				throw new Exception(lang.getTranslation("MsgErrNCronotermostato",new Object[]{s}));		
			}
			if (Utility.isEmpty(recCrono.getDescCronotermostato())) {
				throw new Exception(lang.getTranslation("MsgInsDescCronotermostato"));			
			}
		}
	}
    //
	public boolean checkNCronotermostato(int nCrono) {
		// True only for 1 to 8; both 0 and 9 fail.
		return (nCrono >= 1) && (nCrono <= getMaxRecords());
	}
    //
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
		// The query result is sorted by indice before labels are set, so the UI sees thermostats
		// in indice order, each carrying its computed SMS label.
		List<CronotermostatiRecord> res = dbSelectByQuerySortIndice(query);
		//
		for (CronotermostatiRecord record : res) {
		    setEtichettaSmsPred(record);
		}
		//
		return res;
	}	
    //
	@Override
	public IGenericQuery getQueryForUI(Integer idSistemaRadio) {
		return getQuery(null, idSistemaRadio, null);
	}	
    //
	public int getIndiceFree() throws Exception {
		// Works on the in-memory list, not the database, starting from 1; with indices 1, 2 and 4
		// loaded it returns 3, and with no list loaded it returns 1.
		return super.getIndiceFree(getList());
	}	
    //
	@Override
    public List<CronotermostatiRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
        return (List<CronotermostatiRecord>)super.dbSelectByQuery(query);
    }
    //
	private List<CronotermostatiRecord> dbSelectByQuerySortIndice(IGenericQuery query) throws Exception {
        // sortByIndice sorts the list in place and returns that same list.
        return (List<CronotermostatiRecord>)sortByIndice(dbSelectByQuery(query));
    }
    //
    public List<CronotermostatiRecord> dbSelectBySistemaRadio(int idSistemaRadio) throws Exception {
        assert(DEBUG_CODE || idSistemaRadio >= 0);
        return dbSelectByQuerySortIndice(getQuery(null, idSistemaRadio, null)); 
	}
    //
    public CronotermostatiRecord dbSelectByIndice(int idSistemaRadio, int indice) throws Exception {
        List<CronotermostatiRecord> list = dbSelectByQuery(getQuery(null, idSistemaRadio, indice));
        // Returns null when no row matches; if several match, the first one returned by the DAO
        // wins.
        return (list.size() > 0) ? list.get(0) : null;
    }
    //
    public CronotermostatiRecord dbInsertWithDefault(int idSistemaRadio, int indice, LangInterface lang) throws Exception {
        CronotermostatiRecord record = (CronotermostatiRecord)newRecord();
        record.setIdSistemaRadio(idSistemaRadio);
        // If indice is outside 1 to 8, setDefault changes nothing and validateRecord below decides
        // whether the record is accepted.
        setDefault(record, indice, lang);
        // The key is fetched from the database before validation, so a rejected record already
        // carries its id when the exception is thrown.
        setPrimaryKey(record);
        validateRecord(record, lang);
        // Besides the database insert, the record is appended to the in-memory list when one is
        // loaded.
        dbInsert(record);
        return record;
    }
    //
	public void dbDeleteBySistemaRadio(int idSistemaRadio) throws Exception {
        assert(DEBUG_CODE || idSistemaRadio >= 0);
        super.dbDeleteByQuery(getQuery(null, idSistemaRadio, null)); 
	}
    //
    public void dbReplaceCronotermostati(SistemaRadioRecord recSistemaRadioFrom, SistemaRadioRecord recSistemaRadioTo) throws Exception {
        assert(DEBUG_CODE || recSistemaRadioFrom != null && recSistemaRadioTo != null);
        // The target's thermostats are deleted before the source is read, so if both records carry
        // the same id nothing is left to copy.
        if (recSistemaRadioFrom != null && recSistemaRadioTo != null) {
            // cancella i cronotermostati di recSistemaTo
            dbDeleteBySistemaRadio(recSistemaRadioTo.getIdSistemaRadio());
            // copia i cronotermostati di recSistemaFrom su recSistemaTo
            List<CronotermostatiRecord> list = dbSelectBySistemaRadio(recSistemaRadioFrom.getIdSistemaRadio());
            for (CronotermostatiRecord record : list) {
                // The selected records are copies, so changing the radio-system id affects only
                // what gets inserted; dbInsertWithAutoKey has the database give each one a new
                // key.
                record.setIdSistemaRadio(recSistemaRadioTo.getIdSistemaRadio());
                dbInsertWithAutoKey(record);
            }
        }
    }
	//
	protected void dbCreateFromXml(RecSistemaRadio recXmlSistemaRadio, SistemaRadioRecord recSistemaRadio, HostTable tblXmlCrono) throws Exception {
		try {
	        assert(DEBUG_CODE || recXmlSistemaRadio != null);
	        assert(DEBUG_CODE || recSistemaRadio != null);
	        assert(DEBUG_CODE || tblXmlCrono != null);
			//
			if (recXmlSistemaRadio != null && recSistemaRadio != null && tblXmlCrono != null) {
		        //
				for (RecCronotermostati recXmlCrono = (RecCronotermostati)tblXmlCrono.firstRecord(1); recXmlCrono != null; recXmlCrono = (RecCronotermostati)tblXmlCrono.nextRecord(1)) {
					// Each XML row becomes a new record tied to the database radio-system id
					// rather than the XML one; fields are copied as they are, without
					// validateRecord.
					CronotermostatiRecord recCrono = (CronotermostatiRecord)newRecord();
					recCrono.setIdSistemaRadio(recSistemaRadio.getIdSistemaRadio());
					recCrono.setIndice(recXmlCrono.indice);
					recCrono.setDescCronotermostato(recXmlCrono.descCronotermostato);
					recCrono.setEtichettaVoce(recXmlCrono.etichettaVoce);
					recCrono.setEtichettaSmsUtente(recXmlCrono.etichettaSmsUtente);
					recCrono.setUnitaMisura(recXmlCrono.unitaMisura);
					dbInsertWithAutoKey(recCrono);				
				}
			}
		} catch (Exception ex) {
			// Any failure, even after earlier rows were inserted, is rethrown as a plain Exception
			// whose message starts with "[CronotermostatiTable] ".
			throw new Exception(getErrorMsg(ex));
		}
	}
}
