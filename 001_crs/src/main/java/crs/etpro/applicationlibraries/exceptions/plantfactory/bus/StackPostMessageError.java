package crs.etpro.applicationlibraries.exceptions.plantfactory.bus;

/**
 * Server error "StackPostMessageError"; a StackError, so handlers of that base also catch it.
 */
public class StackPostMessageError extends StackError {

    public StackPostMessageError() {
    }

    public StackPostMessageError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public StackPostMessageError(String type, String msg, String baseEx, String trace) {
        // Relies on StackError declaring the same four-String constructor; the reflective lookup
        // needs this exact signature here as well.
        super(type, msg, baseEx, trace);
    }

    public StackPostMessageError(Throwable ex) {
        super(ex);
    }

    public StackPostMessageError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
