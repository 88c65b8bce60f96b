package crs.etpro.applicationlibraries.exceptions.asyncprocedures.scene;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "SceneException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class SceneException extends ApplicationLibrariesException {

    /**
     * Implicitly calls the ApplicationLibrariesException no-argument constructor.
     */
    public SceneException() {
    }

    public SceneException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public SceneException(String type, String msg, String baseEx, String trace) {
        // All scene subclasses forward their four strings here, so changing this signature breaks
        // each of them.
        super(type, msg, baseEx, trace);
    }

    public SceneException(Throwable ex) {
        super(ex);
    }

    public SceneException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
