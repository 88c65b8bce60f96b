/*
 * Record type for a room, keyed by idStanza per its TableKey annotation. Equality and hash combine
 * idStanza with labDescrizione, and toString prints both.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ByMeStanzaQuery;

import java.util.Objects;

@TableKey(name = "idStanza")
public class ByMeStanza extends ByMeStanzaQuery implements IGenericRecord {

    public ByMeStanza() {
        this.idStanza = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ByMeStanza)) {
            return false;
        }

        final ByMeStanza room = (ByMeStanza) obj;
        // A null description on both sides counts as a match, through Objects.equals.
        return room.idStanza.equals(this.idStanza) &&
               Objects.equals(room.labDescrizione, this.labDescrizione);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 17 * hash + this.idStanza;
        // Id 1 with a null description gives 17*7+1=120, then 17*120+0=2040.
        hash = 17 * hash + (this.labDescrizione != null ? this.labDescrizione.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "ByMeStanza{" + "idStanza=" + idStanza + ", labDescrizione=" + labDescrizione + '}';
    }
}
