/*
 * Tracks, process-wide, the single asynchronous operation allowed to run at a time. A notifier
 * stub registers through checkNotExecutingOtherAsyncOps, which throws if another stub is already
 * registered. handleAsyncOpEnd unregisters the stub and has it notify its observer. Both methods,
 * and isExecutingStub, run under one lock object.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.asynchop.AlreadyExecutingAsyncOpException;
import crs.etpro.model.knx.beans.BusCommunicationBean;

class AsyncOpLauncherStub {

    /**
     * Lazily created singleton; getInstance is synchronized, so concurrent first calls still build
     * only one instance.
     */
    private static AsyncOpLauncherStub m_instance = null;
    private static final Object m_stubAsyncOpLockObj = new Object();
    /**
     * The stub of the running operation, or null when none runs; read and written only under
     * m_stubAsyncOpLockObj.
     */
    private AsyncOpNotifierStub m_executingOpNotifierStub = null;

    private AsyncOpLauncherStub() {
    }

    static synchronized AsyncOpLauncherStub getInstance() {

        if (m_instance == null) {
            m_instance = new AsyncOpLauncherStub();
        }
        return m_instance;
    }

    /**
     * The check and the registration sit in one synchronized block, so two threads cannot both
     * find no running operation and both register.
     */
    void checkNotExecutingOtherAsyncOps(final AsyncOpPollManager asyncOpPollManager,
                         final String opName,
                         final AsyncOpNotifierStub curOpNotifierStub) throws ApplicationLibrariesException {

        synchronized (m_stubAsyncOpLockObj) {
            asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
            if (m_executingOpNotifierStub != null) {
                throw new AlreadyExecutingAsyncOpException("Cannot start operation \"" + opName +
                    "\", already executing an asynchronous operation \"" + m_executingOpNotifierStub.m_opName + "\" (" + m_executingOpNotifierStub.m_opDescription +  ").");
            }
            m_executingOpNotifierStub = curOpNotifierStub;
        }
    }

    void handleAsyncOpEnd() {

        synchronized (m_stubAsyncOpLockObj) {
            final AsyncOpNotifierStub curOpNotifierStub = m_executingOpNotifierStub; 
            // With nothing registered, for example on a second end notification for the same
            // operation, this only logs a severe message.
            if (m_executingOpNotifierStub == null) {
                DeviceBeanPrinter.logSevere("Couldn't notify op end for operation: notifier stub in AsyncOpLauncherStub is null."); 
            }
            else {
            m_executingOpNotifierStub = null; // clear the executing stub before notifying the end, so that the client
                                              // may immediately start a new operation once notified
            curOpNotifierStub.notifyOpEnd(); }
        }
    }
    
    boolean isExecutingStub() {
        synchronized (m_stubAsyncOpLockObj) {
            return (m_executingOpNotifierStub != null);
        }
    }
}
