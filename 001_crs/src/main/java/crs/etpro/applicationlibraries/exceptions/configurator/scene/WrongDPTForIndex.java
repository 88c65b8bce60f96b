/*
 * Defines an exception type that forwards every constructor argument to
 * ApplicationLibrariesException and adds nothing else, so it can be caught separately.
 */
package crs.etpro.applicationlibraries.exceptions.configurator.scene;

import crs.etpro.model.ApplicationLibrariesException;

public class WrongDPTForIndex extends ApplicationLibrariesException {

    public WrongDPTForIndex(String message, Throwable cause) {
        super(message, cause);
    }

    public WrongDPTForIndex(Throwable cause) {
        super(cause);
    }

    /**
     * Takes message, stack trace and cause details as strings rather than a Throwable.
     */
    public WrongDPTForIndex(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace, causeMessage, causeStackTrace);
    }

    public WrongDPTForIndex(String message) {
        super(message);
    }

    public WrongDPTForIndex() {
    }
}
