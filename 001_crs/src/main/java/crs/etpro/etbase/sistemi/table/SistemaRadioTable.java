/*
 * Reads, deletes and imports SistemaRadio records on top of DbTable, filtering by record id,
 * impianto or comunicatore through one static query that each getQuery call rewrites. Validation
 * is delegated to the record itself. Deleting a record first removes its cronotermostati rows, and
 * the bulk deletes by impianto or comunicatore go through that per-id delete. XML import inserts
 * each host-table record and then passes the matching Cronotermostati child rows to that table's
 * import.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.SistemaRadio;
import crs.etpro.db.tableQuery.SistemaRadioQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.impxml.TableXml;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SistemaRadioRecord;

import host.sistemi.tracciati.RecComunicatore;
import host.sistemi.tracciati.RecSistemaRadio;

import java.util.List;


public class SistemaRadioTable extends DbTable implements IDbTableUI {

	private static final boolean DEBUG_CODE = true;
	
    /**
     * Shared by all instances; getQuery sets all three filters every call, so an earlier filter
     * never carries over.
     */
    private static SistemaRadioQuery	query = new SistemaRadioQuery();

    /**
     * Only selectForUI uses it, to attach each row's comunicatore.
     */
    private ComunicatoreTable	tblComunicatore		= new ComunicatoreTable();


    @Override
	protected IGenericRecord getNewRecord() {
		return (IGenericRecord) new SistemaRadioRecord();
	}

	@Override
	protected Class getClassRecord() {
		return SistemaRadio.class;
	}

    @Override
    protected IGenericQuery getQueryById(Integer idQuery) {
        // Primary-key lookup with the impianto and comunicatore filters set to null.
        return getQuery(idQuery,null,null);
    }

    /**
     * Returns the shared query itself, so it must be executed before another getQuery call
     * overwrites it.
     */
    private SistemaRadioQuery getQuery(Integer idSistemaRadio, Integer idImpianto, Integer idComunicatore) {
        query.setIdSistemaRadio(idSistemaRadio);
        query.setIdImpianto(idImpianto);
        query.setIdComunicatore(idComunicatore);
        return query;
    }
    @Override
    public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
        // A null record or a record of another type passes without checks;
        // SistemaRadioRecord.validate holds the rules.
        if (record == null ||
            !(record instanceof SistemaRadioRecord) )
            return;
        SistemaRadioRecord recSistema = (SistemaRadioRecord) record;
        recSistema.validate(lang);
    }
    @SuppressWarnings(value = "unchecked") 
	@Override
    public List<SistemaRadioRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
    	// Unchecked cast that relies on the query returning SistemaRadioRecord rows.
    	return (List<SistemaRadioRecord>) super.dbSelectByQuery(query);
    }
	@SuppressWarnings(value = "unchecked")
    @Override
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
		
		List<SistemaRadioRecord> list = dbSelectByQuery(query);
		
		// A null list is returned as is, without any comunicatore lookups.
		if (list != null) {
	        for (SistemaRadioRecord recSistema : list) {
	        	ComunicatoreRecord recComunicatore = tblComunicatore.
	                                            dbSelectById(recSistema.getIdComunicatore());
	        	recSistema.setRecComunicatore(recComunicatore);
	        }
		}
		return list;
	}
    @Override
    public IGenericQuery getQueryForUI(Integer idComunicatore) {
        // UI lists are filtered by comunicatore only.
        return getQuery(null,null,idComunicatore);
    }
    public List<SistemaRadioRecord> dbSelectByImpianto(int idImpianto) throws Exception {
        return dbSelectByQuery(getQuery(null, idImpianto, null));
    }
    public List<SistemaRadioRecord> dbSelectByComunicatore(int idComunicatore) throws Exception {
        return dbSelectByQuery(getQuery(null,null, idComunicatore));
    }
    public void dbDeleteByImpianto(int idImpianto) throws Exception {
        // Deletes through dbDeleteById so each record's cronotermostati go too.
        List<SistemaRadioRecord> list = dbSelectByImpianto(idImpianto);
        for (SistemaRadioRecord recSistemaRadio: list)
            dbDeleteById(recSistemaRadio.getIdSistemaRadio());
    }
    public void dbDeleteByComunicatore(int idComunicatore) throws Exception {
        List<SistemaRadioRecord> list = dbSelectByComunicatore(idComunicatore);
        for (SistemaRadioRecord recSistemaRadio: list)
            dbDeleteById(recSistemaRadio.getIdSistemaRadio());
    }
    @Override
    public void dbDeleteById(int idSistemaRadio) throws Exception {
    	// Child rows first, then the parent, so none remains pointing at a deleted id.
    	new CronotermostatiTable().dbDeleteBySistemaRadio(idSistemaRadio);
        super.dbDeleteById(idSistemaRadio);
    }

    protected void dbCreateFromXml(
    					RecComunicatore recXmlComunicatore,
    					ComunicatoreRecord recComunicatore,
                        HostTable tblXmlSistemaRadio,
                        List<TableXml> tables) throws Exception {
        // Any failure is rethrown as a new Exception whose message comes from getErrorMsg.
        try {
       	
    	// Missing input makes the import do nothing.
    	if ((recXmlComunicatore == null) ||
    		(recComunicatore == null) ||
    		(tblXmlSistemaRadio == null))
    		return;

    	// One instance is reused for every imported record.
    	CronotermostatiTable	tblCronotermostati		= new CronotermostatiTable();

        RecSistemaRadio	 		recXmlSistemaRadio 		= null;
    	SistemaRadioRecord 	 	recSistemaRadio			 	= null;

        // Iterates the host table until nextRecord returns null.
        for (recXmlSistemaRadio = (RecSistemaRadio)tblXmlSistemaRadio.firstRecord(1); recXmlSistemaRadio != null;
        	 recXmlSistemaRadio = (RecSistemaRadio)tblXmlSistemaRadio.nextRecord(1)) {

          recSistemaRadio = (SistemaRadioRecord) newRecord();
          // Impianto and comunicatore ids come from the stored comunicatore record; description
          // and version code come from the XML row.
          recSistemaRadio.setIdImpianto(recComunicatore.getObject().getIdImpianto());
          recSistemaRadio.setDescSistemaRadio(recXmlSistemaRadio.descSistemaRadio);
		  recSistemaRadio.setIdComunicatore(recComunicatore.getObject().getIdComunicatore());
	
		  recSistemaRadio.setCodiceVersione(recXmlSistemaRadio.codiceVersione);


          // Inserted before any child import, so the child receives an already stored record.
          dbInsertWithAutoKey(recSistemaRadio);

              if (tables != null) {
            	  	for (TableXml xml: tables) {
            	  		HostTable tableXml = xml.getTable();
    	        	  	// A child table with no rows for this XML record is skipped.
    	        	  	if (loadXml(tableXml, recXmlSistemaRadio) > 0) {
    				    // Only Cronotermostati is handled; any other XML table is ignored.
    				    switch (xml.getXmlName()) {
    				    	case Cronotermostati:
    				    			tblCronotermostati.dbCreateFromXml(recXmlSistemaRadio, recSistemaRadio, tableXml);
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
    * Filters the host table on idSistemaRadio alone, with no cancellato condition unlike the other
    * system tables, and returns count(1). A null table or record gives 0.
    */
   private static int loadXml(
                   HostTable table,
                   RecSistemaRadio recXmlSistemaRadio) throws Exception {

       int nRecords = 0;

       if (table != null && recXmlSistemaRadio != null) {

           table.loadSubTable(
                   new String[]{"idSistemaRadio"},
                   new Object[]{new Integer(recXmlSistemaRadio.idSistemaRadio)});
           nRecords = table.count(1);
       }
       return nRecords;

   }

}
