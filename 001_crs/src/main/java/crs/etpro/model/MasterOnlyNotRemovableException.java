/*
 * Adds a distinct ModelException subtype with no state of its own, which toLocalizedString looks
 * up under a key built from this class name.
 */
package crs.etpro.model;

public class MasterOnlyNotRemovableException extends ModelException {

    public MasterOnlyNotRemovableException() {
    }

    public MasterOnlyNotRemovableException(String msg) {
        super(msg);
    }

    public MasterOnlyNotRemovableException(Throwable ex) {
        super(ex);
    }

    public MasterOnlyNotRemovableException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
