package crs.etpro.modules.db;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Locale bean: keeps the registered locale listeners
 *
 */
public class LocaleBean implements Serializable {

    private LocaleChangeListener locale;
    private PropertyChangeSupport propertySupport;
    /**
     * Static list shared by all LocaleBean instances.
     */
    public static final List<LocaleChangeListener> localeListeners = new ArrayList<LocaleChangeListener>();

    /**
     * Getter of the locale listener
     * @return the locale listener
     */
    public LocaleChangeListener getLocale() {
        return locale;
    }

    /**
     * Setter of the locale listener - registers listeners
     * @param value
     * @throws java.lang.CloneNotSupportedException
     * 
     */
    public void setLocale(LocaleChangeListener value) throws CloneNotSupportedException {
        locale = value;
        addLocaleChangeListener(locale);
    }

    /**
     * Registers the listener if not already registered
     * @param localeChangeListener
     * @throws java.lang.CloneNotSupportedException
     */
    public synchronized void
            addLocaleChangeListener(LocaleChangeListener localeChangeListener)
            throws CloneNotSupportedException {
        // Adds the listener only once; the list is static, so registration is visible to every
        // bean.
        if (!localeListeners.contains(localeChangeListener)) {
            localeListeners.add(localeChangeListener);
        }
    }

    public synchronized void
            removeLocaleChangeListener(LocaleChangeListener localeChangeListener)
            throws CloneNotSupportedException {
        if (localeListeners.contains(localeChangeListener)) {
            localeListeners.remove(localeChangeListener);
        }
    }

    /**
     * Does nothing: registered listeners are never called from here.
     */
    protected void
            fireLocaleChanged(LocaleChangeEvent e) {
        // Listeners are not notified
    }
}
