package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

/**
 * Server error "SynchronizePinCodeNoKeyboardException"; a SynchronizeException, so handlers of that base also catch it.
 */
public class SynchronizePinCodeNoKeyboardException extends SynchronizeException {

    /**
     * Relies on SynchronizeException keeping a no-argument constructor, called implicitly by this
     * empty body.
     */
    public SynchronizePinCodeNoKeyboardException() {
    }

    public SynchronizePinCodeNoKeyboardException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public SynchronizePinCodeNoKeyboardException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public SynchronizePinCodeNoKeyboardException(Throwable ex) {
        super(ex);
    }

    /**
     * Message and cause are passed on unchecked, null included.
     */
    public SynchronizePinCodeNoKeyboardException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
