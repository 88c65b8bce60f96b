/*
 * Lazily built singleton that holds every Evento row, loaded once through DbTable.dbSelectAll.
 * Each record's description is set from the LangInterface given on the first getInstance call;
 * later calls return the cached table and ignore their argument. getQueryById reuses one static
 * query and overwrites its id each time.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Evento;
import crs.etpro.db.tableQuery.EventoQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.EventoRecord;

import java.util.List;

public class EventoTable extends DbTable {

	private static EventoTable myTable = null;
	private static EventoQuery query = new EventoQuery();
	
	private EventoTable() {		
	}
	
	public static EventoTable getInstance(LangInterface lang) throws Exception {
		if (myTable == null) {
			EventoTable table = new EventoTable();
			table.selectAll(lang);
			// Assigned only after selectAll succeeds, so a failed load leaves myTable null and the
			// next call tries again.
			myTable = table;
		}
		return myTable;
	}

	protected IGenericRecord getNewRecord() {
		return new EventoRecord();
	}

	protected Class getClassRecord() {
		return Evento.class;
	}

	protected EventoQuery getQueryById(Integer id) {
		query.setIdEvento(id);
		return query;
	}

	@SuppressWarnings("unchecked")
	private void selectAll(LangInterface lang) throws Exception {
		List list = super.dbSelectAll();
		setList(list);
		for (IGenericRecord record : (List<IGenericRecord>)getList()) {
			((EventoRecord)record).setDescrizione(lang);
		}
	}
}
