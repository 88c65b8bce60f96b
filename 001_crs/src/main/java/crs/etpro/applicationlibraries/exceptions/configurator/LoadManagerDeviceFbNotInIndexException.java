package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Carries an int address alongside the four-string superclass data. The only constructor requires
 * both, and getLoadManagerAddress returns the stored value to the handler.
 */
public class LoadManagerDeviceFbNotInIndexException extends ApplicationLibrariesException {

    private int loadManagerAddress;

    public LoadManagerDeviceFbNotInIndexException(String type, String msg, String baseEx, String trace, int loadManagerAddress) {
        super(type, msg, baseEx, trace);
        this.loadManagerAddress = loadManagerAddress;
    }

    public int getLoadManagerAddress() {
        return loadManagerAddress;
    }
}
