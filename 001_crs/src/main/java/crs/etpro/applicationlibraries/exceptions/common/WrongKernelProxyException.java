package crs.etpro.applicationlibraries.exceptions.common;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "WrongKernelProxyException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class WrongKernelProxyException extends ApplicationLibrariesException {

    public WrongKernelProxyException() {
    }

    public WrongKernelProxyException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public WrongKernelProxyException(String type, String msg, String baseEx, String trace) {
        // Keep exactly four String parameters in this order; the reflective lookup matches the
        // declared signature and fails to find it after any change.
        super(type, msg, baseEx, trace);
    }

    public WrongKernelProxyException(Throwable ex) {
        super(ex);
    }

    public WrongKernelProxyException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
