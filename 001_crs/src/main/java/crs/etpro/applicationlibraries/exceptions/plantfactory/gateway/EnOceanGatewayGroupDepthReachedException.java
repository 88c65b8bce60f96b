package crs.etpro.applicationlibraries.exceptions.plantfactory.gateway;

/**
 * Server error "EnOceanGatewayGroupDepthReachedException"; a EnOceanGatewayException, so handlers of that base also catch it.
 */
public class EnOceanGatewayGroupDepthReachedException extends EnOceanGatewayException {

    /**
     * Implicitly calls the superclass no-argument constructor, so EnOceanGatewayException has to
     * keep one for this class to compile.
     */
    public EnOceanGatewayGroupDepthReachedException() {
    }

    public EnOceanGatewayGroupDepthReachedException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public EnOceanGatewayGroupDepthReachedException(String type, String msg, String baseEx, String trace) {
        // If this signature changes, the reflective lookup fails only at run time. The compiler
        // will not report it.
        super(type, msg, baseEx, trace);
    }

    public EnOceanGatewayGroupDepthReachedException(Throwable ex) {
        super(ex);
    }

    public EnOceanGatewayGroupDepthReachedException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
