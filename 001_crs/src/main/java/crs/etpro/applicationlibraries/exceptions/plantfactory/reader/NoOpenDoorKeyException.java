package crs.etpro.applicationlibraries.exceptions.plantfactory.reader;

/**
 * Server error "NoOpenDoorKeyException"; a ReaderInserterDeviceException, so handlers of that base also catch it.
 */
public class NoOpenDoorKeyException extends ReaderInserterDeviceException {

    /**
     * A direct ReaderInserterDeviceException subclass. Put its catch before the base clause in a
     * chain.
     */
    public NoOpenDoorKeyException() {
    }

    public NoOpenDoorKeyException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public NoOpenDoorKeyException(String type, String msg, String baseEx, String trace) {
        // Keep the four String parameters exactly, because the reflective lookup misses any
        // changed signature at run time.
        super(type, msg, baseEx, trace);
    }

    public NoOpenDoorKeyException(Throwable ex) {
        super(ex);
    }

    public NoOpenDoorKeyException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
