/*
 * Contract for one pre-export step: isToConvert decides from the table name and records whether
 * exportConvert should rewrite the list.
 */
package crs.etpro.etbase.sistemi.preexport;

import crs.etpro.db.IGenericRecord;

import java.util.List;

public interface IPreExportOperation {
	
	<T extends IGenericRecord> List<T> exportConvert(List<T> records);
	<T extends IGenericRecord> boolean isToConvert(String tableName, List<T> records);
	
}
