package crs.etpro.applicationlibraries.exceptions.base;

/**
 * Server error "PythonIndexException"; a PythonException, so handlers of that base also catch it.
 */
public class PythonIndexException extends PythonException {

    /**
     * Relies on PythonException keeping a no-argument constructor, which this empty body calls
     * implicitly.
     */
    public PythonIndexException() {
    }

    public PythonIndexException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public PythonIndexException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public PythonIndexException(Throwable ex) {
        super(ex);
    }

    /**
     * Message and cause go on unchecked, null included.
     */
    public PythonIndexException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
