/*
 * Writes values to KNX devices and groups through the library command handler, after checking the
 * bus communication mode each write needs. Device-level writes keep the shared DevicesCache in
 * step by storing the device state the library returns or reloads after the write.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.math.BigInteger;

public class KnxWriteHandlerImpl implements IKnxWriteHandler {

    protected IBusCommunicationHandler m_busCommHandler;
    protected IKnxApplicationLibraries m_appLibs;
    protected DevicesCache m_devicesCache;

    public KnxWriteHandlerImpl(IBusCommunicationHandler busCommHandler, IKnxApplicationLibraries appLibs, DevicesCache devicesCache) {
        m_busCommHandler = busCommHandler;
        m_appLibs = appLibs;
        m_devicesCache = devicesCache;
    }

    /**
     * The device id is resolved from the cache, so an unknown key fails before anything is
     * written. The finally block reloads the device from the library and caches it even when the
     * write throws, so a partly applied write is still reflected in the cache.
     */
    @Override
    public DatapointTypeBean writeOnDevice(KnxDeviceKey deviceKey, DatapointTypeBean datapointTypeBean)
            throws DeviceNotFoundException, ApplicationLibrariesException {

        // init
        DatapointTypeBean updatedDptBean = null;
        m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
        BigInteger deviceId = m_devicesCache.getDeviceId(deviceKey);

        try {
            // write datapoint change
            updatedDptBean = m_appLibs.getCommandHandler().writeOnDevice(deviceId, datapointTypeBean);
        } finally {
            // aggiorniamo il device in cache
            DeviceBean updatedDeviceBean = m_appLibs.getDeviceHandler().get(deviceId);
            m_devicesCache.updateDevice(updatedDeviceBean);
        }

        return updatedDptBean;
    }

    /**
     * Group address, data and bit length go to the command handler unchanged; the only decision
     * made here is which mode the check requires.
     */
    public void writeRawGroup(int groupAddress, BigInteger data, int bitLength) throws ModelException {

        // The bus monitor holds the physical mode while it runs: its direct command is sent in that mode.
        boolean monitoring = m_appLibs.getBusCommunicationHandler().getCommMode() == BusCommunicationBean.BusCommunicationMode.PHYSICAL;
        m_appLibs.checkBusCommunication(monitoring ? BusCommunicationBean.BusCommunicationMode.PHYSICAL : BusCommunicationBean.BusCommunicationMode.LOGICAL);
        m_appLibs.getCommandHandler().writeRawGroup(groupAddress, data, bitLength);
    }

    /**
     * The device returned by the command handler replaces the cached entry and is also returned.
     * If the write throws, the cache is left untouched, unlike in writeOnDevice.
     */
    public DeviceBean writeChangedDpts(DeviceBean oldDevice, DeviceBean newDevice, int fbid) throws ApplicationLibrariesException {

        m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
        DeviceBean updetedDevice = m_appLibs.getCommandHandler().writeChangedDpts(oldDevice, newDevice, fbid);
        m_devicesCache.updateDevice(updetedDevice);
        return updetedDevice;
    }
}
