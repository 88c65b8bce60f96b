package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

/**
 * Server error "SynchronizeRFIndexException"; a SynchronizeException, so handlers of that base also catch it.
 */
public class SynchronizeRFIndexException extends SynchronizeException {

    /**
     * Implicitly calls SynchronizeException's no-argument constructor, so that one must stay.
     */
    public SynchronizeRFIndexException() {
    }

    public SynchronizeRFIndexException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public SynchronizeRFIndexException(String type, String msg, String baseEx, String trace) {
        // Changing this parameter list hides it from the reflective lookup.
        super(type, msg, baseEx, trace);
    }

    public SynchronizeRFIndexException(Throwable ex) {
        super(ex);
    }

    public SynchronizeRFIndexException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
