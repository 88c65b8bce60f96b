package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Centrali;
import crs.etpro.db.tableQuery.CentraliQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.CentraliRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;

import host.sistemi.tracciati.RecCentrali;
import host.sistemi.tracciati.RecSistemaADomestica;

import java.util.List;

/**
 * Classe che gestisce la table delle centrali
 */

public class CentraliTable extends DbTableDispositiviAD implements IDbTableUI {
	private static final boolean DEBUG_CODE = true;
	
	// Numero max record consentiti
	private static final int MAX_RECORDS = 8;
	
	/**
	 * Shared static query; getQuery resets all four filters on each call so no value leaks from a
	 * previous use.
	 */
	private static CentraliQuery query = new CentraliQuery();

	@Override
	protected IGenericRecord getNewRecord() {
		return new CentraliRecord();
	}

	@Override
	protected Class getClassRecord() {
		return Centrali.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null, null);
	}
	
	/**
	 * A null argument leaves that field unset on the query.
	 */
	private CentraliQuery getQuery(Integer id, Integer idSistemaADomestica, Integer indice, Boolean cancellato) {
		query.setIdCentrale(id);
		query.setIdSistemaADomestica(idSistemaADomestica);
		query.setIndice(indice);
		query.setCancellato(cancellato);
		return query;
	}

	/**
	 * Ritorna il numero max di record consentiti
	 */
	@Override
	public int getMaxRecords() {
		return MAX_RECORDS;
	}
	
	/**
	 * Inserisce i valori di default in un nuovo record
	 */
	public void setDefault(CentraliRecord record, int nCentrale, LangInterface lang) {
		// Out of range numbers or a null record leave the record unchanged, with no error.
		if(record != null && nCentrale > 0 && nCentrale <= getMaxRecords()) {
			record.setIndice(nCentrale);
			// lang must not be null when the number is in range.
			record.setDescCentrale(lang.getTranslation("DescCentraleDefault", new Object[]{String.valueOf(nCentrale)}));
		}
	}
	
	/**
	 * Controlla che il numero centrale sia valido
	 */
	public boolean checkNCentrale(int nCentrale) {
		// Valid range is 1..MAX_RECORDS, for example 1..8.
		return (nCentrale >= 1 && nCentrale <= getMaxRecords());
	}
	
	/**
	 * Valida il record
	 */
	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
		// Other record types pass without checks. Checks run in order and only the first failure
		// is reported.
		if(record != null && record instanceof CentraliRecord) {
			CentraliRecord recCentrale = (CentraliRecord)record;
			if(recCentrale.getIdCentrale() < 0) {
				throw new Exception(lang.getTranslation("MsgErrIdCentrale", new Object[]{String.valueOf(recCentrale.getIdCentrale())}));
			} else if(recCentrale.getIdSistemaADomestica() < 0) {
				throw new Exception(lang.getTranslation("MsgErrIdSistemaADomestica", new Object[]{String.valueOf(recCentrale.getIdSistemaADomestica())}));
			} else if(!checkNCentrale(recCentrale.getIndice())) {
				throw new Exception(lang.getTranslation("MsgErrNCentrale", new Object[]{String.valueOf(recCentrale.getIndice())}));
			} else if(Utility.isEmpty(recCentrale.getDescCentrale())) {
				throw new Exception(lang.getTranslation("MsgInsDescCentrale"));
			} else if(!getValueAD().checkArea(recCentrale.getArea())) {
				throw new Exception(lang.getTranslation("MsgErrArea"));
			} else if(!getValueAD().checkLinea(recCentrale.getLinea())) {
				throw new Exception(lang.getTranslation("MsgErrLinea"));
			} else if(!getValueAD().checkCentrale(recCentrale.getCentrale())) {
				throw new Exception(lang.getTranslation("MsgErrCentrale"));
			}
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<CentraliRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
		return (List<CentraliRecord>) super.dbSelectByQuery(query);
	}
	
	/**
	 * Ordina per l'indice centrale la list dei records
	 */
	private List<CentraliRecord> dbSelectByQuerySortIndice(IGenericQuery query) throws Exception {
		return (List<CentraliRecord>)sortByIndice(dbSelectByQuery(query));
	}

	/******************************************************************
	 * INTERFACCIA AI TABELLA
	 *****************************************************************/
	
	@Override
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
		// The UI list is sorted by indice, not by database order.
		return dbSelectByQuerySortIndice(query);
	}
	
	/**
	 * Elenco dei dispositivi per l'UI
	 */
	@Override
	public IGenericQuery getQueryForUI(Integer idSistemaADomestica) {
		// The UI shows only records not marked as deleted.
		return getQueryCanc(idSistemaADomestica, Boolean.FALSE);
	}
	
	/**
	 * Ritorna la query con cancellato
	 */
	public IGenericQuery getQueryCanc(Integer idSistemaADomestica, Boolean cancellato) {
		return getQuery(null, idSistemaADomestica, null, cancellato);
	}
	
	/******************************************************************
	 * METODI PERSONALIZZATI
	 *****************************************************************/
	
	/**
	 * Ritorna il primo indice libero
	 */
	public int getIndiceFree() throws Exception {
		// Searches the cached list, so the result depends on what was last loaded into it.
		return super.getIndiceFree(getList());
	}
	
	
	/**
	 * Crea un nuovo record e inserisce i valori di default
	 */
	public CentraliRecord createRecordWithDefault(SistemaADomesticaRecord recSistemaAD, int indice, LangInterface lang) throws Exception {
		// Create default
		CentraliRecord record = (CentraliRecord)newRecord();
		if(recSistemaAD != null)
			record.setIdSistemaADomestica(recSistemaAD.getIdSistemaADomestica());
		// The default indice is not checked for being free; an out of range value leaves indice
		// and description unset.
		setDefault(record, indice, lang);
		// Set primary key
		setPrimaryKey(record);
		return record;
	}
	
	/**
	 * Cancella tutte le centrali di un determinato sistema domotico
	 */
	public void dbDeleteBySistemaADomestica(int idSistemaADomestica) throws Exception {
		dbDeleteByQuery(getQuery(null, idSistemaADomestica, null, null));
	}
	
	/**
	 * Sostituisce i records di un sistema con un altro
	 */
	public void dbReplaceCentrali(SistemaADomesticaRecord recSistemaADFrom, SistemaADomesticaRecord recSistemaADTo) throws Exception {
		if(recSistemaADFrom != null && recSistemaADTo != null) {
			// Cancella i records del sistema di destinazione
			dbDeleteBySistemaADomestica(recSistemaADTo.getIdSistemaADomestica());
			// Estrae i records del sistema da copiare
			List<CentraliRecord> list = dbSelectByQuery(getQueryCanc(recSistemaADFrom.getIdSistemaADomestica(), false));
			for(CentraliRecord record : list) {
				// Set new sistema AD
				record.setIdSistemaADomestica(recSistemaADTo.getIdSistemaADomestica());
				// Reset stato programmato
				record.setProgrammato(false);
				// Inserisce nuovo record
				dbInsertWithAutoKey(record);
			}
		}
	}
	
	/**
	 * Inserisce i records a partire da quelli provenienti dall'XML
	 */
	public void dbCreateFromXml(RecSistemaADomestica recXmlSistemaAD, SistemaADomesticaRecord recSistemaAD, HostTable tblXmlCentrali) throws Exception {
		try {
			if(recXmlSistemaAD != null && recSistemaAD != null && tblXmlCentrali != null) {
				// Cicla i records centrali XML
				RecCentrali recXmlCentrale = (RecCentrali)tblXmlCentrali.firstRecord(1);
				while(recXmlCentrale != null) {
					// Create record
					CentraliRecord recCentrale = (CentraliRecord)newRecord();
					recCentrale.setIdSistemaADomestica(recSistemaAD.getIdSistemaADomestica());
					recCentrale.setIndice(recXmlCentrale.indice);
					recCentrale.setDescCentrale(recXmlCentrale.descCentrale);
					recCentrale.setArea(recXmlCentrale.area);
					recCentrale.setLinea(recXmlCentrale.linea);
					recCentrale.setCentrale(recXmlCentrale.centrale);
					// Imported records always start as not programmed, whatever the XML says.
					recCentrale.setProgrammato(Boolean.FALSE);
					recCentrale.setCancellato(recXmlCentrale.cancellato);
					// Insert
					dbInsertWithAutoKey(recCentrale);
					// Si posiziona sul record successivo
					recXmlCentrale = (RecCentrali)tblXmlCentrali.nextRecord(1);
				}
			}
		}
		catch(Exception ex) {
			// Any failure is rethrown as a plain Exception carrying only the formatted message.
			throw new Exception(getErrorMsg(ex));
		}
	}
}
