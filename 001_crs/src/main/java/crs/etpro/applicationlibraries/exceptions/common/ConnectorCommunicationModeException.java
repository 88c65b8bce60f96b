package crs.etpro.applicationlibraries.exceptions.common;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "ConnectorCommunicationModeException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class ConnectorCommunicationModeException extends ApplicationLibrariesException {

    /**
     * Implicitly calls the ApplicationLibrariesException no-argument constructor.
     */
    public ConnectorCommunicationModeException() {
    }

    public ConnectorCommunicationModeException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ConnectorCommunicationModeException(String type, String msg, String baseEx, String trace) {
        // Keep four String parameters in this order, or the reflective lookup no longer finds it.
        super(type, msg, baseEx, trace);
    }

    public ConnectorCommunicationModeException(Throwable ex) {
        super(ex);
    }

    /**
     * Message and cause go on unchecked, null included.
     */
    public ConnectorCommunicationModeException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
