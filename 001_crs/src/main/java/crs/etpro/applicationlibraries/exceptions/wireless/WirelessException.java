/*
 * Roots the wireless exception types in ApplicationLibrariesException and adds nothing but
 * forwarding constructors; only the four-string one fills the type, base-exception and trace
 * fields.
 */
package crs.etpro.applicationlibraries.exceptions.wireless;

import crs.etpro.model.ApplicationLibrariesException;

public class WirelessException extends ApplicationLibrariesException {

    public WirelessException() {
    }

    public WirelessException(String msg) {
        super(msg);
    }

    public WirelessException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public WirelessException(Throwable ex) {
        super(ex);
    }

    public WirelessException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
