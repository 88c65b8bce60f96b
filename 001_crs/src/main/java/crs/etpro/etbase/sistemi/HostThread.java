/*
 * Base thread that, when a subclass also implements HostThreadInterface, waits up to maxtime
 * milliseconds for the subclass's lock to clear, then holds that lock while calling runThread and
 * clears it afterwards. A subclass that does not implement the interface does nothing when
 * started, and every error, the timeout included, is only logged.
 */
package crs.etpro.etbase.sistemi;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Logger;

import javax.swing.JDialog;

/**
 * Questo e' un host thread
 */
public class HostThread extends Thread {

    protected static final Logger LOG = Logger.getLogger("etbaseLog");
    protected JDialog dlg = null;
    /**
     * Defaults to the serial read timeout of 21000 ms; a negative constructor value keeps this
     * default.
     */
    private int maxtime = HostSerial.READ_TIMEOUT;

    public HostThread() {
    }

    public HostThread(JDialog dlg) {
        this(dlg, -1);
    }

    public HostThread(JDialog dlg, int maxtime) {
        this.dlg = dlg;

        if (maxtime >= 0) {
            this.maxtime = maxtime;
        }
    }

    @Override
    public synchronized void run() {
        if (this instanceof HostThreadInterface) {
            HostThreadInterface mythread = (HostThreadInterface) this;

            try {
                long inizioAttesa = System.currentTimeMillis();

                // Checks the lock about once a second, so with maxtime 21000 there are about 21
                // checks before the timeout error is thrown.
                while (mythread.getLock()) {
                    if (System.currentTimeMillis() - inizioAttesa >= maxtime) {
                        throw (new Exception(HostLang.getInstance().getTranslation("MsgErrRunThread")));
                    }

                    this.wait(1000);
                }

                // The lock is released even if runThread throws, so later threads do not wait
                // for it in vain.
                mythread.setLock(true);
                try {
                    mythread.runThread();
                } finally {
                    mythread.setLock(false);
                }
                // Wakes one thread waiting on this thread object's monitor; it is not reached when
                // runThread throws.
                this.notify();
            } catch (Exception ex) {
                StringWriter sw = new StringWriter();

                ex.printStackTrace(new PrintWriter(sw));
                LOG.severe("HostThread.run(): " + ex.toString() + "\nStack trace follows:\n" + sw.toString());
            }
        }
    }
}
