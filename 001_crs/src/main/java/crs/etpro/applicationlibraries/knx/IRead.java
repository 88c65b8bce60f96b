/*
 * Declares reading devices by line and area id or by a list of Integer addresses, plus two
 * parameterless manual-mode calls.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;

import java.util.List;

public interface IRead {
    void readAllLine(int lineId, int areaId) throws ApplicationLibrariesException;
    void readDevices(List<Integer> addresses) throws ApplicationLibrariesException;
    void readDevicesManuallyMode() throws ApplicationLibrariesException;
    void locateDeviceManuallyMode() throws ApplicationLibrariesException;
}
