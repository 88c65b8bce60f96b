/*
 * Holds, with no setters, a device address, a configurator id, a data string and the
 * PropertyPartSpecification that locates the property. The specification getters just forward to
 * that specification. equals and hashCode both use all four fields, so instances work as set
 * members or map keys.
 */
package crs.etpro.modules.db.property;

import crs.etpro.model.knx.PropertyPartSpecification;

public class DeviceProperty {

    private PropertyPartSpecification partSpecification;
    private String data;
    private int idCentrale;
    private int deviceAddress;

    public DeviceProperty(Integer deviceAddress, PropertyPartSpecification partSpecification, String data, int idCentrale) {
        this.deviceAddress = deviceAddress;
        this.partSpecification = partSpecification;
        this.data = data;
        this.idCentrale = idCentrale;
    }

    public int getAddress() {
        return deviceAddress;
    }

    public String getData() {
        return data;
    }

    public int getIdCentrale() {
        return idCentrale;
    }

    public Integer getFbIndex() {
        return partSpecification.getFbIndex();
    }

    public Integer getNumOfElements() {
        return partSpecification.getNumOfElements();
    }

    public Integer getOi() {
        return partSpecification.getOi();
    }

    public Integer getIntKnxPid() {
        return partSpecification.getIntKnxPid();
    }

    public Integer getStartIndex() {
        return partSpecification.getStartIndex();
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equalProperties compares, multiplying by 97 at each
        // step. data and partSpecification are dereferenced directly, so both must be non-null.
        int hash = 7;
        hash = 97 * hash + this.deviceAddress;
        hash = 97 * hash + this.data.hashCode();
        hash = 97 * hash + this.partSpecification.hashCode();
        hash = 97 * hash + this.idCentrale;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DeviceProperty) {
            DeviceProperty deviceProperty = (DeviceProperty) obj;
            return equalProperties(deviceProperty);
        } else {
            // Any non-DeviceProperty argument falls back to Object identity, so null and every
            // other type give false.
            return super.equals(obj);
        }
    }

    private boolean equalProperties(DeviceProperty deviceProperty) {
        return this.deviceAddress == deviceProperty.getAddress()
                && this.data.equals(deviceProperty.data)
                && this.partSpecification.equals(deviceProperty.partSpecification)
                && this.idCentrale == deviceProperty.idCentrale;
    }
}
