/*
 * A record keyed by idTipoDevice; the constructor sets only that key to 0 and assigns no other
 * field.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.TipoDeviceQuery;

@TableKey(name = "idTipoDevice")
public class TipoDevice
        extends  TipoDeviceQuery
        implements IGenericRecord{

    public TipoDevice() {
        this.idTipoDevice = 0;
    }

}
