package crs.etpro.applicationlibraries.exceptions.plantfactory.keyboard;

/**
 * Server error "KeyboardFunctionException"; a KeyboardException, so handlers of that base also catch it.
 */
public class KeyboardFunctionException extends KeyboardException {

    /**
     * Implicitly relies on the KeyboardException no-argument constructor. Removing that
     * constructor breaks this class.
     */
    public KeyboardFunctionException() {
    }

    public KeyboardFunctionException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public KeyboardFunctionException(String type, String msg, String baseEx, String trace) {
        // Keep the four String parameters exactly, because the reflective lookup misses any
        // changed signature at run time.
        super(type, msg, baseEx, trace);
    }

    public KeyboardFunctionException(Throwable ex) {
        super(ex);
    }

    public KeyboardFunctionException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
