/*
 * Phone number record linked to a communicator, zeroed on construction and copyable through clone.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.NumeriTelefonoQuery;

/**
 * Numero di telefono associato ad un {@link Comunicatore}
 */
@TableKey(name = "idNumeroTelefono")
public class NumeriTelefono extends NumeriTelefonoQuery implements IGenericRecord, Cloneable{

    /**
     * The id, communicator id and index start at 0.
     */
    public NumeriTelefono() {
        this.idNumeroTelefono= 0;
        this.idComunicatore= 0;
        this.indice= 0;
    }

    /**
     * Any CloneNotSupportedException is rethrown unchecked, so callers of clone need no try block.
     */
    @Override
    public NumeriTelefono clone(){
        try {
            return (NumeriTelefono)super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }

    }
}
