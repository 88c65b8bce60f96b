/*
 * Holds a process-wide flag for whether an asynchronous operation has finished, starting as
 * finished, and broadcasts each change to registered listeners. The single instance is created
 * lazily inside the synchronized getInstance.
 */
package crs.etpro.configure.listeners;

import java.util.ArrayList;
import java.util.List;

public class FinishedAsyncOpManager {

    private List<IFinishedAsyncOpListener> list = new ArrayList<>();
    private static FinishedAsyncOpManager instance = null;
    private boolean finishedAsyncOp = true;

    private FinishedAsyncOpManager() {

    }

    public synchronized static FinishedAsyncOpManager getInstance() {
        if (instance == null) {
            instance = new FinishedAsyncOpManager();
        }
        return instance;
    }

    public boolean isFinishedAsyncOp() {
        return finishedAsyncOp;
    }

    public void addFinishedAsyncOpListener(IFinishedAsyncOpListener l) {
        list.add(l);
    }

    public void removeFinishedAsyncOpListener(IFinishedAsyncOpListener l) {

        list.remove(l);
    }

    public void fireFinishedAsyncOpListener(boolean finishedAsyncOp) {
        // The flag is stored before notifying, so listeners that read isFinishedAsyncOp see the
        // new value; they are called in registration order.
        this.finishedAsyncOp = finishedAsyncOp;
        for (IFinishedAsyncOpListener listener : list) {
            listener.changedAsyncOpState(finishedAsyncOp);
        }
    }
}
