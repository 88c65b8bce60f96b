/*
 * Declares an ApplicationLibrariesException subtype whose name, unlike most in this package, lacks
 * the Exception suffix. Its five constructors add nothing and pass the message, the cause or the
 * four strings unchanged to the superclass.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.model.ApplicationLibrariesException;

public class ItemAlreadyConfiguredInIndex extends ApplicationLibrariesException {
    public ItemAlreadyConfiguredInIndex(String msg, Throwable ex) {
        super(msg, ex);
    }

    public ItemAlreadyConfiguredInIndex(Throwable ex) {
        super(ex);
    }

    public ItemAlreadyConfiguredInIndex(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ItemAlreadyConfiguredInIndex(String msg) {
        super(msg);
    }

    public ItemAlreadyConfiguredInIndex() {
        super();
    }
}
