package crs.etpro.applicationlibraries.exceptions.common;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "DeviceNotFoundInPlantException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class DeviceNotFoundInPlantException extends ApplicationLibrariesException {

    /**
     * Extends ApplicationLibrariesException directly, so only its own handlers or that base catch
     * it; the empty body calls that base's no-argument constructor implicitly.
     */
    public DeviceNotFoundInPlantException() {
    }

    public DeviceNotFoundInPlantException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public DeviceNotFoundInPlantException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    /**
     * The cause is passed on unchanged.
     */
    public DeviceNotFoundInPlantException(Throwable ex) {
        super(ex);
    }

    public DeviceNotFoundInPlantException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
