/*
 * A record keyed by idZona with idSistemaAntintrusione and indice fields at 0, and programmato and
 * cancellato flags that start false.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ZoneSaiQuery;

@TableKey(name = "idZona")
public class ZoneSai
        extends  ZoneSaiQuery
        implements IGenericRecord{

    public ZoneSai(){
        this.idZona = 0;
        this.idSistemaAntintrusione = 0;
        this.indice = 0;
        this.programmato = false;
        this.cancellato = false;
    }
}
