package crs.etpro.applicationlibraries.exceptions.asyncprocedures.scene;

/**
 * Server error "DPTVimarSceneAddressNotCalculable"; a SceneException, so handlers of that base also catch it.
 */
public class DPTVimarSceneAddressNotCalculable extends SceneException {

    /**
     * The empty body implicitly calls the SceneException no-argument constructor, which must
     * therefore stay.
     */
    public DPTVimarSceneAddressNotCalculable() {
    }

    public DPTVimarSceneAddressNotCalculable(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public DPTVimarSceneAddressNotCalculable(String type, String msg, String baseEx, String trace) {
        // Changing this parameter list hides it from the reflective lookup.
        super(type, msg, baseEx, trace);
    }

    public DPTVimarSceneAddressNotCalculable(Throwable ex) {
        super(ex);
    }

    public DPTVimarSceneAddressNotCalculable(String msg, Throwable ex) {
        super(msg, ex);
    }
}
