package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.AllarmiTecnici;
import crs.etpro.db.tableQuery.AllarmiTecniciQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.AllarmiTecniciRecord;

import java.util.List;

/**
 * E' la classe astratta da cui derivano le tabelle dei messaggi di allarme
 * tecnico.
 */
public abstract class AllarmiTecniciTable extends DbTableDispositiviAD implements IDbTableUI {
	/**
	 * Not referenced anywhere in this class.
	 */
	private static final boolean DEBUG_CODE = true;

	/** Massimo numero di record per comunicatore. */
	private static final int MAX_RECORDS = 0;
	
	/** Etichetta SMS predefinita per allarmiTecnici. */
	private static final String ETICHETTA_SMS = "AT"; //$NON-NLS-1$

	/** Query sulla tabella. */
	private static AllarmiTecniciQuery query = new AllarmiTecniciQuery();
	
	/** @return L'istanza dell'allarme tecnico vuoto. */ 
	protected IGenericRecord getNewRecord() {
		return new AllarmiTecniciRecord();
	}

	/** @return La classe del record da gestire. */
	protected Class getClassRecord() {
		return AllarmiTecnici.class;
	}

	/** @return La query per l'id specificato. */ 
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null, null, null, null);
	}
	
	/** @return La query con i filtri specificati. */ 
	protected AllarmiTecniciQuery getQuery(Integer idAllarmeTecnico,
					   Integer idComunicatore,
					   Integer idSistemaAntintrusione,
					   Integer idSistemaADomestica,
					   Integer indice,
					   Boolean cancellato) { 
		// Every filter is set on each call, including null ones, so no criterion is left over from
		// a previous call.
		query.setIdAllarmeTecnico(idAllarmeTecnico);
		query.setIdComunicatore(idComunicatore);
		query.setIdSistemaAntintrusione(idSistemaAntintrusione);
		query.setIdSistemaADomestica(idSistemaADomestica);
		query.setIndice(indice);
		query.setCancellato(cancellato);
		return query;
	}

	/**
	 * Implementa IDbTable.getMaxRecords().
	 */
	public int getMaxRecords() {
		return MAX_RECORDS;
	}
		
	/** Setta il valore default nel record. */
	public void setDefault(AllarmiTecniciRecord recAllarme, int i, LangInterface lang) {
		// Applies only to an index in 1..getMaxRecords(); otherwise the record is left untouched.
		// The lang argument must be non-null when the index is in range.
		if (recAllarme != null && i > 0 && i <= getMaxRecords()) {
			recAllarme.setIndice(i);
			recAllarme.setDescAllarme(lang.getTranslation("DescAllarmeDefault", new Object[] {String.valueOf(i)})); //$NON-NLS-1$
		}
	}

	/**
	 * Setta l'etichetta SMS predefinita.
	 * @param record
	 */
	public void setEtichettaSmsPred(AllarmiTecniciRecord record) {
		if (record != null) {
			record.setEtichettaSmsPred(getEtichettaSmsPred(record.getIndice()));
		}
	}

	/**
	 * Ritorna l'etichetta SMS predefinita per l'allarme di numero specificato. 
	 * @param nAllarme
	 * @return l'etichetta SMS predefinita per l'allarme di numero specificato. 
	 */	
	public String getEtichettaSmsPred(int nAllarme) {
		// For example, alarm 3 gives "AT3".
		return ETICHETTA_SMS + nAllarme;
	}

	/**
	 * Implementa validateRecord() di IDbTableAD.
	 */
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
		if (record != null && record instanceof AllarmiTecnici) {
			AllarmiTecnici recAllarme = (AllarmiTecnici)record;
			// Verifica il campo 'idAllarmeTecnico'.
			if (recAllarme.getIdAllarmeTecnico().intValue() < 0) {
				throw new Exception(lang.getTranslation("MsgErrIdAllarme", new Object[] {String.valueOf(recAllarme.getIdAllarmeTecnico())})); //$NON-NLS-1$
			}
			// Verifica il campo 'idComunicatore'.
			if (recAllarme.getIdComunicatore().intValue() < 0) {
				throw new Exception(lang.getTranslation("MsgErrIdComunicatore", new Object[] {String.valueOf(recAllarme.getIdComunicatore())})); //$NON-NLS-1$
			}
			// Verifica i campi 'idSistemaAntintrusione' e 'idSistemaADomestica'.
			if (recAllarme.getIdSistemaAntintrusione().intValue() < 0 || recAllarme.getIdSistemaADomestica().intValue() < 0
												 || (recAllarme.getIdSistemaAntintrusione().intValue() == 0 && recAllarme.getIdSistemaADomestica().intValue() == 0)) {
				throw new Exception(lang.getTranslation("MsgErrIdSistemiAIAD", new Object[] {String.valueOf(recAllarme.getIdSistemaAntintrusione()),  //$NON-NLS-1$
																							String.valueOf(recAllarme.getIdSistemaADomestica())}));
			}
			// Verifica il campo 'nAllarme'.
			if (!checkNAllarme(recAllarme.getIndice())) {
				throw new Exception(lang.getTranslation("MsgErrNAllarme", new Object[] {String.valueOf(recAllarme.getIndice())})); //$NON-NLS-1$
			}
			// Verifica il campo 'descAllarme'.
			if (Utility.isEmpty(recAllarme.getDescAllarme())) {
				throw new Exception(lang.getTranslation("MsgInsDescAllarme")); //$NON-NLS-1$
			}
			// Verifica il campo 'gruppoHex'.
			if ((!existsGruppoHex(recAllarme.getGruppoHex())  
					&& !getValueAD().checkGruppoAllarme1(recAllarme.getGruppoNum()))
			 || (existsGruppoHex(recAllarme.getGruppoHex())  
					&& recAllarme.getGruppoNum().intValue() != 0)) {
				throw new Exception(lang.getTranslation("MsgInsGruppoHex")); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Controlla se il numero d'allarme esiste o no. 
	 * @param nAllarme
	 * @return vero se il numero d'allarme esiste. 
	 */
	public boolean checkNAllarme(int nAllarme) {
		return (nAllarme >= 1 && nAllarme <= getMaxRecords());
	}

	/**
	 * Controlla se l'allarme ha associato un gruppo (In Hex) o no.
	 * @param gruppoHex
	 * @return Vero se l'allarme ha associato un gruppo (In Hex). 
	 */
	public boolean existsGruppoHex(String gruppoHex) {
		// Null, "0000", and blank strings all count as no group.
		return (gruppoHex != null && gruppoHex.compareTo("0000") != 0 && gruppoHex.trim().length() > 0); //$NON-NLS-1$
	}
	
	/**
	 * Permette la selezione solo dei campi utilizzati dall'interfaccia
	 * utente. Implementa IDbTableUI.selectForUI().
	 */	
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
		List<AllarmiTecniciRecord> list = dbSelectByQuerySortIndice(query);
		for (AllarmiTecniciRecord record : list) {
			// The default SMS label is computed when the records are read and is not taken from
			// the stored row.
			setEtichettaSmsPred(record);
		}
		return list;
	}
	
	/** Ritorna l'indice libero nella lista. */
	public int getIndiceFree() throws Exception {
		return super.getIndiceFree(getList());
	}

	/** 
	 * Ritorna la lista di AllarmiTecniciRecord che soddisfano la query.
	 */	
	public List<AllarmiTecniciRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
		return (List<AllarmiTecniciRecord>) super.dbSelectByQuery(query);
	}

	/** 
	 * Ritorna una lista ordinata per indice di AllarmiTecniciRecord che soddisfano i valori dei campi
	 * presenti nel record. 
	 */
	protected List<AllarmiTecniciRecord> dbSelectByQuerySortIndice(IGenericQuery query) throws Exception {
		return (List<AllarmiTecniciRecord>)sortByIndice(dbSelectByQuery(query));
	}
	
	/**
	 * Ritorna la lista di AllarmiTecniciRecord filtrati per idComunicatore.
	 * @param idComunicatore id del comunicatore
	 * @return Ritorna la lista di AllarmiTecniciRecord filtrati per idComunicatore.
	 */
	public List<AllarmiTecniciRecord> dbSelectByComunicatore(int idComunicatore) throws Exception {
		return dbSelectByQuery(getQuery(null, idComunicatore, null, null, null, null));
	}

	/** Cancella in tabella i record che hanno idComunicatore specificato. */
	public void dbDeleteByComunicatore(int idComunicatore) throws Exception {
		super.dbDeleteByQuery(getQuery(null, idComunicatore, null, null, null, null));
	}	

}
