/*
 * Checked exception thrown when no installer can be built for a resource, optionally wrapping a
 * cause.
 */
package crs.etpro.update.install;

public class InstallChangeFactoringException extends Exception {

    public InstallChangeFactoringException(String message) {
        super(message);
    }

    public InstallChangeFactoringException(String message, Throwable cause) {
        super(message, cause);
    }
}
