/*
 * Gives WirelessException a separate subtype for catch clauses; the constructors forward to the
 * parent, so message building and null-object behaviour are all inherited.
 */
package crs.etpro.applicationlibraries.exceptions.wireless;

public class WirelessDeviceException extends WirelessException {

    public WirelessDeviceException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public WirelessDeviceException(Throwable ex) {
        super(ex);
    }

    public WirelessDeviceException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public WirelessDeviceException(String msg) {
        super(msg);
    }

    public WirelessDeviceException() {
    }
}
