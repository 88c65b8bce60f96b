package crs.etpro.applicationlibraries.exceptions.plantfactory.keyboard;

/**
 * Server error "KeyboardCodeException"; a KeyboardException, so handlers of that base also catch it.
 */
public class KeyboardCodeException extends KeyboardException {

    /**
     * A direct KeyboardException subclass. Put its catch clause before a KeyboardException clause,
     * or compilation fails as unreachable.
     */
    public KeyboardCodeException() {
    }

    public KeyboardCodeException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public KeyboardCodeException(String type, String msg, String baseEx, String trace) {
        // Changing this signature breaks only the reflective lookup, at run time. The compiler
        // will not flag it.
        super(type, msg, baseEx, trace);
    }

    public KeyboardCodeException(Throwable ex) {
        super(ex);
    }

    public KeyboardCodeException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
