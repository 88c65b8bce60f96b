package crs.etpro.model.warning;

/**
 * Warning bean notifying that a device has to be synchronized.
 * This is not exclusive of routers. Only the device address
 * is kept, and two warnings are equal when their addresses match.
 * 
 */
public class RouterSynchronizationWarningBean extends DeviceWarningBean {

    /**
     * The no-argument constructor leaves the address at 0.
     */
    public RouterSynchronizationWarningBean() {}
    
    public RouterSynchronizationWarningBean(String message, WarningType type, int address) {
        super(message, type, address);
    }
    
    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        // Any other class, null included, is not equal.
        if (obj instanceof RouterSynchronizationWarningBean) {
            RouterSynchronizationWarningBean otherWarn = (RouterSynchronizationWarningBean) obj;
            result = otherWarn.m_address == m_address;
        }
        else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Hashes only the address, consistent with equals.
        hash = 97 * hash + m_address;
        return hash;
    }

            
}
