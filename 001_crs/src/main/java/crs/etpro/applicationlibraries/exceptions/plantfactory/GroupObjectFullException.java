package crs.etpro.applicationlibraries.exceptions.plantfactory;

/**
 * Server error "GroupObjectFullException"; a GroupObjectException, so handlers of that base also catch it.
 */
public class GroupObjectFullException extends GroupObjectException {

    public GroupObjectFullException() {
    }

    public GroupObjectFullException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public GroupObjectFullException(String type, String msg, String baseEx, String trace) {
        // Relies on GroupObjectException declaring the same four-String constructor, and the
        // reflective lookup needs this exact signature here as well.
        super(type, msg, baseEx, trace);
    }

    public GroupObjectFullException(Throwable ex) {
        super(ex);
    }

    public GroupObjectFullException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
