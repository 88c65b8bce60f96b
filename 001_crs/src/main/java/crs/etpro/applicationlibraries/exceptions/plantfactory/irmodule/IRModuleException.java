package crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "IRModuleException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class IRModuleException extends ApplicationLibrariesException {

    /**
     * IRFunctionRefusedException and IRInfoResponseException chain to these constructors, and the
     * nine IRInfoResponse subclasses chain through the latter. Changing one ripples down all of
     * them.
     */
    public IRModuleException() {
    }

    public IRModuleException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public IRModuleException(String type, String msg, String baseEx, String trace) {
        // Every IR subclass passes its four reflected strings through here, so this signature must
        // match theirs.
        super(type, msg, baseEx, trace);
    }

    public IRModuleException(Throwable ex) {
        super(ex);
    }

    public IRModuleException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
