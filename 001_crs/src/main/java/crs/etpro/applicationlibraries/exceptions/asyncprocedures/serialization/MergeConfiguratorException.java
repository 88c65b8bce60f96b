package crs.etpro.applicationlibraries.exceptions.asyncprocedures.serialization;

/**
 * Server error "MergeConfiguratorException"; a MergeException, so handlers of that base also catch it.
 */
public class MergeConfiguratorException extends MergeException {

    /**
     * Relies on MergeException keeping a no-argument constructor, called implicitly by this empty
     * body.
     */
    public MergeConfiguratorException() {
    }

    public MergeConfiguratorException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public MergeConfiguratorException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public MergeConfiguratorException(Throwable ex) {
        super(ex);
    }

    /**
     * Message and cause go to MergeException unchecked, null included.
     */
    public MergeConfiguratorException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
