package crs.etpro.applicationlibraries.exceptions.common;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "UnknownReplyException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class UnknownReplyException extends ApplicationLibrariesException {

    public UnknownReplyException() {
    }

    public UnknownReplyException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public UnknownReplyException(String type, String msg, String baseEx, String trace) {
        // The reflective lookup matches exactly four String parameters here; changing their number
        // or types leaves the factory unable to build this error.
        super(type, msg, baseEx, trace);
    }

    public UnknownReplyException(Throwable ex) {
        super(ex);
    }

    public UnknownReplyException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
