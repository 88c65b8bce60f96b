/*
 * Keeps the comfort rows that belong to a SistemaADomestica in the database. It builds filter
 * queries, validates records and fills in defaults, lists rows for the UI, copies rows between
 * systems and imports them from host XML tables. Every query helper fills the one static
 * ComfortQuery, so a returned query holds only the filters of the most recent getQuery call. The
 * allowed index range comes from getMaxRecords, which subclasses override, so checkNComfort and
 * setDefault follow the subclass limit. Imported and copied rows get their idSistemaADomestica set
 * and programmato cleared before dbInsertWithAutoKey writes them.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Comfort;
import crs.etpro.db.tableQuery.ComfortQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComfortRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;

import host.sistemi.tracciati.RecComfort;
import host.sistemi.tracciati.RecSistemaADomestica;

import java.util.List;

public class ComfortTable extends DbTableDispositiviAD implements IDbTableUI 
{
	private static final boolean DEBUG_CODE = true;
	
	private static final int MAX_RECORDS = 8;		// attenzione MAX_RECORDS dipende dalla versione centrale
	
	private static final int MAX_RECORDS_SMS = 8;
	private static final String ETICHETTA_SMS	= "C";
	
	/**
	 * One query object shared by every ComfortTable and subclass instance; each getQuery call
	 * overwrites it, so a caller must use the result before building another query.
	 */
	private static ComfortQuery query = new ComfortQuery();
	
	/**
	 * @see DbTableDispositiviAD#getNewRecord()
	 */
	protected IGenericRecord getNewRecord() {
		return new ComfortRecord();
		}
	/**
	 * @see DbTableDispositiviAD#getClassRecord()
	 */
	protected Class getClassRecord() {
		return Comfort.class;
		}
	/**
	 * @see DbTableDispositiviAD#getQueryById(Integer)
	 */
	protected IGenericQuery getQueryById(Integer idRecord) {
		return getQuery(idRecord, null, null, null);
		}

	/**
	 * All four filters are set on every call, so a null passed here clears a filter left by an
	 * earlier call on the shared query.
	 */
	private ComfortQuery getQuery(Integer idRecord, Integer idSistemaAD, Integer indice, Boolean cancellato) {
		query.setIdComfort(idRecord);
		query.setIdSistemaADomestica(idSistemaAD);
		query.setIndice(indice);
		query.setCancellato(cancellato);
		return query;
	}
	
	/**
	 * Subclasses override this method, not the static field, so every caller of getMaxRecords,
	 * including checkNComfort and setDefault, gets the subclass limit.
	 */
	public int getMaxRecords() {
		return MAX_RECORDS;
		}
	public int getMaxRecordsSms() {
		return MAX_RECORDS_SMS;
		}
	public void setEtichettaSmsPred(ComfortRecord recComfort) {
		if (recComfort != null) {
			// The default SMS label is derived from the record's index and overwrites any label
			// already set on the record; a null record is ignored.
			recComfort.setEtichettaSmsPred(getEtichettaSmsPred(recComfort.getIndice()));
			}
		}
	/**
	 * Plain concatenation with no range check, for example nComfort 3 gives "C3" and nComfort 0
	 * gives "C0".
	 */
	public String getEtichettaSmsPred(int nComfort) {
		return ETICHETTA_SMS + nComfort;
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public void setDefault(ComfortRecord recComfort, int nComfort, LangInterface lang) {
		// Out-of-range indexes leave the record untouched with no error; for example 9 is rejected
		// here with the base limit of 8 but accepted in a subclass whose limit is 40. lang must be
		// non-null whenever the range check passes.
		if (recComfort != null && nComfort > 0 && nComfort <= getMaxRecords()) {
			recComfort.setIndice(nComfort);
			recComfort.setDescComfort(lang.getTranslation("DescComfortDefault", new Object[] {String.valueOf(nComfort)}));
			}
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * 
	 * @see DbTableDispositiviAD#validateRecord(IGenericRecord, LangInterface)
	 */
	public void validateRecord(IGenericRecord rec, LangInterface lang) throws Exception {
		// Null or non-comfort records are accepted without any check.
		if (rec == null || !(rec instanceof ComfortRecord)) return;
		ComfortRecord recComfort = (ComfortRecord)rec;
		// Checks run in this order and the first one that fails throws, so a record with several
		// faults reports only the first.
		if (recComfort.getIdComfort() < 0) throw new Exception(lang.getTranslation("MsgErrIdComfort", new Object[] {String.valueOf(recComfort.getIdComfort())}));
		if (recComfort.getIdSistemaADomestica() < 0) throw new Exception(lang.getTranslation("MsgErrIdSistemaADomestica", new Object[] {String.valueOf(recComfort.getIdSistemaADomestica())}));
		if (!checkNComfort(recComfort.getIndice())) throw new Exception(lang.getTranslation("MsgErrNComfort", new Object[] {String.valueOf(recComfort.getIndice())}));
		if (Utility.isEmpty(recComfort.getDescComfort())) throw new Exception(lang.getTranslation("MsgInsDescComfort"));
		// Area, linea, centrale and zona climatica are checked by the ValueADomestica from
		// getValueAD, which subclasses can replace.
		if (!getValueAD().checkArea(recComfort.getArea())) throw new Exception(lang.getTranslation("MsgErrArea"));
		if (!getValueAD().checkLinea(recComfort.getLinea())) throw new Exception(lang.getTranslation("MsgErrLinea"));
		if (!getValueAD().checkCentrale(recComfort.getCentrale())) throw new Exception(lang.getTranslation("MsgErrCentrale"));
		if (!getValueAD().checkZonaClimatica(recComfort.getZonaClimatica())) throw new Exception(lang.getTranslation("MsgErrZonaClimatica"));
		}
	/**
	 * 
	 * @param nComfort
	 * @return true sse nComfort è nel range ammesso
	 */
	public boolean checkNComfort(int nComfort) {
		// Indexes are 1-based: with a limit of 8, values 1 to 8 pass and 0 or 9 fail.
		return (nComfort >= 1 && nComfort <= getMaxRecords());
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public List<ComfortRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
		// Unchecked cast; it holds only if the base select builds rows through getNewRecord, which
		// returns ComfortRecord.
		return (List<ComfortRecord>)super.dbSelectByQuery(query);
		}
	private List<ComfortRecord> dbSelectByQuerySortIndice(IGenericQuery query) throws Exception {
		return (List<ComfortRecord>)sortByIndice(dbSelectByQuery(query));
		}
	/**
	 * 
	 * @see IDbTableUI#selectForUI(IGenericQuery)
	 */
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
		// Rows come back ordered by index, and each gets its default SMS label computed before it
		// is returned.
		List<ComfortRecord> lst = dbSelectByQuerySortIndice(query);
		for (ComfortRecord recComfort : lst) {
			setEtichettaSmsPred(recComfort);
			}
		return lst;
		}
	public IGenericQuery getQueryForUI(Integer idRecord) {
		// The given id is used as the idSistemaADomestica filter, together with cancellato false,
		// so only the system's non-deleted comfort rows are listed.
		return getQueryCanc(idRecord, Boolean.FALSE);
		}
	public IGenericQuery getQueryCanc(Integer idSistemaAD, Boolean cancellato) {
		return getQuery(null, idSistemaAD, null, cancellato);
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public int getIndiceFree() throws Exception {
		// Passes every row from getList to the base search for an unused index.
		return super.getIndiceFree(getList());
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public ComfortRecord createRecordWithDefault(SistemaADomesticaRecord recSistemaAD, int nComfort, LangInterface lang) throws Exception {
		// The system id is copied only when a system is given; defaults are then applied and
		// setPrimaryKey is called last, after the index and description are filled in.
		ComfortRecord recComfort = (ComfortRecord)newRecord();
		if (recSistemaAD != null) {
			recComfort.setIdSistemaADomestica(recSistemaAD.getIdSistemaADomestica());
			}
		setDefault(recComfort, nComfort, lang);
		setPrimaryKey(recComfort);
		return recComfort;
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public void dbDeleteBySistemaADomestica(int idSistemaAD) throws Exception {
		// cancellato is left null, so deleted and non-deleted rows of the system are removed
		// alike.
		dbDeleteByQuery(getQuery(null, idSistemaAD, null, null));
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public void dbReplaceComfort(SistemaADomesticaRecord recSistemaADFrom, SistemaADomesticaRecord recSistemaADTo) throws Exception {
		if (recSistemaADFrom == null || recSistemaADTo == null) return;
		// The target's rows are deleted before the source is read, so if both records carry the
		// same id the source rows are already gone and nothing is copied.
		dbDeleteBySistemaADomestica(recSistemaADTo.getIdSistemaADomestica());
		// Only non-deleted source rows are copied; each fetched object gets the target system id,
		// has programmato cleared and is inserted as a new row.
		List<ComfortRecord> lst = dbSelectByQuery(getQueryCanc(recSistemaADFrom.getIdSistemaADomestica(), false)); 
		for (ComfortRecord recComfort : lst) {
			recComfort.setIdSistemaADomestica(recSistemaADTo.getIdSistemaADomestica());
			recComfort.setProgrammato(false);
			dbInsertWithAutoKey(recComfort);
			}
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * 
	 * @param recXmlSistemaAD
	 * @param recSistemaAD
	 * @param tblXmlComfort
	 * @throws Exception
	 */
	protected void dbCreateFromXml(RecSistemaADomestica recXmlSistemaAD, SistemaADomesticaRecord recSistemaAD, HostTable tblXmlComfort) throws Exception {
		try {
			// Any null argument ends the import without inserting anything.
			if (recXmlSistemaAD == null || recSistemaAD == null || tblXmlComfort == null) return;
			// Walks every record of the host table in order through firstRecord and nextRecord on
			// the same argument until null.
			for (RecComfort recXmlComfort = (RecComfort)tblXmlComfort.firstRecord(1); recXmlComfort != null; recXmlComfort = (RecComfort)tblXmlComfort.nextRecord(1)) {
				ComfortRecord recComfort = (ComfortRecord)newRecord();
				recComfort.setIdSistemaADomestica(recSistemaAD.getIdSistemaADomestica());
				recComfort.setIndice(recXmlComfort.indice);
				recComfort.setDescComfort(recXmlComfort.descComfort);
				recComfort.setEtichettaVoce(recXmlComfort.etichettaVoce);
				recComfort.setEtichettaSmsUtente(recXmlComfort.etichettaSmsUtente);
				recComfort.setArea(recXmlComfort.area);
				recComfort.setLinea(recXmlComfort.linea);
				recComfort.setCentrale(recXmlComfort.centrale);
				recComfort.setZonaClimatica(recXmlComfort.zonaClimatica);
				// Imported rows always start as not programmed, whatever the XML holds, while
				// cancellato is copied from the XML.
				recComfort.setProgrammato(false);
				recComfort.setCancellato(recXmlComfort.cancellato);
				dbInsertWithAutoKey(recComfort);
				}
		} catch (Exception e) {
			// Any failure is rethrown as a plain Exception carrying the text from getErrorMsg.
			throw new Exception(getErrorMsg(e));
			}
		}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
}
