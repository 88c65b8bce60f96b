/*
 * Watches a caller-supplied operation for RawMsgBean results, after a starting observer switches
 * the bus to PHYSICAL mode unless the libraries are off line. The poll registers itself with the
 * handler as a mode-change listener and keeps the latest reported mode in m_mode. startObservingOp
 * pauses the handler's mode polling. notifyOpEnd tries to go back to LOGICAL mode, queues the
 * observer's notifications on the executor pool, restarts mode polling and resets the inherited
 * state.
 */
package crs.etpro.model.knx.asynchop;

import crs.etpro.applicationlibraries.knx.IAsyncOp;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.IBusCommunicationHandler;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.RawMsgBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class PhysicalModeAsyncOpPoll extends DisjunctAsyncOpPoll<RawMsgBean> implements PropertyChangeListener {
    
    IBusCommunicationHandler m_busCommHandler;
    protected BusCommunicationBean.BusCommunicationMode m_mode = BusCommunicationBean.BusCommunicationMode.UNDEFINED;
    
    final static int RETURN_TO_LOGICAL_RETRIES = 2;

    public PhysicalModeAsyncOpPoll(IBusCommunicationHandler busCommunicationHandler, IKnxApplicationLibraries appLibs, IAsyncOp<RawMsgBean> appLibsAsyncOp) {

        super(appLibsAsyncOp,
            BusCommunicationBean.BusCommunicationMode.PHYSICAL + " comm mode",
            new BusCommunicationModeSetterAsyncObserver(BusCommunicationBean.BusCommunicationMode.PHYSICAL, appLibs, busCommunicationHandler));

        m_busCommHandler = busCommunicationHandler;
         
        //info about Mode switched back by the "application" 
        m_busCommHandler.addBusCommModeChangeListener(this);

    }



    @Override
    public void startObservingOp (String opName, IAsyncOpInvoker opInvoker, IAsyncOpObserver<RawMsgBean> observer) throws ApplicationLibrariesException {

        // The base class starts first; if it throws, mode polling is never paused.
        super.startObservingOp(opName, opInvoker, observer);
        
        //Prevent Mode switching from mode poll
        m_busCommHandler.pauseModePolling();

    }



    @Override
    protected void notifyOpEnd() {

        DeviceBeanPrinter.logFinest(m_opName, "**NOTIFIED END**.");

        //back to logical mode

        boolean bReturnedToLogical = false;
        int curRetry = 1;
        ModelException lastExceptionThrown = null;
        // Up to RETURN_TO_LOGICAL_RETRIES (2) attempts run with no delay between them. Example:
        // attempt 1 throws ModelException, so curRetry becomes 2; attempt 2 succeeds and the loop
        // exits with bReturnedToLogical true.
        while ( !bReturnedToLogical && curRetry <= RETURN_TO_LOGICAL_RETRIES) {

            DeviceBeanPrinter.logFinest(m_opName, "**TRYING [" + curRetry  + "] TO RETURN TO 'LOGICAL' COMMUNICATION MODE**...");
            try {
                m_busCommHandler.setLogicalCommMode();
                bReturnedToLogical = true;
                DeviceBeanPrinter.logFinest(m_opName, "**CORRECTLY RETURNED TO 'LOGICAL' COMMUNICATION MODE** with retry [" + curRetry  + "].");
            } catch (ModelException excModel) {
                lastExceptionThrown = excModel;
                DeviceBeanPrinter.logFinest(m_opName, "**FAILED to return (retry [" + curRetry  + "]) to 'LOGICAL' COMMUNICATION MODE** - " + excModel.getMessage());
                curRetry++;
            }

        }

        // The observer is copied into a final local so the queued Runnable uses the observer
        // current at this point, even if the field changes before the pool runs the task.
        final IAsyncOpObserver<RawMsgBean> curOpObserver = m_opObserver;
        if ( bReturnedToLogical ) {
            m_executorPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                curOpObserver.notifyOpEnd();
                            }
                        });
        } else {

             // With 2 retries, reaching this branch means both attempts threw, so
             // lastExceptionThrown is set. The observer then receives the fatal error and the op
             // end together, in that order, within one queued task.
             try {
                  //anyway force to refresh (update) bus communication mode (LOGICAL or PHYSICAL)
                  m_busCommHandler.refreshBusCommMode();
              } catch (ModelException excModel) {
                  DeviceBeanPrinter.logFinest(m_opName, "**FAILED to refresh bus communication mode** - " + excModel.getMessage());
              }

            if ( lastExceptionThrown != null ) {
                  final ModelException theExcThrown = lastExceptionThrown;
                  m_executorPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                curOpObserver.notifyFatalError(new FatalErrorBean(theExcThrown));
                                curOpObserver.notifyOpEnd();
                            }
                        });
                  
            }
            
        }
           
       
        // Restart poll for bus communicaton mode switching
         m_busCommHandler.restartModePolling();

      
         // Mode polling restarts and state is reset whatever the outcome, possibly before the
         // queued notifications have run.
         resetStateFields();
        
    }



   /**
    * The topology bus communication mode (LOGICAL or PHYSICAL) has 
    * been changed by appLibs
    * notification sent by BusCommunicationHandler
    */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
          // Keeps the mode reported by the handler; the cast requires the event's new value to be
          // a BusCommunicationMode.
          m_mode = (BusCommunicationBean.BusCommunicationMode) evt.getNewValue();
    }

}
