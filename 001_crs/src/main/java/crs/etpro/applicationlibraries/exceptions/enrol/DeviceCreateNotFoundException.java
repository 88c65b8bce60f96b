/*
 * Defines an EnrolException subtype that only forwards constructor arguments, giving this failure
 * its own type while still being caught by any EnrolException handler.
 */
package crs.etpro.applicationlibraries.exceptions.enrol;

public class DeviceCreateNotFoundException extends EnrolException {

    public DeviceCreateNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public DeviceCreateNotFoundException(Throwable cause) {
        super(cause);
    }

    public DeviceCreateNotFoundException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace,causeMessage,causeStackTrace);
    }

    public DeviceCreateNotFoundException(String message) {
        super(message);
    }

    /**
     * Implicitly invokes EnrolException's no-argument constructor, so neither message nor cause is
     * set here.
     */
    public DeviceCreateNotFoundException() {
    }
}
