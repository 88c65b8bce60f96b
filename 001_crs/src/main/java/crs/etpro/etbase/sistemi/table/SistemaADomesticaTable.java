/*
 * Reads, deletes and imports SistemaADomestica records on top of DbTable, filtering by record id,
 * impianto or comunicatore through one static query object that every getQuery call rewrites.
 * Deleting a record first clears its rows in five dependent tables, and the bulk deletes by
 * impianto or comunicatore go through that per-id delete. XML import walks the host table, inserts
 * each record with an auto key, then filters each child XML table to that record and passes the
 * matching rows to the child table's own import. selectForUI attaches the owning comunicatore
 * record to every result for display.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.SistemaADomestica;
import crs.etpro.db.tableQuery.SistemaADomesticaQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.impxml.TableXml;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;

import host.sistemi.tracciati.RecComunicatore;
import host.sistemi.tracciati.RecSistemaADomestica;

import java.util.List;


public class SistemaADomesticaTable extends DbTable implements IDbTableUI {

	private static final boolean DEBUG_CODE = true; 

    /**
     * Shared by all instances of this class. getQuery writes all three filters on every call, so a
     * filter left over from an earlier call is always replaced, never kept.
     */
    private static SistemaADomesticaQuery query = new SistemaADomesticaQuery();

    /**
     * Used only by selectForUI, to look up the comunicatore of each selected row.
     */
    private ComunicatoreTable	tblComunicatore		= new ComunicatoreTable();

    @Override
    protected IGenericRecord getNewRecord() {
        return new SistemaADomesticaRecord();
    }

    @Override
    protected Class getClassRecord() {
        return SistemaADomestica.class;
    }

    @Override
    protected IGenericQuery getQueryById(Integer idQuery) {
        // Primary-key lookup: the impianto and comunicatore filters are passed as null.
        return getQuery(idQuery, null, null);
    }

    /**
     * Returns the shared static query after setting it, so a caller must run it before anything
     * else calls getQuery and changes the filters again.
     */
    private SistemaADomesticaQuery getQuery(
    								Integer idSistemaADomestica,
    								Integer idImpianto,
    								Integer idComunicatore ) {

        query.setIdSistemaADomestica(idSistemaADomestica);
        query.setIdImpianto(idImpianto);
        query.setIdComunicatore(idComunicatore);
        return query;
    }

    @Override
    public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
        // A null record or a record of another type returns without any check; the actual rules
        // are in SistemaADomesticaRecord.validate.
        if (record == null ||
            !(record instanceof SistemaADomesticaRecord) )
            return;
        SistemaADomesticaRecord recSistema = (SistemaADomesticaRecord) record;
        recSistema.validate(lang);
    }
    @SuppressWarnings(value = "unchecked") 
    @Override
    public List<SistemaADomesticaRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
        // Unchecked cast; it holds only as long as the query returns SistemaADomesticaRecord rows.
        return (List<SistemaADomesticaRecord>) super.dbSelectByQuery(query);
    }

	@SuppressWarnings(value = "unchecked")
    @Override
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
		// Runs one extra comunicatore lookup per row: three systems mean one select plus three
		// dbSelectById calls.
		List<SistemaADomesticaRecord> list = dbSelectByQuery(query);
		for (SistemaADomesticaRecord recSistemaADomestica: list) {
			ComunicatoreRecord recComunicatore = tblComunicatore.
												dbSelectById(recSistemaADomestica.getIdComunicatore());
			recSistemaADomestica.setRecComunicatore(recComunicatore);
		}
		return list;
	}

    @Override
    public IGenericQuery getQueryForUI(Integer idComunicatore) {
        return getQuery(null,null,idComunicatore);
    }

    public List<SistemaADomesticaRecord> dbSelectByImpianto(int idImpianto) throws Exception {
        return dbSelectByQuery(getQuery(null, idImpianto, null));
    }

    public List<SistemaADomesticaRecord> dbSelectByComunicatore(int idComunicatore) throws Exception {
        return dbSelectByQuery(getQuery(null,null, idComunicatore));
    }

    public void dbDeleteByImpianto(int idImpianto) throws Exception {
        // Deletes one record at a time through dbDeleteById, so each record's dependent rows are
        // removed as well.
        List<SistemaADomesticaRecord> list = dbSelectByImpianto(idImpianto);
        for (SistemaADomesticaRecord recSistemaADomestica: list)
            dbDeleteById(recSistemaADomestica.getIdSistemaADomestica());
    }
    public void dbDeleteByComunicatore(int idComunicatore) throws Exception {
        // Same cascade as dbDeleteByImpianto, but selected by comunicatore.
        List<SistemaADomesticaRecord> list = dbSelectByComunicatore(idComunicatore);
        for (SistemaADomesticaRecord recSistemaADomestica: list)
            dbDeleteById(recSistemaADomestica.getIdSistemaADomestica());
    }
    @Override
    public void dbDeleteById(int idSistemaADomestica) throws Exception {
    	// Dependent tables are emptied before the parent row is removed, so no child row is left
    	// pointing at a deleted id.
    	new CentraliTable().			dbDeleteBySistemaADomestica(idSistemaADomestica);
    	new ComfortTable().				dbDeleteBySistemaADomestica(idSistemaADomestica);
    	new ScenariTable().				dbDeleteBySistemaADomestica(idSistemaADomestica);
    	new GruppiTable().				dbDeleteBySistemaADomestica(idSistemaADomestica);
    	new AllarmiTecniciTableAD().	dbDeleteBySistemaADomestica(idSistemaADomestica);
        super.dbDeleteById(idSistemaADomestica);
    }

    protected void dbCreateFromXml(
    					RecComunicatore recXmlComunicatore,
    					ComunicatoreRecord recComunicatore,
                        HostTable tblXmlSistemaAD,
                        List<TableXml> tables) throws Exception {
    	// Any failure, including one from a child import, is rethrown as a new Exception whose
    	// message comes from getErrorMsg.
    	try {

    	// Missing input makes the import do nothing instead of failing.
    	if ((recXmlComunicatore == null) ||
    		(recComunicatore == null) ||
    		(tblXmlSistemaAD == null))
    		return;

    	// Child tables are created once per import and reused for every imported record.
    	CentraliTable			tblCentrali				= new CentraliTable();
    	ComfortTable 			tblComfort 				= new ComfortTable();
    	ScenariTable			tblScenari				= new ScenariTable();
    	GruppiTable				tblGruppi				= new GruppiTable();
    	AllarmiTecniciTableAD	tblAllarmi 				= new AllarmiTecniciTableAD();

        RecSistemaADomestica recXmlSistemaAD 	= null;
    	SistemaADomesticaRecord recSistemaAD 	= null;

        // Walks the host table from firstRecord until nextRecord returns null.
        for (recXmlSistemaAD = (RecSistemaADomestica)tblXmlSistemaAD.firstRecord(1); recXmlSistemaAD != null;
              recXmlSistemaAD = (RecSistemaADomestica)tblXmlSistemaAD.nextRecord(1)) {

          recSistemaAD = (SistemaADomesticaRecord) newRecord();
          // Impianto and comunicatore ids come from the stored comunicatore record, not from the
          // XML row.
          recSistemaAD.setIdImpianto(recComunicatore.getObject().getIdImpianto());
  		  recSistemaAD.setDescADomestica(recXmlSistemaAD.descADomestica);
  		  recSistemaAD.setIdComunicatore(recComunicatore.getObject().getIdComunicatore());
  		  recSistemaAD.setCodiceVersione(recXmlSistemaAD.codiceVersione);

          // The record is inserted before any child import, so children receive a record that is
          // already stored.
          dbInsertWithAutoKey(recSistemaAD);

          if (tables != null) {
        	  	for (TableXml xml: tables) {

        	  		HostTable tableXml = xml.getTable();
	        	  	// Each child XML table is refiltered to the current XML record; a table with
	        	  	// no matching rows is skipped.
	        	  	if (loadXml(tableXml, recXmlSistemaAD) > 0) {
			    		// XML names without a case here are ignored.
			    		switch (xml.getXmlName()) {
			                case Centrali:
					    			tblCentrali.dbCreateFromXml(recXmlSistemaAD, recSistemaAD, tableXml);
			                		break;

			            	case Comfort:
					    			tblComfort.dbCreateFromXml(recXmlSistemaAD, recSistemaAD, tableXml);
			                		break;

			            	case Scenari:
					    			tblScenari.dbCreateFromXml(recXmlSistemaAD, recSistemaAD, tableXml);
			                		break;

			            	case Gruppi:
					    			tblGruppi.dbCreateFromXml(recXmlSistemaAD, recSistemaAD, tableXml);
			                		break;

			        		case AllarmiTecnici:
					    			tblAllarmi.dbCreateFromXml(recXmlSistemaAD, recSistemaAD, tableXml);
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
     * Filters the host table to rows whose idSistemaADomestica matches the XML record and whose
     * cancellato is false, then returns count(1). A null table or record returns 0, which makes
     * the caller skip that child.
     */
    private static int loadXml(
                    HostTable table,
            		RecSistemaADomestica recXmlSistemaAD) throws Exception {

        int nRecords = 0;

        if (table != null && recXmlSistemaAD != null) {

            table.loadSubTable(
                    new String[]{"idSistemaADomestica", "cancellato"},
                    new Object[]{new Integer(recXmlSistemaAD.idSistemaADomestica), Boolean.FALSE});
            nRecords = table.count(1);
        }
        return nRecords;

    }

}
