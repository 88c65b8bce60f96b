/*
 * A record keyed by idCentraleByMe, the same key name Setup uses; the constructor sets that key,
 * chiaveStatoSistema and zonaZero to 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.StatoSistemaQuery;

@TableKey(name = "idCentraleByMe")
public class StatoSistema
        extends  StatoSistemaQuery
        implements IGenericRecord{

    public StatoSistema(){
        this.idCentraleByMe = 0;
        this.chiaveStatoSistema = 0;
        this.zonaZero = 0;
    }
}
