package crs.etpro.applicationlibraries.exceptions.plantfactory.gateway;

/**
 * Server error "RadioGatewayException"; a GatewayException, so handlers of that base also catch it.
 */
public class RadioGatewayException extends GatewayException {

    /**
     * RadioGatewayFunctionNotImplementedException derives from this class, so a catch of
     * RadioGatewayException also takes that subclass.
     */
    public RadioGatewayException() {
    }

    public RadioGatewayException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public RadioGatewayException(String type, String msg, String baseEx, String trace) {
        // RadioGatewayFunctionNotImplementedException passes its four strings through here, so any
        // change must be mirrored there.
        super(type, msg, baseEx, trace);
    }

    public RadioGatewayException(Throwable ex) {
        super(ex);
    }

    public RadioGatewayException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
