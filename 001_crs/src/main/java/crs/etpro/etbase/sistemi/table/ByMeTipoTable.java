/*
 * Caches all ByMeTipo records in one instance that is built on first request. Loading reads every
 * row and sets each description for the given language. findRecord(ByMeTipo) delegates to a binary
 * search on IdTipo, which depends on the cached list staying in ascending id order.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.tableQuery.ByMeTipoQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.ByMeTipoRecord;

import java.util.List;

/**
 * @Description: Table dei Byme
 */

public class ByMeTipoTable extends DbTable {

	private static ByMeTipoQuery query = new ByMeTipoQuery();

	private static ByMeTipoTable myTable = null;
	
	private ByMeTipoTable() { }
	
	/**
	 * lang matters only on the first, loading call; later calls return the cached table unchanged.
	 * If selectAll throws, myTable stays null and a later call reloads.
	 */
	public static ByMeTipoTable getInstance(LangInterface lang) throws Exception {
		if(myTable == null) {
			ByMeTipoTable table = new ByMeTipoTable();
			table.selectAll(lang);
			myTable = table;
		}
		return myTable;
	}
	
	@Override
	protected IGenericRecord getNewRecord() {
		return new ByMeTipoRecord();
	}

	@Override
	protected Class getClassRecord() {
		return ByMeTipo.class;
	}
	
	@Override
	protected IGenericQuery getQueryById(Integer id) {
		query.setIdTipo(id);
		return query;
	}

	private void selectAll(LangInterface lang) throws Exception {
		List list = super.dbSelectAll();
		setList(list);
		for(IGenericRecord record: (List<IGenericRecord>)getList()) {
			ByMeTipoRecord recTipo =  (ByMeTipoRecord)record;
			recTipo.setDescrizione(lang);
		}
	}

	public ByMeTipoRecord findRecord(ByMeTipo tipo) throws Exception {
		return (tipo != null ? findRecord(tipo.getIdTipo()) : null);
	}
	
	/**
	 * Usamo la ricerca binaria perchè abbiamo selezionato la ByMeTipos ordinate su IdTipo
	 */
	public ByMeTipoRecord findRecord(int idTipo) throws Exception {
	    ByMeTipoRecord recTipo = null;
		
		int inizio = 0;
		int fine = count() -1 ;
		while(inizio <= fine && recTipo == null) {
			// Example with ids 1,3,5,8 searching for 5: index 1 holds 3, so inizio becomes 2;
			// index 2 holds 5, a match. A missing id ends with inizio > fine and returns null. A
			// null record also stops the search with null.
			int index = (inizio+fine)/2;
			ByMeTipoRecord record =(ByMeTipoRecord) getRecord(index);
			
			if(record == null)
				break;
			else if(idTipo == record.getIdTipo()) {
				recTipo = record;
			} else if(idTipo > record.getIdTipo())
				inizio = index + 1;
			else
				fine = index - 1;
		}
		return recTipo;
	}
	
	
}
