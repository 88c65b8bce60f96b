package crs.etpro.applicationlibraries.exceptions.common;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "ItemNotFoundException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class ItemNotFoundException extends ApplicationLibrariesException {

    /**
     * Implicitly calls the ApplicationLibrariesException no-argument constructor.
     */
    public ItemNotFoundException() {
    }

    public ItemNotFoundException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ItemNotFoundException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ItemNotFoundException(Throwable ex) {
        super(ex);
    }

    /**
     * Message and cause go on unchecked, null included.
     */
    public ItemNotFoundException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
