/*
 * Simulates the bus communication mode, which lives in m_busCommMode and is reported to registered
 * PropertyChangeListeners whenever it changes. Adding a listener starts a background thread that
 * steps the mode through the BusCommunicationMode values in declaration order. setLogicalCommMode
 * and setPhysicalCommMode jump to a mode at once. Removing the last listener clears the thread
 * field, which ends the cycling. Listeners run on whichever thread changed the mode, and the
 * app-library mode and polling operations throw UnsupportedOperationException.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.AppLibsOperatingBean.AppLibsOperatingMode;
import crs.etpro.model.knx.beans.BusCommunicationBean.BusCommunicationMode;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BusCommunicationHandlerStub implements IBusCommunicationHandler {

    /**
     * Starts as NO_BUS_AVAILABLE, so the first automatic step moves from it to the value declared
     * after it, unless a set method ran first.
     */
    BusCommunicationMode m_busCommMode = BusCommunicationMode.NO_BUS_AVAILABLE;
    private List<PropertyChangeListener> eventHandler = new ArrayList<>();
    private Thread busStateSwicherThread = null;
    private Runnable busStateSwicher = new Runnable() {
        @Override
        public void run() {
            // The wait triples after each step: 3000 ms, then 9000, 27000, 81000 ms and so on, so
            // steps quickly become rare.
            long timeConstant = 3000L;
            long multy = 3L;
            // The thread exits only when the field no longer refers to it, and only after finishing
            // its current sleep, which may already be long.
            while (busStateSwicherThread == Thread.currentThread()) {
                BusCommunicationMode oldMode = m_busCommMode;
                m_busCommMode = nextMode(m_busCommMode);
                // Here this refers to the anonymous Runnable, not the handler, so listeners
                // receive the Runnable as the event source.
                firePropertyChangeListener(new PropertyChangeEvent(this, "", oldMode, m_busCommMode));
                try {
                    Thread.sleep(timeConstant);
                    timeConstant *= multy;
                } catch (InterruptedException ex) {
                    Logger.getLogger(getClass().getName()).log(Level.INFO, ex.getMessage(), ex);
                }
            }
        }

        private BusCommunicationMode nextMode(BusCommunicationMode actualMode) {
            BusCommunicationMode[] modes = BusCommunicationMode.values();
            for (int i = 0; i < modes.length; i++) {
                BusCommunicationMode mode = modes[i];
                if (mode == actualMode) {
                    // The modulo wraps the last declared value back to the first: with n values,
                    // index n-1 gives n % n = 0.
                    return modes[(i + 1) % modes.length];
                }
            }
            throw new RuntimeException("The next BusComunicationMode not found!");
        }
    };

    private void startBusStateSwicher() {
        // Only one thread is started while the field is set. An add after a stop starts a new
        // thread, and the old one leaves its loop at its next check.
        if (busStateSwicherThread == null) {
            busStateSwicherThread = new Thread(busStateSwicher, "ETPRO_BusComunicationMode");
            busStateSwicherThread.start();
        }
    }

    private void stopBusStateSwicher() {
        if (busStateSwicherThread != null) {
            busStateSwicherThread = null;
        }
    }

    @Override
    public void setLogicalCommMode() throws ApplicationLibrariesException {
        BusCommunicationMode oldValue = m_busCommMode;
        m_busCommMode = BusCommunicationMode.LOGICAL;
        // Fires even when the mode was already LOGICAL, so listeners may get an event whose old
        // and new values are equal.
        firePropertyChangeListener(new PropertyChangeEvent(this, "Logical", oldValue, m_busCommMode));
    }

    @Override
    public void setPhysicalCommMode() throws ApplicationLibrariesException {
        BusCommunicationMode oldValue = m_busCommMode;
        m_busCommMode = BusCommunicationMode.PHYSICAL;
        firePropertyChangeListener(new PropertyChangeEvent(this, "Phisical", oldValue, m_busCommMode));
    }

    @Override
    public void addBusCommModeChangeListener(PropertyChangeListener listener) {
        eventHandler.add(listener);
        startBusStateSwicher();
    }

    @Override
    public void removeBusCommModeChangeListener(PropertyChangeListener listener) {
        eventHandler.remove(listener);
        if (!hasListeners()) {
            stopBusStateSwicher();
        }
    }

    @Override
    public boolean hasListeners() {
        return !eventHandler.isEmpty();
    }

    @Override
    public void addAppLibsOpModeChangeListener(PropertyChangeListener listener) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void removeAppLibsOpModeChangeListener(PropertyChangeListener listener) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private void firePropertyChangeListener(PropertyChangeEvent e) {
        for (PropertyChangeListener propertyChangeListener : eventHandler) {
            propertyChangeListener.propertyChange(e);
        }
    }

    @Override
    public void setAppLibOperatingMode(AppLibsOperatingMode newOpMode) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void refreshBusCommMode() throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void pauseModePolling() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void restartModePolling() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void refreshAppLibsOpMode() throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
