/*
 * Handles index operations for the AUDIO application type by delegating storage to a shared
 * GroupApplication and adding audio-specific rules when a function block joins an index. A
 * receiver device is silently skipped when the target index is a transmitter group. After a
 * transmitter device is added, the audio TX group record is updated. Devices are resolved from
 * their integer address through the plant library, and model errors on the add path are rethrown
 * as PersistenceException.
 */
package crs.etpro.modules.db.index.application;

import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.modules.db.device.wired.IDeviceService;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.index.IPersistenceGroup;
import crs.etpro.modules.db.index.IndexAdditionalInfo;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.util.List;

public class AudioApplication implements IApplication {

    private static final ApplicationType APPLICATION_TYPE = ApplicationType.AUDIO;
    private IKnxPlantLibrary plantLibrary;
    private IAudioHandler audioHandler;
    private IPersistenceGroup persistenceGroup;
    private GroupApplication baseApplication;
    private IDeviceService deviceService;

    public AudioApplication(
            GroupApplication groupApplication,
            IPersistenceGroup persistenceGroup,
            IKnxPlantLibrary plantLibrary,
            IDeviceService deviceService) {
        this.plantLibrary = plantLibrary;
        this.baseApplication = groupApplication;
        // The audio handler is fetched once here, so plantLibrary must be non-null and already
        // able to supply its peculiar-devices handler at construction time.
        this.audioHandler = plantLibrary.getPeculiarDevicesHandler().getAudioHandler();
        this.persistenceGroup = persistenceGroup;
        this.deviceService = deviceService;
    }

    @Override
    public ApplicationType getApplicationType() {
        return APPLICATION_TYPE;
    }

    @Override
    public int getIdApplicationType() {
        // The id is the enum ordinal, so reordering ApplicationType changes the ids passed to
        // storage.
        return APPLICATION_TYPE.ordinal();
    }

    @Override
    public void persistIndex(int configuratorId, int index, IndexAdditionalInfo additionalInfo) throws PersistenceException {
        baseApplication.persistIndex(configuratorId, index, getIdApplicationType(), additionalInfo);
    }

    @Override
    public List<FbInIndexParams> selectFbsInIndex(int configuratorId, int index) throws PersistenceException {
        return baseApplication.selectFbsInIndex(configuratorId, index);
    }

    @Override
    public void persistRemoveFbFromIndex(FbInIndexParams params) throws PersistenceException {
        baseApplication.persistRemoveFbFromIndex(params);
    }

    @Override
    public void deleteIndex(int configuratorId, int index) throws PersistenceException {
        baseApplication.deleteIndex(configuratorId, index);
    }

    @Override
    public void addEmptyIndex(int configuratorId, int index) throws ModelException {
        baseApplication.addEmptyIndex(configuratorId, index, getApplicationType(), getIdApplicationType());
    }

    @Override
    public void persistAddFbToIndex(FbInIndexParams params, IndexAdditionalInfo additionalInfo) throws PersistenceException {
        try {
            // The device is resolved first because both the receiver check and the transmitter
            // check need it.
            DeviceBean deviceBean = getDevice(params.getDeviceAddress());
            if (isRxDeviceInTxGroup(deviceBean, params)) {
                // Nothing is written and no error is raised, so callers cannot tell a skipped
                // receiver from a successful add.
                return;
            }
            baseApplication.persistAddFbToIndex(params, additionalInfo);
            // The TX group update runs only after the base add, so it follows the function block's
            // insertion into the index.
            if (deviceService.isAudioTxDevice(deviceBean)) {
                persistenceGroup.updateAudioTXGroup(params.getDeviceAddress(), params.getConfiguratorId(), params.getIndex());
            }
        } catch (ModelException ex) {
            throw new PersistenceException(ex);
        }
    }

    @Override
    public List<Integer> getFreeIndexes(int configuratorId) throws ModelException {
        return baseApplication.getFreeIndexes(configuratorId, getApplicationType(), getIdApplicationType());
    }

    @Override
    public List<Integer> getUsedIndexes(int configuratorId) throws ModelException {
        return baseApplication.getUsedIndexes(configuratorId, getIdApplicationType());
    }

    /**
     * True only when both conditions hold: the device is a RECEIVER, and the configurator's index
     * is flagged as a transmitter group.
     */
    private boolean isRxDeviceInTxGroup(DeviceBean deviceBean, FbInIndexParams params) throws ModelException {
        int idCentraleByMe = params.getConfiguratorId();
        boolean isRxDevice = audioHandler.getAudioType(deviceBean).equals(IAudioHandler.AudioType.RECEIVER);
        boolean isTxGroup = audioHandler.isTransmitterGroup(idCentraleByMe, params.getIndex());
        return isRxDevice && isTxGroup;
    }

    private DeviceBean getDevice(int deviceAddress) throws DeviceNotFoundException {
        return plantLibrary.getDeviceImage(new Address(deviceAddress));
    }
}
