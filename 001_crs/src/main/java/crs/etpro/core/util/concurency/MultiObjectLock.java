package crs.etpro.core.util.concurency;

import crs.etpro.core.panels.field.specific.CalibrationState;
import crs.etpro.core.panels.field.specific.ProbeCalibrationField;

import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Lock an object using equality comparison, when some equal object are
 * already added. 
 * 
 *
 */
public class MultiObjectLock<T> {
    private static final Logger LOG = Logger.getLogger(MultiObjectLock.class.getName());
    /**
     * A TreeSet detects an equal object through compareTo or the comparator, not through equals.
     * Without a comparator, T must be Comparable, or add throws.
     */
    private Set<T> lockedList;
    /**
     * Initialize the object to work on a TreeSet.
     */
    public MultiObjectLock() {
        LOG.fine("Create new Lock.");
        lockedList = new TreeSet<>();
    }
    
    public MultiObjectLock(Comparator<? super T> comparator) {
        LOG.fine("Create new Lock.");
        lockedList = new TreeSet<>(comparator);
    }

    /**
     * @return false when some same object is already locked, true when at the
     * time this object has correctly locked.
     */
    public synchronized boolean trylock(T toLock) {
        if (!lockedList.contains(toLock)) {
            lockedList.add(toLock);
            LOG.log(Level.FINE, "Lock for {0} ==> {1}", new Object[]{toString(toLock), toStringIntern()});
            return true;
        }
        LOG.log(Level.FINE, "Lock FAIL for {0} ==> {1}", new Object[]{toString(toLock),toStringIntern()});
        return false;
    }

    /**
     * Unlocking an object that is not locked only logs a message; nothing is thrown.
     */
    public synchronized void unlock(T toUnlock) {
        if (lockedList.remove(toUnlock)) {
            LOG.log(Level.FINE, "Unlock for {0} ==> {1}", new Object[]{toString(toUnlock),toStringIntern()});
        } else {
            LOG.log(Level.FINE, "Unlock FAIL for {0} ==> {1}",new Object[]{toString(toUnlock),toStringIntern()});
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (T t : lockedList) {
            builder.append("\n\t\t");
            builder.append(t);
            builder.append(", ");
        }
        // This removes the trailing ", " separator when at least one item was written.
        if (builder.length() > 2) builder.delete(builder.length() - 2, builder.length());
        return builder.toString();
    }
    
    /**
     * Provide a compact textual form of the locked objects for logging.
     * @return the locked objects, comma separated
     */
    private String toStringIntern() {
        StringBuilder builder = new StringBuilder();
        for (T t : lockedList) {
            builder.append(toString(t));
            builder.append(", ");
        }
        if (builder.length() > 2) builder.delete(builder.length() - 2, builder.length());
        return builder.toString();
    }
    
    /**
     * ProbeCalibrationField objects are logged by device address, fbid and state; other types use
     * their own toString.
     */
    private String toString(T t) {
        if (t instanceof ProbeCalibrationField) {
            ProbeCalibrationField f = (ProbeCalibrationField) t;
            
            String hexAddr = f.getDeviceAddress().toHexString();
            String fbid = "" + f.getFb().getFbid();
            CalibrationState.State state = f.getState();
            
            return "[" + hexAddr + "-" + fbid + " " + state + "]";
        }
        return t.toString();
    }
}
