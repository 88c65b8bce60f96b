/*
 * Defines an exception type with five constructors that forward unchanged to
 * ApplicationLibrariesException and nothing else, so this case can be caught by type.
 */
package crs.etpro.applicationlibraries.exceptions.file;

import crs.etpro.model.ApplicationLibrariesException;

public class NotValidExtensionException extends ApplicationLibrariesException {

    public NotValidExtensionException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotValidExtensionException(Throwable cause) {
        super(cause);
    }

    /**
     * Takes message, stack trace and cause details as strings instead of a Throwable for the
     * cause.
     */
    public NotValidExtensionException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace,causeMessage,causeStackTrace);
    }

    public NotValidExtensionException(String message) {
        super(message);
    }

    public NotValidExtensionException() {
    }
}
