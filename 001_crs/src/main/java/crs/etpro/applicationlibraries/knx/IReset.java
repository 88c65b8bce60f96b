/*
 * Declares one parameterless void reset call that throws ApplicationLibrariesException.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;

public interface IReset {
    void resetDevicesMode() throws ApplicationLibrariesException;
}
