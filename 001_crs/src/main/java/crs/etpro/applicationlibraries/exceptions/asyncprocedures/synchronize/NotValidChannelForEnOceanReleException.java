package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

/**
 * Server error "NotValidChannelForEnOceanReleException"; a SynchronizeException, so handlers of that base also catch it.
 */
public class NotValidChannelForEnOceanReleException extends SynchronizeException {

    /**
     * Relies on SynchronizeException keeping a no-argument constructor, which this empty body
     * calls implicitly.
     */
    public NotValidChannelForEnOceanReleException() {
    }

    public NotValidChannelForEnOceanReleException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public NotValidChannelForEnOceanReleException(String type, String msg, String baseEx, String trace) {
        // Changing these parameter types or their order hides it from the reflective lookup.
        super(type, msg, baseEx, trace);
    }

    public NotValidChannelForEnOceanReleException(Throwable ex) {
        super(ex);
    }

    public NotValidChannelForEnOceanReleException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
