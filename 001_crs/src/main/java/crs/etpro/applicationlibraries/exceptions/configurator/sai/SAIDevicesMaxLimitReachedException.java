/*
 * Defines an exception type with no state of its own; its constructors delegate every argument to
 * ApplicationLibrariesException so this case can be told apart by type.
 */
package crs.etpro.applicationlibraries.exceptions.configurator.sai;

import crs.etpro.model.ApplicationLibrariesException;

public class SAIDevicesMaxLimitReachedException extends ApplicationLibrariesException {

    public SAIDevicesMaxLimitReachedException(String message, Throwable cause) {
        super(message, cause);
    }

    public SAIDevicesMaxLimitReachedException(Throwable cause) {
        super(cause);
    }

    /**
     * Accepts the stack traces as strings instead of a cause object, which lets the error be
     * rebuilt from text alone.
     */
    public SAIDevicesMaxLimitReachedException(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace,causeMessage,causeStackTrace);
    }

    public SAIDevicesMaxLimitReachedException(String message) {
        super(message);
    }

    public SAIDevicesMaxLimitReachedException() {
    }
}
