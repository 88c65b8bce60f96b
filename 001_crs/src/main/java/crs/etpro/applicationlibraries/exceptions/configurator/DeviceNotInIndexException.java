/*
 * Extends ConfiguratorException without adding state, so handlers for ConfiguratorException also
 * receive it. Every constructor forwards its arguments unchanged, and no import is needed because
 * the parent is in the same package.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

public class DeviceNotInIndexException extends ConfiguratorException {
    public DeviceNotInIndexException() {
        super();
    }

    public DeviceNotInIndexException(String msg) {
        super(msg);
    }

    public DeviceNotInIndexException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public DeviceNotInIndexException(Throwable e) {
        super(e);
    }

    public DeviceNotInIndexException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
