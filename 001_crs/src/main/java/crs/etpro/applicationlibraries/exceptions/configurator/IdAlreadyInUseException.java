/*
 * Defines an ApplicationLibrariesException subtype whose constructors only pass their arguments
 * through. It does not extend ConfiguratorException, so a handler for ConfiguratorException will
 * not catch it; the handler must name this type or a common parent.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.model.ApplicationLibrariesException;

public class IdAlreadyInUseException extends ApplicationLibrariesException {
    public IdAlreadyInUseException() {
        super();
    }

    public IdAlreadyInUseException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public IdAlreadyInUseException(Throwable ex) {
        super(ex);
    }

    public IdAlreadyInUseException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public IdAlreadyInUseException(String msg) {
        super(msg);
    }
}
