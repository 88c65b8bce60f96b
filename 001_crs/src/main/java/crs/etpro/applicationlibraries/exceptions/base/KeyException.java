package crs.etpro.applicationlibraries.exceptions.base;

/**
 * Server error "KeyException"; a PythonException, so handlers of that base also catch it.
 */
public class KeyException extends PythonException {

    /**
     * Implicitly calls PythonException's no-argument constructor, so that one must stay.
     */
    public KeyException() {
    }

    public KeyException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public KeyException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    /**
     * The cause is passed on unchanged.
     */
    public KeyException(Throwable ex) {
        super(ex);
    }

    public KeyException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
