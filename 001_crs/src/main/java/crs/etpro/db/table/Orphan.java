package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.tableQuery.OrphanQuery;

/**
 * Dispositivo presente nell'installazione e non presente in topologica.<br>
 * @exclude
 */
public class Orphan extends OrphanQuery implements IGenericRecord{

    /**
     * Fields are set through setters, with an empty device name instead of null.
     */
    public Orphan() {
        this.setAddress(0);
        this.setDeviceName("");
        this.setManufacturer(0);
        this.setDeviceType(0);
        this.setVersion(0);
        this.setIdTopologic(0);
    }
}
