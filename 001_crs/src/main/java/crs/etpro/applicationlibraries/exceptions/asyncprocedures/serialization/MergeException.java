package crs.etpro.applicationlibraries.exceptions.asyncprocedures.serialization;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "MergeException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class MergeException extends ApplicationLibrariesException {

    /**
     * Implicitly calls the ApplicationLibrariesException no-argument constructor.
     */
    public MergeException() {
    }

    public MergeException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public MergeException(String type, String msg, String baseEx, String trace) {
        // MergeConfiguratorException forwards its four strings here, so changing this signature
        // breaks it as well.
        super(type, msg, baseEx, trace);
    }

    public MergeException(Throwable ex) {
        super(ex);
    }

    public MergeException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
