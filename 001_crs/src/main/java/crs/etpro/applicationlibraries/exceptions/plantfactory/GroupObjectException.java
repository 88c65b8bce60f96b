package crs.etpro.applicationlibraries.exceptions.plantfactory;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "GroupObjectException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class GroupObjectException extends ApplicationLibrariesException {

    public GroupObjectException() {
    }

    public GroupObjectException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public GroupObjectException(String type, String msg, String baseEx, String trace) {
        // GroupObjectFullException calls this from its own four-String constructor, so changing
        // the signature here breaks that subclass as well as the reflective lookup.
        super(type, msg, baseEx, trace);
    }

    public GroupObjectException(Throwable ex) {
        super(ex);
    }

    public GroupObjectException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
