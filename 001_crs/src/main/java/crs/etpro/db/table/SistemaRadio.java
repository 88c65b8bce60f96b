/*
 * A record keyed by idSistemaRadio; a new instance has its key and its idImpianto and
 * idComunicatore fields all set to 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.SistemaRadioQuery;

@TableKey(name = "idSistemaRadio")
public class SistemaRadio
        extends  SistemaRadioQuery
        implements IGenericRecord{

    public SistemaRadio(){
        idSistemaRadio = 0;
        idImpianto = 0;
        idComunicatore = 0;
    }

}
