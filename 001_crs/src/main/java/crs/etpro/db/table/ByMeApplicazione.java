/*
 * Record type whose TableKey annotation names idApplicazione. Two records are equal when both the
 * id and labDescrizione match, and hashCode mixes the same two values.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ByMeApplicazioneQuery;

import java.util.Objects;

@TableKey(name = "idApplicazione")
public class ByMeApplicazione extends ByMeApplicazioneQuery implements IGenericRecord {

    public ByMeApplicazione() {
        this.idApplicazione = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ByMeApplicazione)) {
            return false;
        }
        final ByMeApplicazione objApp = (ByMeApplicazione) obj;
        // Objects.equals treats two null descriptions as equal.
        return objApp.idApplicazione.equals(this.idApplicazione) &&
               Objects.equals(objApp.labDescrizione, this.labDescrizione);
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // With id 5 and a null description, hash is 17*3+5=56, then 17*56+0=952.
        hash = 17 * hash + this.idApplicazione;
        hash = 17 * hash + (this.labDescrizione != null ? this.labDescrizione.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "ByMeApp: " + labDescrizione;
    }
}
