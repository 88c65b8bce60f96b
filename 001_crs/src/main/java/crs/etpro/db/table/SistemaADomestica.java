/*
 * A record keyed by idSistemaADomestica; its constructor sets that key and the idImpianto and
 * idComunicatore fields to 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.SistemaADomesticaQuery;

@TableKey(name = "idSistemaADomestica")
public class SistemaADomestica
        extends  SistemaADomesticaQuery
        implements IGenericRecord{

    public SistemaADomestica(){
        this.idSistemaADomestica = 0;
        this.idImpianto = 0;
        this.idComunicatore = 0;
    }

}
