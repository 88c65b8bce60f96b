/*
 * Checked exception that RouterSynchronizerFactory throws when reading the routers or building any
 * of their synchronizers fails; each constructor passes its arguments straight to Exception.
 */
package crs.etpro.businesslogic.configure.router;

public class RouterSynchronizerFactoryException extends Exception {

    public RouterSynchronizerFactoryException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public RouterSynchronizerFactoryException(Throwable cause) {
        super(cause);
    }

    public RouterSynchronizerFactoryException(String message, Throwable cause) {
        super(message, cause);
    }

    public RouterSynchronizerFactoryException(String message) {
        super(message);
    }

    public RouterSynchronizerFactoryException() {
    }
}
