package crs.etpro.applicationlibraries.exceptions.plantfactory.bus;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "GroupAddressNotOpenedException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class GroupAddressNotOpenedException extends ApplicationLibrariesException {

    public GroupAddressNotOpenedException() {
    }

    public GroupAddressNotOpenedException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public GroupAddressNotOpenedException(String type, String msg, String baseEx, String trace) {
        // The reflective lookup matches exactly four String parameters, so adding, removing or
        // retyping one here leaves the factory unable to rebuild this error from its bean.
        super(type, msg, baseEx, trace);
    }

    public GroupAddressNotOpenedException(Throwable ex) {
        super(ex);
    }

    public GroupAddressNotOpenedException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
