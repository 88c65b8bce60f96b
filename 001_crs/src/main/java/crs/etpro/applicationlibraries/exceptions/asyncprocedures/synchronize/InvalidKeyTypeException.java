package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

/**
 * Server error "InvalidKeyTypeException"; a SynchronizeException, so handlers of that base also catch it.
 */
public class InvalidKeyTypeException extends SynchronizeException {

    /**
     * Implicitly calls SynchronizeException's no-argument constructor, so that constructor must
     * stay.
     */
    public InvalidKeyTypeException() {
    }

    public InvalidKeyTypeException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public InvalidKeyTypeException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    /**
     * Wraps a local cause so SynchronizeException handlers catch it as well.
     */
    public InvalidKeyTypeException(Throwable ex) {
        super(ex);
    }

    public InvalidKeyTypeException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
