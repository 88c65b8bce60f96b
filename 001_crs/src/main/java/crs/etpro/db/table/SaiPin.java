package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.SaiPinQuery;

/**
 * One PIN code of the alarm system. Every field starts null, so a new instance also serves as an empty query.
 */
@TableKey(name = "idSaiPin")
public class SaiPin extends SaiPinQuery implements IGenericRecord {

}
