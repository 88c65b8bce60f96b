package crs.etpro.applicationlibraries.exceptions.plantfactory.reader;

/**
 * Server error "NoSizeForSlaveKeyException"; a NoSizeForKeyException, so handlers of that base also catch it.
 */
public class NoSizeForSlaveKeyException extends NoSizeForKeyException {

    /**
     * Caught by NoSizeForKeyException and ReaderInserterDeviceException handlers as well. A catch
     * for this type must precede both.
     */
    public NoSizeForSlaveKeyException() {
    }

    public NoSizeForSlaveKeyException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public NoSizeForSlaveKeyException(String type, String msg, String baseEx, String trace) {
        // Changing this signature breaks only the reflective lookup, at run time. The compiler
        // will not flag it.
        super(type, msg, baseEx, trace);
    }

    public NoSizeForSlaveKeyException(Throwable ex) {
        super(ex);
    }

    public NoSizeForSlaveKeyException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
