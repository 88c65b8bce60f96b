package crs.etpro.core.model;

/**
 * A checked exception for a master receiver that cannot be removed; callers must catch it or
 * declare it.
 */
public class MasterReceiverNotRemovableException extends Exception {
    /**
     * Creates a new instance of <code>MasterReceiverNotRemovableException</code> without detail message.
     */
    public MasterReceiverNotRemovableException() {
    }


    /**
     * Constructs an instance of <code>MasterReceiverNotRemovableException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public MasterReceiverNotRemovableException(String msg) {
        super(msg);
    }
}
