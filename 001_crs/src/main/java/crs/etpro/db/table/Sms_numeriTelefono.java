/*
 * A record keyed by idSms_numeriTelefono that holds an idNumeroTelefono and an idSms_sms; a new
 * instance starts with all three ids at 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.Sms_numeriTelefonoQuery;

@TableKey(name = "idSms_numeriTelefono")
public class Sms_numeriTelefono
        extends  Sms_numeriTelefonoQuery
        implements IGenericRecord {

    public Sms_numeriTelefono() {
        this.idSms_numeriTelefono = 0;
        this.idNumeroTelefono = 0;
        this.idSms_sms = 0;
    }
}
