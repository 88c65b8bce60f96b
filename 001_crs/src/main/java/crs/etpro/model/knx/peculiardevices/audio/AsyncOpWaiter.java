package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.warning.WarningBean;

import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Observer of an asynchronous operation which forwards every notification to
 * the main controller observer and lets a client block until the operation
 * ends or fails.
 * The waiting client is woken through a CountDownLatch, released either when
 * the operation ends or when a fatal error is notified.
 **/
public class AsyncOpWaiter implements IAudioIncrementalObserver {

  // ***************************************************************************
  //                               --- Field(s) ---
  // ***************************************************************************
  
  private static final Logger LOGGER = Logger.getLogger(AsyncOpWaiter.class.getName());
  /**
   * The latch has a count of one, so only the first end or fatal-error notification releases
   * waiters; later count-downs do nothing and a waiter arriving afterwards returns at once.
   */
  private final CountDownLatch m_synchronizationObj = new CountDownLatch(1);

  // ***************************************************************************
  //                         --- Non-static field(s) ---
  // ***************************************************************************

  public IAudioObserver m_mainControllerObserver;
  String m_asynchOpDescr;
  /**
   * Set before the latch is released in notifyFatalError, so a client woken by a fatal error reads
   * true from hasFailed.
   */
  protected boolean m_bFatalError = false;


  // ***************************************************************************
  //                           --- Constructor(s) ---
  // ***************************************************************************

  public AsyncOpWaiter(String asynchOpDescr, IAudioObserver mainControllerObserver) {
    m_asynchOpDescr = asynchOpDescr;
    m_mainControllerObserver = mainControllerObserver;
  } // end of AsyncOpWaiter


  // ***************************************************************************
  //                          --- Observer callback(s) ---
  // ***************************************************************************

  @Override
  public void notifyOpEnd() {
    awakeTheWaitingClient();
  } // end of notifyOpEnd

  /**
   * Can be called more than once; once the count reaches zero the latch stays open for this
   * instance, so one waiter serves only one operation.
   */
  protected void awakeTheWaitingClient() {
    m_synchronizationObj.countDown();
  } //end of awakeTheWaitingClient

  /**
   * Blocks with no timeout until the operation ends or fails. On interrupt it logs and returns
   * without restoring the interrupt flag, so the caller cannot tell an interrupt from a normal end
   * except through hasFailed.
   */
  public void waitOpEnd() {
    try {
      m_synchronizationObj.await();
    } catch (InterruptedException ex) {
      LOGGER.log(Level.WARNING, "Interrupted {0} synch wait: {1}", new Object[]{getClass().getName(), ex.getMessage()});
    } //end wait interrupted
  } // end of waitOpEnd


  // ***************************************************************************
  //                            --- Forwarding ---
  // ***************************************************************************

  @Override
  public void notifyNewResult(DeviceBean newResult) {
    // Incremental results are dropped when the main observer is only a plain IAudioObserver.
    if (m_mainControllerObserver instanceof IAudioIncrementalObserver) {
      ((IAudioIncrementalObserver) m_mainControllerObserver).notifyNewResult(newResult);
    } //end if we have an incremental client observer attached
  } // end of notifyNewResult

  @Override
  public void notifyNewWarning(WarningBean warning) {
    m_mainControllerObserver.notifyNewWarning(warning);
  } // end of notifyNewWarning

  @Override
  public void notifyStoringInfos(InfoBean storingInfos) {
    m_mainControllerObserver.notifyStoringInfos(storingInfos);
  } // end of notifyStoringInfos

  @Override
  public void failedStoring(DeviceBean failedToStoreDevice, InfoBean deviceStoringInfos) {
    m_mainControllerObserver.failedStoring(failedToStoreDevice, deviceStoringInfos);
  } // end of failedStoring

  @Override
  public void notifyFatalError(FatalErrorBean error) {
    // The flag is set first and the main observer is told before the waiting client is woken, so
    // the failure is recorded and reported before the client resumes.
    m_bFatalError = true;
    m_mainControllerObserver.notifyFatalError(error);
    awakeTheWaitingClient();
  } // end of notifyFatalError

  /**
   * For the client to understand if this operation succeded (exited normally) or
   * failed (notified a fatal error).
   * @return wether a fatal error has been notified for this operation
   */
  boolean hasFailed() {
    return m_bFatalError;
  } // end of hasFailed

} //end of AsyncOpWaiter
