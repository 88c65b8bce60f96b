package crs.etpro.applicationlibraries.exceptions.plantfactory.bus;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "MessageError" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class MessageError extends ApplicationLibrariesException {

    public MessageError() {
    }

    public MessageError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public MessageError(String type, String msg, String baseEx, String trace) {
        // UnexpectedMessageError and UnknownAsapMessageError call this from their own four-String
        // constructors, so its signature must stay as is, for the lookup too.
        super(type, msg, baseEx, trace);
    }

    public MessageError(Throwable ex) {
        super(ex);
    }

    public MessageError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
