/*
 * Plain pair of ids that links a serial device to a device interface. It has no table key, default
 * values or equality override, so both ids start as null.
 */
package crs.etpro.db.table;

/**
 * Associazione tra un dispositivo seriale e un altro dispositivo
 */
public class SerialDeviceAssociation {

    /**
     * Unlike the table records, these are left null until their setters are called.
     */
    private Integer serialDeviceId;
    private Integer deviceInterfaceId;

    public Integer getSerialDeviceId() {
        return serialDeviceId;
    }
    public void setSerialDeviceId(Integer value) {
        this.serialDeviceId = value;
    }

    public Integer getDeviceInterfaceId() {
        return deviceInterfaceId;
    }
    public void setDeviceInterfaceId(Integer value) {
        this.deviceInterfaceId = value;
    }
}
