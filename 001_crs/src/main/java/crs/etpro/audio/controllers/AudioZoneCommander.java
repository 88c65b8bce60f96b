package crs.etpro.audio.controllers;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IDptValueHandler;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.audio.AudioZoneBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.model.knx.peculiardevices.audio.IAudioPersistence;
import crs.etpro.model.knx.peculiardevices.audio.MasterReceiverNotFoundException;
import crs.utils.tuple.Pair;

import java.util.Set;

/**
 * Utility delegates to deal with audio zone commands of DPT type. Usually useful for several controllers to deal with
 * the same audio functionalities.
 */
@SuppressWarnings("unchecked")
class AudioZoneCommander<T> extends DptCommander<T> {

	/**
	 * The corresponding persistence layer
	 */
	IAudioPersistence m_audioPersistence;

	/**
	 * 
	 * @param audioHandler the sole/reusable audio handler
	 * @param dptValueHandler the sole/reusable DPT objects handler
	 * @param audioPersistence the sole/reusable audio persistence
	 */
	AudioZoneCommander(IAudioHandler audioHandler, IDptValueHandler<T> dptValueHandler, IAudioPersistence audioPersistence) {
		// Both handlers are stored by the base class, so every DPT lookup and bus write made here
		// goes through the same shared instances.
		super(audioHandler, dptValueHandler);

		m_audioPersistence = audioPersistence;
	}

	/**
	 * Convenience function to send a simple command to an audio zone
	 *
	 * @param audioZoneKey The key of audio zone to use
	 * @param commandMsgHeader leading string to use when log errors
	 * @param mnemonicFieldDescr guideline description to find field configuration into KNX project data
	 * @param toFindGroupDpName guideline descriptive name to find group into KNX project data
	 * @param toFindDptName guideline descriptive name to find DPT into KNX project data
	 * @param toFindFieldName guideline name of field to use for command
	 * @param newValue The value to write on the field
	 * @throws PersistenceException
	 * @throws DeviceNotFoundException 
	 * @throws ApplicationLibrariesException 
	 * @throws DPTypeException 
	 ***/
	void sendZoneCommand(
			int audioZoneKey, String commandMsgHeader, String mnemonicFieldDescr, 
			String toFindGroupDpName, String toFindDptName, String toFindFieldName, 
			T newValue) 
					throws PersistenceException, DeviceNotFoundException, ApplicationLibrariesException, DPTypeException 
	{

		// The lookup runs before anything is sent, so a missing zone, master receiver, receiver FB
		// or group DP throws and no write reaches the bus.
		IDptValueHandler.DptData relatedDptData = findMasterReceiverDptData(audioZoneKey, commandMsgHeader, mnemonicFieldDescr, toFindGroupDpName, toFindDptName, toFindFieldName);

		// True asks the handler to send the new value out as a KNX message as well as updating it.
		boolean bSendKnxMsg = true;
		m_dptValueHandler.updateDptValue(relatedDptData, newValue, bSendKnxMsg);
	}

	/**
	 * Convenience function to retrieve the current value of a field of the related master receiver. Actually, since it is not plainly feasible
	 * to query the zone master, the request is directly forwarded to the master receiver.
	 *
	 * @param audioZoneKey The key of audio zone to use
	 * @param commandMsgHeader leading string to use when log errors
	 * @param mnemonicFieldDescr guideline description to find field configuration into KNX project data
	 * @param toFindGroupDpName guideline descriptive name to find group into KNX project data
	 * @param toFindDptName guideline descriptive name to find DPT into KNX project data
	 * @param toFindFieldName guideline name of field to use for command
	 * @return The value of the field
	 * @throws PersistenceException
	 * @throws DeviceNotFoundException 
	 * @throws ApplicationLibrariesException 
	 * @throws DPTypeException 
	 ***/
	T sendZoneRequest(
			int audioZoneKey, String commandMsgHeader, String mnemonicFieldDescr, 
			String toFindGroupDpName, String toFindDptName, String toFindFieldName) 
					throws PersistenceException, DeviceNotFoundException, ApplicationLibrariesException, DPTypeException 
	{

		// The zone itself is not queried; the read goes to the master receiver's group DP, so the
		// value returned is the receiver's, not one kept per zone.
		IDptValueHandler.DptData relatedDptData = findMasterReceiverDptData(audioZoneKey, commandMsgHeader, mnemonicFieldDescr, toFindGroupDpName, toFindDptName, toFindFieldName);

		// The result is cast unchecked to T, so the value handler given to the constructor must
		// produce values of the type this commander was built for.
		return m_dptValueHandler.requireDptValue(relatedDptData, relatedDptData.m_relatedDpt);
	}

	/**
	 * 
	 * @param audioZoneKey
	 * @param commandMsgHeader leading string to use when log errors
	 * @param mnemonicFieldDescr guideline description to find field configuration into KNX project data
	 * @param toFindGroupDpName guideline descriptive name to find group into KNX project data
	 * @param toFindDptName guideline descriptive name to find DPT into KNX project data
	 * @param toFindFieldName guideline name of field to use for command
	 * @return The data to use
	 * @throws PersistenceException
	 * @throws DeviceNotFoundException 
	 * @throws DPTypeException 
	 ***/
	protected IDptValueHandler.DptData findMasterReceiverDptData(
			int audioZoneKey, String commandMsgHeader, String mnemonicFieldDescr, 
			String toFindGroupDpName, String toFindDptName, String toFindFieldName) 
					throws PersistenceException, DeviceNotFoundException, DPTypeException 
	{
		// The master receiver and its receiver FB are resolved first because the group DP search
		// needs that device and FB index.
		MasterReceiverData masterReceiverData = findMasterReceiverFb(audioZoneKey, commandMsgHeader);
		IDptValueHandler.DptData relatedDptData = findGroupDptData(masterReceiverData,
				mnemonicFieldDescr, toFindGroupDpName, toFindDptName,
				toFindFieldName);

		// The header names the configurator, zone index, receiver address and FB index, so a log
		// line from a later failure can be traced back to a zone.
		String opMsgHeader = commandMsgHeader
				+ "in receivers group for configurator ["
				+ masterReceiverData.m_configuratorKey + "], zone index ["
				+ masterReceiverData.m_zoneIndex
				+ "], sending group message to master receiver FB ("
				+ masterReceiverData.m_audioDeviceBean.getAddress() + ","
				+ masterReceiverData.m_audioFbIndex + ") - ";
		// The header is attached to the returned data so the value handler can prefix its own
		// messages with it.
		relatedDptData.setOpMsgHeader(opMsgHeader);

		return relatedDptData;
	}

	/**
	 * Carries the resolved receiver FB together with the configurator key and zone index of the
	 * zone it came from, used only to build log headers.
	 */
	class MasterReceiverData extends FbData {

		int m_configuratorKey;
		int m_zoneIndex;

		MasterReceiverData(int configuratorKey, int zoneIndex,
				KnxDeviceKey masterReceiverKey, DeviceBean masterReceiverBean,
				int receiverFbIndex) {

			super(masterReceiverKey, masterReceiverBean, receiverFbIndex);

			m_configuratorKey = configuratorKey;
			m_zoneIndex = zoneIndex;
		}
	}

	/**
	 * Loads the zone and picks a receiver FB on its master receiver; fails with
	 * MasterReceiverNotFoundException when there is no receiver or no receiver FB.
	 */
	protected MasterReceiverData findMasterReceiverFb(int audioZoneKey,
			String commandMsgHeader) throws PersistenceException,
					MasterReceiverNotFoundException {

		AudioZoneBean audioZoneBean = m_audioPersistence
				.loadAudioZone(audioZoneKey);

		// The zone is loaded first so this header can name its zone index and configurator in
		// every error that follows.
		String errMsgHeader = "Error while trying to " + commandMsgHeader
				+ " for zone [" + audioZoneBean.getZoneIndex()
				+ "] to configurator [" + audioZoneBean.getConfiguratorKey()
				+ "]: ";

		Pair<KnxDeviceKey, DeviceBean> zoneMasterReceiver = findMasterReceiver(
				audioZoneBean, errMsgHeader);
		KnxDeviceKey masterReceiverKey = Pair.get1(zoneMasterReceiver);
		DeviceBean masterReceiver = Pair.get2(zoneMasterReceiver);

		Set<Integer> receiverFbIndexes = m_audioHandler.findFb(masterReceiver,
				IAudioHandler.AudioType.RECEIVER);

		// A device without a configured receiver FB cannot be addressed as a master receiver, so
		// this is logged and raised instead of carried on.
		if (receiverFbIndexes.isEmpty()) {

			String errMsg = errMsgHeader + "no configured receiver FB found.";
			LOGGER.severe(errMsg);

			throw new MasterReceiverNotFoundException(errMsg);
		}

		// When several receiver FBs are configured, whichever one the set's iterator gives first
		// is used, and that order depends on the set implementation.
		int recevierFbIndex = receiverFbIndexes.iterator().next();

		return new MasterReceiverData(audioZoneBean.getConfiguratorKey(),
				audioZoneBean.getZoneIndex(), masterReceiverKey,
				masterReceiver, recevierFbIndex);
	}

	/**
	 * Resolves the zone's master receiver key to its device, turning both a null key and a missing
	 * device into MasterReceiverNotFoundException.
	 */
	protected Pair<KnxDeviceKey, DeviceBean> findMasterReceiver(
			AudioZoneBean audioZoneBean, String errMsgHeader)
					throws PersistenceException, MasterReceiverNotFoundException 
	{
		KnxDeviceKey masterReceiverKey = audioZoneBean.getMasterReceiver();
		// A zone with no master receiver set carries a null key, which is rejected before any
		// device lookup.
		if (masterReceiverKey.isNull()) {

			throw new MasterReceiverNotFoundException(errMsgHeader
					+ "no related master receiver found at all.");
		}

		DeviceBean masterReceiver = DeviceBean.newNull();
		try {
			masterReceiver = m_audioHandler.getDevice(masterReceiverKey);

		} catch (DeviceNotFoundException excDevNotFound) {
			// The device-not-found case is turned into the receiver-specific exception and the
			// original exception is not kept as a cause.
			throw new MasterReceiverNotFoundException(errMsgHeader
					+ "can't find device with key [" + masterReceiverKey
					+ "].");
		}

		return new Pair<KnxDeviceKey, DeviceBean>(masterReceiverKey, masterReceiver);
	}
}
