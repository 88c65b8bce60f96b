package crs.etpro.applicationlibraries.exceptions.plantfactory.bus;

/**
 * Server error "StackConversionError"; a StackError, so handlers of that base also catch it.
 */
public class StackConversionError extends StackError {

    public StackConversionError() {
    }

    public StackConversionError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public StackConversionError(String type, String msg, String baseEx, String trace) {
        // Relies on StackError declaring the same four-String constructor; the reflective lookup
        // needs this exact signature here as well.
        super(type, msg, baseEx, trace);
    }

    public StackConversionError(Throwable ex) {
        super(ex);
    }

    public StackConversionError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
