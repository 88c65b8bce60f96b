/*
 * Checked exception that wraps the cause of a snapshot failure.
 */
package crs.etpro.modules.db.snapshot;

public class SnapshotException extends Exception {

    public SnapshotException(Throwable cause) {
        super(cause);
    }
}
