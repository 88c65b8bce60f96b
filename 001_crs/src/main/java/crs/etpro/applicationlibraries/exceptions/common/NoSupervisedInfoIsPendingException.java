package crs.etpro.applicationlibraries.exceptions.common;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "NoSupervisedInfoIsPendingException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class NoSupervisedInfoIsPendingException extends ApplicationLibrariesException {

    public NoSupervisedInfoIsPendingException() {
    }

    public NoSupervisedInfoIsPendingException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public NoSupervisedInfoIsPendingException(String type, String msg, String baseEx, String trace) {
        // The reflective lookup matches exactly four String parameters; adding, removing or
        // retyping one here leaves the factory unable to rebuild this error from its
        // RestErrorBean.
        super(type, msg, baseEx, trace);
    }

    public NoSupervisedInfoIsPendingException(Throwable ex) {
        super(ex);
    }

    public NoSupervisedInfoIsPendingException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
