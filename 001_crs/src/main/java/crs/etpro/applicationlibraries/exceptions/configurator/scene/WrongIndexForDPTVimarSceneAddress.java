/*
 * Defines an exception type with five pass-through constructors to ApplicationLibrariesException
 * and no state of its own, so this condition can be caught by its type.
 */
package crs.etpro.applicationlibraries.exceptions.configurator.scene;

import crs.etpro.model.ApplicationLibrariesException;

public class WrongIndexForDPTVimarSceneAddress extends ApplicationLibrariesException {

    public WrongIndexForDPTVimarSceneAddress(String message, Throwable cause) {
        super(message, cause);
    }

    public WrongIndexForDPTVimarSceneAddress(Throwable cause) {
        super(cause);
    }

    /**
     * Lets the error be described entirely as text, stack traces included, without a Throwable for
     * the cause.
     */
    public WrongIndexForDPTVimarSceneAddress(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace, causeMessage, causeStackTrace);
    }

    public WrongIndexForDPTVimarSceneAddress(String message) {
        super(message);
    }

    public WrongIndexForDPTVimarSceneAddress() {
    }
}
