package crs.etpro.applicationlibraries.exceptions.plantfactory;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "XmlException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class XmlException extends ApplicationLibrariesException {

    public XmlException() {
    }

    public XmlException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public XmlException(String type, String msg, String baseEx, String trace) {
        // Keep exactly four String parameters in this order; the reflective lookup matches the
        // declared signature and fails to find it after any change.
        super(type, msg, baseEx, trace);
    }

    public XmlException(Throwable ex) {
        super(ex);
    }

    public XmlException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
