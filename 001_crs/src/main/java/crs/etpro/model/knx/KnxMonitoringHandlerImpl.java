/*
 * Lets callers watch raw KNX bus traffic and send raw messages, both requiring PHYSICAL bus
 * communication mode. startMonitoringBus follows the asynchronous pattern: check the mode, fetch
 * the PHYSICAL poll from AsyncOpPollManager, and hand it an invoker that starts the physical-mode
 * monitor, reporting to an incremental observer. sendKnxMsg instead runs synchronously, turning
 * the message text into a BitSet and passing it straight to the same monitor.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.DisjunctAsyncOpPoll;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.IAsyncOpInvoker;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.RawMsgBean;
import crs.utils.BitSet;

class KnxMonitoringHandlerImpl implements IMonitoringHandler {
    protected static final int BITS_PER_BYTE = 8;
    protected IBusCommunicationHandler m_busCommHandler;
    protected IKnxApplicationLibraries m_appLibs;
    protected AsyncOpPollManager m_asyncOpPollManager;

    
    public KnxMonitoringHandlerImpl(    IBusCommunicationHandler busCommHandler, 
                                        IKnxApplicationLibraries appLibs,
                                        IKnxPersistentPlants persistentPlants, 
                                        DevicesCache devicesCache) {
        this.m_busCommHandler = busCommHandler;
        this.m_appLibs = appLibs;
        // persistentPlants and devicesCache are not stored; they are only forwarded to
        // getInstance.
        this.m_asyncOpPollManager = AsyncOpPollManager.getInstance(this.m_busCommHandler, this.m_appLibs, persistentPlants, devicesCache);    
    }

    public void startMonitoringBus(IAsyncOpIncrementalObserver<RawMsgBean> observer) throws ModelException {
        // The two flags passed with PHYSICAL differ from those in sendKnxMsg only in the first
        // one.
        m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.PHYSICAL, true, false);
        DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.PHYSICAL);
        IAsyncOpInvoker opInvoker = new IAsyncOpInvoker() {
            public void invoke() throws ApplicationLibrariesException {
                m_appLibs.getPhysicalModeMonitor().startMonitoring();
            }
            public String getOpDescription() {
                return "Monitoring bus messages in 'L_Raw' mode.";
            }
        };
        asyncOpPoll.startObservingOp("KnxMonitoringHandler.startMonitoring", opInvoker, observer);
    }
    
    public void sendKnxMsg(String msg) throws ModelException {
        m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.PHYSICAL, false, false);
        // Bit length is the character count times BITS_PER_BYTE: a 4-character msg gives 32. A
        // null msg throws NullPointerException here, after the mode check has passed.
        BitSet knxBitSet = BitSet.parseBitSet(msg, msg.length()*BITS_PER_BYTE);
        m_appLibs.getPhysicalModeMonitor().sendKnxMsg(knxBitSet);
    }
}
