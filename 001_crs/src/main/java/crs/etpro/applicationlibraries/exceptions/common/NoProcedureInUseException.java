package crs.etpro.applicationlibraries.exceptions.common;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "NoProcedureInUseException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class NoProcedureInUseException extends ApplicationLibrariesException {

    public NoProcedureInUseException() {
    }

    public NoProcedureInUseException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public NoProcedureInUseException(String type, String msg, String baseEx, String trace) {
        // The reflective lookup matches exactly four String parameters, so adding, removing or
        // retyping one here leaves the factory unable to build this error.
        super(type, msg, baseEx, trace);
    }

    public NoProcedureInUseException(Throwable ex) {
        super(ex);
    }

    public NoProcedureInUseException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
