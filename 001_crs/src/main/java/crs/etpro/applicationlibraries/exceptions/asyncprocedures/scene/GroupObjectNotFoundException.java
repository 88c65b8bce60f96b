package crs.etpro.applicationlibraries.exceptions.asyncprocedures.scene;

/**
 * Server error "GroupObjectNotFoundException"; a SceneException, so handlers of that base also catch it.
 */
public class GroupObjectNotFoundException extends SceneException {

    /**
     * Implicitly calls SceneException's no-argument constructor; removing that one breaks this
     * class.
     */
    public GroupObjectNotFoundException() {
    }

    public GroupObjectNotFoundException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public GroupObjectNotFoundException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    /**
     * Wraps a local cause as this type, so SceneException handlers see it too.
     */
    public GroupObjectNotFoundException(Throwable ex) {
        super(ex);
    }

    public GroupObjectNotFoundException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
