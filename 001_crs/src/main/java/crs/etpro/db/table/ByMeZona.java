/*
 * Record type for a zone, keyed by idZona per its TableKey annotation. Equality needs both idZona
 * and labDescrizione to match, and toString prints both fields.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ByMeZonaQuery;

import java.util.Objects;

@TableKey(name = "idZona")
public class ByMeZona extends ByMeZonaQuery implements IGenericRecord {

    public ByMeZona() {
        this.idZona = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ByMeZona)) {
            return false;
        }
        final ByMeZona room = (ByMeZona) obj;
        return room.idZona.equals(this.idZona) &&
               Objects.equals(room.labDescrizione, this.labDescrizione);
    }

    @Override
    public int hashCode() {
        // Every instance returns 3. This stays consistent with equals, but all zones fall into the
        // same hash bucket.
        return 3;
    }

    @Override
    public String toString() {
        return "ByMeZona{" + "idZona=" + idZona + ", labDescrizione=" + labDescrizione + '}';
    }
}
