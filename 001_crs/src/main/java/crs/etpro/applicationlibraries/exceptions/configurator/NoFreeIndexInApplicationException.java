/*
 * Defines an ApplicationLibrariesException subtype with no state, and each of its five
 * constructors hands its arguments straight to the superclass. Because it does not extend
 * ConfiguratorException, catching that type leaves this one uncaught.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.model.ApplicationLibrariesException;

public class NoFreeIndexInApplicationException extends ApplicationLibrariesException {
    public NoFreeIndexInApplicationException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public NoFreeIndexInApplicationException(Throwable ex) {
        super(ex);
    }

    public NoFreeIndexInApplicationException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public NoFreeIndexInApplicationException(String msg) {
        super(msg);
    }

    public NoFreeIndexInApplicationException() {
        super();
    }
}
