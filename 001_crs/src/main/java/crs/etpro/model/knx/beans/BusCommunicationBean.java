/*
 * Observable holder of the bus communication mode: setMode stores a new mode and fires a
 * PropertyChangeEvent named MODE_PROPERTY_NAME, carrying the old and new values, to listeners
 * added through addChangeListener.
 */
package crs.etpro.model.knx.beans;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class BusCommunicationBean {

    public static final String MODE_PROPERTY_NAME = "m_mode";

    public enum BusCommunicationMode {

        UNDEFINED,
        NO_KNX_INTERFACE_AVAILABLE,
        OFF_LINE,
        NO_BUS_AVAILABLE,
        LOGICAL,
        PHYSICAL,
        BUS_MONITOR
    }

    /**
     * Package-private, so code in the same package can write it directly and bypass the change
     * event.
     */
    BusCommunicationMode m_mode = BusCommunicationMode.UNDEFINED;

    private final PropertyChangeSupport m_pcs = new PropertyChangeSupport(this);

    public void setMode(BusCommunicationMode mode) {
        BusCommunicationMode old = m_mode;
        // Setting the current mode again fires nothing; a null mode throws NullPointerException.
        if (!mode.equals(m_mode)) {
            m_mode = mode;
            m_pcs.firePropertyChange(MODE_PROPERTY_NAME, old, mode);
        }
    }

    public BusCommunicationMode getMode() {
        return m_mode;
    }

    public void addChangeListener(PropertyChangeListener listener) {
        m_pcs.addPropertyChangeListener(listener);
    }

    public void removeChangeListener(PropertyChangeListener listener) {
        m_pcs.removePropertyChangeListener(listener);
    }

    public boolean hasListeners() {
        return m_pcs.hasListeners(MODE_PROPERTY_NAME);
    }
}
