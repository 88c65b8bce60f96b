/*
 * Defines an ApplicationLibrariesException subtype with no fields of its own. Each constructor
 * forwards its arguments unchanged to the superclass constructor of the same shape, so the
 * message, cause and four-string forms behave as in the parent.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.model.ApplicationLibrariesException;

public class ConfiguratorAddressAlreadyInUseException extends ApplicationLibrariesException {
    public ConfiguratorAddressAlreadyInUseException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public ConfiguratorAddressAlreadyInUseException(Throwable ex) {
        super(ex);
    }

    public ConfiguratorAddressAlreadyInUseException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ConfiguratorAddressAlreadyInUseException(String msg) {
        super(msg);
    }

    public ConfiguratorAddressAlreadyInUseException() {
        super();
    }
}
