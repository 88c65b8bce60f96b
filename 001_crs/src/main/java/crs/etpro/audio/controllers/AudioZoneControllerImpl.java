/*
 * Manages audio zones for a configurator. It creates zones, binds them to a receivers group and
 * unbinds them, pushes zone configuration to the group's receiver functional blocks, removes
 * zones, and sends or reads each zone's volume, on/off state and active channel. Zone beans, group
 * keys, functional blocks and channel sets come from and go back through IAudioPersistence. Device
 * work goes to the plant library's audio zone handler, or to one of two AudioZoneCommander
 * instances, one for integer values and one for string choices. Group indexes convert to and from
 * the caller's "index part" by adding or subtracting the configurator's AUDIO index offset.
 * Rebinding, unbinding, removal and the configuration-bean propagation run on a new thread and
 * call notifyOpEnd in a finally block.
 */
package crs.etpro.audio.controllers;

import crs.etpro.audio.beans.AudioZoneConfigurationBean;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.IKnxIndexOffsetHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.audio.AsyncOpWaiter;
import crs.etpro.model.knx.peculiardevices.audio.AudioChannelsMismatchModelException;
import crs.etpro.model.knx.peculiardevices.audio.AudioZoneBean;
import crs.etpro.model.knx.peculiardevices.audio.ConfiguratorMismatchModelException;
import crs.etpro.model.knx.peculiardevices.audio.DeviceNotFoundPersistenceException;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.model.knx.peculiardevices.audio.IAudioIncrementalObserver;
import crs.etpro.model.knx.peculiardevices.audio.IAudioObserver;
import crs.etpro.model.knx.peculiardevices.audio.IAudioPersistence;
import crs.etpro.model.knx.peculiardevices.audio.IAudioZoneHandler;
import crs.etpro.model.knx.peculiardevices.audio.InvalidReceiversGroupModelException;
import crs.etpro.model.knx.peculiardevices.audio.ZoneConfigurationBean;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.AudioPersistenceImpl;
import crs.etpro.modules.db.PersistentDB;
import crs.utils.TextUtils;
import crs.utils.tuple.Pair;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

/**
 * {@link IAudioZoneController} implementation.
 *
 */
public class AudioZoneControllerImpl implements IAudioZoneController
{
    /**
     * Names of the group datapoint, its datapoint type and the field inside it that the commanders
     * look up to send the receiver on/off command. The last two constants are the choice strings
     * sent for off and on.
     */
    public static final String AUDIO_RECEIVER_ON_OFF_CMD_NAME = "OnOff";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_CMD_NAME = "DPTOnOff";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_CMD_FIELD_NAME = "action";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_CMD_OFF_VALUE = "off";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_CMD_ON_VALUE = "on";

    /**
     * Lookup names for the volume command; the "value" field carries the integer that setVolume
     * passes through unchanged.
     */
    public static final String AUDIO_RECEIVER_VOLUME_CMD_NAME = "Set Volume";
    public static final String DPT_AUDIO_RECEIVER_VOLUME_CMD_NAME = "DPT_Volume_Scaling";
    public static final String DPT_AUDIO_RECEIVER_VOLUME_CMD_FIELD_NAME = "value";

    /**
     * Lookup names for the channel command; the "number" field carries the channel as a decimal
     * string that counts from one.
     */
    public static final String AUDIO_RECEIVER_ACTUAL_CHANNEL_CMD_NAME = "Set Channel";
    public static final String DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_CMD_NAME = "DPTChannel";
    public static final String DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_CMD_FIELD_NAME = "number";


    /**
     * The request-side constants hold the same strings as the command-side ones above. isOn,
     * getVolume and getActuallyActiveChannel read only these, so editing the command set leaves
     * the requests unchanged.
     */
    public static final String AUDIO_RECEIVER_ON_OFF_REQ_NAME = "OnOff";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_REQ_NAME = "DPTOnOff";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_REQ_FIELD_NAME = "action";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_REQ_OFF_VALUE = "off";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_REQ_ON_VALUE = "on";

    public static final String AUDIO_RECEIVER_VOLUME_REQ_NAME = "Set Volume";
    public static final String DPT_AUDIO_RECEIVER_VOLUME_REQ_NAME = "DPT_Volume_Scaling";
    public static final String DPT_AUDIO_RECEIVER_VOLUME_REQ_FIELD_NAME = "value";

    public static final String AUDIO_RECEIVER_ACTUAL_CHANNEL_REQ_NAME = "Set Channel";
    public static final String DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_REQ_NAME = "DPTChannel";
    public static final String DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_REQ_FIELD_NAME = "number";

    /**
     * Choice string the channel request may return when no channel is set;
     * getActuallyActiveChannel turns it into -1 instead of parsing it.
     */
    public static final String AUDIO_TRANSMITTER_UNDEFINED_CHANNEL_NAME = "undefined";

    /**
     * Zone-level device operations: receivers-group checks, ignition reads, master detection and
     * configuration propagation.
     */
    IAudioZoneHandler m_audioZoneHandler;
    /**
     * Source and sink for zone beans, group keys, receiver functional blocks and the
     * configurator's audio channel set.
     */
    IAudioPersistence m_audioPersistence;
    /**
     * Captured once when the object is built; only synchPropagateZoneConfiguration uses it, as the
     * plant that updated devices are stored into.
     */
    Impianto m_curPlant = CoreUtils.getCurrentPlant();
    /**
     * Supplies the AUDIO index offset that converts a stored group index to the index part callers
     * pass, and back.
     */
    IKnxIndexOffsetHandler m_indexOffsetHandler;


    /**
     * Sends and reads integer-valued zone datapoints; only the volume methods use it.
     */
    protected AudioZoneCommander<Integer> m_intAudioZoneCommander;
    /**
     * Sends and reads string-choice zone datapoints: on/off and the channel number.
     */
    protected AudioZoneCommander<String> m_namedChoiceAudioZoneCommander;

    private static final Logger LOGGER = Logger.getLogger(AudioZoneControllerImpl.class.getName());


    /**
     * Takes the plant library from CoreUtils and creates its own AudioPersistenceImpl. The same
     * persistence object is then shared with both commanders.
     */
    public AudioZoneControllerImpl(){
        IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();

        m_audioPersistence = new AudioPersistenceImpl();
        m_audioZoneHandler = plantLibrary.getPeculiarDevicesHandler().getAudioZoneHandler();
        m_indexOffsetHandler = plantLibrary.getIndexHandler().getIndexOffsetHandler();

        initZoneCommanders(plantLibrary, m_audioPersistence);
    }

    /**
     * Uses the given library and persistence for the zone handler and the commanders. The index
     * offset handler is still taken from the plant library returned by
     * CoreUtils.getPlantLibrary(), not from the parameter.
     */
    public AudioZoneControllerImpl(IKnxPlantLibrary plantLibrary, IAudioPersistence audioPersistence) {
        IKnxPlantLibrary plantLib = CoreUtils.getPlantLibrary();

        m_audioPersistence = audioPersistence;
        m_audioZoneHandler = plantLibrary.getPeculiarDevicesHandler().getAudioZoneHandler();
        m_indexOffsetHandler = plantLib.getIndexHandler().getIndexOffsetHandler();

        initZoneCommanders(plantLibrary, m_audioPersistence);
    }

    /**
     * Called last by both constructors, once persistence is set. Both commanders share the
     * library's audio handler and the given persistence and differ only in the DPT value handler
     * type they request. It is protected, so a subclass can override it.
     */
    protected void initZoneCommanders(IKnxPlantLibrary plantLibrary, IAudioPersistence audioPersistence){
        m_intAudioZoneCommander = new AudioZoneCommander<Integer>(plantLibrary.getPeculiarDevicesHandler().getAudioHandler(), plantLibrary.getDptValueHandler(Integer.class), audioPersistence);
        m_namedChoiceAudioZoneCommander = new AudioZoneCommander<String>(plantLibrary.getPeculiarDevicesHandler().getAudioHandler(), plantLibrary.getDptValueHandler(String.class), audioPersistence);
    }


    /**
     * Create a new empty Audio Zone, not binded to any receivers group.
     * @param configuratorKey
     * @param audioZoneIndex
     * @param uiAudioObserver
     * @throws InvalidReceiversGroupModelException if invalid receivers group index
     * @throws ApplicationLibrariesException
     * @throws PersistenceException
     */
    @Override
    public int createZone(int configuratorKey, int audioZoneIndex, IAudioObserver uiAudioObserver)
            throws InvalidReceiversGroupModelException, ApplicationLibrariesException, PersistenceException {

        // -1 means "no receivers group". The four-argument overload then skips the group check,
        // stores the zone and notifies the observer before returning.
        return createZone(configuratorKey, audioZoneIndex, -1, uiAudioObserver);
    }

    /**
     * Create a new Audio Zone
     * @param configuratorKey
     * @param audioZoneIndex
     * @param receiversIndexPart if -1, creates an empty zone. If a receivers audio index is given, binds the newly created audio zone to this present one.
     * The Audio zone is persisted with the binded audio receiver FBs too.
     * @param uiAudioObserver
     * @throws InvalidReceiversGroupModelException if invalid receivers group index
     * @throws ApplicationLibrariesException
     * @throws PersistenceException
     */
    @Override
    public int createZone(int configuratorKey, int audioZoneIndex, int receiversIndexPart, IAudioObserver uiAudioObserver)
            throws InvalidReceiversGroupModelException, ApplicationLibrariesException, PersistenceException {

        // Reused as the prefix of the error and completion log lines below.
        String opHeaderMsg = "Creating zone [" + audioZoneIndex + "] for configurator [" + configuratorKey +"], receivers group index ["+ receiversIndexPart + "]";

        // An index part of -1 skips validation, so an empty zone needs no group. Any other value
        // must be recognised by the handler as a receivers group; otherwise the method throws
        // before anything is stored.
        if(receiversIndexPart != -1 && ! m_audioZoneHandler.isReceiversGroup(configuratorKey, receiversIndexPart))
        {
            String errorMsg = opHeaderMsg  + ", index wasn't recognized as 'audio receivers' one.";
            LOGGER.severe(errorMsg);
            throw new InvalidReceiversGroupModelException(errorMsg);
        }

        // A new zone starts with the full channel set that persistence reports for this
        // configurator.
        Set<Integer> allAudioChannels = m_audioPersistence.findAllAudioChannels(configuratorKey);

        AudioZoneBean newAudioZoneBean = new AudioZoneBean(configuratorKey, audioZoneIndex, allAudioChannels);
        // bindMaster searches the functional blocks reported for this index part; if it finds no
        // generic master receiver, the bean keeps no master.
        bindMaster(newAudioZoneBean, configuratorKey, receiversIndexPart);

        // The zone is stored before any binding, so the bean already carries its database key when
        // the binding thread stores it again.
        int audioZoneKey = m_audioPersistence.storeAudioZone(newAudioZoneBean);
        newAudioZoneBean.setAudioZoneKey(audioZoneKey);

        // Empty-zone path: nothing runs asynchronously, so the observer is told here that the
        // operation has ended.
        if(receiversIndexPart == -1){
            LOGGER.info("**DONE** [no binded receivers group]:" + opHeaderMsg);
            uiAudioObserver.notifyOpEnd();
            return audioZoneKey;
        }

        // Turns the caller's index part into the stored group index. For example, with an offset
        // of 100 and index part 103, receiversGroupIndex is 3.
        int audioIndexOffset = m_indexOffsetHandler.getIndexOffset(configuratorKey, ConfiguratorBean.ApplicationType.AUDIO);
        int receiversGroupIndex = receiversIndexPart - audioIndexOffset;
        int receiversGroupKey = m_audioPersistence.findGroupIndexKey(configuratorKey, receiversGroupIndex);

        // Bundles the configurator, group key, index part and offset for
        // SimpleMasterControllerObserver, which receives the binding progress.
        ReceiversGroupData receiversGroupData = new ReceiversGroupData(configuratorKey, receiversGroupKey, receiversIndexPart, audioIndexOffset);
        // innerBindReceiversGroup starts a thread and returns. The key below is returned while the
        // receivers may still be under configuration, and the observer reports when that work
        // ends.
        innerBindReceiversGroup(newAudioZoneBean, receiversGroupIndex, receiversIndexPart,
                new SimpleMasterControllerObserver(newAudioZoneBean, receiversGroupData,
                                                    m_audioZoneHandler, m_audioPersistence, uiAudioObserver));

        return audioZoneKey;
    }

    /**
     * Looks up the group's database key for the bean's configurator and writes key and index onto
     * the bean in memory only; nothing is stored.
     */
    protected void updateReceiversGroupInfos(AudioZoneBean newAudioZoneBean, int receiversGroupIndex) throws PersistenceException {
        int receiversGroupKey = m_audioPersistence.findGroupIndexKey(newAudioZoneBean.getConfiguratorKey(), receiversGroupIndex);
        newAudioZoneBean.setReceiversGroup(receiversGroupKey, receiversGroupIndex);
    }

    /**
     * Computed entirely by persistence for the given configurator.
     */
    @Override
    public List<Integer> calculateFreeZoneIndexes(int configuratorKey) throws PersistenceException {
        return m_audioPersistence.calculateFreeZoneIndexes(configuratorKey);
    }

    /**
     * Passes the volume unchanged as an Integer. The commander finds the zone's datapoint by group
     * name, DPT name and field name and sends the value; the header and mnemonic texts are
     * descriptive strings handed along with it.
     */
    @Override
    public void setVolume(int audioZoneKey, int volume) throws PersistenceException, DPTypeException, DeviceNotFoundException, ApplicationLibrariesException {
        String commandMsgHeader = "Setting zone volume to [" + volume +"%] ";
        String mnemonicFieldDescr = TextUtils.NEW_LINE_STR +  "\t(receiver volume command)";
        String toFindGroupDpName = AUDIO_RECEIVER_VOLUME_CMD_NAME;
        String toFindDptName = DPT_AUDIO_RECEIVER_VOLUME_CMD_NAME;
        String toFindFieldName = DPT_AUDIO_RECEIVER_VOLUME_CMD_FIELD_NAME;
        m_intAudioZoneCommander.sendZoneCommand(audioZoneKey, commandMsgHeader, mnemonicFieldDescr, toFindGroupDpName, toFindDptName, toFindFieldName, volume);
    }

    /**
     * Returns the integer that the commander reads back through the request-side volume lookup
     * names.
     */
    @Override
    public int getVolume(int audioZoneKey) throws PersistenceException, DeviceNotFoundException, ApplicationLibrariesException, DPTypeException {
        String commandMsgHeader = "Asking current \"Volume\" ";
        String mnemonicFieldDescr = TextUtils.NEW_LINE_STR +  "\t(receiver volume request)";
        String toFindGroupDpName = AUDIO_RECEIVER_VOLUME_REQ_NAME;
        String toFindDptName = DPT_AUDIO_RECEIVER_VOLUME_REQ_NAME;
        String toFindFieldName = DPT_AUDIO_RECEIVER_VOLUME_REQ_FIELD_NAME;
        return m_intAudioZoneCommander.sendZoneRequest(audioZoneKey, commandMsgHeader,
                                                                    mnemonicFieldDescr, toFindGroupDpName, toFindDptName, toFindFieldName);
    }

    /**
     * Delegates with the "on" choice string; switchOff below differs only in sending "off".
     */
    @Override
    public void switchOn(int audioZoneKey) throws PersistenceException, DeviceNotFoundException, DPTypeException, ApplicationLibrariesException {
        internalSwitch(audioZoneKey, DPT_AUDIO_RECEIVER_ON_OFF_CMD_ON_VALUE);
    }

    @Override
    public void switchOff(int audioZoneKey) throws PersistenceException, DeviceNotFoundException, DPTypeException, ApplicationLibrariesException {
        internalSwitch(audioZoneKey, DPT_AUDIO_RECEIVER_ON_OFF_CMD_OFF_VALUE);
    }

    /**
     * Shared by switchOn and switchOff. Only newChoiceValue differs between them, so the header
     * text passed to the commander is the same for both.
     */
    protected void internalSwitch(int audioZoneKey, String newChoiceValue) throws PersistenceException, DeviceNotFoundException, DPTypeException, ApplicationLibrariesException {
        String commandMsgHeader = "Switching \"ON\" ";
        String mnemonicFieldDescr = TextUtils.NEW_LINE_STR +  "\t(receiver switching command)";
        String toFindGroupDpName = AUDIO_RECEIVER_ON_OFF_CMD_NAME;
        String toFindDptName = DPT_AUDIO_RECEIVER_ON_OFF_CMD_NAME;
        String toFindFieldName = DPT_AUDIO_RECEIVER_ON_OFF_CMD_FIELD_NAME;
        m_namedChoiceAudioZoneCommander.sendZoneCommand(audioZoneKey, commandMsgHeader, mnemonicFieldDescr,
                                                                toFindGroupDpName, toFindDptName, toFindFieldName, newChoiceValue);
    }

    /**
     * Returns true only when the returned choice equals "on" exactly and case-sensitively; "off"
     * or any other string gives false.
     */
    @Override
    public boolean isOn(int audioZoneKey) throws PersistenceException, DeviceNotFoundException, ApplicationLibrariesException, DPTypeException {
        String commandMsgHeader = "Asking if \"ON\" ";
        String mnemonicFieldDescr = TextUtils.NEW_LINE_STR +  "\t(receiver switching request)";
        String toFindGroupDpName = AUDIO_RECEIVER_ON_OFF_REQ_NAME;
        String toFindDptName = DPT_AUDIO_RECEIVER_ON_OFF_REQ_NAME;
        String toFindFieldName = DPT_AUDIO_RECEIVER_ON_OFF_REQ_FIELD_NAME;

        String foundGroupValue = m_namedChoiceAudioZoneCommander.sendZoneRequest(audioZoneKey, commandMsgHeader,
                mnemonicFieldDescr, toFindGroupDpName, toFindDptName, toFindFieldName);
        return foundGroupValue.equals(DPT_AUDIO_RECEIVER_ON_OFF_REQ_ON_VALUE);
    }

    /**
     * audioChannel + 1 is computed as an int before String.valueOf. Channel 0 is sent as "1" and
     * channel 4 as "5", and a byte of 127 is sent as "128" without wrapping.
     */
    @Override
    public void setActuallyActiveChannel(int audioZoneKey, byte audioChannel) throws PersistenceException, DeviceNotFoundException, DPTypeException, ApplicationLibrariesException {
        String commandMsgHeader = "Setting zone active channel [" + audioChannel +"%] ";
        String mnemonicFieldDescr = TextUtils.NEW_LINE_STR +  "\t(receiver actual active channel command)";
        String toFindGroupDpName = AUDIO_RECEIVER_ACTUAL_CHANNEL_CMD_NAME;
        String toFindDptName = DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_CMD_NAME;
        String toFindFieldName = DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_CMD_FIELD_NAME;
        //The illuminato audio channel is zero based, whereas the etspro expects it one based
        m_namedChoiceAudioZoneCommander.sendZoneCommand(audioZoneKey, commandMsgHeader, mnemonicFieldDescr,
                                                                    toFindGroupDpName, toFindDptName, toFindFieldName,
                                                                    String.valueOf(audioChannel + 1));
    }

    /**
     * Reverses the setter's +1: a reply of "5" returns 4. The undefined choice returns -1 before
     * any parsing. Any other non-numeric reply makes Integer.parseInt throw NumberFormatException,
     * which is unchecked and not among the declared exceptions.
     */
    @Override
    public byte getActuallyActiveChannel(int audioZoneKey) throws PersistenceException, DeviceNotFoundException, ApplicationLibrariesException, DPTypeException {
        String commandMsgHeader = "Asking current \"Active Audio Channel\"";
        String mnemonicFieldDescr = TextUtils.NEW_LINE_STR +  "\t(receiver activeChannel request)";
        String toFindGroupDpName = AUDIO_RECEIVER_ACTUAL_CHANNEL_REQ_NAME;
        String toFindDptName = DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_REQ_NAME;
        String toFindFieldName = DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_REQ_FIELD_NAME;

        //etpro expect audio channel starts from 1. The illuminato audio channel is zero based.
        String foundGroupChoice = m_namedChoiceAudioZoneCommander.sendZoneRequest(audioZoneKey, commandMsgHeader,
                mnemonicFieldDescr, toFindGroupDpName, toFindDptName, toFindFieldName);
        // This check has to come before parseInt, which would throw on the undefined choice
        // string.
        if(foundGroupChoice.equals(AUDIO_TRANSMITTER_UNDEFINED_CHANNEL_NAME))
            return new Byte("-1");

        return (byte)(Integer.parseInt(foundGroupChoice) - 1);
    }


    /**
     * Synchronous variant. It reloads the zone, refreshes both ignition flags from the master
     * receiver, then propagates the stored configuration. The bean is not stored again afterwards.
     */
    @Override
    public void propagateZoneConfiguration(int audioZoneKey, IAudioObserver uiAudioObserver)
        throws PersistenceException, ApplicationLibrariesException, InvalidReceiversGroupModelException,
               AudioChannelsMismatchModelException {

       AudioZoneBean audioZoneBean = m_audioPersistence.loadAudioZone(audioZoneKey);

       // Overwrites the loaded ignition flags with the values read from the master device, so what
       // is propagated reflects the device's current ignition state.
       initIgnitionsZoneValue(audioZoneBean);

       innerPropagateZoneConfiguration(audioZoneBean, new SimpleControllerObserver(audioZoneBean.getConfiguratorKey(), uiAudioObserver));
    }

    /**
     * The synchronized lock covers only loading, updating and starting the thread. Propagation and
     * storing run after the method returns, so two calls on the same instance can propagate at the
     * same time.
     */
    @Override
    public synchronized void propagateZoneConfiguration(int audioZoneKey, AudioZoneConfigurationBean newZoneConfBean,
                                                        final IAudioObserver uiAudioObserver)
            throws PersistenceException, ApplicationLibrariesException, InvalidReceiversGroupModelException,
                   AudioChannelsMismatchModelException {

        AudioZoneBean audioZoneBean = m_audioPersistence.loadAudioZone(audioZoneKey);
        // The new configuration and allowed channels change only the in-memory bean; they reach
        // the database only through the store inside the thread.
        updateZoneBean(audioZoneBean, newZoneConfBean);

        // The thread name carries the zone index.
        Thread propagator = new Thread("Propagate_Zone_Configuration["+audioZoneBean.getZoneIndex() + "]"){
            @Override
            public void run(){
                String asyncOpDescr = "Propagating configuration for audio zone for configurator ["+audioZoneBean.getConfiguratorKey() +"], zone index [" + audioZoneBean.getZoneIndex() + "]. ";
                try {
                    // The waiter wraps a SimpleControllerObserver around the UI observer and is
                    // passed as the propagation observer. waitOpEnd is called before storing, so
                    // the store follows the end that the waiter reports.
                    AsyncOpWaiter propagatingOpWaiter = new AsyncOpWaiter(asyncOpDescr, new SimpleControllerObserver(audioZoneBean.getConfiguratorKey(), uiAudioObserver));
                    boolean bSomethingDone = innerPropagateZoneConfiguration(audioZoneBean, propagatingOpWaiter);

                    propagatingOpWaiter.waitOpEnd();

                    // innerPropagateZoneConfiguration returns false when the zone has no group or
                    // the group has no functional blocks. In that case the bean, with its new
                    // configuration, is not stored.
                    if(bSomethingDone){
                        LOGGER.info("After " + asyncOpDescr + ", something changed. Persisting audio zone: " + audioZoneBean);
                        m_audioPersistence.storeAudioZone(audioZoneBean);
                    }
                } catch (PersistenceException excPersistence) {
                    // Persistence failures go to notifyStoringInfos; channel, receivers-group and
                    // library failures go to notifyFatalError. None of these reach the caller,
                    // which has already returned.
                    LOGGER.severe(asyncOpDescr + " - " + excPersistence);
                    uiAudioObserver.notifyStoringInfos(new FatalErrorBean(excPersistence));
                } catch (AudioChannelsMismatchModelException excChannels) {
                    LOGGER.severe(asyncOpDescr + " - " + excChannels);
                    uiAudioObserver.notifyFatalError(new FatalErrorBean(excChannels));
                } catch (InvalidReceiversGroupModelException excReceivers) {
                    LOGGER.severe(asyncOpDescr + " - " + excReceivers);
                    uiAudioObserver.notifyFatalError(new FatalErrorBean(excReceivers));
                } catch (ApplicationLibrariesException excModel){
                    LOGGER.severe(asyncOpDescr + " - " + excModel);
                    uiAudioObserver.notifyFatalError(new FatalErrorBean(excModel));
                } finally {
                    // Runs on every exit path, including exceptions, so the UI observer always
                    // receives an end notification from this thread.
                    LOGGER.info("**DONE** " + asyncOpDescr);
                    uiAudioObserver.notifyOpEnd();
                }
            }
        };

        // start() returns at once; failures inside run() are reported only through the observer.
        propagator.start();
    }

    /**
     * Reads the general and selective ignition values from the master receiver and decodes each
     * into a boolean on the bean's configuration. DeviceNotFoundException is rethrown as
     * DeviceNotFoundPersistenceException and DPTypeException as PersistenceException, so callers
     * only need to handle PersistenceException.
     */
    protected void initIgnitionsZoneValue(AudioZoneBean audioZoneBean) throws PersistenceException{
        try {
            KnxDeviceKey deviceKey = audioZoneBean.getMasterReceiver();
            boolean globalIgnition = ZoneConfigurationBean.decodeIgnition(m_audioZoneHandler.getAudioZoneGeneralIgnitionValue(deviceKey));
            boolean selectiveIgnition = ZoneConfigurationBean.decodeIgnition(m_audioZoneHandler.getAudioZoneSelectiveIgnitionValue(deviceKey));

            audioZoneBean.getConfBean().setGlobalIgnition(globalIgnition);
            audioZoneBean.getConfBean().setSelectiveIgnition(selectiveIgnition);
        }
        catch(DeviceNotFoundException ex){
            throw new DeviceNotFoundPersistenceException("Exception " + ex.getMessage(),  ex);
        }
        catch(DPTypeException ex){
            throw new PersistenceException("Exception " + ex.getMessage(),  ex);
        }
    }

    /**
     * Returns true only when the zone handler was actually asked to propagate. Both early exits,
     * no bound group key (-1) and a group with no functional blocks, notify the observer's end
     * themselves and return false. A stored index that is no longer a receivers group throws
     * InvalidReceiversGroupModelException.
     */
    protected boolean innerPropagateZoneConfiguration(AudioZoneBean audioZoneBean, IAudioIncrementalObserver controllerObserver)
            throws PersistenceException, ApplicationLibrariesException, InvalidReceiversGroupModelException,
                   AudioChannelsMismatchModelException {

        int configuratorKey = audioZoneBean.getConfiguratorKey();
        String opHeaderMsg = "Propagating configuration for zone [" + audioZoneBean.getZoneIndex()+
                             "] to configurator [" + configuratorKey +"] ";

        int receiversGroupKey = audioZoneBean.getRelatedReceiversGroupKey();
        if(receiversGroupKey == -1)
        {
            LOGGER.info("**DONE** [no binded receivers group]:" + opHeaderMsg);
            controllerObserver.notifyOpEnd();
            return false;
        }

        int audioIndexOffset = m_indexOffsetHandler.getIndexOffset(configuratorKey, ConfiguratorBean.ApplicationType.AUDIO);

        int receiversGroupIndex = audioZoneBean.getRelatedReceiversGroupIndex();
        // The inverse of the conversion in createZone: stored group index 3 with offset 100 gives
        // index part 103, which is the form isReceiversGroup checks.
        int receiversIndexPart = receiversGroupIndex + audioIndexOffset;

        opHeaderMsg = opHeaderMsg  + ", index [" + receiversIndexPart + "]:";
        if (!m_audioZoneHandler.isReceiversGroup(configuratorKey, receiversIndexPart)) {
            String errMsg =  "While " + opHeaderMsg + "index wasn't recognized as 'audio receivers' one.";
            LOGGER.severe(errMsg);
            throw new InvalidReceiversGroupModelException(errMsg);
        }

        // Each pair holds a receiver's device key and its functional block index within the group.
        List<Pair<KnxDeviceKey, Integer>> receiversFbs = m_audioPersistence.loadFunctionalBlocks(configuratorKey, receiversGroupIndex);
        
        if(receiversFbs.isEmpty()){
            LOGGER.info("**DONE** [no binded receiver FBs]:" + opHeaderMsg);
            controllerObserver.notifyOpEnd();
            return false;
        }
        
        Set<Integer> allAvailableAudioChannels = m_audioPersistence.findAllAudioChannels(configuratorKey);
        // The handler reports progress and end through controllerObserver. The method returns true
        // without waiting here; the asynchronous caller waits on its AsyncOpWaiter.
        m_audioZoneHandler.propagateZoneConfiguration(audioZoneBean, receiversGroupIndex,
                                                             receiversFbs,
                                                             allAvailableAudioChannels,
                                                             controllerObserver);
        return true;
    }

    /**
     * Replaces both the whole configuration bean and the allowed channel set; the existing
     * configuration is not merged. Nothing is persisted here.
     */
    protected void updateZoneBean(AudioZoneBean audioZoneBean, AudioZoneConfigurationBean newZoneConfBean){
        audioZoneBean.setConfBean(buildZoneConf(newZoneConfBean));
        audioZoneBean.setAllowedActiveChannels(newZoneConfBean.getAllowedAudioChannels());
    }

    /**
     * Copies the four maximum volumes (global, power-on, mute, call), priority, sleep time and
     * both ignition flags into a new bean. Any other ZoneConfigurationBean field keeps the default
     * of a newly constructed bean.
     */
    protected ZoneConfigurationBean buildZoneConf(AudioZoneConfigurationBean audioZoneConfigurationBean) {
        ZoneConfigurationBean zoneConfBean = new ZoneConfigurationBean();

        zoneConfBean.setAllMaxVolumes(audioZoneConfigurationBean.getMaxGlobalVolume(), audioZoneConfigurationBean.getMaxOnPowerOnVolume(),
                audioZoneConfigurationBean.getMaxOnMuteVolume(), audioZoneConfigurationBean.getMaxOnCallVolume()
        );
        zoneConfBean.setPriority(audioZoneConfigurationBean.getPriority());
        zoneConfBean.setSleepTime(audioZoneConfigurationBean.getSleepTime());

        zoneConfBean.setGlobalIgnition(audioZoneConfigurationBean.getGlobalIgnition());
        zoneConfBean.setSelectiveIgnition(audioZoneConfigurationBean.getSelectiveIgnition());

        return zoneConfBean;
    }

    /**
     * Checks in order: index part -1 is rejected, the configurator must match the zone's own, and
     * the index must be a receivers group. Only then is a rebinding thread started, and the method
     * returns before the rebinding completes.
     */
    @Override
    public void bindReceiversGroup(final int audioZoneKey, final int configuratorKey,
                                   final int newReceiversIndexPart,
                                   final IAudioObserver uiAudioObserver)
            throws InvalidReceiversGroupModelException, ConfiguratorMismatchModelException,
                   PersistenceException, ApplicationLibrariesException{

        String opHeaderMsg = "Binding zone with key ["+audioZoneKey +"] to configurator [" + configuratorKey+
                             "], index [" + newReceiversIndexPart +"]: ";

        // -1 is the "no group" sentinel; to remove a binding, callers use unbindReceiversGroup
        // instead.
        if(newReceiversIndexPart == -1)
        {
            String errMsg = opHeaderMsg +  " - undefined receivers group.";
            LOGGER.severe(errMsg);
            throw new InvalidReceiversGroupModelException(opHeaderMsg);
        }

        AudioZoneBean audioZoneBean = m_audioPersistence.loadAudioZone(audioZoneKey);
        final int curZoneConfiguratorKey = audioZoneBean.getConfiguratorKey();
        // A zone whose configurator key is -1 accepts any configurator; otherwise the given key
        // must equal the zone's key.
        if(curZoneConfiguratorKey != -1 && curZoneConfiguratorKey != configuratorKey){
            String errMsg = opHeaderMsg +  " - mismatch between current zone related configurator key ["+curZoneConfiguratorKey+"] and given one ["+
                                         configuratorKey+"].";
            LOGGER.severe(errMsg);
            throw new ConfiguratorMismatchModelException(errMsg);
        }

        checkReceiversGroup(configuratorKey, newReceiversIndexPart, opHeaderMsg);

        final int audioIndexOffset = m_indexOffsetHandler.getIndexOffset(configuratorKey, ConfiguratorBean.ApplicationType.AUDIO);
        // Index part minus offset, e.g. 103 - 100 = 3, is the group index used for lookups.
        final int newReceiversGroupIndex = newReceiversIndexPart - audioIndexOffset;
        final int newReceiversGroupKey = m_audioPersistence.findGroupIndexKey(configuratorKey, newReceiversGroupIndex);

        ReceiversGroupData newReceiversGroupData = new ReceiversGroupData(configuratorKey, newReceiversGroupKey, newReceiversIndexPart, audioIndexOffset);

            // Hands the new group and a master-controller observer to the shared binding path used
            // by createZone.
            innerBindReceiversGroup(audioZoneBean,
                                    newReceiversGroupIndex, newReceiversIndexPart,
                                    new SimpleMasterControllerObserver(audioZoneBean, newReceiversGroupData,
                                                    m_audioZoneHandler, m_audioPersistence, uiAudioObserver));
    }

    /**
     * Throws InvalidReceiversGroupModelException, after logging it, when the handler does not
     * recognise the index part. The header is concatenated without a separator, so callers put any
     * separator at its end.
     */
    protected void checkReceiversGroup(final int configuratorKey, final int receiversIndexPart,
                                       final String errorHeaderMsg)
            throws InvalidReceiversGroupModelException, ApplicationLibrariesException{

        if (!m_audioZoneHandler.isReceiversGroup(configuratorKey, receiversIndexPart))
        {
            String errMsg =  errorHeaderMsg + "index wasn't recognized as 'audio receivers' one.";
            LOGGER.severe(errMsg);
            throw new InvalidReceiversGroupModelException(errMsg);
        }
    }

    /**
     * Package-private. It reads the new group's key, offset and functional blocks on the caller's
     * thread, so those persistence errors throw to the caller. The slower rebinding then runs on
     * the thread that changeBindedReceiversGroup starts.
     */
    void innerBindReceiversGroup(AudioZoneBean audioZoneBean,
                                 int newReceiversGroupIndex,
                                 int newReceiversIndexPart,
                                 SimpleMasterControllerObserver controllerObserver)
            throws PersistenceException, ApplicationLibrariesException {

        int configuratorKey = audioZoneBean.getConfiguratorKey();

        // Only evaluated when assertions are enabled; with them off, a non-positive configurator
        // key continues into the lookups.
        assert(configuratorKey > 0):"Required bind receivers group for undefined configurator key ["+configuratorKey +
                          "], audio zone with key ["+ audioZoneBean.getAudioZoneKey() +"]";

        int newReceiversGroupKey = m_audioPersistence.findGroupIndexKey(audioZoneBean.getConfiguratorKey(), newReceiversGroupIndex);
        int audioIndexOffset = m_indexOffsetHandler.getIndexOffset(configuratorKey, ConfiguratorBean.ApplicationType.AUDIO);

        List<Pair<KnxDeviceKey, Integer>> newReceiversFbs = m_audioPersistence.loadFunctionalBlocks(configuratorKey, newReceiversGroupIndex);
        ReceiversGroupFbs newReceiversGroupInfo = new ReceiversGroupFbs(newReceiversGroupIndex, newReceiversGroupKey, newReceiversFbs);

        changeBindedReceiversGroup(audioZoneBean, audioIndexOffset, newReceiversGroupInfo, controllerObserver);
    }

    /**
     * Observer for unbinding the previous group during a rebind. It forwards every event to the
     * master observer through SimpleControllerObserver and checks, via assertion, that each device
     * reported is an audio receiver.
     */
    class UnbinderObserver extends SimpleControllerObserver{
        SimpleMasterControllerObserver m_masterControllerObserver;
        public UnbinderObserver(SimpleMasterControllerObserver masterControllerObserver){
            super(masterControllerObserver.m_configuratorKey, masterControllerObserver);
            m_masterControllerObserver = masterControllerObserver;
        }

        @Override
        public void notifyNewResult(DeviceBean newResult){
            // Checked only when assertions are enabled. The long message, which calls getAudioType
            // again and prints the device, is built only when the check fails.
            assert(m_masterControllerObserver.m_audioHandler.getAudioType(newResult) == IAudioHandler.AudioType.RECEIVER):
                    "While unbinding audio zone for configurator [" + m_configuratorKey +"], receivers group ["+
                            m_masterControllerObserver.m_receiversIndexPart +"], notified a \"" + newResult.getName()+ "\" device, detected as \"" +
                            m_masterControllerObserver.m_audioHandler.getAudioType(newResult) + "\"; expected an **configured** 'audio receiver'." + DeviceBeanPrinter.getDeviceStr(newResult);
            super.notifyNewResult(newResult);
        }
    }

    /**
     * Starts a thread that unbinds the old group if there is one, propagates the zone to the new
     * group's functional blocks, waits, records the new group on the bean and stores it. The
     * channel set is read first on the caller's thread, so a persistence error there throws to the
     * caller instead of the observer.
     */
    private void changeBindedReceiversGroup(AudioZoneBean audioZoneBean,
                                            int audioIndexOffset,
                                            final ReceiversGroupFbs newReceiversGroupInfo,
                                            final SimpleMasterControllerObserver controllerObserver)
            throws PersistenceException{

        final Set<Integer> allAvailableChannels = m_audioPersistence.findAllAudioChannels(audioZoneBean.getConfiguratorKey());

        Thread rebinder = new Thread("Change_Binded_ReceiversGroup_Zone["+audioZoneBean.getZoneIndex() + "]"){
            @Override
            public void run(){
                String asyncOpDescr = "Binding receivers group ["+ newReceiversGroupInfo.m_groupIndex + "] for audio zone for configurator ["+audioZoneBean.getConfiguratorKey() +
                                                                                "], zone index [" + audioZoneBean.getZoneIndex() + "].";
                try {
                    // A key of -1 means there is no previous group. Otherwise the old receivers
                    // are reset first and the bean is pointed at the new group. If the new group
                    // then has no functional blocks, the return below skips the store, and the new
                    // binding remains only in memory.
                    if(audioZoneBean.getRelatedReceiversGroupKey() != -1){
                        UnbinderObserver unbinderObserver = new UnbinderObserver(controllerObserver);
                        unbindPrevReceiversGroup(unbinderObserver);
                        audioZoneBean.setReceiversGroup(newReceiversGroupInfo.m_groupKey, newReceiversGroupInfo.m_groupIndex);
                    }

                    List<Pair<KnxDeviceKey, Integer>> newReceiversFbs = newReceiversGroupInfo.m_receiversFbs;
                    // With no receivers there is nothing to configure. The finally block still
                    // logs completion and notifies the end.
                    if(newReceiversFbs.isEmpty()){
                        LOGGER.info("While " + asyncOpDescr + " - found no receivers FBs.");
                        return;
                    }
                    
                    AsyncOpWaiter propagatorOpWaiter = new AsyncOpWaiter(asyncOpDescr, controllerObserver);
                    m_audioZoneHandler.propagateZoneConfiguration(audioZoneBean,
                                                                    newReceiversGroupInfo.m_groupIndex,
                                                                    newReceiversFbs,
                                                                    allAvailableChannels,
                                                                    propagatorOpWaiter);
                    // Storing waits until propagation has reported its end, so a failure reported
                    // during propagation does not leave a stored binding for unconfigured
                    // receivers.
                    propagatorOpWaiter.waitOpEnd();

                    // Set again here so that the new group is recorded when the zone had no
                    // previous group.
                    audioZoneBean.setReceiversGroup(newReceiversGroupInfo.m_groupKey, newReceiversGroupInfo.m_groupIndex);
                    m_audioPersistence.storeAudioZone(audioZoneBean);

                } catch (PersistenceException excPersistence) {
                    LOGGER.severe("While " + asyncOpDescr + " - " + excPersistence);
                    controllerObserver.notifyStoringInfos(new FatalErrorBean(excPersistence));
                } catch (AudioChannelsMismatchModelException excChannels) {
                    LOGGER.severe("While " + asyncOpDescr + " - " + excChannels);
                    controllerObserver.notifyFatalError(new FatalErrorBean(excChannels));
                } catch (InvalidReceiversGroupModelException excReceivers) {
                    LOGGER.severe("While " + asyncOpDescr + " - " + excReceivers);
                    controllerObserver.notifyFatalError(new FatalErrorBean(excReceivers));
                } catch (ApplicationLibrariesException excModel) {
                    LOGGER.severe("While " + asyncOpDescr + " - " + excModel);
                    controllerObserver.notifyFatalError(new FatalErrorBean(excModel));
                } finally {
                    LOGGER.info("**DONE** :" + asyncOpDescr);
                    controllerObserver.notifyOpEnd();
                }
            }
            // Uses the bean's current group index and the offset captured by the enclosing method,
            // e.g. 3 + 100 = 103, and unbinds synchronously on this thread. A stored index of -1
            // means nothing is bound, so it returns.
            private void unbindPrevReceiversGroup(IAudioIncrementalObserver controllerObserver)
                throws AudioChannelsMismatchModelException, InvalidReceiversGroupModelException, ApplicationLibrariesException {


                int prevReceiverGroupIndex = audioZoneBean.getRelatedReceiversGroupIndex();
                if(prevReceiverGroupIndex == -1){
                  return;
                }

                int prevReceiversIndexPart = prevReceiverGroupIndex + audioIndexOffset;
                // synchUnbindReceiversGroup handles its own persistence errors through the
                // observer; the remaining exceptions propagate to run().
                synchUnbindReceiversGroup(audioZoneBean, prevReceiversIndexPart, allAvailableChannels, controllerObserver);
            }
        };
        rebinder.start();
    }

    /**
     * Synchronous single-receiver path. The handler applies the zone's current configuration to
     * one receiver functional block and returns the updated device bean. That bean is stored into
     * the current plant, and the group's master is updated if this block is now the generic
     * master.
     */
    @Override
    public void synchPropagateZoneConfiguration(int audioZoneKey, int configuratorKey, int receiversIndexPart,
                                                KnxDeviceKey audioReceiverKey, int receiverFbIndex)
            throws DeviceNotFoundException, DPTypeException, ApplicationLibrariesException, PersistenceException {

        //Reload the audio zone to get its current data.
        AudioZoneBean audioZoneBean = m_audioPersistence.loadAudioZone(audioZoneKey);
        
        // True asks the handler to send the KNX message as well as update the bean.
        boolean bSendKnxMsg = true;
        DeviceBean updatedBean = m_audioZoneHandler.propagateZoneConfiguration(audioZoneBean, audioReceiverKey, receiverFbIndex, bSendKnxMsg);

        // A null-object bean means the handler produced no update: nothing is stored and the
        // master is left unchanged.
        if(updatedBean.isNull())
            return;

        String opHeaderMsg = "storing 'audio receiver' with address [" + updatedBean.getAddress() + "] - ";
        // SQL and model failures are both rethrown as PersistenceException with the original cause
        // attached.
        try {
            PersistentDB.storeDevice(m_curPlant, configuratorKey, updatedBean);
        } catch (SQLException excSql) {
            String errMsg = "Error " + opHeaderMsg + " - " + excSql;
            LOGGER.severe(errMsg);
            throw new PersistenceException(errMsg, excSql);
        } catch (ModelException excModel) {
            String errMsg = "Error " + opHeaderMsg + " - " + excModel;
            LOGGER.severe(errMsg);
            throw new PersistenceException(errMsg, excModel);
        }

        // If this block is the generic master, persistence records it as the group's master. The
        // group index comes from the index part, e.g. 103 - 100 = 3.
        if(m_audioZoneHandler.isGenericMasterReceiver(updatedBean, receiverFbIndex)){
            int audioIndexOffset = m_indexOffsetHandler.getIndexOffset(configuratorKey, ConfiguratorBean.ApplicationType.AUDIO);
            int receiversGroupIndex = receiversIndexPart - audioIndexOffset;
            m_audioPersistence.changeReceiversMaster(configuratorKey, receiversGroupIndex, receiverFbIndex);
        }
    }

    /**
     * Declares no checked exceptions: all work runs on a new thread and failures are reported to
     * the observer. The zone is unbound first and then removed.
     */
    @Override
    public void removeZone(final int audioZoneKey, final int configuratorKey, final IAudioObserver uiAudioObserver) {
        Thread unbinder = new Thread("Remove_Zone[" + audioZoneKey + "]"){
            @Override
            public void run(){
                String asyncOpDescr = "Removing audio zone for configurator ["+configuratorKey +"], zone key [" + audioZoneKey + "].";

                try {
                    AsyncOpWaiter unbiderOpWaiter = new AsyncOpWaiter(asyncOpDescr, uiAudioObserver);
                    // The waiter is the observer. unbindReceiversGroup notifies its end directly
                    // when nothing is bound, otherwise from its own thread's finally block, so
                    // waitOpEnd covers both cases.
                    unbindReceiversGroup(audioZoneKey, configuratorKey, unbiderOpWaiter);

                    unbiderOpWaiter.waitOpEnd();

                    // Reached only after unbinding ends without an exception. If loading or the
                    // channel lookup throws PersistenceException, the zone stays in storage.
                    m_audioPersistence.removeAudioZone(audioZoneKey);
                } catch (PersistenceException excPersist) {
                    String warningMsg = "Error " + asyncOpDescr + " - " + excPersist;
                    LOGGER.warning(warningMsg);
                    uiAudioObserver.notifyStoringInfos(new FatalErrorBean(excPersist));
                } catch (ApplicationLibrariesException excAppLibs) {
                    String errMsg = "Error " + asyncOpDescr + " - " + excAppLibs;
                    LOGGER.severe(errMsg);
                    uiAudioObserver.notifyFatalError(new FatalErrorBean(excAppLibs));
                } finally {
                    LOGGER.info("**DONE** " + asyncOpDescr);
                    uiAudioObserver.notifyOpEnd();
                }
            }
        };

        unbinder.start();
    }

    /**
     * Loads the zone and computes the index part and channel set on the caller's thread, so
     * persistence errors throw to the caller. A zone with no group ends immediately with
     * notifyOpEnd.
     */
    @Override
    public void unbindReceiversGroup(final int audioZoneKey, final int configuratorKey, final IAudioObserver uiAudioObserver)
            throws PersistenceException, ApplicationLibrariesException {

        AudioZoneBean audioZoneBean = m_audioPersistence.loadAudioZone(audioZoneKey);
        int prevReceiversGroupIndex = audioZoneBean.getRelatedReceiversGroupIndex();
        if(prevReceiversGroupIndex == -1){
            LOGGER.info("(No unbinding necessary for zone with key ["+ audioZoneKey + "] - no binded group)");
            uiAudioObserver.notifyOpEnd();
            return;
        }

        // The offset uses the configuratorKey parameter, while the channel lookup uses the key
        // stored on the bean.
        final int audioIndexOffset = m_indexOffsetHandler.getIndexOffset(configuratorKey, ConfiguratorBean.ApplicationType.AUDIO);
        final int prevReceiversIndexPart = prevReceiversGroupIndex + audioIndexOffset;
        final Set<Integer> allAvailableChannels = m_audioPersistence.findAllAudioChannels(audioZoneBean.getConfiguratorKey());

        Thread unbinder = new Thread("Unbind_ReceiversGroup_Zone["+audioZoneBean.getZoneIndex() + "]"){
            @Override
            public void run(){
                String opDescr = "Unbinding group for configurator ["+configuratorKey +"], zone key [" + audioZoneKey + "].";

                try {
                    // Receivers-group and channel mismatch failures become warnings, while library
                    // failures are fatal. Persistence failures are handled inside
                    // synchUnbindReceiversGroup.
                    synchUnbindReceiversGroup(audioZoneBean, prevReceiversIndexPart,
                                            allAvailableChannels,
                                            new SimpleControllerObserver(audioZoneBean.getConfiguratorKey(), uiAudioObserver));
                } catch (InvalidReceiversGroupModelException excReceivers) {
                    String errMsg = "Error " + opDescr + " - " + excReceivers;
                    LOGGER.warning(errMsg);
                    uiAudioObserver.notifyNewWarning(new WarningBean(errMsg));
                } catch (AudioChannelsMismatchModelException excChannels) {
                    String errMsg = "Error " + opDescr + " - " + excChannels;
                    LOGGER.warning(errMsg);
                    uiAudioObserver.notifyNewWarning(new WarningBean(errMsg));
                } catch (ApplicationLibrariesException excAppLibs) {
                    String errMsg = "Error " + opDescr + " - " + excAppLibs;
                    LOGGER.severe(errMsg);
                    uiAudioObserver.notifyFatalError(new FatalErrorBean(excAppLibs));
                } finally {
                    LOGGER.info("**DONE** " + opDescr);
                    uiAudioObserver.notifyOpEnd();
                }
            }
        };
        unbinder.start();
    }

    /**
     * Runs on the caller's thread. It checks the index part, sends an unbound copy of the zone to
     * the group's current functional blocks, waits for the end, then clears the group on the
     * original bean and stores it. Persistence errors are reported through notifyStoringInfos and
     * are not rethrown.
     */
    void synchUnbindReceiversGroup(AudioZoneBean audioZoneBean, int prevReceiversIndexPart,
                             Set<Integer> allAvailableAudioChannels,
                             IAudioIncrementalObserver controllerObserver)
            throws AudioChannelsMismatchModelException,
            InvalidReceiversGroupModelException,
            ApplicationLibrariesException {


        String opHeaderMsg = "Unbinding receivers group ["+ prevReceiversIndexPart + "] for audio zone for configurator ["+audioZoneBean.getConfiguratorKey() +
                                                                                       "], zone index [" + audioZoneBean.getZoneIndex() + "].";


        int configuratorKey = audioZoneBean.getConfiguratorKey();
        checkReceiversGroup(configuratorKey, prevReceiversIndexPart, opHeaderMsg);

        String asyncOpDescr = opHeaderMsg;

        // Functional blocks are loaded by the group index stored on the bean; the
        // prevReceiversIndexPart parameter is used only for the check and the messages.
        try {
            // The functional blocks are loaded by the group index stored on the bean, and the
            // propagation below is given the same group index.
            List<Pair<KnxDeviceKey, Integer>> prevReceiversFbs =  m_audioPersistence.loadFunctionalBlocks(audioZoneBean.getConfiguratorKey(), audioZoneBean.getRelatedReceiversGroupIndex());

            // With no functional blocks the method returns before resetReceiversGroup, so the bean
            // stays bound to its group and nothing is stored.
            if(prevReceiversFbs.isEmpty()){
                LOGGER.info("While " + asyncOpDescr + " - found no receivers FBs.");
                return;
            }

            // Only the copy, rebuilt with all available channels, goes to the devices. The
            // original bean keeps its group until the propagation has ended.
            AudioZoneBean unbindedZoneBean = audioZoneBean.buildUnbinded(allAvailableAudioChannels);

            AsyncOpWaiter propagatorOpWaiter = new AsyncOpWaiter(asyncOpDescr, controllerObserver);
            m_audioZoneHandler.propagateZoneConfiguration(unbindedZoneBean,
                                                            audioZoneBean.getRelatedReceiversGroupIndex(),
                                                            prevReceiversFbs,
                                                            allAvailableAudioChannels,
                                                            propagatorOpWaiter);
            propagatorOpWaiter.waitOpEnd();

            // Clearing the group comes after waitOpEnd, so the stored zone drops its group only
            // after the unbound configuration has been propagated.
            audioZoneBean.resetReceiversGroup();
            m_audioPersistence.storeAudioZone(audioZoneBean);

        } catch (PersistenceException excPersistence) {
            String errMsg = "Error " + asyncOpDescr + " - " + excPersistence;
            LOGGER.severe(errMsg);
            controllerObserver.notifyStoringInfos(new FatalErrorBean(excPersistence));
        }
    }


    /**
     * Sets the master receiver key only when one is found; otherwise whatever master the bean
     * already had is left in place.
     */
    private void bindMaster(AudioZoneBean audioZoneBean, int idConfigurator, int groupIndex) throws PersistenceException {
        DeviceDescription master = getMaster(idConfigurator, groupIndex);
        if (master==null)
            return;
        KnxDeviceKey masterDeviceKey= new KnxDeviceKey(master.getIdDeviceDescription());
        audioZoneBean.setMasterReceiver(masterDeviceKey);
    }

    /**
     * Asks the plant library for the device beans at the given index and keeps the last one the
     * audio handler reports as a generic master, so with several masters the later one wins.
     * Returns null when none matches, otherwise that device's DeviceDescription. A ModelException
     * is logged and rethrown as PersistenceException.
     */
    private DeviceDescription getMaster(int idConfigurator, int groupIndex) throws PersistenceException {
        DeviceDescription master=null;
        try {
            // Starts from the null-object bean so that isNull() below tells "no master found"
            // apart from a match.
            DeviceBean masterDeviceBean = DeviceBean.newNull();
            IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();
            IAudioHandler audioHandler = plantLibrary.getPeculiarDevicesHandler().getAudioHandler();

            List<DeviceBean> devBeanList = plantLibrary.getIndexHandler().getIndexDeviceFBs(idConfigurator, groupIndex);

            for (DeviceBean deviceBean: devBeanList) {
                if(audioHandler.isGenericMasterReceiver(deviceBean)) {
                    masterDeviceBean = deviceBean;
                }
            }

            if(!masterDeviceBean.isNull())
                master = DbUtils.getDeviceDescription(masterDeviceBean);

            return master;
        } catch (ModelException excModel) {
            String errMsg = "Error Reading Master - " + excModel;
            LOGGER.severe(errMsg);
            throw new PersistenceException(errMsg, excModel);
        }
    }

}//~ END OF CLASS
