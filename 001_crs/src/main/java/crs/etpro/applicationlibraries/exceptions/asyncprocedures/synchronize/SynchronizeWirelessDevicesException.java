package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

/**
 * Server error "SynchronizeWirelessDevicesException"; a SynchronizeException, so handlers of that base also catch it.
 */
public class SynchronizeWirelessDevicesException extends SynchronizeException {

    /**
     * The empty body calls the SynchronizeException no-argument constructor implicitly.
     */
    public SynchronizeWirelessDevicesException() {
    }

    public SynchronizeWirelessDevicesException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public SynchronizeWirelessDevicesException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    /**
     * Wraps a local cause so SynchronizeException handlers catch it as well; the cause is not
     * unwrapped.
     */
    public SynchronizeWirelessDevicesException(Throwable ex) {
        super(ex);
    }

    public SynchronizeWirelessDevicesException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
