/*
 * Gives ModelException a distinct type for catch clauses and its own bundle key in
 * toLocalizedString; constructors only forward.
 */
package crs.etpro.model;

public class DeviceNotFoundException extends ModelException {

    public DeviceNotFoundException() {
    }

    public DeviceNotFoundException(String msg) {
        super(msg);
    }

    public DeviceNotFoundException(Throwable ex) {
        super(ex);
    }

    public DeviceNotFoundException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
