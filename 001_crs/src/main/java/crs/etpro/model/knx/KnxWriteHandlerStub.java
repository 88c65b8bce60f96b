/*
 * Stands in for device and group writes without any bus traffic. writeOnDevice echoes the
 * datapoint back as if the write succeeded, writeRawGroup only logs its arguments, and
 * writeChangedDpts throws UnsupportedOperationException.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.math.BigInteger;
import java.util.logging.Logger;

class KnxWriteHandlerStub implements IKnxWriteHandler {

    @Override
    public DatapointTypeBean writeOnDevice(KnxDeviceKey deviceKey,
            DatapointTypeBean datapointTypeBean)
            throws DeviceNotFoundException, ApplicationLibrariesException {
        // Returns the caller's own instance unchanged, so the "written" value is exactly what was
        // requested.
        return datapointTypeBean;
    }

    @Override
    public void writeRawGroup(int groupAddress,
            BigInteger data, int bitLength)
            throws ModelException {
        Logger.getLogger("KnxWriteHandlerStub").info("writeRawGroup  groupAddress=" + groupAddress + "  data=" + data + "  bitLength=" + bitLength);
    }

    @Override
    public DeviceBean writeChangedDpts(DeviceBean oldDevice, DeviceBean newDevice, int fbid) throws ApplicationLibrariesException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
