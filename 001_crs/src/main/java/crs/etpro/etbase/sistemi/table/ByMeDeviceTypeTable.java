/*
 * Maps ByMe device type rows to records keyed by the device type code, and narrows dbSelectById so
 * it returns the record type directly.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ByMeDeviceType;
import crs.etpro.db.tableQuery.ByMeDeviceTypeQuery;
import crs.etpro.etbase.sistemi.record.ByMeDeviceTypeRecord;

/**
 * @Description: Table dei Byme
 */

public class ByMeDeviceTypeTable extends DbTable {

	private static ByMeDeviceTypeQuery query = new ByMeDeviceTypeQuery();



	@Override
	protected IGenericRecord getNewRecord() {
		return new ByMeDeviceTypeRecord();
	}

	@Override
	protected Class getClassRecord() {
		return ByMeDeviceType.class;
	}
	
	@Override
	protected IGenericQuery getQueryById(Integer id) {
		// The id passed in is used as the device type code. All instances share this one static
		// query.
		query.setDeviceType(id);
		return query;
	}
	@Override
	public ByMeDeviceTypeRecord dbSelectById(int deviceType) throws Exception {
		return (ByMeDeviceTypeRecord) super.dbSelectById(deviceType);
	}



}
