package crs.etpro.applicationlibraries.exceptions.plantfactory.reader;

/**
 * Server error "NoSizeForMasterKeyException"; a NoSizeForKeyException, so handlers of that base also catch it.
 */
public class NoSizeForMasterKeyException extends NoSizeForKeyException {

    /**
     * Two levels below ReaderInserterDeviceException, so a handler for either ancestor catches it.
     * List this catch first in a chain.
     */
    public NoSizeForMasterKeyException() {
    }

    public NoSizeForMasterKeyException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public NoSizeForMasterKeyException(String type, String msg, String baseEx, String trace) {
        // The factory finds this constructor only by its exact four-String signature, so a
        // mismatch surfaces at run time.
        super(type, msg, baseEx, trace);
    }

    public NoSizeForMasterKeyException(Throwable ex) {
        super(ex);
    }

    public NoSizeForMasterKeyException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
