package crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule;

/**
 * Server error "IRInfoResponseMemorizingException"; a IRInfoResponseException, so handlers of that base also catch it.
 */
public class IRInfoResponseMemorizingException extends IRInfoResponseException {

    /**
     * Caught by IRInfoResponseException and IRModuleException handlers as well. A catch for this
     * type must precede both in a chain.
     */
    public IRInfoResponseMemorizingException() {
    }

    public IRInfoResponseMemorizingException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public IRInfoResponseMemorizingException(String type, String msg, String baseEx, String trace) {
        // Keep the four String parameters exactly, because the reflective lookup misses any
        // changed signature at run time.
        super(type, msg, baseEx, trace);
    }

    public IRInfoResponseMemorizingException(Throwable ex) {
        super(ex);
    }

    public IRInfoResponseMemorizingException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
