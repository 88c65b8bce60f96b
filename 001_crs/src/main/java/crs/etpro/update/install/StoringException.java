package crs.etpro.update.install;

/**
 * Thrown when a downloaded resource can not be checked or stored in its destination.
 */
public class StoringException extends InstallChangeException {

    public StoringException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as cause for the stack trace.
     */
    public StoringException(String message, Throwable cause) {
        super(message, cause);
    }
}
