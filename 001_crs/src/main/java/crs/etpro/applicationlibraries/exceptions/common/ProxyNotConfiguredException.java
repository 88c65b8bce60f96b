package crs.etpro.applicationlibraries.exceptions.common;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "ProxyNotConfiguredException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class ProxyNotConfiguredException extends ApplicationLibrariesException {

    public ProxyNotConfiguredException() {
    }

    public ProxyNotConfiguredException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ProxyNotConfiguredException(String type, String msg, String baseEx, String trace) {
        // The reflective lookup matches this exact list of four String parameters, so any change
        // to their count or types breaks rebuilding this error.
        super(type, msg, baseEx, trace);
    }

    public ProxyNotConfiguredException(Throwable ex) {
        super(ex);
    }

    public ProxyNotConfiguredException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
