/*
 * Stores communicator rows per plant and ties them to the tables that hang off each communicator.
 * selectForUI attaches to each record the first radio, SistemaADomestica and Antintrusione system
 * found for it. Updates and deletes unwrap a ComunicatoreRecord to its Comunicatore object before
 * reaching the base class. Deleting a communicator clears its dependent tables first and its own
 * row last. dbCreateFromXml walks a plant's XML communicators, inserts each one, hands the
 * matching child XML tables to their loaders, links the phone number last, and advances a progress
 * bar, all through one static ComunicatoreQuery for filtering.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Comunicatore;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableQuery.ComunicatoreQuery;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.impxml.TableXml;
import crs.etpro.etbase.sistemi.impxml.TablesImp;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;
import crs.etpro.etbase.sistemi.record.SistemaRadioRecord;

import host.sistemi.tracciati.RecComunicatore;
import host.tracciati.RecImpianto;

import java.sql.SQLException;
import java.util.List;

import javax.swing.JProgressBar;

public class ComunicatoreTable extends DbTable implements IDbTableUI 
{
	private static final boolean DEBUG_CODE = true;
	
	/**
	 * Shared by all instances; every getQuery call overwrites it, so the returned query must be
	 * used before the next one is built.
	 */
	private static ComunicatoreQuery query = new ComunicatoreQuery();
	
	// ATT! le istanze che seguono devono essere dichiarate più in basso delle costanti o altre variabili private static statiche 
	private static SistemaRadioTable tblSistemaRadio = new SistemaRadioTable();
	/**
	 * These two and the radio table above are shared by all instances and are used both by
	 * selectForUI and by dbCreateFromXml.
	 */
	private static SistemaADomesticaTable tblSistemaADomestica = new SistemaADomesticaTable();
	private static SistemaAntintrusioneTable tblSistemaAntintrusione = new SistemaAntintrusioneTable();

	/**
	 * @see DbTable#getNewRecord()
	 */
	protected IGenericRecord getNewRecord() {
		return new ComunicatoreRecord();
		}
	/**
	 * @see DbTable#getClassRecord()
	 */
	protected Class getClassRecord() {
		return Comunicatore.class;
		}
	/**
	 * @see DbTable#getQueryById(Integer)
	 */
	protected IGenericQuery getQueryById(Integer idRecord) {
		return getQuery(idRecord, null, null, null);
		}

	/**
	 * Every filter is set on each call, so a null passed here clears whatever an earlier call left
	 * on the shared query.
	 */
	private ComunicatoreQuery getQuery(Integer idRecord, Integer idImp, String codiceVersione, Integer puntoAccesso) {
		query.setIdComunicatore(idRecord);
		query.setIdImpianto(idImp);
		query.setCodiceVersione(codiceVersione);
		query.setPuntoAccesso(puntoAccesso);
		return query;
	}

	/**
	 * 
	 * @see DbTable#validateRecord(IGenericRecord, LangInterface)
	 */
	public void validateRecord(IGenericRecord rec, LangInterface lang) throws Exception {
		// Non-communicator records pass with no check; the rules themselves live in
		// ComunicatoreRecord.validate.
		if (rec == null || !(rec instanceof ComunicatoreRecord)) return;
		((ComunicatoreRecord)rec).validate(lang);
		}
	/**
	 * 
	 * @see DbTable#duplicate(IGenericRecord)
	 */
	protected IGenericRecord duplicate(IGenericRecord recOld) throws Exception {
		// Only a raw Comunicatore is wrapped in a new ComunicatoreRecord; anything else, including
		// null, falls back to the base duplicate.
		if (recOld == null || !(recOld instanceof Comunicatore)) return super.duplicate(recOld);
		return new ComunicatoreRecord((Comunicatore)recOld);
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public ComunicatoreRecord dbSelectById(int idComunicatore) throws Exception {
		return (ComunicatoreRecord)super.dbSelectById(idComunicatore);
		}
	public List<ComunicatoreRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
		return (List<ComunicatoreRecord>)super.dbSelectByQuery(query);
		}
	public void dbUpdate(IGenericRecord rec) throws SQLException {
		if (rec != null) {
			// The base update receives the wrapped Comunicatore when given a ComunicatoreRecord,
			// otherwise the record as passed; null is ignored.
			super.dbUpdate(rec instanceof ComunicatoreRecord ? ((ComunicatoreRecord)rec).getObject() : rec);
			}
  	}    /**
	 * 
	 * @see IDbTableUI#selectForUI(IGenericQuery)
	 */
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
		// For each communicator three further selects run, one per system table, and only the
		// first row of each is attached, or null when the list is null or empty.
		List<ComunicatoreRecord> lst = dbSelectByQuery(query);
		for (ComunicatoreRecord recComunicatore : lst) {
			List<SistemaRadioRecord> libr = tblSistemaRadio.dbSelectByComunicatore(recComunicatore.getObject().getIdComunicatore());
			recComunicatore.setSistemaRadioRecord((libr != null && libr.size() > 0 ? libr.get(0) : null));
			List<SistemaADomesticaRecord> lad = tblSistemaADomestica.dbSelectByComunicatore(recComunicatore.getObject().getIdComunicatore());
			recComunicatore.setSistemaADomesticaRecord((lad != null && lad.size() > 0 ? lad.get(0) : null));
			List<SistemaAntintrusioneRecord> lai = tblSistemaAntintrusione.dbSelectByComunicatore(recComunicatore.getObject().getIdComunicatore());
			recComunicatore.setSistemaAntintrusioneRecord((lai != null && lai.size() > 0 ? lai.get(0) : null));
			}
		return lst;
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * 
	 * @see IDbTableUI#getQueryForUI(Integer)
	 */
	public IGenericQuery getQueryForUI(Integer idRecord) {
		// The id filters by communicator id alone, so at most the matching communicator is listed,
		// or every communicator when the id is null.
		return getQuery(idRecord, null, null, null);
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public List<ComunicatoreRecord> dbSelectByImpianto(int idImpianto) throws Exception {
		// Filters by plant only; version and access point are cleared on the shared query.
		return dbSelectByQuery(getQuery(null, idImpianto, null, null));
		}
	/**
	 * 
	 * @param idImpianto
	 * @param codiceVersione
	 * @return un array di Comunicatore che appartengono all'impianto e hanno quel codice versione
	 * @throws Exception
	 */
	public List<ComunicatoreRecord> dbSelectByImpianto(int idImpianto, String codiceVersione) throws Exception {
		return dbSelectByQuery(getQuery(null, idImpianto, codiceVersione, null));
		}
	/**
	 * 
	 * @param idImpianto
	 * @param puntoAccesso
	 * @return un array di Comunicatore che appartengono all'impianto e hanno quel punto d'accesso
	 * @throws Exception
	 */
	public List<ComunicatoreRecord> dbSelectByImpianto(int idImpianto, int puntoAccesso) throws Exception {
		// puntoAccesso is boxed to an Integer filter, while the version filter is cleared.
		return dbSelectByQuery(getQuery(null, idImpianto, null, puntoAccesso));
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
  public void dbDelete(IGenericRecord rec) throws Exception {
		if (rec != null) {
			// Same unwrapping as dbUpdate: the base delete gets the Comunicatore object, and null
			// is ignored.
			super.dbDelete(rec instanceof ComunicatoreRecord ? ((ComunicatoreRecord)rec).getObject() : rec);
			}
  	}
	public void dbDeleteByImpianto(int idImpianto) throws Exception {
		// Each row goes through dbDeleteById, so dependent tables are cleared for every
		// communicator of the plant, not just the communicator rows.
		List<ComunicatoreRecord> lst = dbSelectByImpianto(idImpianto);
		for (ComunicatoreRecord recComunicatore : lst) {
			dbDeleteById(recComunicatore.getObject().getIdComunicatore());
			}
		}
	/**
	 * 
	 * @param idCom
	 * @throws Exception
	 */
  public void dbDeleteById(int idCom) throws Exception {
  	// Dependent rows are removed through fresh table instances, not the shared static ones, and
  	// the communicator row itself is deleted only after all of them.
  	NumeriTelefonoTable numTel = new NumeriTelefonoTable();
  	numTel.dbDeleteByComunicatore(idCom);
		VocaliTable vocali = new VocaliTable();
		vocali.dbDeleteByComunicatore(idCom);
		SmsTable sms = new SmsTable();
		sms.dbDeleteByComunicatore(idCom);
		ReleTable rele = new ReleTable();
		rele.dbDeleteByComunicatore(idCom);
		IngressiDigitaliTable ingressi = new IngressiDigitaliTable();
		ingressi.dbDeleteByComunicatore(idCom);
		Cronotermostati01913Table crono01913 = new Cronotermostati01913Table();
		crono01913.dbDeleteByComunicatore(idCom);
		CronoProgramTable cronoProgram = new CronoProgramTable();
		cronoProgram.dbDeleteByComunicatore(idCom);
		SistemaRadioTable sysRadio = new SistemaRadioTable();
		sysRadio.dbDeleteByComunicatore(idCom);
		SistemaADomesticaTable sysAD = new SistemaADomesticaTable();
		sysAD.dbDeleteByComunicatore(idCom);
		SistemaAntintrusioneTable sysAI = new SistemaAntintrusioneTable();
		sysAI.dbDeleteByComunicatore(idCom);
		super.dbDeleteById(idCom);
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
  /**
   * 
   * @param recXmlImpianto
   * @param recImpianto
   * @param tablesImp
   * @param pb
   * @param npb
   * @throws Exception
   */
	public void dbCreateFromXml(RecImpianto recXmlImpianto, Impianto recImpianto, TablesImp tablesImp, JProgressBar pb, int npb) throws Exception {
		try {
			// Sums what Utility.incrPb returns, so the final call can add the rest of the npb
			// budget.
			int incrPb = 0;
			if (recXmlImpianto != null && recImpianto != null && tablesImp != null) {
				HostTable tblXmlComunicatore = tablesImp.getComunicatore().getTable();
				int nRecords = 0;
				// The plant's XML communicators are filtered first; with none, the loop is
				// skipped, which also keeps the division below from dividing by zero.
				if ((nRecords = ImpiantoTable.loadXml(tblXmlComunicatore, recXmlImpianto)) > 0) {
					// Integer division splits the progress budget per communicator, e.g. npb 100
					// and 3 records give ipb 33, requested as 16 after the insert and 16 after the
					// children; npb smaller than nRecords gives 0.
					int ipb = npb / nRecords;
					NumeriTelefonoTable tblNumeriTelefono = new NumeriTelefonoTable();
					SmsTable tblSms = new SmsTable();
					VocaliTable tblVocali = new VocaliTable();
					ReleTable tblRele = new ReleTable();
					IngressiDigitaliTable tblIngressiDigitali = new IngressiDigitaliTable();
					Cronotermostati01913Table tblCronotermostati01913 = new Cronotermostati01913Table();
					CronoProgramTable tblCronoProgram = new CronoProgramTable();
					CronoHeatingProgramTable tblCronoHeatingProgram = new CronoHeatingProgramTable();
					// These loader instances are reused for every communicator of the plant.
					CronoCoolingProgramTable tblCronoCoolingProgram = new CronoCoolingProgramTable();
					// le tabelle relative al sistema radio, sistema AD e sistema AI sono caricate indirettamente da tablesImp.getComunicatore().getTables()
					for (RecComunicatore recXmlComunicatore = (RecComunicatore)tblXmlComunicatore.firstRecord(1); recXmlComunicatore != null;
							 recXmlComunicatore = (RecComunicatore)tblXmlComunicatore.nextRecord(1)) {
						// A communicator without a version code stops the whole import, with a
						// message naming the plant and the communicator.
						if (Utility.isEmpty(recXmlComunicatore.codiceVersione)) {
							throw new Exception(HostLang.getInstance().getTranslation("MsgErrNoVersGsm") + "\n(" + recXmlImpianto.descrizione + " - " + recXmlComunicatore.descComunicatore + ")");
							}
						ComunicatoreRecord recComunicatore = (ComunicatoreRecord)newRecord();
						recComunicatore.getObject().setIdImpianto(recImpianto.getId());
						recComunicatore.getObject().setDescrizione(recXmlComunicatore.descComunicatore);
						recComunicatore.getObject().setCodiceUtente(recXmlComunicatore.codiceUtente);
						recComunicatore.getObject().setTamper(recXmlComunicatore.tamper);
						recComunicatore.getObject().setRidirezione(recXmlComunicatore.ridirezione);
						recComunicatore.getObject().setModalita(recXmlComunicatore.modalita);
						recComunicatore.getObject().setPuntoAccesso(recXmlComunicatore.puntoAccesso);
						recComunicatore.getObject().setCodiceVersione(recXmlComunicatore.codiceVersione);
						recComunicatore.getObject().setIndirizzo(recXmlComunicatore.indirizzo);
						recComunicatore.getObject().setLingua(recXmlComunicatore.lingua);
						recComunicatore.getObject().setAllarmeAR(recXmlComunicatore.allarmeAR);
						// The communicator is inserted before its child tables are processed, and
						// each child loader receives this record.
						dbInsertWithAutoKey(recComunicatore.getObject());
						incrPb += Utility.incrPb(pb, ipb / 2);
						// Each child XML table is filtered to this communicator's rows, and only
						// non-empty ones go to the loader chosen by the table's XML name; unknown
						// names are skipped.
						for (TableXml tblXml : tablesImp.getComunicatore().getTables()) {
							HostTable tbl = tblXml.getTable();
							if (loadXml(tbl, recXmlComunicatore) > 0) {
								switch (tblXml.getXmlName()) {
									case NumeriTelefono:
										tblNumeriTelefono.dbCreateFromXml(recXmlComunicatore, recComunicatore, tbl);
										break;
									case Vocali:
										// The voice and SMS loaders receive the phone number
										// loader, and the inputs loader receives the voice and SMS
										// loaders, so these child tables depend on one another.
										tblVocali.dbCreateFromXml(recXmlComunicatore, recComunicatore, tbl, tblNumeriTelefono);
										break;
									case Sms:
										tblSms.dbCreateFromXml(recXmlComunicatore, recComunicatore, tbl, tblNumeriTelefono);
										break;
									case Rele:
										tblRele.dbCreateFromXml(recXmlComunicatore, recComunicatore, tbl);
										break;
									case Ingressi:
										tblIngressiDigitali.dbCreateFromXml(recXmlComunicatore, recComunicatore, tbl, tblVocali, tblSms);
										break;
									case Crono01913:
										tblCronotermostati01913.dbCreateFromXml(recXmlComunicatore, recComunicatore, tbl);
										break;
									case CronoProgram:
										tblCronoProgram.dbCreateFromXml(recXmlComunicatore, recComunicatore, tbl);
										break;
									case CronoHeating:
										tblCronoHeatingProgram.dbCreateFromXml(recXmlComunicatore, recComunicatore, tbl);
										break;
									case CronoCooling:
										tblCronoCoolingProgram.dbCreateFromXml(recXmlComunicatore, recComunicatore, tbl);
										break;
									case SistemaRadio:
										// The three system loaders also get the nested XML tables
										// of their own entry, which the comment above says are
										// loaded from there.
										tblSistemaRadio.dbCreateFromXml(recXmlComunicatore, recComunicatore, tbl, tblXml.getTables());
										break;
									case SistemaADomestica:
										tblSistemaADomestica.dbCreateFromXml(recXmlComunicatore, recComunicatore, tbl, tblXml.getTables());
										break;
									case SistemaAntintrusione:
										tblSistemaAntintrusione.dbCreateFromXml(recXmlComunicatore, recComunicatore, tbl, tblXml.getTables());
										break;
									default:
										break;
									}
								}
							}
						incrPb += Utility.incrPb(pb, ipb / 2);
						// eseguo i collegamenti tra le tabelle già caricate
						if (recXmlComunicatore.idNumeroTelefono >= 0) {
							recComunicatore.getObject().setIdNumeroTelefono(tblNumeriTelefono.findIdFromXml(recXmlComunicatore.idNumeroTelefono));
							dbUpdate(recComunicatore.getObject());
							}
						}
					}
				}
			// Tops the bar up to the full npb budget, covering rounding from the integer division
			// and the case with no communicators.
			Utility.incrPb(pb, npb - incrPb);
		} catch (Exception e) {
			// Any failure is rethrown as a plain Exception carrying the text from getErrorMsg.
			throw new Exception(getErrorMsg(e));
			}
		}
	/**
	 * 
	 * @param tbl
	 * @param recXmlComunicatore
	 * @return numero di record
	 * @throws Exception
	 */
	private static int loadXml(HostTable tbl, RecComunicatore recXmlComunicatore) throws Exception {
		// Returns 0 for a null table or communicator without touching the table.
		int nRecords = 0;
		if (tbl == null || recXmlComunicatore == null) return nRecords;
		// Narrows the host table to the rows whose idComunicatore matches this XML communicator,
		// then counts what is left.
		tbl.loadSubTable(new String[] {"idComunicatore"}, new Object[] {new Integer(recXmlComunicatore.idComunicatore)});
		nRecords = tbl.count(1);
		return nRecords;
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
}
