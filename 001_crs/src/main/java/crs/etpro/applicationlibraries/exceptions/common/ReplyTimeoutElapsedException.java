package crs.etpro.applicationlibraries.exceptions.common;

/**
 * Server error "ReplyTimeoutElapsedException"; a BusException, so handlers of that base also catch it.
 */
public class ReplyTimeoutElapsedException extends BusException {

    public ReplyTimeoutElapsedException() {
    }

    public ReplyTimeoutElapsedException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ReplyTimeoutElapsedException(String type, String msg, String baseEx, String trace) {
        // Keep the four parameters as String; the reflective lookup matches this exact signature
        // and fails to find it if one is changed.
        super(type, msg, baseEx, trace);
    }

    public ReplyTimeoutElapsedException(Throwable ex) {
        super(ex);
    }

    public ReplyTimeoutElapsedException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
