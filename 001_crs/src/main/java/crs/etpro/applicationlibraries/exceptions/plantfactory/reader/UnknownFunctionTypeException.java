package crs.etpro.applicationlibraries.exceptions.plantfactory.reader;

/**
 * Server error "UnknownFunctionTypeException"; a ReaderInserterDeviceException, so handlers of that base also catch it.
 */
public class UnknownFunctionTypeException extends ReaderInserterDeviceException {

    /**
     * Implicitly relies on the ReaderInserterDeviceException no-argument constructor. Removing
     * that constructor breaks this class.
     */
    public UnknownFunctionTypeException() {
    }

    public UnknownFunctionTypeException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public UnknownFunctionTypeException(String type, String msg, String baseEx, String trace) {
        // Keep the four String parameters exactly, because the reflective lookup misses any
        // changed signature at run time.
        super(type, msg, baseEx, trace);
    }

    public UnknownFunctionTypeException(Throwable ex) {
        super(ex);
    }

    public UnknownFunctionTypeException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
