/*
 * Adds a distinct exception type under ApplicationLibrariesException so callers can catch it on
 * its own. Each of its five constructors only delegates to the superclass with the same arguments.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.model.ApplicationLibrariesException;

public class BaseOffsetFullException extends ApplicationLibrariesException {
    public BaseOffsetFullException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public BaseOffsetFullException(Throwable ex) {
        super(ex);
    }

    public BaseOffsetFullException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public BaseOffsetFullException(String msg) {
        super(msg);
    }

    public BaseOffsetFullException() {
        super();
    }
}
