package crs.etpro.applicationlibraries.exceptions.plantfactory.bus;

/**
 * Server error "StackBadMessageReceivedError"; a StackError, so handlers of that base also catch it.
 */
public class StackBadMessageReceivedError extends StackError {

    public StackBadMessageReceivedError() {
    }

    public StackBadMessageReceivedError(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public StackBadMessageReceivedError(String type, String msg, String baseEx, String trace) {
        // Relies on StackError declaring the same four-String constructor, and the reflective
        // lookup needs this exact signature of four Strings here as well.
        super(type, msg, baseEx, trace);
    }

    public StackBadMessageReceivedError(Throwable ex) {
        super(ex);
    }

    public StackBadMessageReceivedError(String msg, Throwable ex) {
        super(msg, ex);
    }
}
