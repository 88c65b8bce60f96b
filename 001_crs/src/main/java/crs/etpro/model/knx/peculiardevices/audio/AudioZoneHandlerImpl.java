/*
 * Copies an audio zone's settings into the properties of KNX receiver function blocks (FBs), and
 * reads back the two ignition values of a receiver. The group method checks the requested channels
 * on the caller's thread, then starts a thread that walks the receiver FBs, skips any FB that is
 * not a receiver, runs the per-FB propagation, and reports changed devices, warnings and the end
 * of the run to the observer. Per-FB propagation runs three steps in a fixed order: zone index,
 * allowed channels, then zone configuration. Each step gets the device returned by the one before,
 * and a null DeviceBean means nothing changed. Numeric values go through m_intDptValueHandler and
 * the ignition strings through m_namedChoiceDptValueHandler.
 */
package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.DevicesCache;
import crs.etpro.model.knx.IBusCommunicationHandler;
import crs.etpro.model.knx.IDptValueHandler;
import crs.etpro.model.knx.IKnxDptMsgHandler;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IntDptValueHandlerImpl;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.NamedChoiceDptValueHandlerImpl;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.warning.WarningBean;
import crs.utils.tuple.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Specialized handler for audio zone configuration.
 */
public class AudioZoneHandlerImpl extends AudioHandlerImpl implements IAudioZoneHandler {

	// Audio Zone of the receiver.
	public static final String AUDIO_RECEIVER_ZONE_PROP_NAME = 
		"Zona";
	/**
	 * A property name, a DPT name and a DPT field name together locate one value in a receiver FB;
	 * propagateZoneProperty writes the zone index into the "number" field of the "Zona" property.
	 */
	public static final String DPT_AUDIO_RECEIVER_ZONE_NAME =
		"DPTAudioZone";
	public static final String DPT_AUDIO_RECEIVER_ZONE_FIELD_NAME =
		"number";
	int UNDEFINED_FIELD_INT_VALUE = -1;

	// Configured allowed audio channels for the receiver.
	public static final String AUDIO_RECEIVER_ALLOWED_CHANNELS_PROP_NAME = 
		"Canali Attivi";
	/**
	 * The channel-control DPT value is a map whose keys are this prefix plus the channel number
	 * plus one, each mapped to "on" or "off"; for example, channel 0 is key "_1".
	 */
	public static final String DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_NAME =
		"DPTChannelControl";
	public static final String DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_FIELD_VALUEKEY_PREFIX =
		"_";
	public static final String DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_FIELD_VALUE_ALLOWED =
		"on";
	public static final String DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_FIELD_VALUE_NOT_ALLOWED =
		"off";

	// Configured zone parameters for the receiver.
	public static final String AUDIO_RECEIVER_MAX_GLOBAL_VOLUME_PROP_NAME = 
		"Volume Massimo della Zona";
	/**
	 * The four volume properties share the same DPT name and field name, so only the property name
	 * tells them apart when the FB is searched.
	 */
	public static final String DPT_AUDIO_RECEIVER_MAX_GLOBAL_VOLUME_NAME =
		"DPT_Percent_U8";
	public static final String DPT_AUDIO_RECEIVER_MAX_GLOBAL_VOLUME_FIELD_NAME =
		"value";

	public static final String AUDIO_RECEIVER_MAX_ON_POWER_ON_VOLUME_PROP_NAME = 
		"Volume Massimo all'Accensione";
	public static final String DPT_AUDIO_RECEIVER_MAX_ON_POWER_ON_VOLUME_NAME =
		"DPT_Percent_U8";
	public static final String DPT_AUDIO_RECEIVER_MAX_ON_POWER_ON_VOLUME_FIELD_NAME =
		"value";

	public static final String AUDIO_RECEIVER_MAX_ON_CALL_VOLUME_PROP_NAME = 
		"Volume Massimo di Chiamata";
	public static final String DPT_AUDIO_RECEIVER_MAX_ON_CALL_VOLUME_NAME =
		"DPT_Percent_U8";
	public static final String DPT_AUDIO_RECEIVER_MAX_ON_CALL_VOLUME_FIELD_NAME =
		"value";

	public static final String AUDIO_RECEIVER_MAX_ON_MUTE_VOLUME_PROP_NAME = 
		"Volume per Muto";
	public static final String DPT_AUDIO_RECEIVER_MAX_ON_MUTE_VOLUME_NAME =
		"DPT_Percent_U8";
	public static final String DPT_AUDIO_RECEIVER_MAX_ON_MUTE_VOLUME_FIELD_NAME =
		"value";

	public static final String AUDIO_RECEIVER_PRIORITY_PROP_NAME = 
		"Priorita";
	/**
	 * The priority is written as the integer produced by ZoneConfigurationBean.encodePriority, not
	 * as the bean's own priority value.
	 */
	public static final String DPT_AUDIO_RECEIVER_PRIORITY_NAME =
		"DPTAudioPriority";
	public static final String DPT_AUDIO_RECEIVER_PRIORITY_FIELD_NAME =
		"value";

	public static final String AUDIO_RECEIVER_SLEEP_TIME_PROP_NAME = 
		"Tempo di Sleep";
	public static final String DPT_AUDIO_RECEIVER_SLEEP_TIME_NAME =
		"DPT_TimePeriodMin";
	public static final String DPT_AUDIO_RECEIVER_SLEEP_TIME_FIELD_NAME =
		"time";

	public static final String AUDIO_RECEIVER_GENERAL_IGNITION_PROP_NAME = 
		"Spento a fronte di Chiamata Generale";
	/**
	 * Both ignition properties use the same DPT and the "state" field; they are written as strings
	 * and read back by getAudioZoneIgnitionValue.
	 */
	public static final String DPT_AUDIO_RECEIVER_GENERAL_IGNITION_NAME =
		"DPT_Enable";
	public static final String DPT_AUDIO_RECEIVER_GENERAL_IGNITION_FIELD_NAME =
		"state";

	public static final String AUDIO_RECEIVER_SELECTIVE_IGNITION_PROP_NAME = 
		"Spento a fronte di Chiamata Selettiva";
	public static final String DPT_AUDIO_RECEIVER_SELECTIVE_IGNITION_NAME =
		"DPT_Enable";
	public static final String DPT_AUDIO_RECEIVER_SELECTIVE_IGNITION_FIELD_NAME =
		"state";

	/**
	 * Returned by getAudioZoneIgnitionValue when the ignition property exists but no DPT of the
	 * device has its dpid; it is an instance field, not a static constant.
	 */
	String DEFAUL_IGNITION_FIELD_VALUE = "disable";	
	
	/**
	 * Constructor.
	 * @param busCommHandler the bus communication handler
	 * @param appLibs the application libraries handler
	 * @param knxDptHandler the Knx Dpt message handler
	 * @param knxIndexHandler the Knx Index handler
	 * @param persistentPlants the persistent plants
	 * @param devicesCache the devices cache to use
	 */
	public
	AudioZoneHandlerImpl(
			IBusCommunicationHandler busCommHandler,
			IKnxApplicationLibraries appLibs,
			IKnxDptMsgHandler knxDptHandler,
			IKnxIndexHandler knxIndexHandler,
			IKnxPersistentPlants persistentPlants,
			DevicesCache devicesCache) {
		// The superclass receives the same devices cache and DPT handler that are handed to the
		// two value handlers below, so lookups and bus writes share these objects.
		super(
			busCommHandler,
			appLibs,
			knxDptHandler,
			knxIndexHandler,
			persistentPlants,
			devicesCache);
		// The int handler writes the zone index, the channel map, the volumes, the priority and
		// the sleep time; the named-choice handler writes only the two ignition values.
		m_intDptValueHandler = 
			new IntDptValueHandlerImpl(
					devicesCache,
					knxDptHandler);
		m_namedChoiceDptValueHandler = 
				new NamedChoiceDptValueHandlerImpl(
						devicesCache,
						knxDptHandler);
	}
	
	protected IntDptValueHandlerImpl m_intDptValueHandler; 
	protected NamedChoiceDptValueHandlerImpl m_namedChoiceDptValueHandler; 

	/**
	 * Asynchronous: the method returns right after starting the worker thread, and every result,
	 * warning and the final notifyOpEnd reach the observer from that thread.
	 */
	@Override
	public void
	propagateZoneConfiguration(
			AudioZoneBean audioZoneBean,
			int receiversGroupIndex,
			List<Pair<KnxDeviceKey,Integer>> receiversFbs,
			Set<Integer> allAvailableAudioChannels,
			IAudioIncrementalObserver controllerObserver)
		throws AudioChannelsMismatchModelException
	{
		String opHeaderMsg = 
			"Propagating zone configuration in receivers group for configurator ["+audioZoneBean.getConfiguratorKey()+"], "+ 
					"zone index ["+audioZoneBean.getZoneIndex()+"], receivers group ["+receiversGroupIndex+"] ";
		LOGGER.fine(opHeaderMsg);
		
		// With no FBs, no thread is started and notifyOpEnd is called on the caller's thread
		// before returning.
		if (receiversFbs.isEmpty()) {
			LOGGER.fine("**DONE** [no receivers FB] "+opHeaderMsg);
			controllerObserver.notifyOpEnd();
			return;
		}
		Set<Integer> toSetAvailableAudioChannels = audioZoneBean.getAllowedActiveChannels();
		// Checked before any thread starts, so on a mismatch the observer gets no notifyOpEnd; for
		// example, available {0,1,2} and allowed {1,3} fails because 3 is missing.
		if (!allAvailableAudioChannels.containsAll(toSetAvailableAudioChannels)) {
			String errMsg =
				opHeaderMsg+"trying to set as allowed audio channels "+audioZoneBean.getAllowedActiveChannels()+
					"; expected a subset of available ones "+allAvailableAudioChannels;

			LOGGER.severe(errMsg);
			throw
				new
				AudioChannelsMismatchModelException(errMsg);
		}
		// Always true for group propagation, so each changed property is sent on the bus; the
		// local must stay effectively final because the anonymous thread reads it.
		boolean bSendKnxMsg = true;
		// receiversFbs and audioZoneBean are read from the new thread after this method returns,
		// so the caller should not change them until notifyOpEnd arrives.
		Thread maintainer =
			new Thread("Propagate_Zone_Configuration_Zone["+audioZoneBean.getZoneIndex()+"]"){ 
				
				public void run() {
					for (Pair<KnxDeviceKey,Integer> receiverFb : receiversFbs) {
						KnxDeviceKey curReceiverKey = Pair.get1(receiverFb);
						int curReceiverFbIndex = Pair.get2(receiverFb);
						
						try {
							DeviceBean curDevice = m_devicesCache.getDevice(curReceiverKey);
							// The type check is repeated for each FB, because the list may mix
							// receivers with other audio FBs; a skipped FB produces neither a
							// result nor a warning.
							if (getAudioType(curDevice, curReceiverFbIndex) != AudioType.RECEIVER) {
								LOGGER.finest(
									"While "+opHeaderMsg+", **skipping** a not receiver FB "+
										"(key["+curReceiverKey+"], fb["+curReceiverFbIndex+"]).");
								continue;
							}
							DeviceBean updatedDevice =
								propagateZoneConfiguration(
									audioZoneBean,
									curReceiverKey,
									curDevice,
									curReceiverFbIndex,
									bSendKnxMsg);
							// A null bean means no property of this FB changed, so the observer
							// only hears about devices that were actually updated.
							if (!updatedDevice.isNull()) {
								controllerObserver.notifyNewResult(updatedDevice);
							}
						} catch (ModelException excModel) {
							String warningMsg = opHeaderMsg+", can't propagate in receiver with key ["+curReceiverKey+"].";
							LOGGER.warning(warningMsg);
							controllerObserver.notifyNewWarning(new WarningBean(warningMsg,excModel));
						}
					}
					LOGGER.fine("**DONE** "+opHeaderMsg);
					// Sent once after the loop, even if every receiver was skipped or failed.
					controllerObserver.notifyOpEnd();
				}
			};
		maintainer.start();
	}
	
	/**
	 * Synchronous single-FB variant: the caller chooses whether to send bus messages, and it
	 * returns a null bean both for a non-receiver FB and for an FB with no changes.
	 */
	@Override
	public DeviceBean
	propagateZoneConfiguration(
			AudioZoneBean audioZoneBean,
			KnxDeviceKey audioReceiverKey,
			int receiverFbIndex,
			boolean bSendKnxMsg)
		throws DeviceNotFoundException,
			DPTypeException,
			ApplicationLibrariesException
	{
		String opHeaderMsg = 
			"Propagating zone configuration in receivers FB for configurator ["+audioZoneBean.getConfiguratorKey()+"], "+ 
					"zone index ["+audioZoneBean.getZoneIndex()+"], "+
					"FB (key["+audioReceiverKey+"], "+"fb["+receiverFbIndex+"].";
		DeviceBean curDevice = m_devicesCache.getDevice(audioReceiverKey);
		if (getAudioType(curDevice, receiverFbIndex) != AudioType.RECEIVER) {
			LOGGER.finest(
				"While "+opHeaderMsg+", **skipping** it:  not receiver FB.");
			return DeviceBean.newNull();
		}
		return
			propagateZoneConfiguration(
				audioZoneBean,
				audioReceiverKey,
				curDevice,
				receiverFbIndex,
				bSendKnxMsg);
	}
	
	@Override
	public String
	getAudioZoneGeneralIgnitionValue(KnxDeviceKey audioReceiverDeviceKey)
		throws DeviceNotFoundException,
		DPTypeException
	{
		// The general and selective getters differ only in the property name; both read the
		// "state" field through getAudioZoneIgnitionValue.
		String propName = AUDIO_RECEIVER_GENERAL_IGNITION_PROP_NAME;
		String toFindFieldName = DPT_AUDIO_RECEIVER_GENERAL_IGNITION_FIELD_NAME;
		return getAudioZoneIgnitionValue(audioReceiverDeviceKey, propName, toFindFieldName); 
	}

	@Override
	public String
	getAudioZoneSelectiveIgnitionValue(KnxDeviceKey audioReceiverDeviceKey)
		throws DeviceNotFoundException,
		DPTypeException
	{
		String propName = AUDIO_RECEIVER_SELECTIVE_IGNITION_PROP_NAME;
		String toFindFieldName = DPT_AUDIO_RECEIVER_SELECTIVE_IGNITION_FIELD_NAME;
		return getAudioZoneIgnitionValue(audioReceiverDeviceKey, propName, toFindFieldName); 
	}
	
	
	/**
	 * @param audioReceiverDeviceKey the audio receiver device key to use
	 * @param propName the named choice property to use
	 * @param toFindFieldName the DPT field to use
	 * @return The audio receiver device key ignition value
	 * @throws DeviceNotFoundException
	 * @throws DPTypeException 
	 */
	protected String
	getAudioZoneIgnitionValue(KnxDeviceKey audioReceiverDeviceKey, String propName, String toFindFieldName)
		throws DeviceNotFoundException,
		DPTypeException
	{
		// The value is read from the device bean's properties and DPTs, not from the bus.
		DeviceBean masterBean = getDevice(audioReceiverDeviceKey);
			String dpid = "";
			// The loop does not stop at a match, so if two properties share the name, the dpid of
			// the last one is used.
			for (PropertyDatapointBean pdpt : masterBean.getPropertyDatapoints()) {
			  if (pdpt.getName().equals(propName)) 
				{
				  dpid =  pdpt.getDpid();
				}
			}
			String errorMsg =
				"While read " + propName+
				" in device \""+masterBean.getName()+"\" "+
				"with address ["+
				masterBean.getAddress()+"], "+
				"couldn't find the related Property DP \""+
				propName+"\"";
			
			// dpid stays empty when no property has the name (or the matching one has an empty
			// dpid); then the method throws instead of returning the default.
			if (dpid.isEmpty()) 
			{				
				LOGGER.severe(errorMsg);
				throw
					new
					DPTypeException(errorMsg);
			}
		
		
		// The first DPT whose dpid matches wins, and the string form of the requested field is
		// returned.
		for (DatapointTypeBean dpt : masterBean.getDatapointTypes()) {
			if (dpid.equals(dpt.getDpid())) 
			{
				return dpt.getValue().get(toFindFieldName).toString(); 
			}
		}
		
		// The property exists but no DPT carries its dpid: this case is logged as severe, yet the
		// default "disable" is returned instead of throwing.
		LOGGER.severe("While read " + propName+
				" in device \""+masterBean.getName()+"\" "+
				"with address ["+
				masterBean.getAddress()+"] "+
				"return defaul "+toFindFieldName+" value");
		
		return DEFAUL_IGNITION_FIELD_VALUE;
	}	
	
	/**
	 * Internal method for propagating zone configuration in a receiver FB
	 * (already loaded as an audio receiver).
	 * 
	 * {@see propagateZoneConfiguration()}
	 * @param audioZoneBean
	 * @param audioReceiverKey
	 * @param curDevice
	 * @param receiverFbIndex
	 * @param bSendKnxMsg
	 * @return
	 * @throws DeviceNotFoundException
	 * @throws DPTypeException
	 * @throws ApplicationLibrariesException
	 */
	protected DeviceBean
	propagateZoneConfiguration(
			AudioZoneBean audioZoneBean,
			KnxDeviceKey audioReceiverKey,
			DeviceBean curDevice,
			int receiverFbIndex,
			boolean bSendKnxMsg)
		throws DeviceNotFoundException,
			DPTypeException,
			ApplicationLibrariesException
	{
		// The three steps run in this order, and each receives updatedReceiver as changed by the
		// earlier steps, so later writes build on earlier ones instead of an outdated bean.
		boolean bSomeChangesDone = false;
		DeviceBean updatedReceiver = curDevice;
		String fbStr = "FB (key["+audioReceiverKey+"], fbIndex ["+receiverFbIndex+"])";

		int zoneIndex = audioZoneBean.getZoneIndex();
		DeviceBean updDev =
			propagateZoneProperty(
					audioReceiverKey,
					updatedReceiver,
					receiverFbIndex,
					zoneIndex,
					bSendKnxMsg);
		if (!updDev.isNull()) {
			updatedReceiver = updDev;
			LOGGER.finer(
				"Propagated zone index ["+zoneIndex+"] to "+fbStr);
			bSomeChangesDone = true;
		}
		
		Set<Integer> allowedActiveChannels = audioZoneBean.getAllowedActiveChannels();
		updDev =
			propagateAllowedAudioChannelsProperty(
					audioReceiverKey,
					updatedReceiver,
					receiverFbIndex,
					allowedActiveChannels,
					bSendKnxMsg);
		if (!updDev.isNull()) {
			updatedReceiver = updDev;
			LOGGER.finer(
				"Propagated audio channels "+allowedActiveChannels+" to "+fbStr);
			bSomeChangesDone = true;
		}
		
		ZoneConfigurationBean zoneConf = audioZoneBean.getConfBean();
		updDev =
			propagateConfigurationProperties(
					audioReceiverKey,
					updatedReceiver,
					receiverFbIndex,
					zoneConf,
					bSendKnxMsg);
		if (!updDev.isNull()) {
			updatedReceiver = updDev;
			LOGGER.finer(
				"Propagated zone configuration "+zoneConf+" to "+fbStr);
			bSomeChangesDone = true;
		}

		// The method returns the last updated bean when any step changed something, otherwise a
		// null bean that the callers read as "nothing to report".
		if (bSomeChangesDone) {
			return updatedReceiver;
		}
		return DeviceBean.newNull();
	}

	/**
	 * Internal method for propagating an Int DPT value related to the zone assigned by
	 * an audio configurator controller to an audio receiver.
	 * @param deviceKey
	 * @param curDevice
	 * @param receiverFbIndex
	 * @param zoneIndex
	 * @param bSendKnxMsg
	 * @return
	 * @throws DeviceNotFoundException
	 * @throws DPTypeException
	 * @throws ApplicationLibrariesException
	 */
	protected DeviceBean
	propagateZoneProperty(
			KnxDeviceKey deviceKey,
			DeviceBean curDevice,
			int receiverFbIndex,
			int zoneIndex,
			boolean bSendKnxMsg)
		throws DeviceNotFoundException,
			DPTypeException,
			ApplicationLibrariesException
	{
		String mnemonicFieldDescr = "audio zone";
		String propName = AUDIO_RECEIVER_ZONE_PROP_NAME;
		String toFindDptName = DPT_AUDIO_RECEIVER_ZONE_NAME;
		String toFindFieldName = DPT_AUDIO_RECEIVER_ZONE_FIELD_NAME;
		
		// DptNamesData tells the int handler which DPT and field to change for the property;
		// updatePropValue looks the property up in the given FB and writes zoneIndex there.
		IDptValueHandler.DptNamesData dptNamesData = new IDptValueHandler.DptNamesData();
		dptNamesData.m_deviceKey = deviceKey;
		dptNamesData.setDpt(toFindDptName, toFindFieldName, mnemonicFieldDescr);
		return
			m_intDptValueHandler.updatePropValue(
					dptNamesData,
					curDevice,
					receiverFbIndex,
					propName,
					zoneIndex,
					bSendKnxMsg);
	}
		
	
	/**
	 * Internal method for propagating allowed channels literal DPT Channel Control
	 * related to the configuration assigned by an audio configurator controller to an audio receiver.
	 * @param deviceKey
	 * @param curDevice
	 * @param receiverFbIndex
	 * @param curAllowedAudioChannels
	 * @param bSendKnxMsg
	 * @return
	 * @throws DeviceNotFoundException
	 * @throws DPTypeException
	 * @throws ApplicationLibrariesException
	 */
	protected DeviceBean
	propagateAllowedAudioChannelsProperty(
			KnxDeviceKey deviceKey,
			DeviceBean curDevice,
			int receiverFbIndex,
			Set<Integer> curAllowedAudioChannels,
			boolean bSendKnxMsg)
		throws DeviceNotFoundException,
			DPTypeException,
			ApplicationLibrariesException
	{
		String mnemonicFieldDescr = "allowed audio channels";
		String propName = AUDIO_RECEIVER_ALLOWED_CHANNELS_PROP_NAME;
		String toFindDptName = DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_NAME;
		int fbIndex = receiverFbIndex;
		// The channels map is handled here instead of through updatePropValue, because it holds
		// one entry per channel rather than a single field.
		DatapointTypeBean relatedDpt = s_dptFilter.findFbPropDpt(curDevice, fbIndex, mnemonicFieldDescr, propName, toFindDptName);
		// A receiver FB without the channel property is an error here (DPTypeException), not a
		// silent skip.
		if (relatedDpt.isNull()) {
			String errorMsg =
				"While updating "+mnemonicFieldDescr+" "+
					"in device \""+curDevice.getName()+"\" "+
					"with address ["+
					curDevice.getAddress()+"], "+
					"FB ["+fbIndex+"], "+
					"couldn't find the related Property DP \""+
					propName+"\"";
			LOGGER.severe(errorMsg);
			throw
				new
				DPTypeException(errorMsg);									
		}
		String opMsgHeader = "While getting audio allowed channels for a device, ";
		String dptMsgHeader = "for binded audio allowed channels Property's DPT \""+toFindDptName+"\" ";
		// The new DatapointTypeBean is built from the found DPT; its current map serves as the old
		// value and a separate map holds the new one.
		DatapointTypeBean relatedDptCopy =
			new DatapointTypeBean(relatedDpt);
		Map<String,Object> curValueMap = relatedDptCopy.getValue();
		Map<String,Object> newValueMap = new HashMap<>();
		// Every channel key already present starts as "off", so any channel missing from the
		// allowed set ends up disabled.
		for (String curCh : curValueMap.keySet()) {
			newValueMap.put(curCh, DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_FIELD_VALUE_NOT_ALLOWED);
		}
		// Each allowed channel n turns key "_"+(n+1) to "on". For example, allowed {0,2} with keys
		// _1.._4 gives _1 on, _2 off, _3 on, _4 off.
		for (Integer curAllowedCh : curAllowedAudioChannels) {
			int curAllowedChSuffix = curAllowedCh+1;
			String encodedChValueKey =
				DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_FIELD_VALUEKEY_PREFIX + curAllowedChSuffix;
			// This check only runs with assertions enabled; without them, a missing key is added
			// to the new map as a new entry.
			assert
				(newValueMap.containsKey(encodedChValueKey)):
				opMsgHeader+dptMsgHeader+
					", can't find key \""+encodedChValueKey+
					"\" for to-allow channel ["+curAllowedCh+"].";
			newValueMap.put(
					encodedChValueKey,
					DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_FIELD_VALUE_ALLOWED);
		}
		// Old and new maps are both passed so the handler can compare them; the int handler is
		// used even though the values are "on"/"off" strings.
		return
			m_intDptValueHandler.updateDptValue(
					deviceKey,
					curDevice,
					relatedDptCopy,
					curValueMap,
					newValueMap,
					bSendKnxMsg);
	}

	/**
	 * Internal method for propagating zone configuration
	 * relative to the configuration assigned by an audio configurator controller to an audio receiver.
	 * @param deviceKey
	 * @param curDevice
	 * @param receiverFbIndex
	 * @param bSendKnxMsg
	 * @return
	 * @throws DeviceNotFoundException
	 * @throws DPTypeException
	 * @throws ApplicationLibrariesException
	 */
	protected DeviceBean
	propagateConfigurationProperties(
			KnxDeviceKey deviceKey,
			DeviceBean curDevice,
			int receiverFbIndex,
			ZoneConfigurationBean confBean,
			boolean bSendKnxMsg)
		throws DeviceNotFoundException,
			DPTypeException,
			ApplicationLibrariesException
	{
		// Eight properties are written in a fixed order: global, power-on, mute and call volumes,
		// priority, sleep time, general and selective ignition; each call gets the device left by
		// the previous one.
		boolean bSomeChangesDone = false;
		DeviceBean updatedReceiver = curDevice;
		
		int newValue;
		
		newValue = confBean.getMaxGlobalVolume();
		String mnemonicFieldDescr = "max global volume";
		String propName = AUDIO_RECEIVER_MAX_GLOBAL_VOLUME_PROP_NAME;
		String toFindDptName = DPT_AUDIO_RECEIVER_MAX_GLOBAL_VOLUME_NAME;
		String toFindFieldName = DPT_AUDIO_RECEIVER_MAX_GLOBAL_VOLUME_FIELD_NAME;
		
		// A new DptNamesData is built for each property, so DPT names set for one property never
		// carry over to the next.
		IDptValueHandler.DptNamesData dptNamesData = new IDptValueHandler.DptNamesData();
		dptNamesData.m_deviceKey = deviceKey;
		dptNamesData.setDpt(toFindDptName, toFindFieldName, mnemonicFieldDescr);
		DeviceBean updDev =
			m_intDptValueHandler.updatePropValue(
					dptNamesData,
					updatedReceiver,
					receiverFbIndex,
					propName,
					newValue,
					bSendKnxMsg);		
		// bSomeChangesDone turns true as soon as any single property changes; later unchanged
		// properties do not reset it.
		if (!updDev.isNull()) {
			updatedReceiver = updDev;
			bSomeChangesDone = true;
		}
		
		newValue = confBean.getMaxOnPowerOnVolume();
		mnemonicFieldDescr = "max on power-on volume";
		propName = AUDIO_RECEIVER_MAX_ON_POWER_ON_VOLUME_PROP_NAME;
		toFindDptName = DPT_AUDIO_RECEIVER_MAX_ON_POWER_ON_VOLUME_NAME;
		toFindFieldName = DPT_AUDIO_RECEIVER_MAX_ON_POWER_ON_VOLUME_FIELD_NAME;
		
		dptNamesData = new IDptValueHandler.DptNamesData();
		dptNamesData.m_deviceKey = deviceKey;
		dptNamesData.setDpt(toFindDptName, toFindFieldName, mnemonicFieldDescr);
		updDev =
			m_intDptValueHandler.updatePropValue(
					dptNamesData,
					updatedReceiver,
					receiverFbIndex,
					propName,
					newValue,
					bSendKnxMsg);
		if (!updDev.isNull()) {
			updatedReceiver = updDev;
			bSomeChangesDone = true;
		}
				
		newValue = confBean.getMaxOnMuteVolume();
		mnemonicFieldDescr = "max on mute volume";
		propName = AUDIO_RECEIVER_MAX_ON_MUTE_VOLUME_PROP_NAME;
		toFindDptName = DPT_AUDIO_RECEIVER_MAX_ON_MUTE_VOLUME_NAME;
		toFindFieldName = DPT_AUDIO_RECEIVER_MAX_ON_MUTE_VOLUME_FIELD_NAME;
		
		dptNamesData = new IDptValueHandler.DptNamesData();
		dptNamesData.m_deviceKey = deviceKey;
		dptNamesData.setDpt(toFindDptName, toFindFieldName, mnemonicFieldDescr);
		
		updDev =
			m_intDptValueHandler.updatePropValue(
				dptNamesData,
				updatedReceiver,
				receiverFbIndex,
				propName,
				newValue,
				bSendKnxMsg);
		if (!updDev.isNull()) {
			updatedReceiver = updDev;
			bSomeChangesDone = true;
		}
				
		newValue = confBean.getMaxOnCallVolume();
		mnemonicFieldDescr = "max on call volume";
		propName = AUDIO_RECEIVER_MAX_ON_CALL_VOLUME_PROP_NAME;
		toFindDptName = DPT_AUDIO_RECEIVER_MAX_ON_CALL_VOLUME_NAME;
		toFindFieldName = DPT_AUDIO_RECEIVER_MAX_ON_CALL_VOLUME_FIELD_NAME;

		dptNamesData = new IDptValueHandler.DptNamesData();
		dptNamesData.m_deviceKey = deviceKey;
		dptNamesData.setDpt(toFindDptName, toFindFieldName, mnemonicFieldDescr);
		
		updDev =
			m_intDptValueHandler.updatePropValue(
				dptNamesData,
				updatedReceiver,
				receiverFbIndex,
				propName,
				newValue,
				bSendKnxMsg);
		if (!updDev.isNull()) {
			updatedReceiver = updDev;
			bSomeChangesDone = true;
		}
				
		// The priority must be encoded to an int before going through the int handler like the
		// volumes.
		newValue = ZoneConfigurationBean.encodePriority(confBean.getPriority());
		mnemonicFieldDescr = "priority";
		propName = AUDIO_RECEIVER_PRIORITY_PROP_NAME;
		toFindDptName = DPT_AUDIO_RECEIVER_PRIORITY_NAME;
		toFindFieldName = DPT_AUDIO_RECEIVER_PRIORITY_FIELD_NAME;
		
		dptNamesData = new IDptValueHandler.DptNamesData();
		dptNamesData.m_deviceKey = deviceKey;
		dptNamesData.setDpt(toFindDptName, toFindFieldName, mnemonicFieldDescr);
		
		updDev =
			m_intDptValueHandler.updatePropValue(
				dptNamesData,
				updatedReceiver,
				receiverFbIndex,
				propName,
				newValue,
				bSendKnxMsg);
		if (!updDev.isNull()) {
			updatedReceiver = updDev;
			bSomeChangesDone = true;
		}
		
		// The sleep time is passed as the bean's int unchanged and written to the "time" field of
		// its DPT.
		newValue = confBean.getSleepTime();
		mnemonicFieldDescr = "sleep time";
		propName = AUDIO_RECEIVER_SLEEP_TIME_PROP_NAME;
		toFindDptName = DPT_AUDIO_RECEIVER_SLEEP_TIME_NAME;
		toFindFieldName = DPT_AUDIO_RECEIVER_SLEEP_TIME_FIELD_NAME;
		
		dptNamesData = new IDptValueHandler.DptNamesData();
		dptNamesData.m_deviceKey = deviceKey;
		dptNamesData.setDpt(toFindDptName, toFindFieldName, mnemonicFieldDescr);

		updDev =
				m_intDptValueHandler.updatePropValue(
						dptNamesData,
						updatedReceiver,
						receiverFbIndex,
						propName,
						newValue,
						bSendKnxMsg);
		if (!updDev.isNull()) {
			updatedReceiver = updDev;
			bSomeChangesDone = true;
		}		
				
		// encodeIgnition turns the bean's ignition setting into the choice string that the
		// named-choice handler writes into the "state" field.
		String newIgnitionValue = ZoneConfigurationBean.encodeIgnition(confBean.getGlobalIgnition());
		mnemonicFieldDescr = "global ignition";
		propName = AUDIO_RECEIVER_GENERAL_IGNITION_PROP_NAME;
		toFindDptName = DPT_AUDIO_RECEIVER_GENERAL_IGNITION_NAME;
		toFindFieldName = DPT_AUDIO_RECEIVER_GENERAL_IGNITION_FIELD_NAME;
		
		dptNamesData = new IDptValueHandler.DptNamesData();
		dptNamesData.m_deviceKey = deviceKey;
		dptNamesData.setDpt(toFindDptName, toFindFieldName, mnemonicFieldDescr);

		updDev =
			m_namedChoiceDptValueHandler.updatePropValue(
					dptNamesData,
					updatedReceiver,
					receiverFbIndex,
					propName,
					newIgnitionValue,
					bSendKnxMsg);
		if (!updDev.isNull()) {
			updatedReceiver = updDev;
			bSomeChangesDone = true;
		}		
			
		// Written through the same handler and DPT as the general ignition; only the property name
		// and the source getter differ.
		newIgnitionValue = ZoneConfigurationBean.encodeIgnition(confBean.getSelectiveIgnition());
		mnemonicFieldDescr = "selective ignition";
		propName = AUDIO_RECEIVER_SELECTIVE_IGNITION_PROP_NAME;
		toFindDptName = DPT_AUDIO_RECEIVER_SELECTIVE_IGNITION_NAME;
		toFindFieldName = DPT_AUDIO_RECEIVER_SELECTIVE_IGNITION_FIELD_NAME;
		
		dptNamesData = new IDptValueHandler.DptNamesData();
		dptNamesData.m_deviceKey = deviceKey;
		dptNamesData.setDpt(toFindDptName, toFindFieldName, mnemonicFieldDescr);

		updDev =
			m_namedChoiceDptValueHandler.updatePropValue(										
					dptNamesData,
					updatedReceiver,
					receiverFbIndex,
					propName,
					newIgnitionValue,
					bSendKnxMsg);
		if (!updDev.isNull()) {
			updatedReceiver = updDev;
			bSomeChangesDone = true;
		}		
				
		// As in the per-FB method, a null bean reports that none of the eight properties changed.
		if (bSomeChangesDone) {
			return updatedReceiver;
		}
		return DeviceBean.newNull();		
	}
	
}
