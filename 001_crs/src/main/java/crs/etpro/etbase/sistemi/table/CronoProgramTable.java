/*
 * Manages a communicator's thermostat programs, each identified by communicator id and a 1-based
 * index no greater than getMaxRecords, which is 0 here and 1 in CronoProgramTable_01913. Rows come
 * from built-in setpoint defaults (dbInsertWithDefault), from another communicator
 * (dbReplaceProgram) or from an imported XML host table (dbCreateFromXml). The id, communicator
 * and index lookups build their filter through getQuery on one shared static query object.
 * Deleting a program through dbDelete first removes its heating and cooling rows through their own
 * tables, and a replace copies those rows after the program rows.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.CronoProgram;
import crs.etpro.db.tableQuery.CronoProgramQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.CronoProgramRecord;

import host.sistemi.tracciati.RecComunicatore;
import host.sistemi.tracciati.RecCronoProgram;

import java.util.List;

// ---------------------------------------------------------------------------
/** Gestione programmi crono termostati */
// ---------------------------------------------------------------------------
public class CronoProgramTable extends DbTable implements IDbTableUI {
    
    private static final boolean DEBUG_CODE         = true;
    
    // --- gestione specifica di ogni elettronica
    private static final int MAX_RECORDS = 0;

    // --- valori di default (7 setpoint)
    private static final int SETPOINT_T0_DEFAULT           =  50;   /* 5*10   */
    
    /**
     * Heating defaults climb from 150 to 200 across T1..T3. The cooling set below runs higher,
     * from 220 to 300, and both sets share the single T0 value.
     */
    private static final int SETPOINT_T1_HEATING_DEFAULT   = 150;   /* 15*10  */
    private static final int SETPOINT_T2_HEATING_DEFAULT   = 180;   /* 18*10  */
    private static final int SETPOINT_T3_HEATING_DEFAULT   = 200;   /* 20*10  */
    
    private static final int SETPOINT_T1_COOLING_DEFAULT   = 220;    /* 22*10  */
    private static final int SETPOINT_T2_COOLING_DEFAULT   = 260;    /* 26*10  */
    private static final int SETPOINT_T3_COOLING_DEFAULT   = 300;    /* 30*10  */


    // ---
    @Override
    protected IGenericRecord getNewRecord() { return new CronoProgramRecord(); }

    @Override
    protected Class getClassRecord() { return CronoProgram.class; }
  
    // ---
    @Override
    protected IGenericQuery getQueryById(Integer id) {
        return getQuery(id, null, null);
    }
    
    /**
     * One query instance is shared by every object of this class. getQuery overwrites it and
     * returns the same reference, so a query obtained earlier takes on whatever filter the latest
     * call set.
     */
    private static CronoProgramQuery query = new CronoProgramQuery();

    private CronoProgramQuery getQuery(Integer id, Integer idComunicatore, Integer indice) {
        // All three filters are written on every call, with null for the unused ones, so no id,
        // communicator or index value carries over from an earlier call.
        query.setIdCronoProgram(id);
        query.setIdComunicatore(idComunicatore);
        query.setIndice(indice);
        return query;
    }
    
    // ---
    // ridefinito dalle sottoclassi per ogni elettronica
    @Override
    public int getMaxRecords() { return MAX_RECORDS; }
 
    // ---
    protected void setDefault(CronoProgramRecord recProgram, int indice) throws Exception {

        // Only an index in 1..getMaxRecords() gets defaults; otherwise the record is left
        // unchanged and nothing is reported. With the base value 0 no index qualifies, and with a
        // subclass returning 1 only index 1 does.
        if ((recProgram != null) && (indice > 0) && (indice <= getMaxRecords())) {

            recProgram.setIndice(indice);
            
            recProgram.setT0SetPoint(SETPOINT_T0_DEFAULT);
            
            recProgram.setT1SetPointHeating(SETPOINT_T1_HEATING_DEFAULT);
            recProgram.setT2SetPointHeating(SETPOINT_T2_HEATING_DEFAULT);
            recProgram.setT3SetPointHeating(SETPOINT_T3_HEATING_DEFAULT);
            
            recProgram.setT1SetPointCooling(SETPOINT_T1_COOLING_DEFAULT);
            recProgram.setT2SetPointCooling(SETPOINT_T2_COOLING_DEFAULT);
            recProgram.setT3SetPointCooling(SETPOINT_T3_COOLING_DEFAULT);
        }
    }
    
    // ---
    @Override
    public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {

        // A null record passes. Otherwise the first failing check throws with the offending value
        // as the message argument; for example, index 2 on a table capped at 1 gives the
        // MsgErrIndiceProgramma text for "2".
        if (record != null) {
            final CronoProgram recProgram = (CronoProgram) record;

            if (recProgram.getIdComunicatore() < 0) {
                throw new Exception(lang.getTranslation(
                    "MsgErrIdComunicatore",
                    new Object[] { String.valueOf(recProgram.getIdComunicatore()) }));
            }
            
            if ((recProgram.getIndice() < 1) || (recProgram.getIndice() > getMaxRecords())) {
                throw new Exception(lang.getTranslation(
                    "MsgErrIndiceProgramma",
                    new Object[] { String.valueOf(recProgram.getIndice()) }));
            }
        }
    }

    // ---------------------------------------------------------------------------
    // DB - IDbTableUI
    // ---------------------------------------------------------------------------
    @Override
    public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
        return dbSelectByQuerySortIndice(query);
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
    public List<CronoProgramRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
        return (List<CronoProgramRecord>) super.dbSelectByQuery(query);
    }
    
    // ---
    private List<CronoProgramRecord>dbSelectByQuerySortIndice(IGenericQuery query) throws Exception {
        return (List<CronoProgramRecord>)sortByIndice(dbSelectByQuery(query));
    }
    
    // ---
    public List<CronoProgramRecord> dbSelectByComunicatore(int idComunicatore) throws Exception {
        return dbSelectByQuerySortIndice(getQuery(null, idComunicatore, null));
    }
    
    // ---
    public CronoProgramRecord dbSelectByIndice(int idComunicatore, int indice) throws Exception {

        // Communicator and index together select the row, and only the first match is returned; an
        // empty result yields null rather than an exception.
        List<CronoProgramRecord> list = dbSelectByQuery(getQuery(null, idComunicatore, indice));
        
        return (list.size() > 0) ? list.get(0) : null;
    }

    // creazione e validazione
    public CronoProgramRecord dbInsertWithDefault(
    int idComunicatore, int indice, LangInterface lang) throws Exception {

        // Validation runs before dbInsert, so an out-of-range index throws and no row is written.
        // Because setDefault skips such an index silently, the exception is the only signal.
        CronoProgramRecord record = (CronoProgramRecord) newRecord();
        
        record.setIdComunicatore(idComunicatore);
        setDefault(record, indice);
        setPrimaryKey(record);
        validateRecord(record, lang);
        dbInsert(record);

        return record;
    }

    // delete
    public void dbDeleteByComunicatore(int idComunicatore) throws Exception {
        // Each program is removed one at a time through dbDelete rather than by a query delete, so
        // the heating and cooling rows of every program go too.
        for (CronoProgramRecord recProgram: dbSelectByComunicatore(idComunicatore))
            dbDelete(recProgram);
    }
    
    // ---
    @Override
    public void dbDelete(IGenericRecord record) throws Exception {

        // Heating and cooling rows are deleted before the program row itself; for a null record
        // only the parent delete runs.
        if (record != null) {
            new CronoHeatingProgramTable().dbDeleteByProgram((CronoProgramRecord) record);
            new CronoCoolingProgramTable().dbDeleteByProgram((CronoProgramRecord) record);
        }
        
        super.dbDelete(record);
    }

    // replace program
    public void dbReplaceProgram(ComunicatoreRecord recComunicatoreFrom, ComunicatoreRecord recComunicatoreTo) throws Exception {

        // If either communicator is null nothing happens. Otherwise the target's programs, with
        // their heating and cooling rows, are cleared before the source rows are copied in.
        if ((recComunicatoreFrom != null) && (recComunicatoreTo != null)) {

            // delete old crono program - non controlla se ci sono allarmi
            dbDeleteByComunicatore(recComunicatoreTo.getObject().getIdComunicatore());
            
            // insert from new program
            List<CronoProgramRecord> list = dbSelectByComunicatore(recComunicatoreFrom.getObject().getIdComunicatore());
            for (CronoProgramRecord record: list) {
                // The fetched source record is retargeted in memory and inserted through
                // dbInsertWithAutoKey rather than updated, and no validateRecord call is made on
                // it.
                record.setIdComunicatore(recComunicatoreTo.getObject().getIdComunicatore());
                dbInsertWithAutoKey(record);
            }
            
            // copia programmi heating e cooling
            new CronoHeatingProgramTable().dbCopyProgram(recComunicatoreFrom, recComunicatoreTo);
            new CronoCoolingProgramTable().dbCopyProgram(recComunicatoreFrom, recComunicatoreTo);
        }
    }

    // --- DAXML
    protected void dbCreateFromXml(
    RecComunicatore recXmlComunicatore, ComunicatoreRecord recComunicatore,
    HostTable tblXmlProgram) throws Exception {
		
		// Any failure is rethrown as a new Exception holding only getErrorMsg's text, so the
		// original exception is not chained as its cause.
		try {
		    
		    if ((recXmlComunicatore != null) && (recComunicatore != null) && (tblXmlProgram != null)) {
			      // The XML table is walked with firstRecord(1) and nextRecord(1) until null marks
			      // the end, and each entry becomes one new row for the target communicator.
			      RecCronoProgram recXmlProgram = (RecCronoProgram) tblXmlProgram.firstRecord(1);
			      while (recXmlProgram != null) {

				        CronoProgramRecord recProgram = (CronoProgramRecord) newRecord();
				        recProgram.setIdComunicatore(recComunicatore.getObject().getIdComunicatore());
                // Index and setpoints are copied from the XML entry as they are; this method does
                // not call validateRecord.
                recProgram.setIndice(recXmlProgram.indice);

                recProgram.setT0SetPoint(recXmlProgram.T0SetPoint);

                recProgram.setT1SetPointHeating(recXmlProgram.T1SetPointHeating);
                recProgram.setT2SetPointHeating(recXmlProgram.T2SetPointHeating);
                recProgram.setT3SetPointHeating(recXmlProgram.T3SetPointHeating);
                
                recProgram.setT1SetPointCooling(recXmlProgram.T1SetPointCooling);
                recProgram.setT2SetPointCooling(recXmlProgram.T2SetPointCooling);
                recProgram.setT3SetPointCooling(recXmlProgram.T3SetPointCooling);

                dbInsertWithAutoKey(recProgram);
				        
                recXmlProgram = (RecCronoProgram) tblXmlProgram.nextRecord(1);
			      }
        }
        
		} catch (Exception e) {
		    throw new Exception(getErrorMsg(e));
	  }
  }
    
}
