package crs.etpro.applicationlibraries.exceptions.plantfactory.gateway;

/**
 * Server error "EnOceanGatewayCheckResponseException"; a EnOceanGatewayException, so handlers of that base also catch it.
 */
public class EnOceanGatewayCheckResponseException extends EnOceanGatewayException {

    public EnOceanGatewayCheckResponseException() {
    }

    public EnOceanGatewayCheckResponseException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public EnOceanGatewayCheckResponseException(String type, String msg, String baseEx, String trace) {
        // Relies on EnOceanGatewayException declaring the same four-String constructor, and the
        // reflective lookup needs this exact signature of four String parameters here as well.
        super(type, msg, baseEx, trace);
    }

    public EnOceanGatewayCheckResponseException(Throwable ex) {
        super(ex);
    }

    public EnOceanGatewayCheckResponseException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
