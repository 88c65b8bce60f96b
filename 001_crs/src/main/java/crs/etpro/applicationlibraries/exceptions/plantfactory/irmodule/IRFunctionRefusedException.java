package crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule;

/**
 * Server error "IRFunctionRefusedException"; a IRModuleException, so handlers of that base also catch it.
 */
public class IRFunctionRefusedException extends IRModuleException {

    /**
     * Implicitly relies on the IRModuleException no-argument constructor. Removing that
     * constructor breaks this class.
     */
    public IRFunctionRefusedException() {
    }

    public IRFunctionRefusedException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public IRFunctionRefusedException(String type, String msg, String baseEx, String trace) {
        // Keep the four String parameters exactly, because the reflective lookup misses any
        // changed signature at run time.
        super(type, msg, baseEx, trace);
    }

    public IRFunctionRefusedException(Throwable ex) {
        super(ex);
    }

    public IRFunctionRefusedException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
