package crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule;

/**
 * Server error "IRInfoResponseAcquisitionTimeoutException"; a IRInfoResponseException, so handlers of that base also catch it.
 */
public class IRInfoResponseAcquisitionTimeoutException extends IRInfoResponseException {

    /**
     * Caught by IRInfoResponseException and IRModuleException handlers as well. A catch for this
     * type must come before both in a chain.
     */
    public IRInfoResponseAcquisitionTimeoutException() {
    }

    public IRInfoResponseAcquisitionTimeoutException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public IRInfoResponseAcquisitionTimeoutException(String type, String msg, String baseEx, String trace) {
        // The factory finds this constructor only by its exact four-String signature, so a
        // mismatch surfaces at run time.
        super(type, msg, baseEx, trace);
    }

    public IRInfoResponseAcquisitionTimeoutException(Throwable ex) {
        super(ex);
    }

    public IRInfoResponseAcquisitionTimeoutException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
