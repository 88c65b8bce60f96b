/*
 * A record keyed by idVocale with idComunicatore, indice and tipoModifica fields that start at 0,
 * and evento starting false; getNumeri() reads its numbers through VocaliUtil.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.VocaliQuery;
import crs.etpro.db.tableUtil.VocaliUtil;

@TableKey(name = "idVocale")
public class Vocali
        extends  VocaliQuery
        implements IGenericRecord{

    public Vocali() {
        this.idVocale = 0;
        this.idComunicatore = 0;
        this.indice = 0;
        this.tipoModifica = 0;
        this.evento = false;
    }

    /**
     * Delegates to VocaliUtil on each call, and nothing is cached on this record.
     */
    public Vocali_numeriTelefono[] getNumeri(){
        return VocaliUtil.getNumeri(this);
    }
}
