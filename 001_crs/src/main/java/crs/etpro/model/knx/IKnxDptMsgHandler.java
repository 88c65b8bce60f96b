/*
 * Reads a DPT bean from a device chosen by key and physical address, optionally at a parameter
 * index, and writes a DPT bean back, each call returning a DatapointTypeBean.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.beans.DatapointTypeBean;

public interface IKnxDptMsgHandler
{
    public DatapointTypeBean readDpt(KnxDeviceKey deviceKey, String physicalAddress)
            throws ApplicationLibrariesException, DeviceNotFoundException;

    DatapointTypeBean readDpt(KnxDeviceKey deviceKey, String physicalAddress, int parameterIndex)
            throws ApplicationLibrariesException, DeviceNotFoundException;
    DatapointTypeBean writeDpt(KnxDeviceKey deviceKey, DatapointTypeBean propDescr)
            throws DeviceNotFoundException, ApplicationLibrariesException;
}
