package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

/**
 * Server error "UnknownReaderDeviceException"; a SynchronizeException, so handlers of that base also catch it.
 */
public class UnknownReaderDeviceException extends SynchronizeException {

    /**
     * Relies on SynchronizeException keeping a no-argument constructor, called implicitly here.
     */
    public UnknownReaderDeviceException() {
    }

    public UnknownReaderDeviceException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public UnknownReaderDeviceException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    /**
     * Wraps a local cause so SynchronizeException handlers see it too.
     */
    public UnknownReaderDeviceException(Throwable ex) {
        super(ex);
    }

    public UnknownReaderDeviceException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
