/*
 * Manages a communicator's thermostats, each with a 1-based index no greater than getMaxRecords (0
 * here, 1 in Cronotermostati01913Table_01913), a description, a user SMS label, and temperature
 * thresholds held in tenths of a degree. Rows are created with translated defaults, copied from
 * another communicator, or imported from an XML host table. validateRecord checks ids, the index,
 * the description and the value ranges. selectForUI fills a default SMS label on each returned
 * record from its index. Lookups share one static query object that getQuery rewrites on each
 * call.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Cronotermostati01913;
import crs.etpro.db.tableQuery.Cronotermostati01913Query;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.Cronotermostati01913Record;

import host.sistemi.tracciati.RecComunicatore;
import host.sistemi.tracciati.RecCronotermostati01913;

import java.util.List;

// ---------------------------------------------------------------------------
/** Gestione cronotermostati */
// ---------------------------------------------------------------------------
public class Cronotermostati01913Table extends DbTable implements IDbTableUI {
    
    private static final boolean DEBUG_CODE         = true;
    
    // --- gestione specifica di ogni elettronica
    private static final int MAX_RECORDS = 0;

    // ---
    private static final String ETICHETTA_SMS 		= "C";

    // ---
    @Override
    protected IGenericRecord getNewRecord() { return new Cronotermostati01913Record(); }

    @Override
    protected Class getClassRecord() { return Cronotermostati01913.class; }
  
    // ---
    @Override
    protected IGenericQuery getQueryById(Integer id) {
        return getQuery(id, null, null);
    }
    
    /**
     * A single instance is shared by every object of this class; each getQuery call rewrites it
     * and returns the same reference.
     */
    private static Cronotermostati01913Query query = new Cronotermostati01913Query();

    private Cronotermostati01913Query getQuery(Integer idCronotermostato, Integer idComunicatore, Integer indice) {
        // All three filters are set on every call, with null for unused ones, so no value from an
        // earlier call remains.
        query.setIdCronotermostato(idCronotermostato);
        query.setIdComunicatore(idComunicatore);
        query.setIndice(indice);
        return query;
    }
    
    // ---
    @Override
    public int getMaxRecords() { return MAX_RECORDS; }

    // ---
    protected void setDefault(Cronotermostati01913Record recCrono, int indice, LangInterface lang) {

        // Only an index in 1..getMaxRecords() gets defaults. The translated description receives
        // the index as its argument, which matters because validateRecord rejects an empty
        // description.
        if ((recCrono != null) && (indice > 0) && (indice <= getMaxRecords())) {

            recCrono.setIndice(indice);
            recCrono.setDescCronotermostato(lang.getTranslation("DescCronotermostatoDefault", new Object[] { String.valueOf(indice) }));
        }
    }
    
    // ---
    public void setEtichettaSmsPred(Cronotermostati01913Record recCrono) {
        if (recCrono != null)
            recCrono.setEtichettaSmsPred(getEtichettaSmsPred(recCrono.getIndice()));
    }
    
    // ---
    public String getEtichettaSmsPred(int nCronotermostato) {
        // The fixed prefix is joined to the number, so thermostat 3 gets "C3".
        return ETICHETTA_SMS + nCronotermostato;
    }
    
    // ---
    @Override
    public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
        
        // Records of another type, or null, pass unchecked. The checks run in order (ids, index,
        // description, then the three ranges), and the first failure throws, so only one message
        // is reported.
        if ((record != null) && (record instanceof Cronotermostati01913)) {
        	final Cronotermostati01913 recCrono = (Cronotermostati01913) record;
            
            if (recCrono.getIdCronotermostato() < 0)
                throw new Exception(lang.getTranslation("MsgErrIdCronotermostato",
                    new Object[] { String.valueOf(recCrono.getIdCronotermostato()) }));

            if (recCrono.getIdComunicatore() < 0)
                throw new Exception(lang.getTranslation("MsgErrIdComunicatore",
                    new Object[] { String.valueOf(recCrono.getIdComunicatore()) }));
                
            if (!checkNCronotermostato(recCrono.getIndice()))
                throw new Exception(lang.getTranslation("MsgErrNCronotermostato",
                    new Object[] { String.valueOf(recCrono.getIndice()) }));
            
            if (Utility.isEmpty(recCrono.getDescCronotermostato()))
                throw new Exception(lang.getTranslation("MsgInsDescCronotermostato"));

            // -- temperature in decimi di grado
            checkValue(recCrono.getTempTsup(), 0, 400, "MsgErrTempTsup", lang);
            
            // Tsup and Tinf each accept 0..400, that is 0.0 to 40.0 degrees.
            checkValue(recCrono.getTempTinf(), 0, 400, "MsgErrTempTinf", lang);
            
            // The delta accepts 1..20, that is 0.1 to 2.0 degrees.
            checkValue(recCrono.getDeltaTemp(), 1, 20, "MsgErrDeltaTempAlarm", lang);
        }
    }
    
    // ---
    public boolean checkNCronotermostato(int nCrono) {
        return ((nCrono >= 1) && (nCrono <= getMaxRecords()));
    }
    
    // ---
    private void checkValue(int value, int minValue, int maxValue, String msgErr, LangInterface lang) throws Exception {
        // Both bounds are inclusive. On failure the message joins the specific text, showing the
        // value divided by 10, with the range text showing both bounds divided by 10; for example,
        // 450 against 0..400 reports 45.0, then 0.0 and 40.0.
        if ((value >= minValue) && (value <= maxValue))
            return;
        else {
            throw new Exception(lang.getTranslation(msgErr, new Object[] { String.valueOf((double) value / 10) })
                + lang.getTranslation("MsgRangeValori", new Object[] { String.valueOf((double) minValue / 10), String.valueOf((double) maxValue / 10) }));
        }
    }
    
    // ---------------------------------------------------------------------------
    // DB - IDbTableUI
    // ---------------------------------------------------------------------------
    @Override
    public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
    	// After sorting by index, each record gets its default label, so the UI shows "C1" for
    	// index 1.
    	final List<Cronotermostati01913Record> list = dbSelectByQuerySortIndice(query);
        for (Cronotermostati01913Record recCrono: list)
            setEtichettaSmsPred(recCrono);
        return list;
    }
    
    // ---
    @Override
    public IGenericQuery getQueryForUI(Integer idComunicatore) {
        return getQuery(null, idComunicatore, null);
    }
    
    // ---------------------------------------------------------------------------
    // DB
    // ---------------------------------------------------------------------------
    @Override
    @SuppressWarnings("unchecked")
    public List<Cronotermostati01913Record> dbSelectByQuery(IGenericQuery query) throws Exception {
        return (List<Cronotermostati01913Record>) super.dbSelectByQuery(query);
    }
    
    // ---
    private List<Cronotermostati01913Record>dbSelectByQuerySortIndice(IGenericQuery query) throws Exception {
        return (List<Cronotermostati01913Record>)sortByIndice(dbSelectByQuery(query));
    }
    
    // ---
    public List<Cronotermostati01913Record> dbSelectByComunicatore(int idComunicatore) throws Exception {
    	return dbSelectByQuerySortIndice(getQuery(null, idComunicatore, null));
    }
    
    // ---
    public Cronotermostati01913Record dbSelectByIndice(int idComunicatore, int indice) throws Exception {

        List<Cronotermostati01913Record> list = dbSelectByQuery(getQuery(null, idComunicatore, indice));
        
        // An empty result yields null rather than an exception.
        return (list.size() > 0) ? list.get(0) : null;
    }

    // ---    
    // creazione e validazione
    public Cronotermostati01913Record dbInsertWithDefault(int idComunicatore, int indice, LangInterface lang) throws Exception {

        // Validation precedes dbInsert, so an invalid record is never written. With an
        // out-of-range index setDefault also leaves the description empty, but the index check
        // runs first and reports the index error.
        Cronotermostati01913Record record = (Cronotermostati01913Record) newRecord();

        record.setIdComunicatore(idComunicatore);
    
        setDefault(record, indice, lang);
    
        setPrimaryKey(record);
        
        validateRecord(record, lang);
        
        dbInsert(record);

        return record;
    }

    // delete
    public void dbDeleteByComunicatore(int idComunicatore) throws Exception {
        // Thermostats are removed with one query delete; no other table is touched here.
        super.dbDeleteByQuery(getQuery(null, idComunicatore, null));
    }
    
    // ---
    public void dbReplaceCronotermostati(ComunicatoreRecord recComunicatoreFrom, ComunicatoreRecord recComunicatoreTo) throws Exception {

        // If either communicator is null nothing happens. Otherwise the target's thermostats are
        // deleted before the source rows are copied in.
        if ((recComunicatoreFrom != null) && (recComunicatoreTo != null)) {
            
        	// delete old cronotermostato
            dbDeleteByComunicatore(recComunicatoreTo.getObject().getIdComunicatore());
            
            // insert from new cronotermostato
          	List<Cronotermostati01913Record> list = dbSelectByComunicatore(recComunicatoreFrom.getObject().getIdComunicatore());
          	
            for (Cronotermostati01913Record record: list) {
            	// The fetched source record is retargeted in memory and inserted through
            	// dbInsertWithAutoKey instead of being updated.
            	record.setIdComunicatore(recComunicatoreTo.getObject().getIdComunicatore());
               dbInsertWithAutoKey(record);
            }
        }
    }
    
    // ---
    protected void dbCreateFromXml(final RecComunicatore recXmlComunicatore, final ComunicatoreRecord recComunicatore,
    final HostTable tblXmlCrono) throws Exception {
		
		// Any failure is rethrown as a new Exception holding only getErrorMsg's text, without the
		// original as cause.
		try {
		    
		    if ((recXmlComunicatore != null) && (recComunicatore != null) && (tblXmlCrono != null)) {
			      
		    	// The XML table is walked with firstRecord(1) and nextRecord(1) until null; each
		    	// entry becomes one row for the target communicator.
		    	RecCronotermostati01913 recXmlCrono = (RecCronotermostati01913) tblXmlCrono.firstRecord(1);
			      while (recXmlCrono != null) {

				        Cronotermostati01913Record recCrono = (Cronotermostati01913Record) newRecord();
               recCrono.setIdComunicatore(recComunicatore.getObject().getIdComunicatore());
				        recCrono.setIndice(recXmlCrono.indice);

                // XML values are copied as they are, and validateRecord is not called, so ranges
                // and index are not checked by this method.
                recCrono.setDescCronotermostato(recXmlCrono.descCronotermostato);
                
                recCrono.setEtichettaSmsUtente(recXmlCrono.etichettaSmsUtente);
                
                recCrono.setTempTinf(recXmlCrono.tempTinf);
                recCrono.setTempTsup(recXmlCrono.tempTsup);
                recCrono.setDeltaTemp(recXmlCrono.deltaTemp);
                
                recCrono.setAllarmeTinf(recXmlCrono.allarmeTinf);
                recCrono.setAllarmeTsup(recXmlCrono.allarmeTsup);

                dbInsertWithAutoKey(recCrono);
				        
                recXmlCrono = (RecCronotermostati01913) tblXmlCrono.nextRecord(1);
			      }
        }
        
		} catch (Exception e) {
		    throw new Exception(getErrorMsg(e));
	  }
  }
}
