package crs.etpro.applicationlibraries.exceptions.proxy;

/**
 * Server error "PropertyFunctionExecuteException"; a ProxyException, so handlers of that base also catch it.
 */
public class PropertyFunctionExecuteException extends ProxyException {

    /**
     * Implicitly calls the ProxyException no-argument constructor, so that base must keep one for
     * this class to compile.
     */
    public PropertyFunctionExecuteException() {
    }

    public PropertyFunctionExecuteException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public PropertyFunctionExecuteException(String type, String msg, String baseEx, String trace) {
        // The factory finds this constructor only by its exact four-String signature, so a
        // mismatch surfaces at run time.
        super(type, msg, baseEx, trace);
    }

    public PropertyFunctionExecuteException(Throwable ex) {
        super(ex);
    }

    public PropertyFunctionExecuteException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
