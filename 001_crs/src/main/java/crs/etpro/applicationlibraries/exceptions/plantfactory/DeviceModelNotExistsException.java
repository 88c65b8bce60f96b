package crs.etpro.applicationlibraries.exceptions.plantfactory;

/**
 * Server error "DeviceModelNotExistsException"; a DeviceException, so handlers of that base also catch it.
 */
public class DeviceModelNotExistsException extends DeviceException {

    public DeviceModelNotExistsException() {
    }

    public DeviceModelNotExistsException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public DeviceModelNotExistsException(String type, String msg, String baseEx, String trace) {
        // Relies on DeviceException declaring the same four-String constructor, and the reflective
        // lookup needs this exact signature of four Strings here as well.
        super(type, msg, baseEx, trace);
    }

    public DeviceModelNotExistsException(Throwable ex) {
        super(ex);
    }

    public DeviceModelNotExistsException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
