package crs.etpro.db.util;

/**
 * Checked exception for a relation or value refused by a consistency check.
 */
public class CheckException extends Exception {

    /**
     * Carries only a message, with no cause.
     */
    public CheckException(String message) {
        super(message);
    }
}
