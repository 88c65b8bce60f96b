/*
 * A record keyed by idCentraleByMe, the key name Setup also uses; the constructor sets that key
 * and chiave to 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.VideocitofonoSetupQuery;

@TableKey(name = "idCentraleByMe")
public class VideocitofonoSetup
        extends  VideocitofonoSetupQuery
        implements IGenericRecord{

    public VideocitofonoSetup(){
        this.idCentraleByMe = 0;
        this.chiave = 0;
    }
}
