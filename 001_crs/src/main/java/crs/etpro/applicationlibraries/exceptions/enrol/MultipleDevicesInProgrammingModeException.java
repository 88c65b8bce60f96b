/*
 * Defines an EnrolException subtype with no state; each constructor forwards its arguments to
 * EnrolException, so it can be caught alone or with the other enrol errors.
 */
package crs.etpro.applicationlibraries.exceptions.enrol;

public class MultipleDevicesInProgrammingModeException extends EnrolException {

    public MultipleDevicesInProgrammingModeException() {
    }

    public MultipleDevicesInProgrammingModeException(String message) {
        super(message);
    }

    /**
     * Describes the error and its cause as strings, stack traces included, rather than with a
     * Throwable.
     */
    public MultipleDevicesInProgrammingModeException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace, causeMessage, causeStackTrace);
    }

    public MultipleDevicesInProgrammingModeException(Throwable cause) {
        super(cause);
    }

    public MultipleDevicesInProgrammingModeException(String message, Throwable cause) {
        super(message, cause);
    }
}
