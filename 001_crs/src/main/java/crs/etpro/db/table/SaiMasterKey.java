package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.SaiMasterKeyQuery;

/**
 * One master key (transponder or badge) of a central unit's alarm system. Every field starts null, so a new instance also serves as an empty query.
 */
@TableKey(name = "idSaiMasterKey")
public class SaiMasterKey extends SaiMasterKeyQuery implements IGenericRecord {

}
