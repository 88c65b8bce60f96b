/*
 * Observable holder of the application libraries' operating mode, starting at UNDEFINED; setMode
 * updates it and notifies PropertyChangeListeners with the old and new modes.
 */
package crs.etpro.model.knx.beans;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class AppLibsOperatingBean {

    public static final String MODE_PROPERTY_NAME = "m_mode";

    public enum AppLibsOperatingMode {

        UNDEFINED,
        ON_LINE,
        OFF_LINE
    }

    AppLibsOperatingMode m_mode = AppLibsOperatingMode.UNDEFINED;

    private final PropertyChangeSupport m_pcs = new PropertyChangeSupport(this);

    public void setMode(AppLibsOperatingMode mode) {
        AppLibsOperatingMode old = m_mode;
        // Only an actual change fires an event; repeating the current mode is ignored, and a null
        // mode throws NullPointerException.
        if (!mode.equals(m_mode)) {
            m_mode = mode;
            m_pcs.firePropertyChange(MODE_PROPERTY_NAME, old, mode);
        }
    }

    public AppLibsOperatingMode getMode() {
        return m_mode;
    }

    public void addChangeListener(PropertyChangeListener listener) {
        m_pcs.addPropertyChangeListener(listener);
    }

    public void removeChangeListener(PropertyChangeListener listener) {
        m_pcs.removePropertyChangeListener(listener);
    }

    /**
     * Also true when a listener is registered for all properties, which is how addChangeListener
     * registers it.
     */
    public boolean hasListeners() {
        return m_pcs.hasListeners(MODE_PROPERTY_NAME);
    }
}
