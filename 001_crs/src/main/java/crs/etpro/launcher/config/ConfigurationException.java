package crs.etpro.launcher.config;

/**
 * A basic exception related to the configuration.
 */
public class ConfigurationException extends RuntimeException {

    private static final long serialVersionUID = -2757839067408844672L;

    /**
     * Constructor that takes a message and an underlying cause.
     * 
     * @param msg
     *            Message
     * @param ex
     *            Underlying cause
     */
    public ConfigurationException(String msg, Exception ex) {
        // The cause is kept so callers can still reach the underlying failure; this class is
        // unchecked, so callers need not declare it.
        super(msg, ex);
    }
}
