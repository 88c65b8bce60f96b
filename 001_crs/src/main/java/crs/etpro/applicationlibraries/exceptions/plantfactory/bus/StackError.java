package crs.etpro.applicationlibraries.exceptions.plantfactory.bus;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "StackError" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class StackError extends ApplicationLibrariesException {

    public StackError() {
    }

    public StackError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public StackError(String type, String msg, String baseEx, String trace) {
        // Every Stack error subclass here calls this from its own four-String constructor, so
        // changing this signature breaks them and the lookup.
        super(type, msg, baseEx, trace);
    }

    public StackError(Throwable ex) {
        super(ex);
    }

    public StackError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
