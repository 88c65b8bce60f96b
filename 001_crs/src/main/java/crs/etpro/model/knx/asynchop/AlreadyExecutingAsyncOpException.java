package crs.etpro.model.knx.asynchop;

/**
 * Thrown to report that an asynchronous operation is already running when another one is
 * requested.
 */
public class AlreadyExecutingAsyncOpException extends AsyncOpException {

    /**
     * Creates a new instance of <code>AlreadyExecutingAsyncOpException</code>
     * without detail message.
     */
    public AlreadyExecutingAsyncOpException() {
    }

    /**
     * Constructs an instance of <code>AlreadyExecutingAsyncOpException</code>
     * with the specified detail message.
     *
     * @param msg the detail message
     */
    public AlreadyExecutingAsyncOpException(String msg) {
        super(msg);
    }
}
