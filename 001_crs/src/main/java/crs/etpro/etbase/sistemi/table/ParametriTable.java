/*
 * Validates Parametri rows, requiring a refresh time of at least 30, and deletes them through a
 * static query whose filters are refresh time and serial name. It builds no new records, so
 * getNewRecord returns null.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Parametri;
import crs.etpro.db.tableQuery.ParametriQuery;
import crs.etpro.etbase.sistemi.LangInterface;

public class ParametriTable extends DbTable {

	private static final int TEMPO_REFRESH_MIN = 30;

	private static ParametriQuery query = new ParametriQuery();

	@Override
	protected IGenericRecord getNewRecord() {
		return null;
	}

	@Override
	protected Class getClassRecord() {
		return Parametri.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null);
	}

	private IGenericQuery getQuery(Integer tempoRefresh, String nomeSeriale) {
		query.setTempoRefresh(tempoRefresh);
		query.setNomeSeriale(nomeSeriale);
		return query;
	}

	public void dbDeleteAll() throws Exception {
		// Both filters are passed as null.
		dbDeleteByQuery(getQueryById(null));
	}

	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
		if (record == null)
			return;
		
		// The cast has no type check, so any record that is not Parametri throws
		// ClassCastException. A refresh time of 29 fails and 30 passes.
		Parametri r = (Parametri) record;
		if (r.getTempoRefresh().intValue() < TEMPO_REFRESH_MIN)
			throw new Exception(lang.getTranslation("MsgErrTempoRefresh") + 
					lang.getTranslation("MsgValoreMinSecondi", new Object[]{new Integer(TEMPO_REFRESH_MIN)}));
	}


}
