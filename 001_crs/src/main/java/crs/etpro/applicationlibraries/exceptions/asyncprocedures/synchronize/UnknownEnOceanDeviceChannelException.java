package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

/**
 * Server error "UnknownEnOceanDeviceChannelException"; a SynchronizeException, so handlers of that base also catch it.
 */
public class UnknownEnOceanDeviceChannelException extends SynchronizeException {

    /**
     * Implicitly calls SynchronizeException's no-argument constructor; removing that one breaks
     * this class.
     */
    public UnknownEnOceanDeviceChannelException() {
    }

    public UnknownEnOceanDeviceChannelException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public UnknownEnOceanDeviceChannelException(String type, String msg, String baseEx, String trace) {
        // Keep four String parameters in this order, or the reflective lookup no longer finds it.
        super(type, msg, baseEx, trace);
    }

    public UnknownEnOceanDeviceChannelException(Throwable ex) {
        super(ex);
    }

    public UnknownEnOceanDeviceChannelException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
