/*
 * Declares maintenance work on devices: reading a whole line or listed addresses, diagnosing and
 * localizing listed devices or in manual mode, removing, restoring or maintaining one device, and
 * resetting device modes. Nine of the twelve methods take an IAsyncOpObserver of DeviceBean, while
 * the two readOnDevice overloads return a DatapointTypeBean directly.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.List;

public interface IKnxMaintenanceHandler
{
    public void readAllLine(int configuratorKey, int line, IAsyncOpObserver<DeviceBean> opObserver)
            throws ModelException;
    public void readDevices(List<Integer> devicesAddressList, IAsyncOpObserver<DeviceBean> opObserver)
            throws ModelException;
    /**
     * The parameters match readDpt in IKnxDptMsgHandler: device key, physical address and an
     * optional parameter index.
     */
    public DatapointTypeBean readOnDevice(KnxDeviceKey deviceKey, String physicalAddress)
            throws ApplicationLibrariesException, DeviceNotFoundException;
    public DatapointTypeBean readOnDevice(KnxDeviceKey deviceKey, String physicalAddress, int parameterIndex)
            throws ApplicationLibrariesException, DeviceNotFoundException;
    public void diagnoseDevices(List<Integer> devicesAddressList, IAsyncOpObserver<DeviceBean> opObserver)
            throws ModelException;
    public void diagnoseDevicesManuallyMode(IAsyncOpObserver<DeviceBean> opObserver) throws ModelException;
    public void localizeDevicesManuallyMode(IAsyncOpObserver<DeviceBean> opObserver) throws ModelException;
    public void localizeDevices(List<Integer> devicesAddressList, IAsyncOpObserver<DeviceBean> opObserver)
            throws ModelException;
    public void removeTemporaryDevice(DeviceBean deviceBean) throws ModelException;
    public void restoreDevice(DeviceBean deviceBean, IAsyncOpObserver<DeviceBean> opObserver) throws ModelException;
    /**
     * Unlike the others, maintainDevice declares only ApplicationLibrariesException.
     */
    public void maintainDevice(DeviceBean deviceBean, IAsyncOpObserver<DeviceBean> opObserver)
            throws ApplicationLibrariesException;
    public void resetDevicesMode(IAsyncOpObserver<DeviceBean> opObserver)
            throws ModelException;
}
