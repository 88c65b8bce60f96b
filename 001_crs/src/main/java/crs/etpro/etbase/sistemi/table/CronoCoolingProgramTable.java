package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.CronoCoolingProgram;
import crs.etpro.db.tableQuery.CronoCoolingProgramQuery;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.CronoCoolingProgramRecord;
import crs.etpro.etbase.sistemi.record.CronoProgramRecord;

import host.sistemi.tracciati.RecComunicatore;
import host.sistemi.tracciati.RecCronoCoolingProgram;

import java.util.List;

/**
 * Table access for chronothermostat cooling program rows, keyed by communicator id, program index
 * and weekday.
 */
public class CronoCoolingProgramTable 
	extends DbTable 
	implements IWeekdayTable
{
	/**
	 * This static query object is shared; every getQuery call resets all filters on it, so
	 * concurrent users would overwrite each other's filters.
	 */
	private static CronoCoolingProgramQuery query = new CronoCoolingProgramQuery();		// istanza unica
	
//Metodi__________________________________________________________________
	
	@Override
	protected IGenericRecord getNewRecord()
	{
		return new CronoCoolingProgramRecord();
	}
	
	
	@Override
	protected Class getClassRecord()
	{
		return CronoCoolingProgram.class;
	}
	
	
	@Override
	protected IGenericQuery getQueryById(Integer id)
	{
		return getQuery(id, null, null);
	}
	
	
	/**Get (and reset) the query filter to SELECT and DELETE*/
	private CronoCoolingProgramQuery getQuery(Integer id, Integer idComunicatore, Integer indice)
	{
		query.setIdCronoCoolingProgram(id);
		query.setIdComunicatore(idComunicatore);
		query.setIndice(indice);
		return query;
	}
	
	
	@Override
	public List<CronoCoolingProgramRecord> dbSelectByQuery(IGenericQuery query) throws Exception
	{
		return (List<CronoCoolingProgramRecord>)super.dbSelectByQuery(query);
	}
	
	
	public List<CronoCoolingProgramRecord> dbSelectByProgram(CronoProgramRecord recProgram) throws Exception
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
	 */
	public void dbDeleteByProgram(CronoProgramRecord recProgram) throws Exception
	{
		int idComunicatore = (recProgram!=null) ? recProgram.getIdComunicatore() : -1;
		int indice = (recProgram!=null) ? recProgram.getIndice() : -1;
		// Unlike the heating table, a null program still runs a delete, with both keys set to -1.
		super.dbDeleteByQuery(getQuery(null,idComunicatore, indice));
	}
	
	
	@Override
	public CronoCoolingProgramRecord createRecord(IGenericRecord recProgram, int weekday) throws Exception
	{
		//Preparo il nuovo dato. Prendo il default poiché mi serve solo weekday e data
		CronoCoolingProgramRecord recordNew = (CronoCoolingProgramRecord)newRecord();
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
	
	
	public void dbUpdateList(List<CronoCoolingProgramRecord> list) throws Exception
	{
		if (list != null) 
		{
			for (CronoCoolingProgramRecord record : list)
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
			List<CronoCoolingProgramRecord> list = dbSelectByQuery(getQuery(null, recComunicatoreFrom.getObject().getIdComunicatore(), null));
							
			for (CronoCoolingProgramRecord rec : list)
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
	 *   @param tblXmlCoolingProgram: contains all records from XML interrelated to chronothermostat program of a specific communicator
	 */
	protected void dbCreateFromXml(RecComunicatore recXmlComunicatore, ComunicatoreRecord recComunicatore, 
			HostTable tblXmlCoolingProgram) throws Exception {
		try {
			
			if (recXmlComunicatore != null && recComunicatore != null && tblXmlCoolingProgram != null){
				
				// The argument 1 is passed to both firstRecord and nextRecord; the loop ends when
				// nextRecord returns null.
				for (RecCronoCoolingProgram recXmlCoolingProgram = (RecCronoCoolingProgram)tblXmlCoolingProgram.firstRecord(1);
						recXmlCoolingProgram!=null; 
						recXmlCoolingProgram = (RecCronoCoolingProgram)tblXmlCoolingProgram.nextRecord(1)){						
				
				CronoCoolingProgramRecord recCoolingProgram=(CronoCoolingProgramRecord)newRecord();
				
				recCoolingProgram.setIdComunicatore(recComunicatore.getObject().getIdComunicatore());
								
				recCoolingProgram.setIndice(recXmlCoolingProgram.indice);
				recCoolingProgram.setWeekday(recXmlCoolingProgram.weekday);
				recCoolingProgram.setData(recXmlCoolingProgram.data);
				dbInsertWithAutoKey(recCoolingProgram);
				
				}
				
			}	
			
		} catch (Exception ex) {
			// Any failure is rethrown as a plain Exception with only the message, so the original
			// exception type and cause are lost.
			throw new Exception(getErrorMsg(ex));
		}
	}

	
}
