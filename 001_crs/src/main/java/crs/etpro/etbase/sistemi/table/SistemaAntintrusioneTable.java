/*
 * Reads, validates, deletes and imports SistemaAntintrusione records on top of
 * DbTableDispositiviAD, filtering by record id, impianto or comunicatore through one static query
 * that getQuery rewrites on every call. validateRecord checks ids, description, version and alarm
 * group in a fixed order and stops at the first failure. Deleting a record first clears its
 * allarmi tecnici and zone rows, and the bulk deletes go through that per-id delete. XML import
 * inserts each host-table record, then passes only the AllarmiTecnici child table, filtered to
 * that record, to the child import.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.SistemaAntintrusione;
import crs.etpro.db.tableQuery.SistemaAntintrusioneQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.impxml.TableXml;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;

import host.sistemi.tracciati.RecComunicatore;
import host.sistemi.tracciati.RecSistemaAntintrusione;

import java.util.List;


public class SistemaAntintrusioneTable extends DbTableDispositiviAD implements IDbTableUI {

	private static final boolean DEBUG_CODE = true;
	/**
	 * Reported to the base class through getMaxRecords.
	 */
	private static final int MAX_RECORDS   	= 1;

   	/**
   	 * Shared by all instances; getQuery overwrites all three filters each time, so no earlier
   	 * filter survives into a later query.
   	 */
   	private static SistemaAntintrusioneQuery 	query = new SistemaAntintrusioneQuery();

    /**
     * Only selectForUI uses it, to attach each row's comunicatore.
     */
    private ComunicatoreTable	tblComunicatore		= new ComunicatoreTable();



	@Override
	protected IGenericRecord getNewRecord() {
		return (IGenericRecord) new SistemaAntintrusioneRecord();
	}

	@Override
	protected Class getClassRecord() {
		return SistemaAntintrusione.class;
	}

    @Override
	public int getMaxRecords(){
		return MAX_RECORDS;
	}

    @Override
    protected IGenericQuery getQueryById(Integer idQuery) {
        // Primary-key lookup; impianto and comunicatore filters are set to null.
        return getQuery(idQuery,null,null);
    }


    /**
     * Returns the shared query object itself, so it must be executed before the next getQuery call
     * changes it.
     */
    private SistemaAntintrusioneQuery getQuery(Integer idSistemaAntintrusione, Integer idImpianto,Integer idComunicatore) {

        query.setIdSistemaAntintrusione(idSistemaAntintrusione);
        query.setIdImpianto(idImpianto);
        query.setIdComunicatore(idComunicatore);
        return query;
    }
    @Override
    public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
        // A null record or a record of another type returns without checks.
        if (record == null ||
            !(record instanceof SistemaAntintrusioneRecord) )
            return;
        SistemaAntintrusioneRecord recSistema = (SistemaAntintrusioneRecord)record;
        
        // Checks run in order and the first failure throws a translated message. Negative ids are
        // rejected but zero passes: idImpianto -1 throws MsgErrIdImpianto with "-1" as its
        // argument.
        if (recSistema.getIdSistemaAntintrusione().intValue() < 0)
            throw new Exception(lang.getTranslation("MsgErrIdSistemaAntintrusione",
                    new Object[] {String.valueOf(recSistema.getIdSistemaAntintrusione())}));
        if (recSistema.getIdImpianto().intValue() < 0)
            throw new Exception(lang.getTranslation("MsgErrIdImpianto",
                    new Object[] {String.valueOf(recSistema.getIdImpianto())}));
        if (Utility.isEmpty(recSistema.getDescAntintrusione()))
            throw new Exception(lang.getTranslation("MsgInsDescAntintrusione"));
        // A version code is required only when Utility.gestVersione() is true.
        if (Utility.gestVersione())
            if (Utility.isEmpty(recSistema.getCodiceVersione()))
                throw new Exception(lang.getTranslation("MsgInsVersioneAntintrusione"));
        // A negative comunicatore id is reported with the MsgInsPuntoAccesso text.
        if(recSistema.getIdComunicatore().intValue()<0)
        	throw new Exception(lang.getTranslation("MsgInsPuntoAccesso"));
        // The group is checked only when an allarme tecnico is selected, through
        // checkGruppoAllarme1 on getValueAD().
        if(recSistema.isSelAllarmeTecnico() && !getValueAD().checkGruppoAllarme1(recSistema.getGruppo()))
			throw new Exception(lang.getTranslation("MsgErrGruppo"));
    }
    
    @SuppressWarnings(value = "unchecked")
    @Override
    public List<SistemaAntintrusioneRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
    	// Unchecked cast that relies on the query returning SistemaAntintrusioneRecord rows.
    	return (List<SistemaAntintrusioneRecord>) super.dbSelectByQuery(query);
    }

    @SuppressWarnings(value = "unchecked")
    @Override
    public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
        // Adds one comunicatore lookup per selected row.
        List<SistemaAntintrusioneRecord> list = dbSelectByQuery(query);
        for (SistemaAntintrusioneRecord recSistemaAntintrusione: list) {
            ComunicatoreRecord recComunicatore = tblComunicatore.
                                                dbSelectById(recSistemaAntintrusione.getIdComunicatore());
            recSistemaAntintrusione.setRecComunicatore(recComunicatore);
        }
        return list;
    }
    @Override
    public IGenericQuery getQueryForUI(Integer idComunicatore) {
        // UI lists are filtered by comunicatore alone.
        return getQuery(null,null,idComunicatore);
    }
    public List<SistemaAntintrusioneRecord> dbSelectByImpianto(int idImpianto) throws Exception {
        return dbSelectByQuery(getQuery(null, idImpianto, null));
    }
    public List<SistemaAntintrusioneRecord> dbSelectByComunicatore(int idComunicatore) throws Exception {
        return dbSelectByQuery(getQuery(null,null, idComunicatore));
    }
    public void dbDeleteByImpianto(int idImpianto) throws Exception {
        // Deletes through dbDeleteById so the cascade to dependent tables runs for each record.
        List<SistemaAntintrusioneRecord> list = dbSelectByImpianto(idImpianto);
        for (SistemaAntintrusioneRecord recSistemaAntintrusione: list)
            dbDeleteById(recSistemaAntintrusione.getIdSistemaAntintrusione());

    }
    public void dbDeleteByComunicatore(int idComunicatore) throws Exception {
        List<SistemaAntintrusioneRecord> list = dbSelectByComunicatore(idComunicatore);
        for (SistemaAntintrusioneRecord recSistema: list)
            dbDeleteById(recSistema.getIdSistemaAntintrusione());

    }
    @Override
    public void dbDeleteById(int idSistemaAntintrusione) throws Exception {
        // Child rows are removed before the parent row, so none remains referring to a deleted id.
        new AllarmiTecniciTableAI().		dbDeleteBySistemaAntintrusione(idSistemaAntintrusione);
        new ZoneSaiTable().					dbDeleteBySistemaAntintrusione(idSistemaAntintrusione);
        super.dbDeleteById(idSistemaAntintrusione);
    }

    protected void dbCreateFromXml(
                        RecComunicatore recXmlComunicatore,
                        ComunicatoreRecord recComunicatore,
                        HostTable tblXmlSistemaAI,
                        List<TableXml> tables) throws Exception {
        // Any failure is rethrown as a new Exception whose message is built by getErrorMsg.
        try {     	           	

            // Missing input turns the import into a no-op.
            if ((recXmlComunicatore == null) ||
                (recComunicatore == null) ||
                (tblXmlSistemaAI == null))
                    return;


            // Created once and reused for every imported record.
            AllarmiTecniciTableAI	tblAllarmi 				= new AllarmiTecniciTableAI();

            RecSistemaAntintrusione	recXmlSistemaAI			= null;
            SistemaAntintrusioneRecord 	recSistemaAI 		= null;

            // Iterates the host table until nextRecord returns null.
            for (recXmlSistemaAI = (RecSistemaAntintrusione)tblXmlSistemaAI.firstRecord(1); recXmlSistemaAI != null;
                 recXmlSistemaAI = (RecSistemaAntintrusione)tblXmlSistemaAI.nextRecord(1)) {

                recSistemaAI = (SistemaAntintrusioneRecord) newRecord();
                // Impianto and comunicatore ids are taken from the stored comunicatore record;
                // description, gruppo and version code come from the XML row.
                recSistemaAI.setIdImpianto(recComunicatore.getObject().getIdImpianto());
                recSistemaAI.setDescAntintrusione(recXmlSistemaAI.descAntintrusione);
                recSistemaAI.setIdComunicatore(recComunicatore.getObject().getIdComunicatore());
                recSistemaAI.setGruppo(recXmlSistemaAI.gruppo);

        	    recSistemaAI.setCodiceVersione(recXmlSistemaAI.codiceVersione);


                // Inserted before the child import, so the child receives an already stored
                // record.
                dbInsertWithAutoKey(recSistemaAI);

                if (tables != null) {
                	for (TableXml xml: tables) {
                		
                		HostTable tableXml = xml.getTable();
		                // Each child table is refiltered to this XML record; when no row matches,
		                // that table is skipped.
		                if (loadXml(tableXml, recXmlSistemaAI) > 0) {
		            		// Only AllarmiTecnici is imported here; other XML tables are filtered
		            		// but otherwise ignored.
		            		switch (xml.getXmlName()) {
		                		case AllarmiTecnici:
		                			tblAllarmi.dbCreateFromXml(recXmlSistemaAI, recSistemaAI, tableXml);
		                			break;
		            		}
		                }
                	}
                }
    	  }
          }
        catch(Exception ex) {
            throw new Exception(getErrorMsg(ex));
        }

    }
    /**
     * Keeps only rows whose idSistemaAntintrusione matches the XML record and whose cancellato is
     * false, and returns count(1). A null table or record gives 0.
     */
    private static int loadXml(
                    HostTable table,
                    RecSistemaAntintrusione recXmlSistemaAI) throws Exception {

        int nRecords = 0;

        if (table != null && recXmlSistemaAI != null) {

            table.loadSubTable(
                    new String[]{"idSistemaAntintrusione", "cancellato"},
                    new Object[]{new Integer(recXmlSistemaAI.idSistemaAntintrusione), Boolean.FALSE});
            nRecords = table.count(1);
        }
        return nRecords;

    }

}
