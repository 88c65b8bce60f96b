package crs.etpro.applicationlibraries.exceptions.plantfactory.keyboard;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "KeyboardException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class KeyboardException extends ApplicationLibrariesException {

    /**
     * KeyboardCodeException and KeyboardFunctionException chain to these constructors. Changing or
     * removing one forces the same change in both.
     */
    public KeyboardException() {
    }

    public KeyboardException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public KeyboardException(String type, String msg, String baseEx, String trace) {
        // Both keyboard subclasses pass their four reflected strings through here, so this
        // signature must match theirs.
        super(type, msg, baseEx, trace);
    }

    public KeyboardException(Throwable ex) {
        super(ex);
    }

    public KeyboardException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
