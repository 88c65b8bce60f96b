/*
 * Maps a chrono-thermostat row linked to a communicator, keyed by idCronotermostato. The
 * constructor sets its temperature limits, delta and alarm fields to 0, and clone returns a typed
 * copy.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.Cronotermostati01913Query;

/**
 * Questa classe rappresenta l'entità cronotermostato 01913.
 */
@SuppressWarnings("serial")
@TableKey(name="idCronotermostato")
public class Cronotermostati01913 extends Cronotermostati01913Query implements
        IGenericRecord, Cloneable {

    /**
     * Both temperature bounds, the delta and both alarm values start at 0 until loaded or set.
     */
    public Cronotermostati01913() {
        super();
        this.idCronotermostato = 0;
        this.idComunicatore = 0;
        this.indice = 0;
        this.tempTinf = 0;
        this.tempTsup = 0;
        this.deltaTemp = 0;
        this.allarmeTinf = 0;
        this.allarmeTsup = 0;
    }

    public Cronotermostati01913 clone(){
        try {
            return (Cronotermostati01913) super.clone();
        } catch (CloneNotSupportedException ex) {
            // Unreachable through Object.clone, because the class implements Cloneable.
            throw new RuntimeException(ex);
        }
    }
}
