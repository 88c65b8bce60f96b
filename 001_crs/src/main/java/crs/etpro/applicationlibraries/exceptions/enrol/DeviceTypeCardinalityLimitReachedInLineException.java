/*
 * Defines an EnrolException subtype with pass-through constructors only, so the condition can be
 * caught by its own type or through EnrolException.
 */
package crs.etpro.applicationlibraries.exceptions.enrol;

public class DeviceTypeCardinalityLimitReachedInLineException extends EnrolException {

    public DeviceTypeCardinalityLimitReachedInLineException(String message, Throwable cause) {
        super(message, cause);
    }

    public DeviceTypeCardinalityLimitReachedInLineException(Throwable cause) {
        super(cause);
    }

    /**
     * Takes message, stack trace and cause details as text, with no Throwable needed for the
     * cause.
     */
    public DeviceTypeCardinalityLimitReachedInLineException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace,causeMessage,causeStackTrace);
    }

    public DeviceTypeCardinalityLimitReachedInLineException(String message) {
        super(message);
    }

    public DeviceTypeCardinalityLimitReachedInLineException() {
    }
}
