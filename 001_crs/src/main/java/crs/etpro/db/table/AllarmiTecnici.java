/*
 * Record type for alarm rows; its fields come from AllarmiTecniciQuery, and its TableKey
 * annotation names idAllarmeTecnico.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.AllarmiTecniciQuery;

@TableKey(name = "idAllarmeTecnico")
public class AllarmiTecnici extends AllarmiTecniciQuery implements IGenericRecord {

    /**
     * Zeroes the ids, indice and gruppoNum and sets both flags to false, so a new record has no
     * nulls in these fields.
     */
    public AllarmiTecnici() {
        this.idAllarmeTecnico = 0;
        this.idComunicatore = 0;
        this.idSistemaAntintrusione = 0;
        this.idSistemaADomestica = 0;

        this.indice = 0;
        this.gruppoNum = 0;

        this.programmato = Boolean.FALSE;
        this.cancellato = Boolean.FALSE;
    }
}
