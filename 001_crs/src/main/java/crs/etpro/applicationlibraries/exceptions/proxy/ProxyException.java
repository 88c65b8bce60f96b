package crs.etpro.applicationlibraries.exceptions.proxy;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "ProxyException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class ProxyException extends ApplicationLibrariesException {

    /**
     * Besides the four-string form rebuilt from a server error, these constructors let client code
     * raise it directly with a message or a cause.
     */
    public ProxyException() {
    }

    public ProxyException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ProxyException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ProxyException(Throwable ex) {
        super(ex);
    }

    public ProxyException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
