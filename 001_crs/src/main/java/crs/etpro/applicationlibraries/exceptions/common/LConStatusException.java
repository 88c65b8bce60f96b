package crs.etpro.applicationlibraries.exceptions.common;

/**
 * Server error "LConStatusException"; a BusException, so handlers of that base also catch it.
 */
public class LConStatusException extends BusException {

    public LConStatusException() {
    }

    public LConStatusException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public LConStatusException(String type, String msg, String baseEx, String trace) {
        // The lookup needs this exact signature of four String parameters; changing their count or
        // types makes the factory fail to find it.
        super(type, msg, baseEx, trace);
    }

    public LConStatusException(Throwable ex) {
        super(ex);
    }

    public LConStatusException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
