/*
 * Database record keyed by idGruppo whose numeric address parts (area, linea, centrale, gruppo)
 * start at zero and whose programmato and cancellato flags start false.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.GruppiQuery;

@TableKey(name = "idGruppo")
public class Gruppi extends GruppiQuery implements IGenericRecord, Cloneable {

    {
        this.idGruppo = 0;
        this.idSistemaADomestica = 0;
        this.indice = 0;
        this.area = 0;
        this.linea = 0;
        this.centrale = 0;
        this.gruppo = 0;
        this.programmato = false;
        this.cancellato = false;
    }

    @Override
    public Gruppi clone() {
        try {
            // The copy is shallow: each field value is shared with the original.
            return (Gruppi) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

}
