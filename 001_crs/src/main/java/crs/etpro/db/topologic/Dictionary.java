package crs.etpro.db.topologic;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;

/**
 * Dictionary entry: the standard name a topologic node shows when it has no name of its own.
 */
@TableKey(name = "idDictionary")
public class Dictionary extends DictionaryQuery implements IGenericRecord {

}
