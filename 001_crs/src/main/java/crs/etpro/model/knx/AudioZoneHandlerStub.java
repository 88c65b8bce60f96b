/*
 * Implements the audio-zone handler interface without any audio logic: each method throws
 * UnsupportedOperationException as soon as it is called, before looking at any argument. It keeps
 * no fields and calls no other handler, so no device, zone or index is read or changed. None of
 * the declared checked exceptions is ever raised. A caller only sees the unchecked
 * UnsupportedOperationException, which passes straight through catch blocks written for those
 * checked types.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.MasterOnlyNotRemovableException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.audio.AudioChannelsMismatchModelException;
import crs.etpro.model.knx.peculiardevices.audio.AudioZoneBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.model.knx.peculiardevices.audio.IAudioIncrementalObserver;
import crs.etpro.model.knx.peculiardevices.audio.IAudioMasterIncrementalObserver;
import crs.etpro.model.knx.peculiardevices.audio.IAudioZoneHandler;
import crs.utils.tuple.Pair;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Package-private with the default constructor, so only classes in crs.etpro.model.knx can create
 * it.
 */
class AudioZoneHandlerStub implements IAudioZoneHandler {

    /**
     * This overload, taking a receivers group and an observer, throws before notifying
     * controllerObserver, so the observer never gets a callback and the caller must handle the
     * exception instead.
     */
    @Override
    public void propagateZoneConfiguration(AudioZoneBean audioZoneBean, int receiversGroupIndex, List<Pair<KnxDeviceKey, Integer>> receiversFbs, Set<Integer> allAvailableAudioChannels,
            IAudioIncrementalObserver controllerObserver) throws AudioChannelsMismatchModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The single-receiver overload returns no DeviceBean and sends no KNX message, whatever
     * bSendKnxMsg holds.
     */
    @Override
    public DeviceBean propagateZoneConfiguration(AudioZoneBean audioZoneBean, KnxDeviceKey audioReceiverDeviceKey, int receiverFbIndex, boolean bSendKnxMsg) throws DeviceNotFoundException,
            ApplicationLibrariesException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Both getAudioType overloads throw, with or without an fbIndex, so there is no default
     * AudioType to fall back on.
     */
    @Override
    public IAudioHandler.AudioType getAudioType(DeviceBean deviceBean, int fbIndex) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IAudioHandler.AudioType getAudioType(DeviceBean deviceBean) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Neither findAudioChannelNum overload yields a channel number, not even zero, and neither
     * ever throws DPTypeException.
     */
    @Override
    public int findAudioChannelNum(DeviceBean deviceBean) throws DPTypeException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int findAudioChannelNum(DeviceBean deviceBean, int transmitterFbIndex) throws DPTypeException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public DatapointTypeBean findAudioChannelDpt(DeviceBean audioTransmitter, int transmitterFbIndex) throws DPTypeException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The master-receiver checks return neither true nor false, so code branching on them must
     * catch the runtime exception.
     */
    @Override
    public boolean isGenericMasterReceiver(DeviceBean audioReceiver, int receiverFbIndex) throws DPTypeException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isGenericMasterReceiver(DeviceBean audioReceiver) throws DPTypeException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isMasterReceiver(DeviceBean audioReceiver) throws DPTypeException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * No master is recalculated and controllerObserver is never called, so an incremental process
     * started here gets no progress callback.
     */
    @Override
    public void recalculateReceiversMaster(int configuratorKey, int receiversIndexPart, IAudioMasterIncrementalObserver controllerObserver) throws ApplicationLibrariesException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isReceiversGroup(int configuratorKey, int index) throws ApplicationLibrariesException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isTransmitterGroup(int configuratorKey, int index) throws ApplicationLibrariesException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Neither MasterOnlyNotRemovableException nor a normal return ever results, so this check
     * cannot be used to allow removing receiverFbIndex.
     */
    @Override
    public void checkFbRemovableFromIndex(DeviceBean audioReceiver, int receiverFbIndex, int configuratorKey, int groupIndexPart) throws MasterOnlyNotRemovableException, ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns no Set, not even an empty one.
     */
    @Override
    public Set<Integer> findReceiverIndexes(int configuratorKey, DeviceBean audioReceiver) throws ApplicationLibrariesException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IAudioHandler.AudioTransmitter recognizeTransmitter(DeviceBean device) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The lookup by KnxDeviceKey throws before any search, so DeviceNotFoundException is never the
     * outcome.
     */
    @Override
    public DeviceBean getDevice(KnxDeviceKey deviceKey) throws DeviceNotFoundException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Set<Integer> findFb(DeviceBean audioReceiver, IAudioHandler.AudioType audioFbType) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The IR-module read, associate and delete methods return no DatapointTypeBean or DeviceBean
     * and change no stored messages.
     */
    @Override
    public DatapointTypeBean readMessagesOnIRModuleDevice(KnxDeviceKey deviceKey) throws ApplicationLibrariesException, DeviceNotFoundException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public DatapointTypeBean readCommandOnIRModuleDevice(KnxDeviceKey deviceKey, String dpidCommand) throws ApplicationLibrariesException, DeviceNotFoundException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public DatapointTypeBean associateIRModuleMessageToCommand(KnxDeviceKey deviceKey, String command, Map<String, Object> messages) throws ApplicationLibrariesException, DeviceNotFoundException,
            DPTypeException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Both ignition-value getters return no String at all.
     */
    @Override
    public String getAudioZoneGeneralIgnitionValue(KnxDeviceKey audioReceiverDeviceKey) throws DeviceNotFoundException, DPTypeException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getAudioZoneSelectiveIgnitionValue(KnxDeviceKey audioReceiverDeviceKey) throws DeviceNotFoundException, DPTypeException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Throws synchronously, so testObserver is never notified; the same holds for
     * captureIRModuleMessages and its controllerObserver.
     */
    @Override
    public void testIRModuleCommand(KnxDeviceKey deviceKey, String commandId, IAsyncOpObserver<DeviceBean> testObserver) throws DeviceNotFoundException, ApplicationLibrariesException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void captureIRModuleMessages(KnxDeviceKey deviceKey, String message, IAsyncOpObserver<DeviceBean> controllerObserver) throws DeviceNotFoundException,
            ApplicationLibrariesException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public DeviceBean deleteIRModuleMessages(KnxDeviceKey deviceKey, String message) throws DeviceNotFoundException, ApplicationLibrariesException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * isReceiver, like the other checks, gives no boolean answer.
     */
    @Override
    public boolean isReceiver(DeviceBean audioReceiver) throws DPTypeException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
