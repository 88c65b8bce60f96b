/*
 * Declares device read and write calls that mix addressing schemes: a BigInteger device id, int
 * device or group addresses, DeviceBean snapshots, and an Address for probe reads.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.beans.ProbeStateBean;

import java.math.BigInteger;

public interface ICommand {
    DatapointTypeBean readOnDevice(BigInteger deviceId, String paramName, int paramValue)
            throws ApplicationLibrariesException;
    DatapointTypeBean writeOnDevice(BigInteger deviceId, DatapointTypeBean dto)
            throws ApplicationLibrariesException;
    void writeRawGroup(int deviceAddress, BigInteger groupId, int value)
            throws ApplicationLibrariesException;
    /**
     * Takes both the old and the new DeviceBean plus an int mode and returns a DeviceBean; this
     * interface fixes no meaning for the mode values.
     */
    DeviceBean writeChangedDpts(DeviceBean oldDevice, DeviceBean newDevice, int mode)
            throws ApplicationLibrariesException;
    /**
     * readCriteria is typed as Object, so implementations decide which types they accept; deviceId
     * here is an int, unlike the BigInteger id used by readOnDevice and writeOnDevice.
     */
    DeviceBean readPdt(int deviceId, int channelMask, String interfaceNumber, Object readCriteria)
            throws ApplicationLibrariesException;
    ProbeStateBean readProbeState(Address address, int probe)
            throws ApplicationLibrariesException;
}
