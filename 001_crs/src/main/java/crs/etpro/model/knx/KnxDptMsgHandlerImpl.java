package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.beans.DatapointTypeBean;

/**
 * Thin facade: reads go to the maintenance handler and writes to the write handler, with no state
 * or checks of its own.
 */
public class KnxDptMsgHandlerImpl implements IKnxDptMsgHandler {

    protected IKnxWriteHandler m_writeHandler;
    protected IKnxMaintenanceHandler m_maintenanceHandler;

    public KnxDptMsgHandlerImpl(IKnxWriteHandler writeHandler, IKnxMaintenanceHandler maintenanceHandler) {
        m_writeHandler = writeHandler;
        m_maintenanceHandler = maintenanceHandler;
    }

    /**
     *
     * @param deviceKey
     * @param dpid
     * @return
     * @throws crs.etpro.model.ApplicationLibrariesException
     * @throws DeviceNotFoundException
     */
    @Override
    public DatapointTypeBean readDpt(KnxDeviceKey deviceKey, String dpid) throws ApplicationLibrariesException, DeviceNotFoundException {
        // Device lookup failures surface as DeviceNotFoundException from the maintenance handler,
        // unchanged.
        return m_maintenanceHandler.readOnDevice(deviceKey, dpid);
    }

    /**
     *
     * @param deviceKey
     * @param dpid
     * @param fbIndex
     * @return
     * @throws crs.etpro.model.ApplicationLibrariesException
     * @throws DeviceNotFoundException
     */
    @Override
    public DatapointTypeBean readDpt(KnxDeviceKey deviceKey, String dpid, int fbIndex) throws ApplicationLibrariesException, DeviceNotFoundException {
        // Same read as the two-argument overload, but restricted to the given functional block
        // index.
        return m_maintenanceHandler.readOnDevice(deviceKey, dpid, fbIndex);
    }

    /**
     * Writes all specified data points in dptMsg on selected device.
     *
     * @param deviceKey   device key
     * @param datapointTypeBean msg to write in specified device
     * @return device msg
     * @throws DeviceNotFoundException
     */
    @Override
    public DatapointTypeBean writeDpt(KnxDeviceKey deviceKey, DatapointTypeBean datapointTypeBean) throws DeviceNotFoundException, ApplicationLibrariesException {
        // The returned bean is whatever the write handler reports back from the device, not the
        // bean passed in.
        return m_writeHandler.writeOnDevice(deviceKey, datapointTypeBean);
    }
}
