package crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule;

/**
 * Server error "IRInfoResponseEmptyMemoryException"; a IRInfoResponseException, so handlers of that base also catch it.
 */
public class IRInfoResponseEmptyMemoryException extends IRInfoResponseException {

    /**
     * Caught by IRInfoResponseException and IRModuleException handlers as well. A catch for this
     * type must precede both in a chain.
     */
    public IRInfoResponseEmptyMemoryException() {
    }

    public IRInfoResponseEmptyMemoryException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public IRInfoResponseEmptyMemoryException(String type, String msg, String baseEx, String trace) {
        // Changing this signature breaks only the reflective lookup, at run time. The compiler
        // will not report it.
        super(type, msg, baseEx, trace);
    }

    public IRInfoResponseEmptyMemoryException(Throwable ex) {
        super(ex);
    }

    public IRInfoResponseEmptyMemoryException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
