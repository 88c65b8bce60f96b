package crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule;

/**
 * Server error "IRInfoResponseChecksumException"; a IRInfoResponseException, so handlers of that base also catch it.
 */
public class IRInfoResponseChecksumException extends IRInfoResponseException {

    /**
     * Two levels below IRModuleException, so a handler for either ancestor catches it. List this
     * catch first in a chain.
     */
    public IRInfoResponseChecksumException() {
    }

    public IRInfoResponseChecksumException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public IRInfoResponseChecksumException(String type, String msg, String baseEx, String trace) {
        // Keep the four String parameters exactly, because the reflective lookup misses any
        // changed signature at run time.
        super(type, msg, baseEx, trace);
    }

    public IRInfoResponseChecksumException(Throwable ex) {
        super(ex);
    }

    public IRInfoResponseChecksumException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
