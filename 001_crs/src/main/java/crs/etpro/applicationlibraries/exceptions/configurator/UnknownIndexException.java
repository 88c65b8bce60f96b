/*
 * Extends ConfiguratorException, which is in the same package and needs no import, and has only
 * pass-through constructors. Any catch of ConfiguratorException or ApplicationLibrariesException
 * therefore also intercepts it.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

public class UnknownIndexException extends ConfiguratorException {
    public UnknownIndexException() {
        super();
    }

    public UnknownIndexException(String msg) {
        super(msg);
    }

    public UnknownIndexException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public UnknownIndexException(Throwable e) {
        super(e);
    }

    public UnknownIndexException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
