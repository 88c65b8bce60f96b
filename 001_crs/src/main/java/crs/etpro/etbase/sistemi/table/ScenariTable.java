package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Scenari;
import crs.etpro.db.tableQuery.ScenariQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ScenariRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;

import host.sistemi.tracciati.RecScenari;
import host.sistemi.tracciati.RecSistemaADomestica;

import java.util.List;

/**
 * Tabella SCENARI
 * 
 */
public class ScenariTable extends DbTableDispositiviAD implements IDbTableUI {

	private static final boolean DEBUG_CODE = true;

	private static final int MAX_RECORDS = 32;
	private static final int MAX_RECORDS_SMS = 8;

	private static final String ETICHETTA_SMS = "SC";

	private static ScenariQuery query = new ScenariQuery();

	//**********************************************************************
	// Abstract methods
	//**********************************************************************
	@Override
	protected IGenericRecord getNewRecord() {
		return new ScenariRecord();
	}

	@Override
	protected Class getClassRecord() {
		return Scenari.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null, null);
	}

	private ScenariQuery getQuery(Integer id, Integer idSistemaADomestica,
			Integer indice, Boolean cancellato) {
		// The query object is a single static instance shared by every ScenariTable, so each call
		// overwrites all four filters; a null filter leaves that column unconstrained, and the
		// returned object must be used before the next getQuery call.
		query.setIdScenario(id);
		query.setIdSistemaADomestica(idSistemaADomestica);
		query.setIndice(indice);
		query.setCancellato(cancellato);
		return query;
	}

	//**********************************************************************
	// Parametri
	//**********************************************************************
	public int getMaxRecords() {
		return MAX_RECORDS;
	}

	public int getMaxRecordsSms() {
		return MAX_RECORDS_SMS;
	}

	public void setDefault(ScenariRecord recScenario, int indice,
			LangInterface language) {
		// Indices are 1-based: 0 or anything above 32 leaves the record untouched, as does a null
		// record.
		if (recScenario != null && indice > 0 && indice <= getMaxRecords()) {
			recScenario.setIndice(indice);
			recScenario.setDescScenario(language.getTranslation(
					"DescScenarioDefault",
					new Object[] { String.valueOf(indice) }));
		}
	}

	//**********************************************************************
	// Etichette SMS
	//**********************************************************************
	public void setEtichettaSmsPred(ScenariRecord recScenario) {
		if (recScenario != null)
			recScenario.setEtichettaSmsPred(getEtichettaSmsPred(recScenario
					.getIndice()));
	}

	/**
	 * For example, scenario 5 yields the label "SC5"; no range check is made here.
	 */
	public String getEtichettaSmsPred(int nScenario) {
		return ETICHETTA_SMS + nScenario;
	}

	//**********************************************************************
	// Validazione dei dati
	//**********************************************************************
	/**
	 * Valida il record
	 * @param record record da validare
	 * @param language interfaccia di linguaggio
	 * @throws Exception errore
	 */
	public void validateRecord(IGenericRecord record, LangInterface language)
			throws Exception {
		// Anything that is null or not a ScenariRecord passes without error. The checks run in
		// order and only the first failure is reported.
		if (record != null && record instanceof ScenariRecord) {
			ScenariRecord recScenario = (ScenariRecord) record;
			// Assumes the id has already been set; a null id or system id fails here with a
			// NullPointerException instead of a translated message.
			if (recScenario.getIdScenario().intValue() < 0)
				throw new Exception(language.getTranslation(
						"MsgErrIdScenario",
						new Object[] { String
								.valueOf(recScenario.getIdScenario()) }));
			if (recScenario.getIdSistemaADomestica().intValue() < 0)
				throw new Exception(language.getTranslation(
						"MsgErrIdSistemaADomestica",
						new Object[] { String.valueOf(recScenario
								.getIdSistemaADomestica()) }));
			if (!checkNScenario(recScenario.getIndice()))
				throw new Exception(language.getTranslation(
						"MsgErrNumeroScenario",
						new Object[] { String.valueOf(recScenario.getIndice()) }));
			if (Utility.isEmpty(recScenario.getDescScenario()))
				throw new Exception(
						language.getTranslation("MsgInsDescScenario"));
			if (!getValueAD().checkArea(recScenario.getArea()))
				throw new Exception(language.getTranslation("MsgErrArea"));
			if (!getValueAD().checkLinea(recScenario.getLinea()))
				throw new Exception(language.getTranslation("MsgErrLinea"));
			if (!getValueAD().checkCentrale(recScenario.getCentrale()))
				throw new Exception(language.getTranslation("MsgErrCentrale"));
			if (!getValueAD().checkIdentifScenario(
					recScenario.getIdentifScenario()))
				throw new Exception(
						language.getTranslation("MsgErrIdentifScenario"));
		}
	}

	/**
	 * Controllo range numero scenario
	 * @param nScenario numero del scenario
	 * @return <code>true</code> se il numero è valido
	 */
	public boolean checkNScenario(int nScenario) {
		// Valid range is 1..32 inclusive, the same bounds setDefault applies.
		return nScenario >= 1 && nScenario <= getMaxRecords();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ScenariRecord> dbSelectByQuery(IGenericQuery query)
			throws Exception {
		return (List<ScenariRecord>) super.dbSelectByQuery(query);
	}

	@SuppressWarnings("unchecked")
	private List<ScenariRecord> dbSelectByQuerySortIndice(IGenericQuery query)
			throws Exception {
		// Sorting happens on the list returned by the select, so callers of selectForUI always
		// receive scenarios in index order.
		return (List<ScenariRecord>) sortByIndice(dbSelectByQuery(query));
	}

	/**
	 * Interfaccia IDbTableUI
	 */
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query)
			throws Exception {
		List<ScenariRecord> vettScenari = dbSelectByQuerySortIndice(query);
		// The SMS label is computed, not read from the query, so every record is filled in again
		// here after each selection.
		for (ScenariRecord recScenario : vettScenari) {
			setEtichettaSmsPred(recScenario);
		}
		return vettScenari;
	}

	/**
	 * Interfaccia IDbTableUI
	 */
	public IGenericQuery getQueryForUI(Integer idSistemaADomestica) {
		// The UI only shows scenarios whose cancellato flag is false.
		return getQueryCanc(idSistemaADomestica, Boolean.FALSE);
	}

	/**
	 * Restituisce la query filtrata per sistema e stato di cancellazione
	 * @param idSistemaADomestica id del sistema
	 * @param cancellato stato di cancellazione
	 * @return query
	 */
	public IGenericQuery getQueryCanc(Integer idSistemaADomestica,
			Boolean cancellato) {
		return getQuery(null, idSistemaADomestica, null, cancellato);
	}

	/**
	 * Determina il primo indice libero.
	 * @return il primo indice libero
	 * @throws Exception errore
	 */
	public int getIndiceFree() throws Exception {
		return super.getIndiceFree(getList());
	}

	/**
	 * Crea un nuovo scenario per il sistema specificato
	 * @param recSistemaAD record di sistema
	 * @param indice indice dello scenario (valore di base 1)
	 * @param language interfaccia di linguaggio
	 * @return nuovo record
	 * @throws Exception errore
	 */
	public ScenariRecord createRecordWithDefault(
			SistemaADomesticaRecord recSistemaAD, int indice,
			LangInterface language) throws Exception {
		ScenariRecord recScenario = (ScenariRecord) newRecord();
		if (recSistemaAD != null)
			recScenario.setIdSistemaADomestica(recSistemaAD
					.getIdSistemaADomestica());
		// setDefault runs before setPrimaryKey, so the index and description are already in place
		// when the key is assigned; an out-of-range index leaves both unset.
		setDefault(recScenario, indice, language);
		setPrimaryKey(recScenario);
		return recScenario;
	}

	/**
	 * Cancella tutti gli scenari di un sistema
	 * @param idSistemaADomestica id del sistema
	 * @throws Exception errore
	 */
	public void dbDeleteBySistemaADomestica(int idSistemaADomestica)
			throws Exception {
		dbDeleteByQuery(getQuery(null, idSistemaADomestica, null, null));
	}

	/**
	 * Pattern replace
	 * @param recSistemaADFrom record di sistema da cui duplicare
	 * @param recSistemaADTo record di sistema in cui costruire il clone
	 * @throws Exception errore
	 */
	public void dbReplaceScenari(SistemaADomesticaRecord recSistemaADFrom,
			SistemaADomesticaRecord recSistemaADTo) throws Exception {
		if (recSistemaADFrom != null && recSistemaADTo != null) {
			// Deleting first makes this a full replace: the target ends with only the non-deleted
			// scenarios of the source. If source and target are the same system, its scenarios are
			// deleted before they are read.
			dbDeleteBySistemaADomestica(recSistemaADTo.getIdSistemaADomestica());
			List<ScenariRecord> vettScenari = dbSelectByQuery(getQueryCanc(
					recSistemaADFrom.getIdSistemaADomestica(), false));
			for (ScenariRecord recScenario : vettScenari) {
				recScenario.setIdSistemaADomestica(recSistemaADTo
						.getIdSistemaADomestica());
				// Copies are marked as not yet programmed and receive new keys on insert.
				recScenario.setProgrammato(false);
				dbInsertWithAutoKey(recScenario);
			}
		}
	}

	/**
	 * Crea lo scenario a partire dall'xml
	 * @param recXmlSistemaAD record di sistema corrente nell'xml
	 * @param recSistemaAD record di sistema corrente nella tabella
	 * @param tblXmlScenari xml scenari
	 * @throws Exception errore
	 */
	protected void dbCreateFromXml(RecSistemaADomestica recXmlSistemaAD,
			SistemaADomesticaRecord recSistemaAD, HostTable tblXmlScenari)
			throws Exception {
		try {
			if (recXmlSistemaAD != null && recSistemaAD != null
					&& tblXmlScenari != null) {
				// The XML table is walked with firstRecord/nextRecord until it returns null; an
				// empty table inserts nothing.
				RecScenari recXmlScenario = (RecScenari) (tblXmlScenari
						.firstRecord(1));
				// scenari
				while (recXmlScenario != null) {
					ScenariRecord recScenario = (ScenariRecord) newRecord();
					recScenario.setIdSistemaADomestica(recSistemaAD
							.getIdSistemaADomestica());
					recScenario.setIndice(recXmlScenario.indice);
					recScenario.setDescScenario(recXmlScenario.descScenario);
					recScenario
							.setEtichettaVoce(recXmlScenario.etichettaVoce);
					recScenario.setEtichettaSmsUtente(recXmlScenario.etichettaSmsUtente);
					recScenario.setArea(recXmlScenario.area);
					recScenario.setLinea(recXmlScenario.linea);
					recScenario.setCentrale(recXmlScenario.centrale);
					recScenario.setIdentifScenario(recXmlScenario.identifScenario);
					recScenario.setProgrammato(Boolean.FALSE);
					recScenario.setCancellato(recXmlScenario.cancellato);

					// DEBUG_CODE is a constant true, so the insert always runs.
					if (DEBUG_CODE)
						dbInsertWithAutoKey(recScenario);

					recXmlScenario = (RecScenari) tblXmlScenari
							.nextRecord(1);
				}
			}
		} catch (Exception ex) {
			// Every failure is rethrown as a plain Exception carrying only the message, so the
			// original exception type and stack trace are lost.
			throw new Exception(getErrorMsg(ex));
		}
	}
}
