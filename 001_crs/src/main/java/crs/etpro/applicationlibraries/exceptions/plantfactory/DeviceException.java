package crs.etpro.applicationlibraries.exceptions.plantfactory;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "DeviceException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class DeviceException extends ApplicationLibrariesException {

    public DeviceException() {
    }

    public DeviceException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public DeviceException(String type, String msg, String baseEx, String trace) {
        // DeviceChannelException and DeviceModelNotExistsException call this from their own
        // four-String constructors, so its signature must stay as is, for the lookup too.
        super(type, msg, baseEx, trace);
    }

    public DeviceException(Throwable ex) {
        super(ex);
    }

    public DeviceException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
