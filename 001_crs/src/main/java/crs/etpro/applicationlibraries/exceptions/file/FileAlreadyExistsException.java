/*
 * Defines an exception type that adds no logic; its constructors pass their arguments to
 * ApplicationLibrariesException so this file condition can be caught on its own.
 */
package crs.etpro.applicationlibraries.exceptions.file;

import crs.etpro.model.ApplicationLibrariesException;

public class FileAlreadyExistsException extends ApplicationLibrariesException {

    public FileAlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public FileAlreadyExistsException(Throwable cause) {
        super(cause);
    }

    /**
     * Accepts message, stack trace and cause details as plain strings rather than a Throwable.
     */
    public FileAlreadyExistsException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace,causeMessage,causeStackTrace);
    }

    public FileAlreadyExistsException(String message) {
        super(message);
    }

    public FileAlreadyExistsException() {
    }
}
