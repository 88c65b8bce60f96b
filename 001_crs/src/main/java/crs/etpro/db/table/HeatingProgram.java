/*
 * Database record keyed by idHeatingProgram, with zone index and weekday starting at zero and a
 * related climatic zone exposed as at most one object.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.HeatingProgramQuery;

import java.util.List;

@TableKey(name = "idHeatingProgram")
public class HeatingProgram extends HeatingProgramQuery implements IGenericRecord, Cloneable {

    /**
     * Held as a list, but getClimaticZone reads it as a single optional entry.
     */
    private List<ClimaticZone> climaticZone;

    {
        this.idHeatingProgram = 0;
        this.idCentraleByMe = 0;
        this.zoneIndex = 0;
        this.weekday = 0;
    }

    public ClimaticZone getClimaticZone() {
        if (climaticZone == null)
            return null;
        // With assertions off, a list of two or more entries falls through and returns null rather
        // than the first entry.
        assert climaticZone.size() <= 1;
        if (climaticZone.size() == 1)
            return climaticZone.get(0);
        return null;
    }

    /**
     * Equality uses only idHeatingProgram, matching hashCode; 47 * 5 + id gives 237 for id 2.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof HeatingProgram)) return false;
        return ((HeatingProgram) o).idHeatingProgram.equals(this.idHeatingProgram);
    }

    public int hashCode() {
        int hash = 5;
        hash = 47 * hash + this.idHeatingProgram;
        return hash;
    }

    @Override
    public HeatingProgram clone() {
        try {
            return (HeatingProgram) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

}
