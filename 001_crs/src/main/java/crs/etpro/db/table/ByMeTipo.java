/*
 * Record type for a type entry, keyed by idTipo per its TableKey annotation. Equality and hash
 * combine idTipo with labDescrizione, and toString prints both.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ByMeTipoQuery;

import java.util.Objects;

@TableKey(name = "idTipo")
public class ByMeTipo extends ByMeTipoQuery implements IGenericRecord {

    public ByMeTipo() {
        this.idTipo = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ByMeTipo)) {
            return false;
        }

        final ByMeTipo type = (ByMeTipo) obj;
        // Objects.equals handles a null labDescrizione on either side.
        return type.idTipo.equals(this.idTipo) &&
               Objects.equals(type.labDescrizione, this.labDescrizione);
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 83 * hash + this.idTipo;
        // Id 2 with a null description gives 83*3+2=251, then 83*251+0=20833.
        hash = 83 * hash + (this.labDescrizione != null ? this.labDescrizione.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "ByMeTipo{" + "idTipo=" + idTipo + ", labDescrizione=" + labDescrizione + '}';
    }
}
