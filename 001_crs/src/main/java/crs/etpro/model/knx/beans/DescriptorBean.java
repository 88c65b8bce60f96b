/*
 * Identifies a device model by manufacturer, device type and version, all plain ints. Beans are
 * values: equals, hashCode and compareTo all use the three fields, and compareTo orders by
 * manufacturer, then device type, then version. A default bean holds the undefined constants, and
 * getEmpty returns a new such bean on each call.
 */
package crs.etpro.model.knx.beans;

import java.io.Serializable;

public class DescriptorBean implements Comparable<DescriptorBean>, Serializable {

    private int m_manufacturer;
    private int m_deviceType;
    private int m_version;

    /**
     * Defaults are manufacturer 65535, device type 0 and version 0, taken from Constants.
     */
    public DescriptorBean() {
        m_manufacturer = Constants.UNDEFINED_MANIFACTURER_ID;
        m_deviceType = Constants.UNDEFINED_DEVICE_TYPE;
        m_version = Constants.UNDEFINED_FIRWARE_VERSION;
    }

    public static DescriptorBean getEmpty() {
        return new DescriptorBean();
    }

    public DescriptorBean(int manufacturer, int deviceType, int version) {
        this.m_manufacturer = manufacturer;
        this.m_deviceType = deviceType;
        this.m_version = version;
    }

    public int getManufacturer() {
        return m_manufacturer;
    }

    public void setManufacturer(int manufacturer) {
        this.m_manufacturer = manufacturer;
    }

    public int getDeviceType() {
        return m_deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.m_deviceType = deviceType;
    }

    public int getVersion() {
        return m_version;
    }

    public void setVersion(int version) {
        this.m_version = version;
    }

    /**
     * A non-DescriptorBean argument, null included, returns false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        
        if (obj instanceof DescriptorBean) {
            final DescriptorBean otherDescr = (DescriptorBean) obj;
            result = otherDescr.m_manufacturer == m_manufacturer
                    && otherDescr.m_deviceType == m_deviceType
                    && otherDescr.m_version == m_version;
        }
        
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal descriptors hash alike.
        int hash = 7;
        hash = 97 * hash + this.m_manufacturer;
        hash = 97 * hash + this.m_deviceType;
        hash = 97 * hash + this.m_version;
        return hash;
    }

    @Override
    public int compareTo(DescriptorBean otherDescr) {       
        // Starts at -1 and becomes 0 on equality, or 1 when this bean is larger at the first
        // differing field; every other case stays -1. E.g. [1,5,2] against [1,5,3] gives -1, and
        // [2,0,0] against [1,9,9] gives 1. A null argument is not equal and then throws
        // NullPointerException.
        int result = -1;
        
        if (this.equals(otherDescr)) {
            result = 0;
        } else if (m_manufacturer > otherDescr.getManufacturer()) {
            // 1st priority for manufacturer
            result = 1;
        } else if (m_manufacturer == otherDescr.getManufacturer()) {
            // 2nd priority for device type
            if (m_deviceType > otherDescr.getDeviceType()) {
                result = 1;
            } else if (m_deviceType == otherDescr.getDeviceType()) {
                // 3rd priority for version
                if (m_version > otherDescr.getVersion()) {
                    result = 1;
                }
            }
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder strBuf = new StringBuilder();
        // A default bean prints as Descriptor [manufacturer, deviceType, version] = [65535,0,0].
        strBuf.append("Descriptor [manufacturer, deviceType, version] = [");
        strBuf.append(m_manufacturer);
        strBuf.append(",");
        strBuf.append(m_deviceType);
        strBuf.append(",");
        strBuf.append(m_version);
        strBuf.append("]");
        
        return strBuf.toString();
    }
}
