/*
 * Defines an EnrolException subtype that adds nothing but delegating constructors, giving this
 * condition a distinct type still covered by catches of EnrolException.
 */
package crs.etpro.applicationlibraries.exceptions.enrol;

public class MultipleDevicesWithSameAddressException extends EnrolException {

    public MultipleDevicesWithSameAddressException() {
    }

    public MultipleDevicesWithSameAddressException(String message) {
        super(message);
    }

    /**
     * Passes message, stack trace and cause details as text up through EnrolException.
     */
    public MultipleDevicesWithSameAddressException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace, causeMessage, causeStackTrace);
    }

    public MultipleDevicesWithSameAddressException(Throwable cause) {
        super(cause);
    }

    public MultipleDevicesWithSameAddressException(String message, Throwable cause) {
        super(message, cause);
    }
}
