/*
 * Adds an ApplicationLibrariesException subtype whose constructors forward message and cause; its
 * extra fields stay null until setData.
 */
package crs.etpro.model;

public class UnexpectedBusCommModeException extends ApplicationLibrariesException {

    public UnexpectedBusCommModeException() {
    }

    public UnexpectedBusCommModeException(String msg) {
        super(msg);
    }

    public UnexpectedBusCommModeException(Throwable ex) {
        super(ex);
    }

    public UnexpectedBusCommModeException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
