/*
 * Checked exception that RouterSynchronizer throws when it cannot read a router's initial image or
 * synchronize it; each constructor passes its arguments straight to Exception.
 */
package crs.etpro.businesslogic.configure.router;

public class RouterSynchronizerException extends Exception {

    public RouterSynchronizerException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public RouterSynchronizerException(Throwable cause) {
        super(cause);
    }

    public RouterSynchronizerException(String message, Throwable cause) {
        super(message, cause);
    }

    public RouterSynchronizerException(String message) {
        super(message);
    }

    public RouterSynchronizerException() {
    }
}
