/*
 * Lets callers start and stop capturing IR module messages and test configuration commands on a
 * KNX device, and passes the results to registered listeners. Each capture or test call builds a
 * new AsyncIRMessageObserver for the device key and hands it to the plant library's audio handler.
 * That observer sends each notification to every listener in the shared m_messagesListeners list.
 * For each new DeviceBean result it looks up the datapoint type with dpid "dp_messaggi_ir" and
 * forwards it only when found; otherwise it broadcasts a warning. Stopping acts only when the
 * plant library reports an async operation still running.
 */
package crs.etpro.audio.controllers;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.warning.WarningBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

public class IRModuleControllerImpl implements IIRModuleController{

    private static final Logger LOGGER = Logger.getLogger(IRModuleControllerImpl.class.getName());

    /**
     * Fetched once at construction from CoreUtils; every capture, test and stop call goes through
     * this plant library.
     */
    private IKnxPlantLibrary m_plantLibrary;

    /**
     * Shared by all observers this controller creates, because they read it through the enclosing
     * instance. Listeners added after a capture starts therefore still get its later
     * notifications. The copy-on-write list lets notification loops iterate over a snapshot while
     * listeners are added or removed.
     */
    List<IIRModuleMessageListener> m_messagesListeners = new CopyOnWriteArrayList<>();



    public IRModuleControllerImpl() {
      m_plantLibrary = CoreUtils.getPlantLibrary();

    }



    @Override
    public void addIRMessagesListener(IIRModuleMessageListener l) {
        // A listener already in the list is not added again, so each registered listener gets each
        // notification once.
        if( ! m_messagesListeners.contains(l) )
            m_messagesListeners.add(l);
    }



    @Override
    public void removeIRMessagesListener(IIRModuleMessageListener l) {
        m_messagesListeners.remove(l);
    }



    @Override
    public void captureMessages(KnxDeviceKey deviceKey, String message) throws DPTypeException, DeviceNotFoundException,
                                                                               ApplicationLibrariesException {
        // A new observer is made for each call and tagged with the device key for its log lines;
        // results of this capture reach the listeners through it.
        IAsyncOpIncrementalObserver<DeviceBean> m_asyncCaptureObserver = new AsyncIRMessageObserver(deviceKey);
        m_plantLibrary.getPeculiarDevicesHandler().getAudioHandler().captureIRModuleMessages(deviceKey,message,m_asyncCaptureObserver);
    }



    @Override
    public void stopCaptureMessages() throws ApplicationLibrariesException {
        // se c'è un'operazione asincrona in itinere, forza la terminazione
        if( ! m_plantLibrary.isAsyncOpFinished() ){
            m_plantLibrary.stopAsyncOp();
        }
    }



    @Override
    public void testConfigCommand(KnxDeviceKey deviceKey,String commandId) throws DeviceNotFoundException,  ApplicationLibrariesException {
        // Test outcomes reach listeners through the same observer class as captured messages, so
        // they arrive on the same listener callbacks.
        IAsyncOpIncrementalObserver<DeviceBean> m_asyncCaptureObserver = new AsyncIRMessageObserver(deviceKey);
        m_plantLibrary.getPeculiarDevicesHandler().getAudioHandler().testIRModuleCommand(deviceKey,commandId,m_asyncCaptureObserver);
    }





    /**
     * Inner, not static, so it reads the controller's current listener list each time it notifies.
     */
    protected class AsyncIRMessageObserver implements IAsyncOpIncrementalObserver<DeviceBean>{

        private String m_name;



        public AsyncIRMessageObserver(KnxDeviceKey deviceKey) {
            // Prefix for every log line of this observer. For example, key K gives "Single (async)
            // captured for IRModule with key [K] - ".
            m_name = "Single (async) captured for IRModule with key [" + deviceKey + "] - ";
            }



        @Override
        public void notifyNewResult(DeviceBean newResult) {
            DatapointTypeBean dptIRMessages = getDptIRMessages(newResult);
            // A null bean means the device has no IR message datapoint; getDptIRMessages has
            // already sent the warning, so nothing more is forwarded.
            if( !dptIRMessages.isNull() ){
                notifyMessages(dptIRMessages);
            }
        }



        @Override
        public void notifyOpEnd() {
            LOGGER.info(m_name + ": Notifying capture end.");
            for (IIRModuleMessageListener listener : m_messagesListeners) {
                // Each listener is called inside its own try, so one listener that throws does not
                // keep the rest from hearing of the operation end.
                try{
                    listener.notifyOpEnd();
                }catch( Exception exc ){
                    LOGGER.severe("Unexpected exception while notifying captured end to listener \"" + listener.getClass().getName() + "\" - " + exc);
                }
            }
        }



        @Override
        public void notifyFatalError(FatalErrorBean error) {
            LOGGER.severe(m_name + ": Notifying error - " + error );
            for (IIRModuleMessageListener listener : m_messagesListeners) {
                try{
                    listener.notifyFatalError(error);
                }catch( Exception exc ){
                    LOGGER.severe("Unexpected exception while notifying capture fatal error to listener \"" + listener.getClass().getName() + "\" - " + exc);
                }
            }
        }



        @Override
        public void notifyNewWarning(WarningBean warning) {
            LOGGER.warning(m_name + ": Notifying warning - " + warning);
            for (IIRModuleMessageListener listener : m_messagesListeners) {
                try{
                    listener.notifyNewWarning(warning);
                }catch( Exception exc ){
                    LOGGER.severe("Unexpected exception while notifying warning to listener \"" + listener.getClass().getName() + "\" - " + exc);
                }
            }
        }





       protected void notifyMessages(DatapointTypeBean message){
          // Logs the listener count first, so the log shows how many listeners were due to receive
          // this message.
          LOGGER.info(m_name + ": Notifying new IR module dpt messages [" + message + "] to [" + m_messagesListeners.size() + "] listeners...");
          for (IIRModuleMessageListener listener : m_messagesListeners) {
              try{
                  listener.notifyMessages(message);
              }catch( Exception exc ){
                  LOGGER.severe("Unexpected exception while notifying message to listener \"" + listener.getClass().getName() + "\" - " + exc);
              }
          }
          LOGGER.info(m_name + ": notified.");
        }



        /**
         * cerca il DPTypeBean con il DPId = "dp_messaggi_ir"
         */
        protected DatapointTypeBean getDptIRMessages(DeviceBean newResult){
            DatapointTypeBean dptIRMessages;
            for (DatapointTypeBean dpt : newResult.getDatapointTypes()) {
                String dpid = dpt.getDpid();
                if( dpid.equals("dp_messaggi_ir") ){
                   dptIRMessages = dpt;
                   return dptIRMessages;
                }
            }
            // Reached only when no datapoint matched. The error goes to the log and, as a warning,
            // to all listeners. A null bean is returned rather than throwing, so callers must test
            // isNull().
            String errMsg = "In Device:" + newResult
                    + ", not found DPT whit dpid \"" + "dp_messaggi_ir" + "\".";
            LOGGER.severe(errMsg);
            notifyNewWarning(new WarningBean(errMsg));
            dptIRMessages = DatapointTypeBean.newNull();
            return dptIRMessages;
        }

    }



}
