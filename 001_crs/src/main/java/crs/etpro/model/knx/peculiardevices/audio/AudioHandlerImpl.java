/*
 * Classifies KNX devices and their functional blocks as audio transmitters or receivers, reads a
 * transmitter's channel number and a receiver's master flag from DPT values, and starts IR module
 * and receiver-master operations. Classification uses static tables of names and channels. Value
 * lookups go through s_dptFilter, which finds the DPT bound to a property of a configured FB;
 * generic readers then take a String field out of that DPT's value map. Group queries turn a
 * configurator key into a configurator address through the persistent plants and ask the
 * application libraries' configurator handler. Operations that touch the bus first check logical
 * bus communication, then either run at once and refresh the devices cache, or wrap the library
 * call in an invoker queued on the LOGICAL-mode async operation poll with the caller's observer.
 */
package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.applicationlibraries.exceptions.configurator.ConfiguratorNotFoundException;
import crs.etpro.applicationlibraries.knx.IConfigurator;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.MasterOnlyNotRemovableException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.AsyncOpPollManager;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.DevicesCache;
import crs.etpro.model.knx.IBusCommunicationHandler;
import crs.etpro.model.knx.IKnxDptMsgHandler;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.DisjunctAsyncOpPoll;
import crs.etpro.model.knx.asynchop.IAsyncOpInvoker;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntNamedChoiceValidator;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.beans.filters.DeviceFilter;
import crs.etpro.model.vimar.beans.filters.DptFilter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

public class AudioHandlerImpl implements IAudioHandler 
{
	public static final String REMOVE_AUDIO_CHANNELS_FROM_RECEIVERS_OP_NAME = "removeAudioChannelFromAllReceivers";	
	public static final String CAPTURE_IR_MODULE_MESSAGES_OP_NAME = "captureIRModuleMessages";
	public static final String DELETE_IR_MODULE_MESSAGES_OP_NAME = "deleteIRModuleMessages";
	public static final String TEST_IR_MODULE_COMMAND_OP_NAME = "testIRModuleCommand";
	public static final String RECALCULATE_RECEIVERS_MASTER_OP_NAME = "recalculateReceiversMaster";
	
	public static final String RADIO_FM_DEVICE_NAME = "ByMeRadioFM";
	public static final String RADIO_FM_DEVICE_NAME_2 = RADIO_FM_DEVICE_NAME + "_2";
	public static final String MODULO_INGRESSO_RCA = "ByMeModuloIngressoRCA";
	public static final String MODULO_INGRESSO_RCA_2 = MODULO_INGRESSO_RCA + "_2";
	public static final String MODULO_CHIAMATA_DEVICE_NAME = "ByMeModuloChiamata";
	public static final String DOCKING_STATION_DEVICE_NAME = "ByMeDockingStation";
	/**
	 * Maps a name to its transmitter kind; several names can map to one kind (both RCA names give
	 * RCA_MODULE). getAudioType matches FB names against its keys, while recognizeTransmitter
	 * matches the device name.
	 */
	static final Map<String, IAudioHandler.AudioTransmitter> TRANSMITTERS= new HashMap<>();
	static
	{
		TRANSMITTERS.put(MODULO_INGRESSO_RCA, IAudioHandler.AudioTransmitter.RCA_MODULE);
		TRANSMITTERS.put(MODULO_INGRESSO_RCA_2, IAudioHandler.AudioTransmitter.RCA_MODULE);
		TRANSMITTERS.put(RADIO_FM_DEVICE_NAME, IAudioHandler.AudioTransmitter.FM_RADIO);
		TRANSMITTERS.put(RADIO_FM_DEVICE_NAME_2, IAudioHandler.AudioTransmitter.FM_RADIO);
		TRANSMITTERS.put(MODULO_CHIAMATA_DEVICE_NAME, IAudioHandler.AudioTransmitter.INCOMING_CALL_MICROPHONE);
		TRANSMITTERS.put(DOCKING_STATION_DEVICE_NAME, IAudioHandler.AudioTransmitter.DOCKING_STATION);
	}

	/**
	 * Channels whose presence on a configurator index makes isTransmitterGroup return true.
	 */
	static final Set<FunctionalBlockBean.AvailableChannels> TRANSMITTER_CHANNELS;
	static
	{
		TRANSMITTER_CHANNELS= new HashSet<>();
		TRANSMITTER_CHANNELS.add(FunctionalBlockBean.AvailableChannels.CH_RadioFM);
		TRANSMITTER_CHANNELS.add(FunctionalBlockBean.AvailableChannels.CH_RadioFMExtended);
		TRANSMITTER_CHANNELS.add(FunctionalBlockBean.AvailableChannels.CH_RCAInput);
		TRANSMITTER_CHANNELS.add(FunctionalBlockBean.AvailableChannels.CH_RCA_IR);
		TRANSMITTER_CHANNELS.add(FunctionalBlockBean.AvailableChannels.CH_DockingStation);
		TRANSMITTER_CHANNELS.add(FunctionalBlockBean.AvailableChannels.CH_DockingStationExtended);
	}

	/**
	 * FB names that getAudioType classifies as RECEIVER; a name found in both tables is classed as
	 * TRANSMITTER, because that table is checked first.
	 */
	static final Set<String> RECEIVERS= new HashSet<>();
	static
	{
		RECEIVERS.add("ByMeRicevitore2M1W");
		RECEIVERS.add("ByMeRicevitoreDIN10W");
	}

	/**
	 * Channels whose presence on a configurator index makes isReceiversGroup return true.
	 */
	static final Set<FunctionalBlockBean.AvailableChannels> RECEIVERS_CHANNELS;
	static
	{
		RECEIVERS_CHANNELS= new HashSet<>();
		RECEIVERS_CHANNELS.add(FunctionalBlockBean.AvailableChannels.CH_Audio);
		RECEIVERS_CHANNELS.add(FunctionalBlockBean.AvailableChannels.CH_AudioExtended);
	}

	protected IKnxApplicationLibraries		m_appLibs;
	protected IKnxDptMsgHandler				m_knxDptMsgHandler;
	protected IKnxIndexHandler				m_knxIndexHandler;
	protected IKnxPersistentPlants 			m_persistentPlants;
	protected IBusCommunicationHandler		m_busCommHandler;
	protected DevicesCache					m_devicesCache;
	protected AsyncOpPollManager			m_asyncOpPollManager;

	protected static final Logger LOGGER = Logger.getLogger(AudioHandlerImpl.class.getName());

	/**
	 * Static filters shared by every instance; all FB configuration checks and property-to-DPT
	 * lookups go through them.
	 */
	protected static DptFilter s_dptFilter= new DptFilter();

	static DeviceFilter s_deviceFilter= new DeviceFilter();

	/**
	 * Each group is a property name and DPT name passed to findFbPropDpt, plus the field name then
	 * read from that DPT's value map.
	 */
	public static final String AUDIO_TRANSMITTER_CHANNEL_PROP_NAME = "Selezione Canale";
	public static final String DPT_AUDIO_TRANSMITTER_CHANNEL_NAME = "DPTChannel";
	public static final String DPT_AUDIO_TRANSMITTER_CHANNEL_NUMBER_FIELD_NAME= "number";

	public static final String AUDIO_RECEIVER_MASTER_PROP_NAME = "Master/Slave";
	public static final String DPT_AUDIO_RECEIVER_MASTER_NAME = "DPTAudioMasterSlave";
	public static final String DPT_AUDIO_RECEIVER_MASTER_FIELD_NAME = "type";

	public AudioHandlerImpl(IBusCommunicationHandler busCommHandler, IKnxApplicationLibraries appLibs
			, IKnxDptMsgHandler knxDptHandler, IKnxIndexHandler knxIndexHandler
			, IKnxPersistentPlants persistentPlants, DevicesCache devicesCache)
	{
		m_busCommHandler= busCommHandler;
		m_appLibs= appLibs;
		m_knxDptMsgHandler= knxDptHandler;
		m_knxIndexHandler= knxIndexHandler;
		m_devicesCache= devicesCache;
		m_persistentPlants= persistentPlants;
		// The poll manager is not injected but fetched via getInstance from the same
		// collaborators; every async operation here uses its LOGICAL-mode poll.
		m_asyncOpPollManager= AsyncOpPollManager.getInstance(m_busCommHandler, m_appLibs, persistentPlants, m_devicesCache);
	}

	/**
	 * Walks the FBs in order, and the first configured FB classed as receiver or transmitter
	 * decides the device's type; with no such FB the result is NONE.
	 */
	@Override
	public AudioType getAudioType(DeviceBean deviceBean) 
	{
		for (crs.etpro.model.knx.beans.FunctionalBlockBean fb : deviceBean.getFunctionalBlocks()) 
		{
			if (s_dptFilter.isConfiguredFb(deviceBean, fb))
			{
				AudioType curFbAudioType= getAudioType(deviceBean, fb);
				if (curFbAudioType == AudioType.RECEIVER || curFbAudioType == AudioType.TRANSMITTER)
					return curFbAudioType;
			}
		}
		return AudioType.NONE;
	}
	
	/**
	 * Collects the AUDIO application indexes of every receiver FB of the device, merged into one
	 * set so an index shared by two FBs appears once. An empty set means no receiver FB is bound
	 * to any audio index.
	 */
	public Set<Integer> findReceiverIndexes(int configuratorKey, DeviceBean audioReceiver)
			throws ApplicationLibrariesException
	{
		try 
		{
			Set<Integer> result= new HashSet<>();
			int deviceAddress = audioReceiver.getAddress();
			IConfigurator configuratorHandler= m_appLibs.getConfiguratorHandler();
			// The configurator is looked up by key, but the configurator handler is queried by the
			// bean's address; a lookup failure is rethrown as ConfiguratorNotFoundException.
			ConfiguratorBean configuratorBean= m_persistentPlants.getConfigurator(configuratorKey);
			Set<Integer> receiverFbsColl= findFb(audioReceiver, AudioType.RECEIVER);
			for (int fbIndex : receiverFbsColl)
			{
				List<Integer> belongToAudioIndexes= configuratorHandler
														.getFbIndexes(configuratorBean.getAddress(), deviceAddress
																		, fbIndex, ConfiguratorBean.ApplicationType.AUDIO);
				result.addAll(belongToAudioIndexes);
			}

			return result;
		} 
		catch (PersistenceException ex) 
		{
			throw new ConfiguratorNotFoundException(ex);
		}

	}

	/**
	 * Resolves the FB by index through s_deviceFilter; if that gives null, the protected overload
	 * returns NONE.
	 */
	public IAudioHandler.AudioType getAudioType(DeviceBean deviceBean, int fbIndex) 
	{
		crs.etpro.model.knx.beans.FunctionalBlockBean fb= s_deviceFilter.getFb(deviceBean, fbIndex);
		return getAudioType(deviceBean, fb);
	}
	
	protected IAudioHandler.AudioType getAudioType(DeviceBean deviceBean, crs.etpro.model.knx.beans.FunctionalBlockBean fb) 
	{
		// Both a null FB and an FB that is not configured yield NONE, so callers never have to
		// check for null.
		if (fb != null && s_dptFilter.isConfiguredFb(deviceBean, fb))
		{
			String fbName= fb.getName();
			if (TRANSMITTERS.keySet().contains(fbName))
				return AudioType.TRANSMITTER;
			else if (RECEIVERS.contains(fbName))
				return AudioType.RECEIVER;
			else
				return AudioType.NONE;
		}
		else
			return AudioType.NONE;
	}
	
	/**
	 * Matches the device name, not an FB name, against the transmitter table; an unknown name
	 * gives NONE instead of null.
	 */
	public AudioTransmitter recognizeTransmitter(DeviceBean device) 
	{
		String deviceName= device.getName();
		AudioTransmitter recognizedTransmitter= TRANSMITTERS.get(deviceName);
		if (recognizedTransmitter == null)
			return AudioTransmitter.NONE;
		return recognizedTransmitter;
	}

	/**
	 * Only the first configured FB is used, whether or not it is a transmitter FB. If it has no
	 * channel DPT the result is -1; a DPTypeException is thrown only when the device has no
	 * configured FB at all.
	 */
	public int findAudioChannelNum(DeviceBean deviceBean)
			throws DPTypeException 
	{
		for (crs.etpro.model.knx.beans.FunctionalBlockBean fb : deviceBean.getFunctionalBlocks()) 
		{
			if (s_dptFilter.isConfiguredFb(deviceBean, fb))
				return findAudioChannelNum(deviceBean, fb.getFbid());
		}
		
		String errMsg= "While getting audio channel related number for device with address ["
							+ deviceBean.getAddress() + "], can't find a configured FB with a binded audio channel Property's DPT \""
							+DPT_AUDIO_TRANSMITTER_CHANNEL_NAME
							+"\". " + DeviceBeanPrinter.getDeviceStr(deviceBean);
		LOGGER.severe(errMsg);
		throw new DPTypeException(errMsg);
	}
	
	public int findAudioChannelNum(DeviceBean deviceBean, int transmitterFbIndex)
			throws DPTypeException 
	{
		DatapointTypeBean	audioChannelDpt= findAudioChannelDpt(deviceBean, transmitterFbIndex);
		return findAudioChannelNum(deviceBean, audioChannelDpt);
	}

	/**
	 * A null DPT bean yields -1. Otherwise the channel choice name stored in the "number" field is
	 * turned into its integer code by the field's validator.
	 */
	private int findAudioChannelNum(DeviceBean deviceBean, DatapointTypeBean audioChannelDpt)
			throws DPTypeException {
		if (!audioChannelDpt.isNull())
		{
			String errOpHeader = "While getting audio channel related number for a device, ";
			String dptMsgHeader = "for binded audio channel Property's DPT \""
									+DPT_AUDIO_TRANSMITTER_CHANNEL_NAME +"\" ";
			String bindingDptName = DPT_AUDIO_TRANSMITTER_CHANNEL_NAME;
			String toFindField = DPT_AUDIO_TRANSMITTER_CHANNEL_NUMBER_FIELD_NAME;
			BigInteger activeChNum = getNamedFieldValueIntCode(deviceBean, audioChannelDpt, "audio channel", bindingDptName, toFindField, errOpHeader);
			// The check runs only when assertions are enabled; intValue keeps just the low 32 bits
			// of the code.
			assert (activeChNum.bitCount() < 32) : (errOpHeader +dptMsgHeader+ "found a value of ["+activeChNum+"]; expected a value less than ["+Integer.MAX_VALUE+"] as Field Type Validator for field \""+toFindField+"\"."+DeviceBeanPrinter.getDeviceStr(deviceBean));
			return activeChNum.intValue();
		}
		else
		{
			return -1;
		}
	}

	/**
	 * Returns the ids of the configured FBs whose type equals the requested one; for example,
	 * asking for RECEIVER on a device whose only configured FB is named as a transmitter gives an
	 * empty set.
	 */
	public Set<Integer> findFb(DeviceBean audioReceiver, AudioType audioFbType)
	{
		Set<Integer> result= new HashSet<>();
		for (crs.etpro.model.knx.beans.FunctionalBlockBean fb : audioReceiver.getFunctionalBlocks()) 
		{
			if (s_dptFilter.isConfiguredFb(audioReceiver, fb))
			{
				AudioType curFbAudioType= getAudioType(audioReceiver, fb);
				if (curFbAudioType == audioFbType)
					result.add(fb.getFbid());
			}
		}
		
		return result;
	}
	
	/**
	 * Reads the chosen name of a named-choice field and converts it to its numeric code. The
	 * DPType is rebuilt from the DPT bean's name, and the validator attached to the field in that
	 * type maps the name to the code.
	 */
	protected BigInteger getNamedFieldValueIntCode(DeviceBean deviceBean, DatapointTypeBean dptBean, String fieldMnemonicDescr
														, String bindingDptName, String toFindField, String errMsgHeader) 
																throws DPTypeException 
	{
		Map<String, Object> fieldValues= dptBean.getValue();
		String dptMsgHeader = "for binded audio channel Property's DPT \""
								+DPT_AUDIO_TRANSMITTER_CHANNEL_NAME +"\" ";
		
		// These asserts are active only with assertions enabled; without them a missing field
		// reaches the cast as null, and a non-String value throws ClassCastException at the cast.
		assert (fieldValues.containsKey(toFindField))
					: (errMsgHeader+dptMsgHeader
						+"found only fields "+fieldValues.keySet()+"; expected field \""+toFindField+"\"."
						+DeviceBeanPrinter.getDeviceStr(deviceBean));
		// A null device bean gets an empty description, so the assertion messages can still be
		// built.
		String devStr= deviceBean.isNull() ? "" : DeviceBeanPrinter.getDeviceStr(deviceBean);
		Object fieldValueChoiceValueObj= fieldValues.get(toFindField);
		assert (fieldValueChoiceValueObj instanceof String)
					: (errMsgHeader+dptMsgHeader
						+"found a \""+fieldValueChoiceValueObj.getClass().getName()
						+"\" as value for field \""+toFindField+"\"; expected a \"String\" value."
						+devStr);
		
		String fieldValueChoiceValue= (String) fieldValueChoiceValueObj;		
		DPType activeChDpType = DPTypeCreator.factoryMethod(dptBean.getName());
		assert (activeChDpType.getTypeMap().containsKey(toFindField))
					: (errMsgHeader+dptMsgHeader
						+"found related DPType object \""+activeChDpType+"\" with only fields "+activeChDpType.getTypeMap().keySet()+"; expected field \""+toFindField+"\".");
		AbstractField activeChField = activeChDpType.getTypeMap().get(toFindField);
		IValidator activeChFieldValidator = activeChField.getValidator();
		assert (activeChFieldValidator instanceof IntNamedChoiceValidator)
					: (errMsgHeader+dptMsgHeader
						+"found a \""+activeChFieldValidator.getClass().getName()
						+"\" as Field Type Validator for field \""+toFindField+"\"; expected a \"IntNamedChoiceValidator\"."
						+devStr);
		
		// The cast relies on the field's validator being an IntNamedChoiceValidator, which the
		// assertion above checks only when assertions are enabled.
		return ((IntNamedChoiceValidator) activeChFieldValidator).getCode(fieldValueChoiceValue);
	}

	/**
	 * Finds the DPT bound to the channel property of the given FB; a null bean can come back when
	 * the property is not bound, and findAudioChannelNum maps that to -1.
	 */
	public DatapointTypeBean findAudioChannelDpt(DeviceBean audioTransmitter, int transmitterFbIndex)
			throws DPTypeException 
	{
		String channelDptMnemonicDescr = "audio channel";
		return s_dptFilter.findFbPropDpt(audioTransmitter, transmitterFbIndex, channelDptMnemonicDescr, AUDIO_TRANSMITTER_CHANNEL_PROP_NAME, DPT_AUDIO_TRANSMITTER_CHANNEL_NAME);
	}
	
	/**
	 * Checks only the given FB's master DPT; a null DPT decodes to NONE, which isGenericMaster
	 * then judges.
	 */
	public boolean isGenericMasterReceiver(DeviceBean audioReceiver, int receiverFbIndex) 
			throws DPTypeException
	{
		DatapointTypeBean masterDpt = findReceiverMasterDpt(audioReceiver, receiverFbIndex);

		AudioReceiverType type= findAudioReceiverFlag(audioReceiver, masterDpt);
		return (AudioReceiverType.isGenericMaster(type));
	}

	/**
	 * A MASTER_ONLY receiver can never leave the group. A MASTER can leave only if the group holds
	 * more than one receiver device: with two receivers removal is allowed, with one it throws.
	 * Any other type passes without the group being queried.
	 */
	public void checkFbRemovableFromIndex(DeviceBean audioReceiver, int receiverFbIndex, int configuratorKey, int groupIndex)
			throws MasterOnlyNotRemovableException, DPTypeException, ModelException
	{
		DatapointTypeBean masterDpt = findReceiverMasterDpt(audioReceiver, receiverFbIndex);

		AudioReceiverType type= findAudioReceiverFlag(audioReceiver, masterDpt);
		// Is this device the only master?
		boolean isMasterOnly= type == AudioReceiverType.MASTER_ONLY;
		
		// are we removing this device that is master and is the only one in the group?
		boolean isOnlyReceiver= false;
		if ( type == AudioReceiverType.MASTER)
		{	
			List<DeviceBean> receivers= findReceiverFromGroup(configuratorKey, groupIndex);
			isOnlyReceiver= receivers.size() ==1;
		}
		
		if( isMasterOnly || isOnlyReceiver )
		{
			String errMsg= "Can't remove fb '"+receiverFbIndex+"' of device '"+audioReceiver.getName()+"' [0x"+Integer.toHexString(audioReceiver.getAddress())+"]";
			LOGGER.severe(errMsg);
			throw new MasterOnlyNotRemovableException(errMsg);
		}			
	}
	
	/**
	 * The group index is relative to the AUDIO application, so the configurator's AUDIO offset is
	 * added first; for example, an offset of 100 and index 3 query absolute index 103.
	 */
	private List<DeviceBean> findReceiverFromGroup(int configuratorKey, int index)
		throws ModelException
	{
		// find the receiver devices of the configurator that belong to the same group
		List<DeviceBean> receivers= new ArrayList<>();
		int indexPart= index + m_knxIndexHandler.getIndexOffset(configuratorKey, ConfiguratorBean.ApplicationType.AUDIO);

		List<DeviceBean> devices = m_knxIndexHandler.getIndexDeviceFBs(configuratorKey, indexPart);
		for(DeviceBean deviceBean: devices)
		{
			// A device counts as a receiver if any of its receiver FBs is bound to some audio
			// index, not only to this group.
			Set<Integer> receiverFb = findReceiverIndexes(configuratorKey, deviceBean);
			if ( !receiverFb.isEmpty() )
				receivers.add(deviceBean);
		}
		return receivers;
	}

	/**
	 * Uses the master DPT of the first configured FB that has one; a device with no such DPT is
	 * not a master.
	 */
	public boolean isGenericMasterReceiver(DeviceBean audioReceiver)
			throws DPTypeException 
	{
		DatapointTypeBean masterDpt = findReceiverMasterDpt(audioReceiver);
		if (!masterDpt.isNull())
		{
			AudioReceiverType foundType = findAudioReceiverFlag(audioReceiver, masterDpt);
			return (AudioReceiverType.isGenericMaster(foundType));
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * True for any decoded flag other than NONE, so slaves count as receivers too.
	 */
	public boolean isReceiver(DeviceBean audioReceiver) throws
	DPTypeException {
		DatapointTypeBean masterDpt = findReceiverMasterDpt(audioReceiver);
		if (!masterDpt.isNull())
		{
			AudioReceiverType foundType = findAudioReceiverFlag(audioReceiver, masterDpt);
			return (AudioReceiverType.NONE != foundType);
		}
		else
		{
			return false;
		}
	}

	/**
	 * Tries configured FBs in order and returns the first non-null master DPT, or a null bean when
	 * none has one, so callers test isNull rather than null.
	 */
	private DatapointTypeBean findReceiverMasterDpt(DeviceBean audioReceiver)
			throws DPTypeException {
		for (crs.etpro.model.knx.beans.FunctionalBlockBean fb : audioReceiver.getFunctionalBlocks()) 
		{
			if (s_dptFilter.isConfiguredFb(audioReceiver, fb))
			{
				DatapointTypeBean masterDpt = findReceiverMasterDpt(audioReceiver, fb.getFbid());
				if (!masterDpt.isNull())
					return masterDpt;
			}
		}
		
		return DatapointTypeBean.newNull();
	}

	/**
	 * Only the first configured FB with a master DPT is judged, and only the exact MASTER flag
	 * counts; MASTER_ONLY gives false here, unlike isGenericMasterReceiver.
	 */
	public boolean isMasterReceiver(DeviceBean audioReceiver) 
			throws DPTypeException
	{
		for (crs.etpro.model.knx.beans.FunctionalBlockBean fb : audioReceiver.getFunctionalBlocks()) 
		{
			if (s_dptFilter.isConfiguredFb(audioReceiver, fb))
			{
				DatapointTypeBean masterDpt = findReceiverMasterDpt(audioReceiver, fb.getFbid());
				if (!masterDpt.isNull())
				{
					AudioReceiverType foundType = findAudioReceiverFlag(audioReceiver, masterDpt);
					return (AudioReceiverType.MASTER == foundType);
				}
			}
		}
		
		return false;
	}

	protected DatapointTypeBean findReceiverMasterDpt(DeviceBean audioReceiver, int receiverFbIndex) 
			throws DPTypeException 
	{
		String channelDptMnemonicDescr = "master receiver";
		return s_dptFilter.findFbPropDpt(audioReceiver, receiverFbIndex, channelDptMnemonicDescr, AUDIO_RECEIVER_MASTER_PROP_NAME, DPT_AUDIO_RECEIVER_MASTER_NAME);
	}
	
	/**
	 * A null DPT decodes to NONE without reading fields; otherwise the String in the "type" field
	 * is passed to AudioReceiverType.decode.
	 */
	private AudioReceiverType findAudioReceiverFlag(DeviceBean deviceBean, DatapointTypeBean audioMasterDpt)
			throws DPTypeException 
	{
		if (audioMasterDpt.isNull())
			return AudioReceiverType.NONE;

		String errMsgHeader = "While getting audio recevier master flag for a device, ";
		String bindingDptName = DPT_AUDIO_RECEIVER_MASTER_NAME;
		String toFindField = DPT_AUDIO_RECEIVER_MASTER_FIELD_NAME;
		String masterFlag = getNamedFieldValue(deviceBean, audioMasterDpt, "audio mastter", bindingDptName, toFindField, errMsgHeader);
		return AudioReceiverType.decode(masterFlag);
	}
	
	/**
	 * Same field checks as getNamedFieldValueIntCode but returns the raw String value without
	 * decoding it through a validator.
	 */
	protected String getNamedFieldValue(DeviceBean deviceBean, DatapointTypeBean dptBean, String fieldMnemonicDescr
										, String bindingDptName, String toFindField, String errMsgHeader) 
											throws DPTypeException 
	{
		Map<String, Object> fieldValues= dptBean.getValue();
		String dptErrMsgHeader = "for binded "+fieldMnemonicDescr+" Property's DPT \""
								+bindingDptName +"\" ";
		
		assert (fieldValues.containsKey(toFindField))
					: (errMsgHeader+dptErrMsgHeader
						+"found only fields "+fieldValues.keySet()+"; expected field \""+toFindField+"\"."
						+DeviceBeanPrinter.getDeviceStr(deviceBean));
		String devStr= deviceBean.isNull() ? "" : DeviceBeanPrinter.getDeviceStr(deviceBean);
		Object fieldValueChoiceValueObj= fieldValues.get(toFindField);
		assert (fieldValueChoiceValueObj instanceof String)
					: (errMsgHeader+dptErrMsgHeader
						+"found a \""+fieldValueChoiceValueObj.getClass().getName()
						+"\" as value for field \""+toFindField+"\"; expected a \"String\" value."
						+devStr);
		
		return (String) fieldValueChoiceValueObj;		
	}

	/**
	 * Queues a master recalculation for one receivers group of a configurator; the caller learns
	 * the outcome through the observer, not through a return value.
	 */
	public void recalculateReceiversMaster(int configuratorKey, int receiversIndexPart, IAudioMasterIncrementalObserver controllerObserver) throws ApplicationLibrariesException 
	{
		try 
		{
			// Bus communication is checked, and the configurator resolved, before anything is
			// queued, so these failures reach the caller at once instead of the observer.
			m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);

			ConfiguratorBean configurator= m_persistentPlants.getConfigurator(configuratorKey);
			DisjunctAsyncOpPoll asyncOpPoll= m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
			
			IAsyncOpInvoker opInvoker= new IAsyncOpInvoker(){
				@Override
				public void invoke() throws ApplicationLibrariesException 
				{
					// The invoker captures the configurator and group index, so the call made
					// later on the poll uses the values from the time the operation was queued.
					m_appLibs.getAudio().recalculateReceiversMaster(configurator.getAddress(), receiversIndexPart);
				}
				@Override
				public String getOpDescription() 
				{
					return "Recalculating receivers master for configurator ["+configurator.getAddress()+"], audio receivers group ["+receiversIndexPart+"].";
				}
			};
			
			// The observer is cast to IAsyncOpObserver; an implementation that is not one throws
			// ClassCastException here, before the operation is started.
			asyncOpPoll.startObservingOp("AudioHandler.recalculateReceiversMaster", opInvoker, (IAsyncOpObserver) controllerObserver);
			
		}
		catch (PersistenceException ex) 
		{
			throw new ConfiguratorNotFoundException(ex);
		}
	}
	
	/**
	 * True when the channel assigned to the index is an audio receiver channel; isTransmitterGroup
	 * below does the same test against the transmitter channels.
	 */
	public boolean isReceiversGroup(int configuratorKey, int indexPart) throws ApplicationLibrariesException 
	{
		try 
		{
			ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
			FunctionalBlockBean.AvailableChannels channel= m_appLibs.getConfiguratorHandler().getIndexChannel(configuratorBean.getAddress(), indexPart);
			return RECEIVERS_CHANNELS.contains(channel);
		} 
		catch (PersistenceException ex) 
		{
			throw new ConfiguratorNotFoundException(ex);
		}
	}

	public boolean isTransmitterGroup(int configuratorKey, int indexPart) throws ApplicationLibrariesException 
	{
		try 
		{
			ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
			FunctionalBlockBean.AvailableChannels channel= m_appLibs.getConfiguratorHandler().getIndexChannel(configuratorBean.getAddress(), indexPart);
			return TRANSMITTER_CHANNELS.contains(channel);
		} 
		catch (PersistenceException ex) 
		{
			throw new ConfiguratorNotFoundException(ex);
		}
	}

	public DeviceBean getDevice(KnxDeviceKey deviceKey) 
		throws DeviceNotFoundException
	{
		return m_devicesCache.getDevice(deviceKey);
	}

	/**
	 * Finds the first DPT of the cached device whose dpid equals the command, replaces its value
	 * with the messages and writes it, returning what writeDpt returns. If no dpid matches, a
	 * DPTypeException is thrown and nothing is written.
	 */
	public DatapointTypeBean associateIRModuleMessageToCommand(KnxDeviceKey deviceKey, String command, Map<String, Object> messages) 
		throws ApplicationLibrariesException, DeviceNotFoundException, DPTypeException 
	{
		// Get device from cache
		DeviceBean device= getDevice(deviceKey);
		
		// Find DPT based on dpid
		for(DatapointTypeBean dpt : device.getDatapointTypes())
		{
			if ( dpt.getDpid().equals(command) )
			{
				dpt.setValue(messages);
				return m_knxDptMsgHandler.writeDpt(deviceKey, dpt);
			} 
		}
		throw new DPTypeException("In Device:"+device+", not found DPT \""+"DPTIRCommand"+"\" and dpid \""+command+"\".");
	}

	/**
	 * The device is looked up before the operation is queued, so an unknown key throws
	 * DeviceNotFoundException to the caller; the queued call uses the device id, and the result
	 * goes to the observer.
	 */
	public void captureIRModuleMessages(KnxDeviceKey deviceKey, String message,
			IAsyncOpObserver<DeviceBean> controllerObserver)
			throws DeviceNotFoundException, ApplicationLibrariesException 
	{
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		
		// Get operation pool
		DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);

		// Get device from cache
		DeviceBean device= getDevice(deviceKey);
				
		// send asynch operation for IR module message capturing
		IAsyncOpInvoker opInvoker = new IAsyncOpInvoker( ) {
			@Override
			public void invoke() throws ApplicationLibrariesException {
				m_appLibs.getAudio().captureIRModuleMessages(device.getId(), message);
				}
			@Override
			public String getOpDescription() {
				return "Capture IR Module message ["+message+"].";
				}
			};
		
		asyncOpPoll.startObservingOp("AudioHandler.captureIRModuleMessages", opInvoker, controllerObserver);
	}

	/**
	 * Runs synchronously, unlike capture and test, and the device returned by the library replaces
	 * the cached one so later lookups see the deleted messages.
	 */
	public DeviceBean deleteIRModuleMessages(KnxDeviceKey deviceKey,
			String message) 
		throws DeviceNotFoundException, ApplicationLibrariesException
	{
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		
		// Get device from cache
		DeviceBean device= getDevice(deviceKey);
				
		// delete the IR module messages and refresh the cached device
		DeviceBean updateDevice = m_appLibs.getAudio().deleteIRModuleMessages(device.getId(), message);
		m_devicesCache.updateDevice(updateDevice);
		return updateDevice;
	}

	public DatapointTypeBean readCommandOnIRModuleDevice(KnxDeviceKey deviceKey, String dpidCommand) 
		throws ApplicationLibrariesException, DeviceNotFoundException
	{
		return m_knxDptMsgHandler.readDpt(deviceKey, dpidCommand);
	}
	
	public DatapointTypeBean readMessagesOnIRModuleDevice(KnxDeviceKey deviceKey) 
		throws ApplicationLibrariesException, DeviceNotFoundException
	{
		// Reads the DPT with the fixed dpid "dp_messaggi_ir"; readCommandOnIRModuleDevice above
		// reads a caller-given dpid the same way.
		return m_knxDptMsgHandler.readDpt(deviceKey, "dp_messaggi_ir");
	}

	/**
	 * Follows the same order as captureIRModuleMessages: bus check, poll, device lookup, then a
	 * queued call keyed by the device id whose result reaches the observer.
	 */
	public void testIRModuleCommand(KnxDeviceKey deviceKey, String commandId, 
			IAsyncOpObserver<DeviceBean> controllerObserver) 
		throws DeviceNotFoundException, ApplicationLibrariesException 
	{
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		
		// Get operation pool
		DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);

		// Get device from cache
		DeviceBean device= getDevice(deviceKey);

		// send asynch operation for IR module message testing
		IAsyncOpInvoker opInvoker = new IAsyncOpInvoker( ) {
			@Override
			public void invoke() throws ApplicationLibrariesException {
				m_appLibs.getAudio().testIRModuleCommand(device.getId(), commandId);
				}
			@Override
			public String getOpDescription() {
				return "Test IR Module command ["+commandId+"].";
				}
			};
		
		asyncOpPoll.startObservingOp("AudioHandler.testIRModuleCommand", opInvoker, controllerObserver);
	}

}
