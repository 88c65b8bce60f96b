/*
 * Checked exception with an optional message; the no-argument constructor leaves the message null.
 */
package crs.etpro.modules.db.exception;

public class DBNotWritableFileException extends Exception {

    public DBNotWritableFileException() {
    }

    public DBNotWritableFileException(String message) {
        super(message);
    }

}
