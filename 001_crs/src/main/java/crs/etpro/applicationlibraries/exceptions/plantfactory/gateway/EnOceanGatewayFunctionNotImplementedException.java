package crs.etpro.applicationlibraries.exceptions.plantfactory.gateway;

/**
 * Server error "EnOceanGatewayFunctionNotImplementedException"; a EnOceanGatewayException, so handlers of that base also catch it.
 */
public class EnOceanGatewayFunctionNotImplementedException extends EnOceanGatewayException {

    public EnOceanGatewayFunctionNotImplementedException() {
    }

    public EnOceanGatewayFunctionNotImplementedException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public EnOceanGatewayFunctionNotImplementedException(String type, String msg, String baseEx, String trace) {
        // Relies on EnOceanGatewayException declaring the same four-String constructor, and the
        // reflective lookup needs this exact signature of four String parameters in this order
        // here.
        super(type, msg, baseEx, trace);
    }

    public EnOceanGatewayFunctionNotImplementedException(Throwable ex) {
        super(ex);
    }

    public EnOceanGatewayFunctionNotImplementedException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
