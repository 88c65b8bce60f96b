package crs.etpro.applicationlibraries.exceptions.common;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "BusException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class BusException extends ApplicationLibrariesException {

    /**
     * Implicitly calls the ApplicationLibrariesException no-argument constructor.
     */
    public BusException() {
    }

    public BusException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public BusException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    /**
     * Wraps a local cause as this type; with no intermediate base, only handlers of this class or
     * ApplicationLibrariesException catch it.
     */
    public BusException(Throwable ex) {
        super(ex);
    }

    public BusException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
