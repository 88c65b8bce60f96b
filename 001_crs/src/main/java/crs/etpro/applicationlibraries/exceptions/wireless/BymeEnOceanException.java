/*
 * Narrows WirelessException to a distinct type that callers can catch on its own; each of its five
 * constructors passes its arguments straight to the matching WirelessException constructor.
 */
package crs.etpro.applicationlibraries.exceptions.wireless;

public class BymeEnOceanException extends WirelessException {

    public BymeEnOceanException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public BymeEnOceanException(Throwable ex) {
        super(ex);
    }

    public BymeEnOceanException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public BymeEnOceanException(String msg) {
        super(msg);
    }

    public BymeEnOceanException() {
    }

}
