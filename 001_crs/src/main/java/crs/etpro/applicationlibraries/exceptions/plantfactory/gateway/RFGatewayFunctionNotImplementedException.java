package crs.etpro.applicationlibraries.exceptions.plantfactory.gateway;

/**
 * Server error "RFGatewayFunctionNotImplementedException"; a RFGatewayException, so handlers of that base also catch it.
 */
public class RFGatewayFunctionNotImplementedException extends RFGatewayException {

    /**
     * Two levels below GatewayException, so a GatewayException handler catches this too, not only
     * an RFGatewayException handler.
     */
    public RFGatewayFunctionNotImplementedException() {
    }

    public RFGatewayFunctionNotImplementedException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public RFGatewayFunctionNotImplementedException(String type, String msg, String baseEx, String trace) {
        // The factory finds this constructor only by its exact four-String signature. A mismatch
        // surfaces at run time, not at compile time.
        super(type, msg, baseEx, trace);
    }

    public RFGatewayFunctionNotImplementedException(Throwable ex) {
        super(ex);
    }

    public RFGatewayFunctionNotImplementedException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
