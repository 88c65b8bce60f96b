package crs.etpro.applicationlibraries.exceptions.command;

/**
 * Server error "ChannelChangedException"; a CommandException, so handlers of that base also catch it.
 */
public class ChannelChangedException extends CommandException {

    /**
     * Implicitly calls CommandException's no-argument constructor, so that one must stay.
     */
    public ChannelChangedException() {
    }

    public ChannelChangedException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ChannelChangedException(String type, String msg, String baseEx, String trace) {
        // Changing this parameter list hides it from the reflective lookup.
        super(type, msg, baseEx, trace);
    }

    public ChannelChangedException(Throwable ex) {
        super(ex);
    }

    public ChannelChangedException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
