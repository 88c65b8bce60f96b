package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

/**
 * Server error "SynchronizeEnOceanIndexException"; a SynchronizeException, so handlers of that base also catch it.
 */
public class SynchronizeEnOceanIndexException extends SynchronizeException {

    /**
     * The empty body implicitly calls SynchronizeException's no-argument constructor, which must
     * therefore stay.
     */
    public SynchronizeEnOceanIndexException() {
    }

    public SynchronizeEnOceanIndexException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public SynchronizeEnOceanIndexException(String type, String msg, String baseEx, String trace) {
        // Keep four String parameters in this order, or the reflective lookup no longer finds it.
        super(type, msg, baseEx, trace);
    }

    public SynchronizeEnOceanIndexException(Throwable ex) {
        super(ex);
    }

    public SynchronizeEnOceanIndexException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
