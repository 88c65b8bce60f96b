package crs.etpro.applicationlibraries.exceptions.plantfactory.bus;

/**
 * Server error "UnknownAsapMessageError"; a MessageError, so handlers of that base also catch it.
 */
public class UnknownAsapMessageError extends MessageError {

    public UnknownAsapMessageError() {
    }

    public UnknownAsapMessageError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public UnknownAsapMessageError(String type, String msg, String baseEx, String trace) {
        // Relies on MessageError declaring the same four-String constructor; the reflective lookup
        // needs this exact signature here as well.
        super(type, msg, baseEx, trace);
    }

    public UnknownAsapMessageError(Throwable ex) {
        super(ex);
    }

    public UnknownAsapMessageError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
