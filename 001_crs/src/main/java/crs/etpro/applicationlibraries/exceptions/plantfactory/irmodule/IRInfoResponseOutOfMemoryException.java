package crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule;

/**
 * Server error "IRInfoResponseOutOfMemoryException"; a IRInfoResponseException, so handlers of that base also catch it.
 */
public class IRInfoResponseOutOfMemoryException extends IRInfoResponseException {

    /**
     * Two levels below IRModuleException, so a handler for either ancestor catches it. List this
     * catch first in a chain.
     */
    public IRInfoResponseOutOfMemoryException() {
    }

    public IRInfoResponseOutOfMemoryException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public IRInfoResponseOutOfMemoryException(String type, String msg, String baseEx, String trace) {
        // Changing this signature breaks only the reflective lookup, at run time. The compiler
        // will not flag it.
        super(type, msg, baseEx, trace);
    }

    public IRInfoResponseOutOfMemoryException(Throwable ex) {
        super(ex);
    }

    public IRInfoResponseOutOfMemoryException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
