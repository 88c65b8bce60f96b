package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.CronoHeatingProgram;
import crs.etpro.db.tableQuery.CronoHeatingProgramQuery;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.CronoHeatingProgramRecord;
import crs.etpro.etbase.sistemi.record.CronoProgramRecord;

import host.sistemi.tracciati.RecComunicatore;
import host.sistemi.tracciati.RecCronoHeatingProgram;

import java.util.List;

/**
 * Table access for chronothermostat heating program rows, keyed by communicator id, program index
 * and weekday.
 */
public class CronoHeatingProgramTable 
	extends DbTable 
	implements IWeekdayTable
{
	/**
	 * This static query object is shared; every getQuery call resets all of its filters.
	 */
	private static CronoHeatingProgramQuery query = new CronoHeatingProgramQuery();		// statica unica
	
//Metodi__________________________________________________________________
	
	@Override
	protected IGenericRecord getNewRecord()
	{
		return new CronoHeatingProgramRecord();
	}
	
	
	@Override
	protected Class getClassRecord()
	{
		return CronoHeatingProgram.class;
	}
	
	
	@Override
	protected IGenericQuery getQueryById(Integer id)
	{
		return getQuery(id, null, null);
	}
	
	
	/**Get (and reset) the query filter to SELECT and DELETE*/
	private CronoHeatingProgramQuery getQuery(Integer id, Integer idComunicatore, Integer indice)
	{
		query.setIdCronoHeatingProgram(id);
		query.setIdComunicatore(idComunicatore);
		query.setIndice(indice);
		return query;
	}
	
	
	@Override
	public List<CronoHeatingProgramRecord> dbSelectByQuery(IGenericQuery query) throws Exception
	{
		return (List<CronoHeatingProgramRecord>)super.dbSelectByQuery(query);
	}
	
	
	/**
	 * 	Seleziona i record (per giorno della settimana) del programma specificato.
	 */
	public List<CronoHeatingProgramRecord> dbSelectByProgram(CronoProgramRecord recProgram) throws Exception
	{
		// A null program gives -1 for both keys, so the query filters on those values instead of
		// returning every row.
		int idComunicatore = (recProgram!=null) ? recProgram.getIdComunicatore() : -1;
		int indice = (recProgram!=null) ? recProgram.getIndice() : -1;
		return dbSelectByQuery(getQuery(null, idComunicatore, indice));
	}
	
	
	/**
	 * Delete a program (from Table) with creating a query.
	 * @param recProgram the program {@link CronoProgramRecord} which I want to delete its values
	 * @throws Exception 
	 */
	public void dbDeleteByProgram(CronoProgramRecord recProgram) throws Exception
	{
		// A null program deletes nothing; this is unlike the cooling table, which runs the delete
		// with keys of -1.
		if (recProgram != null)
		{
			super.dbDeleteByQuery(getQuery(null, recProgram.getIdComunicatore(), recProgram.getIndice()));
		}		
	}
	
	
	@Override
	public CronoHeatingProgramRecord createRecord(IGenericRecord recProgram, int weekday) throws Exception
	{
		//Preparo il nuovo dato. Prendo il default poiché mi serve solo weekday e data
		CronoHeatingProgramRecord recordNew = (CronoHeatingProgramRecord)newRecord();
		recordNew.setDefault();
		
		//Se ho passato il programma, assegno ad idComunicatore e Indice
		if (recProgram != null && recProgram instanceof CronoProgramRecord) 
		{
			recordNew.setIdComunicatore(((CronoProgramRecord)recProgram).getIdComunicatore());
			recordNew.setIndice(((CronoProgramRecord)recProgram).getIndice());
		}
		recordNew.setWeekday(weekday);
		recordNew.setToInsert(true);
		return recordNew;
	}
	
	
	public void dbUpdateList(List<CronoHeatingProgramRecord> list) throws Exception
	{
		if (list != null) 
		{
			for (CronoHeatingProgramRecord record : list)
			{
				// After a successful insert the flag is cleared, so a second call on the same list
				// updates the row instead of inserting it again.
				if (record.getToInsert())  		//se ho un valore da inserire (no update)
				{
					dbInsertWithAutoKey(record);
					record.setToInsert(false);
				}
				else							//altrimenti solo update
					dbUpdate(record);
			}
		}
	}
	
	
	/**
	 * Copy the program from/to specified (recComunicatoreFrom to recComunicatoreTo).
	 * @param recComunicatoreFrom the source program
	 * @param recComunicatoreTo the  destination program
	 * @throws Exception 
	 */
	public void dbCopyProgram(ComunicatoreRecord recComunicatoreFrom, ComunicatoreRecord recComunicatoreTo) throws Exception
	{
		//Controllo per il caso di sorgente o destinazione nulli 
		if (recComunicatoreFrom != null && recComunicatoreTo != null)
		{
			// The indice filter is null, so every program of the source communicator is selected.
			List<CronoHeatingProgramRecord> list = dbSelectByQuery(getQuery(null, recComunicatoreFrom.getObject().getIdComunicatore(), null));
			for (CronoHeatingProgramRecord rec : list)
			{
				// The selected records are changed in place and inserted with new keys, so the
				// source rows in the database are left unchanged.
				rec.setIdComunicatore(recComunicatoreTo.getObject().getIdComunicatore());
				dbInsertWithAutoKey(rec);
			}
		}		
	}
	
	
	/**
	 *   @param recXmlComunicatore: Tecnical Record from XML
	 *   @param recComunicatore: Record where we save databases related to chronothermostat to a specific communicator 
	 *   @param tblXmlHeatingProgram: contains all records from XML interrelated to chronothermostat program of a specific communicator
	 */
	protected void dbCreateFromXml(RecComunicatore recXmlComunicatore, ComunicatoreRecord recComunicatore, 
			HostTable tblXmlHeatingProgram) throws Exception {
		try {
			
			if (recXmlComunicatore != null && recComunicatore != null && tblXmlHeatingProgram != null){
				
				// The argument 1 is passed to both firstRecord and nextRecord; the loop ends when
				// nextRecord returns null.
				for (RecCronoHeatingProgram recXmlHeatingProgram = (RecCronoHeatingProgram)tblXmlHeatingProgram.firstRecord(1);
						recXmlHeatingProgram!=null; 
						recXmlHeatingProgram = (RecCronoHeatingProgram)tblXmlHeatingProgram.nextRecord(1)){						
				
					CronoHeatingProgramRecord recHeatingProgram=(CronoHeatingProgramRecord)newRecord();
				
					recHeatingProgram.setIdComunicatore(recComunicatore.getObject().getIdComunicatore());
								
					recHeatingProgram.setIndice(recXmlHeatingProgram.indice);
					recHeatingProgram.setWeekday(recXmlHeatingProgram.weekday);
					recHeatingProgram.setData(recXmlHeatingProgram.data);
					
					dbInsertWithAutoKey(recHeatingProgram);
				
				}
				
			}	
			
		} catch (Exception ex) {
			// Any failure is rethrown as a plain Exception with only the message, so the original
			// exception type and cause are lost.
			throw new Exception(getErrorMsg(ex));
		}
	}

	
}
