package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.IPlantLibrary;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.AppLibsOperatingBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.IPeculiarDevicesHandler;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;
import crs.utils.tuple.Pair;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Plant library specialised for KNX devices, keyed by KnxDeviceKey for devices and KnxPlantKey for
 * plants; also gives access to the per-concern handlers.
 */
public interface IKnxPlantLibrary extends
        IPlantLibrary<DeviceBean, KnxDeviceKey, KnxPlantKey> {

    /**
     * Sets the mode to be used by the AppLibs.
     *
     * @param mode  the new AppLibs mode
     * @throws ModelException if the modification could not be done
     */
    List<InfoBean> setAppLibsMode(AppLibsOperatingBean.AppLibsOperatingMode mode)
            throws ModelException;

    /**
     * Returns the AppLibs mode to be used.
     *
     * @throws ModelException if the mode could not be retrieved
     */
    AppLibsOperatingBean.AppLibsOperatingMode getAppLibsMode() throws ModelException;

    /**
     * Updates the internally maintained plant with a partial snapshot of the
     * one specified.
     *
     * @param key contains the (new) plant data. Can be used to avoid cache-collision
     * with other sessions
     * @throws APlantAlreadyLoadedException
     */
    void updateLoadedPlant(KnxPlantKey key) throws APlantAlreadyLoadedException;

    /**
     * Creates a new plant.
     * The manufacturer specific extension that extends this library will turn this
     * request into a concrete action based upon the calling session.
     *
     * @param plantKey specifies what plant to create
     * @return list of info messages
     */
    List<InfoBean> initPlant(KnxPlantKey plantKey) throws ModelException;

    /**
     * Returns the current internal image of the device especified.
     *
     * @param key
     * @throws DeviceNotFoundException
     */
    DeviceBean getDevice(KnxDeviceKey key) throws DeviceNotFoundException;

    /**
     * Returns the current communication's image of the device especified.
     *
     * @throws DeviceNotFoundException
     */
    DeviceBean getDeviceImage(Address groupAddress) throws DeviceNotFoundException;

    /**
     * Updates the given device with the current communication's image of the
     * device identified with the given key and retrieves the updated image.
     *
     * The given device will not be changed.
     */
    DeviceBean getUpdatedDeviceImage(KnxDeviceKey key) throws ModelException;

    /**
     * Returns the cache-key for the given device bean.
     *
     * @see #getDevice(KnxDeviceKey)
     */
    KnxDeviceKey getDeviceKey(DeviceBean device) throws ModelException ;

    /**
     * Applies the changes of the given device to the communication image and returns the resulting
     * device.
     */
    DeviceBean updateDeviceImage(DeviceBean modifiedDevice)
            throws ModelException;

    DeviceBean updateForcingFbChannel(DeviceBean device) throws ModelException;

    void removeDeviceFromCache(KnxDeviceKey deviceKey) throws DeviceNotFoundException;

    /**
     * Clears the plant identified by the given key.
     */
    void clearPlant(KnxPlantKey plantKey) throws ModelException;

    public boolean hasPlant() throws ModelException;

    /**
     * Initializes the given configurator in the plant and returns the info messages produced.
     */
    List<? extends InfoBean> initConfigurator(ConfiguratorBean toBeInitialized)
            throws ModelException;

    /**
     * Removes the configurator with the given key; unlike removeConfiguratorOnly, this variant is
     * not limited to the configurator alone.
     */
    List<? extends InfoBean> removeConfigurator(int configuratorKey)
            throws ModelException;

    /**
     * Removes the specified configurator without removing any associated
     * device.
     */
    List<? extends InfoBean> removeConfiguratorOnly(int configuratorKey)
            throws ModelException;

    /**
     * Removes the specified device according to the specified key.
     *
     * The plant's cache and database are affected by the removal.
     */
    void removeDevice(KnxDeviceKey key) throws ModelException;

    /**
     * Removes the specified device from the internal cache of the plant.
     */
    void removeOrphanDevice(int key) throws ModelException;

    /**
     * Sets the given device as a new one newly configured.
     *
     * Next calls to the services with the given key, and the managed device as
     * arguments, will make the new device overwritten on the internal plant.
     */
    void setNewConfiguredDevice(KnxDeviceKey deviceKey, DeviceBean newConfiguredDevice);

    /**
     * Sets the given device as a new one newly configured.
     *
     * Differently from the non-ws counterpart method this one will call the
     * getDeviceWS method in IConfiguratorHandler to search the device in the
     * configurator.
     * After that, if the device is found, it will be marked as a newly
     * configured one.
     *
     * @see #setNewConfiguredDevice
     * @see IConfiguratorHandler#getDeviceWS
     * @throws DeviceNotFoundException if the device could not be found by the configurator
     */
    void setNewConfiguredDeviceCallingWS(KnxDeviceKey deviceKey, int configuratorKey)
            throws ModelException;

    /**
     * Returns the application types available on the configurator with the given key.
     */
    Set<ConfiguratorBean.ApplicationType> getApplications(int configuratorKey) throws ModelException;

    Set<ConfiguratorBean.ApplicationType> getApplications(Address configuratorAddress) throws ModelException;

    /**
     * Returns the property parts to delete for the given device; info messages are collected in
     * the given list.
     */
    Map<PropertyPartSpecification, String> getToDeleteProperties(List<InfoBean> infos, int configuratorKey, DeviceBean device)
            throws ModelException;

    Map<PropertyPartSpecification, String> getToUpdateProperties(List<InfoBean> infos, int configuratorKey, DeviceBean device)
            throws ModelException;

    /**
     * Variant that also takes the non-persistent properties of the device.
     *
     * @deprecated
     */
    @Deprecated
    Map<PropertyPartSpecification, String> getToUpdateProperties(List<InfoBean> infos,
            int configuratorKey, DeviceBean device,
            Map<KnxPersistentDeviceProperty, Pair<String, Integer>> kNonPersistentProperties)
            throws ModelException ;

    IKnxIndexHandler getIndexHandler();

    IKnxSceneIndexHandler getSceneIndexHandler();

    IKnxWriteHandler getWriteHandler();

    IKnxMaintenanceHandler getMaintenanceHandler();

    IKnxDptMsgHandler getKnxDptHandler();

    IPeculiarDevicesHandler getPeculiarDevicesHandler();

    IBusCommunicationHandler getBusCommunicationHandler();

    IMonitoringHandler getMonitoringHandler();

    ICemiHandler getCemiHandler();

    IPlantSerializationHandler getPlantSerializationHandler();

    IAnomalousDevicesHandler getAnomalousDevicesHandler();

    /**
     * Returns the value handler for the given DPT value bean class.
     */
    IDptValueHandler getDptValueHandler(Class dptValueBeanClass) ;

    ICadImportExportHandler getCadImportHandler() ;

    /**
     * Stops an running asynchronous operation.
     *
     * This is a first step into restoring the library
     * after an asynchronous operation failed.
     */
    void stopAsyncOp() throws ApplicationLibrariesException ;

    /**
     * Pauses the running asynchronous operation; restartAsyncOp resumes it.
     */
    void pauseAsyncOp() throws ApplicationLibrariesException ;

    void restartAsyncOp() throws ApplicationLibrariesException ;

    boolean isAsyncOpFinished() throws ApplicationLibrariesException  ;

    boolean isAsyncOpPaused() throws ApplicationLibrariesException  ;

    String toStringFullDescription();

}
