package crs.etpro.applicationlibraries.exceptions.base;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "PythonException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class PythonException extends ApplicationLibrariesException {

    /**
     * Implicitly calls the ApplicationLibrariesException no-argument constructor.
     */
    public PythonException() {
    }

    public PythonException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public PythonException(String type, String msg, String baseEx, String trace) {
        // KeyException, PythonIndexException and ValueException forward their four strings here,
        // so changing this signature breaks them too.
        super(type, msg, baseEx, trace);
    }

    public PythonException(Throwable ex) {
        super(ex);
    }

    public PythonException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
