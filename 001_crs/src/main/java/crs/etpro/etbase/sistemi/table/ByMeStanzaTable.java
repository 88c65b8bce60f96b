/*
 * Keeps every ByMeStanza record in memory in a single lazily built instance. getInstance reads all
 * rows once and fills each record's description from the language. findRecord then looks records
 * up by IdStanza with a binary search over that cached list, so the load order set in selectAll
 * must stay ascending by id.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.tableQuery.ByMeStanzaQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.ByMeStanzaRecord;

import java.util.List;

/**
 * @Description: Table dei Byme
 */

public class ByMeStanzaTable extends DbTable {

	private static ByMeStanzaQuery query = new ByMeStanzaQuery();

	private static ByMeStanzaTable myTable = null;
	
	private ByMeStanzaTable() { }
	
	/**
	 * Only the first call loads data and uses lang; later calls return the cached table whatever
	 * lang they pass. myTable is assigned only after selectAll succeeds, so a failed load leaves
	 * it null and the next call tries again.
	 */
	public static ByMeStanzaTable getInstance(LangInterface lang) throws Exception {
		if(myTable == null) {
			ByMeStanzaTable table = new ByMeStanzaTable();
			table.selectAll(lang);
			myTable = table;
		}
		return myTable;
	}
	
	@Override
	protected IGenericRecord getNewRecord() {
		return new ByMeStanzaRecord();
	}

	@Override
	protected Class getClassRecord() {
		return ByMeStanza.class;
	}
	
	@Override
	protected IGenericQuery getQueryById(Integer id) {
		query.setIdStanza(id);
		return query;
	}

	private void selectAll(LangInterface lang) throws Exception {
		List list = super.dbSelectAll();
		setList(list);
		for(IGenericRecord record: (List<IGenericRecord>)getList()) {
			ByMeStanzaRecord recStanza =  (ByMeStanzaRecord)record;
			recStanza.setDescrizione(lang);
		}
	}

	public ByMeStanzaRecord findRecord(ByMeStanza stanza) throws Exception {
		return (stanza != null ? findRecord(stanza.getIdStanza()) : null);
	}
	
	/**
	 * Usamo la ricerca binaria perchè abbiamo selezionato le ByMeStanze ordinate su IdStanza
	 */
	public ByMeStanzaRecord findRecord(int idStanza) throws Exception {
	    ByMeStanzaRecord recStanza = null;
		
		int inizio = 0;
		int fine = count() -1 ;
		while(inizio <= fine && recStanza == null) {
			// Example with ids 2,4,7,9,12 searching for 9: index 2 holds 7, so the search moves
			// right and finds 9 at index 3. An empty table gives fine = -1, so the loop never runs
			// and the method returns null.
			int index = (inizio+fine)/2;
			ByMeStanzaRecord record =(ByMeStanzaRecord) getRecord(index);
			
			if(record == null)
				break;
			else if(idStanza == record.getIdStanza()) {
				recStanza = record;
			} else if(idStanza > record.getIdStanza())
				inizio = index + 1;
			else
				fine = index - 1;
		}
		return recStanza;
	}
	
	
}
