/*
 * Defines an exception type whose only code is constructors passing their arguments unchanged to
 * ApplicationLibrariesException, giving this failure a distinct catchable type.
 */
package crs.etpro.applicationlibraries.exceptions.configurator.scene;

import crs.etpro.model.ApplicationLibrariesException;

public class ItemNotConfigurableAsSceneListener extends ApplicationLibrariesException {

    public ItemNotConfigurableAsSceneListener(String message, Throwable cause) {
        super(message, cause);
    }

    public ItemNotConfigurableAsSceneListener(Throwable cause) {
        super(cause);
    }

    public ItemNotConfigurableAsSceneListener(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace,causeMessage,causeStackTrace);
    }

    public ItemNotConfigurableAsSceneListener(String message) {
        super(message);
    }

    /**
     * Relies on the implicit call to the superclass's no-argument constructor, so no message or
     * cause is supplied here.
     */
    public ItemNotConfigurableAsSceneListener() {
    }
}
