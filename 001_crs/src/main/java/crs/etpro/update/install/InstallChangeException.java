package crs.etpro.update.install;

/**
 * Usually thrown by the InstallChange implementations that wrapp any other type of exception.
 */
public class InstallChangeException extends Exception {

    /**
     * Message-only form, for failures with no underlying exception to wrap.
     */
    public InstallChangeException(String message) {
        super(message);
    }

    public InstallChangeException(String message, Throwable cause) {
        super(message, cause);
    }
}
