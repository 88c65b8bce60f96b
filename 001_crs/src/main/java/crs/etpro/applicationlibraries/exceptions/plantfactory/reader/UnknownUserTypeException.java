package crs.etpro.applicationlibraries.exceptions.plantfactory.reader;

/**
 * Server error "UnknownUserTypeException"; a ReaderInserterDeviceException, so handlers of that base also catch it.
 */
public class UnknownUserTypeException extends ReaderInserterDeviceException {

    /**
     * Implicitly relies on the ReaderInserterDeviceException no-argument constructor. Removing
     * that constructor breaks this class.
     */
    public UnknownUserTypeException() {
    }

    public UnknownUserTypeException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public UnknownUserTypeException(String type, String msg, String baseEx, String trace) {
        // Changing this signature breaks only the reflective lookup, at run time. The compiler
        // will not flag it.
        super(type, msg, baseEx, trace);
    }

    public UnknownUserTypeException(Throwable ex) {
        super(ex);
    }

    public UnknownUserTypeException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
