package crs.etpro.applicationlibraries.exceptions.plantfactory;

/**
 * Server error "DeviceChannelException"; a DeviceException, so handlers of that base also catch it.
 */
public class DeviceChannelException extends DeviceException {

    public DeviceChannelException() {
    }

    public DeviceChannelException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public DeviceChannelException(String type, String msg, String baseEx, String trace) {
        // Relies on DeviceException declaring the same four-String constructor; the reflective
        // lookup needs this exact signature here as well.
        super(type, msg, baseEx, trace);
    }

    public DeviceChannelException(Throwable ex) {
        super(ex);
    }

    public DeviceChannelException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
