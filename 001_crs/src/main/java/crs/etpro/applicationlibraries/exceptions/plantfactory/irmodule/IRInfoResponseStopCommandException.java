package crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule;

/**
 * Server error "IRInfoResponseStopCommandException"; a IRInfoResponseException, so handlers of that base also catch it.
 */
public class IRInfoResponseStopCommandException extends IRInfoResponseException {

    /**
     * Two levels below IRModuleException, so a handler for either ancestor catches it. List this
     * catch first in a chain.
     */
    public IRInfoResponseStopCommandException() {
    }

    public IRInfoResponseStopCommandException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public IRInfoResponseStopCommandException(String type, String msg, String baseEx, String trace) {
        // Keep the four String parameters exactly, because the reflective lookup misses any
        // changed signature at run time.
        super(type, msg, baseEx, trace);
    }

    public IRInfoResponseStopCommandException(Throwable ex) {
        super(ex);
    }

    public IRInfoResponseStopCommandException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
