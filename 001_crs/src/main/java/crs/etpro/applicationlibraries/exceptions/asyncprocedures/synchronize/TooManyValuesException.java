package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

/**
 * Server error "TooManyValuesException"; a SynchronizeException, so handlers of that base also catch it.
 */
public class TooManyValuesException extends SynchronizeException {

    /**
     * Relies on SynchronizeException keeping a no-argument constructor, which this empty body
     * calls implicitly.
     */
    public TooManyValuesException() {
    }

    public TooManyValuesException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public TooManyValuesException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    /**
     * The cause is passed on unchanged.
     */
    public TooManyValuesException(Throwable ex) {
        super(ex);
    }

    public TooManyValuesException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
