/*
 * Keeps every ByMeZona record in memory in one instance created on first use. That load translates
 * each description through the language. Lookups by zone or by IdZona then binary-search the
 * cached list, which must stay sorted ascending by IdZona for the search to find existing ids.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.tableQuery.ByMeZonaQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.ByMeZonaRecord;

import java.util.List;

/**
 * @Description: Table dei Byme
 */

public class ByMeZonaTable extends DbTable {

	private static ByMeZonaQuery query = new ByMeZonaQuery();

	private static ByMeZonaTable myTable = null;
	
	private ByMeZonaTable() { }
	
	/**
	 * Synchronized, so concurrent first calls load the table once, and only the loading call's
	 * lang is used. myTable is set after a successful selectAll, so an exception leaves it null
	 * and the next call retries.
	 */
	public static synchronized ByMeZonaTable getInstance(LangInterface lang) throws Exception {
		if(myTable == null) {
			ByMeZonaTable table = new ByMeZonaTable();
			table.selectAll(lang);
			myTable = table;
		}
		return myTable;
	}
	
	@Override
	protected IGenericRecord getNewRecord() {
		return new ByMeZonaRecord();
	}

	@Override
	protected Class getClassRecord() {
		return ByMeZona.class;
	}
	
	@Override
	protected IGenericQuery getQueryById(Integer id) {
		query.setIdZona(id);
		return query;
	}

	private void selectAll(LangInterface lang) throws Exception {
		List list = super.dbSelectAll();
		setList(list);
		for(IGenericRecord record: (List<IGenericRecord>)getList()) {
			ByMeZonaRecord recZona =  (ByMeZonaRecord)record;
			recZona.setDescrizione(lang);
		}
	}

	public ByMeZonaRecord findRecord(ByMeZona zona) throws Exception {
		return (zona != null ? findRecord(zona.getIdZona()) : null);
	}
	
	/**
	 * Usamo la ricerca binaria perchè abbiamo selezionato la ByMeZones ordinate su IdZona
	 */
	public ByMeZonaRecord findRecord(int idZona) throws Exception {
	    ByMeZonaRecord recZona = null;
		
		int inizio = 0;
		int fine = count() -1 ;
		while(inizio <= fine && recZona == null) {
			// Example with ids 10,20,30 searching for 5: index 1 holds 20 and index 0 holds 10, so
			// fine drops to -1 and the method returns null. A null record also ends the search.
			int index = (inizio+fine)/2;
			ByMeZonaRecord record =(ByMeZonaRecord) getRecord(index);
			
			if(record == null)
				break;
			else if(idZona == record.getIdZona()) {
				recZona = record;
			} else if(idZona > record.getIdZona())
				inizio = index + 1;
			else
				fine = index - 1;
		}
		return recZona;
	}
	
	
}
