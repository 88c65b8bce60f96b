/*
 * Declares create, lookup, update and removal of DeviceBean records, looked up by BigInteger id or
 * by int physical address. The three update variants each take and return a DeviceBean.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.math.BigInteger;

public interface IDevice {
    /**
     * All four creation inputs, including the address and baud rate, are plain ints.
     */
    DeviceBean create(int address, int mask, int userId, int baudRate)
            throws ApplicationLibrariesException;
    DeviceBean get(BigInteger id) throws ApplicationLibrariesException;
    DeviceBean getByAddress(int physicalAddress) throws ApplicationLibrariesException;
    DeviceBean update(DeviceBean dev) throws ApplicationLibrariesException;
    DeviceBean updateForcingFbChannel(DeviceBean dev) throws ApplicationLibrariesException;
    DeviceBean updateWithCreationHooks(DeviceBean dev) throws ApplicationLibrariesException;
    void remove(BigInteger id) throws ApplicationLibrariesException;
    void removeOrphanDevice(int physicalAddress) throws ApplicationLibrariesException;
    void removeAll() throws ApplicationLibrariesException;
}
