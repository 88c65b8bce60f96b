/*
 * Checked exception for corruption-fix failures, built from a message, a cause, or both.
 */
package crs.etpro.db.corruptionfix;

public class CorruptionFixException extends Exception {

    public CorruptionFixException(Throwable cause) {
        super(cause);
    }

    public CorruptionFixException(String message, Throwable cause) {
        super(message, cause);
    }

    public CorruptionFixException(String message) {
        super(message);
    }
}
