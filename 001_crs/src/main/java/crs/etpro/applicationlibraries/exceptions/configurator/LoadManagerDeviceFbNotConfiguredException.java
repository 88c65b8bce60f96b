/*
 * Defines an ApplicationLibrariesException subtype with five constructors, each forwarding its
 * arguments unchanged to the superclass. Unlike LoadManagerDeviceFbNotInIndexException it stores
 * no extra value, so handlers get only what the parent keeps.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.model.ApplicationLibrariesException;

public class LoadManagerDeviceFbNotConfiguredException extends ApplicationLibrariesException {
    public LoadManagerDeviceFbNotConfiguredException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public LoadManagerDeviceFbNotConfiguredException(Throwable ex) {
        super(ex);
    }

    public LoadManagerDeviceFbNotConfiguredException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public LoadManagerDeviceFbNotConfiguredException(String msg) {
        super(msg);
    }

    public LoadManagerDeviceFbNotConfiguredException() {
        super();
    }
}
