package crs.etpro.applicationlibraries.exceptions.plantfactory;

/**
 * Server error "DPTSensoreCorrenteException"; a DatapointException, so handlers of that base also catch it.
 */
public class DPTSensoreCorrenteException extends DatapointException {

    public DPTSensoreCorrenteException() {
    }

    public DPTSensoreCorrenteException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public DPTSensoreCorrenteException(String type, String msg, String baseEx, String trace) {
        // Relies on DatapointException declaring the same four-String constructor, and the
        // reflective lookup needs this exact signature here as well.
        super(type, msg, baseEx, trace);
    }

    public DPTSensoreCorrenteException(Throwable ex) {
        super(ex);
    }

    public DPTSensoreCorrenteException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
