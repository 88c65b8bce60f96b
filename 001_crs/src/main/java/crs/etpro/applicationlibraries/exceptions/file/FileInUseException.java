/*
 * Defines an exception type with only pass-through constructors to ApplicationLibrariesException,
 * giving this failure a type of its own to catch.
 */
package crs.etpro.applicationlibraries.exceptions.file;

import crs.etpro.model.ApplicationLibrariesException;

public class FileInUseException extends ApplicationLibrariesException {

    public FileInUseException(String message, Throwable cause) {
        super(message, cause);
    }

    public FileInUseException(Throwable cause) {
        super(cause);
    }

    public FileInUseException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace,causeMessage,causeStackTrace);
    }

    public FileInUseException(String message) {
        super(message);
    }

    /**
     * Implicitly calls the superclass's no-argument constructor, so no message or cause is given.
     */
    public FileInUseException() {
    }
}
