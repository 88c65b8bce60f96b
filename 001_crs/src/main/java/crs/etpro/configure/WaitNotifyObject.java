package crs.etpro.configure;

/**
 * Lets a thread wait until another one signals that an asynchronous operation ended. A signal
 * given before the wait is not lost: the wait then returns at once.
 */
public class WaitNotifyObject {

    private boolean m_notified = false;

    /**
     * Blocks until doNotify is called, then consumes the signal.
     */
    public synchronized void doWait() throws InterruptedException {
        // The loop absorbs spurious wakeups. With two waiters, only one consumes a signal and the
        // other waits again.
        while (!m_notified) {
            wait();
        }
        m_notified = false;
    }

    public synchronized void doNotify() {
        m_notified = true;
        notifyAll();
    }
}
