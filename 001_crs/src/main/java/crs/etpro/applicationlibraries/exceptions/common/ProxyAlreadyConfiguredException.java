package crs.etpro.applicationlibraries.exceptions.common;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "ProxyAlreadyConfiguredException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class ProxyAlreadyConfiguredException extends ApplicationLibrariesException {

    public ProxyAlreadyConfiguredException() {
    }

    public ProxyAlreadyConfiguredException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ProxyAlreadyConfiguredException(String type, String msg, String baseEx, String trace) {
        // Keep exactly four String parameters in this order; the reflective lookup matches the
        // signature as declared and stops finding it after any change.
        super(type, msg, baseEx, trace);
    }

    public ProxyAlreadyConfiguredException(Throwable ex) {
        super(ex);
    }

    public ProxyAlreadyConfiguredException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
