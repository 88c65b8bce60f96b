package crs.etpro.model.knx.asynchop;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Base type for failures of asynchronous operations; every constructor only forwards to the
 * superclass.
 */
public class AsyncOpException extends ApplicationLibrariesException {

    /**
     * Creates a new instance of <code>AsyncOpException</code> without detail
     * message.
     */
    public AsyncOpException() {
    }

    /**
     * Constructs an instance of <code>AsyncOpException</code> with the
     * specified detail message.
     *
     * @param msg the detail message.
     */
    public AsyncOpException(String msg) {
        super(msg);
    }

    /**
     * Carries an error described as text fields (type, message, base exception, trace) instead of
     * a live Throwable.
     */
    public AsyncOpException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public AsyncOpException(Throwable ex) {
        super(ex);
    }

    public AsyncOpException(String msg, Throwable ex) {
        super(msg, ex);
    }

}
