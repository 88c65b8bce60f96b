/*
 * Partition record of a central unit, holding a key id, a central id and a partition id, all zero
 * at construction. It can be copied through clone.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ParzializzazioneQuery;

/**
 * Parzializzazione di una {@link ByMeCentrale}<br>
 * @exclude
 */
@TableKey(name = "idKeyParzializzazione")
public class Parzializzazione extends ParzializzazioneQuery implements IGenericRecord, Cloneable{


    /**
     * The three ids start at 0, not null.
     */
    public Parzializzazione() {
        this.idKeyParzializzazione = 0;
        this.idCentraleByMe = 0;
        this.idParzializzazione = 0;
    }



    /**
     * The checked clone exception is turned into a RuntimeException.
     */
    @Override
    public Parzializzazione clone(){
        try {
            return (Parzializzazione)super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }

    }

}
