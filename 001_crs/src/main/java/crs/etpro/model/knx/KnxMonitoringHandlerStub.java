/*
 * Simulates bus monitoring by replaying a fixed list of raw message strings as local confirmations
 * to an incremental observer on a background thread, one message per second. The replay cycles
 * through the list until stopped. startMonitoringBus sets the run flag and the observer, then
 * starts the thread. stopThread clears the flag and, if an observer is set, sends notifyOpEnd from
 * another thread. Outgoing messages are only logged.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.RawMsgBean;

import java.util.logging.Level;
import java.util.logging.Logger;

class KnxMonitoringHandlerStub implements IMonitoringHandler {

  private IAsyncOpIncrementalObserver<RawMsgBean> m_internalObserver = null;
  /**
   * Checked by the replay loop only between full passes over MESSAGES, so a stop takes effect when
   * the current pass finishes.
   */
  private boolean m_continueToRun = true;

  public void stopThread() {
    m_continueToRun = false;
    if (m_internalObserver != null) {
      Thread t = new Thread() {

        @Override
        public void run() {
          try {
            // notifyOpEnd comes two seconds after the stop, which can be before the replay thread
            // finishes its current pass.
            Thread.sleep(2000);
          } catch (InterruptedException ex) {
            Logger.getLogger(getClass().getName()).log(Level.INFO, ex.getMessage(), ex);
          }
          m_internalObserver.notifyOpEnd();
        }
      };
      t.start();
    }
  }
  private static final String[] MESSAGES = {"00044d000000000000", "0103EA0A02E2004000", "0200BE0A0222004000", "031E610A02E2004000", "0404570A0222004000", "05003E0A02E2004040", "0600AA0A0222004000", "0703AA0A11E300801000", "081EAA0C3322008000", "0900AA0B43E2008000", "10044d0A02E2004080", "1103EA0A0222004000", "1200BE0A02E2004000", "131E610A02E2004080", "1404570A0222004000", "1500AB0B41E10081", "1600AA0A02E2004003", "1703AA0B41210081", "181EAA0A02E2004040", "1900390A02E5004000000000"};

  @Override
  public void startMonitoringBus(IAsyncOpIncrementalObserver<RawMsgBean> observer) throws ModelException {
    m_continueToRun = true;
    m_internalObserver = observer;
    Thread thread = new Thread(new Runnable() {

      @Override
      public void run() {
        while (m_continueToRun) {
          if (m_internalObserver != null) {
            for (String msg : MESSAGES) {
              RawMsgBean rmb = new RawMsgBean(msg, RawMsgBean.RawMsgType.LOCAL_CONFIRMATION);
              m_internalObserver.notifyNewResult(rmb);
              // One message per second, so a full pass over the twenty messages takes about twenty
              // seconds.
              sleepMilli(1000);
            }
          } else {
            // With no observer the loop polls once a second until one is set or the flag is
            // cleared.
            sleepMilli(1000);
          }
        }
      }

      private void sleepMilli(long milli) {
        try {
          Thread.sleep(milli);
        } catch (InterruptedException ex) {
          Logger.getLogger(getClass().getName()).log(Level.INFO, ex.getMessage(), ex);
        }
      }
    });

    thread.start();
    KnxPlantLibraryStub.setThread(thread);

  }

  @Override
  public void sendKnxMsg(String msg) throws ModelException {
    Logger.getLogger("KnxMonitoringHandlerStub").info("sendKnxMsg (" + msg + ")");
  }
}
