/*
 * Serves as the common parent of several exceptions in this package: it extends
 * ApplicationLibrariesException and only forwards constructor arguments, so one catch of
 * EnrolException handles every subtype shown here.
 */
package crs.etpro.applicationlibraries.exceptions.enrol;

import crs.etpro.model.ApplicationLibrariesException;

public class EnrolException extends ApplicationLibrariesException {

    public EnrolException() {
    }

    public EnrolException(String message) {
        super(message);
    }

    /**
     * Each subclass's four-string constructor passes its arguments through this one on the way to
     * ApplicationLibrariesException.
     */
    public EnrolException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace,causeMessage,causeStackTrace);
    }

    public EnrolException(Throwable cause) {
        super(cause);
    }

    public EnrolException(String message, Throwable cause) {
        super(message, cause);
    }
}
