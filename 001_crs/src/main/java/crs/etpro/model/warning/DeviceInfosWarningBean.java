/*
 * A standalone holder for one device address, exposed through getAddress.
 */
package crs.etpro.model.warning;

public class DeviceInfosWarningBean {
    
    int m_address;

    public DeviceInfosWarningBean() {}
    
    public DeviceInfosWarningBean(String message, WarningBean.WarningType type, int address) {
        m_address = address;
    }

    public int getAddress() {
        return m_address;
    }
    
    
}
