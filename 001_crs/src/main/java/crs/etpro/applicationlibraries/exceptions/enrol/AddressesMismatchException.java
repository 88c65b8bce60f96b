/*
 * Defines an EnrolException subtype with no fields; each constructor forwards to EnrolException,
 * so a catch of either class handles it.
 */
package crs.etpro.applicationlibraries.exceptions.enrol;

public class AddressesMismatchException extends EnrolException {

    public AddressesMismatchException() {
    }

    public AddressesMismatchException(String message) {
        super(message);
    }

    /**
     * Accepts the stack traces as strings rather than a cause object, passing them up through
     * EnrolException.
     */
    public AddressesMismatchException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace, causeMessage, causeStackTrace);
    }

    public AddressesMismatchException(Throwable cause) {
        super(cause);
    }

    public AddressesMismatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
