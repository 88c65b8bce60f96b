package crs.etpro.applicationlibraries.exceptions.plantfactory.gateway;

/**
 * Server error "RFGatewayException"; a GatewayException, so handlers of that base also catch it.
 */
public class RFGatewayException extends GatewayException {

    /**
     * RFGatewayFunctionNotImplementedException builds on this class, so a catch of
     * RFGatewayException also takes that subclass.
     */
    public RFGatewayException() {
    }

    public RFGatewayException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public RFGatewayException(String type, String msg, String baseEx, String trace) {
        // RFGatewayFunctionNotImplementedException passes its four strings through here. A change
        // here breaks that subclass too.
        super(type, msg, baseEx, trace);
    }

    public RFGatewayException(Throwable ex) {
        super(ex);
    }

    public RFGatewayException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
