package crs.etpro.applicationlibraries.exceptions.plantfactory.reader;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Server error "ReaderInserterDeviceException" of the bus service, rebuilt from its RestErrorBean by AppLibExceptionFactory.
 */
public class ReaderInserterDeviceException extends ApplicationLibrariesException {

    /**
     * Seven direct reader subclasses chain to these constructors, and two more chain through
     * NoSizeForKeyException. Changing one ripples down all of them.
     */
    public ReaderInserterDeviceException() {
    }

    public ReaderInserterDeviceException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ReaderInserterDeviceException(String type, String msg, String baseEx, String trace) {
        // Every reader subclass passes its four reflected strings through here, so this signature
        // must match theirs.
        super(type, msg, baseEx, trace);
    }

    public ReaderInserterDeviceException(Throwable ex) {
        super(ex);
    }

    public ReaderInserterDeviceException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
