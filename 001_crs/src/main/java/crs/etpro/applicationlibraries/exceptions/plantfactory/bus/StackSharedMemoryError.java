package crs.etpro.applicationlibraries.exceptions.plantfactory.bus;

/**
 * Server error "StackSharedMemoryError"; a StackError, so handlers of that base also catch it.
 */
public class StackSharedMemoryError extends StackError {

    public StackSharedMemoryError() {
    }

    public StackSharedMemoryError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public StackSharedMemoryError(String type, String msg, String baseEx, String trace) {
        // Relies on StackError declaring the same four-String constructor; the reflective lookup
        // needs this exact signature here as well.
        super(type, msg, baseEx, trace);
    }

    public StackSharedMemoryError(Throwable ex) {
        super(ex);
    }

    public StackSharedMemoryError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
