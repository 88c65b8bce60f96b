/*
 * Loads every language row once into a single process-wide table, whose records get their
 * descriptions from the LangInterface passed on the first call.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Lingua;
import crs.etpro.db.tableQuery.LinguaQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.LinguaRecord;

import java.util.List;

public class LinguaTable extends DbTable {

	private static LinguaQuery query = new LinguaQuery();
	private static LinguaTable myTable = null;

	private LinguaTable() { }

	/**
	 * The first call loads the rows and fills descriptions; later calls return the cached table
	 * and ignore the argument. myTable is set only after loading succeeds.
	 */
	public static LinguaTable getInstance(LangInterface _interfaceDB) throws Exception {
		if (myTable == null) {
			LinguaTable table = new LinguaTable();
			table.selectAll(_interfaceDB);
			myTable = table;
		}
		return myTable;
	}


	@Override
	protected IGenericRecord getNewRecord() {

		return new LinguaRecord();
	}


	@Override
	protected Class getClassRecord() {

		return Lingua.class;
	}


	@Override
	protected IGenericQuery getQueryById(Integer id) {

		// The shared query is returned whatever the id.
		return query;
	}

	private void selectAll(LangInterface _interfaceDB) throws Exception {

		List list = super.dbSelectAll();
		this.setList(list);

		for (IGenericRecord record : (List<IGenericRecord>)getList()) {
			((LinguaRecord) record).setDescrizione(_interfaceDB);
		}
	}
}
