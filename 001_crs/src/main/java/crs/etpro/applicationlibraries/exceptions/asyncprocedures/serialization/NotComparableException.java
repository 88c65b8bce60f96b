package crs.etpro.applicationlibraries.exceptions.asyncprocedures.serialization;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "NotComparableException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class NotComparableException extends ApplicationLibrariesException {

    /**
     * Implicitly calls the ApplicationLibrariesException no-argument constructor; this class is
     * not a MergeException despite sharing its package.
     */
    public NotComparableException() {
    }

    public NotComparableException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public NotComparableException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    /**
     * The cause is passed on unchanged.
     */
    public NotComparableException(Throwable ex) {
        super(ex);
    }

    public NotComparableException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
