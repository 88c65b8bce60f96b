package crs.etpro.applicationlibraries.exceptions.plantfactory.bus;

/**
 * Server error "StackMessageMaskError"; a StackError, so handlers of that base also catch it.
 */
public class StackMessageMaskError extends StackError {

    public StackMessageMaskError() {
    }

    public StackMessageMaskError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public StackMessageMaskError(String type, String msg, String baseEx, String trace) {
        // Relies on StackError declaring the same four-String constructor; the reflective lookup
        // needs this exact signature here as well.
        super(type, msg, baseEx, trace);
    }

    public StackMessageMaskError(Throwable ex) {
        super(ex);
    }

    public StackMessageMaskError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
