/*
 * Checked exception that passes each of its five constructors straight to Exception, including the
 * one that controls suppression and writable stack traces. It adds no state of its own.
 */
package crs.etpro.etbase.sistemi;

public class UnknownConfiguratorVersionException extends Exception {

    public UnknownConfiguratorVersionException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public UnknownConfiguratorVersionException(Throwable cause) {
        super(cause);
    }

    public UnknownConfiguratorVersionException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnknownConfiguratorVersionException(String message) {
        super(message);
    }

    public UnknownConfiguratorVersionException() {
    }

}
