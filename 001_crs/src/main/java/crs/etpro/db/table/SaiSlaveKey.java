package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.SaiSlaveKeyQuery;

/**
 * One key enrolled in a slave reader of the alarm system. Every field starts null, so a new instance also serves as an empty query.
 */
@TableKey(name = "idSaiSlaveKey")
public class SaiSlaveKey extends SaiSlaveKeyQuery implements IGenericRecord {

}
