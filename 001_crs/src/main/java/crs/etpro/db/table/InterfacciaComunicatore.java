/*
 * Database record keyed by idInterfacciaComunicatore, with the code starting at 0L and the user
 * index at zero. It also declares a device interface type name and a default version number, and
 * it defines equality and hashing on the id alone.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.InterfacciaComunicatoreQuery;

@TableKey(name = "idInterfacciaComunicatore")
public class InterfacciaComunicatore extends InterfacciaComunicatoreQuery implements IGenericRecord, Cloneable {

    public static final String DEVICE_INTERFACE_TYPE = "InterfacciaComunicatore";
    /**
     * Declared here but not read by this class.
     */
    public static final int INT_COM_DEFAULT_VERSION = 5;

    {
        this.codice = 0L;
        this.indiceUtente = 0;
        idInterfacciaComunicatore = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof InterfacciaComunicatore)) return false;
        // Only the id is compared; a null argument returns false before any cast.
        return ((InterfacciaComunicatore) o).idInterfacciaComunicatore.equals(this.idInterfacciaComunicatore);
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // For id 4 the hash is 23 * 3 + 4 = 73.
        hash = 23 * hash + this.idInterfacciaComunicatore;
        return hash;
    }

    @Override
    public InterfacciaComunicatore clone() {
        try {
            return (InterfacciaComunicatore) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

}
