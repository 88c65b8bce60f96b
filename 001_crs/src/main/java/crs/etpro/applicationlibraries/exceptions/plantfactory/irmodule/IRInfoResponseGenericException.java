package crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule;

/**
 * Server error "IRInfoResponseGenericException"; a IRInfoResponseException, so handlers of that base also catch it.
 */
public class IRInfoResponseGenericException extends IRInfoResponseException {

    /**
     * Two levels below IRModuleException, so a handler for either ancestor catches it. List this
     * catch first in a chain.
     */
    public IRInfoResponseGenericException() {
    }

    public IRInfoResponseGenericException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public IRInfoResponseGenericException(String type, String msg, String baseEx, String trace) {
        // The factory finds this constructor only by its exact four-String signature, so a
        // mismatch surfaces at run time.
        super(type, msg, baseEx, trace);
    }

    public IRInfoResponseGenericException(Throwable ex) {
        super(ex);
    }

    public IRInfoResponseGenericException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
