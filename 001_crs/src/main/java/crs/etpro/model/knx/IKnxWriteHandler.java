/*
 * Declares writes toward devices: a datapoint value to the device with a given key, a raw
 * BigInteger value with an int code to a group address, and the changed datapoints between an old
 * and a new DeviceBean under a configurator.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.math.BigInteger;

public interface IKnxWriteHandler {

    public DatapointTypeBean writeOnDevice(
            KnxDeviceKey key, DatapointTypeBean dpt)
            throws DeviceNotFoundException, ApplicationLibrariesException;

    public void writeRawGroup(
            int groupAddress, BigInteger value, int code)
            throws ModelException ;

    public DeviceBean writeChangedDpts(DeviceBean oldDevice,
            DeviceBean newDevice, int configuratorKey)
            throws ApplicationLibrariesException;
}
