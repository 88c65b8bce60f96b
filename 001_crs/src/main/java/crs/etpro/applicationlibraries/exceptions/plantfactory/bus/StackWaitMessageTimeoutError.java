package crs.etpro.applicationlibraries.exceptions.plantfactory.bus;

/**
 * Server error "StackWaitMessageTimeoutError"; a StackError, so handlers of that base also catch it.
 */
public class StackWaitMessageTimeoutError extends StackError {

    public StackWaitMessageTimeoutError() {
    }

    public StackWaitMessageTimeoutError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public StackWaitMessageTimeoutError(String type, String msg, String baseEx, String trace) {
        // Relies on StackError declaring the same four-String constructor, and the reflective
        // lookup needs this exact signature here as well.
        super(type, msg, baseEx, trace);
    }

    public StackWaitMessageTimeoutError(Throwable ex) {
        super(ex);
    }

    public StackWaitMessageTimeoutError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
