package crs.etpro.applicationlibraries.exceptions.proxy;

/**
 * Server error "ReadDeviceDescriptorNoReplyException"; a ReadDeviceDescriptorException, so handlers of that base also catch it.
 */
public class ReadDeviceDescriptorNoReplyException extends ReadDeviceDescriptorException {

    /**
     * Every constructor only forwards to ReadDeviceDescriptorException and the class adds no
     * state, so handlers tell it apart from other descriptor read errors by its type alone.
     */
    public ReadDeviceDescriptorNoReplyException() {
    }

    public ReadDeviceDescriptorNoReplyException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ReadDeviceDescriptorNoReplyException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ReadDeviceDescriptorNoReplyException(Throwable ex) {
        super(ex);
    }

    public ReadDeviceDescriptorNoReplyException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
