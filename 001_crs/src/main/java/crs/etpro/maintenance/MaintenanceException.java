/*
 * Checked exception carrying a message and its underlying cause.
 */
package crs.etpro.maintenance;

public class MaintenanceException extends Exception {

    public MaintenanceException(String message, Throwable cause) {
        super(message, cause);
    }
}
