/*
 * Defines an exception type under ApplicationLibrariesException that adds no state of its own.
 * Each of its five constructors passes its arguments unchanged to the superclass constructor with
 * the same parameters.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.model.ApplicationLibrariesException;

public class AreaLineDevicesMaxLimitReachedException extends ApplicationLibrariesException {
    public AreaLineDevicesMaxLimitReachedException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public AreaLineDevicesMaxLimitReachedException(Throwable ex) {
        super(ex);
    }

    /**
     * The four strings are forwarded by position, so swapping two of them still compiles but puts
     * each value in the wrong slot.
     */
    public AreaLineDevicesMaxLimitReachedException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public AreaLineDevicesMaxLimitReachedException(String msg) {
        super(msg);
    }

    public AreaLineDevicesMaxLimitReachedException() {
        super();
    }
}
