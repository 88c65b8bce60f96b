package crs.etpro.model.warning;

/**
 * Warning bean that is associated with a device and has only
 * the address information field.
 * 
 */
public class DeviceWarningBean extends WarningBean {
    
    /**
     * Only the address is stored, and the message and type arguments are dropped.
     */
    int m_address;

    public DeviceWarningBean() {}
    
    /**
     * Calls the no-argument super constructor, so message, type and severity stay unset.
     */
    public DeviceWarningBean(String message, WarningType type, int address) {
        m_address = address;
    }

    public int getAddress() {
        return m_address;
    }
    
    
}
