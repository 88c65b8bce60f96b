/*
 * Builds index beans for the plant's USB devices by delegating to the index-building logic
 * inherited from AbstractSpecialIndexHandler, fixed to the USB application type and the device
 * type code below.
 */
package crs.etpro.model.knx.peculiardevices;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;

import java.util.List;
import java.util.Map;

public class KnxUsbHandlerImpl extends AbstractSpecialIndexHandler implements IKnxUsbHandler {

    public static final int USB_DEVICE_TYPE = 0x7c;

    public KnxUsbHandlerImpl(IKnxPersistentPlants persistentPlants, IKnxApplicationLibraries appLibs) {
        m_persistentPlants = persistentPlants;
        m_appLibs = appLibs;
    }

    /**
     * @param infos Can be empty. If something irregular occurs, add an InfoBean
     */
    @Override
    public Map<ConfiguratorBean.ApplicationType, List<IndexBean>> buildIndexes(List<InfoBean> infos,
                                                              List<DeviceBean> devicesColl, int configuratorKey) {
        // The returned map is keyed by application type; USB and USB_DEVICE_TYPE are the only
        // values this class adds to the inherited call.
        return buildIndexBeans(infos, devicesColl, configuratorKey, ConfiguratorBean.ApplicationType.USB, USB_DEVICE_TYPE);
    }

}
