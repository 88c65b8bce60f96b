package crs.etpro.applicationlibraries.exceptions.base;

/**
 * Server error "ValueException"; a PythonException, so handlers of that base also catch it.
 */
public class ValueException extends PythonException {

    /**
     * The empty body implicitly calls PythonException's no-argument constructor.
     */
    public ValueException() {
    }

    public ValueException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ValueException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    /**
     * Wraps a local cause so PythonException handlers catch it as well.
     */
    public ValueException(Throwable ex) {
        super(ex);
    }

    public ValueException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
