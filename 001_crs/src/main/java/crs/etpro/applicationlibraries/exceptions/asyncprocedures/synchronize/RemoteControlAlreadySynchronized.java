package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

/**
 * Server error "RemoteControlAlreadySynchronized"; a SynchronizeException, so handlers of that base also catch it.
 */
public class RemoteControlAlreadySynchronized extends SynchronizeException {

    /**
     * Implicitly calls the SynchronizeException no-argument constructor; removing that one breaks
     * this class.
     */
    public RemoteControlAlreadySynchronized() {
    }

    public RemoteControlAlreadySynchronized(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public RemoteControlAlreadySynchronized(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    /**
     * The cause is forwarded as is, so catchers of SynchronizeException see it too.
     */
    public RemoteControlAlreadySynchronized(Throwable ex) {
        super(ex);
    }

    public RemoteControlAlreadySynchronized(String msg, Throwable ex) {
        super(msg, ex);
    }
}
