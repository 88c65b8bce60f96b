/*
 * Checked exception offering the four usual constructors, with or without message and cause; it
 * defines no fields, so only its type tells the condition apart.
 */
package crs.etpro.etbase.sistemi;

public class SetupTooOldToImportTheHexException extends Exception {

    public SetupTooOldToImportTheHexException() {
    }

    public SetupTooOldToImportTheHexException(String msg) {
        super(msg);
    }

    public SetupTooOldToImportTheHexException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetupTooOldToImportTheHexException(Throwable cause) {
        super(cause);
    }

}
