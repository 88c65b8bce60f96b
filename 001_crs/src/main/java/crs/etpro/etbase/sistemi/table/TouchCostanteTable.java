/*
 * Loads the whole TouchCostante table once into a shared singleton, giving each record its
 * description in the language passed to the first getInstance call; later calls return that cached
 * table whatever language they pass.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.TouchCostante;
import crs.etpro.db.tableQuery.TouchCostanteQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.TouchCostanteRecord;

import java.util.List;

public class TouchCostanteTable extends DbTable {
	
	private static TouchCostanteTable myTable = null;
	private static TouchCostanteQuery query = new TouchCostanteQuery();

	
	private TouchCostanteTable() {
	}
	
	public static TouchCostanteTable getInstance(LangInterface lang) throws Exception {
		if (myTable == null) {
			TouchCostanteTable table = new TouchCostanteTable();
			table.selectAll(lang);
			// Assigned only after selectAll succeeds, so a failed load leaves myTable null and the
			// next call retries.
			myTable = table;
		}
		return myTable;
	}
	
	@Override
	protected IGenericRecord getNewRecord() {
		return new TouchCostanteRecord();
	}
	@Override
	protected Class getClassRecord() {
		return TouchCostante.class;
	}
	@Override
	protected IGenericQuery getQueryById(Integer idCostante) {
		// Reuses the one static query object, so each call overwrites the id set by the previous
		// one.
		query.setIdCostante(idCostante);
		return query;
	}
	/**
	 * Legge tutta la tabella e imposta gli oggetti record
	 * con la descrizione
	 * @param lang
	 * @throws Exception
	 */
	private void selectAll(LangInterface lang) throws Exception {
		List list = dbSelectAll();
		setList(list);
		for (IGenericRecord record : (List<IGenericRecord>)getList()) {
			((TouchCostanteRecord) record).setDescrizione(lang);
		}
	}
}
