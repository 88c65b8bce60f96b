/*
 * A record keyed by idVocali_numeriTelefono that holds an idNumeroTelefono and an idVocale_vocali;
 * a new instance has all three ids at 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.Vocali_numeriTelefonoQuery;

@TableKey(name = "idVocali_numeriTelefono")
public class Vocali_numeriTelefono
        extends  Vocali_numeriTelefonoQuery
        implements IGenericRecord
{

    public Vocali_numeriTelefono() {
        this.idVocali_numeriTelefono = 0;
        this.idNumeroTelefono = 0;
        this.idVocale_vocali = 0;
    }
}
