package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

/**
 * Server error "UnknownEnOceanDeviceTypeException"; a SynchronizeException, so handlers of that base also catch it.
 */
public class UnknownEnOceanDeviceTypeException extends SynchronizeException {

    /**
     * The empty body implicitly calls the SynchronizeException no-argument constructor, which must
     * therefore stay.
     */
    public UnknownEnOceanDeviceTypeException() {
    }

    public UnknownEnOceanDeviceTypeException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public UnknownEnOceanDeviceTypeException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public UnknownEnOceanDeviceTypeException(Throwable ex) {
        super(ex);
    }

    /**
     * Message and cause go to the superclass unchecked, null included.
     */
    public UnknownEnOceanDeviceTypeException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
