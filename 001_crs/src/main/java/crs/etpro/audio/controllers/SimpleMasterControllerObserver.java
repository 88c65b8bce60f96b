package crs.etpro.audio.controllers;

import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.audio.AudioZoneBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.model.knx.peculiardevices.audio.IAudioMasterIncrementalObserver;
import crs.etpro.model.knx.peculiardevices.audio.IAudioObserver;
import crs.etpro.model.knx.peculiardevices.audio.IAudioPersistence;
import crs.etpro.model.knx.peculiardevices.audio.InvalidReceiversGroupModelException;

import java.util.Collections;
import java.util.Set;

/**
 * <p><i>generic</i> class which handles the detected audio master receivers completing the configuration of an
 * {@link AudioZoneBean}, storing it into the database.</p>
 */
class SimpleMasterControllerObserver extends SimpleControllerObserver implements IAudioMasterIncrementalObserver {

	/**
	 * The zone bean is shared with the caller and gets its master receiver and receivers group set
	 * as results arrive; its zone index decides between full zone storage and a master-only
	 * update.
	 */
	AudioZoneBean m_audioZoneBean;
	int m_receiversIndexPart;
	int m_receiversIndexKey;
	int m_audioIndexOffset;

	boolean bFirstResultStored = false;

	IAudioPersistence m_audioPersistence;
	IAudioHandler m_audioHandler;

	SimpleMasterControllerObserver(	ReceiversGroupData receiversGroupData, // to initialize the fake {@link AudioZoneBean}
									                IAudioHandler audioHandler,
									                IAudioPersistence audioPersistence, // to save the fake {@link AudioZoneBean}
									                IAudioObserver uiAudioObserver) // to notify error to UI
	throws InvalidReceiversGroupModelException {
		// The fake bean has zone index 0 and no channels, so isConfiguringZone() is false and a
		// found master is stored with changeReceiversMaster only.
		this(buildFakeZoneBean(receiversGroupData),
				receiversGroupData,
				audioHandler,
				audioPersistence,
				uiAudioObserver); // receiversIndex left undefined
	}

	private static AudioZoneBean buildFakeZoneBean(ReceiversGroupData receiversGroupData) {
		Set<Integer> fakeChannels = Collections.emptySet();
		AudioZoneBean result = new AudioZoneBean(receiversGroupData.m_configuratorKey, 0, fakeChannels);
		// The first argument -1 leaves the receivers group key undefined; notifyNewResult replaces
		// it with the real key and group index on the first result.
		result.setReceiversGroup(-1, receiversGroupData.getGroupIndex());
		return result;
	}

	SimpleMasterControllerObserver(	AudioZoneBean audioZoneBean, // to store the discovered master
									                ReceiversGroupData receiversGroupData, // to get the receivers group indexes and the audio index offset
									                IAudioHandler audioHandler,
									                IAudioPersistence audioPersistence, // to save the AudioZoneBean
									                IAudioObserver uiAudioObserver) // to notify errors to the UI
	throws InvalidReceiversGroupModelException {
		super(audioZoneBean.getConfiguratorKey(), uiAudioObserver);

		m_audioZoneBean = audioZoneBean;  // store ref. to the AudioZoneBean
		
		m_receiversIndexPart = receiversGroupData.m_receiversIndexPart;
		m_receiversIndexKey = receiversGroupData.m_receiversIndexKey;
		// Only the part index is checked for -1; an undefined key is not rejected here.
		if (m_receiversIndexPart == -1) {
			String errMsg = "Can't observe for master receiver on undefined receivers group ["+m_receiversIndexPart+"]";
			LOGGER.severe(errMsg);
			throw new InvalidReceiversGroupModelException(errMsg);
		}
		m_audioIndexOffset = receiversGroupData.m_audioIndexOffset;
		m_audioPersistence = audioPersistence;
		m_audioHandler = audioHandler;
	}

	@Override
	public void notifyNewResult(DeviceBean newResult) {
		assert m_audioHandler.getAudioType(newResult) == IAudioHandler.AudioType.RECEIVER
			: "While rebinding audio zone for configurator ["+m_configuratorKey+"], receivers group ["+m_receiversIndexPart+"], "
			  +"notified a \"" + newResult.getName()+"\" device, detected as \"" + m_audioHandler.getAudioType(newResult)
			  +"\"; expected an **configured** 'audio receiver'."
			  +DeviceBeanPrinter.getDeviceStr(newResult) ;

		KnxDeviceKey notifiedReceiverKey = storeReceiver(newResult);
		// The receivers group is set once, on the first notified receiver, whether or not that
		// receiver is the master.
		if (!bFirstResultStored) { // late resolving of the related receivers group index
			m_audioZoneBean.setReceiversGroup(m_receiversIndexKey, m_receiversIndexPart - m_audioIndexOffset);
			bFirstResultStored = true;
		}

		/* if the received receiver device is the 'generic' master audio receiver, notifies it
     * (that is to be stored into the database).
     */
		try {
			// DPTypeException here only logs and warns the UI; the receiver is already stored by
			// storeReceiver and no master is set for it.
			if (m_audioHandler.isGenericMasterReceiver(newResult)) {
				m_audioZoneBean.setMasterReceiver(notifiedReceiverKey);
				// The index passed on is read back from the bean, so it is the group index set on
				// the first result.
				notifyNewAudioMaster(m_audioZoneBean.getRelatedReceiversGroupIndex(), newResult);
			}
		}
		catch (DPTypeException excDPType) {
			String errMsgHeader = "Error detecting if an audio master, for device with address ["
					+newResult.getAddress()
					+"] for receivers groupIndex [" + m_receiversIndexPart + "]: ";
			String errMsg = errMsgHeader + excDPType.toString()
					+ ". Device is " + DeviceBeanPrinter.getDeviceStr(newResult);
			LOGGER.severe(errMsg);
			notifyWarningToUi(errMsg);
		}
	}


	/**
	 * Both paths log persistence failures and report them through notifyStoringInfos; nothing is
	 * thrown to the caller.
	 */
	public void notifyNewAudioMaster(int receiversGroupIndex, DeviceBean audioMasterReceiver) {
		if (isConfiguringZone()) { // configuration of the whole zone: complete storage of the zone (with master receiver)
			storeMasterReceiver_Zone(receiversGroupIndex, audioMasterReceiver);
		}
		else { // configuration of just the master receiver: simple StoredAudioZone's update
			storeMasterReceiver_Index(receiversGroupIndex, audioMasterReceiver);
		}
	}

	protected void storeMasterReceiver_Zone(int receiversGroupIndex, DeviceBean newReceiver) {
	int newMasterReceiverAddress = newReceiver.getAddress();
		final String opHeaderMsg = "Storing audio master receiver with address ["+newMasterReceiverAddress+"]" +
				" for receivers groupIndex ["+receiversGroupIndex+"]," +
				" binded to audio zone for configurator ["+m_configuratorKey+"]," +
				" zone index ["+ m_audioZoneBean.getZoneIndex() +"]";
		try { // persistence of the audio master receiver address
			LOGGER.fine(opHeaderMsg);
			// The whole zone, including the master key set just before, is written; the assert
			// expects persistence to have filled in the zone key.
			m_audioPersistence.storeAudioZone(m_audioZoneBean);
			assert ( m_audioZoneBean.getAudioZoneKey() != -1) : 
				"After " + opHeaderMsg + ", final AudioZoneBean has an undefined zone key; expected a valorized one.";
		} 
		catch (PersistenceException excPersistence) {
			String errorMsg = "Error "+opHeaderMsg + ": " + excPersistence; 
			LOGGER.severe(errorMsg);
			// notifies error to the UI layer
			FatalErrorBean fatalStoringErrorBean = new FatalErrorBean(new ModelException(errorMsg, excPersistence));
			notifyStoringInfos(fatalStoringErrorBean);
		}
	}
	
	protected void storeMasterReceiver_Index(int receiversGroupIndex, DeviceBean newReceiver) {
		int newMasterReceiverAddress = newReceiver.getAddress();
			final String opHeaderMsg = "Storing audio master receiver with address ["+newMasterReceiverAddress+"]" +
					" for receivers groupIndex ["+receiversGroupIndex+"]" +
					" for configurator ["+m_configuratorKey+"]";
			try { // persistence of the audio master receiver address
				LOGGER.fine(opHeaderMsg);
				// Only the master address of an existing receivers group is changed, keyed by
				// configurator and group index.
				m_audioPersistence.changeReceiversMaster(m_audioZoneBean.getConfiguratorKey(),
															receiversGroupIndex,
															newMasterReceiverAddress);
			} 
			catch (PersistenceException excPersistence) {
				String errorMsg = "Error : "+opHeaderMsg + ": " + excPersistence; 
				LOGGER.severe(errorMsg);
				// notifies error to the UI layer
				FatalErrorBean fatalStoringErrorBean = new FatalErrorBean(new ModelException(errorMsg, excPersistence));
				notifyStoringInfos(fatalStoringErrorBean);
			}
	}
	
	/** Returns {@code true} if the related zone index is not 0.
	 */
	protected boolean isConfiguringZone() { // if a real zone is being configured 
		// Zone index 0 marks the fake bean built for master-only discovery.
		return (m_audioZoneBean.getZoneIndex() != 0);
	}

}
