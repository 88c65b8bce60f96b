/*
 * Defines an exception type with no added behaviour; each constructor hands its arguments to
 * ApplicationLibrariesException, so a handler can single out this failure by catching the class.
 */
package crs.etpro.applicationlibraries.exceptions.configurator.scene;

import crs.etpro.model.ApplicationLibrariesException;

public class ChannelNotConfigurableAsSceneListener extends ApplicationLibrariesException {

    public ChannelNotConfigurableAsSceneListener(String message, Throwable cause) {
        super(message, cause);
    }

    public ChannelNotConfigurableAsSceneListener(Throwable cause) {
        super(cause);
    }

    /**
     * Carries the error and its cause purely as text, so no Throwable instance is needed to
     * describe the cause.
     */
    public ChannelNotConfigurableAsSceneListener(String message, String stackTrace, String causeMessage, String causeStackTrace) {
        super(message, stackTrace,causeMessage,causeStackTrace);
    }

    public ChannelNotConfigurableAsSceneListener(String message) {
        super(message);
    }

    public ChannelNotConfigurableAsSceneListener() {
    }
}
