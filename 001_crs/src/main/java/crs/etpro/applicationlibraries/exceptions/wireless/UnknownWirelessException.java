/*
 * Provides another WirelessException subtype without extra fields; every constructor hands
 * message, cause or the type, base and trace strings unchanged to the parent.
 */
package crs.etpro.applicationlibraries.exceptions.wireless;

public class UnknownWirelessException extends WirelessException {

    public UnknownWirelessException() {
    }

    public UnknownWirelessException(String msg) {
        super(msg);
    }

    public UnknownWirelessException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public UnknownWirelessException(Throwable ex) {
        super(ex);
    }

    public UnknownWirelessException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
