package crs.etpro.applicationlibraries.exceptions.plantfactory;

/**
 * Server error "ConnectorSendMessageError"; a ConnectorError, so handlers of that base also catch it.
 */
public class ConnectorSendMessageError extends ConnectorError {

    public ConnectorSendMessageError() {
    }

    public ConnectorSendMessageError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ConnectorSendMessageError(String type, String msg, String baseEx, String trace) {
        // Relies on ConnectorError declaring the same four-String constructor, and the reflective
        // lookup needs this exact signature here too.
        super(type, msg, baseEx, trace);
    }

    public ConnectorSendMessageError(Throwable ex) {
        super(ex);
    }

    public ConnectorSendMessageError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
