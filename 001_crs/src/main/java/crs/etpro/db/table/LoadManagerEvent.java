/*
 * Database record for a load manager event keyed by idLoadManagerEvent; the time starts at 0L and
 * the type and group id start at zero.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.LoadManagerEventQuery;

@TableKey(name = "idLoadManagerEvent")
public class LoadManagerEvent extends LoadManagerEventQuery implements IGenericRecord {

	{
		idLoadManagerEvent = 0;
		idCentraleByMe = 0;
		eventTime = 0L;
		eventType = 0;
		groupId = 0;
	}

}
