package crs.etpro.applicationlibraries.exceptions.command;

/**
 * Server error "UnknownCommunicationObjectException"; a CommandException, so handlers of that base also catch it.
 */
public class UnknownCommunicationObjectException extends CommandException {

    /**
     * The empty body implicitly calls CommandException's no-argument constructor, which must
     * therefore stay.
     */
    public UnknownCommunicationObjectException() {
    }

    public UnknownCommunicationObjectException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public UnknownCommunicationObjectException(String type, String msg, String baseEx, String trace) {
        // Keep four String parameters in this order, or the reflective lookup no longer finds it.
        super(type, msg, baseEx, trace);
    }

    public UnknownCommunicationObjectException(Throwable ex) {
        super(ex);
    }

    public UnknownCommunicationObjectException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
