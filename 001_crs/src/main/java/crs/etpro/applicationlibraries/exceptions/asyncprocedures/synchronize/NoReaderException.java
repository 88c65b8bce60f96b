package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

/**
 * Server error "NoReaderException"; a SynchronizeException, so handlers of that base also catch it.
 */
public class NoReaderException extends SynchronizeException {

    /**
     * The empty body calls the SynchronizeException no-argument constructor implicitly.
     */
    public NoReaderException() {
    }

    public NoReaderException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public NoReaderException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public NoReaderException(Throwable ex) {
        super(ex);
    }

    /**
     * Message and cause go to the superclass unchecked, null included.
     */
    public NoReaderException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
