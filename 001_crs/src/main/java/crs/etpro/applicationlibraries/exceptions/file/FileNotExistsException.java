/*
 * Defines an exception type whose constructors delegate every argument to
 * ApplicationLibrariesException and hold no state, so it can be caught separately.
 */
package crs.etpro.applicationlibraries.exceptions.file;

import crs.etpro.model.ApplicationLibrariesException;

public class FileNotExistsException extends ApplicationLibrariesException {

    public FileNotExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public FileNotExistsException(Throwable cause) {
        super(cause);
    }

    /**
     * Lets the error and its cause be described entirely as text, stack traces included.
     */
    public FileNotExistsException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace,causeMessage,causeStackTrace);
    }

    public FileNotExistsException(String message) {
        super(message);
    }

    public FileNotExistsException() {
    }
}
