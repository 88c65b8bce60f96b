package crs.etpro.applicationlibraries.exceptions.plantfactory.bus;

/**
 * Server error "StackConnectionError"; a StackError, so handlers of that base also catch it.
 */
public class StackConnectionError extends StackError {

    public StackConnectionError() {
    }

    public StackConnectionError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public StackConnectionError(String type, String msg, String baseEx, String trace) {
        // Relies on StackError declaring the same four-String constructor; the reflective lookup
        // needs this exact signature here as well.
        super(type, msg, baseEx, trace);
    }

    public StackConnectionError(Throwable ex) {
        super(ex);
    }

    public StackConnectionError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
