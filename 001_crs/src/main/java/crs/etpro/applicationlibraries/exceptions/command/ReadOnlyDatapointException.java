package crs.etpro.applicationlibraries.exceptions.command;

/**
 * Server error "ReadOnlyDatapointException"; a CommandException, so handlers of that base also catch it.
 */
public class ReadOnlyDatapointException extends CommandException {

    /**
     * Relies on CommandException keeping a no-argument constructor, which this empty body calls
     * implicitly.
     */
    public ReadOnlyDatapointException() {
    }

    public ReadOnlyDatapointException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ReadOnlyDatapointException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    /**
     * The cause is forwarded as is.
     */
    public ReadOnlyDatapointException(Throwable ex) {
        super(ex);
    }

    public ReadOnlyDatapointException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
