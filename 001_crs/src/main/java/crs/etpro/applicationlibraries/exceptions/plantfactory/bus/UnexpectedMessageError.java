package crs.etpro.applicationlibraries.exceptions.plantfactory.bus;

/**
 * Server error "UnexpectedMessageError"; a MessageError, so handlers of that base also catch it.
 */
public class UnexpectedMessageError extends MessageError {

    public UnexpectedMessageError() {
    }

    public UnexpectedMessageError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public UnexpectedMessageError(String type, String msg, String baseEx, String trace) {
        // Relies on MessageError declaring the same four-String constructor; the reflective lookup
        // needs this exact signature here as well.
        super(type, msg, baseEx, trace);
    }

    public UnexpectedMessageError(Throwable ex) {
        super(ex);
    }

    public UnexpectedMessageError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
