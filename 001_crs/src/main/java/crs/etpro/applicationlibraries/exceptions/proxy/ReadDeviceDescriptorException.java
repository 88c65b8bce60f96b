package crs.etpro.applicationlibraries.exceptions.proxy;

/**
 * Server error "ReadDeviceDescriptorException"; a ProxyException, so handlers of that base also catch it.
 */
public class ReadDeviceDescriptorException extends ProxyException {

    /**
     * The message and cause constructors mirror those of ProxyException, so this subclass can be
     * created in the same ways as its base.
     */
    public ReadDeviceDescriptorException() {
    }

    public ReadDeviceDescriptorException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ReadDeviceDescriptorException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ReadDeviceDescriptorException(Throwable ex) {
        super(ex);
    }

    public ReadDeviceDescriptorException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
