package crs.etpro.applicationlibraries.exceptions.plantfactory;

/**
 * Server error "ConnectorAsapError"; a ConnectorError, so handlers of that base also catch it.
 */
public class ConnectorAsapError extends ConnectorError {

    public ConnectorAsapError() {
    }

    public ConnectorAsapError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ConnectorAsapError(String type, String msg, String baseEx, String trace) {
        // Relies on ConnectorError declaring the same four-String constructor; the reflective
        // lookup also needs this exact signature here.
        super(type, msg, baseEx, trace);
    }

    public ConnectorAsapError(Throwable ex) {
        super(ex);
    }

    public ConnectorAsapError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
