/*
 * Defines an EnrolException subtype whose constructors only delegate, so handlers may catch it
 * alone, as EnrolException, or as ApplicationLibrariesException.
 */
package crs.etpro.applicationlibraries.exceptions.enrol;

public class AddressAlreadyInUseException extends EnrolException {

    public AddressAlreadyInUseException() {
    }

    public AddressAlreadyInUseException(String message) {
        super(message);
    }

    /**
     * Passes the string form of the error and its cause through EnrolException unchanged.
     */
    public AddressAlreadyInUseException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace, causeMessage, causeStackTrace);
    }

    public AddressAlreadyInUseException(Throwable cause) {
        super(cause);
    }

    public AddressAlreadyInUseException(String message, Throwable cause) {
        super(message, cause);
    }
}
