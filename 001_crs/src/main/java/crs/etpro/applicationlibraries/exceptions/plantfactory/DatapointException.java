package crs.etpro.applicationlibraries.exceptions.plantfactory;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "DatapointException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class DatapointException extends ApplicationLibrariesException {

    public DatapointException() {
    }

    public DatapointException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public DatapointException(String type, String msg, String baseEx, String trace) {
        // DPTSensoreCorrenteException and DPTValidationException call this from their own
        // four-String constructors, so its signature must stay as is for them and the lookup.
        super(type, msg, baseEx, trace);
    }

    public DatapointException(Throwable ex) {
        super(ex);
    }

    public DatapointException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
