package crs.etpro.applicationlibraries.exceptions.plantfactory.gateway;

/**
 * Server error "EnOceanGatewayDeviceAlreadyConfiguredException"; a EnOceanGatewayException, so handlers of that base also catch it.
 */
public class EnOceanGatewayDeviceAlreadyConfiguredException extends EnOceanGatewayException {

    public EnOceanGatewayDeviceAlreadyConfiguredException() {
    }

    public EnOceanGatewayDeviceAlreadyConfiguredException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public EnOceanGatewayDeviceAlreadyConfiguredException(String type, String msg, String baseEx, String trace) {
        // Relies on EnOceanGatewayException declaring the same four-String constructor, and the
        // reflective lookup needs this exact signature of four String parameters in this order
        // here.
        super(type, msg, baseEx, trace);
    }

    public EnOceanGatewayDeviceAlreadyConfiguredException(Throwable ex) {
        super(ex);
    }

    public EnOceanGatewayDeviceAlreadyConfiguredException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
