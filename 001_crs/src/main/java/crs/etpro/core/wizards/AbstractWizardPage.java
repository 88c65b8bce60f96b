package crs.etpro.core.wizards;

import java.awt.Component;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

/**
 * Base of the wizard pages: keeps the change listeners, the help id, the validity flag and
 * the bundle of the wizard the page belongs to. Subclasses provide the component and the
 * reading and storing of the wizard settings.
 */
public abstract class AbstractWizardPage implements WizardDescriptor.Panel {

    /**
     * Bundle of the wizard, set by the constructor that receives it.
     */
    protected ResourceBundle RESOURCE_BUNDLE;

    /**
     * Help id of the page; empty means the default help.
     */
    public String idHelp = "";

    /**
     * Validity of the page, returned by isValid unless a subclass overrides it.
     */
    protected boolean m_isValid = true;

    // Keep track of listeners:
    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);

    /**
     * Leaves RESOURCE_BUNDLE null, so a subclass using this constructor must set the bundle before
     * reading it.
     */
    public AbstractWizardPage() {
    }

    public AbstractWizardPage(ResourceBundle resourceBundle) {
        this.RESOURCE_BUNDLE = resourceBundle;
    }

    @Override
    public abstract Component getComponent();

    @Override
    public HelpCtx getHelp() {
        // An empty id falls back to the default help.
        if (idHelp == null || idHelp.isEmpty()) {
            return HelpCtx.DEFAULT_HELP;
        } else {
            return new HelpCtx(idHelp);
        }
    }

    @Override
    public boolean isValid() {
        // The wizard reads this again on a change event, so a new value shows only after
        // fireChangeEvent.
        return m_isValid;
    }

    /**
     * Sets the validity flag; callers fire the change event themselves.
     */
    public void setValid(boolean isValid) {
        m_isValid = isValid;
    }

    @Override
    public void addChangeListener(ChangeListener l) {
        // The listeners are kept in a set, so a listener added twice is stored and notified once.
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    @Override
    public void removeChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    protected void fireChangeEvent() {
        // The listener set is copied so listeners may unregister while being notified.
        Iterator<ChangeListener> it;
        synchronized (listeners) {
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        // Listeners run outside the lock, so one may add or remove listeners without blocking. All
        // of them receive the same event object.
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    /**
     * Empty, so pages without settings need not override these.
     */
    @Override
    public void readSettings(Object settings) {
    }

    @Override
    public void storeSettings(Object settings) {
    }
}
