/*
 * Serves as a shared parent for several exceptions in this package, such as
 * DeviceNotInIndexException and UnknownIndexException, so one catch of this type covers them all.
 * Its five constructors only delegate to ApplicationLibrariesException.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.model.ApplicationLibrariesException;

public class ConfiguratorException extends ApplicationLibrariesException {
    public ConfiguratorException() {
        super();
    }

    public ConfiguratorException(String msg) {
        super(msg);
    }

    public ConfiguratorException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ConfiguratorException(Throwable e) {
        super(e);
    }

    public ConfiguratorException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
