package crs.etpro.applicationlibraries.exceptions.proxy;

/**
 * Server error "MultipleDevicesException"; a ProxyException, so handlers of that base also catch it.
 */
public class MultipleDevicesException extends ProxyException {

    /**
     * A direct ProxyException subclass. Put its catch before a ProxyException clause, or
     * compilation fails as unreachable.
     */
    public MultipleDevicesException() {
    }

    public MultipleDevicesException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public MultipleDevicesException(String type, String msg, String baseEx, String trace) {
        // Changing this signature breaks only the reflective lookup, at run time.
        super(type, msg, baseEx, trace);
    }

    public MultipleDevicesException(Throwable ex) {
        super(ex);
    }

    public MultipleDevicesException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
