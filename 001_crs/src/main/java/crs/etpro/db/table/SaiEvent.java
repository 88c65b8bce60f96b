/*
 * SAI event record of a central unit, with identity given by idSaiEvent alone. The constructor
 * zeroes every field, giving a long event time of 0L, so equals and hashCode can unbox the id. The
 * central is reachable through its getter.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.SaiEventQuery;

/**
 * Evento SAI di un oggetto {@link ByMeCentrale}
 */
@TableKey(name = "idSaiEvent")
public class SaiEvent extends SaiEventQuery implements IGenericRecord, Cloneable{

    /**
     * The central unit that raised the event, not part of equality.
     */
    private ByMeCentrale byMeCentrale;

    public SaiEvent() {
        this.idSaiEvent= 0;
        this.idCentraleByMe= 0;
        // The event time is a long value, so it starts at 0L.
        this.eventTime= 0L;
        this.physicalAddress= 0;
        this.eventType= 0;
        this.zonaAllarme= 0;
        this.statoEvento= 0;
    }

    public ByMeCentrale getByMeCentrale(){
        return this.byMeCentrale;
    }


    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if(object instanceof SaiEvent == false) {
            return false;
        }
        // Events with the same id are equal even if their time, type, zone or state differ.
        return ( ((SaiEvent)object).idSaiEvent.equals(this.idSaiEvent));

    }

    @Override
    public int hashCode() {
        // id 3 gives 7*97+3 = 682.
        int hash = 7;
        hash = 97 * hash + idSaiEvent.intValue();
        return hash;
    }

    @Override
    public SaiEvent clone(){
        try {
            return (SaiEvent)super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }

    }


}
