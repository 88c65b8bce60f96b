package crs.etpro.applicationlibraries.exceptions.plantfactory.gateway;

/**
 * Server error "UnknownWirelessDeviceException"; a GatewayException, so handlers of that base also catch it.
 */
public class UnknownWirelessDeviceException extends GatewayException {

    /**
     * A direct GatewayException subclass. Put its catch clause before a GatewayException clause,
     * or compilation fails as unreachable.
     */
    public UnknownWirelessDeviceException() {
    }

    public UnknownWirelessDeviceException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public UnknownWirelessDeviceException(String type, String msg, String baseEx, String trace) {
        // Changing this signature breaks only the reflective lookup, at run time, and the compiler
        // will not flag it.
        super(type, msg, baseEx, trace);
    }

    public UnknownWirelessDeviceException(Throwable ex) {
        super(ex);
    }

    public UnknownWirelessDeviceException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
