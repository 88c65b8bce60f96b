/*
 * Loads ByMe data point type records through the shared DbTable machinery by supplying the record
 * factory, the record class and the query. Lookups by id and by data point type string both fill
 * one static query object.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ByMeDataPointType;
import crs.etpro.db.tableQuery.ByMeDataPointTypeQuery;
import crs.etpro.etbase.sistemi.record.ByMeDataPointTypeRecord;

import java.util.List;

/**
 * @Description: Table dei Byme
 */

public class ByMeDataPointTypeTable extends DbTable {

	private static ByMeDataPointTypeQuery query = new ByMeDataPointTypeQuery();



	@Override
	protected IGenericRecord getNewRecord() {
		return new ByMeDataPointTypeRecord();
	}

	@Override
	protected Class getClassRecord() {
		return ByMeDataPointType.class;
	}
	
	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null);
	}

	/**
	 * Both filters are reset on every call, so a value left from an earlier lookup never narrows
	 * the next one. The returned object is the shared static query.
	 */
	private IGenericQuery getQuery(Integer id, String dataPointType) {
		query.setIdByMeDataPointType(id);
		query.setDataPointType(dataPointType);
		return query;
	}


	public ByMeDataPointTypeRecord dbSelectByDataPoint(String dataPointType) throws Exception {
		List<ByMeDataPointTypeRecord> list = (List<ByMeDataPointTypeRecord>) dbSelectByQuery(getQuery(null, dataPointType));
		// Gives null unless exactly one row matches, so zero matches and several matches both
		// return null.
		return (list.size() == 1 ? list.get(0) : null);
	}

}
