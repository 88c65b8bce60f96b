package crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule;

/**
 * Server error "IRInfoResponseProtocolException"; a IRInfoResponseException, so handlers of that base also catch it.
 */
public class IRInfoResponseProtocolException extends IRInfoResponseException {

    /**
     * Caught by IRInfoResponseException and IRModuleException handlers as well. A catch for this
     * type must precede both in a chain.
     */
    public IRInfoResponseProtocolException() {
    }

    public IRInfoResponseProtocolException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public IRInfoResponseProtocolException(String type, String msg, String baseEx, String trace) {
        // The factory finds this constructor only by its exact four-String signature, so a
        // mismatch surfaces at run time.
        super(type, msg, baseEx, trace);
    }

    public IRInfoResponseProtocolException(Throwable ex) {
        super(ex);
    }

    public IRInfoResponseProtocolException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
