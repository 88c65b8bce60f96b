package crs.etpro.applicationlibraries.exceptions.plantfactory.gateway;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "GatewayException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class GatewayException extends ApplicationLibrariesException {

    /**
     * RFGatewayException, RadioGatewayException and UnknownWirelessDeviceException chain to these
     * constructors. Changing or removing one forces the same change in each of them.
     */
    public GatewayException() {
    }

    public GatewayException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public GatewayException(String type, String msg, String baseEx, String trace) {
        // Every subclass passes its four reflected strings through here, so this signature must
        // match theirs.
        super(type, msg, baseEx, trace);
    }

    public GatewayException(Throwable ex) {
        super(ex);
    }

    public GatewayException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
