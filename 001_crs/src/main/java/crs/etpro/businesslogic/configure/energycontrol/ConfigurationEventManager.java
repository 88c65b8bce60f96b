/*
 * Broadcasts configuration progress, per-address completion, final completion, cancellation,
 * errors and warnings to registered listeners. Every fire method iterates over a fresh copy of the
 * shared listener list. A listener can therefore add or remove listeners during a callback without
 * a ConcurrentModificationException. For the completed and canceled events, an
 * IncompatibleStateException from one listener is logged and the remaining listeners are still
 * notified. Exceptions from the other callbacks propagate and stop delivery to later listeners.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.listener.IncompatibleStateException;
import crs.etpro.businesslogic.configure.energycontrol.listener.SplitConfigurationListener;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.warning.WarningBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConfigurationEventManager {

    public final static Logger LOG = Logger.getLogger(ConfigurationEventManager.class.getName());
    /**
     * Duplicates are allowed, so a listener added twice is notified twice. List.remove drops only
     * its first occurrence.
     */
    List<IConfigurationListener> listeners = new LinkedList<IConfigurationListener>();

    public void addListener(IConfigurationListener listener) {
        LOG.log(Level.FINE, "Add Listener For Configuration: {0}", listener);
        listeners.add(listener);
    }

    public void removeListener(IConfigurationListener listener) {
        LOG.log(Level.FINE, "Remove Listener For Configuration: {0}", listener);
        listeners.remove(listener);
    }

    public void fireProgress(int progress) {
        LOG.log(Level.FINE, "Fire progress event: {0}", progress);
        for (IConfigurationListener configurationListener : getListenersCopy()) {
            configurationListener.progress(progress);
        }
    }

    public void fireConfigured(Address address) {
        LOG.log(Level.FINE, "Fire configured event: {0}", address);
        for (IConfigurationListener configurationListener : getListenersCopy()) {
            configurationListener.applied(address);
        }
    }

    public void fireCompleted() {
        LOG.log(Level.FINE, "Fire completed event");
        for (IConfigurationListener configurationListener : getListenersCopy()) {
            try {
                configurationListener.completed();
            } catch (IncompatibleStateException ex) {
                // This is logged through the SplitConfigurationListener logger rather than LOG, so
                // that logger's level controls whether it appears.
                Logger.getLogger(SplitConfigurationListener.class.getName()).log(Level.SEVERE, "The operation was ended yet.", ex);
            }
        }
    }

    public void fireCanceled() {
        LOG.log(Level.FINE, "Fire canceled event: ");
        for (IConfigurationListener configurationListener : getListenersCopy()) {
            try {
                configurationListener.canceled();
            } catch (IncompatibleStateException ex) {
                Logger.getLogger(SplitConfigurationListener.class.getName()).log(Level.SEVERE, "The operation was ended yet.", ex);
            }
        }
    }

    public void fireError(Exception exception) {
        // A null exception throws here before any listener is called.
        LOG.log(Level.FINE, "Fire error event: {0}", exception.getMessage());
        for (IConfigurationListener configurationListener : getListenersCopy()) {
            configurationListener.error(exception);
        }
    }

    public void fireWarning(WarningBean warning) {
        // The warning must be non-null, because its message is read before dispatch.
        LOG.log(Level.FINE, "Fire warning event: {0}", warning.getMessage());
        for (IConfigurationListener configurationListener : getListenersCopy()) {
            configurationListener.warning(warning);
        }
    }

    private List<IConfigurationListener> getListenersCopy() {
        // The snapshot is taken when the fire call starts, so listeners added during dispatch miss
        // the current event.
        return new ArrayList<IConfigurationListener>(listeners);
    }
}
