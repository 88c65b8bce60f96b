package crs.etpro.model.knx.asynchop;

/**
 * Thrown when an operation on the running asynchronous task is requested but none is running.
 */
public class NoExecutingAsyncOpException extends AsyncOpException {

    /**
     * Creates a new instance of <code>NoExecutingAsyncOpException</code>
     * without detail message.
     */
    public NoExecutingAsyncOpException() {
    }

    /**
     * Constructs an instance of <code>NoExecutingAsyncOpException</code> with
     * the specified detail message.
     *
     * @param msg the detail message.
     */
    public NoExecutingAsyncOpException(String msg) {
        super(msg);
    }
}
