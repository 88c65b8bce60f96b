package crs.etpro.applicationlibraries.exceptions.asyncprocedures.scene;

/**
 * Server error "WrongIndexException"; a SceneException, so handlers of that base also catch it.
 */
public class WrongIndexException extends SceneException {

    /**
     * Relies on SceneException keeping a no-argument constructor, since the empty body calls it
     * implicitly.
     */
    public WrongIndexException() {
    }

    public WrongIndexException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public WrongIndexException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    /**
     * The cause goes to the superclass as is.
     */
    public WrongIndexException(Throwable ex) {
        super(ex);
    }

    public WrongIndexException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
