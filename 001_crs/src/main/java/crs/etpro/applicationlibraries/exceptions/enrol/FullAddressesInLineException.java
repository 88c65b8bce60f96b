/*
 * Defines an EnrolException subtype whose constructors only delegate, so this failure is caught
 * either by its own type or by an EnrolException handler.
 */
package crs.etpro.applicationlibraries.exceptions.enrol;

public class FullAddressesInLineException extends EnrolException {

    public FullAddressesInLineException(String message, Throwable cause) {
        super(message, cause);
    }

    public FullAddressesInLineException(Throwable cause) {
        super(cause);
    }

    public FullAddressesInLineException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace,causeMessage,causeStackTrace);
    }

    public FullAddressesInLineException(String message) {
        super(message);
    }

    /**
     * Runs EnrolException's no-argument constructor implicitly, leaving the message and cause
     * unset here.
     */
    public FullAddressesInLineException() {
    }
}
