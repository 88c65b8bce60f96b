package crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule;

/**
 * Server error "IRInfoResponseAcquisitionException"; a IRInfoResponseException, so handlers of that base also catch it.
 */
public class IRInfoResponseAcquisitionException extends IRInfoResponseException {

    /**
     * Two levels below IRModuleException, so an IRModuleException handler catches this too, not
     * only an IRInfoResponseException handler.
     */
    public IRInfoResponseAcquisitionException() {
    }

    public IRInfoResponseAcquisitionException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public IRInfoResponseAcquisitionException(String type, String msg, String baseEx, String trace) {
        // Changing this signature breaks only the reflective lookup, at run time. The compiler
        // will not flag it.
        super(type, msg, baseEx, trace);
    }

    public IRInfoResponseAcquisitionException(Throwable ex) {
        super(ex);
    }

    public IRInfoResponseAcquisitionException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
