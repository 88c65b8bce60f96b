/*
 * Database record keyed by codiceLingua, with no initializer, so every field keeps its inherited
 * defaults.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.LinguaQuery;

@TableKey(name = "codiceLingua")
public class Lingua extends LinguaQuery implements IGenericRecord {

}
