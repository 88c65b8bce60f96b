/*
 * Contract for tables that build a weekday-specific record from a given record.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.record.IRecordWeekday;

public interface IWeekdayTable {
	IRecordWeekday createRecord(IGenericRecord record, int weekday) throws Exception;
}
