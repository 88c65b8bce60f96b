/*
 * Single general-parameters record whose table key is the refresh time itself.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ParametriQuery;

/**
 * Parametri generali (tempo di refresh)
 */
@TableKey(name="tempoRefresh")
public class Parametri extends ParametriQuery implements IGenericRecord, Cloneable {

    /**
     * The refresh time, which is also the key, starts at 0.
     */
    public Parametri() {
        this.tempoRefresh= 0;
    }

    /**
     * Any clone failure is rethrown as a RuntimeException.
     */
    @Override
    public Parametri clone(){
        try {
            return (Parametri)super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }

    }
}
