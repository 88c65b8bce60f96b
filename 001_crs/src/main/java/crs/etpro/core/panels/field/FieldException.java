package crs.etpro.core.panels.field;

/**
 * A field value could not be changed.
 */
public class FieldException extends Exception {

    /**
     * Keeps the message and the underlying failure; the cause may be null.
     */
    public FieldException(String message, Throwable cause) {
        super(message, cause);
    }
}
