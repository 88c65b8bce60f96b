/*
 * Lists the four radio device types, each carrying the numeric value that
 * RadioDevice.getDeviceType returns.
 */
package crs.etpro.model.vimar.beans.wireless;

public enum RadioTypes {
    
    TELECOMANDO (20014),
    SENSORE (20005),
    ALLARME_TECNICO (20003),
    ALLARME_INCENDIO (20012);

    private final int m_value;

    private RadioTypes(int intValue) {
        m_value = intValue;
    }
    
    public int getValue () {
        return m_value;
    }
    
}
