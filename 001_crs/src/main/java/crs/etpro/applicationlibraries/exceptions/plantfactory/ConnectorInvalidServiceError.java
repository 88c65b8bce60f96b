package crs.etpro.applicationlibraries.exceptions.plantfactory;

/**
 * Server error "ConnectorInvalidServiceError"; a ConnectorError, so handlers of that base also catch it.
 */
public class ConnectorInvalidServiceError extends ConnectorError {

    public ConnectorInvalidServiceError() {
    }

    public ConnectorInvalidServiceError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ConnectorInvalidServiceError(String type, String msg, String baseEx, String trace) {
        // Relies on ConnectorError declaring the same four-String constructor, and the reflective
        // lookup needs this exact signature here too.
        super(type, msg, baseEx, trace);
    }

    public ConnectorInvalidServiceError(Throwable ex) {
        super(ex);
    }

    public ConnectorInvalidServiceError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
