package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "SynchronizeException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class SynchronizeException extends ApplicationLibrariesException {

    /**
     * Implicitly calls the ApplicationLibrariesException no-argument constructor.
     */
    public SynchronizeException() {
    }

    public SynchronizeException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public SynchronizeException(String type, String msg, String baseEx, String trace) {
        // Every synchronize subclass forwards its four strings here, so changing this signature
        // breaks each of them.
        super(type, msg, baseEx, trace);
    }

    public SynchronizeException(Throwable ex) {
        super(ex);
    }

    public SynchronizeException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
