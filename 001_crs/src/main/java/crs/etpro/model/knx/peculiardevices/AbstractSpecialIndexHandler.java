package crs.etpro.model.knx.peculiardevices;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.warning.WarningBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for Application-specific handlers of specially managed devices: these devices have an IndexBean
 * automatically built and assigned once found in the devices collection passed for the buildIndexBeans method (matching
 * them using the DeviceBean descriptor getDeviceType value: e.g. "116" for GsmCommunicatorHandler).
 */
abstract public class AbstractSpecialIndexHandler {

    /**
     * Both collaborators are expected to be set before buildIndexBeans runs, since it calls them
     * without a null check.
     */
    protected IKnxPersistentPlants m_persistentPlants;
    protected IKnxApplicationLibraries m_appLibs;

    /**
     * Builds an IndexBean for the given configurator and application type and provides it in the returned map with
     * the given appType as key; every device of type deviceType found in the provided list is added to it.
     * <p>
     * If the index offset can't be retrieved, a warning is collected and an empty map is returned.
     *
     * @param infos            Used to collect warnings, info, errors.
     * @param devicesColl      Collection of devices that will be explored to find ones of required type (which are
     *                         then added to the index).
     * @param configuratorKey  Key of configurator for which generated IndexBean is built.
     * @param appType          Application type for IndexBeans building; used as key of returned map.
     * @param deviceType       Type of devices expected in the provided list.
     * @return Map of indexes built, as a list of IndexBeans, arranged as values in a map keyed by application type.
     */
    protected Map<ConfiguratorBean.ApplicationType, List<IndexBean>> buildIndexBeans(List<InfoBean> infos,
                                                                                      List<DeviceBean> devicesColl,
                                                                                      int configuratorKey,
                                                                                      ConfiguratorBean.ApplicationType appType,
                                                                                      int deviceType) {
        Map<ConfiguratorBean.ApplicationType, List<IndexBean>> result = new HashMap<>();

        // The -1 and address 255 values are never used, because the catch block returns before the
        // bean is built.
        int specialIndex = -1;
        Address configuratorAddress = new Address(255);
        try {
            configuratorAddress = m_persistentPlants.getConfigurator(configuratorKey).getAddress();
            specialIndex = m_appLibs.getConfiguratorHandler().getIndexOffset(configuratorAddress, appType);
        } catch (ModelException ex) {
            String warningMsg = "While initializing plant for Configurator [" + configuratorKey + "], " +
                    "getting index for special device (Router, UsbInterface, etc.), an error occurred - " +
                    ex.getMessage();
            infos.add(new WarningBean(warningMsg));
            DeviceBeanPrinter.logSevere(warningMsg);
            // An empty map tells the caller that no index was built for this configurator.
            return result;
        }

        // A single index bean is built for the application type, and every matching device joins
        // it.
        IndexBean indexBean = new GroupIndexBean(configuratorAddress, specialIndex);
        indexBean.setApplication(appType);
        List<IndexBean> indexBeans = new ArrayList<>();
        indexBeans.add(indexBean);
        result.put(appType, indexBeans);

        // store in index all devices having the passed type
        for (DeviceBean deviceBean : devicesColl) {
            if (deviceBean.getDescriptor().getDeviceType() == deviceType) {
                // The -1 is passed as the FB index for every matching device.
                indexBean.addFbIndex(deviceBean.getAddress(), -1);
            }
        }
        return result;
    }
}
