/*
 * Defines a direct ApplicationLibrariesException subtype that carries no extra data, and each of
 * its five constructors delegates unchanged. It sits outside ConfiguratorException, so only a
 * catch of this type or of an ancestor such as ApplicationLibrariesException intercepts it.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.model.ApplicationLibrariesException;

public class IndexNotAllowedForControlloCarichiException extends ApplicationLibrariesException {
    public IndexNotAllowedForControlloCarichiException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public IndexNotAllowedForControlloCarichiException(Throwable ex) {
        super(ex);
    }

    public IndexNotAllowedForControlloCarichiException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public IndexNotAllowedForControlloCarichiException(String msg) {
        super(msg);
    }

    public IndexNotAllowedForControlloCarichiException() {
        super();
    }
}
