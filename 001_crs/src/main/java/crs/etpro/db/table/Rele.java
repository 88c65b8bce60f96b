/*
 * Relay record of a communicator, with index, command, mode and activation time all set to zero at
 * construction.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ReleQuery;

/**
 * Rele associato ad un {@link Comunicatore}
 */
@TableKey(name = "idRele")
public class Rele extends ReleQuery implements IGenericRecord, Cloneable{

    /**
     * Every numeric field starts at 0, so none is null.
     */
    public Rele() {
        this.idRele= 0;
        this.idComunicatore= 0;
        this.indice= 0;
        this.comando= 0;
        this.modalita= 0;
        this.tempoAttivazione= 0;
    }



    /**
     * Failures of super.clone are rethrown as RuntimeException.
     */
    @Override
    public Rele clone(){
        try {
            return (Rele)super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }

    }
}
