/*
 * Adds an ApplicationLibrariesException subtype; without the four-string constructor its
 * getMessage stays plain unless setData is called.
 */
package crs.etpro.model;

public class NotAvailableBusException extends ApplicationLibrariesException {

    public NotAvailableBusException() {
    }

    public NotAvailableBusException(String msg) {
        super(msg);
    }

    public NotAvailableBusException(Throwable ex) {
        super(ex);
    }

    public NotAvailableBusException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
