/*
 * Reads persisted plant data: configurators and their descriptors, device descriptors, keys,
 * properties and offsets, orphan devices, group and scene indexes grouped by application type, SAI
 * keys and pins, wireless devices and GSM communicator data. Most lookups are keyed by a
 * configurator key, a device key or a device address, given as an int or as an Address. Every
 * method except getLocalableDeviceName declares PersistenceException.
 */
package crs.etpro.model.knx;

import crs.etpro.model.InfoBean;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.knx.peculiardevices.beans.GsmCommunicatorBean;
import crs.etpro.model.knx.peculiardevices.beans.SaiKeyBean;
import crs.etpro.model.knx.peculiardevices.beans.SaiPinBean;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;
import crs.util.locale.Localable;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

public interface IKnxPersistentPlants
{
    /**
     * Interface fields are implicitly public, static and final; this one is fixed at -1.
     */
    public static final int UNDEFINED_CONFIGURATOR_KEY = -1;

    public List<ConfiguratorBean> getConfigurators(KnxPlantKey plantKey) throws PersistenceException;
    /**
     * Gets the device descriptors related to the given configurator key, mapped by device key.
     */
    public Map<KnxDeviceKey, Pair<Integer, DescriptorBean>> getDeviceDescriptors(int configuratorKey)
            throws PersistenceException;
    public List<DeviceBean> getOrphanDevices() throws PersistenceException;
    public boolean isOrphanDevice(int physicalAddress) throws PersistenceException;
    /**
     * Group and scene indexes come grouped by application type, either for a whole configurator or
     * for one device address and global functional block index.
     */
    public Map<ConfiguratorBean.ApplicationType, List<GroupIndexBean>> getGroupIndexesFromConfiguratorKey(int configuratorKey)
            throws PersistenceException;
    public Map<ConfiguratorBean.ApplicationType, List<GroupIndexBean>> getGroupIndexes(int devaddress, int globFbIndex)
            throws PersistenceException;
    public Map<Integer, Map<KnxPersistentDeviceProperty, Pair<String, Integer>>> getDeviceProperties(int configuratorKey)
            throws PersistenceException;
    /**
     * Takes an offset named wrong and a list of functional block kinds, returning integer lists
     * per application type.
     */
    public Map<ConfiguratorBean.ApplicationType, List<Integer>> getGroupIndexesApplications(int wrongOffset, List<Integer> kindOfFbsList)
            throws PersistenceException;
    public Map<ConfiguratorBean.ApplicationType, List<SceneIndexBean>> getSceneObservers(int configuratorKey)
            throws PersistenceException;
    public Map<ConfiguratorBean.ApplicationType, List<SceneIndexBean>> getSceneActivators(int configuratorKey)
            throws PersistenceException;
    public Map<ConfiguratorBean.ApplicationType, List<SceneIndexBean>> getSceneIndexesFromConfiguratorKey(int configuratorKey)
            throws PersistenceException;
    public Map<ConfiguratorBean.ApplicationType, List<SceneIndexBean>> getSceneIndexes(int devaddress, int globFbIndex)
            throws PersistenceException;
    /**
     * Each device key is paired with an integer flashing mode.
     */
    public List<Pair<KnxDeviceKey, Integer/*FlashingMode*/>> getDeviceKey(KnxPlantKey plantKey, int configuratorKey)
            throws PersistenceException;
    /**
     * Trying to search the SaiKeys by devices physical address.
     */
    public Map<Integer /*device key*/, SaiKeyBean> getSaiSlaveKeys(List<InfoBean> localizedToInfoList, int configuratorKey, int offset)
            throws PersistenceException;
    public Map<Integer/*deviceKey*/, SaiKeyBean> getSaiMasterKeys(List<InfoBean> toLogInfoList, int deviceKey)
            throws PersistenceException;
    public Map<Integer/*deviceKey*/, SaiPinBean> getSaiPins(List<InfoBean> toLogInfoList, int deviceKey)
            throws PersistenceException;
    public List<AbstractWirelessDevice> getWirelessDevices(List<InfoBean> toLogInfoList, int deviceKey)
            throws PersistenceException;
    public GsmCommunicatorBean getGsmCommunicatorData(int deviceKey) throws PersistenceException;
    public int getChannelInfo(String entityId) throws PersistenceException;
    public List<KnxDeviceKey> getDeviceDescriptionKeys(int configuratorKey) throws PersistenceException;
    /**
     * This overload returns a list by configurator key, while the earlier one takes a plant key.
     */
    public List<ConfiguratorBean> getConfigurators(int configuratorKey) throws PersistenceException;
    /**
     * getConfigurator finds a configurator by key or Address, while getConfiguratorForDevice takes
     * a device's Address.
     */
    public ConfiguratorBean getConfigurator(int configuratorKey) throws PersistenceException;
    public ConfiguratorBean getConfigurator(Address address) throws PersistenceException;
    public ConfiguratorBean getConfiguratorForDevice(Address address) throws PersistenceException;
    public Set<Integer> getInIndexFbs(int configuratorKey, DeviceBean device) throws PersistenceException;
    /**
     * Each triple holds an Integer, an application type and another Integer, for one device key,
     * index and functional block index.
     */
    public List<Triple<Integer, ConfiguratorBean.ApplicationType, Integer>> getSceneActivatorsParts(int deviceKey,
            int index, int fbIndex) throws PersistenceException;
    public List<Integer> getInIndexVirtualDevicesAddresses(int configuratorKey) throws PersistenceException;
    public SortedSet<Pair<ConfiguratorBean.ApplicationType, Integer>> getGroupIndexInfo(DeviceBean dev) throws PersistenceException;
    public Set<Integer> getGroupAddressToOpen(DeviceBean deviceBean) throws PersistenceException;
    public KnxDeviceKey getDeviceKey(int devaddress) throws PersistenceException;
    public int getLocalOffset(int deviceKey) throws PersistenceException;
    public Map<Integer, List<Pair<Integer, Integer>>> getFunctionalBlock(int deviceAddress) throws PersistenceException;
    public DescriptorBean getConfiguratorDescriptor(int configuratorKey) throws PersistenceException;
    /**
     * Without modifiers it is still implicitly public and abstract, and it alone declares no
     * checked exception.
     */
    Localable getLocalableDeviceName(Address address);
}
