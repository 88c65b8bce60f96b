package crs.etpro.applicationlibraries.exceptions.command;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "CommandException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class CommandException extends ApplicationLibrariesException {

    /**
     * Implicitly calls the ApplicationLibrariesException no-argument constructor.
     */
    public CommandException() {
    }

    public CommandException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public CommandException(String type, String msg, String baseEx, String trace) {
        // All command subclasses forward their four strings here, so changing this signature
        // breaks each of them.
        super(type, msg, baseEx, trace);
    }

    public CommandException(Throwable ex) {
        super(ex);
    }

    public CommandException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
