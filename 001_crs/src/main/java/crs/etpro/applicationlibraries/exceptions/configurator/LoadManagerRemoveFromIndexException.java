/*
 * Defines an ApplicationLibrariesException subtype without fields. Its five constructors take no
 * arguments, a message, a cause, both, or the four-string form, and each delegates directly to the
 * superclass constructor of the same signature.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.model.ApplicationLibrariesException;

public class LoadManagerRemoveFromIndexException extends ApplicationLibrariesException {
    public LoadManagerRemoveFromIndexException() {
        super();
    }

    public LoadManagerRemoveFromIndexException(String msg) {
        super(msg);
    }

    public LoadManagerRemoveFromIndexException(Throwable ex) {
        super(ex);
    }

    public LoadManagerRemoveFromIndexException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public LoadManagerRemoveFromIndexException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }
}
