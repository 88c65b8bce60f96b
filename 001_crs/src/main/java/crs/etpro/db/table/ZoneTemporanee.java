/*
 * A record keyed by idZoneTemporanee that holds an idCentraleByMe and a chiaveZone, all zero at
 * first; clone() returns a copy typed as this class.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ZoneTemporaneeQuery;

@TableKey(name = "idZoneTemporanee")
public class ZoneTemporanee
        extends  ZoneTemporaneeQuery
        implements IGenericRecord, Cloneable{

    public ZoneTemporanee(){
        this.idZoneTemporanee = 0;
        this.idCentraleByMe = 0;
        this.chiaveZone = 0;
    }

    /**
     * Rethrows CloneNotSupportedException as a RuntimeException, so this covariant override needs
     * no throws clause and callers need no try block.
     */
    @Override
    public ZoneTemporanee clone() {
        try {
            return (ZoneTemporanee) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }
}
