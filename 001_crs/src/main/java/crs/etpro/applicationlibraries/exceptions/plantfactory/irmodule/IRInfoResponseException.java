package crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule;

/**
 * Server error "IRInfoResponseException"; a IRModuleException, so handlers of that base also catch it.
 */
public class IRInfoResponseException extends IRModuleException {

    /**
     * Nine IRInfoResponse subclasses chain to these constructors. Catching this type catches all
     * of them, from acquisition timeouts to stop-command errors.
     */
    public IRInfoResponseException() {
    }

    public IRInfoResponseException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public IRInfoResponseException(String type, String msg, String baseEx, String trace) {
        // Every IRInfoResponse subclass passes its four reflected strings through here, so this
        // signature must match theirs.
        super(type, msg, baseEx, trace);
    }

    public IRInfoResponseException(Throwable ex) {
        super(ex);
    }

    public IRInfoResponseException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
