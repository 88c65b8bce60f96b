/*
 * Defines an EnrolException subtype whose five constructors only forward to EnrolException, so
 * handlers can tell this case apart by type.
 */
package crs.etpro.applicationlibraries.exceptions.enrol;

public class NoDevicesInProgrammingModeException extends EnrolException {

    public NoDevicesInProgrammingModeException() {
    }

    public NoDevicesInProgrammingModeException(String message) {
        super(message);
    }

    /**
     * Takes the cause as its message and stack-trace strings instead of a Throwable object.
     */
    public NoDevicesInProgrammingModeException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace, causeMessage, causeStackTrace);
    }

    public NoDevicesInProgrammingModeException(Throwable cause) {
        super(cause);
    }

    public NoDevicesInProgrammingModeException(String message, Throwable cause) {
        super(message, cause);
    }
}
