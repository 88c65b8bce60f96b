package crs.etpro.applicationlibraries.exceptions.configurator.audio;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Defines an exception type that adds no fields or logic: each of its five constructors forwards
 * straight to ApplicationLibrariesException, letting the failure be caught on its own.
 */
public class AudioCallModuleLimitReachedException extends ApplicationLibrariesException {

    public AudioCallModuleLimitReachedException(String message, Throwable cause) {
        super(message, cause);
    }

    public AudioCallModuleLimitReachedException(Throwable cause) {
        super(cause);
    }

    public AudioCallModuleLimitReachedException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace,causeMessage,causeStackTrace);
    }

    public AudioCallModuleLimitReachedException(String message) {
        super(message);
    }

    /**
     * Has no explicit super call, so Java runs the superclass's no-argument constructor and the
     * message and cause stay as that constructor leaves them.
     */
    public AudioCallModuleLimitReachedException() {
    }
}
