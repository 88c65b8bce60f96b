package crs.etpro.applicationlibraries.exceptions.plantfactory;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "ConnectorError" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class ConnectorError extends ApplicationLibrariesException {

    public ConnectorError() {
    }

    public ConnectorError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ConnectorError(String type, String msg, String baseEx, String trace) {
        // ConnectorAsapError, ConnectorInvalidServiceError and ConnectorSendMessageError call this
        // constructor from their own, so changing its signature breaks them as well as the lookup.
        super(type, msg, baseEx, trace);
    }

    public ConnectorError(Throwable ex) {
        super(ex);
    }

    public ConnectorError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
