package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

/**
 * Server error "DifferentChannelsForEnOceanDeviceException"; a SynchronizeException, so handlers of that base also catch it.
 */
public class DifferentChannelsForEnOceanDeviceException extends SynchronizeException {

    /**
     * Relies on SynchronizeException keeping a no-argument constructor, which this empty body
     * calls implicitly.
     */
    public DifferentChannelsForEnOceanDeviceException() {
    }

    public DifferentChannelsForEnOceanDeviceException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public DifferentChannelsForEnOceanDeviceException(String type, String msg, String baseEx, String trace) {
        // Changing this parameter list hides it from the reflective lookup; keep the four strings
        // in this order.
        super(type, msg, baseEx, trace);
    }

    public DifferentChannelsForEnOceanDeviceException(Throwable ex) {
        super(ex);
    }

    public DifferentChannelsForEnOceanDeviceException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
