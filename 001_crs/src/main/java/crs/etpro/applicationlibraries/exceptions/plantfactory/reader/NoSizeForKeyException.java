package crs.etpro.applicationlibraries.exceptions.plantfactory.reader;

/**
 * Server error "NoSizeForKeyException"; a ReaderInserterDeviceException, so handlers of that base also catch it.
 */
public class NoSizeForKeyException extends ReaderInserterDeviceException {

    /**
     * NoSizeForMasterKeyException and NoSizeForSlaveKeyException derive from this, so catching it
     * covers both size failures.
     */
    public NoSizeForKeyException() {
    }

    public NoSizeForKeyException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public NoSizeForKeyException(String type, String msg, String baseEx, String trace) {
        // Both NoSize subclasses pass their four strings through here, so a change breaks them as
        // well.
        super(type, msg, baseEx, trace);
    }

    public NoSizeForKeyException(Throwable ex) {
        super(ex);
    }

    public NoSizeForKeyException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
