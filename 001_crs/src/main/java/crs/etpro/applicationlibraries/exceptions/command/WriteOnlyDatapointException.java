package crs.etpro.applicationlibraries.exceptions.command;

/**
 * Server error "WriteOnlyDatapointException"; a CommandException, so handlers of that base also catch it.
 */
public class WriteOnlyDatapointException extends CommandException {

    /**
     * Implicitly calls CommandException's no-argument constructor; removing that one breaks this
     * class.
     */
    public WriteOnlyDatapointException() {
    }

    public WriteOnlyDatapointException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public WriteOnlyDatapointException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public WriteOnlyDatapointException(Throwable ex) {
        super(ex);
    }

    /**
     * Message and cause go on unchecked, null included.
     */
    public WriteOnlyDatapointException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
