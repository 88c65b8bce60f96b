package crs.etpro.applicationlibraries.exceptions.common;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "ItemIsNotAListenerException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class ItemIsNotAListenerException extends ApplicationLibrariesException {

    /**
     * Implicitly calls the ApplicationLibrariesException no-argument constructor.
     */
    public ItemIsNotAListenerException() {
    }

    public ItemIsNotAListenerException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ItemIsNotAListenerException(String type, String msg, String baseEx, String trace) {
        // Changing this parameter list hides it from the reflective lookup.
        super(type, msg, baseEx, trace);
    }

    /**
     * The cause is forwarded as is.
     */
    public ItemIsNotAListenerException(Throwable ex) {
        super(ex);
    }

    public ItemIsNotAListenerException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
