/*
 * Keeps one process-wide holder of three asynchronous-operation polls: logical mode, physical mode
 * and CAD import. Exactly one of them is "loaded" at a time, and the control calls (stop, pause,
 * restart, state queries, supervised info) all go to it. Callers obtain the holder through
 * getInstance, then ask getOpPoll for the poll matching a bus mode or operation type. getOpPoll
 * switches the loaded poll only when the operation type changes and the current operation has
 * finished. Otherwise the switch is refused with an exception.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.asynchop.AlreadyExecutingAsyncOpException;
import crs.etpro.model.knx.asynchop.DisjunctAsyncOpPoll;
import crs.etpro.model.knx.asynchop.ImportCommandsAsyncOpPoll;
import crs.etpro.model.knx.asynchop.LogicalModeAsyncOpPoll;
import crs.etpro.model.knx.asynchop.PhysicalModeAsyncOpPoll;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;

public class AsyncOpPollManager {

    LogicalModeAsyncOpPoll      m_logicalModeAsyncOpPoll;
    PhysicalModeAsyncOpPoll     m_physicalModeAsyncOpPoll;
    ImportCommandsAsyncOpPoll   m_importCadAsyncOpPoll;
    /**
     * Static, so the loaded poll is shared by every instance; each new instance resets it to its
     * own logical poll in the constructor.
     */
    static DisjunctAsyncOpPoll  m_curLoadedAsyncOpPoll;
    /**
     * Static so getInstance can compare the stored handler and libraries with the ones passed on a
     * later call.
     */
    private static IBusCommunicationHandler m_busCommHandler;
    private static IKnxApplicationLibraries m_appLibs;

    public enum AsyncOpType {
        LOGICAL,
        PHYSICAL,
        IMPORT_FROM_CAD
    }

    private static AsyncOpPollManager m_instance = null;

    /**
     * Kept in step with m_handledAsyncOpType: LOGICAL maps to LOGICAL, PHYSICAL to PHYSICAL, and
     * IMPORT_FROM_CAD to UNDEFINED.
     */
    private BusCommunicationBean.BusCommunicationMode m_handledCommMode;
    private AsyncOpType m_handledAsyncOpType;

    /**
     * Singleton
     */
    private AsyncOpPollManager(IBusCommunicationHandler busCommHandler, IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants, DevicesCache devicesCache) {
        m_busCommHandler = busCommHandler;
        m_appLibs = appLibs;

        m_logicalModeAsyncOpPoll = new LogicalModeAsyncOpPoll(m_busCommHandler, m_appLibs, persistentPlants, devicesCache);
        // Unlike the other two, the physical poll also receives the physical-mode handler taken
        // from the libraries.
        m_physicalModeAsyncOpPoll = new PhysicalModeAsyncOpPoll(m_busCommHandler, m_appLibs, m_appLibs.getPhysicalModeAsyncOpHandler());
        m_importCadAsyncOpPoll = new ImportCommandsAsyncOpPoll(m_appLibs, devicesCache);

        // A new instance always starts with the logical poll loaded.
        m_handledCommMode = BusCommunicationBean.BusCommunicationMode.LOGICAL;
        m_handledAsyncOpType = AsyncOpType.LOGICAL;
        m_curLoadedAsyncOpPoll = m_logicalModeAsyncOpPoll;
    }
    /**
     * Singleton
     */
    public static synchronized AsyncOpPollManager getInstance(IBusCommunicationHandler busCommHandler, IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants, DevicesCache devicesCache) {
        // Created on the first call. Later calls whose handler and libraries are equal (by equals)
        // to the stored ones get the same instance; any other pair replaces it.
        if (m_instance == null) {
            m_instance = new AsyncOpPollManager(busCommHandler, appLibs, persistentPlants, devicesCache);
        }
        else if (!m_busCommHandler.equals(busCommHandler) || !m_appLibs.equals(appLibs))
        {
            // BusCommunicationHandler changed, so shut down old instance...
            m_instance.m_logicalModeAsyncOpPoll.stopThread();
            // Only the logical and physical poll threads are stopped here before the instance is
            // rebuilt.
            m_instance.m_physicalModeAsyncOpPoll.stopThread();
            // ... and create a new instance
            m_instance = new AsyncOpPollManager(busCommHandler, appLibs, persistentPlants, devicesCache);
        }

        return m_instance;
    }

    /**
     * Maps a bus mode onto an operation type; IMPORT_FROM_CAD cannot be reached this way, and any
     * mode besides LOGICAL or PHYSICAL throws a RuntimeException.
     */
    public synchronized DisjunctAsyncOpPoll getOpPoll(BusCommunicationBean.BusCommunicationMode mode) throws ApplicationLibrariesException {

        switch (mode) {
            case LOGICAL: {
                return getOpPoll(AsyncOpType.LOGICAL);
            }

            case PHYSICAL: {
                return getOpPoll(AsyncOpType.PHYSICAL);
            }

            default: {
                assert false : "Unhandled async op polling for bus communication mode \"" + mode + "\"";
                throw new RuntimeException("Unhandled async op polling for bus communication mode \"" + mode + "\"");
            }
        }
   }

    public synchronized DisjunctAsyncOpPoll getOpPoll(AsyncOpType opType) throws ApplicationLibrariesException {

        // opType has changed?
        if (m_handledAsyncOpType != opType) {
            // For example, with LOGICAL loaded and its operation still running, asking for
            // PHYSICAL throws. Asking for LOGICAL again skips this check and returns the running
            // poll.
            if (!m_curLoadedAsyncOpPoll.isOpFinished()) {
                // currently an async operation is being executed in current communication and operation mode; that prevents switching loaded async op poll
                throw new AlreadyExecutingAsyncOpException("Already executing operation \"" + m_curLoadedAsyncOpPoll.getHandledOpName() + "\" in bus communication mode \"" + getHandledBusCommMode() + "\"; can't start something in \"" + opType + "\" communication mode.");
            }
            else {
                // switching async op poll
                switch (opType) {
                    case LOGICAL: {
                        m_curLoadedAsyncOpPoll = m_logicalModeAsyncOpPoll;
                        m_handledCommMode = BusCommunicationBean.BusCommunicationMode.LOGICAL;
                        m_handledAsyncOpType = AsyncOpPollManager.AsyncOpType.LOGICAL;
                        break;
                    }

                    case PHYSICAL: {
                        m_curLoadedAsyncOpPoll = m_physicalModeAsyncOpPoll;
                        m_handledCommMode = BusCommunicationBean.BusCommunicationMode.PHYSICAL;
                        m_handledAsyncOpType = AsyncOpPollManager.AsyncOpType.PHYSICAL;
                        break;
                    }

                    case IMPORT_FROM_CAD: {
                        m_curLoadedAsyncOpPoll = m_importCadAsyncOpPoll;
                        m_handledCommMode = BusCommunicationBean.BusCommunicationMode.UNDEFINED;
                        m_handledAsyncOpType = AsyncOpPollManager.AsyncOpType.IMPORT_FROM_CAD;
                        break;
                     }

                    default: {
                        assert false : "Unhandled async op polling for async operation \"" + opType + "\"";
                        break;
                    }
                }
            }
        }

        // Returns the poll for the requested type, whether it was just switched in or was already
        // loaded.
        return m_curLoadedAsyncOpPoll;
    }

    public BusCommunicationBean.BusCommunicationMode getHandledBusCommMode() {
        return m_handledCommMode;
    }

    /**
     * These delegates are not synchronized and act on whichever poll is loaded at the moment of
     * the call.
     */
    public void stopOp() throws ApplicationLibrariesException {
        m_curLoadedAsyncOpPoll.stopOp();
    }

    public void pauseOp() throws ApplicationLibrariesException {
        m_curLoadedAsyncOpPoll.pauseOp();
    }

    public void restartOp() throws ApplicationLibrariesException {
        m_curLoadedAsyncOpPoll.restartOp();
    }

    public boolean isOpFinished() throws ApplicationLibrariesException {
        return m_curLoadedAsyncOpPoll.isOpFinished();
    }

    public boolean isOpPaused() throws ApplicationLibrariesException {
        return m_curLoadedAsyncOpPoll.isOpPaused();
    }

    public void setSupervisedInfo(SupervisedInfoBean userChoice)  throws ApplicationLibrariesException {
        m_curLoadedAsyncOpPoll.setSupervisedInfo(userChoice);
    }
}
