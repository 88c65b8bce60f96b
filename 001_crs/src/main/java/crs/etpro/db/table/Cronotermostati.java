/*
 * Maps a chrono-thermostat row of a radio system, keyed by idCronotermostato. The constructor sets
 * its key, radio-system link and index to 0, and it can be cloned without a checked exception.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.CronotermostatiQuery;

/**
 * Questa classe rappresenta l'entità cronotermostato.
 */
@SuppressWarnings("serial")
@TableKey(name="idCronotermostato")
public class Cronotermostati extends CronotermostatiQuery implements
        IGenericRecord, Cloneable{

    public Cronotermostati() {
        super();
        this.idCronotermostato = 0;
        this.idSistemaRadio = 0;
        this.indice = 0;
    }


    public Cronotermostati clone(){
        try {
            return (Cronotermostati) super.clone();
        } catch (CloneNotSupportedException ex) {
            // The class implements Cloneable, so Object.clone does not raise this.
            throw new RuntimeException(ex);
        }
    }
}
