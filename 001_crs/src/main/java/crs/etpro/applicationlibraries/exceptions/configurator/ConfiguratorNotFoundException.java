/*
 * Extends ItemNotFoundException rather than ApplicationLibrariesException, so code that catches
 * ItemNotFoundException also catches this type. Each of the five constructors passes its arguments
 * straight to that parent.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;

public class ConfiguratorNotFoundException extends ItemNotFoundException {
    public ConfiguratorNotFoundException() {
        super();
    }

    public ConfiguratorNotFoundException(String msg) {
        super(msg);
    }

    public ConfiguratorNotFoundException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ConfiguratorNotFoundException(Throwable e) {
        super(e);
    }

    public ConfiguratorNotFoundException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
