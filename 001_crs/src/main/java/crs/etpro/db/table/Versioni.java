/*
 * A record keyed by idVersioni; the constructor sets only that key to 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.VersioniQuery;

@TableKey(name = "idVersioni")
public class Versioni
        extends  VersioniQuery
        implements IGenericRecord{

    public Versioni() {
        this.idVersioni = 0;
    }

}
