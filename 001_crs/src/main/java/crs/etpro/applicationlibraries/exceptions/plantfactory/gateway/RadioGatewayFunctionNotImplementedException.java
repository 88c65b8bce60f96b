package crs.etpro.applicationlibraries.exceptions.plantfactory.gateway;

/**
 * Server error "RadioGatewayFunctionNotImplementedException"; a RadioGatewayException, so handlers of that base also catch it.
 */
public class RadioGatewayFunctionNotImplementedException extends RadioGatewayException {

    /**
     * Two levels below GatewayException, so a GatewayException handler catches this too. A handler
     * for this type must precede both bases in a catch chain.
     */
    public RadioGatewayFunctionNotImplementedException() {
    }

    public RadioGatewayFunctionNotImplementedException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public RadioGatewayFunctionNotImplementedException(String type, String msg, String baseEx, String trace) {
        // The factory finds this constructor only by its exact four-String signature. A mismatch
        // surfaces at run time, not at compile time.
        super(type, msg, baseEx, trace);
    }

    public RadioGatewayFunctionNotImplementedException(Throwable ex) {
        super(ex);
    }

    public RadioGatewayFunctionNotImplementedException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
