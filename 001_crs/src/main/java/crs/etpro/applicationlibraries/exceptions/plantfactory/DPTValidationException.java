package crs.etpro.applicationlibraries.exceptions.plantfactory;

/**
 * Server error "DPTValidationException"; a DatapointException, so handlers of that base also catch it.
 */
public class DPTValidationException extends DatapointException {

    public DPTValidationException() {
    }

    public DPTValidationException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public DPTValidationException(String type, String msg, String baseEx, String trace) {
        // Relies on DatapointException declaring the same four-String constructor; the reflective
        // lookup needs this exact signature here as well.
        super(type, msg, baseEx, trace);
    }

    public DPTValidationException(Throwable ex) {
        super(ex);
    }

    public DPTValidationException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
