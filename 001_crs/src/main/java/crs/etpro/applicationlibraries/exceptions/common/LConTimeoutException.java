package crs.etpro.applicationlibraries.exceptions.common;

/**
 * Server error "LConTimeoutException"; a BusException, so handlers of that base also catch it.
 */
public class LConTimeoutException extends BusException {

    public LConTimeoutException() {
    }

    public LConTimeoutException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public LConTimeoutException(String type, String msg, String baseEx, String trace) {
        // Keep the four parameters as String in this order, since the reflective lookup matches
        // the exact signature and misses any change to it.
        super(type, msg, baseEx, trace);
    }

    public LConTimeoutException(Throwable ex) {
        super(ex);
    }

    public LConTimeoutException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
