package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IBusCommunication;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.AppLibsOperatingBean;
import crs.etpro.model.knx.beans.BusCommunicationBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Defining a comprehensive bus communication handler.
 */
public class BusCommunicationHandlerImpl implements IBusCommunicationHandler
{
    /**
     * Pause between two polling rounds: 30*1000 = 30000 ms.
     */
    int                             m_modeInterludeMillis = 30*1000;
    IKnxApplicationLibraries        m_appLibs;
    BusCommunicationBean            m_busModeBean         = new BusCommunicationBean();
    AppLibsOperatingBean            m_appLibsOperatingModeBean = new AppLibsOperatingBean();
    PollingThread                   m_pollingThread       = new PollingThread();

    /**
     * Forcing refresh of checking bus communication ... note that this method does not set bus polling going;
     * bus polling could be in pause or could never have been started
     */
    @Override
    public void refreshBusCommMode() throws ModelException  {
        m_pollingThread.readBus();
    }

    @Override
    public void pauseModePolling() {
        m_pollingThread.pause();
        DeviceBeanPrinter.logFinest("**PAUSED TO POLL** 01847 and bus communication mode.");
    }

    @Override
    public void restartModePolling() {
        m_pollingThread.restart();
        DeviceBeanPrinter.logFinest("**RESTARTED TO POLL** 01847 and bus communication mode.");
    }

    /**
     * Simple polling, quite basic, but lets operate for some time
     */
    class PollingThread extends Thread
    {
        private final Object    m_lockObj = new Object();

        boolean                 m_bExit                  = false;
        boolean                 m_bPause                 = false;


        /**
         * Class constructor.
         */
        PollingThread() {
            setName("Bus mode polling thread");
            // Daemon, so a thread that was never stopped does not keep the JVM alive.
            setDaemon(true);
        }

        /**
         * Waits until woken up, then polls the modes periodically while not paused and
         * while there are listeners.
         */
        @Override
        public void run() {
            while (!m_bExit)
            {
                synchronized (m_lockObj) {
                    try {
                        // Waits with no timeout; a notify sent while the thread is not waiting is
                        // lost, so the first round starts only on a later notify.
                        m_lockObj.wait();
                    }
                    catch (InterruptedException ex) {
                        // ignorare
                    }
                }

                while (
                        !m_bExit
                && !m_bPause
                && (
                        BusCommunicationHandlerImpl.this.m_busModeBean.hasListeners()
                        || BusCommunicationHandlerImpl.this.m_appLibsOperatingModeBean.hasListeners()
                        )
                        )
                {
                  try {

                      if (
                            BusCommunicationHandlerImpl.this.m_busModeBean.hasListeners()
                            || BusCommunicationHandlerImpl.this.m_appLibsOperatingModeBean.hasListeners()
                        ) {
                          // The condition repeats the loop guard, so checkBusMode runs every
                          // round, also for listeners of the operating mode only.
                          checkBusMode();
                      }

                      if (BusCommunicationHandlerImpl.this.m_appLibsOperatingModeBean.hasListeners()) {
                          checkAppLibsOperatingMode();
                      }

                      // Respect polling interlude
                      synchronized (m_lockObj) {
                          // Waits on the same lock readBus notifies, so a refresh cuts the
                          // interlude short and polls at once.
                          m_lockObj.wait(BusCommunicationHandlerImpl.this.m_modeInterludeMillis);
                      }

                  }
                  catch (InterruptedException exc) {
                      // ignore
                  }

                } // of while (    !m_bPause    )
            } // of while (!bExit)
        } // of run() {

        void stopThread() {
                // m_bExit is not volatile and is set outside the lock; notifyAll wakes both the
                // untimed and the timed wait so the loops re-read it.
                m_bExit = true;
                synchronized (m_lockObj) {
                    m_lockObj.notifyAll();
                }
        }

        void pause() {
                // Only takes effect after the current interlude ends; nothing is notified.
                m_bPause = true;
        }

        void restart() {
            m_bPause = false;
            synchronized (m_lockObj) {
                // notify, not notifyAll: a single polling thread waits on this lock.
                m_lockObj.notify();
            }
        }

        void readBus() {
            // simply lets any observer wake up the bus polling
            synchronized (m_lockObj) {
                m_lockObj.notify();
            }
        }

        /**
         * Reads the device mode and forces the libraries OFF_LINE when no KNX interface is
         * available.
         */
        protected void checkBusMode() {
            // Default reported when the read fails, since finally publishes curMode on every path,
            // including the returns below.
            BusCommunicationBean.BusCommunicationMode curMode = BusCommunicationBean.BusCommunicationMode.NO_BUS_AVAILABLE;

            try {
                // If this throws, NO_BUS_AVAILABLE is published; if the OFF_LINE switch later
                // throws, the read mode is still published.
                curMode = BusCommunicationHandlerImpl.this.m_appLibs.getBusCommunicationHandler().getCommMode();

                if (curMode == BusCommunicationBean.BusCommunicationMode.NO_KNX_INTERFACE_AVAILABLE &&
                    BusCommunicationHandlerImpl.this.m_appLibs.getOperatingMode() != AppLibsOperatingBean.AppLibsOperatingMode.OFF_LINE) {
                    DeviceBeanPrinter.logWarning("**AUTOMATICALLY PUTTING APPLICATION LIBRARIES IN 'OFF_LINE' OPERATING MODE** - 01847 device mode is \"" + curMode + "\"");
                    BusCommunicationHandlerImpl.this.m_appLibs.setOperatingMode(AppLibsOperatingBean.AppLibsOperatingMode.OFF_LINE);
                    DeviceBeanPrinter.logInfo("(Application Libraries correctly gone to 'OFF_LINE' operating mode).");
                }
            }
            catch (ApplicationLibrariesException excAppLibs) {
                DeviceBeanPrinter.logWarning("ApplicationLibrariesException in \"" + getName() + "\", while handling polling to check bus communication mode - " + excAppLibs.getMessage());
                return;
            }
            catch (Throwable exc) {
                DeviceBeanPrinter.logInfo("Unexpected exception in \"" + getName() + "\", while handling polling to check bus communication mode - " + exc.getMessage());
                return;
            }
            finally {
                BusCommunicationHandlerImpl.this.m_busModeBean.setMode(curMode);
            }
        }

        protected void checkAppLibsOperatingMode() {
            // UNDEFINED is published when reading the mode fails for any reason.
            AppLibsOperatingBean.AppLibsOperatingMode curMode = AppLibsOperatingBean.AppLibsOperatingMode.UNDEFINED;

            try {
                curMode = BusCommunicationHandlerImpl.this.m_appLibs.getOperatingMode();
            }
            catch (ApplicationLibrariesException excAppLibs) {
                // NOTHING
            }
            catch (Exception exc) {
                DeviceBeanPrinter.logInfo("Unexpected exception in \"" + getName() + "\", while handling polling to check 'ApplicationLibraries' operating mode - " + exc.getMessage());
                return;
            }
            finally {
                BusCommunicationHandlerImpl.this.m_appLibsOperatingModeBean.setMode(curMode);
            }
        }
    }

    public BusCommunicationHandlerImpl(IKnxApplicationLibraries appLibs) {
        m_appLibs = appLibs;
    }

    @Override
    public void setLogicalCommMode() throws ApplicationLibrariesException {
        changeCommMode(BusCommunicationBean.BusCommunicationMode.LOGICAL);
    }

    @Override
    public void setPhysicalCommMode() throws ApplicationLibrariesException {
        changeCommMode(BusCommunicationBean.BusCommunicationMode.PHYSICAL);
    }

    @Override
    public void addBusCommModeChangeListener(PropertyChangeListener listener) {
        // Mode taken before registration so the immediate event carries old and new values around
        // the wake-up poll.
        BusCommunicationBean.BusCommunicationMode oldMode = this.m_busModeBean.getMode();

        this.m_busModeBean.addChangeListener(listener);

        // wake up polling thread
        wakeUpPolling();

        // must notify immediately new observer
        BusCommunicationBean.BusCommunicationMode newMode = this.m_busModeBean.getMode();
        // Sent straight to the new listener so it learns the current mode even when polling
        // produced no change.
        notifyNewListener(listener, this.m_busModeBean, "m_mode", oldMode, newMode);
    }

    public void removeBusCommModeChangeListener(PropertyChangeListener listener) {
        this.m_busModeBean.removeChangeListener(listener);
    }




    @Override
    public synchronized void setAppLibOperatingMode(AppLibsOperatingBean.AppLibsOperatingMode newOpMode) throws ModelException {

        // Only ON_LINE and OFF_LINE are accepted; other values throw before the libraries are
        // touched.
        if (newOpMode != AppLibsOperatingBean.AppLibsOperatingMode.ON_LINE && newOpMode != AppLibsOperatingBean.AppLibsOperatingMode.OFF_LINE)
        {
            throw new ApplicationLibrariesException("Not handled putting 'ApplicationLibraries' in \"" + newOpMode + "\" mode; expected one of \"" + AppLibsOperatingBean.AppLibsOperatingMode.ON_LINE + "\" or \"" + AppLibsOperatingBean.AppLibsOperatingMode.OFF_LINE + "\"");
        }
        AppLibsOperatingBean.AppLibsOperatingMode oldOpMode = m_appLibs.getOperatingMode();

        // No call to the libraries and no bus read when the mode is already the requested one.
        if (!oldOpMode.equals(newOpMode))
        {
            try {
                m_appLibs.setOperatingMode(newOpMode);
            }
            finally {
                // in any case, pull the bus to check device position in bus communication modes
                this.m_pollingThread.readBus();
            }
        }
    }

    public void addAppLibsOpModeChangeListener(PropertyChangeListener listener) {
        AppLibsOperatingBean.AppLibsOperatingMode oldMode = this.m_appLibsOperatingModeBean.getMode();

        this.m_appLibsOperatingModeBean.addChangeListener(listener);

        // wake up polling thread
        wakeUpPolling();

        // must notify immediately new observer
        AppLibsOperatingBean.AppLibsOperatingMode newMode = this.m_appLibsOperatingModeBean.getMode();
        notifyNewListener(listener, this.m_appLibsOperatingModeBean, "m_mode", oldMode, newMode);
    }

    public void refreshAppLibsOpMode() throws ModelException {
        this.m_pollingThread.readBus();
    }

    public void removeAppLibsOpModeChangeListener(PropertyChangeListener listener) {
        this.m_appLibsOperatingModeBean.removeChangeListener(listener);
    }


    public boolean hasListeners() {
        return (this.m_busModeBean.hasListeners() || this.m_appLibsOperatingModeBean.hasListeners());
    }

    /**
     * Starts the thread on first use, notifies it, then waits until it sits in the timed interlude
     * wait.
     */
    protected void wakeUpPolling() {
        // Only a NEW thread can be started; a second start would throw
        // IllegalThreadStateException.
        if (this.m_pollingThread.getState().equals(Thread.State.NEW)) {
            // before priming a synchronized statement, MUST assure that
            // thread has started, otherwise will create a nested
            // synchronization, which freezes the caller!
            this.m_pollingThread.start();

            // BETTER TO HANDLE THIS WITH A SEMAPHORE!!!
            try {
                // Polls every 50 ms until the thread reaches its untimed wait, so the following
                // notify is not lost, or until polling was stopped before it started.
                while (this.m_pollingThread.getState() != Thread.State.WAITING
                        && !this.m_pollingThread.m_bExit) {
                    synchronized (this.m_pollingThread.m_lockObj) {
                        this.m_pollingThread.m_lockObj.wait(50);
                    }
                }
            } catch (InterruptedException excIntr) {
                // ignorare!
            }
        }

        // wake the polling thread up
        this.m_pollingThread.readBus();

        // before priming a synchronized statement, MUST assure that
        // thread has finished its own polling, otherwise will create a nested
        // synchronization, which freezes the caller!

        // wait for polling thread to take control of synchronization
        // the waiting stays active
        try {
            // BETTER TO HANDLE THIS WITH A SEMAPHORE!!!
            while (this.m_pollingThread.getState() != Thread.State.TIMED_WAITING
                    && !this.m_pollingThread.m_bPause
                    && !this.m_pollingThread.m_bExit) {
                // Loops until the polling round has finished, or polling is paused or stopped; if
                // polling does not start for lack of listeners, this loop does not end.
                synchronized (this.m_pollingThread.m_lockObj) {
                    this.m_pollingThread.m_lockObj.wait(50);
                }
            }
        } catch (InterruptedException excIntr) {
            // ignorare!
        }
    }

    /**
     * Calls the listener synchronously on the caller's thread.
     */
    protected void notifyNewListener(PropertyChangeListener listener, Object source, String propertyName, Object oldValue, Object newValue) {
        PropertyChangeEvent evt = new PropertyChangeEvent(source, propertyName, oldValue, newValue);
        listener.propertyChange(evt);
    }


    protected void changeCommMode(BusCommunicationBean.BusCommunicationMode newCommMode) throws ApplicationLibrariesException {

        IBusCommunication busComm = m_appLibs.getBusCommunicationHandler();
        // Compares against the last polled mode, not the device, so a stale bean value can skip or
        // repeat setCommMode.
        BusCommunicationBean.BusCommunicationMode oldCommMode = this.m_busModeBean.getMode();

        if (!oldCommMode.equals(newCommMode))
        {
            try {
                // If this throws, the exception still propagates after the bus read in finally.
                busComm.setCommMode(newCommMode);
            }
            finally {
                // in any case, pull the bus to check device position in bus communication modes
                this.m_pollingThread.readBus();
            }
        }
    }

    public void stopPolling() {
        this.m_pollingThread.stopThread();
    }
}
