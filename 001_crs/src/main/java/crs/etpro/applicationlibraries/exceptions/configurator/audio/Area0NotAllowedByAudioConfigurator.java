/*
 * Defines an exception type whose constructors only pass their arguments on to
 * ApplicationLibrariesException, so callers can catch this one condition by its own type.
 */
package crs.etpro.applicationlibraries.exceptions.configurator.audio;

import crs.etpro.model.ApplicationLibrariesException;

public class Area0NotAllowedByAudioConfigurator extends ApplicationLibrariesException {

    public Area0NotAllowedByAudioConfigurator(String message, Throwable cause) {
        super(message, cause);
    }

    public Area0NotAllowedByAudioConfigurator(Throwable cause) {
        super(cause);
    }

    /**
     * Takes the message, stack trace and cause details as plain strings rather than a Throwable;
     * the superclass decides how they are kept.
     */
    public Area0NotAllowedByAudioConfigurator(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace,causeMessage,causeStackTrace);
    }

    public Area0NotAllowedByAudioConfigurator(String message) {
        super(message);
    }

    public Area0NotAllowedByAudioConfigurator() {
    }
}
