package crs.etpro.applicationlibraries.exceptions.plantfactory.gateway;

/**
 * Server error "EnOceanGatewayException"; a GatewayException, so handlers of that base also catch it.
 */
public class EnOceanGatewayException extends GatewayException {

    public EnOceanGatewayException() {
    }

    public EnOceanGatewayException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public EnOceanGatewayException(String type, String msg, String baseEx, String trace) {
        // The four EnOceanGateway subclasses here call this from their own four-String
        // constructors, so changing this signature breaks them and the lookup.
        super(type, msg, baseEx, trace);
    }

    public EnOceanGatewayException(Throwable ex) {
        super(ex);
    }

    public EnOceanGatewayException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
