package crs.etpro.applicationlibraries.exceptions.plantfactory.gateway;

/**
 * Server error "EnOceanGatewayDeviceOrLinkUnknownException"; a EnOceanGatewayException, so handlers of that base also catch it.
 */
public class EnOceanGatewayDeviceOrLinkUnknownException extends EnOceanGatewayException {

    public EnOceanGatewayDeviceOrLinkUnknownException() {
    }

    public EnOceanGatewayDeviceOrLinkUnknownException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public EnOceanGatewayDeviceOrLinkUnknownException(String type, String msg, String baseEx, String trace) {
        // Relies on EnOceanGatewayException declaring the same four-String constructor, and the
        // reflective lookup needs this exact signature of four String parameters in this order
        // here.
        super(type, msg, baseEx, trace);
    }

    public EnOceanGatewayDeviceOrLinkUnknownException(Throwable ex) {
        super(ex);
    }

    public EnOceanGatewayDeviceOrLinkUnknownException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
