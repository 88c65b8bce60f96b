package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Rele;
import crs.etpro.db.tableQuery.ReleQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.ReleRecord;

import host.sistemi.tracciati.RecComunicatore;
import host.sistemi.tracciati.RecRele;

import java.util.List;

/**
 * Relays of a communicator, numbered by indice from 1 to getMaxRecords(); subclasses lower the
 * limit.
 */
public class ReleTable extends DbTable implements IDbTableUI
{
	// Costanti.

	private static final boolean DEBUG_CODE = true;

	/**
	 * Numero massimo di rele.
	 */
	private static final int MAX_RECORDS = 2;

	/**
	 * Stringa identificativa dell'etichetta SMS
	 */
	private static final String ETICHETTA_SMS = "R";

	// Variabili;

	private static ReleQuery query = new ReleQuery();

	/**
	 * Restituisce una istanza del record.
	 * 
	 * @return Istanza del record.
	 */
	protected IGenericRecord getNewRecord()
	{
		return new ReleRecord();
	}

	@Override
	protected Class getClassRecord()
	{
		return Rele.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id)
	{
		return getQuery(id, null, null);
	}

	/**
	 * Refills and returns the single static query object shared by all instances, so each call
	 * overwrites the previous criteria. A null argument leaves that field unconstrained.
	 */
	private ReleQuery getQuery(Integer idRele, Integer idComunicatore, Integer indice)
	{
		query.setIdRele(idRele);
		query.setIdComunicatore(idComunicatore);
		query.setIndice(indice);
		return query;
	}

	/**
	 * Restituisce il numero massimo di rele per comunicatore.
	 * 
	 * @return Numero massimo di rele per comunicatore.
	 */
	public int getMaxRecords()
	{
		return MAX_RECORDS;
	}

	
	// DATI
	
	/**
	 * Imposta i valori di default di un record di rele.
	 * 
	 * @param recRele
	 *            Record di tipo "rele".
	 */
	protected void setDefault(ReleRecord recRele, int indice, LangInterface lang)
	{

		// An index outside 1 to getMaxRecords() leaves indice and description unset, so
		// validateRecord will then reject the record.
		if (recRele != null && indice > 0 && indice <= getMaxRecords())
		{
			recRele.setIndice(indice);
			recRele.setDescRele(lang.getTranslation ("DescReleDefault", new Object[] {String.valueOf(indice)}));
		}

	}

	/**
	 * Imposta, per il record passato, l'etichetta SMS predefinita
	 * 
	 * @param recRele
	 *            Record di tipo "rele".
	 */
	public void setEtichettaSmsPred(ReleRecord recRele)
	{
		if (recRele != null)
			recRele.setEtichettaSmsPred(getEtichettaSmsPred(recRele.getIndice()));
	}


	/**
	 * Restituisce l'etichetta SMS predefinita per un rele.
	 * 
	 * @param nRele
	 *            Indice del rele.
	 * 
	 * @return Etichetta SMS.
	 */
	public String getEtichettaSmsPred(int nRele)
	{
		// For example, relay 2 gets the label "R2".
		return ETICHETTA_SMS + nRele;
	}

	
	/**
	 * Verifica la validità del record.
	 * 
	 * @param record
	 *            Record di tipo "rele".
	 */
	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception

	{
		// Only records of class Rele are checked; any other value, including null, passes without
		// error.
		if (record != null && record instanceof Rele)
		{
			Rele recRele = (Rele) record;
			// id rele
			if (recRele.getIdRele().intValue() < 0)
			{
				throw new Exception(lang.getTranslation ("MsgErrIdRele", new Object[] {String.valueOf(recRele.getIdRele())}));

			}
			// id comunicatore
			if (recRele.getIdComunicatore().intValue() < 0)
			{
				throw new Exception(lang.getTranslation ("MsgErrIdComunicatore", new Object[] {String.valueOf(recRele.getIdComunicatore())}));

			}

			// indice
			if(recRele.getIndice().intValue() < 1 || recRele.getIndice().intValue() > getMaxRecords() ){
				throw new Exception(lang.getTranslation ("MsgErrIndiceRele", new Object[] {String.valueOf(recRele.getIndice())}));
			}
			
			// descrizione
			if (Utility.isEmpty(recRele.getDescRele()))
			{
				throw new Exception(lang.getTranslation ("MsgInsDescRele"));
			}
			// modalita
			if (recRele.getModalita().intValue() != 1 && recRele.getModalita().intValue() != 2)
			{
				throw new Exception(lang.getTranslation ("MsgErrModalitaRele", new Object[] {String.valueOf(recRele.getModalita()), String.valueOf(1),
						String.valueOf(2)}));

			}

			// comando
			if (recRele.getComando().intValue() != 1 && recRele.getComando().intValue() != 0)
			{
				throw new Exception(lang.getTranslation ("MsgErrComandoRele", new Object[] {String.valueOf(recRele.getComando()), String.valueOf(1),
						String.valueOf(0)}));

			}

			// Tempo attivazione
			if (recRele.getModalita().intValue() == 1)
			{
				if (recRele.getTempoAttivazione().intValue() <= 0)
				{
					throw new Exception(lang.getTranslation ("MsgInsTempoAttivaz"));
				}

				if (recRele.getTempoAttivazione().intValue() < 1 || recRele.getTempoAttivazione().intValue() > 3600)
				{
					throw new Exception(lang.getTranslation ("MsgErrTempoAttivaz"));
				}
			}

		}

	}

	@Override
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception
	{
		List<ReleRecord> list = dbSelectByQuerySortIndice(query);

		for (ReleRecord record : list)
			setEtichettaSmsPred(record);

		return list;
	}

	@Override
	public IGenericQuery getQueryForUI(Integer idComunicatore)
	{
		return getQuery(null, idComunicatore, null);
	}

	// DATABASE

	@Override
	public List<ReleRecord> dbSelectByQuery(IGenericQuery query) throws Exception
	{
		return (List<ReleRecord>) super.dbSelectByQuery(query);
	}

	/**
	 * Effettua una interrogazione ordinando per indice.
	 * 
	 * @param query
	 *            Query personalizzata.
	 * 
	 * @return Elenco dei record che soddisfano la query.
	 */
	private List<ReleRecord> dbSelectByQuerySortIndice(IGenericQuery query) throws Exception
	{
		return (List<ReleRecord>) sortByIndice(dbSelectByQuery(query));
	}

	/**
	 * Effettua una interrogazione sul db dei rele.
	 * 
	 * @param idComunicatore
	 *            Identificativo del comunicatore.
	 * 
	 * @return Elenco dei record che soddisfano la query.
	 */
	public List<ReleRecord> dbSelectByComunicatore(int idComunicatore) throws Exception
	{
		return dbSelectByQuerySortIndice(getQuery(null, idComunicatore, null));
	}

	/**
	 * Seleziona i rele in base all'indice.
	 * 
	 * @param idComunicatore
	 *            Identificativo del comunicatore.
	 * @param indice
	 *            Indice del rele.
	 * 
	 * @return Record relativo all'indice passato.
	 */
	public ReleRecord dbSelectByIndice(int idComunicatore, int indice) throws Exception
	{
		// Returns null when no relay has this index, or only the first row if several do.
		List<ReleRecord> list = dbSelectByQuery(getQuery(null, idComunicatore, indice));
		return list.size() > 0 ? list.get(0) : null;
	}

	// OPERAZIONI

	/**
	 * Inserisce un rele di default a partire dall'indice.
	 * 
	 * @param idComunicatore
	 *            Identificativo del comunicatore.
	 * @param indice
	 *            Indice del rele da inserire.
	 * 
	 *
	 * @return Record inserito nel db.
	 */
	public ReleRecord dbInsertWithDefault(int idComunicatore, int indice, LangInterface lang) throws Exception
	{
		// The communicator id is set before the defaults, and the primary key before validation,
		// so validation sees a complete record.
		ReleRecord record = (ReleRecord) newRecord();

		// Imposto default.
		record.setIdComunicatore(idComunicatore);
		setDefault(record, indice, lang);

		// Imposto la chiave primaria.
		setPrimaryKey(record);

		// Valido il record.
		validateRecord(record, lang);

		dbInsert(record);
		return record;

	}

	/**
	 * Cancella i rele di un comunicatore.
	 * 
	 * @param idComunicatore
	 *            Identificativo del comunicatore.
	 */
	public void dbDeleteByComunicatore(int idComunicatore) throws Exception
	{
		super.dbDeleteByQuery(getQuery(null, idComunicatore, null));
	}

	/**
	 * Sostituisce i rele del comunicatore "To" con quelli del comunicatore
	 * "From".
	 * 
	 * @param recComunicatoreFrom
	 *            Record di "oldComunicatore".
	 * @param recComunicatoreTo
	 *            Record di "newComunicatore".
	 */
	public void dbReplaceRele(ComunicatoreRecord recComunicatoreFrom, ComunicatoreRecord recComunicatoreTo) throws Exception
	{
		// Se nuovo e vecchio ci sono.
		if (recComunicatoreFrom != null && recComunicatoreTo != null)
		{
			// Cancella i rele del nuovo.
			dbDeleteByComunicatore(recComunicatoreTo.getObject().getIdComunicatore());

			// Sposta i rele.
			List<ReleRecord> list = dbSelectByComunicatore(recComunicatoreFrom.getObject().getIdComunicatore());

			for (ReleRecord record : list)
			{
				// Imposto l'id del comunicatore.
				record.setIdComunicatore(recComunicatoreTo.getObject().getIdComunicatore());
				// Inserisco record.
				dbInsertWithAutoKey(record);
			}
		}
	}

	/**
	 * Crea i rele a partire dal file XML.
	 * 
	 * @param recXmlComunicatore
	 *            Record di comunicatore nel file XML.
	 * @param recComunicatore
	 *            Record di comunicatore nel DB.
	 * @param tblXmlRele
	 *            Rele nel file XML.
	 */
	protected void dbCreateFromXml(RecComunicatore recXmlComunicatore, ComunicatoreRecord recComunicatore, HostTable tblXmlRele) throws Exception
	{

		try
		{
			if (recXmlComunicatore != null && recComunicatore != null && tblXmlRele != null)
			{

				// Walks the XML relay table with cursor 1, from the first record until nextRecord
				// returns null.
				RecRele recXmlRele = (RecRele) tblXmlRele.firstRecord(1);

				while (recXmlRele != null)
				{

					ReleRecord recRele = (ReleRecord) newRecord();
					recRele.setIdComunicatore(recComunicatore.getObject().getIdComunicatore());
					recRele.setIndice(recXmlRele.indice);
					recRele.setDescRele(recXmlRele.descRele);
					recRele.setEtichettaVoce(recXmlRele.etichettaVoce);
					recRele.setEtichettaSmsUtente(recXmlRele.etichettaSmsUtente);

					recRele.setComando(recXmlRele.comando);
					recRele.setModalita(recXmlRele.modalita);
					recRele.setTempoAttivazione(recXmlRele.tempoAttivazione);

					dbInsertWithAutoKey(recRele);

					recXmlRele = (RecRele) tblXmlRele.nextRecord(1);

				}

			}

		} catch (Exception ex)
		{
			// Any failure is rethrown as a plain Exception with the formatted message, so the
			// original exception type is lost.
			throw new Exception(getErrorMsg(ex));
		}

	}

}
