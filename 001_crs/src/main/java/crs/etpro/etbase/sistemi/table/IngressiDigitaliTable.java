/*
 * Manages the digital-input rows that belong to a communicator. It builds query criteria, selects
 * rows and sorts them by index, fills defaults, validates fields and inserts or deletes rows.
 * Every lookup goes through one shared static query object, which getQuery overwrites with the
 * input id, communicator id and index before each use. The limits come from getMaxRecords,
 * getTempoMin and getTempoMax, so setDefault and validateRecord follow whatever values a subclass
 * returns. Two bulk paths create inputs: one copies them from another communicator along with
 * their linked voice and SMS messages, and one builds them from an XML host table.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.IngressiDigitali;
import crs.etpro.db.tableQuery.IngressiDigitaliQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.IngressiDigitaliRecord;
import crs.etpro.etbase.sistemi.record.SmsRecord;
import crs.etpro.etbase.sistemi.record.VocaliRecord;

import host.sistemi.tracciati.RecComunicatore;
import host.sistemi.tracciati.RecIngressiDigitali;

import java.util.List;

public class IngressiDigitaliTable extends DbTable implements IDbTableUI {
	private static final boolean DEBUG_CODE = true;
	
	/**
	 * Highest allowed input index; valid indices run from 1 to this value.
	 */
	private static final int MAX_RECORDS = 2;

	/**
	 * Inclusive bounds that validateRecord applies to both activation and deactivation times.
	 */
	private static final double TEMPO_MIN = 1.0;
	private static final double TEMPO_MAX = 600.0;

	/**
	 * Prefix of the predicted SMS label; index 2 gives "I2".
	 */
	private static final String ETICHETTA_SMS = "I";
	
	/**
	 * A single query shared by every instance. getQuery rewrites all three criteria on each call,
	 * so passing null clears a criterion rather than keeping an earlier value.
	 */
	private static IngressiDigitaliQuery query = new IngressiDigitaliQuery();

	// STANDARD OVERRIDE
	protected IGenericRecord getNewRecord() { return new IngressiDigitaliRecord(); }
	protected Class getClassRecord() { return IngressiDigitali.class; }
	protected IGenericQuery getQueryById(Integer id) { return getQuery(id, null, null); }
	private IngressiDigitaliQuery getQuery(Integer idIngresso, Integer idComunicatore, Integer indice) {
		// RIUSA L'ISTANZA STATICA CONDIVISA DELLA QUERY
		query.setIdIngresso(idIngresso);
		query.setIdComunicatore(idComunicatore);
		query.setIndice(indice);
		return query;
	}
	// OVERRIDE LOCALI
	public int getMaxRecords() { return MAX_RECORDS; }
	public double getTempoMin() { return TEMPO_MIN; }
	public double getTempoMax() { return TEMPO_MAX; }
	/**
	 * Only an index from 1 to getMaxRecords is applied, together with a translated description
	 * built from it. Any other index leaves the record untouched, and validateRecord later rejects
	 * it.
	 */
	protected void setDefault(IngressiDigitaliRecord recIngresso, int indice, LangInterface lang) {
		if (recIngresso != null && indice > 0 && indice <= getMaxRecords()) {
			recIngresso.setIndice(indice);
			recIngresso.setDescIngresso(lang.getTranslation("DescIngressoDefault", new Object[] {String.valueOf(indice)}));
		}
	}
	public void setEtichettaSmsPred(IngressiDigitaliRecord recIngresso) {
		if (recIngresso != null) recIngresso.setEtichettaSmsPred(getEtichettaSmsPred(recIngresso.getIndice()));
	}
	// OVERRIDE INTERFACCIA
	public String getEtichettaSmsPred(int nIngresso) { return ETICHETTA_SMS + nIngresso; }
	/**
	 * Records that are not IngressiDigitali pass without checks. The first failing rule throws
	 * with a translated message: ids must be non-negative, the index within 1..getMaxRecords, the
	 * description non-empty, comando 0 or 1, and allarme 1 or 2.
	 */
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
		if (record != null && record instanceof IngressiDigitali) {
			IngressiDigitali rec = (IngressiDigitali)record;
			if (rec.getIdIngresso().intValue() < 0) 
				throw new Exception(lang.getTranslation("MsgErrIdIngresso", new Object[] {String.valueOf(rec.getIdIngresso())}));
			if (rec.getIdComunicatore().intValue() < 0) 
				throw new Exception(lang.getTranslation("MsgErrIdComunicatore", new Object[] {String.valueOf(rec.getIdComunicatore())}));
			if (rec.getIndice().intValue() < 1 || rec.getIndice().intValue() > getMaxRecords()) 
				throw new Exception(lang.getTranslation("MsgErrIndiceIngresso", new Object[] {String.valueOf(rec.getIndice())}));
			if (Utility.isEmpty(rec.getDescIngresso())) 
				throw new Exception(lang.getTranslation("MsgInsDescIngresso"));
			if (rec.getComando().intValue() != 1 && rec.getComando().intValue() != 0) 
				throw new Exception(lang.getTranslation("MsgErrComandoIngresso", 
						new Object[] {String.valueOf(rec.getComando()), String.valueOf(0), 
						                    String.valueOf(1)}));
			if (rec.getAllarme().intValue() != 1 && rec.getAllarme().intValue() != 2) 
				throw new Exception(lang.getTranslation("MsgErrAllarme", 
						new Object[] {String.valueOf(rec.getAllarme()), String.valueOf(1), 
						                String.valueOf(2)}));
			// The bounds are inclusive. With the base limits of 1.0 and 600.0, a time of 0.5 fails
			// here but passes in a subclass whose minimum is 0.1.
			if (rec.getTempoAttivazione() < getTempoMin() || rec.getTempoAttivazione() > getTempoMax()) 
				throw new Exception(lang.getTranslation("MsgErrTempoAttIng", 
					new Object[] {new Double(getTempoMin()), new Double(getTempoMax())}));
			if (rec.getTempoDisattivazione() < getTempoMin() || rec.getTempoDisattivazione() > getTempoMax()) 
				throw new Exception(lang.getTranslation("MsgErrTempoDisattIng", 
						new Object[] {new Double(getTempoMin()), new Double(getTempoMax())}));
		}
	}
	// CONTATTO UI
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
		// Records come back sorted by index. Each one then gets its predicted SMS label computed
		// from that index, because the label is derived rather than selected.
		List<IngressiDigitaliRecord> list = dbSelectByQuerySortIndice(query);
		for (IngressiDigitaliRecord recIngresso : list) setEtichettaSmsPred(recIngresso);
		return list;
	}
	public IGenericQuery getQueryForUI(Integer idComunicatore) { return getQuery(null, idComunicatore, null); }

	// SELECT
	public List<IngressiDigitaliRecord> dbSelectByQuery(IGenericQuery query) throws Exception { 
		return (List<IngressiDigitaliRecord>)super.dbSelectByQuery(query); 
	}
	private List<IngressiDigitaliRecord> dbSelectByQuerySortIndice(IGenericQuery query) throws Exception {
		return (List<IngressiDigitaliRecord>)sortByIndice(dbSelectByQuery(query));
	}
	public List<IngressiDigitaliRecord> dbSelectByComunicatore(int idComunicatore) throws Exception { 
		return dbSelectByQuerySortIndice(getQuery(null, idComunicatore, null)); 
	}
	/**
	 * Returns the first match for the communicator and index, or null when none exists.
	 */
	public IngressiDigitaliRecord dbSelectByIndice(int idComunicatore, int indice) throws Exception {
		List<IngressiDigitaliRecord> list = dbSelectByQuery(getQuery(null, idComunicatore, indice));
		return (list.size() > 0 ? list.get(0) : null);
	}
	
	// INSERT / UPDATE
	public IngressiDigitaliRecord dbInsertWithDefault(int idComunicatore, int indice, LangInterface lang) throws Exception {
		// The communicator id is set before the defaults, and the primary key before validation,
		// because validateRecord rejects negative ids. An index outside the allowed range makes
		// validation throw before anything is inserted.
		IngressiDigitaliRecord recIngresso = (IngressiDigitaliRecord)newRecord();
		recIngresso.setIdComunicatore(idComunicatore);
		setDefault(recIngresso, indice, lang);
		setPrimaryKey(recIngresso);
		validateRecord(recIngresso, lang);
		dbInsert(recIngresso);
		return recIngresso;
	}
	
	// DELETE
	public void dbDeleteByComunicatore(int idComunicatore) throws Exception { 
		super.dbDeleteByQuery(getQuery(null, idComunicatore, null)); 
	}
	
	// UTILITY SPECIALI
	public void dbReplaceIngressi(ComunicatoreRecord recComunicatoreFrom, ComunicatoreRecord recComunicatoreTo) throws Exception {
		// If either argument is null, the method does nothing.
		if (recComunicatoreFrom != null && recComunicatoreTo != null) {
			VocaliTable tblVocali = new VocaliTable();
			SmsTable tblSms = new SmsTable();
			// The destination's inputs are deleted before the source is read, so the destination
			// ends up holding only the copies.
			dbDeleteByComunicatore(recComunicatoreTo.getObject().getIdComunicatore());
			List<IngressiDigitaliRecord> list = dbSelectByComunicatore(recComunicatoreFrom.getObject().getIdComunicatore());
			for (IngressiDigitaliRecord record : list) {
				VocaliRecord recVocaliFrom, recVocaliTo;
				
				// I MESSAGGI VOCALI SONO DUPLICATI (SE ESISTONO) O AZZERATI
				record.setIdComunicatore(recComunicatoreTo.getObject().getIdComunicatore());

				// An existing voice message on the destination with the same index is reused.
				// Otherwise the source voice record itself is retargeted to the destination and
				// inserted. With no linked message, the input gets -1.
				recVocaliFrom = tblVocali.dbSelectById(record.getIdVocale());
				if (recVocaliFrom != null) {
					recVocaliTo = tblVocali.dbSelectByIndice(recComunicatoreTo.getObject().getIdComunicatore(), recVocaliFrom.getIndice());
					if (recVocaliTo == null) {
						recVocaliTo = recVocaliFrom;
						recVocaliTo.setIdComunicatore(recComunicatoreTo.getObject().getIdComunicatore());
						tblVocali.dbInsertWithAutoKey(recVocaliTo);
					}
				}
				else recVocaliTo = null;
				record.setIdVocale(recVocaliTo != null ? recVocaliTo.getIdVocale().intValue() : -1);
				
				// I MESSAGGI SMS SONO DUPLICATI (SE ESISTONO) O AZZERATI
				SmsRecord recSmsFrom, recSmsTo;
				// SMS messages follow the same rule as voice messages: reuse by index, else copy,
				// else -1.
				recSmsFrom = tblSms.dbSelectById(record.getIdSms());
				if (recSmsFrom != null) {
					recSmsTo = tblSms.dbSelectByIndice(recComunicatoreTo.getObject().getIdComunicatore(), recSmsFrom.getIndice());
					if (recSmsTo == null) {
						recSmsTo = recSmsFrom;
						recSmsTo.setIdComunicatore(recComunicatoreTo.getObject().getIdComunicatore());
						tblSms.dbInsertWithAutoKey(recSmsTo);
					}
				}
				else recSmsTo = null;
				record.setIdSms(recSmsTo != null ? recSmsTo.getIdSms().intValue() : -1);
				
				// INSERT RECORD  DEL NUOVO INGRESSO
				dbInsertWithAutoKey(record);
			}
		}
	}
	protected void dbCreateFromXml(RecComunicatore recXmlComunicatore, ComunicatoreRecord recComunicatore, HostTable tblXmlIngressi, VocaliTable tblVocali, SmsTable tblSms) throws Exception {
		try {
			RecIngressiDigitali recXmlIngresso;
			IngressiDigitaliRecord recIngresso;
			if (recXmlComunicatore != null && recComunicatore != null && tblXmlIngressi != null) {
				// Walks the host table with firstRecord(1) and nextRecord(1) until a null record.
				// Each XML input becomes one new row for the communicator, inserted without
				// calling validateRecord.
				for (recXmlIngresso = (RecIngressiDigitali)tblXmlIngressi.firstRecord(1); recXmlIngresso != null; recXmlIngresso = (RecIngressiDigitali)tblXmlIngressi.nextRecord(1)) {
					recIngresso = (IngressiDigitaliRecord)newRecord();
					recIngresso.setIdComunicatore(recComunicatore.getObject().getIdComunicatore());
					recIngresso.setIndice(recXmlIngresso.indice);
					recIngresso.setDescIngresso(recXmlIngresso.descIngresso);
					recIngresso.setEtichettaVoce(recXmlIngresso.etichettaVoce);
					recIngresso.setEtichettaSmsUtente(recXmlIngresso.etichettaSmsUtente);
					recIngresso.setComando(recXmlIngresso.comando);
					recIngresso.setAllarme(recXmlIngresso.allarme);
					recIngresso.setTempoAttivazione(recXmlIngresso.tempoAttivazione);
					recIngresso.setTempoDisattivazione(recXmlIngresso.tempoDisattivazione);
					// Voice and SMS references are translated from XML ids only when their tables
					// are given; otherwise this method leaves those ids as newRecord created them.
					if (tblVocali != null) recIngresso.setIdVocale(tblVocali.findIdFromXml(recXmlIngresso.idVocale));
					if (tblSms != null) recIngresso.setIdSms(tblSms.findIdFromXml(recXmlIngresso.idSms));
					dbInsertWithAutoKey(recIngresso);
				}
			}
		}
		catch(Exception e) {
			// Any failure is rethrown as a plain Exception carrying the message from getErrorMsg.
			throw new Exception(getErrorMsg(e));
		}
	}
}
